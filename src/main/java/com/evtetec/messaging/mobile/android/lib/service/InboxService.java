/*
 * Runs the inbox requests of the current session. Each call takes the session id from
 * SessionHolder, gets an InboxWebService from the factory, executes the request synchronously and
 * passes the Response to ResponseUtils.throwIfError, with IOExceptions sent to rethrowAsUmError.
 * Overloads without a domain id fill it from SettingsProvider, and page overloads without a size
 * take it from settings. getSummary caches summaries per domain in SessionHolder, while
 * fetchSummary always goes to the network.
 */
package com.evtetec.messaging.mobile.android.lib.service;

import com.evtetec.messaging.mobile.android.lib.config.SettingsProvider;
import com.evtetec.messaging.mobile.android.lib.model.errors.InvalidSettingError;
import com.evtetec.messaging.mobile.android.lib.model.errors.NoInboxDomainIdError;
import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxMessage;
import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxPage;
import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxSummary;
import com.evtetec.messaging.mobile.android.lib.util.ResponseUtils;
import com.evtetec.messaging.mobile.android.lib.util.UmLog;
import com.evtetec.messaging.mobile.android.lib.webService.WebServiceFactory;
import com.evtetec.messaging.mobile.android.lib.webService.inbox.InboxWebService;
import com.evtetec.messaging.mobile.android.lib.webService.session.SessionHolder;

import java.io.IOException;

import retrofit2.Response;

public class InboxService {

    public WebServiceFactory webServiceFactory;
    public SessionHolder sessionHolder;
    public SettingsProvider settingsProvider;

    public InboxService(WebServiceFactory webServiceFactory,
                        SessionHolder sessionHolder,
                        SettingsProvider settingsProvider) {
        this.webServiceFactory = webServiceFactory;
        this.sessionHolder = sessionHolder;
        this.settingsProvider = settingsProvider;
    }

    /**
     * A page-size setting that can't be parsed as a number surfaces as NumberFormatException and
     * becomes an InvalidSettingError naming the setting. The domain is filled in by fetchPage(int,
     * int), which also checks that the inbox is enabled.
     */
    public InboxPage fetchPage(int pageIndex) {
        try {
            return fetchPage(pageIndex, settingsProvider.getInboxPageSize());
        } catch (NumberFormatException e) {
            throw new InvalidSettingError("defaultInboxListPageSize");
        }
    }

    public InboxMessage fetchMessage(String domainId, String messageId) {
        String sessionId = sessionHolder.getSessionId();
        InboxWebService webService = webServiceFactory.getService(InboxWebService.class);
        try {
            // The web service takes messageId before domainId, the reverse of this method's
            // parameter order.
            Response<InboxMessage> res = webService.getInboxMessage(sessionId, messageId, domainId).execute();
            ResponseUtils.throwIfError(res);
            return res.body();
        } catch (IOException e) {
            ResponseUtils.rethrowAsUmError(e);
            // Reached only if rethrowAsUmError returns. Java needs a return here because that call
            // is not known to throw.
            return null;
        }
    }

    /**
     * Returns the cached summary of the domain, fetching and caching it when missing.
     */
    public InboxSummary getSummary(String domainId) {
        // On a cache hit, the summary stored earlier for this domain is returned with no request.
        // It stays as first fetched until the holder's cache changes, so call fetchSummary for a
        // fresh one.
        if (sessionHolder.hasInboxSummary(domainId)) {
            return sessionHolder.getInboxSummary(domainId);
        }
        InboxSummary summary = fetchSummary(domainId);
        // Stores whatever fetchSummary returned, so the next call for this domain hits the cache.
        sessionHolder.putInboxSummary(domainId, summary);
        return summary;
    }

    /**
     * Unlike fetchPage(int, int), this takes the configured domain id without checking
     * isInboxEnabled. The same holds for the other domain-less markRead and deleteMessage
     * overloads.
     */
    public InboxMessage fetchMessage(String messageId) {
        return fetchMessage(settingsProvider.getInboxDomainId(), messageId);
    }

    public Boolean hasUnread(String domainId) {
        return getSummary(domainId).getHasUnread();
    }

    public InboxPage fetchPage(String domainId, int pageIndex) {
        try {
            return fetchPage(domainId, pageIndex, settingsProvider.getInboxPageSize());
        } catch (NumberFormatException e) {
            throw new InvalidSettingError("defaultInboxListPageSize");
        }
    }

    public InboxPage fetchPage(int pageIndex, int pageSize) {
        // When the inbox is disabled, the call fails with NoInboxDomainIdError before any domain
        // lookup or request.
        if (!settingsProvider.isInboxEnabled()) {
            throw new NoInboxDomainIdError();
        }
        return fetchPage(settingsProvider.getInboxDomainId(), pageIndex, pageSize);
    }

    public InboxSummary fetchSummary(String domainId) {
        InboxWebService webService = webServiceFactory.getService(InboxWebService.class);
        String sessionId = sessionHolder.getSessionId();
        try {
            Response<InboxSummary> res = webService.getInboxSummary(sessionId, domainId).execute();
            ResponseUtils.throwIfError(res);
            return res.body();
        } catch (IOException e) {
            ResponseUtils.rethrowAsUmError(e);
            return null;
        }
    }

    public InboxPage fetchPage(String domainId, int pageIndex, int pageSize) {
        // Sizes below 1 are rejected before any request. For example, pageSize 0 logs a warning
        // and throws InvalidSettingError. Because this happens outside the try block, that error
        // is not passed to rethrowAsUmError.
        if (pageSize < 1) {
            UmLog.warn("The page size cant be smaller than %d", 1);
            throw new InvalidSettingError("Inbox List page size");
        }
        String sessionId = sessionHolder.getSessionId();
        InboxWebService webService = webServiceFactory.getService(InboxWebService.class);
        try {
            Response<InboxPage> res = webService.getInboxPage(sessionId, domainId, pageIndex, pageSize).execute();
            ResponseUtils.throwIfError(res);
            return res.body();
        } catch (Exception e) {
            ResponseUtils.rethrowAsUmError(e);
            return null;
        }
    }

    public Boolean hasUnread() {
        // getCurrentSummary yields null when the inbox is disabled, and that becomes
        // NoInboxDomainIdError here. Otherwise the cached summary of the configured domain
        // answers.
        InboxSummary summary = getCurrentSummary();
        if (summary == null) {
            throw new NoInboxDomainIdError();
        }
        return summary.getHasUnread();
    }

    public void markRead(String messageId, boolean isRead) {
        markRead(settingsProvider.getInboxDomainId(), messageId, isRead);
    }

    public void markRead(String domainId, String messageId, boolean isRead) {
        String sessionId = sessionHolder.getSessionId();
        InboxWebService webService = webServiceFactory.getService(InboxWebService.class);
        try {
            // Each call makes exactly one request either way. The flag chooses the endpoint rather
            // than being sent as a value.
            if (isRead) {
                ResponseUtils.throwIfError(webService.markMessageRead(sessionId, messageId, domainId).execute());
            } else {
                ResponseUtils.throwIfError(webService.markMessageUnread(sessionId, messageId, domainId).execute());
            }
        } catch (IOException e) {
            ResponseUtils.rethrowAsUmError(e);
        }
    }

    public void deleteMessage(String messageId) {
        deleteMessage(settingsProvider.getInboxDomainId(), messageId);
    }

    public void deleteMessage(String domainId, String messageId) {
        String sessionId = sessionHolder.getSessionId();
        InboxWebService webService = webServiceFactory.getService(InboxWebService.class);
        try {
            ResponseUtils.throwIfError(webService.deleteMessage(sessionId, messageId, domainId).execute());
        } catch (IOException e) {
            ResponseUtils.rethrowAsUmError(e);
        }
    }

    public void deleteMessages(Iterable<String> messageIds) {
        deleteMessages(settingsProvider.getInboxDomainId(), messageIds);
    }

    public void deleteMessages(String domainId, Iterable<String> messageIds) {
        // Sends one request per id, in iteration order. An empty iterable sends nothing. If a
        // deletion throws, the loop stops, and the earlier messages stay deleted.
        for (String messageId : messageIds) {
            deleteMessage(domainId, messageId);
        }
    }

    /**
     * Returns the summary of the configured inbox domain, or null when none is configured.
     */
    public InboxSummary getCurrentSummary() {
        if (!settingsProvider.isInboxEnabled()) {
            return null;
        }
        return getSummary(settingsProvider.getInboxDomainId());
    }

    public void markRead(Iterable<String> messageIds, boolean isRead) {
        markRead(settingsProvider.getInboxDomainId(), messageIds, isRead);
    }

    public void markRead(String domainId, Iterable<String> messageIds, boolean isRead) {
        // Uses the same per-id loop as deleteMessages, so a failure part way through leaves the
        // earlier messages already marked.
        for (String messageId : messageIds) {
            markRead(domainId, messageId, isRead);
        }
    }

}

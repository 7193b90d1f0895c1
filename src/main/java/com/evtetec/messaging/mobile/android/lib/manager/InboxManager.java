/*
 * Implements UmInboxManager by wrapping each inbox call in a Task handed to the shared
 * TaskPreExecutor with execute. Each compute forwards its arguments unchanged to InboxService.
 * Every operation comes in two forms: one without a domain, and one taking domainId first that
 * reaches the matching InboxService overload. The public static nested tasks carry no callback and
 * cover page-size fetches, unread checks and summaries. Their public fields, including manager,
 * must be set before compute runs.
 */
package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxMessage;
import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxPage;
import com.evtetec.messaging.mobile.android.lib.model.inbox.InboxSummary;
import com.evtetec.messaging.mobile.android.lib.service.InboxService;
import com.evtetec.messaging.mobile.android.lib.service.Task;
import com.evtetec.messaging.mobile.android.lib.service.TaskPreExecutor;
import com.evtetec.messaging.mobile.android.lib.util.UmLog;

public class InboxManager implements UmInboxManager {

    /**
     * Runs every Task the public methods build; each one is passed through execute.
     */
    public TaskPreExecutor taskPreExecutor;

    /**
     * Does the inbox work. The nested tasks also reach it through their manager field.
     */
    public InboxService inboxService;


    public InboxManager(TaskPreExecutor taskPreExecutor, InboxService inboxService) {
        this.taskPreExecutor = taskPreExecutor;
        this.inboxService = inboxService;
    }


    /**
     * page is passed to fetchPage unchanged when the task runs. No range check happens here.
     */
    @Override
    public void getInboxPage(final int page, Callback<InboxPage> resultCallback) {
        UmLog.log("fetchInboxList");

        taskPreExecutor.execute(new Task<InboxPage>(resultCallback) {
            @Override
            public InboxPage compute() {
                return inboxService.fetchPage(page);
            }
        });
    }

    @Override
    public void getMessage(final String messageId, Callback<InboxMessage> resultCallback) {
        UmLog.log("fetchItemDetails");
        taskPreExecutor.execute(new Task<InboxMessage>(resultCallback) {
            @Override
            public InboxMessage compute() {
                return inboxService.fetchMessage(messageId);
            }
        });
    }

    @Override
    public void getInboxPageByDomain(final String domainId, final int page, Callback<InboxPage> resultCallback) {
        UmLog.log("fetchInboxList");

        taskPreExecutor.execute(new Task<InboxPage>(resultCallback) {
            @Override
            public InboxPage compute() {
                return inboxService.fetchPage(domainId, page);
            }
        });
    }

    @Override
    public void getMessageInDomain(final String domainId, final String messageId, Callback<InboxMessage> resultCallback) {
        UmLog.log("fetchItemDetails");
        taskPreExecutor.execute(new Task<InboxMessage>(resultCallback) {
            @Override
            public InboxMessage compute() {
                return inboxService.fetchMessage(domainId, messageId);
            }
        });
    }


    /**
     * deleteMessage yields nothing, so compute returns null for the Void task.
     */
    @Override
    public void deleteMessage(final String messageId, Callback<Void> resultCallback) {
        UmLog.log("deleteMessage");
        taskPreExecutor.execute(new Task<Void>(resultCallback) {
            @Override
            public Void compute() {
                inboxService.deleteMessage(messageId);
                return null;
            }
        });
    }

    @Override
    public void deleteMessageInDomain(final String domainId, final String messageId, Callback<Void> resultCallback) {
        UmLog.log("deleteMessage");
        taskPreExecutor.execute(new Task<Void>(resultCallback) {
            @Override
            public Void compute() {
                inboxService.deleteMessage(domainId, messageId);
                return null;
            }
        });
    }

    /**
     * The Iterable is captured by reference and handed over whole when the task runs, so changes
     * made to it before then can reach deleteMessages.
     */
    @Override
    public void deleteMessages(final Iterable<String> messages, Callback<Void> resultCallback) {
        UmLog.log("deleteMessages");

        taskPreExecutor.execute(new Task<Void>(resultCallback) {
            @Override
            public Void compute() {
                inboxService.deleteMessages(messages);
                return null;
            }
        });
    }

    @Override
    public void deleteMessagesInDomain(final String domainId, final Iterable<String> messages, Callback<Void> resultCallback) {
        UmLog.log("deleteMessages");

        taskPreExecutor.execute(new Task<Void>(resultCallback) {
            @Override
            public Void compute() {
                inboxService.deleteMessages(domainId, messages);
                return null;
            }
        });
    }

    /**
     * The same call marks a message read or unread, depending on the read value forwarded as is.
     */
    @Override
    public void setMessageRead(final String messageId, final boolean read, Callback<Void> resultCallback) {
        UmLog.log("markMessage");

        taskPreExecutor.execute(new Task<Void>(resultCallback) {
            @Override
            public Void compute() {
                inboxService.markRead(messageId, read);
                return null;
            }
        });
    }

    @Override
    public void setMessageReadInDomain(final String domainId, final String messageId, final boolean read, Callback<Void> resultCallback) {
        UmLog.log("markMessage");
        taskPreExecutor.execute(new Task<Void>(resultCallback) {
            @Override
            public Void compute() {
                inboxService.markRead(domainId, messageId, read);
                return null;
            }
        });
    }

    /**
     * One markRead call applies the same read value to every ID in messages.
     */
    @Override
    public void setMessagesRead(final Iterable<String> messages, final boolean read, Callback<Void> resultCallback) {
        UmLog.log("markMessages");
        taskPreExecutor.execute(new Task<Void>(resultCallback) {
            @Override
            public Void compute() {
                inboxService.markRead(messages, read);
                return null;
            }
        });
    }

    /**
     * Domain form of setMessagesRead; domainId is passed first to the three-argument markRead.
     */
    @Override
    public void setMessagesReadInDomain(final String domainId, final Iterable<String> messages, final boolean read, Callback<Void> resultCallback) {
        UmLog.log("markMessages");
        taskPreExecutor.execute(new Task<Void>(resultCallback) {
            @Override
            public Void compute() {
                inboxService.markRead(domainId, messages, read);
                return null;
            }
        });
    }

    /**
     * Task that fetches a page through fetchPage, passing page and pageSize unchanged.
     */
    public static class FetchPageWithSizeTask extends Task<InboxPage> {
        /**
         * Supplies inboxService. The constructor leaves it null, so it must be set before compute.
         */
        public InboxManager manager;

        public int page;

        public int pageSize;

        @Override
        public InboxPage compute() {
            return manager.inboxService.fetchPage(page, pageSize);
        }

        /**
         * The null leaves the Task without a callback; callers set manager, page and pageSize
         * afterwards.
         */
        protected FetchPageWithSizeTask() {
            super(null);
        }
    }

    /**
     * Domain form of FetchPageWithSizeTask, forwarding domainId, page and pageSize to the
     * three-argument fetchPage.
     */
    public static class FetchDomainPageWithSizeTask extends Task<InboxPage> {
        public InboxManager manager;

        public String domainId;

        public int page;

        public int pageSize;

        @Override
        public InboxPage compute() {
            return manager.inboxService.fetchPage(domainId, page, pageSize);
        }

        protected FetchDomainPageWithSizeTask() {
            super(null);
        }
    }

    /**
     * Callback-less task whose Boolean result is whatever the no-argument hasUnread returns.
     */
    public static class HasUnreadTask extends Task<Boolean> {
        public InboxManager manager;

        @Override
        public Boolean compute() {
            return manager.inboxService.hasUnread();
        }

        protected HasUnreadTask() {
            super(null);
        }
    }

    /**
     * Task that asks whether domainId has unread messages, through hasUnread.
     */
    public static class HasUnreadInDomainTask extends Task<Boolean> {
        public InboxManager manager;

        public String domainId;

        @Override
        public Boolean compute() {
            return manager.inboxService.hasUnread(domainId);
        }

        protected HasUnreadInDomainTask() {
            super(null);
        }
    }

    /**
     * Returns the InboxSummary from getCurrentSummary. DomainSummaryTask is its per-domain form
     * and uses getSummary.
     */
    public static class CurrentSummaryTask extends Task<InboxSummary> {
        public InboxManager manager;

        @Override
        public InboxSummary compute() {
            return manager.inboxService.getCurrentSummary();
        }

        protected CurrentSummaryTask() {
            super(null);
        }
    }

    public static class DomainSummaryTask extends Task<InboxSummary> {
        public InboxManager manager;

        public String domainId;

        @Override
        public InboxSummary compute() {
            return manager.inboxService.getSummary(domainId);
        }

        protected DomainSummaryTask() {
            super(null);
        }
    }
}

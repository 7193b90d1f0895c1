/*
 * Fetches lists from the list web service: getListPage sends one search filter as a page request,
 * and getList loads a single list by id. Each executes synchronously, checks the Response with
 * throwIfError and sends IOExceptions to rethrowAsUmError.
 */
package com.evtetec.messaging.mobile.android.lib.service;

import com.evtetec.messaging.mobile.android.lib.config.SettingsProvider;
import com.evtetec.messaging.mobile.android.lib.manager.UMListSearchFilter;
import com.evtetec.messaging.mobile.android.lib.model.list.BuList;
import com.evtetec.messaging.mobile.android.lib.model.list.BuListPage;
import com.evtetec.messaging.mobile.android.lib.util.ResponseUtils;
import com.evtetec.messaging.mobile.android.lib.webService.WebServiceFactory;
import com.evtetec.messaging.mobile.android.lib.webService.list.ListWebService;

import java.io.IOException;

import retrofit2.Response;

public class ListService {

    public WebServiceFactory webServiceFactory;

    public ListService(WebServiceFactory webServiceFactory,
                       SettingsProvider settingsProvider) {
        this.webServiceFactory = webServiceFactory;
    }

    public BuListPage getListPage(UMListSearchFilter filter) {
        // A service instance is obtained from the factory on every call rather than kept in a
        // field.
        ListWebService webService = webServiceFactory.getService(ListWebService.class);

        try {
            // The filter's fields go out positionally as offset, tag, pageSize, flag, so this
            // order must match the parameters of ListWebService.getLists.
            Response<BuListPage> res =
                webService.getLists(
                    filter.offset,
                    filter.tag,
                    filter.pageSize,
                    filter.flag).execute();
            ResponseUtils.throwIfError(res);

            return res.body();
        } catch (IOException e) {
            ResponseUtils.rethrowAsUmError(e);
        }

        // Reached only when rethrowAsUmError returns instead of throwing; the caller then gets
        // null rather than a page.
        return null;
    }

    public BuList getList(String listId) {
        ListWebService listService = webServiceFactory.getService(ListWebService.class);

        try {
            Response<BuList> listRes = listService.getList(listId).execute();
            ResponseUtils.throwIfError(listRes);

            return listRes.body();
        } catch (IOException e) {
            ResponseUtils.rethrowAsUmError(e);
        }

        return null;
    }
}

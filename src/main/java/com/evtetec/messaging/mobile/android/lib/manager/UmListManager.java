/*
 * Declares list lookup: a paged search driven by a UMListSearchFilter, and a fetch of one list by
 * id, both reporting through a Callback.
 */
package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.model.list.BuList;
import com.evtetec.messaging.mobile.android.lib.model.list.BuListPage;

public interface UmListManager {

    void searchLists(UMListSearchFilter filter, Callback<BuListPage> callback);

    void getList(String listId, Callback<BuList> callback);

}

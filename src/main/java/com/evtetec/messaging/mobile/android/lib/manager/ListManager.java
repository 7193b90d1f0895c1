/*
 * Implements UmListManager by submitting a Task to the shared TaskPreExecutor for each lookup.
 * Each compute forwards to ListService, for either one list by ID or a page of lists matching a
 * UMListSearchFilter.
 */
package com.evtetec.messaging.mobile.android.lib.manager;

import com.evtetec.messaging.mobile.android.lib.model.list.BuList;
import com.evtetec.messaging.mobile.android.lib.model.list.BuListPage;
import com.evtetec.messaging.mobile.android.lib.service.ListService;
import com.evtetec.messaging.mobile.android.lib.service.Task;
import com.evtetec.messaging.mobile.android.lib.service.TaskPreExecutor;
import com.evtetec.messaging.mobile.android.lib.util.UmLog;

public class ListManager implements UmListManager {
    public ListService listService;
    public TaskPreExecutor taskPreExecutor;

    public ListManager(TaskPreExecutor taskPreExecutor, ListService listService) {
        this.taskPreExecutor = taskPreExecutor;
        this.listService = listService;
    }


    /**
     * Uses submit, as searchLists does. listId is passed unchanged to getList when the task runs.
     */
    @Override
    public void getList(final String listId, Callback<BuList> resultCallback) {
        UmLog.log("fetchListsById");
        taskPreExecutor.submit(new Task<BuList>(resultCallback) {
            @Override
            public BuList compute() {
                return listService.getList(listId);
            }
        });
    }


    /**
     * The filter object is captured by reference, so changes made to it before the task runs reach
     * getListPage.
     */
    @Override
    public void searchLists(final UMListSearchFilter listSearchFilter, Callback<BuListPage> resultCallback) {
        UmLog.log("fetchListDataFiltered filter");
        taskPreExecutor.submit(new Task<BuListPage>(resultCallback) {

            @Override
            public BuListPage compute() {
                return listService.getListPage(listSearchFilter);
            }
        });
    }
}

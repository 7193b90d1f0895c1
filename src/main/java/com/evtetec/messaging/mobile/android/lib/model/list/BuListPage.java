/*
 * One page of lists behind the Paginable interface. getItems returns the same lists field as
 * getLists, and more signals whether another page exists.
 */
package com.evtetec.messaging.mobile.android.lib.model.list;

import com.evtetec.messaging.mobile.android.lib.model.Paginable;

import java.util.List;

public class BuListPage implements Paginable<BuList> {
    public boolean more;
    public List<BuList> lists;

    public void setLists(List<BuList> lists) {
        this.lists = lists;
    }

    @Override
    public boolean hasMore() {
        return more;
    }

    @Override
    public List<BuList> getItems() {
        return getLists();
    }

    public List<BuList> getLists(){
        return lists;
    }
}

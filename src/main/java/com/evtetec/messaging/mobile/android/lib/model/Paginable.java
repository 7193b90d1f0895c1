/*
 * Contract for one page of results: its items and whether more follow.
 */
package com.evtetec.messaging.mobile.android.lib.model;

import java.util.List;

public interface Paginable<T> {

    List<T> getItems();
    boolean hasMore();

}

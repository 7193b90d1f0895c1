package com.evtetec.messaging.mobile.android.lib.webService.list;

import com.evtetec.messaging.mobile.android.lib.model.list.BuList;
import com.evtetec.messaging.mobile.android.lib.model.list.BuListPage;

import l.b_2;
import l.c.f_2;
import l.c.q;
import l.c.r;

/**
 * Lists are not scoped to a guest, unlike the guest and inbox services.
 */
public interface ListWebService {

	/* . Lists . */

	/**
	 * Gets a page of lists
	 * We can request for a limit (number of items to retrieve) as well as an offset (where to start retrieving from)
	 * @return <b>BuListPage</b>
	 */
	@f_2("lists")
	b_2<BuListPage> getLists (@r("offset") final int offset,
	                          @r("tag") final String tag,
	                          @r("limit") final int limit,
	                          @r("includeBuProps") final boolean includeBuProps);

	/**
	 * Gets an individual list for the specified guid
	 * @param guid - The string that uniquely identifies the list to be returned
	 * @return <b>BuList</b> The list found to match the guid
	 */
	@f_2("lists/{id}")
	b_2<BuList> getList (@q("id") final String guid);
}

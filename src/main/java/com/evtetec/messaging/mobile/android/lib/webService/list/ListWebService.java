package com.evtetec.messaging.mobile.android.lib.webService.list;

import com.evtetec.messaging.mobile.android.lib.model.list.BuList;
import com.evtetec.messaging.mobile.android.lib.model.list.BuListPage;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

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
	@GET("lists")
	Call<BuListPage> getLists (@Query("offset") final int offset,
	                          @Query("tag") final String tag,
	                          @Query("limit") final int limit,
	                          @Query("includeBuProps") final boolean includeBuProps);

	/**
	 * Gets an individual list for the specified guid
	 * @param guid - The string that uniquely identifies the list to be returned
	 * @return <b>BuList</b> The list found to match the guid
	 */
	@GET("lists/{id}")
	Call<BuList> getList (@Path("id") final String guid);
}

/*
 * Contract for navigating to a route with its navigation entry.
 */
package com.evtetec.wdpro.commons.navigation;

import com.evtetec.wdpro.aligator.NavigationEntry;

public interface NavigationExecutor {

	void navigate(String route, NavigationEntry<?> entry);

}

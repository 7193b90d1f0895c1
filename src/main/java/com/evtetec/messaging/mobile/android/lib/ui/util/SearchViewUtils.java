/*
 * Empty class with no members or behaviour.
 */
package com.evtetec.messaging.mobile.android.lib.ui.util;

public class SearchViewUtils {

}

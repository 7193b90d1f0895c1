/*
 * Integer codes naming three kinds of view cleaner: float label, address form and international
 * phone number.
 */
package com.evtetec.wdpro.profile_ui.utils;

public class ViewCleanerConstants {

	public static final int FLOAT_LABEL_CLEANER = 1;

	public static final int ADDRESS_FORM_CLEANER = 2;

	public static final int INTERNATIONAL_PHONE_NUMBERS_VIEW_CLEANER = 3;
}

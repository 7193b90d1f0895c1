/*
 * Shared constants for profile forms: phone-number length bounds by region, string separators and
 * regexes, country ISO codes and timing values.
 */
package com.evtetec.wdpro.profile_ui.utils;

public class Constants {

    //Number
    public static final int MIN_PHONE_NUMBER_US_CA=10;
    public static final int MAX_PHONE_NUMBER_US_CA=10;
    public static final int MIN_PHONE_NUMBER_OTHER_COUNTRIES=5;
    public static final int MAX_PHONE_NUMBER_OTHER_COUNTRIES=15;

    public static final String EMPTY_STRING ="";
    public static final String EMAIL_COMMUNICATION_PREFERENCE = "0";
    public static final String WHITE_SPACE_STRING=" ";
    public static final String SEMICOLON_STRING=";";
    /**
     * Matches any single non-digit, so replacing matches with an empty string keeps only the
     * digits.
     */
    public static final String REGEX_NO_NUMBERS = "[^0-9]";
    public static final String PIPE_CHARACTER = "|";
    /**
     * Escaped form of the pipe for regex methods such as split, where a bare pipe means
     * alternation.
     */
    public static final String PIPE_CHARACTER_REGEX = "\\|";
    public static final Character X_CHARACTER = 'x';
    public static final String ISO_CODE_CA = "CA";
    public static final String ISO_CODE_US = "US";
    public static final String ISO_CODE_GB = "GB";
    public static final String ISO_CODE_UK = "UK";
    public static final int NO_POSITION=-1;
    public static final int TRUE_INT = 1;
    public static final int FALSE_INT = 0;
    public static final long MIN_INTERVAL_VALUE_CLICK=1500;
    public static final long KEYBOARD_DISMISS_VALUE=600;
}

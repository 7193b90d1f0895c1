/*
 * Holds a country's display name, code and optional dial code, and looks up a code by name in an
 * app string-array resource.
 */
package com.evtetec.wdpro.profile_ui.model;

import android.content.Context;

import com.evtetec.wdpro.profile_ui.R;

public class Country {

    public String name;
    public String code;
    public String dialCode;

    public Country(String name, String code, String dialCode) {
        this.name = name;
        this.code = code;
        this.dialCode = dialCode;
    }

    /**
     * Leaves dialCode null.
     */
    public Country(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the name, so anything that renders the object as text shows the country name.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * The result is the code (first "|" part) of the entry whose name (second "|" part) equals
     * countryName, or null.
     */
    public static String getCountryCode(Context context, String countryName) {
        String countryCode = null;
        String[] countryEntries = context.getResources().getStringArray(R.array.profile_country_codes_names_and_prefixes);
        for (int i = 0; i < countryEntries.length; i++) {
            // split takes a regex, so the pipe is escaped, and each entry needs at least two
            // parts. For example, entries "AA|First" and "BB|Second" with countryName "Second"
            // give "BB". The first exact, case-sensitive match wins.
            String[] entryParts = countryEntries[i].split("\\|");
            String localCode = entryParts[0];
            if (entryParts[1].equals(countryName)) {
                countryCode = localCode;
                break;
            }
        }
        return countryCode;
    }
}

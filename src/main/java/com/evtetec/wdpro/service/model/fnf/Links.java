/*
 * Maps each link type to its own map of attributes; getKeyLinks returns null for an absent type.
 */
package com.evtetec.wdpro.service.model.fnf;

import java.util.HashMap;
import java.util.Map;

public class Links extends HashMap<String, Map<String, String>> {

    public Map<String, String> getKeyLinks(final String keyType) {
        return get(keyType);
    }

}

/*
 * Builds an Address for a channel from attribute/value pairs, storing each pair in a map keyed by
 * the enum constant's name.
 */
package com.evtetec.messaging.mobile.android.lib.util;

import com.evtetec.messaging.mobile.android.lib.model.guest.Address;
import com.evtetec.messaging.mobile.android.lib.model.guest.Channel;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class for building Address models.
 */
public class AddressBuilder {
    public static Address build(Channel channel, AttrPair... pairs) {
        Map<String, String> map = new HashMap<String, String>();

        // A repeated attribute keeps its last value; no pairs gives an empty map. Example:
        // (Attr.deviceId, "x") becomes the entry "deviceId" → "x".
        for (AttrPair pair : pairs) {
            map.put(pair.attr.name(), pair.value);
        }

        Address address = new Address();
        address.setAttributes(map);
        address.setChannel(channel);
        return address;
    }

    /**
     * Constant names are used verbatim as attribute keys, so renaming one changes the stored key.
     */
    public enum Attr {
        mdn,
        deviceId,
        emailAddress,
        applicationId,
        applicationToken,
        inboxDomainId,
        guestId
    }

    public static class AttrPair {
        public final Attr attr;
        public final String value;

        public AttrPair(final Attr attr, final String value) {
            this.attr = attr;
            this.value = value;
        }
    }
}

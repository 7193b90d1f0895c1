package com.evtetec.wdpro.service.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL helpers for the service clients.
 */
public final class URLUtils {

    private URLUtils() {
    }

    /** The value encoded for a URL (UTF-8, form encoding). */
    public static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

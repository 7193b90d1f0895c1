/*
 * Thin wrapper over android.net.Uri: parse followed by buildUpon gives a Builder that forwards
 * each append to Android's own builder, and toString yields the text the request URL is made from.
 */
package com.evtetec.wdpro.httpclient;

/**
 * A URL that is built up by path segments and query parameters.
 */
public final class Uri {

    private final android.net.Uri uri;

    private Uri(android.net.Uri uri) {
        this.uri = uri;
    }

    public static Uri parse(String uriString) {
        return new Uri(android.net.Uri.parse(uriString));
    }

    public Builder buildUpon() {
        return new Builder(uri.buildUpon());
    }

    @Override
    public String toString() {
        return uri.toString();
    }

    public static final class Builder {

        private final android.net.Uri.Builder builder;

        private Builder(android.net.Uri.Builder builder) {
            this.builder = builder;
        }

        /** Appends the segment, encoding it. */
        public Builder appendPath(String segment) {
            // For example "a b" is appended as a%20b, while appendEncodedPath("a/b") adds two
            // segments unchanged.
            builder.appendPath(segment);
            return this;
        }

        /** Appends an already encoded segment, or several separated by '/'. */
        public Builder appendEncodedPath(String segments) {
            builder.appendEncodedPath(segments);
            return this;
        }

        public Builder appendQueryParameter(String key, String value) {
            builder.appendQueryParameter(key, value);
            return this;
        }

        public Uri build() {
            return new Uri(builder.build());
        }

        @Override
        public String toString() {
            // Builds a new Uri on each call and leaves the builder open, so RequestBuilder can
            // turn it into a string and still append afterwards.
            return builder.build().toString();
        }
    }
}

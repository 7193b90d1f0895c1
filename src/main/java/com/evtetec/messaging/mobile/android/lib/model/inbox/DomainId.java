/*
 * Enum with a single constant whose value field holds the string that getValue returns.
 */
package com.evtetec.messaging.mobile.android.lib.model.inbox;

public enum DomainId {

    NODOMAINID("NO_INBOX_DOMAIN_ID");

    public String value;

    private DomainId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

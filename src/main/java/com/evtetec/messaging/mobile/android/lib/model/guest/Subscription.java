/*
 * Named subscription with an active flag, kept in a delivery profile's list and matched by name.
 */
package com.evtetec.messaging.mobile.android.lib.model.guest;

public class Subscription {
    public String name;
    public boolean active;

    public void setTimestamp(long timestamp) {
        // no-op
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

}

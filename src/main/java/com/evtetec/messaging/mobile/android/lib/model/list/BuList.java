/*
 * Describes one list a guest can subscribe to: id, type, name, description, an option map and a
 * subscribed flag. Callers can set or flip the flag, but doing so changes only this object.
 */
package com.evtetec.messaging.mobile.android.lib.model.list;

import java.util.Map;

public class BuList {

    public String id;
    public String type;
    public String name;
    public String description;
    public boolean subscribed;
    public Map<String, String> options;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public boolean getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void toggleSubscribed() {
        subscribed = !subscribed;
    }

    public Map<String, String> getOptions() {
        return options;
    }
}

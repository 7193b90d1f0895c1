/*
 * Delivery address made of a channel and a string attribute map, compared by value, so addresses
 * with the same channel and equal attributes are equal and hash alike.
 */
package com.evtetec.messaging.mobile.android.lib.model.guest;

import java.util.Map;

public class Address {

    public Channel channel;
    public Map<String, String> attributes;

    public Address() {
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public Channel getChannel() {
        return channel;
    }

    /**
     * Reads the deviceId attribute; returns null when the attribute is absent and throws
     * NullPointerException when attributes is null.
     */
    public String getDeviceId() {
        return this.attributes.get("deviceId");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Address address = (Address) o;

        // Channel is an enum, so comparing by identity compares values and also treats two null
        // channels as equal.
        if (channel != address.channel) {
            return false;
        }
        return attributes != null ? attributes.equals(address.attributes) : address.attributes == null;

    }

    @Override
    public int hashCode() {
        // Combines the channel and attribute hashes with the usual 31 multiplier, counting null as
        // 0, so the result agrees with equals.
        int result = channel != null ? channel.hashCode() : 0;
        result = 31 * result + (attributes != null ? attributes.hashCode() : 0);
        return result;
    }
}

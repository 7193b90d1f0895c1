/*
 * Mutable delivery profile holding an id, an enabled flag that defaults to true, an Address and a
 * list of Subscription entries. Device id and inbox domain id are read from the address
 * attributes. The current-device flag is not stored with the rest of the data; updateCurrentDevice
 * computes it on demand.
 */
package com.evtetec.messaging.mobile.android.lib.model.guest;

import com.evtetec.messaging.mobile.android.lib.util.AddressBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeliveryProfileImpl implements DeliveryProfile {

    public String profileId;
    public boolean enabled = true;
    public Address address;
    public List<Subscription> subscriptions = new ArrayList<>();

    public void setAddress(Address address) {
        this.address = address;
    }

    @Override
    public String getDeviceId() {
        // Throws NullPointerException when no address is set.
        return getAddress().getDeviceId();
    }

    @Override
    public Address getAddress() {
        return this.address;
    }

    @Override
    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    @Override
    public String getId() {
        return profileId;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean hasSubscription(String inboxDomainId) {
        // True only when the given id equals the inboxDomainId attribute of the address; the
        // subscription list is not consulted, and a null argument throws NullPointerException.
        return inboxDomainId.equals(getInboxDomainId());
    }

    public void addSubscription(Subscription subscription) {
        getSubscriptions().add(subscription);
    }

    /**
     * Removes only the first subscription whose name matches. Entries with null names are skipped,
     * and when nothing matches the list is left unchanged.
     */
    public void removeSubscription(String subscriptionName) {
        Subscription subscription = null;

        for (Subscription s : this.subscriptions) {
            String name = s.getName();
            if (name != null && name.equals(subscriptionName)) {
                subscription = s;
                break;
            }
        }

        if (subscription != null) {
            this.getSubscriptions().remove(subscription);
        }
    }

    /**
     * Transient, so Gson and Java serialization skip it; it stays false until updateCurrentDevice
     * runs.
     */
    public transient boolean currentDevice;

    public void updateCurrentDevice(String androidId) {
        // Requires a non-null androidId and a non-null address.
        currentDevice = androidId.equals(address.getDeviceId());
    }

    @Override
    public boolean isCurrentDevice() {
        return currentDevice;
    }


    public String getInboxDomainId() {
        if (getAddress() == null) {
            return null;
        }

        if (getAddress().getAttributes()==null) {
            return null;
        }

        // The attribute key is the enum constant name, inboxDomainId.
        return getAddress().getAttributes().get(AddressBuilder.Attr.inboxDomainId.name());
    }

    public void setTags(List<String> guestTags) { }

    public void setAttributes(Map<String, String> buProperties) { }

    @Override
    public Subscription getSubscription(String domainId) {
        if (null == subscriptions) {
            return null;
        }
        for (Subscription subscription : subscriptions) {
           // A subscription with a null name throws NullPointerException here; the first match
           // wins.
           if (subscription.getName().equals(domainId)) {
               return subscription;
           }
        }
        return null;
    }
}

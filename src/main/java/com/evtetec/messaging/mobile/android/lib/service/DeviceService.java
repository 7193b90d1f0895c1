/*
 * Finds which of a guest's delivery profiles has an app version recorded in private shared
 * preferences. It also passes a profile's id to VersionService. Entries live in the PROFILE_PREFS
 * file under the profile id plus the -appVersion suffix. GuestService uses the lookup to find a
 * push profile whose device id may need moving, and calls clearVersion after updating it.
 */
package com.evtetec.messaging.mobile.android.lib.service;

import android.content.Context;
import android.text.TextUtils;

import com.evtetec.messaging.mobile.android.lib.config.ContextProvider;
import com.evtetec.messaging.mobile.android.lib.model.guest.DeliveryProfile;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;


public class DeviceService {

    public VersionService versionService;
    public Context context;
    public String prefsName = "PROFILE_PREFS";
    public String versionKeySuffix = "-appVersion";

    public DeviceService(ContextProvider contextProvider, VersionService versionService) {
        this.context = contextProvider.getContext();
        this.versionService = versionService;
    }

    /**
     * Returns the first profile of the guest that has an app version stored in the shared preferences, or null.
     */
    public DeliveryProfile findProfileWithStoredVersion(Guest guest) {
        for (DeliveryProfile profile : guest.getDeliveryProfiles()) {
            // Example: profile id p1 reads key p1-appVersion; a missing key gives the empty
            // default, which TextUtils.isEmpty treats as no stored version.
            String rec = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(profile.getId() + versionKeySuffix, "");
            new StringBuilder("Checking for sharedPrefs for ").append(profile.getId()).append(", rec = ").append(rec).toString();
            if (!TextUtils.isEmpty(rec)) {
                return profile;
            }
        }
        return null;
    }

    public void clearVersion(DeliveryProfile profile) {
        removeVersion(profile);
    }

    public void removeVersion(DeliveryProfile deliveryProfile) {
        versionService.saveVersion(deliveryProfile.getId());
    }

}

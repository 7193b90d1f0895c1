/*
 * Starts the messaging SDK for the host app. init stores the host settings, requests a security
 * provider update, publishes the application context, registers lifecycle callbacks, and installs
 * the client secret provider and any custom notification factory. It then resolves a guest
 * account, either by the host-supplied email or, when auto-guest is enabled, by an account id kept
 * in default SharedPreferences, and reports the result to the host callback. Finally, if location
 * is enabled, it schedules the location job and sets a callback that sends each location to the
 * guest's primary delivery profile.
 */
package com.evtetec.messaging.mobile.android.lib.hook;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.evtetec.messaging.mobile.android.lib.config.BeansContainer;
import com.evtetec.messaging.mobile.android.lib.location.UMLocationManager;
import com.evtetec.messaging.mobile.android.lib.manager.Callback;
import com.evtetec.messaging.mobile.android.lib.manager.UmGuestManager;
import com.evtetec.messaging.mobile.android.lib.manager.UmManagerProvider;
import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;
import com.evtetec.messaging.mobile.android.lib.model.guest.DeliveryProfileImpl;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;
import com.evtetec.messaging.mobile.android.lib.util.UmLog;
import com.evtetec.messaging.mobile.android.lib.webService.session.NoSessionException;
import com.google.android.gms.security.ProviderInstaller;

public class UMSDKCoreKit {

    /**
     * Created on the first getInstance call; because the field is public it can also be read
     * directly, and it is null before that first call.
     */
    public static UMSDKCoreKit instance;

    public UMHostAppProvider hostAppProvider;

    public void setClientSecretProvider(UmClientSecretProvider clientSecretProvider) {
        // The provider goes into a static holder, so the most recent call wins for the whole
        // process.
        UmClientSecretProviderHolder.clientSecretProvider = clientSecretProvider;
    }

    public static synchronized UMSDKCoreKit getInstance() {
        if (instance == null) {
            instance = new UMSDKCoreKit();
        }
        return instance;
    }

    /**
     * Needs a provider whose context is an Application, or the lifecycle registration cast throws
     * ClassCastException. Calling init again repeats every step, including registering another
     * lifecycle callback.
     */
    public void init(UMHostAppProvider hostAppProvider) {
        this.hostAppProvider = hostAppProvider;
        try {
            // Install failures are only logged, both through the listener and in the catch, so
            // startup continues either way.
            ProviderInstaller.installIfNeededAsync(hostAppProvider.context, new ProviderInstaller.ProviderInstallListener() {
                @Override
                public void onProviderInstalled() {
                    UmLog.debug("UM Lib", "New security provider installed.");
                }

                @Override
                public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
                    UmLog.debug("UM Lib", "New security provider install failed.");
                }
            });
        } catch (Exception e) {
            UmLog.error("UM Lib", "Unknown issue trying to install a new security " +
                    "provider. %s", e.getLocalizedMessage());
        }
        UmContextHolder.applicationContext = hostAppProvider.context;
        UmActivityLifecycleCallbacks lifecycleCallbacks = new UmActivityLifecycleCallbacks();
        ((Application) hostAppProvider.context).registerActivityLifecycleCallbacks(lifecycleCallbacks);

        setClientSecretProvider(hostAppProvider.clientSecretProvider);
        // A null factory leaves any earlier custom factory in place, and GcmIntentService falls
        // back to the default only while none is set.
        if (hostAppProvider.notificationFactory != null) {
            UmNotificationFactoryHolder.customFactory = hostAppProvider.notificationFactory;
        }
        final UmGuestManager guestManager = UmManagerProvider.getGuestManager();
        // When useEmail is set, the email lookup replaces the auto-guest flow; its result goes
        // only to the host callback and nothing is written to preferences.
        if (hostAppProvider.useEmail) {
            guestManager.getGuestByEmail(hostAppProvider.email, new Callback<Guest>() {
                @Override
                public void onSuccess(Guest guest) {
                    if (hostAppProvider.callback != null) {
                        hostAppProvider.callback.onSuccess(guest);
                    }
                }

                @Override
                public void onFailure(UmError exception) {
                    if (hostAppProvider.callback != null) {
                        hostAppProvider.callback.onFailure(exception);
                    }
                }
            });
        }
        else {
            // Auto-guest flow: a stored account id leads to a lookup of that guest, and a missing
            // id leads to deleteGuest followed by a lookup of the guest id it returns.
            if (BeansContainer.getInstance().getSettingsProvider().isAutoGuestEnabled()) {
                final String KEY = "AUTOGUEST_ACCOUNT_ID_KEY";
                // A null or empty guestIdKey falls back to AUTOGUEST_ACCOUNT_ID_KEY for both the
                // read and the later writes.
                final String key_ = (TextUtils.isEmpty(hostAppProvider.guestIdKey)) ? KEY : hostAppProvider.guestIdKey;

                final String currentGuestAccountId = PreferenceManager.getDefaultSharedPreferences(hostAppProvider.context).getString(key_, null);
                final boolean isDefaultKey = key_ == KEY;
                // For example, a saved id "g-1" triggers getGuestByEmail("g-1"). If that fails,
                // the flow falls back to the same delete-then-lookup sequence used when nothing is
                // saved.
                if (!TextUtils.isEmpty(currentGuestAccountId)) {
                    guestManager.getGuestByEmail(currentGuestAccountId, new Callback<Guest>() {
                        @Override
                        public void onSuccess(Guest guest) {
                            // Rewrites the key with the guest id returned by the lookup, which may
                            // differ from the value that was stored.
                            saveToPreferences(hostAppProvider.context, guest.getGuestId(), isDefaultKey ? KEY : hostAppProvider.guestIdKey);
                            if (hostAppProvider.callback != null) {
                                hostAppProvider.callback.onSuccess(guest);
                            }
                        }

                        @Override
                        public void onFailure(UmError exception) {
                            // A failed lookup drops the stored account through deleteGuest. On
                            // success, the returned guest's id is looked up again and then saved.
                            guestManager.deleteGuest(new Callback<Guest>() {
                                @Override
                                public void onSuccess(Guest guest) {
                                    UmManagerProvider.getGuestManager().getGuestByEmail(guest.getGuestId(), new Callback<Guest>() {
                                        @Override
                                        public void onSuccess(Guest guest) {
                                            saveToPreferences(hostAppProvider.context, guest.getGuestId(), isDefaultKey ? KEY : hostAppProvider.guestIdKey);
                                            if (hostAppProvider.callback != null) {
                                                hostAppProvider.callback.onSuccess(guest);
                                            }
                                        }

                                        @Override
                                        public void onFailure(UmError exception) {
                                            if (hostAppProvider.callback != null) {
                                                hostAppProvider.callback.onFailure(exception);
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(UmError exception) {
                                    // Storing an empty string counts as absent under
                                    // TextUtils.isEmpty, so the next init takes the no-saved-id
                                    // branch.
                                    saveToPreferences(hostAppProvider.context, "", isDefaultKey ? KEY : hostAppProvider.guestIdKey);
                                    if (hostAppProvider.callback != null) {
                                        hostAppProvider.callback.onFailure(exception);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // No stored id: the same delete-then-lookup sequence as the fallback above
                    // runs straight away, without the first lookup.
                    guestManager.deleteGuest(new Callback<Guest>() {
                        @Override
                        public void onSuccess(Guest guest) {
                            UmManagerProvider.getGuestManager().getGuestByEmail(guest.getGuestId(), new Callback<Guest>() {
                                @Override
                                public void onSuccess(Guest guest) {
                                    saveToPreferences(hostAppProvider.context, guest.getGuestId(), isDefaultKey ? KEY : hostAppProvider.guestIdKey);
                                    if (hostAppProvider.callback != null) {
                                        hostAppProvider.callback.onSuccess(guest);
                                    }
                                }

                                @Override
                                public void onFailure(UmError exception) {
                                    if (hostAppProvider.callback != null) {
                                        hostAppProvider.callback.onFailure(exception);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(UmError exception) {
                            saveToPreferences(hostAppProvider.context, "", isDefaultKey ? KEY : hostAppProvider.guestIdKey);
                            if (hostAppProvider.callback != null) {
                                hostAppProvider.callback.onFailure(exception);
                            }
                        }
                    });
                }
            }
        }

        // Runs whichever guest path was taken. The flag is read through getSetting, so an empty
        // locationServicesEnabled value makes init throw MissingSettingError at this point.
        if (BeansContainer.getInstance().getSettingsProvider().isLocationEnabled()) {
            UMLocationManager.getInstance().scheduleLocationJob();
            UMLocationManager.getInstance().locationCallback = new Callback<Location>() {
                @Override
                public void onSuccess(final Location location) {
                    // Null locations are ignored. Otherwise the current guest is fetched and, if
                    // it has a primary profile, that profile's id is passed to updateLocation
                    // together with the location.
                    if (location != null) {
                        try {
                            // NoSessionException from getGuest is caught, so a location that
                            // arrives before a session exists is dropped instead of propagating
                            // out of the callback.
                            UmManagerProvider.getGuestManager().getGuest(new Callback<Guest>() {
                                @Override
                                public void onSuccess(Guest guest) {
                                    final String guestId = guest.getGuestId();
                                    (new StringBuilder()).append("onScheduledLocationUpdate -> getGuest.onSuccess, guestId: ").append(guestId).toString();
                                    // The primary profile is cast to DeliveryProfileImpl, and a
                                    // null profile skips the update.
                                    DeliveryProfileImpl dp = (DeliveryProfileImpl) guest.getPrimaryProfile();
                                    if (dp != null) {
                                        final DeliveryProfileImpl impl = dp;
                                        UmManagerProvider.getGuestManager().updateLocation(impl.getId(), location, new Callback<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                (new StringBuilder()).append("onScheduledLocationUpdate -> updateDeliveryProfileLocation.onSuccess for profile: ").append(impl.getId()).append(", deviceId: ").append(impl.getDeviceId()).toString();
                                            }

                                            public void onFailure(UmError e) {
                                                (new StringBuilder()).append("onScheduledLocationUpdate -> updateDeliveryProfileLocation.onFailure. Ex: ").append(e.getMessage()).toString();
                                            }
                                        });
                                    }
                                }

                                public void onFailure(UmError e) {
                                    (new StringBuilder()).append("onScheduledLocationUpdate -> getGuest.onFailure. Exception: ").append(e.getMessage()).toString();
                                }
                            });
                        } catch (NoSessionException e) {
                            (new StringBuilder()).append("onScheduledLocationUpdate -> onSuccess -> getGuest -> NoSessionException: ").append(e.getMessage()).toString();
                        }
                    }
                }

                public void onFailure(UmError e) {
                    (new StringBuilder()).append("onScheduledLocationUpdate -> onFailure: ").append(e.getMessage()).toString();
                }
            };
            UMLocationManager.getInstance().startTracking();
        }
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after sees the new value.
     */
    public static void saveToPreferences(Context context, String accountId, String key) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, accountId).apply();
    }
}

/*
 * Implements UmGuestManager by wrapping most guest and delivery-profile operations in a Task and
 * handing it to the shared TaskPreExecutor, through execute or submit; setPushEnabled instead
 * calls GuestService directly. Inside each compute, the current guest is read from
 * GuestSessionService through getCurrentGuest. Where a profile ID is given, that ID is first
 * checked against the guest's own profiles, and the change is then delegated to GuestService. The
 * public static nested Task subclasses do the same kinds of work without a callback. Their public
 * fields, manager included, must be set before compute runs, because compute reads them there.
 */
package com.evtetec.messaging.mobile.android.lib.manager;

import android.location.Location;

import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;
import com.evtetec.messaging.mobile.android.lib.model.guest.Channel;
import com.evtetec.messaging.mobile.android.lib.model.guest.DeliveryProfile;
import com.evtetec.messaging.mobile.android.lib.model.guest.DeliveryProfileImpl;
import com.evtetec.messaging.mobile.android.lib.model.guest.ExternalIdType;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;
import com.evtetec.messaging.mobile.android.lib.model.guest.GuestOptions;
import com.evtetec.messaging.mobile.android.lib.model.guest.ProfileOptions;
import com.evtetec.messaging.mobile.android.lib.service.GuestService;
import com.evtetec.messaging.mobile.android.lib.service.GuestSessionService;
import com.evtetec.messaging.mobile.android.lib.service.Task;
import com.evtetec.messaging.mobile.android.lib.service.TaskPreExecutor;
import com.evtetec.messaging.mobile.android.lib.util.AddressBuilder;
import com.evtetec.messaging.mobile.android.lib.util.DefaultProfileSelector;
import com.evtetec.messaging.mobile.android.lib.util.ResponseUtils;
import com.evtetec.messaging.mobile.android.lib.util.UmLog;

import com.google.gson.JsonObject;

import java.util.ArrayList;

public class GuestManager implements UmGuestManager {

    /**
     * Runs the Tasks built here. It also serves the email lookup in getGuestByEmail and the
     * session end in deselectGuest.
     */
    public TaskPreExecutor taskPreExecutor;

    /**
     * Source of the session guest that getCurrentGuest returns. It also tells
     * removeDeliveryProfile whether a session exists.
     */
    public GuestSessionService guestSessionService;

    /**
     * Performs the guest, profile and subscription changes once the checks in this class pass.
     */
    public GuestService guestService;

    /**
     * Read only by the channel-based nested tasks, which use it to pick the session guest's
     * profile for a Channel.
     */
    public DefaultProfileSelector profileSelector;

    /**
     * Stores the four collaborators as given, with no validation. A null one fails with
     * NullPointerException only when a method first calls through it.
     */
    public GuestManager(TaskPreExecutor taskPreExecutor, GuestService guestService, GuestSessionService guestSessionService, DefaultProfileSelector defaultProfileSelector) {
        this.taskPreExecutor = taskPreExecutor;
        this.guestService = guestService;
        this.guestSessionService = guestSessionService;
        this.profileSelector = defaultProfileSelector;
    }

    /**
     * The session guest is read inside compute, so its ID is taken when the task runs, not when
     * getGuest is called. loadGuest then gets that ID with false as its second argument.
     */
    @Override
    public void getGuest(Callback<Guest> resultCallback) {
        UmLog.log("getGuest");
        taskPreExecutor.execute(new Task<Guest>(resultCallback) {
            @Override
            public Guest compute() {
                String guestId = getCurrentGuest(GuestManager.this).getGuestId();
                return guestService.loadGuest(guestId, false);
            }
        });
    }

    /**
     * Hands guestOptions unchanged to queueUpdateGuest, and the Guest it returns becomes the task
     * result.
     */
    @Override
    public void registerGuest(final GuestOptions guestOptions, Callback<Guest> resultCallback) {
        UmLog.log("updateGuest");
        taskPreExecutor.execute(new Task<Guest>(resultCallback) {
            @Override
            public Guest compute() {
                return guestService.queueUpdateGuest(guestOptions);
            }
        });
    }

    @Override
    public void getGuestByEmail(String email, Callback<Guest> resultCallback) {
        UmLog.log("selectGuest " + email);
        // Builds no Task: the email and the callback go straight to the executor's own getGuest.
        taskPreExecutor.getGuest(email, resultCallback);
    }

    @Override
    public void getGuestByExternalId(String externalId, Callback<Guest> resultCallback) {
        UmLog.log("registerGuestById");
        // Only the external ID is set, so the external ID type stays at the GuestOptions builder's
        // default, unlike in getGuestBySwid.
        GuestOptions op = new GuestOptions.Builder().setExternalId(externalId).build();
        registerGuestBy(op, resultCallback);
    }

    @Override
    public void getGuestBySwid(String swid, Callback<Guest> resultCallback) {
        UmLog.log("registerGuestWithSwid");
        // Also marks the ID as ExternalIdType.SWID. Like getGuestByExternalId, it ends in
        // createGuest through registerGuestBy.
        GuestOptions op = new GuestOptions.Builder().setExternalId(swid).setExternalIdType(ExternalIdType.SWID).build();
        registerGuestBy(op, resultCallback);
    }

    @Override
    public void deleteGuest(Callback<Guest> resultCallback) {
        UmLog.log("registerGuest without externalId");
        // Builds GuestOptions with no field set and passes them to registerGuestBy, which hands
        // them to createGuest.
        GuestOptions op = new GuestOptions.Builder().build();
        registerGuestBy(op, resultCallback);
    }

    @Override
    public void confirmEmail(String profileId, Callback<Void> resultCallback) {
        // Delegates with true, which setProfileEnabled forwards unchanged to updateProfileFlag.
        setProfileEnabled(profileId, true, resultCallback);
    }
    @Override
    public void removeTag(String profileId, Callback<Void> resultCallback) {
        // Delegates with false; removeTag and confirmEmail differ only in this flag.
        setProfileEnabled(profileId, false, resultCallback);
    }
    @Override
    public void addDeliveryProfile(final String listID, Callback<Void> resultCallback) {
        UmLog.log("subscribeToList");
        taskPreExecutor.execute(new Task<Void>(resultCallback) {
            @Override
            public Void compute() {
                Guest currentGuest = getCurrentGuest(GuestManager.this);
                // The primary profile is cast to DeliveryProfileImpl. Any other implementation
                // throws ClassCastException here, before the null check runs.
                DeliveryProfileImpl profile = (DeliveryProfileImpl) currentGuest.getPrimaryProfile();
                // Null means the session guest has no primary profile. The UmError is thrown from
                // compute, not from addDeliveryProfile itself.
                if (profile == null) {
                    throw new UmError("No current GCM profile for current guest exists");
                }
                // ensureSubscription takes the list ID first and the profile ID second.
                guestService.ensureSubscription(listID, profile.getId());
                return null;
            }
        });
    }

    @Override
    public void removeDeliveryProfile(final String guestId, Callback<Void> resultCallback) {

        // Checked before any Task exists, so a null ID throws on the caller's thread and
        // resultCallback is never reached.
        if (guestId == null) {
            throw new NullPointerException("guestId cannot be null!");
        }
        UmLog.log("deleteGuest");
        taskPreExecutor.submit(new Task<Void>(resultCallback) {
            @Override
            public Void compute() {
                // The delete happens before the session comparison. As a result, the session is
                // ended only if deleteGuest returns without throwing.
                guestService.deleteGuest(guestId);

                // hasSession is tested first, so the session guest is read only when a session
                // exists. Deleting any guest other than the session guest leaves the session
                // untouched.
                if(guestSessionService.hasSession() && guestId.equals(getCurrentGuest(GuestManager.this).getGuestId())) {
                    deselectGuest();
                }

                return null;
            }
        });
    }

    @Override
    public void resendVerification(final String listID, Callback<Void> resultCallback) {
        UmLog.log("unsubscribeFromList");
        taskPreExecutor.execute(new Task<Void>(resultCallback) {
            @Override
            public Void compute() {
                Guest currentGuest = getCurrentGuest(GuestManager.this);
                // Same primary-profile check as addDeliveryProfile, but removeSubscription takes
                // the list away from that profile.
                DeliveryProfileImpl profile = (DeliveryProfileImpl) currentGuest.getPrimaryProfile();
                if (profile == null) {
                    throw new UmError("No current GCM profile for current guest exists");
                }
                guestService.removeSubscription(listID, profile.getId());
                return null;
            }
        });
    }

    @Override
    public void addTags(final String id, final ArrayList<String> listIds, Callback<Void> resultCallback) {
        UmLog.log("bulkSubscribeDeliveryProfileToLists");

        taskPreExecutor.execute(new Task<Void>(resultCallback) {
            @Override
            public Void compute() {
                Guest currentGuest = getCurrentGuest(GuestManager.this);
                // getDeliveryProfileImpl looks id up among the session guest's profiles. Null
                // means the ID is not one of them, so no membership change is attempted.
                DeliveryProfileImpl deliveryProfile = currentGuest.getDeliveryProfileImpl(id);
                if (deliveryProfile == null) {
                    throw new UmError("No profile exists with ID " + id + " for the current guest.");
                }

                // All IDs in listIds go to the profile in a single addListMemberships call.
                guestService.addListMemberships(id, listIds);
                return null;
            }
        });
    }

    @Override
    public void addSubscription(final String profileId, final String listId, Callback<Void> resultCallback) {
        UmLog.log("disableDeliveryProfileMembershipListForGuestId");

        taskPreExecutor.execute(new Task<Void>(resultCallback) {
            @Override
            public Void compute() {
                Guest currentGuest = getCurrentGuest(GuestManager.this);
                DeliveryProfileImpl deliveryProfile = currentGuest.getDeliveryProfileImpl(profileId);
                if (deliveryProfile == null) {
                    throw new UmError("No profile exists with ID " + profileId + " for the current guest");
                }

                // After the ownership check, the profile ID and the list ID are passed to
                // deactivateSubscription in that order.
                guestService.deactivateSubscription(profileId, listId);
                return null;
            }
        });
    }

    @Override
    public void updateExternalId(final String profileId, final String listId, Callback<Void> resultCallback) {
        UmLog.log("enableDeliveryProfileMembershipListForGuestId");

        taskPreExecutor.execute(new Task<Void>(resultCallback) {
            @Override
            public Void compute() {
                Guest currentGuest = getCurrentGuest(GuestManager.this);
                DeliveryProfileImpl deliveryProfile = currentGuest.getDeliveryProfileImpl(profileId);
                if (deliveryProfile == null) {
                    throw new UmError("No profile exists with ID " + profileId + " for the current guest");
                }

                // Same ownership check as addSubscription, followed by activateSubscription for
                // the same profile and list.
                guestService.activateSubscription(profileId, listId);
                return null;
            }
        });
    }

    /**
     * Parameters arrive list first and profile second. They reach ensureSubscription in that same
     * order, after the profile is checked against the session guest.
     */
    @Override
    public void removeSubscription(String listId, String profileId, Callback<Void> resultCallback) {
        UmLog.log("subscribeToList");

        taskPreExecutor.execute(new Task<Void>(resultCallback) {
            @Override
            public Void compute() {
                Guest currentGuest = getCurrentGuest(GuestManager.this);
                DeliveryProfileImpl deliveryProfile = currentGuest.getDeliveryProfileImpl(profileId);
                if (deliveryProfile == null) {
                    throw new UmError("No profile exists with ID " + profileId + " for the current guest.");
                }

                guestService.ensureSubscription(listId, profileId);
                return null;
            }
        });
    }

    @Override
    public void setPushEnabled(Boolean enabled) {
        // Called directly, with no Task or callback, so it runs on whatever thread calls
        // setPushEnabled.
        guestService.setPushEnabled(enabled);
    }

    @Override
    public void updateLocation(final String profileId, final Location location, Callback<Void> resultCallback) {
        UmLog.log("updateDeliveryProfileLocation");

        taskPreExecutor.execute(new Task<Void>(resultCallback) {
            @Override
            public Void compute() {
                Guest currentGuest = getCurrentGuest(GuestManager.this);
                DeliveryProfileImpl deliveryProfile = currentGuest.getDeliveryProfileImpl(profileId);
                if (deliveryProfile == null) {
                    throw new UmError("No profile exists with ID " + profileId + " for the current guest");
                }

                // The patch body nests both coordinates under one key. For latitude 48.85 and
                // longitude 2.35 it is {"coordinates":{"latitude":48.85,"longitude":2.35}}.
                JsonObject body = new JsonObject();

                String coordinateString = "[updateDeliveryProfileLocation][" + profileId + "], Latitude: " + location.getLatitude() + ", Longitude: " + location.getLongitude();

                JsonObject coordinates = new JsonObject();
                coordinates.addProperty("latitude", Double.valueOf(location.getLatitude()));
                coordinates.addProperty("longitude", Double.valueOf(location.getLongitude()));

                body.add("coordinates", coordinates);


                // Any exception from the patch goes through ResponseUtils.rethrowAsUmError. The
                // return below is reached only if neither the patch nor that helper throws.
                try {
                    guestService.patchProfileJson(profileId, body);
                } catch (Exception e) {
                    ResponseUtils.rethrowAsUmError(e);
                }
                return null;
            }
        });
    }


    /**
     * Ends the session through the executor. removeDeliveryProfile calls this from inside its
     * running task when the deleted guest is the session guest.
     */
    public void deselectGuest() {
        UmLog.log("deselectGuest");
        taskPreExecutor.endSession();
    }

    public void registerGuestBy(final GuestOptions guestOptions, Callback<Guest> resultCallback) {
        UmLog.log("registerGuestBy");
        // Uses submit, as removeDeliveryProfile does, while most operations here use execute. The
        // task result is the Guest that createGuest returns.
        taskPreExecutor.submit(new Task<Guest>(resultCallback) {
            @Override
            public Guest compute() {
                return guestService.createGuest(guestOptions);
            }
        });
    }

    /**
     * The flag is forwarded unchanged to updateProfileFlag, so confirmEmail sends true and
     * removeTag sends false. The profile must first belong to the session guest.
     */
    public final void setProfileEnabled(final String profileId, final boolean disable, Callback<Void> resultCallback) {
        UmLog.log("setProfileEnabled for profile " + profileId + ", enabled = " + disable);
        taskPreExecutor.execute(new Task<Void>(resultCallback) {
            @Override
            public Void compute() {
                Guest currentGuest = getCurrentGuest(GuestManager.this);
                DeliveryProfileImpl deliveryProfile = currentGuest.getDeliveryProfileImpl(profileId);
                if (deliveryProfile == null) {
                    throw new UmError("No profile exists with ID " + profileId + " for the current guest.");
                }

                guestService.updateProfileFlag(profileId, disable);
                return null;
            }
        });

    }

    /**
     * Returns the guest of the manager's current session.
     */
    public static Guest getCurrentGuest(GuestManager manager) {
        return manager.guestSessionService.getSessionGuest();
    }

    /**
     * Callback-less task. The primary profile is only checked for presence, and the removal then
     * uses the profileId field rather than that profile's ID.
     */
    public static class RemoveListSubscriptionTask extends Task<Void> {
        public GuestManager manager;

        public String profileId;

        public String listId;

        @Override
        public Void compute() {
            Guest currentGuest = GuestManager.getCurrentGuest(manager);
            DeliveryProfileImpl profile = (DeliveryProfileImpl) currentGuest.getPrimaryProfile();
            if (profile == null) {
                throw new UmError("No current GCM profile for current guest exists");
            }
            manager.guestService.removeSubscription(listId, profileId);
            return null;
        }

        /**
         * Protected, so instances come from this package or subclasses. The null gives the Task no
         * callback, and the public fields must be filled before compute runs.
         */
        protected RemoveListSubscriptionTask() {
            super(null);
        }
    }

    /**
     * Subscribes, to listId, the profile that profileSelector picks for channel on the session
     * guest. A null pick throws RuntimeException, not UmError.
     */
    public static class SubscribeChannelToListTask extends Task<Void> {
        public GuestManager manager;

        public String listId;

        public Channel channel;

        @Override
        public Void compute() {
            Guest currentGuest = GuestManager.getCurrentGuest(manager);
            DeliveryProfile profile = manager.profileSelector.selectProfile(currentGuest, channel);

            if (profile == null) {
                throw new RuntimeException("No current profile is set for channel " + channel);
            }

            manager.guestService.ensureSubscription(listId, profile.getId());

            return null;
        }

        protected SubscribeChannelToListTask() {
            super(null);
        }
    }

    /**
     * Counterpart of SubscribeChannelToListTask: same profile choice and null check, then
     * removeSubscription.
     */
    public static class UnsubscribeChannelFromListTask extends Task<Void> {
        public GuestManager manager;

        public String listId;

        public Channel channel;

        @Override
        public Void compute() {
            Guest currentGuest = GuestManager.getCurrentGuest(manager);
            DeliveryProfile profile = manager.profileSelector.selectProfile(currentGuest, channel);

            if (profile == null) {
                throw new RuntimeException("No current profile is set for channel " + channel);
            }

            manager.guestService.removeSubscription(listId, profile.getId());

            return null;
        }

        protected UnsubscribeChannelFromListTask() {
            super(null);
        }
    }

    /**
     * Adds an inbox profile for the session guest. Its INBOX address is built from two attribute
     * pairs: domainId and the guest's ID.
     */
    public static class AddInboxProfileTask extends Task<Guest> {
        public GuestManager manager;

        public String domainId;

        @Override
        public Guest compute() {
            // The guest ID is read from the session while compute runs, not when the task is
            // created.
            ProfileOptions profileOp = new ProfileOptions.Builder()
                        .setAddress(AddressBuilder.build(
                                Channel.INBOX,
                                new AddressBuilder.AttrPair[]{
                                        new AddressBuilder.AttrPair(AddressBuilder.Attr.inboxDomainId, domainId),
                                        new AddressBuilder.AttrPair(AddressBuilder.Attr.guestId, GuestManager.getCurrentGuest(manager).getGuestId())}))
                        .build();
            return manager.guestService.queueAddProfile(profileOp);
        }

        protected AddInboxProfileTask() {
            super(null);
        }
    }

    /**
     * Passes options unchanged to queueAddProfile and yields the resulting Guest.
     */
    public static class AddProfileTask extends Task<Guest> {
        public GuestManager manager;

        public ProfileOptions options;

        @Override
        public Guest compute() {
            return manager.guestService.queueAddProfile(options);
        }

        protected AddProfileTask() {
            super(null);
        }
    }

    /**
     * Sets the flag of the profile that profileSelector picks for channel on the session guest.
     * enabled goes straight to updateProfileFlag, and a null pick throws RuntimeException.
     */
    public static class SetChannelProfileFlagTask extends Task<Void> {
        public GuestManager manager;

        public boolean enabled;

        public Channel channel;

        @Override
        public Void compute() {
            Guest currentGuest = GuestManager.getCurrentGuest(manager);
            DeliveryProfile profile = manager.profileSelector.selectProfile(currentGuest, channel);
            if (profile == null) {
                throw new RuntimeException("No current profile is set for channel " + channel);
            }
            String profileId = profile.getId();
            manager.guestService.updateProfileFlag(profileId, enabled);
            return null;
        }

        protected SetChannelProfileFlagTask() {
            super(null);
        }
    }
}

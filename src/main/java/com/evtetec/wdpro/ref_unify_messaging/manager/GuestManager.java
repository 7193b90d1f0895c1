/*
 * Keeps the device's messaging guest in step with the signed-in swid. It selects or registers the
 * matching guest through the library's guest manager, unsubscribes earlier swids, then reconciles
 * the primary delivery profile's list subscriptions and language with the requested ones. Most
 * work is asynchronous and chained through Callback objects, and the Future-returning public
 * methods block on guest selection before building their result with SettableFuture. The swids set
 * is shared state: it is loaded once from private SharedPreferences and rewritten in full by
 * handleSwid after each add or remove. Guest selection paths check Google Play Services first, and
 * a null or empty swid selects the anonymous guest keyed by the device instance ID.
 */
package com.evtetec.wdpro.ref_unify_messaging.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtetec.messaging.mobile.android.lib.config.BeansContainer;
import com.evtetec.messaging.mobile.android.lib.hook.UmContextHolder;
import com.evtetec.messaging.mobile.android.lib.manager.Callback;
import com.evtetec.messaging.mobile.android.lib.manager.UMListSearchFilter;
import com.evtetec.messaging.mobile.android.lib.manager.UmGuestManager;
import com.evtetec.messaging.mobile.android.lib.manager.UmListManager;
import com.evtetec.messaging.mobile.android.lib.manager.UmManagerProvider;
import com.evtetec.messaging.mobile.android.lib.model.errors.UmError;
import com.evtetec.messaging.mobile.android.lib.model.guest.DeliveryProfile;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;
import com.evtetec.messaging.mobile.android.lib.model.guest.GuestOptions;
import com.evtetec.messaging.mobile.android.lib.model.guest.Subscription;
import com.evtetec.messaging.mobile.android.lib.model.list.BuList;
import com.evtetec.messaging.mobile.android.lib.model.list.BuListPage;
import com.evtetec.messaging.mobile.android.lib.util.AddressBuilder;
import com.evtetec.messaging.mobile.android.lib.webService.session.NoSessionException;
import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.ref_unify_messaging.R;
import com.evtetec.wdpro.ref_unify_messaging.analytics.AnalyticsCacheUiPreference;
import com.evtetec.wdpro.ref_unify_messaging.util.UmUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.iid.InstanceID;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton scope means one swids set and one pair of library managers serve every client that
 * injects this class.
 */
@Singleton
public class GuestManager {

    public static final String UM_PREFERENCES = "um_preferences";
    public static final String SWIDS = "SWIDS";

    public final UmGuestManager umGuestManager;
    public final UmListManager umListManager;
    public final Context context;
    /**
     * In-memory mirror of the set stored under SWIDS. It is changed only by handleSwid and copied
     * by unsubscribePreviousSwids before that method iterates.
     */
    public final Set<String> swids;
    public final AnalyticsCacheUiPreference analyticsCacheUiPreference;

    @Inject
    public GuestManager(Context context, AnalyticsHelper analyticsHelper,
                        AnalyticsCacheUiPreference analyticsCacheUiPreference) {
        this.context = context;
        // The context is handed to the library's static holder before the two library managers are
        // fetched on the next lines.
        UmContextHolder.applicationContext = context;
        umGuestManager = UmManagerProvider.getGuestManager();
        umListManager = BeansContainer.getInstance().getListManager();
        // Read only here; after construction, changes are made to swids and written back by
        // handleSwid.
        SharedPreferences preferences = context.getSharedPreferences(UM_PREFERENCES, Context.MODE_PRIVATE);
        // Copied into a new HashSet because the set returned by getStringSet must not be modified.
        // An absent key yields the empty default set.
        swids = new HashSet<String>(preferences.getStringSet(SWIDS, new HashSet<String>()));
        this.analyticsCacheUiPreference = analyticsCacheUiPreference;
    }

  /**
   * Passes swid as the ID to removeDeliveryProfile and only logs the outcome. Nothing is returned,
   * and the stored swids set is not changed.
   */
  public void deleteGuest(final String swid) {

        DLog.d("deleteGuest");
        umGuestManager.removeDeliveryProfile(swid, new Callback<Void>() {
            @Override
            public void onSuccess(Void object) {
                DLog.d(new StringBuilder("Guest Deleted: ").append(swid).toString());
            }

            @Override
            public void onFailure(UmError umError) {
                DLog.d(new StringBuilder("we couldn't delete the Guest: ").append(swid).toString());
            }
        });
    }

    /**
     * Only sets the library's push flag to true. No Play Services check is made here.
     */
    public void forceRegisterGuestDeviceWithGCMService() {
        umGuestManager.setPushEnabled(true);
    }

    /**
     * Runs in order: unsubscribe every stored swid other than this one, select or register the
     * guest for swid, then store the swid, reconcile subscriptions against featureList and cache
     * UI lists for analytics. A guest with no primary profile is skipped without any log.
     */
    public void subscribeSwidToRecipientLists(final String swid, final List<String> featureList, final String deviceLanguage) {
        unsubscribePreviousSwids(swid, new ExecutionCallback() {
            @Override
            public void completed() {
                checkAndSelectGuestAsync(swid, new Callback<Guest>() {
                    @Override
                    public void onSuccess(Guest guest) {
                        final DeliveryProfile deliveryProfile = guest.getPrimaryProfile();
                        if (deliveryProfile != null) {
                            // An enabled profile proceeds at once. Otherwise confirmEmail with the
                            // profile ID must succeed first, and if it fails the swid is neither
                            // stored nor subscribed.
                            if (deliveryProfile.isEnabled()) {
                                handleSwid(swid, true);
                                updateSubscriptions(guest, featureList, deviceLanguage);
                                saveOnAnalyticsCacheSwidUiRecipientList(deliveryProfile.getSubscriptions(), swid);
                            } else {
                                umGuestManager.confirmEmail(deliveryProfile.getId(), new Callback<Void>() {
                                    @Override
                                    public void onSuccess(Void object) {
                                        DLog.d("profile enabled");
                                        handleSwid(swid, true);
                                        updateSubscriptions(guest, featureList, deviceLanguage);
                                        saveOnAnalyticsCacheSwidUiRecipientList(deliveryProfile.getSubscriptions(), swid);
                                    }

                                    @Override
                                    public void onFailure(UmError umError) {
                                        DLog.d("onFailure: enableProfile ");
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(UmError umError) {
                        DLog.e(new StringBuilder("onFailure - checkAndSelectGuest ").append(umError != null ? umError.getMessage() : "").toString());
                    }
                });
            }
        });
    }

    /**
     * Adds or removes swid, then writes a fresh copy of the whole set under SWIDS with commit,
     * which saves synchronously. synchronized keeps concurrent callbacks from interleaving the
     * change-then-save step. Removing an absent swid still rewrites the same set.
     */
    final synchronized void handleSwid(String swid, boolean isAdd) {
        if (isAdd) {
            swids.add(swid);
        } else {
            swids.remove(swid);
        }
        context.getSharedPreferences(UM_PREFERENCES, Context.MODE_PRIVATE).edit().putStringSet(SWIDS, new HashSet<String>(swids)).commit();
    }

    /**
     * Blocks in checkAndSelectGuest until the guest is known, then starts paging at pageNumber.
     * The returned future completes with one BuListPage holding every list collected. A selection
     * failure is thrown here, while page failures are left to the SettableFutureCallback built
     * around the same future.
     */
    public Future<BuListPage> fetchAllListData(String swid, int pageNumber, String recipientListTag, boolean includeBuProperties) throws Exception {
        final Guest guest = checkAndSelectGuest(swid);
        final SettableFuture<BuListPage> future = SettableFuture.create();
        fetchAllListDataRecursive(pageNumber, recipientListTag, includeBuProperties, new ArrayList<BuList>(), guest, future);
        return future;
    }

    /**
     * Accumulates pages into lists. Each list is marked subscribed from the primary profile's
     * subscription of the same name, taken from the guest captured at selection time.
     */
    private void fetchAllListDataRecursive(final int pageNumber, final String recipientListTag, final boolean includeBuProperties, final List<BuList> lists, final Guest guest, final SettableFuture<BuListPage> fu) {
        fetchListData(pageNumber, recipientListTag, includeBuProperties, new SettableFutureCallback<BuListPage>(fu) {
            @Override
            public void onSuccess(final BuListPage buListPage) {
                List<BuList> listsSubset = buListPage.getLists();
                if (listsSubset != null) {
                    if (guest != null && guest.getPrimaryProfile() != null) {
                        DeliveryProfile primaryProfile = guest.getPrimaryProfile();
                        for (BuList list : listsSubset) {
                            Subscription subscription = primaryProfile.getSubscription(list.getName());
                            if (subscription != null) {
                                // Lists with no matching subscription keep their existing flag.
                                list.setSubscribed(subscription.isActive());
                            }
                        }
                    }
                    // A page with null lists adds nothing, but paging still follows hasMore.
                    lists.addAll(listsSubset);
                }

                if (buListPage.hasMore()) {
                    // fetchListData passes this value to setOffset with a page size of 1000, so
                    // each call advances one full page: 0, 1000, 2000, and so on.
                    fetchAllListDataRecursive(pageNumber + 1000, recipientListTag, includeBuProperties, lists, guest, fu);
                } else {
                    // Only setLists is called on this new page, so other fields of the last
                    // fetched page are not carried over.
                    BuListPage startupData = new BuListPage();
                    startupData.setLists(lists);
                    fu.set(startupData);
                }
            }
        });
    }

    /**
     * Strings.isNullOrEmpty(swid) switches the lookup to the anonymous instance ID. Once the lookup is sent,
     * executionCallback.completed() runs on every outcome, including failures. swid is removed
     * from the stored set only when removeTag succeeds. Without Play Services nothing is sent and
     * completed() is never called.
     */
    public void unsubscribeGuest(final String swid, final ExecutionCallback executionCallback) {
        if (checkPlayServices()) {
            umGuestManager.getGuestByEmail(Strings.isNullOrEmpty(swid) ? getAnonymousId() : swid, new Callback<Guest>() {
                @Override
                public void onSuccess(final Guest guest) {
                    final DeliveryProfile deliveryProfile = guest.getPrimaryProfile();
                    if (deliveryProfile == null) {
                        DLog.d("onFailure: unsubscribeGuest");
                       executionCallback.completed();
                       return;
                    }
                    umGuestManager.removeTag(deliveryProfile.getId(), new Callback<Void>() {
                        @Override
                        public void onSuccess(Void object) {
                            DLog.d("onSuccess: unsubscribeGuest");
                            // The original swid argument is removed, so when swid was empty it is
                            // the empty value, not the anonymous ID, that handleSwid removes.
                            handleSwid(swid, false);
                           executionCallback.completed();

                        }

                        @Override
                        public void onFailure(UmError umError) {
                            DLog.d("onFailure: unsubscribeGuest");
                            executionCallback.completed();

                        }
                    });
                }

                @Override
                public void onFailure(UmError umError) {
                    executionCallback.completed();
                }
            });
        }
    }

    /**
     * The selected guest is not used. Unlike fetchAllListData, lists come back without subscribed
     * flags, and paging always starts at offset 0. A selection failure is only logged, so callback
     * is not called in that case.
     */
    public void fetchAllListDataAsync(String swid, final String recipientListTag, final boolean includeBuProperties, final Callback<List<BuList>> callback) {
        checkAndSelectGuestAsync(swid, new Callback<Guest>() {
            @Override
            public void onSuccess(Guest guest) {
                fetchAllListDataRecursiveAsync(0, recipientListTag, includeBuProperties, new ArrayList<BuList>(), callback);
            }

            @Override
            public void onFailure(UmError umError) {
                DLog.e(new StringBuilder("onFailure - checkAndSelectGuest ").append(umError != null ? umError.getMessage() : "").toString());
            }
        });
    }

    /**
     * Pages the same way as fetchAllListDataRecursive but reports through a plain Callback. Any
     * page failure is passed straight on, and the lists already collected are dropped.
     */
    private void fetchAllListDataRecursiveAsync(final int pageNumber, final String recipientListTag, final boolean includeBuProperties, final List<BuList> buLists, final Callback<List<BuList>> callback) {
        fetchListData(pageNumber, recipientListTag, includeBuProperties, new Callback<BuListPage>() {
            @Override
            public void onSuccess(BuListPage buListPage) {
                if (buListPage.getLists() != null) {
                    buLists.addAll(buListPage.getLists());
                }

                if (buListPage.hasMore()) {
                    fetchAllListDataRecursiveAsync(pageNumber + 1000, recipientListTag, includeBuProperties, buLists, callback);
                } else {
                    callback.onSuccess(buLists);
                }
            }

            @Override
            public void onFailure(UmError umError) {
                callback.onFailure(umError);
            }
        });
    }

    /**
     * Blocks for guest selection, then fetches one list by code. The future completes with that
     * list, marked from the primary profile's subscription of the same name. A null list completes
     * the future with null.
     */
    public Future<BuList> fetchListData(String swid, String listCode) throws Exception {

        final Guest guest = checkAndSelectGuest(swid);
        final SettableFuture<BuList> buListFuture = SettableFuture.create();
        SettableFutureCallback<BuList> callback = new SettableFutureCallback<BuList>(buListFuture) {
            @Override
            public void onSuccess(BuList object) {
                if (object != null && guest != null && guest.getPrimaryProfile() != null) {
                    Subscription subscription = guest.getPrimaryProfile().getSubscription(object.getName());
                    if (subscription != null) {
                        object.setSubscribed(subscription.isActive());
                    }
                }
                buListFuture.set(object);
            }
        };
        umListManager.getList(listCode, callback);

        return buListFuture;
    }

    /**
     * Selects the anonymous guest by passing a null swid and reconciles its subscriptions. Unlike
     * the swid path, it neither unsubscribes stored swids nor checks that the profile is enabled.
     */
    public void subscribeToAnonymousRecipientList(final List<String> featureList, final String deviceLanguage) {
        checkAndSelectGuestAsync(null, new Callback<Guest>() {
            @Override
            public void onSuccess(Guest guest) {
                updateSubscriptions(guest, featureList, deviceLanguage);
            }

            @Override
            public void onFailure(UmError umError) {
                DLog.e(new StringBuilder("onFailure - checkAndSelectGuest ").append(umError != null ? umError.getMessage() : "").toString());
            }
        });
    }

    /**
     * Reuses the library's current guest when it is the wanted one. Any other current guest is
     * unsubscribed first, then the wanted guest is selected, and with no session selection starts
     * directly. Example: current guest "a" and swid "b" lead to unsubscribeGuest("a") followed by
     * selectGuestAsync("b").
     */
    final void checkAndSelectGuestAsync(final String swid,
                                        final Callback<Guest> callback) {
        if (!checkPlayServices()) {
           callback.onFailure(new UmError(new Exception(
                   "No Play Services on device")));
           return;
        }

        try {
            umGuestManager.getGuest(new Callback<Guest>() {
                @Override
                public void onSuccess(final Guest guest) {
                    // && binds tighter than ||. So this reads: guest ID equals swid, or (Strings.isNullOrEmpty(swid)
                    // and guest ID equals the anonymous instance ID).
                    if (guest.getGuestId().equals(swid) || Strings.isNullOrEmpty(swid)
                            && guest.getGuestId().equals(getAnonymousId())) {
                        callback.onSuccess(guest);
                    } else {
                        // unsubscribeGuest calls completed() on every outcome once Play Services
                        // is present, so a failed unsubscribe still lets selection go ahead.
                        unsubscribeGuest(guest.getGuestId(), new ExecutionCallback() {
                            @Override
                            public void completed() {
                                selectGuestAsync(swid, callback);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(UmError umError) {
                    // Errors other than NoSessionException are passed on to callback.
                    if (umError instanceof NoSessionException) {
                        selectGuestAsync(swid, callback);
                    } else {
                        callback.onFailure(umError);
                    }
                }
            });
        } catch (NoSessionException noSessionException) {
            selectGuestAsync(swid, callback);
        }
    }

    /**
     * Unsubscribes every stored swid except swid and calls executionCallback once, after the last
     * completion. The CopyOnWriteArrayList lets completions remove entries while the loop iterates
     * its snapshot. Example: stored {a, b} with swid b means only a is unsubscribed, and
     * completed() fires when its callback empties the list. Without Play Services,
     * unsubscribeGuest never calls back, so executionCallback is not reached.
     */
    private void unsubscribePreviousSwids(final String swid, final ExecutionCallback executionCallback) {
        final List<String> previousSwids = new CopyOnWriteArrayList(swids);
        previousSwids.remove(swid);
        if (previousSwids.isEmpty()) {
            executionCallback.completed();
        } else {
            for (final String prevSwid : previousSwids) {
                unsubscribeGuest(prevSwid, new ExecutionCallback() {
                    @Override
                    public void completed() {
                        previousSwids.remove(prevSwid);
                        if (previousSwids.isEmpty()) {
                            executionCallback.completed();
                        }
                    }
                });
            }
        }

    }

    /**
     * Wraps callback so that a null guest from the library becomes a failure. Then picks the
     * anonymous lookup or the swid lookup.
     */
    private void selectGuestAsync(final String swid,
                                  final Callback<Guest> callback) {

        final Callback<Guest> customCallback = new Callback<Guest>() {

            @Override
            public void onSuccess(Guest guest) {
                if (guest != null) {
                    callback.onSuccess(guest);
                } else {
                    callback.onFailure(new UmError(new Exception("Not able to get or register guest")));
                }
            }

            @Override
            public void onFailure(UmError umError) {
                callback.onFailure(umError);
            }
        };

        // A null swid and an empty swid both count as anonymous.
        if (Strings.isNullOrEmpty(swid)) {
            selectAnonymousGuestAsync(customCallback);
        } else {
            selectSwidGuestAsync(swid, customCallback);
        }

    }

    /**
     * Tries getGuestByEmail with swid. If that fails, it calls getGuestBySwid and then retries
     * getGuestByEmail, reporting the retry's result; the guest from getGuestBySwid itself is not
     * passed on. Without Play Services, callback is not called.
     */
    private void selectSwidGuestAsync(final String swid, final Callback<Guest> callback) {
        if (checkPlayServices()) {
            umGuestManager.getGuestByEmail(swid, new Callback<Guest>() {

                @Override
                public void onSuccess(Guest guest) {
                    DLog.d("guest selected");
                    callback.onSuccess(guest);
                }

                @Override
                public void onFailure(UmError createGuestFailure) {

                    DLog.d("onFailure: selectGuestById");
                    umGuestManager.getGuestBySwid(swid, new Callback<Guest>() {
                        @Override
                        public void onSuccess(Guest guest) {
                            umGuestManager.getGuestByEmail(swid, new Callback<Guest>() {

                                @Override
                                public void onSuccess(Guest guest) {
                                    DLog.d("guest selected after registration.");
                                    callback.onSuccess(guest);
                                }

                                @Override
                                public void onFailure(UmError umError) {
                                    DLog.d("onFailure: select guest after registration.");
                                    callback.onFailure(umError);
                                }
                            });
                        }

                        @Override
                        public void onFailure(UmError getGuestError) {
                            DLog.d("onFailure: register guest with swid.");
                            callback.onFailure(getGuestError);
                        }
                    });
                }
            });
        }
    }

    /**
     * Looks up the anonymous instance ID with getGuestByEmail. On failure it falls back to
     * getGuestByExternalId with the same ID, whose result goes straight to callback without
     * further wrapping.
     */
    private void selectAnonymousGuestAsync(final Callback<Guest> callback) {
        if (checkPlayServices()) {
            umGuestManager.getGuestByEmail(getAnonymousId(), new Callback<Guest>() {
                @Override
                public void onSuccess(Guest guest) {
                    callback.onSuccess(guest);

                }

                @Override
                public void onFailure(UmError createGuestFailure) {

                    DLog.d("onFailure: selectGuestById", createGuestFailure);
                    umGuestManager.getGuestByExternalId(getAnonymousId(), callback);
                }
            });
        }
    }

    /**
     * Used as the key for the anonymous guest in every anonymous lookup and comparison.
     */
    private String getAnonymousId() {
        InstanceID instanceID = InstanceID.getInstance(context);
        return instanceID.getId();
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS, and false for any other code. The log line
     * is written only when the error is not user-recoverable, and no resolution dialog is shown.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (!GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                DLog.i("This device is not supported for Google Play Services");
            }
            return false;
        }
        return true;
    }

    /**
     * Fetches every list tagged with the umUiTag string resource and keeps those whose names
     * appear among the enabled subscriptions in subscriptionsList. The kept lists are added to the
     * analytics UI cache.
     */
    final void saveOnAnalyticsCacheSwidUiRecipientList(final List<Subscription> subscriptionsList, final String swid) {
        fetchAllListDataAsync(swid, context.getResources().getString(R.string.umUiTag), false, new Callback<List<BuList>>() {
            @Override
            public void onSuccess(List<BuList> swidUiBuLists) {
                List<String> activeSubscriptions = UmUtils.getEnabledSubscriptions(subscriptionsList);
                List<BuList> allSwidUiBuLists = new ArrayList<>();
                for (BuList buList : swidUiBuLists) {
                    // Matching is by exact name. Lists whose names are not enabled are dropped.
                    if (activeSubscriptions.contains(buList.getName())) {
                        allSwidUiBuLists.add(buList);
                    }
                }
                analyticsCacheUiPreference.addSwidUiCacheItems(allSwidUiBuLists);
            }

            @Override
            public void onFailure(UmError umError) {
                DLog.e(new StringBuilder("onFailure - fetchAllListDataAsync (umUiTag) ").append(umError != null ? umError.getMessage() : "").toString());
            }
        });
    }

    /**
     * Diffs the guest's current subscription names against recipientLists. Each current name that
     * was not requested is unsubscribed in its own call, and the missing ones are added in one
     * addTags call. Example: current [A, B] and requested [B, C] mean unsubscribe A, then add [C].
     * The language is synced last. Every call here only logs its outcome.
     */
    final void updateSubscriptions(Guest guest,
                                   List<String> recipientLists,
                                   String deviceLanguage) {
        final List<String> activeRecipientLists = getSubscriptions(guest);

        for (final String activeRecipientList : activeRecipientLists) {
            DLog.d("active recipientLists: " + activeRecipientList);
            if (!recipientLists.contains(activeRecipientList)) {
                unsubscribeFromList(activeRecipientList);
            }
        }

        final ArrayList<String> recipientListToAdd = new ArrayList<>();

        for (final String recipientList : recipientLists) {
            if (!activeRecipientLists.contains(recipientList)) {
                recipientListToAdd.add(recipientList);
            }
        }

        // Without a primary profile nothing is added, and getSubscriptions has already returned an
        // empty list, so no unsubscribes were sent either; the language sync still runs.
        DeliveryProfile deliveryProfile = guest.getPrimaryProfile();
        if (deliveryProfile != null) {
            subscribeToList(deliveryProfile.getId(), recipientListToAdd);
        }

        setGuestLanguageToDeviceLanguage(guest, deviceLanguage);
    }

    /**
     * Returns the primary profile's subscription names only when the profile address's
     * applicationId attribute equals this app's appId string resource, which is looked up by name
     * at runtime. Otherwise, or when there is no guest or profile, the list is empty, and
     * updateSubscriptions then treats every requested list as new.
     */
    private List<String> getSubscriptions(Guest guest) {

        final List<String> result = new ArrayList<>();
        if (guest == null) {
            return result;
        }
        DeliveryProfile deliveryProfile = guest.getPrimaryProfile();

        if (deliveryProfile != null) {
            String appId = context.getString(context.getResources().getIdentifier(
                    "appId", "string", context.getPackageName()));

            String appIdInDelivery = deliveryProfile.getAddress().getAttributes().get(AddressBuilder.Attr.applicationId.name());

            if (appIdInDelivery.equals(appId)) {
                for (Subscription sub : deliveryProfile.getSubscriptions()) {
                    result.add(sub.getName());
                }
            }
        }

        return result;

    }

    /**
     * disableList and enableList both block on guest selection through setListStatus and return
     * the future of the library call.
     */
    public Future<Void> disableList(String swid, String listId) throws Exception {
        return setListStatus(swid, listId, false);
    }

    public Future<Void> enableList(String swid, String listId) throws Exception {
        return setListStatus(swid, listId, true);
    }

    /**
     * Blocks until the asynchronous selection completes, then unwraps the result with
     * UmUtils.unwrapResult. The declared Exception lets selection failures reach callers of the
     * public Future methods.
     */
    private Guest checkAndSelectGuest(String swid) throws Exception {

        SettableFutureCallback<Guest> settableFutureCallback = new SettableFutureCallback<>();
        checkAndSelectGuestAsync(swid, settableFutureCallback);
        return UmUtils.unwrapResult(settableFutureCallback.getFuture());
    }

    /**
     * Does nothing for an empty list, so no request is sent when every requested list is already
     * active.
     */
    private void subscribeToList(final String profileId, final ArrayList<String> listCodes) {

        if (!listCodes.isEmpty()) {
            umGuestManager.addTags(profileId, listCodes, new Callback<Void>() {

                @Override
                public void onSuccess(Void object) {
                    DLog.d(new StringBuilder("Just subscribed to: ").append(listCodes.toString()).toString());
                }

                @Override
                public void onFailure(UmError umError) {
                    DLog.e(new StringBuilder("onFailure - subscribeToList(): ").append(umError != null ? umError.getMessage() : "").toString());
                }
            });

        }
    }

    /**
     * Sends gatewayId to resendVerification and logs the outcome. A failure is not retried.
     */
    private void unsubscribeFromList(final String gatewayId) {

        DLog.d("Unsubscribing from: " + gatewayId);
        umGuestManager.resendVerification(gatewayId, new Callback<Void>() {

            @Override
            public void onSuccess(Void object) {
                DLog.d(new StringBuilder("Just unsubscribed to: ").append(gatewayId).toString());
            }

            @Override
            public void onFailure(UmError umError) {
                DLog.e(new StringBuilder("onFailure - unsubscribeFromList(): ").append(umError != null ? umError.getMessage() : "").toString());
            }
        });
    }

    /**
     * pageNumber goes to setOffset with a fixed page size of 1000, which is why callers step it by
     * 1000. A null tag leaves the filter without a tag.
     */
    private void fetchListData(int pageNumber, String recipientListTag, boolean includeBuProperties, Callback<BuListPage> callback) {
        UMListSearchFilter.Builder builder = new UMListSearchFilter.Builder().setOffset(pageNumber)
                .setPageSize(1000).setFlag(includeBuProperties);

        if (recipientListTag != null) {
            builder.setTag(recipientListTag);
        }

        UMListSearchFilter filterFirst = builder.build();
        umListManager.searchLists(filterFirst, callback);
    }

    /**
     * Enabling sends listId through updateExternalId and disabling sends it through
     * addSubscription, both against the primary profile ID. The selected guest must have a primary
     * profile, since its ID is read directly.
     */
    private Future<Void> setListStatus(String swid, String listId, boolean enable) throws Exception {
        Guest guest = checkAndSelectGuest(swid);
        SettableFutureCallback<Void> callback = new SettableFutureCallback<>();
        String deliveryProfileId = guest.getPrimaryProfile().getId();

        if (enable) {
            umGuestManager.updateExternalId(deliveryProfileId, listId, callback);
        } else {
            umGuestManager.addSubscription(deliveryProfileId, listId, callback);
        }
        return callback.getFuture();
    }

    /**
     * Compares deviceLanguage with the guest's external ID. Only when they differ does it call
     * registerGuest with just the language preference set. Example: external ID "en" and device
     * "fr" lead to registerGuest with languagePref "fr". A null deviceLanguage or a match skips
     * the update.
     */
    private void setGuestLanguageToDeviceLanguage(Guest guest, final String deviceLanguage) {

        String externalId = guest.getExternalId();
        if (deviceLanguage != null && !deviceLanguage.equals(externalId)) {
            GuestOptions.Builder updateOptionsBuilder = new GuestOptions.Builder();
            updateOptionsBuilder.setLanguagePref(deviceLanguage);
            umGuestManager.registerGuest(updateOptionsBuilder.build(), new Callback<Guest>() {
                @Override
                public void onSuccess(final Guest guest) {
                    DLog.d(new StringBuilder("Guest saved, set language to: ").append(guest.getExternalId()).toString());
                }

                @Override
                public void onFailure(final UmError umError) {
                    DLog.e(new StringBuilder("onFailure - updateGuest(), set language preference: ").append(umError.getMessage()).toString());
                }
            });
        } else {
            DLog.e("setGuestLanguageToDeviceLanguage(): No language change: " + deviceLanguage);
        }
    }

    /**
     * Completion signal with no result or error. unsubscribeGuest calls it for success and failure
     * alike.
     */
    public interface ExecutionCallback {
       void completed();
    }
}

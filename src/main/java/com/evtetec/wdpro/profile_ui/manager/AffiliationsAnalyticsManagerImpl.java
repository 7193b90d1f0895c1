/*
 * Sends a single Guest Affiliations analytics action whose affiliations value summarizes a guest's
 * pass types. The String overload fetches affiliations through ProfileManagerAsyncApiCalls with
 * program code DLR and waits for the future. It then hands the list to the List overload, which
 * builds the summary and calls AnalyticsHelper.trackAction.
 */
package com.evtetec.wdpro.profile_ui.manager;

import com.evtetec.wdpro.analytics.AnalyticsHelper;
import com.evtetec.wdpro.dlog.DLog;
import com.evtetec.wdpro.service.model.Affiliations;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.inject.Inject;

public class AffiliationsAnalyticsManagerImpl implements AffiliationsAnalyticsManager {

    public final ProfileManagerAsyncApiCalls profileManagerAsyncApiCalls;
    public final AnalyticsHelper analyticsHelper;

    @Inject
    public AffiliationsAnalyticsManagerImpl(final ProfileManagerAsyncApiCalls profileManagerAsyncApiCalls,
                                            final AnalyticsHelper analyticsHelper) {
        this.profileManagerAsyncApiCalls = profileManagerAsyncApiCalls;
        this.analyticsHelper = analyticsHelper;
    }

    @Override
    public void trackAffiliations(final String swid) {
        Future<Affiliations> affiliationsFuture = profileManagerAsyncApiCalls.getAffiliations(swid, "DLR");

        try {
            // Future.get() blocks the calling thread until the lookup finishes. An interrupted or
            // failed lookup is only logged, so no analytics action is sent for that swid.
            trackAffiliations(affiliationsFuture.get().getAffiliationsList());

        } catch (InterruptedException | ExecutionException e) {
            DLog.e(e, "Error sending affiliations analytics");
        }
    }

    @Override
    public void trackAffiliations(List<Affiliations.Affiliation> affiliations) {
        String lobs;

        // A null or empty list still produces an action, with the value None.
        if (affiliations == null || affiliations.isEmpty()) {
            lobs = "None";
        } else {
            Function<Affiliations.Affiliation, String> function = new Function<Affiliations.Affiliation, String>() {
                @Override
                public String apply(Affiliations.Affiliation input) {
                    return input.getPassType();
                }
            };

            // Lists.transform gives a lazy view, so getPassType runs only as the joiner walks the
            // list.
            Iterable<String> affiliationIterable = Lists.transform(affiliations, function);

            Joiner joiner = Joiner.on("|");
            // Null pass types are dropped rather than written as text; for pass types A, null and
            // B the value becomes A|B.
            lobs = joiner.skipNulls().join(affiliationIterable);
        }

        analyticsHelper.trackAction("Guest Affiliations",
                                    Maps.immutableEntry("affiliations", lobs));
    }

}

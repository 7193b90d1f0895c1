/*
 * Converts messaging library results into this module's types. BuList objects become
 * SubscriptionList values or name strings through reusable Guava functions, and Subscription
 * objects are reduced to the names of the active ones. unwrapResult blocks on a Future and
 * rethrows its failure as the original exception.
 */
package com.evtetec.wdpro.ref_unify_messaging.util;

import com.evtetec.messaging.mobile.android.lib.model.guest.Subscription;
import com.evtetec.messaging.mobile.android.lib.model.list.BuList;
import com.evtetec.wdpro.ref_unify_messaging.model.SubscriptionList;

import com.google.common.base.Function;
import com.google.common.base.Predicates;
import com.google.common.base.Throwables;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class UmUtils {

    public static final int UM_DEFAULT_LIMIT = 1000;

    @SuppressWarnings("SameParameterValue")
    public static <T> T unwrapResult(Future<T> operation) throws Exception {
        // Blocks until the future completes; on interruption the thread's interrupt flag is set
        // again before rethrowing, so callers further up the stack still see it.
        try {
            return operation.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw e;
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // A cause that is an Exception, such as the one set by
            // SettableFutureCallback.onFailure, is rethrown as is; an Error or other Throwable is
            // wrapped in a RuntimeException.
            Throwables.propagateIfInstanceOf(cause, Exception.class);
            throw new RuntimeException(cause);
        }
    }

    public static List<SubscriptionList> buListsToSubscriptionLists(List<BuList> buLists) {
        return FluentIterable.from(buLists).transform(getBuListTransformFunction()).toList();
    }

    public static SubscriptionList buListToSubscriptionList(BuList list) {
        return getBuListTransformFunction().apply(list);
    }

    public static List<String> buListsToExternalIdLists(List<BuList> buLists) {
        // Names serve as the external ids; null names are filtered out, so the returned list can
        // be shorter than the input.
        return FluentIterable.from(buLists).transform(getExternalIdTransformFunction()).filter(Predicates.notNull()).toList();
    }

    public static Function<BuList, SubscriptionList> getBuListTransformFunction() {
        return new Function<BuList, SubscriptionList>() {

            @Override
            public SubscriptionList apply(BuList input) {
                Map<String, String> options = input.getOptions();
                SubscriptionList.Builder builder =
                        new SubscriptionList.Builder(input.getId(), input.getName(), input.getType(), input.getDescription());
                // Options are copied entry by entry into the builder's own new map, so later
                // changes to the BuList's options do not reach the result; null options leave the
                // properties empty.
                if (options != null) {
                    for (Map.Entry<String, String> entry : options.entrySet()) {
                        builder.withProperty(entry.getKey(), entry.getValue());
                    }
                }
                builder.enabled(input.getSubscribed());
                return builder.build();
            }

        };
    }

    public static Function<BuList, String> getExternalIdTransformFunction() {
        return new Function<BuList, String>() {

            @Override
            public String apply(BuList input) {
                return input.getName();
            }

        };
    }

    public static List<String> getEnabledSubscriptions(List<Subscription> allSubscriptions) {
        List<String> enabledSubscriptions = new ArrayList<>();
        // Keeps the input order; an empty input yields an empty list.
        for (Subscription subscription : allSubscriptions) {
            if (subscription.isActive())
            enabledSubscriptions.add(subscription.getName());
        }
        return enabledSubscriptions;
    }

}

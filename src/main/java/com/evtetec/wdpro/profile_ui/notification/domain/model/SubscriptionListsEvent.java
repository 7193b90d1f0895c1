/*
 * Bus event carrying the subscription lists fetched for a preferences tag, which the presenter
 * renders as rows.
 */
package com.evtetec.wdpro.profile_ui.notification.domain.model;

import com.evtetec.wdpro.commons.ResponseEvent;
import com.evtetec.wdpro.ref_unify_messaging.model.SubscriptionList;

import java.util.Collection;

public class SubscriptionListsEvent extends ResponseEvent<Collection<SubscriptionList>> {

}

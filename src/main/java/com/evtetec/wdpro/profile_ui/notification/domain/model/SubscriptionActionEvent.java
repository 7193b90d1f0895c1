/*
 * Bus event carrying the single subscription list returned by an enable or disable action.
 */
package com.evtetec.wdpro.profile_ui.notification.domain.model;

import com.evtetec.wdpro.commons.ResponseEvent;
import com.evtetec.wdpro.ref_unify_messaging.model.SubscriptionList;

public class SubscriptionActionEvent extends ResponseEvent<SubscriptionList> {
}

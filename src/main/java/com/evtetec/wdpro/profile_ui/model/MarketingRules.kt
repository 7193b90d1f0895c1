/*
 * Contract for marketing rules whose outcome goes to a Rule-receiver callback.
 */
package com.evtetec.wdpro.profile_ui.model

import com.evtetec.wdpro.service.model.Address

interface MarketingRules {
    fun californiaRegistrationRule(address: Address?, rule: Rule.() -> Unit)
}

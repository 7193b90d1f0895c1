/*
 * Decides whether the California registration rule applies to an address by comparing its state
 * with a string resource, then runs the caller's lambda with a shared Rule as receiver. That Rule
 * passes true or false to applyRule's action, so the caller can branch with ifApplicable or
 * ifNotApplicable.
 */
package com.evtetec.wdpro.profile_ui.manager

import android.content.Context
import com.evtetec.wdpro.profile_ui.R
import com.evtetec.wdpro.profile_ui.model.MarketingRules
import com.evtetec.wdpro.profile_ui.model.Rule
import com.evtetec.wdpro.service.model.Address
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LegalRulesService @Inject constructor(context: Context) : MarketingRules {

    private val context: Context = context.applicationContext

    private val notApplied = object : Rule {
        override fun applyRule(action: (Boolean) -> Unit): Boolean {
            action.invoke(false)
            return false
        }
    }
    private val applied = object : Rule {
        override fun applyRule(action: (Boolean) -> Unit): Boolean {
            action.invoke(true)
            return true
        }
    }

    override fun californiaRegistrationRule(address: Address?, rule: Rule.() -> Unit) {
        // A null address or a null state never matches, so those cases get the not-applied rule.
        if(context.getString(R.string.california_state_code) == address?.stateOrProvince){
            rule.invoke(applied)
        } else {
            rule.invoke(notApplied)
        }
    }
}

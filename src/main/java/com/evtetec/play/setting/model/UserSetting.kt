/*
 * enabled reads true when its stored flag or the transient override function returns true.
 */
package com.evtetec.play.setting.model

class UserSetting(
        enabled: Boolean = false,
        var fromUserProfile: Boolean = false
) {
    var enabled: Boolean = enabled
        get() = field || enabledOverrideFunction()

    @Transient
    var enabledOverrideFunction: () -> Boolean = { false }

}

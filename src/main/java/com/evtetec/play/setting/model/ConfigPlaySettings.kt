/*
 * Mutable holder for the selected environment names, log level and service timeout, defaulting to
 * empty strings and zero.
 */
package com.evtetec.play.setting.model

data class ConfigPlaySettings(var selectedEnvironment: String = "",
                              var selectedFirebaseEnvironment:String = "",
                              var selectedDclEnvironment: String = "",
                              var logLevel: Int = 0,
                              var serviceTimeout: Int = 0)

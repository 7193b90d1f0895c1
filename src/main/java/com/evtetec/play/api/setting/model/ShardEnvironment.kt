/*
 * Sealed base for shard environments: each subclass must pass a display name and a default
 * database URL.
 */
package com.evtetec.play.api.setting.model

sealed class ShardEnvironment(val name: String,
                              val defaultDatabaseUrl: String)

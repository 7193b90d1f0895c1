/*
 * Defines the Guest Experience shard as a singleton with its name and default database URL.
 */
package com.evtetec.play.api.setting.model

object GuestExperienceShardEnvironment : ShardEnvironment("Guest Experience Database",
                                                          "https://guest-experience-shard.example")

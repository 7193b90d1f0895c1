/*
 * Defines the Territory War shard as a singleton with its name and default database URL.
 */
package com.evtetec.play.api.setting.model

object TerritoryWarsShardEnvironment : ShardEnvironment("Territory War",
                                                        "https://territory-war-shard.example")

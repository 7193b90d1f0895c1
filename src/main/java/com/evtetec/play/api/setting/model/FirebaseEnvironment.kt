/*
 * Holds the settings of one named Firebase environment, plus an optional list of shard
 * environments.
 */
package com.evtetec.play.api.setting.model

data class FirebaseEnvironment(
        val name: String,
        val apiKey: String,
        val projectId: String,
        val appId: String,
        val databaseUrl: String,
        val senderId: String,
        val shards: List<ShardEnvironment>?)

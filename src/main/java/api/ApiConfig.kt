package api

import com.evtetec.play.api.setting.model.FirebaseEnvironment
import com.evtetec.play.api.setting.model.ShardEnvironment
import javax.inject.Inject

/**
 * The Firebase project the app talks to, and the shard databases beside its main one.
 */
class ApiConfig @Inject constructor(private val firebaseEnvironment: FirebaseEnvironment?) {

    fun firebaseEnvironment(): FirebaseEnvironment? = firebaseEnvironment

    /** The environment's shards; none without an environment. */
    fun shardEnvironments(): List<ShardEnvironment> = firebaseEnvironment?.shards.orEmpty()
}

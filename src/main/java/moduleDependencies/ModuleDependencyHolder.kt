/*
 * Implements SamConversionResolver from Kotlin's internal reflection package. On construction it
 * asks storageManager to create a cache with nullable values and does not keep the result.
 */
package moduleDependencies

import kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolver
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class ModuleDependencyHolder(
        storageManager: StorageManager,
        private val samWithReceiverResolvers: Iterable<Any>
) : SamConversionResolver {

    init {
        storageManager.createCacheWithNullableValues<Any, Any>()
    }
}

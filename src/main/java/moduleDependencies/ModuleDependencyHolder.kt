package moduleDependencies

import kotlin.reflect.jvm.internal.impl.resolve.sam.SamConversionResolver as SamResolver
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class ModuleDependencyHolder(
        storageManager: StorageManager,
        private val samWithReceiverResolvers: Iterable<Any>
) : SamResolver {

    init {
        // The created cache is not stored, and neither is storageManager.
        storageManager.createCacheWithNullableValues<Any, Any>()
    }
}

package moduleDependencies

import storage.StorageManager

class ModuleDependencyHolder(
        storageManager: StorageManager,
        private val samWithReceiverResolvers: Iterable<Any>
) : SamResolver {

    init {
        // The created cache is not stored, and neither is storageManager.
        storageManager.createCache()
    }
}

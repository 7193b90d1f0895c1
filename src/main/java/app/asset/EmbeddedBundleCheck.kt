package app.asset

/**
 * The installed version is read before the record is overwritten, so the old bundle can still be
 * found.
 */
fun GameBundleManager.checkEmbeddedBundle(bundleName: String, bundleVersion: String, bundlePath: String) {
    // invalidate any memory cache
    bundleVersions.remove(bundleName)

    // fetch the currently installed version if any
    val installedVersion = getBundleVersion(bundleName)

    // record the embedded bundle, always overwriting the existing record
    saveBundleRecord(bundleName, bundleVersion, bundlePath)

    // update the state
    updateBundleState(bundleName, bundleVersion, bundlePath)

    // if it was updated, delete the old bundle
    if (installedVersion != bundleVersion && installedVersion != null) {
        // Skipped when the same version was installed.
        bundleCleaner.deleteBundle(installedVersion)
    }
}

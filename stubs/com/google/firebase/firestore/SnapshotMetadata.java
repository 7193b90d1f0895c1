// Stand-in for Cloud Firestore's SnapshotMetadata.
package com.google.firebase.firestore;

public class SnapshotMetadata {
    private final boolean fromCache;

    SnapshotMetadata(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public boolean hasPendingWrites() {
        // Always false, unlike Firestore, which reports unsynced local writes.
        return false;
    }
}

// Stand-in for Cloud Firestore's QueryDocumentSnapshot: a document a query found (it always exists).
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data, SnapshotMetadata metadata) {
        super(reference, data, metadata);
    }

    @Override
    public Map<String, Object> getData() {
        return super.getData();
    }
}

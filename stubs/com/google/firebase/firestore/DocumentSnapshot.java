// Stand-in for Cloud Firestore's DocumentSnapshot: one document of the in-memory store as it was when read.
package com.google.firebase.firestore;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;
    private final SnapshotMetadata metadata;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data, SnapshotMetadata metadata) {
        this.reference = reference;
        this.data = data;
        this.metadata = metadata;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data == null ? null : new HashMap<>(data);
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    /**
     * Conversion goes through the Realtime Database class mapper here, not Firestore's own, so
     * that mapper's type rules apply.
     */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : CustomClassMapper.convertToCustomClass(data, valueType);
    }
}

// Stand-in for Cloud Firestore: an in-memory document store per app on this machine (documents keyed by path).
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    /** One per FirebaseApp object (a new app after clearInstancesForTest gets a fresh one); NO_APP when no default app was set up. */
    private static final Map<Object, FirebaseFirestore> INSTANCES = new IdentityHashMap<>();
    private static final Object NO_APP = new Object();

    private final Map<String, Map<String, Object>> documents = new TreeMap<>();

    public static FirebaseFirestore getInstance() {
        FirebaseApp app;
        try {
            app = FirebaseApp.getInstance();
        } catch (IllegalStateException e) {
            app = null;
        }
        // With no default app, FirebaseApp.getInstance throws and Firestore fails with it; this
        // stub catches that and hands out one shared store kept under NO_APP.
        return instance(app != null ? app : NO_APP);
    }

    public static FirebaseFirestore getInstance(FirebaseApp app) {
        return instance(app);
    }

    private static synchronized FirebaseFirestore instance(Object key) {
        return INSTANCES.computeIfAbsent(key, k -> new FirebaseFirestore());
    }

    /**
     * No check on segment count here; Firestore rejects a collection path with an even number of
     * segments.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, documentPath);
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : new HashMap<>(data);
    }

    /** The documents directly in a collection, by document path. */
    synchronized Map<String, Map<String, Object>> readCollection(String collectionPath) {
        Map<String, Map<String, Object>> result = new TreeMap<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            String rest = e.getKey().startsWith(prefix) ? e.getKey().substring(prefix.length()) : null;
            if (rest != null && !rest.contains("/")) {
                result.put(e.getKey(), new HashMap<>(e.getValue()));
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object data, boolean merge) {
        Map<String, Object> plain = data == null ? null : (Map<String, Object>) CustomClassMapper.convertToPlainJavaTypes(data);
        if (plain == null) {
            documents.remove(path);
        } else if (merge && documents.containsKey(path)) {
            documents.get(path).putAll(plain);
        } else {
            documents.put(path, new HashMap<>(plain));
        }
    }
}

// Stand-in for Firebase Realtime Database: an in-memory tree on this machine per app, firing value and child listeners on change.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final Map<FirebaseApp, Map<String, FirebaseDatabase>> INSTANCES = new IdentityHashMap<>();

    /** Firebase key order: keys that are 32-bit integers first, by value, then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) {
            return ia.compareTo(ib);
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    private final FirebaseApp app;
    private final String url;
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final ArrayDeque<Runnable> events = new ArrayDeque<>();
    private boolean dispatching;
    private boolean persistenceEnabled;
    private long persistenceCacheSizeBytes = 10L * 1024 * 1024;

    private FirebaseDatabase(FirebaseApp app, String url) {
        this.app = app;
        this.url = url;
    }

    /** As Firebase's: the default app's database, and an IllegalStateException while no default app is set up. */
    public static FirebaseDatabase getInstance() {
        return getInstance(FirebaseApp.getInstance(), null);
    }

    public static FirebaseDatabase getInstance(FirebaseApp app) {
        return getInstance(app, null);
    }

    public static FirebaseDatabase getInstance(String url) {
        return getInstance(FirebaseApp.getInstance(), url);
    }

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app, String url) {
        Objects.requireNonNull(app, "Provided FirebaseApp must not be null.");
        if (url == null) {
            url = app.getOptions().getDatabaseUrl();
        }
        if (url == null) {
            url = "local://" + app.getName();
        }
        Map<String, FirebaseDatabase> byUrl = INSTANCES.computeIfAbsent(app, a -> new LinkedHashMap<>());
        FirebaseDatabase database = byUrl.get(url);
        if (database == null) {
            database = new FirebaseDatabase(app, url);
            byUrl.put(url, database);
        }
        return database;
    }

    public FirebaseApp getApp() {
        return app;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    public DatabaseReference getReferenceFromUrl(String url) {
        if (!url.startsWith(this.url)) {
            throw new DatabaseException("Invalid URL (" + url + ") passed to getReference(). URL was expected to match configured Database URL: " + this.url);
        }
        return getReference(url.substring(this.url.length()));
    }

    /**
     * Only the flag is kept and nothing is written to disk; Firebase also throws DatabaseException
     * when this is called after the instance was first used.
     */
    public synchronized void setPersistenceEnabled(boolean enabled) {
        persistenceEnabled = enabled;
    }

    /**
     * Stored without effect or range check, whereas Firebase throws outside 1 MB to 100 MB or
     * after the instance was first used.
     */
    public synchronized void setPersistenceCacheSizeBytes(long cacheSizeInBytes) {
        persistenceCacheSizeBytes = cacheSizeInBytes;
    }

    /**
     * This and goOffline do nothing here; in Firebase they open and close the server connection.
     */
    public void goOnline() {
    }

    public void goOffline() {
    }

    /**
     * Writes never wait here, so nothing is cancelled; Firebase fails the pending ones with
     * WRITE_CANCELED.
     */
    public void purgeOutstandingWrites() {
    }

    String getUrl() {
        return url;
    }

    // ---- the tree -------------------------------------------------------------------------

    static Integer intKey(String key) {
        if (key.isEmpty() || key.length() > 11 || (key.length() > 1 && key.charAt(0) == '0')
                || key.equals("-0") || key.startsWith("-0")) {
            return null;
        }
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Plain value to the stored form: maps and lists become key-ordered TreeMaps, nulls and empty maps are dropped. */
    private static Object toStored(Object plain) {
        if (plain instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) plain;
            if (map.size() == 1 && "timestamp".equals(map.get(".sv"))) {
                // Filled in from this machine's clock at write time, where Firebase sets it on the
                // server.
                return System.currentTimeMillis();
            }
            TreeMap<String, Object> result = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : map.entrySet()) {
                Object v = toStored(e.getValue());
                if (v != null) {
                    result.put(String.valueOf(e.getKey()), v);
                }
            }
            return result.isEmpty() ? null : result;
        }
        if (plain instanceof List) {
            TreeMap<String, Object> result = new TreeMap<>(KEY_ORDER);
            List<?> list = (List<?>) plain;
            for (int i = 0; i < list.size(); i++) {
                Object v = toStored(list.get(i));
                if (v != null) {
                    result.put(String.valueOf(i), v);
                }
            }
            return result.isEmpty() ? null : result;
        }
        return plain;
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private Object put(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = node instanceof TreeMap
                ? new TreeMap<>((TreeMap<String, Object>) node) : new TreeMap<>(KEY_ORDER);
        String key = path.get(index);
        Object child = put(map.get(key), path, index + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    void write(List<String> path, Object value) {
        Map<List<String>, Object> single = new LinkedHashMap<>();
        single.put(path, value);
        write(single);
    }

    /** Writes each path's value at once (copy on write), then tells the listeners. */
    void write(Map<List<String>, Object> values) {
        // No security rules are checked, so no write fails with PERMISSION_DENIED as it can in
        // Firebase.
        synchronized (this) {
            for (Map.Entry<List<String>, Object> e : values.entrySet()) {
                root = put(root, e.getKey(), 0, toStored(CustomClassMapper.convertToPlainJavaTypes(e.getValue())));
            }
            for (Registration registration : new ArrayList<>(registrations)) {
                refresh(registration);
            }
        }
        dispatch();
    }

    // ---- listeners ------------------------------------------------------------------------

    private static final class Registration {
        final Query query;
        final Object listener;
        final boolean once;
        Object last;
        boolean fired;

        Registration(Query query, Object listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }

    void addListener(Query query, Object listener, boolean once) {
        synchronized (this) {
            Registration registration = new Registration(query, listener, once);
            registrations.add(registration);
            refresh(registration);
        }
        dispatch();
    }

    synchronized void removeListener(Query query, Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration r = it.next();
            if (r.listener == listener && r.query.path.equals(query.path)) {
                it.remove();
            }
        }
    }

    private void refresh(Registration r) {
        Object current = r.query.view();
        Object previous = r.last;
        boolean first = !r.fired;
        r.last = current;
        r.fired = true;
        DatabaseReference ref = r.query.getRef();
        if (r.listener instanceof ValueEventListener) {
            if (first || !Objects.equals(previous, current)) {
                ValueEventListener listener = (ValueEventListener) r.listener;
                DataSnapshot snapshot = new DataSnapshot(ref, current);
                if (r.once) {
                    registrations.remove(r);
                }
                events.add(() -> listener.onDataChange(snapshot));
            }
            return;
        }
        // Only added, changed and removed are reported; onChildMoved is never called here, unlike
        // Firebase on a reorder.
        ChildEventListener listener = (ChildEventListener) r.listener;
        Map<?, ?> before = previous instanceof Map ? (Map<?, ?>) previous : Collections.emptyMap();
        Map<?, ?> after = current instanceof Map ? (Map<?, ?>) current : Collections.emptyMap();
        for (Map.Entry<?, ?> e : before.entrySet()) {
            if (!after.containsKey(e.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(ref.child((String) e.getKey()), e.getValue());
                events.add(() -> listener.onChildRemoved(snapshot));
            }
        }
        String previousKey = null;
        for (Map.Entry<?, ?> e : after.entrySet()) {
            String key = (String) e.getKey();
            String previousName = previousKey;
            DataSnapshot snapshot = new DataSnapshot(ref.child(key), e.getValue());
            if (!before.containsKey(key)) {
                events.add(() -> listener.onChildAdded(snapshot, previousName));
            } else if (!Objects.equals(before.get(key), e.getValue())) {
                events.add(() -> listener.onChildChanged(snapshot, previousName));
            }
            previousKey = key;
        }
    }

    /** Runs the queued listener calls on the calling thread; a write from a listener queues behind them. */
    private void dispatch() {
        // Runs synchronously before the write or addListener call returns, whereas Firebase posts
        // events to the main thread.
        while (true) {
            Runnable event;
            synchronized (this) {
                if (dispatching || events.isEmpty()) {
                    return;
                }
                dispatching = true;
                event = events.poll();
            }
            try {
                event.run();
            } finally {
                synchronized (this) {
                    dispatching = false;
                }
            }
        }
    }
}

// Stand-in for Firebase Realtime Database's Query: orderBy/startAt/endAt/equalTo/limit over the in-memory tree, with listeners.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    private static final int BY_KEY = 0;
    private static final int BY_CHILD = 1;
    private static final int BY_VALUE = 2;

    final FirebaseDatabase database;
    final List<String> path;
    private int orderBy = BY_KEY;
    private List<String> orderPath;
    private boolean hasParams;
    private boolean hasStart;
    private Object startValue;
    private String startKey;
    private boolean hasEnd;
    private Object endValue;
    private String endKey;
    private Integer limit;
    private boolean limitFromLast;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(database, path);
        q.orderBy = orderBy;
        q.orderPath = orderPath;
        q.hasStart = hasStart;
        q.startValue = startValue;
        q.startKey = startKey;
        q.hasEnd = hasEnd;
        q.endValue = endValue;
        q.endKey = endKey;
        q.limit = limit;
        q.limitFromLast = limitFromLast;
        q.hasParams = true;
        return q;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    public void keepSynced(boolean keepSynced) {
    }

    public Query orderByKey() {
        Query q = copy();
        q.orderBy = BY_KEY;
        return q;
    }

    public Query orderByPriority() {
        return orderByKey();
    }

    public Query orderByValue() {
        Query q = copy();
        q.orderBy = BY_VALUE;
        return q;
    }

    public Query orderByChild(String path) {
        Query q = copy();
        q.orderBy = BY_CHILD;
        q.orderPath = DatabaseReference.segments(path);
        return q;
    }

    public Query startAt(String value) {
        return start(value, null);
    }

    public Query startAt(double value) {
        return start(value, null);
    }

    public Query startAt(boolean value) {
        return start(value, null);
    }

    public Query startAt(String value, String key) {
        return start(value, key);
    }

    public Query startAt(double value, String key) {
        return start(value, key);
    }

    public Query startAt(boolean value, String key) {
        return start(value, key);
    }

    public Query endAt(String value) {
        return end(value, null);
    }

    public Query endAt(double value) {
        return end(value, null);
    }

    public Query endAt(boolean value) {
        return end(value, null);
    }

    public Query endAt(String value, String key) {
        return end(value, key);
    }

    public Query endAt(double value, String key) {
        return end(value, key);
    }

    public Query endAt(boolean value, String key) {
        return end(value, key);
    }

    public Query equalTo(String value) {
        return start(value, null).end(value, null);
    }

    public Query equalTo(double value) {
        return start(value, null).end(value, null);
    }

    public Query equalTo(boolean value) {
        return start(value, null).end(value, null);
    }

    public Query equalTo(String value, String key) {
        return start(value, key).end(value, key);
    }

    public Query limitToFirst(int limit) {
        Query q = copy();
        q.limit = limit;
        q.limitFromLast = false;
        return q;
    }

    public Query limitToLast(int limit) {
        Query q = copy();
        q.limit = limit;
        q.limitFromLast = true;
        return q;
    }

    private Query start(Object value, String key) {
        Query q = copy();
        q.hasStart = true;
        q.startValue = value;
        q.startKey = key;
        return q;
    }

    private Query end(Object value, String key) {
        Query q = copy();
        q.hasEnd = true;
        q.endValue = value;
        q.endKey = key;
        return q;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addListener(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addListener(this, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.removeListener(this, listener);
    }

    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(getRef(), view()));
    }

    /** What this query sees now: the node itself, or its children ordered, bounded and limited as asked. */
    Object view() {
        Object node = database.read(path);
        if (!hasParams) {
            return node;
        }
        if (!(node instanceof Map)) {
            return null;
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            entries.add(new AbstractMap.SimpleImmutableEntry<>((String) e.getKey(), e.getValue()));
        }
        Comparator<Map.Entry<String, Object>> order = (a, b) -> compare(sortValue(a), a.getKey(), sortValue(b), b.getKey());
        entries.sort(order);
        List<Map.Entry<String, Object>> kept = new ArrayList<>();
        for (Map.Entry<String, Object> e : entries) {
            Object v = sortValue(e);
            if (hasStart && compare(v, e.getKey(), boundValue(startValue), startKey) < 0) {
                continue;
            }
            if (hasEnd && compare(v, e.getKey(), boundValue(endValue), endKey) > 0) {
                continue;
            }
            kept.add(e);
        }
        if (limit != null && kept.size() > limit) {
            kept = limitFromLast ? kept.subList(kept.size() - limit, kept.size()) : kept.subList(0, limit);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : kept) {
            result.put(e.getKey(), e.getValue());
        }
        return result.isEmpty() ? null : result;
    }

    private Object boundValue(Object bound) {
        return orderBy == BY_KEY ? String.valueOf(bound) : bound;
    }

    private Object sortValue(Map.Entry<String, Object> e) {
        if (orderBy == BY_KEY) {
            return e.getKey();
        }
        Object v = e.getValue();
        if (orderBy == BY_CHILD) {
            for (String key : orderPath) {
                v = v instanceof Map ? ((Map<?, ?>) v).get(key) : null;
            }
        }
        return v;
    }

    private int compare(Object v1, String k1, Object v2, String k2) {
        int c = compareValues(v1, v2);
        if (c != 0 || k2 == null || k1 == null) {
            return c;
        }
        return FirebaseDatabase.KEY_ORDER.compare(k1, k2);
    }

    /** Firebase value order: null, false, true, numbers, strings, objects; keys by key order when ordering by key. */
    private int compareValues(Object a, Object b) {
        if (orderBy == BY_KEY && a instanceof String && b instanceof String) {
            return FirebaseDatabase.KEY_ORDER.compare((String) a, (String) b);
        }
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 2 : 1;
        }
        if (v instanceof Number) {
            return 3;
        }
        if (v instanceof String) {
            return 4;
        }
        return 5;
    }
}

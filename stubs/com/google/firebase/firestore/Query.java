// Stand-in for Cloud Firestore's Query: equality filters, ordering and a limit over one collection of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Object[]> equalities = new ArrayList<>();
    private final List<Object[]> orders = new ArrayList<>();
    private long limit = -1;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
    }

    private Query copy() {
        Query q = new Query(firestore, collectionPath);
        q.equalities.addAll(equalities);
        q.orders.addAll(orders);
        q.limit = limit;
        return q;
    }

    public Query whereEqualTo(String field, Object value) {
        Query q = copy();
        q.equalities.add(new Object[] {field, value});
        return q;
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        Query q = copy();
        q.orders.add(new Object[] {field, direction});
        return q;
    }

    public Query limit(long limit) {
        Query q = copy();
        q.limit = limit;
        return q;
    }

    public Task<QuerySnapshot> get() {
        return get(Source.DEFAULT);
    }

    /** Everything lives on this machine, so the cache and the server hold the same documents. */
    public Task<QuerySnapshot> get(Source source) {
        SnapshotMetadata metadata = new SnapshotMetadata(source == Source.CACHE);
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : firestore.readCollection(collectionPath).entrySet()) {
            if (matches(e.getValue())) {
                found.add(new QueryDocumentSnapshot(new DocumentReference(firestore, e.getKey()), e.getValue(), metadata));
            }
        }
        // A document that lacks an ordered field stays in the result and sorts first as null,
        // while Firestore leaves such documents out of an ordered query.
        for (int i = orders.size() - 1; i >= 0; i--) {
            String field = (String) orders.get(i)[0];
            Comparator<QueryDocumentSnapshot> c = (a, b) -> compare(a.get(field), b.get(field));
            found.sort(orders.get(i)[1] == Direction.DESCENDING ? c.reversed() : c);
        }
        // A limit of zero gives an empty result and a negative one means no limit here, where
        // Firestore rejects any limit that is not positive.
        if (limit >= 0 && found.size() > limit) {
            found = new ArrayList<>(found.subList(0, (int) limit));
        }
        return Tasks.forResult(new QuerySnapshot(found, metadata));
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] equality : equalities) {
            Object value = data.get((String) equality[0]);
            Object wanted = equality[1];
            boolean equal = value instanceof Number && wanted instanceof Number
                    ? ((Number) value).doubleValue() == ((Number) wanted).doubleValue()
                    : Objects.equals(value, wanted);
            if (!equal) {
                return false;
            }
        }
        return true;
    }

    /** Firestore's value order: null, booleans, numbers, dates, strings, then the rest. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a instanceof Comparable ? ((Comparable) a).compareTo(b) : 0;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return 1;
        }
        if (v instanceof Number) {
            return 2;
        }
        if (v instanceof Date) {
            return 3;
        }
        return v instanceof String ? 4 : 5;
    }
}

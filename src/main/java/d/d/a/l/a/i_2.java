package d.d.a.l.a;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

/**
 * The app's shared checks and iterable helpers under their short names (Guava shapes).
 */
public final class i_2 {

    private i_2() {
    }

    public static void a(boolean expression, Object errorMessage) {
        Preconditions.checkArgument(expression, errorMessage);
    }

    public static <T> T a(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    public static <T> boolean a(Iterable<T> iterable, Predicate<? super T> predicate) {
        return Iterables.any(iterable, predicate);
    }

    public static <T> ArrayList<T> a(Iterable<? extends T> elements) {
        return Lists.newArrayList(elements);
    }

    public static void b(boolean expression, Object errorMessage) {
        Preconditions.checkArgument(expression, errorMessage);
    }

    public static <T> T b(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    public static <T> T b(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> Iterable<T> b(Iterable<T> unfiltered, Predicate<? super T> predicate) {
        return Iterables.filter(unfiltered, predicate);
    }

    public static <T> T c(Iterable<T> iterable, Predicate<? super T> predicate) {
        return Iterables.find(iterable, predicate);
    }

    public static <V> ListenableFuture<V> d(V value) {
        return Futures.immediateFuture(value);
    }

    public static <T> boolean d(Iterable<T> removeFrom, Predicate<? super T> predicate) {
        return Iterables.removeIf(removeFrom, predicate);
    }

    public static MoreObjects.ToStringHelper i(Object self) {
        return MoreObjects.toStringHelper(self);
    }
}

// Stand-in for androidx.room:room-rxjava2 (RxRoom), which no registry here serves: the one member Room's generated DAOs call.
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

/**
 * What room-compiler's generated code calls for a query that returns an RxJava 2 Single.
 */
public class RxRoom {

    /** A Single that runs the query when subscribed and emits its result. */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}

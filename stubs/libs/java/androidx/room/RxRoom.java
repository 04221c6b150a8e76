/*
 * Stand-in for androidx.room.RxRoom from androidx.room:room-rxjava2, which no registry reachable
 * from this build serves. It holds only what the DAO implementations call: createSingle.
 */
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public class RxRoom {
  /**
   * The callable runs on each subscription, on the subscribing scheduler. Its result is emitted as
   * the success value. Anything it throws, including EmptyResultSetException for an empty result
   * where one row was expected, reaches the subscriber as the error.
   */
  public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
    return Single.fromCallable(callable);
  }
}

/*
 * Stand-in for androidx.room.EmptyResultSetException from androidx.room:room-rxjava2, which no
 * registry reachable from this build serves (room-runtime 2.6.1 does not carry it).
 */
package androidx.room;

/**
 * Thrown by a Single query with a single-row result when the query returns no rows.
 */
public class EmptyResultSetException extends RuntimeException {
  public EmptyResultSetException(String message) {
    super(message);
  }
}

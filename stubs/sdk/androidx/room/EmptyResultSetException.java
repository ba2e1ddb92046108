// Stand-in for androidx.room:room-rxjava2 (EmptyResultSetException), which no registry here serves.
package androidx.room;

/**
 * Thrown into a Single query whose result set is empty.
 */
public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}

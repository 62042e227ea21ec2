package app.lazy;

/**
 * Unchecked, so it propagates without throws clauses; final prevents subclassing.
 */
public final class InternalException extends RuntimeException {

    /**
     * Creates the exception.
     * @param message The exception message.
     */
    public InternalException(String message) {
        super(message);
    }

}

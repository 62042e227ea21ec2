/*
 * A ClassCastException subtype that carries only a message.
 */
package app.lazy;

public class TypeMismatchException extends ClassCastException {

    public TypeMismatchException(String message) {
        super(message);
    }
}

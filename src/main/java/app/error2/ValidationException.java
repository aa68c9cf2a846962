/*
 * Unchecked exception that just passes its message to RuntimeException; it holds no other state.
 */
package app.error2;

public final class ValidationException extends RuntimeException {

    public ValidationException(String message) {
        super(message);
    }
}

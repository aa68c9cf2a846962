/*
 * Unchecked exception whose only state is the message handed to RuntimeException.
 */
package app.error2;

public final class ResourceException extends RuntimeException {

    public ResourceException(String message) {
        super(message);
    }
}

/*
 * Carries a response's outcome as two flags, success and expired, fixed at construction.
 */
package app.request;

public final class ResponseState {
    public final boolean success;
    public final boolean expired;

    public ResponseState(boolean success, boolean expired) {
        this.success = success;
        this.expired = expired;
    }
}

// Stand-in for the label printer SDK com.ralvedex.sdk: thrown by a command the printer language does not have.
package com.ralvedex.sdk.exception;

public class BarFunctionNoSupportException extends Exception {
    public BarFunctionNoSupportException(String message) {
        super(message);
    }
}

// Stand-in for the label printer SDK com.ralvedex.sdk: the result codes of a command.
package com.ralvedex.sdk.barcode.enumeration;

public enum CommandErrorCode {
    CEC_SUCCESS(0), CEC_INVALID_PARAMETER(-1);

    private final int code;

    CommandErrorCode(int code) {
        this.code = code;
    }

    public int getCommandErrorCode() {
        return code;
    }
}

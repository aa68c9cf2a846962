/*
 * Holds five untyped fields and a fixed kind, with one lazily created shared instance.
 * getInstance(true) builds that instance on the first call with kind 1, setting hint to
 * SharedValue.SECONDARY and the other four fields to SharedValue.PRIMARY. getInstance(false) never
 * creates it and returns null until it exists.
 */
package app.util2;

import values.SharedValue;

public final class SessionState {

    public final int kind;

    public static SessionState instance;

    public static SessionState getInstance(boolean create) {
        if (instance == null && create) {
            SessionState state = new SessionState(1);
            SharedValue primary = SharedValue.PRIMARY;
            state.tag = primary;
            state.label = primary;
            state.hint = SharedValue.SECONDARY;
            state.value = primary;
            state.suffix = primary;
            instance = state;
        }
        return instance;
    }

    public Object tag;

    public Object label;

    public Object hint;

    public Object value;

    public Object suffix;

    public SessionState(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public String toString() {
        // Only kind 0 formats the fields, casting each one to String between decoded pieces. The
        // shared instance has kind 1, so it uses Object's default toString.
        switch (kind) {
            case 0:
                return new StringBuilder()
                        .append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .append((String) tag).append('\'')
                        .append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .append((String) label).append('\'')
                        .append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})).append((String) hint)
                        .append('\'').append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                        .append((String) value).append('\'')
                        .append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})).append((String) suffix)
                        .append("'}").toString();
            default:
                return super.toString();
        }
    }
}

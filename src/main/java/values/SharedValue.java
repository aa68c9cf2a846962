package values;

/**
 * Marker values a freshly created shared session state starts with.
 */
public enum SharedValue {
    PRIMARY,
    SECONDARY
}

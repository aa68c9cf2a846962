package E1;

/** How a permission is asked for. */
public enum a_2 {
    REQUEST_PERMISSIONS,
    START_ACTIVITY
}

package E1;

/** How a permission is asked for. */
public enum PermissionChannel {
    REQUEST_PERMISSIONS,
    START_ACTIVITY
}

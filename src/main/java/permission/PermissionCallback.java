package permission;

/** Outcome of a permission request made for a picker or camera step. */
public interface PermissionCallback {
    /** The permissions were refused: ask again or explain. */
    void onRequestPermissions();

    /** The permissions were granted: go on with the step. */
    void onStart();
}

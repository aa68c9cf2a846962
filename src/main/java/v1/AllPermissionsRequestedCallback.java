package v1;

/** Told when every permission group has been asked for. */
public interface AllPermissionsRequestedCallback {
    void onAllRequested();
}

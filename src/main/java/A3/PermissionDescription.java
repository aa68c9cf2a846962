package A3;

/** Explains to the user why permissions are asked for. */
public interface PermissionDescription {
}

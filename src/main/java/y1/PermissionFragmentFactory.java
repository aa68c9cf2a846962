package y1;

/** Makes the fragment that asks for permissions. */
public interface PermissionFragmentFactory {
}

package host;

/** A host screen that shows the messages of the fragments it holds. */
public interface HostAware {
    void showMessage(int id);

    void showMessage(String message);

    void showLongMessage(String message);

    void showMessage(Exception e);
}

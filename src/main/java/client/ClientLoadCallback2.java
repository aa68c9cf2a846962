package client;

/** A node of the print settings: looks up a child by key and gives its text. */
public interface ClientLoadCallback2 {
    ClientLoadCallback2 find(String key);

    String getText();
}

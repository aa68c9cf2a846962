/*
 * Declares a callback that shows loading for a tag and host, and dismisses it by tag.
 */
package net;

public interface ClientLoadCallback2 {
    void showLoading(String tag, String host);

    void dismissLoading(String tag);
}

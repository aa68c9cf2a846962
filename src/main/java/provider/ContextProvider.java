package provider;

/**
 * A screen that shows a loading indicator; the indicator is keyed by tag.
 */
public interface ContextProvider {
    void showLoading(String message, String tag);

    void dismissLoading(String tag);

    void updateLoadingText(String text, String tag);
}

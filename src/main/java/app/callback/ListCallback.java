package app.callback;

import app.loadmore.HeaderedListHelper;

/** The paged loader of a HeaderedListHelper: asked for a page, and told when the helper resets. */
public interface ListCallback {
    /** Load a page into helper; isFirst is true for the first page after a refresh. */
    void onLoad(boolean isFirst, HeaderedListHelper helper);

    /** Called from HeaderedListHelper.reset(), before the first page is asked for again. */
    default void onReset() {
    }
}

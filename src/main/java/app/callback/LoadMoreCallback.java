package app.callback;

import app.loadmore.LoadMoreHelper;

/** Loads a page for a LoadMoreHelper: refresh true for the first page, false for the next one. */
public interface LoadMoreCallback {
    void onLoad(boolean refresh, LoadMoreHelper helper);
}

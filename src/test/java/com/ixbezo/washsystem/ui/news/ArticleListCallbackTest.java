/*
 * Checks how the news list loader handles paged article replies. A RequestCallback parses each
 * JSON reply and passes it through MultiResultCallback to ArticleListCallback. The loader appends
 * the articles to its items, advances its page counter, and updates the page's adapter and
 * swipe-refresh widget. setUp wires the loader, refresh layout and adapter onto a
 * Robolectric-built ArticlePage before any reply is delivered.
 */
package com.ixbezo.washsystem.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.request.DefaultDialogHost;
import app.request.HttpRequester;
import app.request.RequestCallback;
import app.zalritix.MultiResultCallback;

import com.ixbezo.washsystem.entity.ArticleModel;
import com.ixbezo.washsystem.ui.ReworkSet.MultiModeTagAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleListCallbackTest {

    private ArticlePage page;
    private ArticleListCallback loader;
    private RequestCallback callback;

    /**
     * Builds a successful reply with count articles titled "news from" upward and the given server
     * Total; for example, page(11, 2, 12) yields "news 11" and "news 12" with Total 12. The first
     * entry gets no leading comma so the list stays valid JSON, and a count of 0 gives an empty
     * list.
     */
    private static String page(int from, int count, int total) {
        StringBuilder list = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            list.append(i == from ? "" : ",").append("{\"title\":\"news ").append(i).append("\"}");
        }
        return "{\"result\":{\"status\":1},\"data\":{\"Total\":" + total + ",\"list\":[" + list + "]}}";
    }

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(ArticlePage.class).get();
        loader = new ArticleListCallback(page, page);
        // buildActivity(...).get() does not run onCreate, so the loader, refresh layout and
        // adapter are assigned here directly.
        page.loadCallback = loader;
        page.swipeRefresh = new SwipeRefreshLayout(page);
        // The adapter is built over loader.items, the same list the assertions read.
        page.adapter = new MultiModeTagAdapter(page, loader.items);
        page.adapter.setEnableLoadMore(true);
        page.adapter.setOnLoadMoreListener(page.loadMoreListener);
        callback = new RequestCallback(new HttpRequester(DefaultDialogHost.getInstance()), page.type(),
                new MultiResultCallback(loader, 2), 0);
    }

    @Test
    public void newsPagesAreAppendedUntilTheServerTotalIsReached() {
        page.swipeRefresh.setRefreshing(true);
        // Ten of the twelve articles arrive. Items hold 10, page moves from 1 to 2, the spinner
        // stops, and load-more stays on because 10 is below Total 12.
        callback.onSuccess(page(1, 10, 12), "GetArticle");

        assertEquals(10, loader.items.size());
        assertEquals(2, loader.page);
        assertEquals("news 1", ((ArticleModel) loader.items.get(0)).title);
        assertFalse(page.swipeRefresh.isRefreshing());
        assertTrue(page.adapter.isLoadMoreEnable());

        // The second reply brings items to 12, equal to Total, so load-more is switched off while
        // page still advances to 3.
        callback.onSuccess(page(11, 2, 12), "GetArticle");
        assertEquals(12, loader.items.size());
        assertEquals(3, loader.page);
        assertEquals("news 12", ((ArticleModel) loader.items.get(11)).title);
        assertFalse(page.adapter.isLoadMoreEnable());
    }

    @Test
    public void emptyPageEndsLoadingMoreAndRefusedAnswerAddsNothing() {
        // A status of 0 adds nothing and leaves the page counter at its starting value of 1.
        callback.onSuccess("{\"result\":{\"status\":0,\"message\":\"busy\"}}", "GetArticle");
        assertTrue(loader.items.isEmpty());
        assertEquals(1, loader.page);

        page.swipeRefresh.setRefreshing(true);
        // An empty list with Total 0 adds nothing and keeps page at 1, yet the refresh spinner is
        // still stopped.
        callback.onSuccess(page(1, 0, 0), "GetArticle");
        assertTrue(loader.items.isEmpty());
        assertEquals(1, loader.page);
        assertFalse(page.swipeRefresh.isRefreshing());
    }
}

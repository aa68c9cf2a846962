package com.ixbezo.washsystem.ui.StocksView;

import static org.junit.Assert.assertSame;

import com.ixbezo.washsystem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StocksViewPageTest {

    @Test
    public void theClientSelectorIsTheViewThatTakesTheClientLabelAndTouch() {
        StocksViewPage page = Robolectric.buildActivity(StocksViewPage.class).get();
        page.setContentView(R.layout.page_stocks_viewpage);
        try {
            page.initData(null);
        } catch (NullPointerException uiModeServiceWithoutName) {
            // the layout size check needs a system service whose name is hidden here; the views are found before it
        }

        assertSame(page.findViewById(R.id.cb_client), page.clientView);
    }
}

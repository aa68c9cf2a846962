/*
 * Checks that OrderPricePage can load more pages again after a new search. The data holder first
 * handles a result flagged true, the last page in the test's terms. reset then starts a new
 * search, and a result flagged false is handled. Load-more must then be enabled on the adapter
 * built over the holder's items.
 */
package com.ixbezo.washsystem.ui;

import static org.junit.Assert.assertTrue;

import com.ixbezo.washsystem.entity.sample.OrderPriceItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderPricePageTest {

    @Test
    public void aNewSearchAfterReachingTheLastPageCanLoadMorePagesAgain() {
        OrderPricePage page = Robolectric.buildActivity(OrderPricePage.class).get();
        page.dataHolder = page.createDataHolder();
        page.adapter = page.createAdapter(page.dataHolder.items);

        page.dataHolder.items.add(new OrderPriceItem());
        page.dataHolder.onResultHandled(page.dataHolder, true);
        page.dataHolder.reset();
        page.dataHolder.items.add(new OrderPriceItem());
        page.dataHolder.onResultHandled(page.dataHolder, false);

        assertTrue(page.adapter.isLoadMoreEnable());
    }
}

/*
 * Checks that ValueCallback2, given one page result with status 1 and two orders, puts each order
 * into the list helper's items once. The fragment is never attached; it only supplies the adapter
 * and the refresh listener. ListRows places the adapter in a RecyclerView inside a started
 * activity.
 */
package app.zalritix;

import static org.junit.Assert.assertEquals;

import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.adapter.MakeOrderListAdapter;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderFragment;
import com.ixbezo.washsystem.ui.MakeOrder.OrderRefreshListener;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.loadmore.MultiItemListHelper;

@RunWith(RobolectricTestRunner.class)
public class ValueCallback2Test {

    @Test
    public void aPageOfOrdersShowsEachOrderOnce() {
        MakeOrderFragment fragment = new MakeOrderFragment();
        fragment.orderAdapter = new MakeOrderListAdapter();
        OrderRefreshListener listener = new OrderRefreshListener(fragment);
        // The first argument is null, and the adapter sits in a vertical list that shows no rows
        // yet.
        MultiItemListHelper helper = new MultiItemListHelper<>(null, listener, fragment.orderAdapter, ListRows.listOf(fragment.orderAdapter));
        // Starting from an empty list means the count below counts only what the callback adds.
        helper.items = new ArrayList();
        BaseObjectDataResult page = new BaseObjectDataResult();
        page.result = new ResultEntity();
        page.result.status = 1;
        ArrayList<MakeOrderModel> orders = new ArrayList<>();
        orders.add(new MakeOrderModel());
        orders.add(new MakeOrderModel());
        page.data = orders;

        // A single page with two orders must give exactly two items, so a repeated order would
        // push the size above 2.
        new ValueCallback2(1, listener, helper).onResults(Collections.singletonList(page));

        assertEquals(2, helper.items.size());
    }
}

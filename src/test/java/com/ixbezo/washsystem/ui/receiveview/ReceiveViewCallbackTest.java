/*
 * Checks the received-goods ranking. ReceiveViewCallback stores the reply's monthly quantity and
 * amount lists in qtys and amts, then fills three item lists, one per month, from whichever of the
 * two the checkboxes select. Each month's clients are sorted largest first, and each item gets a
 * colour from PercentCalculator according to its place. setUp builds an unattached fragment with
 * the calculator, checkboxes and three adapters over the item lists, since the callback writes to
 * all of them.
 */
package com.ixbezo.washsystem.ui.receiveview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ReceiveViewAmtItem;
import com.ixbezo.washsystem.entity.ReceiveViewData;
import com.ixbezo.washsystem.entity.ReceiveViewQtyItem;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.receiveview.adapter.ReceiveViewAdapter;
import com.ixbezo.washsystem.ui.receiveview.view.utils.PercentCalculator;
import com.quatatia.view.UnClickCheckBox;

import app.json.GsonHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiveViewCallbackTest {

    /**
     * Three months of quantity and amount data, with the first month listed first. The first
     * month's quantities 5, 40 and 15 rank B, C, A. The third month has one client with an empty
     * quantity.
     */
    private static final String JSON = "{\"data\":{"
            + "\"qty\":["
            + "{\"date\":\"2026-11\",\"total\":\"60\",\"list\":[{\"cName\":\"A\",\"qty\":\"5\"},{\"cName\":\"B\",\"qty\":\"40\"},{\"cName\":\"C\",\"qty\":\"15\"}]},"
            + "{\"date\":\"2026-10\",\"total\":\"1\",\"list\":[{\"cName\":\"D\",\"qty\":\"1\"}]},"
            + "{\"date\":\"2026-09\",\"total\":\"2\",\"list\":[{\"cName\":\"E\",\"qty\":\"\"},{\"cName\":\"F\",\"qty\":\"2\"}]}],"
            + "\"amt\":["
            + "{\"date\":\"2026-11\",\"total\":\"300.5\",\"list\":[{\"cName\":\"A\",\"amt\":\"100.5\"},{\"cName\":\"B\",\"amt\":\"200\"}]},"
            + "{\"date\":\"2026-10\",\"total\":\"3\",\"list\":[{\"cName\":\"D\",\"amt\":\"3\"}]},"
            + "{\"date\":\"2026-09\",\"total\":\"4\",\"list\":[{\"cName\":\"F\",\"amt\":\"4\"}]}]}}";

    private ReceiveViewFragment fragment;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        fragment = new ReceiveViewFragment();
        // The calculator gets 30 colour places from red to blue, the same values the last test
        // uses.
        fragment.calculator = new PercentCalculator(30, Color.RED, Color.BLUE);
        fragment.firstCheckBox = new UnClickCheckBox(context);
        fragment.secondCheckBox = new UnClickCheckBox(context);
        fragment.firstAdapter = new ReceiveViewAdapter(R.layout.list_item_receivement_view, fragment.firstItems);
        fragment.secondAdapter = new ReceiveViewAdapter(R.layout.list_item_receivement_view, fragment.secondItems);
        fragment.thirdAdapter = new ReceiveViewAdapter(R.layout.list_item_receivement_view, fragment.thirdItems);
    }

    @SuppressWarnings("unchecked")
    private static ReceiveViewData parse(String json) {
        return ((BaseObjectDataResult<ReceiveViewData>) GsonHolder.fromJson(json, new ReceiveViewTypeToken().getType())).data;
    }

    @Test
    public void receivedRankingListsClientsByQuantityThenByAmountLargestFirst() {
        // Starts in quantity mode, with neither checkbox checked, so firstItems is filled from the
        // first quantity month.
        new ReceiveViewCallback(fragment).onSuccess(parse(JSON));

        // Quantity view: each month's clients from most to fewest pieces, the first in the start color.
        assertEquals(3, fragment.firstItems.size());
        ReceiveViewQtyItem top = (ReceiveViewQtyItem) fragment.firstItems.get(0);
        assertEquals("B", top.cName);
        assertEquals("C", ((ReceiveViewQtyItem) fragment.firstItems.get(1)).cName);
        assertEquals("A", ((ReceiveViewQtyItem) fragment.firstItems.get(2)).cName);
        // The leader gets the start colour. The client at place 2 of 3 gets the colour at fraction
        // 2/3 between red and blue.
        assertEquals(Color.RED, top.percent);
        assertEquals(PercentCalculator.getCurrentColor(2 / 3f, Color.RED, Color.BLUE),
                ((ReceiveViewQtyItem) fragment.firstItems.get(2)).percent);
        // An empty quantity counts as 0 and ranks last.
        assertEquals("F", ((ReceiveViewQtyItem) fragment.thirdItems.get(0)).cName);
        // In quantity mode, the first adapter's selected item is the first quantity month itself.
        assertSame(fragment.qtys.get(0), fragment.firstAdapter.selectedItem);

        // Amount view.
        fragment.secondCheckBox.setChecked(true);
        // Checking the second box and refreshing switches the lists to amounts. Since 200 is more
        // than 100.5, B leads A, and the second adapter now holds the second amount month.
        ReceiveViewFragment.refreshLists(fragment, true);
        assertEquals("B", ((ReceiveViewAmtItem) fragment.firstItems.get(0)).cName);
        assertEquals("A", ((ReceiveViewAmtItem) fragment.firstItems.get(1)).cName);
        assertSame(fragment.amts.get(1), fragment.secondAdapter.selectedItem);

        // A refused answer empties the screen.
        new ReceiveViewCallback(fragment).onComplete();
        assertEquals(0, fragment.amts.size());
        assertEquals(0, fragment.firstItems.size());
    }

    @Test
    public void fewerThanThreeMonthsShowNothing() {
        // Both lists have only two months. They are stored, but no items are filled, because the
        // lists are filled only when a third month is present.
        String twoMonths = "{\"data\":{\"qty\":[{\"date\":\"a\",\"list\":[{\"cName\":\"A\",\"qty\":\"1\"}]},"
                + "{\"date\":\"b\",\"list\":[]}],\"amt\":[{\"date\":\"a\",\"list\":[]},{\"date\":\"b\",\"list\":[]}]}}";
        new ReceiveViewCallback(fragment).onSuccess(parse(twoMonths));
        assertEquals(2, fragment.qtys.size());
        assertEquals(0, fragment.firstItems.size());
    }

    @Test
    public void colorStepsStopAtTheThirtiethPlace() {
        PercentCalculator calculator = new PercentCalculator(30, Color.RED, Color.BLUE);
        int last = PercentCalculator.getCurrentColor(29 / 30f, Color.RED, Color.BLUE);
        // Place 45 of 50 does not get the colour at 45/50. It is held at 29/30, the last of the 30
        // places.
        assertEquals(last, calculator.getPercent(0, 45, 50));
    }
}

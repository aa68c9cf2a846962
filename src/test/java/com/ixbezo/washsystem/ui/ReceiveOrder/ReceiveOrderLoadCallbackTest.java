/*
 * Covers three parts of the receive-order screens. ReceiveOrderLoadCallback flattens a parsed
 * response into a client row followed by that client's task rows. MultiTypeDataCallback and
 * ValueCallback2 keep an employee row's total in its count label. ReceiveOrderImplPage's submit
 * button is tried without a category. In the first test, the helper's items list is also the
 * adapter's data, so what the callback writes is what the rows bind.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.Emp;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderDetailModel;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel2;
import com.ixbezo.washsystem.entity.ReceiptOrderDataNew;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.ReceiveOrder.adapter.ReceiveOrderNewAdapter;

import app.json.GsonHolder;
import app.loadmore.ReceiveOrderListHelper;
import app.zalritix.ValueCallback2;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiveOrderLoadCallbackTest {

    /**
     * There are two clients: Acme with tasks B1 and B2, and Bolt with task B3. td and tq appear at
     * the top level and for each client, and only B1 has pFlag 1.
     */
    private static final String JSON = "{\"data\":{\"td\":3,\"tq\":150,\"list\":["
            + "{\"clientName\":\"Acme\",\"td\":2,\"tq\":100,\"taskList\":["
            + "{\"id\":1,\"cNo\":\"B1\",\"sName\":\"S1\",\"tq\":60,\"pFlag\":1},"
            + "{\"id\":2,\"cNo\":\"B2\",\"sName\":\"S2\",\"tq\":40,\"pFlag\":0}]},"
            + "{\"clientName\":\"Bolt\",\"td\":1,\"tq\":50,\"taskList\":[{\"id\":3,\"cNo\":\"B3\",\"tq\":50}]}]}}";

    @Test
    public void receivedOrdersAreListedUnderTheirClientWithTheChosenStatus() {
        Context context = RuntimeEnvironment.getApplication();
        ReceiveOrderFragment fragment = new ReceiveOrderFragment();
        fragment.orderStatus = 1;
        fragment.adapter = new ReceiveOrderNewAdapter();
        fragment.adapter.fragment = fragment;
        FrameLayout header = new FrameLayout(context);
        fragment.adapter.initHeaderPart(header);
        // The helper takes the header, a presenter on the fragment, the adapter and a bare
        // RecyclerView.
        ReceiveOrderListHelper<MakeOrderModel2> helper = new ReceiveOrderListHelper<>(
                header, new ReceiveOrderPresenter(fragment), fragment.adapter, new RecyclerView(context));
        helper.items = new ArrayList<>();
        fragment.adapter.setNewData(helper.items);

        BaseObjectDataResult<ReceiptOrderDataNew<MakeOrderModel2>> result = GsonHolder.getGson().fromJson(JSON,
                new TypeToken<BaseObjectDataResult<ReceiptOrderDataNew<MakeOrderModel2>>>() {}.getType());
        // Only result.data is handed over, the same way a finished list request would deliver it.
        new ReceiveOrderLoadCallback(new ReceiveOrderPresenter(fragment), helper).onSuccess(result.data);

        // Each flattened row reports its item type. 3 marks a client row and 2 a task row, so the
        // order Acme, B1, B2, Bolt, B3 reads [3, 2, 2, 3, 2].
        int[] types = new int[helper.items.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = helper.items.get(i).getItemType();
        }
        assertEquals("[3, 2, 2, 3, 2]", java.util.Arrays.toString(types));
        assertEquals("Acme", helper.items.get(0).getColumn1());
        // Column 3 of Acme's row is its tq of 100 as text.
        assertEquals("100", helper.items.get(0).getColumn3());
        // The last row, B3, carries the fragment's orderStatus of 1.
        assertEquals(1, ((MakeOrderModel2) helper.items.get(4)).status);
        assertEquals(View.VISIBLE, header.getVisibility());

        // Orders lowered on the same day carry the status mark.
        assertEquals(View.VISIBLE, bind(fragment.adapter, context, 1).getView(R.id.img_status).getVisibility());
        assertEquals(View.INVISIBLE, bind(fragment.adapter, context, 2).getView(R.id.img_status).getVisibility());
    }

    @Test
    public void clearingOneQuantityOfAnEmployeeRowLeavesTheOtherAsTheTotal() {
        Emp emp = new Emp();
        emp.NormalQty = 5;
        TextView count = new TextView(RuntimeEnvironment.getApplication());
        // The callback with 1 handles the rework quantity. onChanged(3) is added to NormalQty 5,
        // so the label reads 8.
        MultiTypeDataCallback callback = new MultiTypeDataCallback(1, emp, count);
        callback.onChanged(3);
        assertEquals("8", count.getText().toString());

        // Clearing sets ReworkQty to 0, and the label falls back to NormalQty alone, which is 5.
        callback.onCleared();

        assertEquals(0, emp.ReworkQty);
        assertEquals("5", count.getText().toString());

        // the row's normal quantity is handled by its twin callback, as EmpListAdapter2 wires them
        callback.onChanged(3);
        new ValueCallback2(emp, count, 2).onCleared();
        assertEquals("3", count.getText().toString());
    }

    @Test
    public void submittingWithoutACategoryAsksForOneInsteadOfCrashing() {
        // The page is built without create, so the fields onClick reads are set by hand. inputItem
        // has no category.
        ReceiveOrderImplPage page = Robolectric.buildActivity(ReceiveOrderImplPage.class).get();
        page.btnSubmit = new Button(page);
        page.btnSubmit.setId(R.id.btnSubmit);
        page.noteEdit = new EditText(page);
        page.inputItem = new DriverInputItem();
        page.orderDetail = new MakeOrderDetailModel();

        page.onClick(page.btnSubmit);

        // The button stays enabled, so the submit stopped at the missing category.
        assertTrue(page.btnSubmit.isEnabled());
    }

    /**
     * Binds a new holder at an adapter position, with a throwaway FrameLayout as its parent.
     */
    private static BaseViewHolder bind(ReceiveOrderNewAdapter adapter, Context context, int position) {
        return (BaseViewHolder) ListRows.bind(adapter, new FrameLayout(context), position);
    }
}

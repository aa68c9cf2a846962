/*
 * Binds one driver receipt row through RcvToSendAdapter and types into its fields. It checks that
 * code and quantity go into the DriverInputItem, and that weight per piece gives the row weight
 * rounded up and writes it into the weight field. It also checks that a weight typed by hand, or a
 * cleared one, overrides it.
 */
package com.ixbezo.washsystem.ui.driverinput.adapter;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.UserEntity;

import app.util3.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RcvToSendAdapterTest {

    @After
    public void tearDown() {
        // UserSession.currentUser is static, so it is cleared after each test to keep later tests
        // from seeing this user.
        UserSession.currentUser = null;
    }

    @Test
    public void typedRowOfAReceiptFillsCodeQuantityAndWeightsOfItsItem() {
        UserEntity user = new UserEntity();
        user.ModifyFlag = 1;
        // A current user with ModifyFlag 1 is in place before the row is bound.
        UserSession.currentUser = user;

        DriverInputItem item = new DriverInputItem();
        List<DriverInputItem> items = new ArrayList<>();
        items.add(item);
        RcvToSendAdapter adapter = new RcvToSendAdapter(R.layout.receipt_input_item, items);
        adapter.handler = new Handler(Looper.getMainLooper());
        BaseViewHolder holder = ListRows.bind(adapter, new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        ((EditText) holder.getView(R.id.et_db_code)).setText("K-88");
        ((EditText) holder.getView(R.id.et_db_quantity)).setText("4");
        assertEquals("K-88", item.getCraftCode());
        assertEquals(4, item.getQuantity());

        // Weight per piece gives the row's weight, rounded up, shown in the weight field.
        EditText weight = holder.getView(R.id.et_db_weight);
        ((EditText) holder.getView(R.id.et_db_wgtper)).setText("1.3");
        assertEquals(1.3, item.WgtPer, 0.0);
        // Worked example: 1.3 per piece times 4 pieces is 5.2, rounded up to 6.
        assertEquals(6, item.weight);
        assertEquals("6", weight.getText().toString());

        // A weight typed by hand replaces it; clearing the field sets it back to 0.
        weight.setText("9");
        assertEquals(9, item.weight);
        weight.setText("");
        assertEquals(0, item.weight);
        // Changing the weight leaves the item's other fields as they were.
        assertEquals("K-88", item.getCraftCode());
    }
}

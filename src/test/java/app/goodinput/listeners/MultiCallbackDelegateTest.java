/*
 * Checks that calling MultiCallbackDelegate.setQuantity with an empty string clears the item's
 * UnitPrice and shows "0" as the amount; the adapter is built with an empty list.
 */
package app.goodinput.listeners;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.ui.goodInput.adapter.GoodInputAdapter;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackDelegateTest {

    @Test
    public void clearingThePriceClearsTheItemsPriceAndItsAmount() {
        ChemicalInputItem item = new ChemicalInputItem();
        item.UnitPrice = "5";
        item.Quantity = "2";
        TextView amount = new TextView(RuntimeEnvironment.getApplication());
        GoodInputAdapter adapter = new GoodInputAdapter(0, new ArrayList<>());

        // Before the call the item holds 5 × 2 = 10. The asserts expect an emptied price and a
        // shown amount of "0", not an empty text.
        new MultiCallbackDelegate(adapter, item, amount).setQuantity("");

        assertEquals("", item.UnitPrice);
        assertEquals("0", amount.getText().toString());
    }
}

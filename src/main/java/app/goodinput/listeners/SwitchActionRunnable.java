/*
 * Runs one of several UI actions chosen by the branch given at construction, casting the target to
 * the type that branch expects.
 */
package app.goodinput.listeners;

import android.widget.EditText;

import com.cy.tablayoutniubility.CyFragStatePageAdapterVp2;
import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.ui.PlaceOrder.ItemSelectAdapter;
import com.ixbezo.washsystem.ui.ReceiveOrder.MultiTypeDataCallback;

public final class SwitchActionRunnable
implements Runnable {
    public final int branch;
    public final Object target;

    public SwitchActionRunnable(Object object, int n) {
        this.branch = n;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.branch) {
            // Any branch other than 0 to 3 writes the chemical item's description into the host
            // EditText; branch 3 does the same for a driver item.
            default: {
                MultiTypeDataCallback multiTypeDataCallback = (MultiTypeDataCallback)this.target;
                ((EditText)multiTypeDataCallback.host).setText(((ChemicalInputItem)multiTypeDataCallback.payload).getDesc());
                return;
            }
            case 3: {
                MultiTypeDataCallback multiTypeDataCallback = (MultiTypeDataCallback)this.target;
                ((EditText)multiTypeDataCallback.host).setText(((DriverInputItem)multiTypeDataCallback.payload).getDesc());
                return;
            }
            case 2: {
                ((ItemSelectAdapter)this.target).notifyDataSetChanged();
                return;
            }
            case 1: {
                CyFragStatePageAdapterVp2 cyFragStatePageAdapterVp2 = (CyFragStatePageAdapterVp2)this.target;
                // Branch 1 clears the adapter's g flag before asking it to collect fragments.
                cyFragStatePageAdapterVp2.g = false;
                cyFragStatePageAdapterVp2.gcFragments();
                return;
            }
            // Branch 0 leaves the switch and reaches the code below; every other branch returns
            // first.
            case 0: 
        }
        EditText editText = ((DebounceFocusCallback)this.target).editText;
        // The caret goes to the trimmed text's length, so "12 " puts it at 2, before the trailing
        // space.
        editText.setSelection(editText.getText().toString().trim().length());
    }
}

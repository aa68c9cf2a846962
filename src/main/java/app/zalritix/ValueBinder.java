/*
 * Binds an input value to an entity and a display view, chosen by kind. Kind 0 stores a
 * weight-per-unit on a DriverInputItem, derives its integer weight and shows that weight in an
 * EditText. Other kinds store a unit price on a ChangeColorInputItem and show quantity times price
 * in a TextView. It also acts as a result callback for an IncomeDeptPage reached through a
 * CallbackAdapter view, and it can add the entity's incomeGuid to a map.
 */
package app.zalritix;

import android.widget.EditText;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.ChangeColorInputItem;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;
import com.ixbezo.washsystem.ui.ResultCallback;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.ui.base.BaseNumberInputAdapter;
import com.ixbezo.washsystem.ui.incomedept.IncomeDeptPage;
import app.crypto.CipherUtil;
import listitem.ListItemText;
import app.error.ViewHelper;
import util.task.CallbackAdapter;

import java.util.HashMap;

public final class ValueBinder implements QuantityListener, ResultCallback {
    public final int kind;


    public final Object binding;
    public final Object view;
    /**
     * Set only by the BaseNumberInputAdapter constructor, which also stores the adapter as view.
     */
    public BaseNumberInputAdapter adapter;

    public ValueBinder(BaseSeletable binding, TextView view,int i) {
        this.kind = i;
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void onMapLoaded(HashMap customerNameMap) {
        // Stores incomeGuid under the decoded key; binding must be an IncomeDeptEntity.
        customerNameMap.put(CipherUtil.decodeXorUtf8(new byte[]{}), ((IncomeDeptEntity) binding).incomeGuid);
    }

    @Override
    public void onChanged(Object t) {
        switch (kind){
            case 0:
                final Double price = (Double) t;
                ((DriverInputItem)binding).WgtPer = price;
                // Weight rounds up: 2.3 per unit times 3 items is 6.9, which is stored and shown
                // as 7. A zero result leaves the field empty rather than showing 0.
                final int i = (int) Math.ceil(price * ((DriverInputItem)binding).getQuantity());
                ((DriverInputItem)binding).weight = i;
                ((EditText)view).setText((i != 0) ? ViewHelper.appendIntAndString(new StringBuilder(), "", i) : "");

                break;
            default:
                final Double unitPrice = (Double) t;
                ((ChangeColorInputItem)binding).setUnitPrice(unitPrice);
                // The total is quantity times the stored unit price read back through
                // getUnitPrice, formatted with the decoded pattern; for example, 4 times 2.5 gives
                // 10.0, and a zero total clears the text.
                final double totalPrice = ((((ChangeColorInputItem)binding).getQuantity()) * ((ChangeColorInputItem)binding).getUnitPrice());
                ((TextView)view).setText((totalPrice != 0) ? String.format(CipherUtil.decodeXorUtf8(new byte[]{}), Double.valueOf(totalPrice)) : "");
            break;
        }
    }

    @Override
    public void onResultReceived(BaseResult result) {
        CallbackAdapter adapter = (CallbackAdapter) view;
        ((IncomeDeptPage) adapter.target).showMessage(result.result.message);
        // The message is always shown, and only a successful result clicks the page's view found
        // by that resource id.
        if (result.result.isSuccess()) {
            ((IncomeDeptPage) adapter.target).findViewById(2131362104).performClick();
        }
    }

    @Override
    public void onCleared() {
        switch (kind){
            case 0:
                ((DriverInputItem)binding).WgtPer = 0.0;
                // Clearing uses the same formula with 0.0, so weight becomes 0 and the EditText is
                // emptied.
                final int i = (int) Math.ceil(0.0 * ((DriverInputItem)binding).getQuantity());
                ((DriverInputItem)binding).weight = i;
                ((EditText)view).setText((i != 0) ? ViewHelper.appendIntAndString(new StringBuilder(), "", i) : "");
                break;
            // For other kinds the unit price is zeroed and the total text is cleared directly,
            // without recomputing it.
            default:
                ((ChangeColorInputItem)binding).setUnitPrice(0.0);
                ((TextView)view).setText("");
        }
    }

    public ValueBinder(Object view, ListItemText binding, int i) {
        this.kind = i;
        this.view = view;
        this.binding = binding;
    }

    public ValueBinder(BaseNumberInputAdapter adapter, GxBean binding, int i) {
        this.kind = i;
        this.adapter = adapter;
        this.view = adapter;
        this.binding = binding;
    }
}

/*
 * Click handler bound to one order row: it asks the adapter's fragment to show that order's
 * pictures. It does nothing when the adapter currently has no fragment.
 */
package ui.order;

import android.view.View;

import com.ixbezo.washsystem.ui.ReceiveOrder.ReceiveOrderFragment;
import com.ixbezo.washsystem.ui.ReceiveOrder.adapter.ReceiveOrderNewAdapter;

import model.ReceiveOrderItem;

public final class ReceiveOrderClickListener implements View.OnClickListener {
    public final ReceiveOrderItem item;
    public final ReceiveOrderNewAdapter adapter;
    public ReceiveOrderClickListener(ReceiveOrderNewAdapter adapter, ReceiveOrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        ReceiveOrderFragment fragment = adapter.fragment;
        if(fragment!=null){
            fragment.showOrderPics(item);
        }
    }
}

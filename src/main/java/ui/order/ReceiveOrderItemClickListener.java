/*
 * Handles a click on an order row. When the fragment's orderStatus is 0 it shows a confirmation
 * dialog whose message includes the order's cNo and sName, with cancel and receive actions.
 * Otherwise it shows an action sheet with cancel-receive, order detail and a plain cancel option.
 * Clicks are ignored when the adapter has no fragment or the fragment is a
 * ReceiveOrderChildFragment.
 */
package ui.order;

import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel2;
import com.ixbezo.washsystem.ui.ReceiveOrder.CancelDialogListener;
import com.ixbezo.washsystem.ui.ReceiveOrder.CancelOrderClickListener;
import com.ixbezo.washsystem.ui.ReceiveOrder.ConfirmReceiveDialogListener;
import com.ixbezo.washsystem.ui.ReceiveOrder.OpenOrderDetailClickListener;
import com.ixbezo.washsystem.ui.ReceiveOrder.ReceiveOrderFragment;
import com.ixbezo.washsystem.ui.ReceiveOrder.adapter.ReceiveOrderNewAdapter;
import com.ixbezo.washsystem.view.ActionSheetDialog;

import app.crypto.CipherUtil;
import dialog.ActionDialog;
import model.ReceiveOrderItem;
import receive.ReceiveOrderChildFragment;
import app.util3.ThemeValues;
import theme.ThemeHelper;

public final class ReceiveOrderItemClickListener implements View.OnClickListener {
    public final ReceiveOrderItem item;
    public final ReceiveOrderNewAdapter adapter;
    public ReceiveOrderItemClickListener(ReceiveOrderNewAdapter adapter, ReceiveOrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        ReceiveOrderFragment fragment = adapter.fragment;
        if(fragment!=null && !(fragment instanceof ReceiveOrderChildFragment)){
            // The item must be a MakeOrderModel2; any other ReceiveOrderItem throws
            // ClassCastException here.
            MakeOrderModel2 order = (MakeOrderModel2) item;
            if(fragment.orderStatus == 0){
                ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(fragment.hostActivity);
                builder.setTitle(builder.context.getResources().getString(R.string.title_action_dialog_default));
                StringBuilder sb = new StringBuilder().append(fragment.getString(R.string.confirm_order_receive)).append(order.cNo)
                        .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(order.sName);
                builder.message = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, sb);

                builder.skinManager = ThemeHelper.getSkinManager(fragment.hostActivity);
                // Action ids 1 and 2 tag the cancel and receive buttons; only the receive action
                // gets the fragment and order through ConfirmReceiveDialogListener.
                builder.addAction(R.string.select_dialog_common_cancel,1,new CancelDialogListener());
                builder.addAction(R.string.order_receive,2,new ConfirmReceiveDialogListener(fragment,order));
                builder.create().show();
            }else{
                ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder();
                builder.addOption(fragment.getString(R.string.order_cancel_receive), new CancelOrderClickListener(fragment,order));
                builder.addOption(fragment.getString(R.string.search_order_detail),new OpenOrderDetailClickListener(fragment,order));
                // The third option carries no listener.
                builder.addOption(fragment.getString(R.string.select_dialog_common_cancel),null);
                builder.build();
                ActionSheetDialog dialog = builder.build();
                // The sheet's text colour comes from the static ThemeValues.textColor, so it
                // follows whatever value that shared field holds at click time.
                dialog.textColor = ThemeValues.textColor;
                dialog.showSafely(fragment.getFragmentManager());
            }
        }
    }
}

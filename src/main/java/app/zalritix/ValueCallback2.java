/*
 * Multi-role callback whose owner and payload mean different things per interface method. For
 * permission callbacks, owner is a picture-selector fragment and payload a permission array. For
 * value changes, kind 0 edits a DriverInputItem's description from an EditText, and other kinds
 * edit an Emp's normal quantity shown in a TextView. For list results, owner is an
 * OrderRefreshListener and payload a MultiItemListHelper. All three fields are final and set once
 * by a constructor.
 */
package app.zalritix;

import android.widget.EditText;
import android.widget.TextView;

import app.crypto.CipherUtil;
import app.dialog.ResultCallback;
import app.loadmore.MultiItemListHelper;
import app.util2.StringUtils;

import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.Emp;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.luck.picture.lib.PictureSelectorSystemFragment;
import com.luck.picture.lib.config.PermissionEvent;
import permission.PermissionCallback;

public final class ValueCallback2 implements QuantityListener, ResultCallback, PermissionCallback {

    public final Object owner;
    public final Object payload;
    /**
     * Read only by onChanged and onCleared: 0 picks the description handling, any other value the
     * Emp quantity handling.
     */
    public final int kind;

    @Override
    public void onRequestPermissions() {
        ((PictureSelectorSystemFragment) owner).handlePermissionDenied(((String[]) payload));
    }

    /**
     * Asks the fragment to apply the system-source permission event for the same permission array.
     */
    @Override
    public void onStart() {
        ((PictureSelectorSystemFragment) owner).onApplyPermissionsEvent(PermissionEvent.EVENT_SYSTEM_SOURCE_DATA, (String[]) payload);
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                String text = (String) value;
                var item = (DriverInputItem) payload;

                String desc;
                // Text containing the string that CipherUtil.decodeXorUtf8 returns here has every
                // occurrence removed before storing. A SwitchRunnable in mode 0 then writes the
                // stored description back into the EditText 300 ms later.
                if (text.contains(CipherUtil.decodeXorUtf8(new byte[0]))) {
                    desc = text.replace(CipherUtil.decodeXorUtf8(new byte[0]), "");
                    item.setDesc((desc));
                    SwitchRunnable switchRunnable = new SwitchRunnable(this, 0);
                    ((EditText) owner).postDelayed(switchRunnable, 300L);
                } else {
                    desc = text;
                    item.setDesc(desc);
                }
                break;
            }
            default: {
                // value must be an Integer. The TextView shows normal plus rework quantity, blank
                // when the sum is 0, so NormalQty 3 and ReworkQty 2 show 5.
                int quantity = (int) value;
                int total = 0;
                var item = (Emp) payload;
                item.NormalQty = quantity;
                total = item.NormalQty + item.ReworkQty;
                String totalStr = total != 0 ? String.valueOf(total) : "";
                ((TextView) owner).setText(totalStr);
            }
        }
    }

    /**
     * For Emp payloads clearing zeroes only NormalQty, so the TextView falls back to ReworkQty
     * alone, for example 4, or blank when that is 0.
     */
    @Override
    public void onCleared() {
        switch (kind) {
            case 0: {
                var item = (DriverInputItem) payload;
                item.setDesc("");
                break;
            }
            default: {
                var item = (Emp) payload;
                item.NormalQty = 0;
                ((TextView) owner).setText(item.ReworkQty != 0 ? String.valueOf(item.ReworkQty) : "");
            }
        }
    }

    @Override
    public void onProgress(int percent) {

    }

    /**
     * A result adds orders only when it is non-null, successful and has non-empty data. Each
     * MakeOrderModel takes the fragment's segmentIndex as status and goes to addItem, then the
     * whole data list joins pendingItems. Loading is dismissed and the adapter refreshed
     * afterwards, even when no result contributed.
     */
    @Override
    public void onResults(List results) {
        Iterator iterator = results.iterator();

        while (iterator.hasNext()) {
            BaseObjectDataResult item = (BaseObjectDataResult) iterator.next();
            if (item != null && item.result != null && item.result.isSuccess() && !StringUtils.isListEmpty((List) item.data)) {
                for (Iterator it2 = ((ArrayList) item.data).iterator(); it2.hasNext(); ) {
                    MakeOrderModel model = (MakeOrderModel) it2.next();
                    model.status = ((com.ixbezo.washsystem.ui.MakeOrder.OrderRefreshListener) owner).fragment.segmentIndex;
                    ((MultiItemListHelper) payload).addItem(model);
                }
                ((MultiItemListHelper) payload).pendingItems.addAll((List) item.data);

            }
        }

        ((com.ixbezo.washsystem.ui.MakeOrder.OrderRefreshListener) owner).fragment.dismissLoading(CipherUtil.decodeXorUtf8(new byte[0]));
        ((com.ixbezo.washsystem.ui.MakeOrder.OrderRefreshListener) owner).fragment.orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable throwable) {
        var result = (com.ixbezo.washsystem.ui.MakeOrder.OrderRefreshListener) owner;
        result.fragment.dismissLoading(CipherUtil.decodeXorUtf8(new byte[0]));
        result.fragment.showMessage(throwable != null ? throwable.getMessage() : CipherUtil.decodeXorUtf8(new byte[0]));
    }

    /**
     * The item becomes payload; onChanged and onCleared later cast it to DriverInputItem or Emp
     * according to kind.
     */
    public ValueCallback2( BaseSeletable item,TextView textView,  int mode){
        kind = mode;
        payload = item;
        owner = textView;
    }

    public ValueCallback2(int mode,Object host, Object payload2){
        kind = mode;
        owner = host;
        payload = payload2;
    }
}

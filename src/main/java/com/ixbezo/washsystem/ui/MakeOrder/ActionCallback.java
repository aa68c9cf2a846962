/*
 * Routes result and quantity callbacks to one of several screens. onError and onResult pick the
 * target by the int mode set at construction: mode 0 casts owner to ChangeOrderImplPage, mode 1 to
 * ReworkSetAddNewPage, and any other mode to ChemicalInputFragment. Each branch dismisses loading,
 * then either shows a message or continues the submit flow. onChanged and onCleared ignore mode
 * and treat data as a ChangeColorInputItem, owner as a RepairInputAdapter and extra as the amount
 * TextView. Because every branch casts its fields, callers must pair each mode with matching
 * owner, data and extra types.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbezo.washsystem.entity.ChangeColorInputItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.ui.RepairInput.RepairInputFragment;
import com.ixbezo.washsystem.ui.RepairInput.adapter.RepairInputAdapter;
import com.ixbezo.washsystem.ui.ReworkSet.ReworkSetAddNewPage;
import com.ixbezo.washsystem.ui.chemicalInput.ChemicalInputFragment;

import upload.ResultCallback;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.zalritix.QuantityListener;
import label.ClientLabelBinder;

import java.io.Serializable;
import java.util.ArrayList;

public final class ActionCallback implements ResultCallback, QuantityListener {
    /**
     * Picks the branch in onError and onResult: 0, 1, or any other value. The three-argument
     * constructor sets 2.
     */
    public final int mode;
    /**
     * In modes 0 and 1, the list whose size must match the result list. In other modes, the list
     * passed on to submitOrder. In quantity callbacks, the item being edited.
     */
    public final Serializable data;
    public final Object owner;
    /**
     * Mode 0: the String passed to submitOrder. Mode 1: the Runnable run on full success. Other
     * modes: the EditText passed to submitOrder. Quantity callbacks: the TextView showing the
     * amount.
     */
    public final Object extra;

    public ActionCallback(int mode, Serializable data, Object owner, Object extra) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public void onError(Throwable th) {
        // Every branch dismisses loading before showing the throwable's message, and uses a fixed
        // string when th is null.
        switch (this.mode) {
            case 0:
                String str = CipherUtil.decodeXorUtf8(new byte[]{});
                ChangeOrderImplPage changeOrderImplPage = (ChangeOrderImplPage) this.owner;
                changeOrderImplPage.dismissLoading(str);
                changeOrderImplPage.showMessage(th != null ? th.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
                break;
            case 1:
                String str2 = CipherUtil.decodeXorUtf8(new byte[]{});
                ReworkSetAddNewPage reworkSetAddNewPage = (ReworkSetAddNewPage) this.owner;
                reworkSetAddNewPage.dismissLoading(str2);
                reworkSetAddNewPage.showMessage(th != null ? th.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
                break;
            default:
                String str3 = CipherUtil.decodeXorUtf8(new byte[]{});
                ChemicalInputFragment chemicalInputFragment = (ChemicalInputFragment) this.owner;
                chemicalInputFragment.dismissLoading(str3);
                // The submit button is enabled and made clickable again so the user can retry
                // after the failure.
                chemicalInputFragment.submitButton.setEnabled(true);
                chemicalInputFragment.submitButton.setClickable(true);
                chemicalInputFragment.showMessage(th != null ? th.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
                break;
        }
    }

    @Override
    public void onResult(ArrayList arrayList, ArrayList arrayList2) {
        switch (this.mode) {
            case 0:
                String str = CipherUtil.decodeXorUtf8(new byte[]{});
                ChangeOrderImplPage changeOrderImplPage = (ChangeOrderImplPage) this.owner;
                changeOrderImplPage.dismissLoading(str);
                // Submits only when there are no errors and every entry in data got a result. For
                // example, 3 entries with 3 results and no errors submit, while 2 results and no
                // errors do nothing and show no message.
                if (arrayList2.isEmpty() && arrayList.size() == ((ArrayList) this.data).size()) {
                    changeOrderImplPage.submitOrder((String) this.extra);
                    break;
                } else if (!arrayList2.isEmpty()) {
                    // Only the first error is shown, however many came back.
                    changeOrderImplPage.showMessage((String) arrayList2.get(0));
                }
                break;
            case 1:
                String str2 = CipherUtil.decodeXorUtf8(new byte[]{});
                ReworkSetAddNewPage reworkSetAddNewPage = (ReworkSetAddNewPage) this.owner;
                reworkSetAddNewPage.dismissLoading(str2);
                // Same rule as mode 0, but success runs the Runnable held in extra instead of
                // submitting.
                if (arrayList2.isEmpty() && arrayList.size() == ((ArrayList) this.data).size()) {
                    ((Runnable) this.extra).run();
                    break;
                } else if (!arrayList2.isEmpty()) {
                    reworkSetAddNewPage.showMessage((String) arrayList2.get(0));
                }
                break;
            default:
                String str3 = CipherUtil.decodeXorUtf8(new byte[]{});
                ChemicalInputFragment chemicalInputFragment = (ChemicalInputFragment) this.owner;
                chemicalInputFragment.dismissLoading(str3);
                StringBuffer stringBuffer = new StringBuffer();
                // Each result's uuid is appended to stringBuffer through
                // ClientLabelBinder.appendAndLastIndex, whose return value is compared with i.
                for (int i = 0; i < arrayList.size(); i++) {
                    // separator after every uuid except the last one
                    if (i != ClientLabelBinder.appendAndLastIndex(stringBuffer, ((ImageInfo) arrayList.get(i)).uuid, arrayList, 1)) {
                        stringBuffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }
                if (!arrayList.isEmpty()) {
                    // Images that produced a result are removed from the fragment's images list.
                    chemicalInputFragment.images.removeAll(arrayList);
                }
                // Submission goes ahead even when arrayList is empty, with an empty buffer.
                chemicalInputFragment.submitOrder((EditText) this.extra, (ArrayList) this.data, stringBuffer);
                break;
        }
    }

    /**
     * Resets the item's quantity to 0 and blanks the amount view.
     */
    @Override
    public void onCleared() {
        ((ChangeColorInputItem) this.data).setQuantity(0);
        ((TextView) this.extra).setText("");
    }

    @Override
    public void onChanged(Object value) {
        // The new quantity is stored first, so every amount computed below uses it.
        Integer quantity = (Integer) value;
        ChangeColorInputItem item = (ChangeColorInputItem) this.data;
        item.setQuantity(quantity);
        RepairInputAdapter adapter = (RepairInputAdapter) this.owner;
        TextView amountView = (TextView) this.extra;
        String empty = "";
        // Without a host fragment there is no limit check. The amount is unit price times
        // quantity, for example 3.5 × 2 = 7.0, and an amount of 0 blanks the view.
        if (adapter.host == null) {
            double itemQuantity = item.getQuantity();
            double amount = item.getUnitPrice() * itemQuantity;
            amountView.setText(amount != 0.0 ? String.format(CipherUtil.decodeXorUtf8(new byte[]{}), Double.valueOf(amount)) : empty);
            return;
        }
        RepairInputFragment fragment = adapter.host;
        String limitText = ActionHandler.getTrimmedText(fragment.quantityInput);
        // An empty limit field counts as 0, so any positive quantity is then rejected.
        int limit = TextUtils.isEmpty(limitText) ? 0 : Integer.parseInt(limitText);
        boolean allowed = quantity.intValue() <= limit;
        if (!allowed) {
            fragment.showMessage(fragment.getString(2131953235));
        }
        if (allowed) {
            double itemQuantity = item.getQuantity();
            double amount = item.getUnitPrice() * itemQuantity;
            amountView.setText(amount != 0.0 ? String.format(CipherUtil.decodeXorUtf8(new byte[]{}), Double.valueOf(amount)) : empty);
            return;
        }
        // quantity above the limit: reset it and ask for a new entry
        item.setQuantity(0);
        item.requestFocus = true;
        // Refreshing the whole list redraws the reset item with its focus flag set.
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a mode-2 callback for ChemicalInputFragment, so onError and onResult take their
     * default branch.
     */
    public ActionCallback(ChemicalInputFragment fragment, EditText editText, ArrayList list) {
        this.mode = 2;
        this.owner = fragment;
        this.extra = editText;
        this.data = list;
    }
}

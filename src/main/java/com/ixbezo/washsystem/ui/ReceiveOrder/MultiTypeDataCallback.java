/*
 * Callback whose behaviour depends on a type code and on what payload and host are cast to in each
 * method. onChanged and onCleared switch on type: 1 handles an Emp rework quantity shown in a
 * TextView, 4 a DriverInputItem description, and any other code a ChemicalInputItem description.
 * The result and error methods cast host to ReceiveOrderImplPage or ScanToSumbitPage, and
 * onDatePicked casts it to ChemicalTaskNo. A method whose casts do not match the instance's
 * objects throws ClassCastException.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import android.widget.EditText;
import android.widget.TextView;

import app.goodinput.listeners.SwitchActionRunnable;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.zalritix.QuantityListener;
import app.util3.DateUtils;

import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.Emp;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ScanToSumbitPage;

import java.io.Serializable;
import java.util.ArrayList;

// One callback class shared by several screens; `type` selects the behaviour of
// onValueChanged and onReset.
public final class MultiTypeDataCallback implements callback.ResultCallback, QuantityListener, upload.ResultCallback, picker.DatePickListener {

    /**
     * Read only by onChanged and onCleared.
     */
    public final int type;

    // Type 1: Emp row; type 4: DriverInputItem; otherwise ChemicalInputItem.
    // Other callbacks use it as a TextView, String or ArrayList.
    public final Object payload;

    // The view or page the callback reports to.
    public final Object host;

    public MultiTypeDataCallback(int type, Object payload, Object host) {
        this.type = type;
        this.payload = payload;
        this.host = host;
    }

    @Override
    public void onError(Exception exc) {
        String message = exc.getMessage();
        ((ScanToSumbitPage) host).showMessage(message);
    }

    // Shows the picked date and stores it on the task.
    @Override
    public void onDatePicked(long time) {
        // One formatted string goes to both the TextView and the task's inputDate, so the shown
        // and stored dates match.
        String formatted = DateUtils.formatDate(time, DateFormatType.YEAR_MONTH_DAY);
        ((TextView) payload).setText(formatted);
        ((ChemicalTaskNo) host).inputDate = formatted;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged(Object val) {
        switch (type) {
            case 1: {
                // val must be an Integer. Example: NormalQty 3 and val 2 store ReworkQty 2 and
                // show 5. NormalQty 0 and val 0 show an empty label instead of 0.
                int reworkQty = ((Integer) val).intValue();
                Emp emp = (Emp) payload;
                emp.ReworkQty = reworkQty;
                int count = emp.NormalQty + reworkQty;
                String text = "";
                if (count != 0) text = String.valueOf(count);
                ((TextView) host).setText(text);
                return;
            }
            case 4: {
                String text = (String) val;
                String token = CipherUtil.decodeXorUtf8(new byte[]{});
                // When the text holds the decoded marker, the marker is stripped before storing
                // and a SwitchActionRunnable with code 3 is posted on the EditText host 300 ms
                // later. Otherwise the text is stored as is.
                if (text.contains(token)) {
                    ((DriverInputItem) payload).setDesc(text.replace(
                            CipherUtil.decodeXorUtf8(new byte[]{}),
                            ""
                    ));
                    ((EditText) host).postDelayed(
                            new SwitchActionRunnable(this, 3),
                            300L
                    );
                } else {
                    ((DriverInputItem) payload).setDesc(text);
                }
                return;
            }
            default: {
                String text = (String) val;
                String token = CipherUtil.decodeXorUtf8(new byte[]{});
                // Same as type 4 but for a ChemicalInputItem, posting code 4.
                if (text.contains(token)) {
                    ((ChemicalInputItem) payload).setDesc(text.replace(
                            CipherUtil.decodeXorUtf8(new byte[]{}),
                            ""
                    ));
                    ((EditText) host).postDelayed(
                            new SwitchActionRunnable(this, 4),
                            300L
                    );
                } else {
                    ((ChemicalInputItem) payload).setDesc(text);
                }
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ArrayList successes, ArrayList failures) {
        // Loading is dismissed before the outcome is checked, so it closes on success and failure
        // alike.
        String loadingKey = CipherUtil.decodeXorUtf8(new byte[]{});
        ((ReceiveOrderImplPage) host).dismissLoading(loadingKey);
        // Example: 3 payload items with 3 successes submit the order, while 2 successes and no
        // failures do nothing at all.
        if (failures.isEmpty() && successes.size() == ((ArrayList) payload).size()) {
            int flag = ReceiveOrderImplPage.NO_FLAG;
            // Every item succeeded: submit the order.
            ((ReceiveOrderImplPage) host).submitOrder();
            return;
        }
        if (!failures.isEmpty()) {
            // Only the first failure is shown, and it is cast to String.
            Object firstMsg = failures.get(0);
            ((ReceiveOrderImplPage) host).showMessage((String) firstMsg);
        }
    }

    // Clears what onValueChanged stored for this type.
    @Override
    public void onCleared() {
        // Type 1 zeroes the rework count and shows the normal count alone, blank when that is
        // zero.
        switch (type) {
            case 1:
                ((Emp) payload).ReworkQty = 0;
                TextView countView = (TextView) host;
                countView.setText(((Emp) payload).NormalQty != 0 ? String.valueOf(((Emp) payload).NormalQty) : "");
                return;
            case 4:
                ((DriverInputItem) payload).setDesc("");
                return;
            default:
                ((ChemicalInputItem) payload).setDesc("");
                return;
        }
    }

    @Override
    public void onError(Throwable th) {
        // Unlike onError(Exception), host here is a ReceiveOrderImplPage. A null throwable falls
        // back to a fixed decoded message.
        String loadingKey = CipherUtil.decodeXorUtf8(new byte[]{});
        ReceiveOrderImplPage page = (ReceiveOrderImplPage) host;
        page.dismissLoading(loadingKey);
        String msg = th != null ? th.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{});
        ((ReceiveOrderImplPage) host).showMessage(msg);
    }

    // Shows the result message and, on success, reloads the pictures for the payload.
    @Override
    public void onResult(Object obj) {
        // The message is shown whatever the outcome; pictures for the payload String reload only
        // on success.
        BaseObjectDataResult dataResult = (BaseObjectDataResult) obj;
        String msg = dataResult.result.message;
        ((ScanToSumbitPage) host).showMessage(msg);
        if (dataResult.result.isSuccess()) {
            ((ScanToSumbitPage) host).loadPictures((String) payload);
        }
    }

    /**
     * Host comes first and type last here, the reverse of the other constructor's argument order.
     */
    public MultiTypeDataCallback(BaseLoadingEnjectActivity baseLoadingEnjectActivity, Serializable serializable, int type) {
        this.type = type;
        host = baseLoadingEnjectActivity;
        payload = serializable;
    }

}

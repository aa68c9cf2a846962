/*
 * Multi-purpose callback whose untyped target is interpreted according to kind. As a quantity
 * listener it writes a DriverInputItem craft code (kind 0), a ProcessCardInputUnit cbkh (2) or
 * acceptQty (3), or, for other kinds, recomputes the weight text of a TaskEditSingleInputPage. As
 * a result callback it prints, through a ReceiptInputPage, the process details that have a task
 * number. addListener and removeListener maintain a name-to-Call map when target is a HashMap,
 * which the no-argument constructor sets up. getInstance lazily builds one shared kind-1 instance.
 */
package app.zalritix;

import android.text.TextUtils;

import com.qr.demo.SNBCPrintSheet;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.ProcessCardInputUnit;
import com.ixbezo.washsystem.entity.process.ProcessPrintDetail;
import com.ixbezo.washsystem.ui.TaskEditSingleInputPage;
import com.ixbezo.washsystem.ui.driverinput.ReceiptInputPage;

import okhttp3.Call;
import app.crypto.CipherUtil;
import app.dialog.ResultCallback;
import logging.LogPrinter;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class InputCallback implements QuantityListener, ResultCallback, LogPrinter {
    public static InputCallback INSTANCE;
    public final int kind;
    // target 的实际类型由 kind 决定
    public Object target;

    public InputCallback(int kind) {
        this.kind = kind;
    }

    public static InputCallback getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new InputCallback(1);
            INSTANCE.target = new ArrayList<>();
        }
        // Re-creates the list if target was cleared after creation, so callers of getInstance do
        // not receive a null target.
        if (INSTANCE.target == null) {
            INSTANCE.target = new ArrayList<>();
        }
        return INSTANCE;
    }

    @Override
    public void log(int level, String tag, String message) {
        // Passes each log call to every printer in target, in array order; here target must be a
        // LogPrinter array.
        for (LogPrinter logPrinter : (LogPrinter[]) target) {
            logPrinter.log(level, tag, message);
        }
    }

    @Override
    public void onResults(List t) {
        ArrayList<SNBCPrintSheet> printEntities = new ArrayList<>();
        for (ProcessPrintDetail printDetail : (List<ProcessPrintDetail>) t) {
            // Only details with a non-empty taskNo are kept; if none qualify, the printer check
            // and printing are skipped.
            if (!TextUtils.isEmpty(printDetail.taskNo))
                printEntities.add(printDetail);
        }
        if (!StringUtils.isListEmpty(printEntities))
            ((ReceiptInputPage) target).checkPrinterAndPrint(printEntities);
    }

    /**
     * A null error shows the decoded fallback text instead of a message.
     */
    @Override
    public void onError(Throwable e) {
        ((ReceiptInputPage) target).showMessage(e != null ? e.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
    }


    @Override
    public void onChanged(Object t) {
        switch (kind){
            case 0:
                final String craft = (String) t;
                // Strips the decoded token before storing the craft code, as DriverInputSetter
                // does.
                if (craft.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                    ((DriverInputItem)target).setCraftCode(craft.replace(CipherUtil.decodeXorUtf8(new byte[]{}), ""));
                } else {
                    ((DriverInputItem)target).setCraftCode(craft);
                }
                break;
            case 2:
                final String data = (String) t;
                ((ProcessCardInputUnit)target).cbkh = data;
                break;
            // A null quantity is stored as 0, and any other Number is truncated to int, so 3.7
            // becomes 3.
            case 3: // 接单数量 (ProcessCardInputAdapter's edtQu)
                ((ProcessCardInputUnit)target).acceptQty = t == null ? 0 : ((Number) t).intValue();
                break;
            default:
                // Other kinds take a Double weight-per-unit and put whatever form.applyWgtPer
                // returns for it into the weight field; a null value throws when unboxed.
                Double wgtPerDouble = (Double) t;

                ((TaskEditSingleInputPage)target).weightEditText.setText(((TaskEditSingleInputPage)target).form.applyWgtPer(wgtPerDouble.doubleValue()));
                break;
        }
    }

    @Override
    public void onProgress(int status) {

    }

    /**
     * Registers a Call under a name in the HashMap target and creates the list on first use;
     * duplicates are kept and a null name is ignored. Both methods are synchronized, so the map
     * and its lists are not changed concurrently.
     */
    public synchronized void addListener(String name, Call listener) {
        if (name == null) return;
        List<Call> list = (List<Call>) ((HashMap) target).get(name);
        if (list == null) {
            list = new ArrayList<>();
            ((HashMap) target).put(name, list);
        }
        list.add(listener);
    }

    public synchronized void removeListener(String name, Call listener) {
        if (name == null || listener == null) return;
        List<Call> list = (List<Call>) ((HashMap) target).get(name);
        if (list == null) return;
        // Removes one matching Call and drops the name once its list is empty, so the map never
        // keeps empty lists.
        list.remove(listener);
        if (list.isEmpty()) ((HashMap) target).remove(name);
    }

    /**
     * Resets the field that each kind writes in onChanged; for other kinds the weight text is
     * recomputed from 0.0.
     */
    @Override
    public void onCleared() {
        switch (kind){
            case 0:
                ((DriverInputItem)target).setCraftCode("");
                break;
            case 2:
                ((ProcessCardInputUnit)target).cbkh = "";
                break;
            case 3:
                ((ProcessCardInputUnit)target).acceptQty = 0;
                break;
            default:
                ((TaskEditSingleInputPage)target).weightEditText.setText(((TaskEditSingleInputPage)target).form.applyWgtPer(0.0));
                break;
        }
    }

    public InputCallback(Object o,int i) {
        this.kind = i;
        target = o;
    }

    /**
     * Builds a listener registry: kind 6 with an empty HashMap, which addListener and
     * removeListener require.
     */
    public InputCallback() {
        this(6);
        this.target = new HashMap<>();
    }
}

/*
 * Binds one employee row inside a duty's nested list: the name, a total of normal plus rework
 * quantity, two number boxes for those quantities and a text box for the craft. The two number
 * boxes are set up through the owning DutyAdapter's bindQtyInput, each with its own callback that
 * also receives the total view. The craft box repeats the same watcher-swap steps inline, using a
 * BoundTextWatcher and a SubmitCallback.
 */
package com.ixbezo.washsystem.ui.TotalSubmission;

import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import app.zalritix.ValueCallback2;
import app.zalritix.SubmitCallback;
import app.textwatch.BoundTextWatcher;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.Emp;
import com.ixbezo.washsystem.ui.ReceiveOrder.MultiTypeDataCallback;

import java.util.ArrayList;

public final class EmpListAdapter2 extends BaseQuickAdapter
{
    public final DutyAdapter owner;

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        Emp emp = (Emp) obj;
        DutyAdapter dutyAdapter = this.owner;
        TextView textView = (TextView) baseViewHolder.getView(2131363527);
        TextView textView2 = (TextView) baseViewHolder.getView(2131363415);
        EditText editText = (EditText) baseViewHolder.getView(2131362372);
        EditText editText2 = (EditText) baseViewHolder.getView(2131362383);
        EditText editText3 = (EditText) baseViewHolder.getView(2131362324);
        textView.setText(emp.eName);
        // Total is normal plus rework, e.g. 3 + 2 shows "5"; a total of 0 shows an empty field
        // rather than "0".
        int i = emp.NormalQty + emp.ReworkQty;
        textView2.setText(i == 0 ? "" : String.valueOf(i));
        int i2 = emp.NormalQty;
        // A zero normal quantity is shown as an empty box, as is a zero rework quantity below.
        String str = i2 == 0 ? "" : String.valueOf(i2);
        // The normal and rework boxes get callbacks of different classes, both given the row's
        // entity and the total view.
        ValueCallback2 empQuantityCallback = new ValueCallback2(emp, textView2, 2);
        DutyAdapter dutyAdapter2 = this.owner;
        dutyAdapter2.bindQtyInput(editText, str, empQuantityCallback);
        int i3 = emp.ReworkQty;
        String valueOf = i3 == 0 ? "" : String.valueOf(i3);
        MultiTypeDataCallback multiTypeDataCallback2 = new MultiTypeDataCallback(1, emp, textView2);
        DutyAdapter dutyAdapter3 = this.owner;
        dutyAdapter3.bindQtyInput(editText2, valueOf, multiTypeDataCallback2);
        // A null or empty craft becomes an empty string, so setText and the cursor position below
        // work on a defined value.
        String str2 = TextUtils.isEmpty(emp.craft) ? "" : emp.craft;
        SubmitCallback resultCallback = new SubmitCallback(emp, 4);
        if (editText3 != null) {
            editText3.setFocusableInTouchMode(true);
            editText3.setTextColor(ThemeValues.smallTextSize);
            editText3.setInputType(InputType.TYPE_CLASS_NUMBER);
            // As in bindQtyInput, the watcher found in the view tag is detached and cleared before
            // setText, so filling a recycled view does not pass through the previous row's
            // watcher.
            BoundTextWatcher boundTextWatcher = (BoundTextWatcher) editText3.getTag(2131363320);
            if (boundTextWatcher != null) {
                editText3.removeTextChangedListener(boundTextWatcher);
                boundTextWatcher.setCallback(null);;
                boundTextWatcher.setHandler(null);;
                boundTextWatcher.setEditText(null);;
            }
            editText3.setText(str2);
            editText3.setSelection(TextUtils.isEmpty(str2) ? 0 : str2.length());
            // The box starts as number input and is switched to plain text after the text is set,
            // so the craft accepts any characters.
            editText3.setInputType(InputType.TYPE_CLASS_TEXT);
            if (boundTextWatcher == null) {
                boundTextWatcher = new BoundTextWatcher<>();
            }
            boundTextWatcher.callback = resultCallback;;
            // Handler comes from the owning DutyAdapter's fragment, the same one the quantity
            // boxes use.
            boundTextWatcher.setHandler(dutyAdapter.fragment.handler);;
            boundTextWatcher.setEditText(editText3);;
            editText3.addTextChangedListener(boundTextWatcher);
            editText3.setTag(2131363320, boundTextWatcher);
            editText3.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    public EmpListAdapter2(DutyAdapter dutyAdapter, ArrayList arrayList) {
        super(2131558765, arrayList);
        this.owner = dutyAdapter;
    }
}

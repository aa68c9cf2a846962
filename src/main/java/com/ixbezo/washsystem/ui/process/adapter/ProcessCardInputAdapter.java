/*
 * Binds each row of a list to one ProcessCardInputUnit: five process labels, four text fields, a
 * thumbnail with a clear button, and a delete action. Edits in the fields are written straight
 * back into the unit through listener callbacks, so the unit stays the single copy of the row's
 * state. Each field's text watcher is stored as a tag on its view, and a recycled row detaches and
 * reuses that watcher instead of adding another one. Callers assign handler before rows are bound,
 * because every watcher picks it up at bind time.
 */
package com.ixbezo.washsystem.ui.process.adapter;

import app.util2.AppUtils;
import app.util2.StringUtils;


import app.zalritix.InputCallback;
import app.zalritix.QuantityListener;
import app.zalritix.QuantityWatcher;
import app.zalritix.SubmitCallback;

import app.processinput.ItemActionListener;
import app.zalritix.FocusRequester;
import app.processinput.ItemClickListener;
import app.processinput.ImageClickListener;
import app.processinput.ClearClickListener;

import app.util3.ThemeValues;
import app.util3.ImageLoader;
import app.util3.FormatMode;

import app.textwatch.BoundTextWatcher;

import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.ProcessCardInputUnit;
import com.ixbezo.washsystem.ui.process.ProcessCardInputPageNew;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProcessCardInputAdapter extends BaseQuickAdapter {

    /**
     * Read on each bind and handed to every watcher, so assigning it later only reaches rows bound
     * afterwards.
     */
    public Handler handler;
    public interface ProcessCardInputListener {
        void onDispatchUploadPicActivity(android.os.Bundle param);
    }

    public ProcessCardInputListener listener;
    public ImageLoader imageLoader;

    @Override
    public final void convert(BaseViewHolder helper, Object ob) {
        ProcessCardInputUnit data = (ProcessCardInputUnit) ob;
        final EditText edtYbkh = (EditText) helper.getView(R.id.edtYbkh);
        final TextView txtProcess1 = (TextView) helper.getView(R.id.txtProcess1);
        final TextView txtProcess2 = (TextView) helper.getView(R.id.txtProcess2);
        final TextView txtProcess3 = (TextView) helper.getView(R.id.txtProcess3);
        final View rlProcess2 = helper.getView(R.id.rlProcess2);
        final TextView txtProcess5 = (TextView) helper.getView(R.id.txtProcess5);
        final TextView txtProcess6 = (TextView) helper.getView(R.id.txtProcess6);
        final EditText edtCustomer = (EditText) helper.getView(R.id.edtCustomer);
        final EditText edtWork = (EditText) helper.getView(R.id.edtWork);
        final EditText edtQu = (EditText) helper.getView(R.id.edtQu);
        final ImageView ivSrcPic = (ImageView) helper.getView(R.id.ivSrcPic);
        final ImageView ivEmpty = (ImageView) helper.getView(R.id.ivEmpty);
        final TextView tvAction = (TextView) helper.getView(R.id.tvAction);


        tvAction.setTextColor(ThemeValues.textColor);
        tvAction.setText(R.string.delete_tips);
        // The delete action gets this adapter and the row's unit, so it can remove the row.
        tvAction.setOnClickListener(new ItemActionListener(this, data));
        List<String> tags = Arrays.asList();
        List<TextView> txtProcessList = Arrays.asList(txtProcess1, txtProcess2, txtProcess3, txtProcess5, txtProcess6);
        // The first two labels keep whatever visibility the layout gives them. From index 2 on
        // (txtProcess3, txtProcess5 and txtProcess6), a label is shown only when typeMap holds a
        // non-empty list for its tag. When processTypeHandler is null these labels are skipped, so
        // they keep the visibility of the row this view last showed.
        for (int i = 0; i < txtProcessList.size(); i++) {
            TextView txtProcess = txtProcessList.get(i);
            String tag = tags.get(i);
            txtProcess.setTag(tag);
            txtProcess.setText(data.showTypeText(tag));
            txtProcess.setOnClickListener(new ItemClickListener(this, data));
            if (i > 1) {
                if (data.processTypeHandler == null) continue;
                if (data.processTypeHandler.typeMap.containsKey(tag) && !StringUtils.isListEmpty(data.processTypeHandler.typeMap.get(tag))) {
                    txtProcess.setVisibility(View.VISIBLE);
                } else {
                    txtProcess.setVisibility(View.GONE);
                }
            }
        }
        // rlProcess2 is only changed when a type handler exists; otherwise it keeps its recycled
        // visibility.
        if (data.processTypeHandler != null) {
            boolean hasRowProcess = false;
            for (String row : Arrays.<String>asList()) {
                if (data.processTypeHandler.typeMap.containsKey(row) && !StringUtils.isListEmpty(data.processTypeHandler.typeMap.get(row))) {
                    hasRowProcess = true;
                    break;
                }
            }
            rlProcess2.setVisibility(hasRowProcess ? View.VISIBLE : View.GONE);
        }
        // ybkh is updated on every change, and clearing stores an empty string rather than null.
        bindEditText(edtYbkh, data.ybkhValue(), new QuantityListener() {
            @Override
            public void onChanged(Object text) {
                data.ybkh = (String) text;
            }

            @Override
            public void onCleared() {
                data.ybkh = "";
            }
        });
        // A zero quantity shows as an empty field rather than "0": acceptQty 0 gives "", and 12
        // gives "12".
        String qu = "";
        if (data.acceptQty != 0) qu = data.acceptQty + "";
        InputCallback quCallback = new InputCallback(data, 3);
        if (edtQu != null) {
            edtQu.setFocusableInTouchMode(true);
            edtQu.setTextColor(ThemeValues.textColor);
            edtQu.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The old watcher is detached before setText, because its listener still points at the
            // unit this view showed before, and the new text would otherwise be written into that
            // unit.
            QuantityWatcher previousWatcher = (QuantityWatcher) edtQu.getTag(R.id.keep_focus_on_leave);
            if (previousWatcher != null) {
                edtQu.removeTextChangedListener(previousWatcher);
                previousWatcher.listener = null;
                previousWatcher.handler = null;
                previousWatcher.editText = null;
            }
            edtQu.setText(qu);
            // The input type is set again after the text so that a minus sign can be typed.
            edtQu.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            // One watcher object per view is reused across binds; only its listener, handler and
            // view are swapped.
            QuantityWatcher textWatcher = previousWatcher == null ? new QuantityWatcher() : previousWatcher;
            textWatcher.listener = quCallback;
            textWatcher.handler = handler;
            textWatcher.editText = edtQu;
            edtQu.addTextChangedListener(textWatcher);
            edtQu.setTag(R.id.keep_focus_on_leave, textWatcher);
            edtQu.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        bindEditText(edtCustomer, data.cbkhValue(), new InputCallback(data, 2));
        bindEditText(edtWork, data.gylcValue(), new SubmitCallback(data, 2));
        // The flag is cleared at once so that later rebinds of this row do not take focus again,
        // and the 300 ms delay lets the row be laid out before focus is requested.
        if (data.requestFocus) {
            data.requestFocus = false;
            edtYbkh.postDelayed(new FocusRequester(edtYbkh, 0), 300);
        }
        ArrayList<ImageInfo> picInfos = data.getPicInfoToSend();
        ivSrcPic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivEmpty.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Only the first picture's thumbnail is shown; with no pictures a placeholder appears. The
        // click listener still receives the full list.
        if (picInfos.size() > 0) {
            AppUtils.loadImage(mContext, data.getPicInfoToSend().get(0).thumbnailUrl, ivSrcPic);
        } else {
            ivSrcPic.setImageResource(R.drawable.emptybg);
        }
        ivEmpty.setImageResource(R.drawable.icon_clean);
        ivSrcPic.setOnClickListener(new ImageClickListener(this,data,picInfos,ivSrcPic));
        ivEmpty.setOnClickListener(new ClearClickListener(this, data));

    }

    /**
     * Uses the same detach-and-reuse pattern as the quantity field, keyed on the same tag id. The
     * tag is cast to BoundTextWatcher, so passing a view that already carries a QuantityWatcher,
     * such as edtQu, throws ClassCastException. A null view is ignored.
     */
    public final void bindEditText(EditText editText, String text, QuantityListener listener) {
        if (editText != null) {
            editText.setFocusableInTouchMode(true);
            editText.setTextColor(ThemeValues.textColor);
            // the watcher is kept on the view so a recycled row reuses it instead of stacking listeners
            BoundTextWatcher previousWatcher = (BoundTextWatcher) editText.getTag(R.id.keep_focus_on_leave);
            if (previousWatcher != null) {
                editText.removeTextChangedListener(previousWatcher);
                previousWatcher.setCallback(null);
                previousWatcher.setHandler(null);
                previousWatcher.setEditText(null);
            }
            editText.setText(text);
            BoundTextWatcher textWatcher = previousWatcher;
            if (textWatcher == null) {
                // A new watcher is marked inactive while its options are set, then activated once
                // configured.
                textWatcher = new BoundTextWatcher<>(0);
                textWatcher.active = false;
                textWatcher.strictMode = false;
                textWatcher.formatMode = FormatMode.DEFAULT.value;
                textWatcher.notifyOnChange = true;
                textWatcher.active = true;
            }
            // The callback is replaced on every bind, so a reused watcher writes only into the
            // unit of the current row.
            textWatcher.callback = listener;
            textWatcher.setHandler(handler);
            textWatcher.setEditText(editText);
            editText.addTextChangedListener(textWatcher);
            editText.setTag(R.id.keep_focus_on_leave, textWatcher);
            editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }


    public ProcessCardInputAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }
}

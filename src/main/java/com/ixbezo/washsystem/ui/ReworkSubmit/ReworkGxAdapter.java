/*
 * List adapter for the confirm sheet; each row shows a worker's label and an editable number input
 * bound to that worker's GxBean quantity. Because rows are recycled, convert reuses a
 * QuantityTextWatcher stored in the input's tag and retargets it to the row's bean. It also hangs
 * a QuantityFocusCallback on the watcher, so emptying or filling the input updates the bean's
 * selection after a delay.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.ui.base.BaseActivity;
import ui.listener.QuantityTextWatcher;

import java.util.ArrayList;

public final class ReworkGxAdapter extends BaseQuickAdapter<GxBean, BaseViewHolder> {
        public final ReworkSubmitDetailPage page;
        public final int textSize;

        public ReworkGxAdapter(ReworkSubmitDetailPage page, ArrayList gxBeans, int textSize) {
            super(R.layout.item_single_pair_text_gx_line_with_input, gxBeans);
            this.page = page;
            this.textSize = textSize;
        }

        @Override
        public final void convert(BaseViewHolder holder, GxBean item) {
            GxBean gxBean = item;
            TextView jigongInfo = holder.getView(R.id.jigongInfo);
            EditText e = holder.getView(R.id.workerCount);
            // Shows only the employee name when duty is empty; otherwise it shows duty, the
            // decoded separator and then the name.
            jigongInfo.setText(TextUtils.isEmpty(gxBean.duty) ? gxBean.employeeName : (gxBean.duty + CipherUtil.decodeXorUtf8(new byte[]{}) + gxBean.employeeName));
            jigongInfo.setTextSize(textSize);
            // Zero-quantity workers get a different text colour, and a different input border
            // colour below, from workers who have a share.
            jigongInfo.setTextColor(AppUpdater.getContext().getResources().getColor( (gxBean.quantity == 0 ? R.color.colorText : R.color.textColorDefault)));
            jigongInfo.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);

            e.setBackground(BaseActivity.getDrawable(DeviceInfo2.dpToPx(15), ThemeValues.primaryColor, DeviceInfo2.dpToPx(1), AppUpdater.getContext().getResources().getColor(gxBean.quantity == 0 ? 2131100731 : R.color.textColorDefault)));
            e.setFocusableInTouchMode(true);
            e.setTextColor(ThemeValues.textColor);
            e.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The same tag key is read here and written below, so each recycled EditText carries
            // at most one watcher from this adapter.
            QuantityTextWatcher countWatcher = (QuantityTextWatcher) e.getTag(2131363320);
            if (countWatcher != null) {
                // 先移除之前的 TextWatcher
                e.removeTextChangedListener(countWatcher);
                // Detaching before setText keeps the old watcher from writing the new text into
                // the previous row's bean or firing that row's empty callback.
                countWatcher.emptyListener = null;
            }
            // A zero quantity shows as an empty field rather than 0.
            e.setText(gxBean.quantity == 0 ? "" : String.valueOf(gxBean.quantity));
            e.setSelection(gxBean.quantity == 0 ? 0 : String.valueOf(gxBean.quantity).length());
            if (countWatcher == null) {
                countWatcher = new QuantityTextWatcher();
            }
            // The watcher is attached only after setText, so filling the row during binding does
            // not count as a user edit.
            e.addTextChangedListener(countWatcher);
            e.setTag(2131363320, countWatcher);
            countWatcher.quantityTarget = gxBean;
            countWatcher.emptyListener = new QuantityFocusCallback(this, e, gxBean);
            // Tapping the row outside the input clears the input's focus.
            holder.getConvertView().setOnClickListener(new ClearFocusOnClickListener2(e));
            e.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        }
    }

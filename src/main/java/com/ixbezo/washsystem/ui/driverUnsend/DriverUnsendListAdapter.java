/*
 * Binds each UnsendEntity to a row drawn as bordered table cells and colors text, fill and border
 * by the item's selected flag. The length of headerTexts decides which cells get borders and which
 * are hidden, matching the header row the fragment builds. When fragment is set, the checkbox cell
 * toggles selection through ToggleSelectionClickListener and the data cells open
 * UnsendActionPopupClickListener.
 */
package com.ixbezo.washsystem.ui.driverUnsend;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.UnsendEntity;

import java.util.List;

public class DriverUnsendListAdapter extends BaseQuickAdapter<UnsendEntity, BaseViewHolder> {

    /**
     * Null disables all row click listeners in convert; the fragment sets it in createAdapter.
     */
    public DriverUnSendFragment fragment;

    /**
     * Its length sets how many leading cells in convert get a border; cells at later indices are
     * hidden.
     */
    public String[] headerTexts;
    public View headerView;

    public DriverUnsendListAdapter() {
        super(0);
        throw null;
    }

    public DriverUnsendListAdapter(int layoutResId, List<UnsendEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, UnsendEntity item) {
        View split = helper.getView(R.id.headerItem);
        UnClickCheckBox tvVersion = helper.getView(R.id.tvVersion);
        TextView tvPlanIdLabel = helper.getView(R.id.tvPlanIdLabel);
        TextView tvPlanId = helper.getView(R.id.tvPlanId);
        TextView tvClientNoLabel = helper.getView(R.id.tvClientNoLabel);
        TextView tvClientNo = helper.getView(R.id.tvClientNo);
        TextView tvExtraDesc = helper.getView(R.id.extraDesc);
        FrameLayout actionLayout = helper.getView(R.id.actionFrame);
        LinearLayout grid = helper.getView(R.id.infoLayout);

        View expandArrow = helper.getView(R.id.expandArrow);

        split.setVisibility(View.VISIBLE);

        // Selected rows get theme_red text and swapped fill and border colors; the checkbox
        // mirrors the same flag.
        boolean isSelected = item.isSelected();
        // 选择框
        tvVersion.setChecked(isSelected);
        // 文字颜色
        int textColor = AppUpdater.getContext().getResources().getColor(isSelected ? R.color.theme_red : R.color.unselected_text_color);

        // 按表头列数设置边框样式
        if (headerTexts != null) {
            // split is the headerItem container, not tvVersion. With three header texts, split,
            // tvPlanIdLabel and tvPlanId are bordered, and the remaining three cells are set to
            // GONE.
            View[] cells = new View[]{ split, tvPlanIdLabel, tvPlanId, tvClientNoLabel, tvClientNo, tvExtraDesc };

            for (int i = 0; i < cells.length; i++) {
                View cell = cells[i];
                if (cell != null) {
                    if (i < headerTexts.length) {
                        // 创建边框
                        int borderColor = isSelected ? R.color.selected_text_color : R.color.theme_darkred;
                        // Fill and border swap with selection: selected means a theme_darkred fill
                        // with a selected_text_color border, and unselected is the reverse.
                        int bgColor = isSelected ? R.color.theme_darkred : R.color.selected_text_color;
                        int borderWidth = 1;
                        int cornerRadius = DeviceInfo2.dpToPx(0.0F); // 圆角半径
                        GradientDrawable border = ViewHelper.createStrokedDrawable(
                            bgColor,
                            ColorResolver.getColor(borderColor),
                            borderWidth,
                            cornerRadius
                        );

                        // 设置文字大小
                        if (cell instanceof TextView) {
                            ((TextView) cell).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        }

                        // 设置边框背景
                        cell.setBackground(border);
                    } else {
                        cell.setVisibility(View.GONE);
                    }
                }
            }
        }
        // 设置文字大小和颜色
        tvVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvPlanIdLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvPlanId.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvClientNoLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvClientNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvVersion.setTextColor(textColor);
        tvPlanIdLabel.setTextColor(textColor);
        tvPlanId.setTextColor(textColor);
        tvClientNoLabel.setTextColor(textColor);
        tvClientNo.setTextColor(textColor);

        tvVersion.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tvClientNo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        tvVersion.setText(item.getReceiveNo());
        // flushToTextView receives the client-name builder, ClientNo and tvPlanIdLabel, and its
        // returned builder is extended with StyleName and quantity to form the tvPlanId text.
        tvPlanId.setText(ViewHelper.flushToTextView(new StringBuilder().append(item.ClientName).append(CipherUtil.decodeXorUtf8(new byte[]{})), item.ClientNo, tvPlanIdLabel)
            .append(item.StyleName).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(item.quantity).toString());


        // Hidden on every bind, whatever headerTexts holds, so only the checkbox, label and plan
        // cells stay shown.
        tvClientNoLabel.setVisibility(View.GONE);
        tvClientNo.setVisibility(View.GONE);
        tvExtraDesc.setVisibility(View.GONE);


        // menu
        if (fragment != null) {
            // 选择框层的点击事件
            tvVersion.setOnClickListener(new ToggleSelectionClickListener(this, item));
            // tvClientNoLabel and tvClientNo are GONE at this point, so only the label and plan
            // cells can actually be tapped.
            View[] operateCells = new View[]{ tvPlanIdLabel, tvPlanId, tvClientNoLabel, tvClientNo };
            // 数据层的点击事件，弹出删除框
            for (View operateCell : operateCells) {
                // A new listener per bind keeps a recycled row pointed at its current item instead
                // of the one it was first bound to.
                operateCell.setOnClickListener(new UnsendActionPopupClickListener(this, item));
            }
        }

    }


}

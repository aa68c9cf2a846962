/*
 * Binds each AverageEntity to a row with one styled text and a selection icon, and lets a tap
 * toggle selection. convert builds a two-part SpannableString: the row number and key fields at
 * 16dp, then the task details at 14dp. It also shades alternate rows and installs a click listener
 * on each row. A tap flips the item's isSelect and redraws the list. When selectListener is set,
 * it then works out which page buttons to show from the list StringUtils.filterChecked builds from
 * mData.
 */
package com.ixbezo.washsystem.adapter;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.a_2;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.AverageEntity;
import com.ixbezo.washsystem.ui.ItemDataCallback;
import com.ixbezo.washsystem.ui.PieceAVGPage;

import java.util.ArrayList;

import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import app.util2.StringUtils;

public class Average1Adapter extends BaseSearchableListAdapter<AverageEntity> {
    /**
     * Optional. When it is null, taps still toggle selection but leave the page's print and submit
     * buttons alone. Its page field supplies those buttons.
     */
    public ItemDataCallback selectListener;

    public Average1Adapter(ArrayList<AverageEntity> taskList) {
        super(taskList);
        // Set after super so this row layout replaces the parent's choice. The layout must contain
        // the R.id.content text and the R.id.img icon that convert looks up.
        mLayoutResId = R.layout.item_3col_select;
    }

    @Override
    public final void convert(BaseViewHolder holder, final AverageEntity item) {
        super.convert(holder, item);
        int layoutPosition = holder.getLayoutPosition();
        // Layout position counts header rows, so subtracting them numbers data rows from zero, and
        // index + 1 is what the row shows. For example, the first data row under one header has
        // position 1 and index 0, and displays 1.
        int index = layoutPosition - getHeaderLayoutCount();
        TextView t1 = holder.getView(R.id.content);
        ImageView img = holder.getView(R.id.img);

        String simpleNo = StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), a_2.g(new byte[]{}, new StringBuilder().append(index + 1)), item.ClientNo, item.CraftCodeName, Integer.valueOf(item.EndQuantity));
        String totalShow = a_2.g(new byte[]{112}, new StringBuilder().append(simpleNo));
        String towString = StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), item.TaskNo, item.StyleName, item.ClientName, item.StartTime);
        StringBuffer buffer = new StringBuffer();
        buffer.append(totalShow);
        buffer.append(towString);
        SpannableString spannableString = new SpannableString(buffer);
        int textColor = ThemeValues.textColor;
        // TextAppearanceSpan takes its size in pixels, hence dpToPx. The first span covers exactly
        // totalShow and the second covers the rest, so both depend on buffer being appended in
        // this order.
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, DeviceInfo2.dpToPx(16.0f), ColorStateList.valueOf(textColor), null), 0, totalShow.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, DeviceInfo2.dpToPx(14.0f), ColorStateList.valueOf(textColor), null), totalShow.length(), buffer.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        t1.setText(spannableString);
        img.setImageResource(item.isSelect ? R.drawable.z_key : R.drawable.z_sign_bianyuan_hei_nor);

        // Parity uses the raw layout position, header included, so the shading pattern shifts by
        // one row when a header is present.
        boolean b = holder.getLayoutPosition() % 2 == 0;
        int color = ThemeValues.getColor(b ? R.color.submitLightCor : R.color.white);
        holder.itemView.setBackgroundColor(color);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isSelect = !item.isSelect;
                // Redraws all rows so that every icon reflects the current isSelect values.
                notifyDataSetChanged();
                if (selectListener != null) {
                    ArrayList<AverageEntity> list = StringUtils.filterChecked(mData);
                    handleButtonsVisibility(selectListener.page, list);
                }
            }

            /**
             * 打印按钮始终显示；提交按钮仅在选中不超过一条，或 isSameEndQuantity 成立时显示。
             * @param page 所属页面
             * @param list 选择的单据列表
             */
            private void handleButtonsVisibility(PieceAVGPage page, ArrayList<AverageEntity> list) {
                int visibility = page.submitButton.getVisibility();
                int submitButtonTarget = View.GONE;
                // An empty or single selection always allows submit. For example, three selected
                // items show it only if isSameEndQuantity accepts them.
                if (list.size() <= 1 || (list.size() > 1 && PieceAVGPage.isSameEndQuantity(list))) {
                    submitButtonTarget = View.VISIBLE;
                }
                page.printButton.setVisibility(View.VISIBLE);
                // Skips setVisibility when the button is already in the target state.
                if (visibility != submitButtonTarget) {
                    page.submitButton.setVisibility(submitButtonTarget);
                }
            }
        });
    }

}

/*
 * Binds one SdqEntity to a list row that has three summary columns, two detail layouts and a
 * status line. convert reads the entity's columnStrs, detailItems, hasDetailData and isSelected,
 * and every call sets each view's text, colour, visibility and listener again, because
 * RecyclerView reuses rows. Rows alternate their background by layout position, and the detail
 * text views take a matching background. A row that has detail data passes this adapter and its
 * entity to ItemSelectToggleListener when tapped, and the detail layouts show only while that
 * entity is selected.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SdqEntity;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import java.util.ArrayList;
import java.util.List;

public final class Adapter extends BaseQuickAdapter {
    public Adapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        SdqEntity moneyEntity = (SdqEntity)item;
        LinearLayout itemLayout = helper.getView(R.id.itemlayout);
        LinearLayout detailLayout1 = helper.getView(R.id.detailLayout1);
        LinearLayout detailLayout2 = helper.getView(R.id.detailLayout2);
        TextView status = helper.getView(R.id.status);
        List<TextView> textViews = new ArrayList<>();
        textViews.add(helper.getView(R.id.tv_col1));
        textViews.add(helper.getView(R.id.tv_col2));
        textViews.add(helper.getView(R.id.tv_col3));
        // colStrs must hold at least three entries, one for each column below, or get(i) throws.
        List<String> colStrs = moneyEntity.columnStrs();
        int background = 0;
        // Positions 0, 2, 4 and so on get the item_odd colour and the others white, so
        // neighbouring rows differ.
        if(helper.getLayoutPosition() % 2 == 0) {
            background = ThemeValues.getDimen(R.color.item_odd);
        } else {
            background = ThemeValues.getDimen(R.color.white);
        }
        itemLayout.setBackgroundColor(background);
        for (int i = 0; i < textViews.size(); i++) {
            TextView tv = textViews.get(i);
            tv.setText(colStrs.get(i));
            tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 15.0F);
            tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // Only the third column uses the highlight colour.
            tv.setTextColor( i == 2 ? ThemeValues.highlightColor : ThemeValues.textColor );
            tv.getPaint().setFakeBoldText(true);
        }
        List<String[]> detailItems = moneyEntity.detailItems();
        boolean hasDetailData = moneyEntity.hasDetailData();
        // The details expand only when the entity is selected and also has detail data. The status
        // line below depends on hasDetailData alone.
        int visibility = moneyEntity.isSelected() && hasDetailData ? View.VISIBLE : View.GONE;
        LinearLayout[] layouts = {detailLayout1, detailLayout2};
        // Each entry lists which detailItems fill the next child text view. layoutIndex keeps
        // counting across both layouts. With two children in each layout, the children of
        // detailLayout1 show items 0 and 1, and the children of detailLayout2 show item 2 and then
        // items 3 and 4 together. A fifth child gets no indices and ends up with empty text.
        int[][] colIndices = {
            {0},
            {1},
            {2},
            {3, 4}
        };
        int layoutIndex = 0;
        // This is true for rows at even positions. Those take the default drawable, while other
        // rows get a drawable filled with their white background.
        boolean even = background == ThemeValues.getDimen(R.color.item_odd);
        for (LinearLayout ll : layouts) {
            for (int i = 0; i < ll.getChildCount(); i++) {
                int[] indices = layoutIndex < colIndices.length ? colIndices[layoutIndex] : new int[0];
                TextView tv = (TextView) ll.getChildAt(i);
                if (even) {
                    tv.setBackground(DrawableUtils.createDefaultDrawable());
                } else {
                    tv.setBackground(DrawableUtils.createFilledDrawable(background));
                }
                StringBuilder sb = new StringBuilder();
                List<int[]> boldRanges = new ArrayList<>();
                for (int idx : indices) {
                    // Indices past the end of detailItems are skipped, so a short list leaves
                    // later views blank.
                    if (idx < detailItems.size()) {
                        String left = detailItems.get(idx)[0];
                        String right = detailItems.get(idx)[1];
                        // A pair is shown only when its value is non-empty. A null label becomes
                        // "", so only the value appears.
                        if (!TextUtils.isEmpty(right)) {
                            if (left == null) {
                                left = "";
                            } else {
                                left = left.replace(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                            }
                            right = right.replace(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                            // Pairs are separated by one space, and the label and value by
                            // another.
                            if (sb.length() > 0) sb.append(' ');
                            int start = sb.length();
                            sb.append(left);
                            int end = sb.length();
                            sb.append(' ');
                            int rightStart = sb.length();
                            sb.append(right);
                            int rightEnd = sb.length();
                            // The ranges record [label start, label end, value start, value end]
                            // in sb. For example, a label of length 2 with a value of length 3
                            // starting at 0 gives {0, 2, 3, 6}.
                            boldRanges.add(new int[]{start, end, rightStart, rightEnd});
                        }
                    }
                }
                SpannableString spannable = new SpannableString(sb.toString());
                for (int[] range : boldRanges) {
                    // Only non-empty labels are coloured, while the value range is always made
                    // bold.
                    if (range[1] > range[0]) {
                        spannable.setSpan(new ForegroundColorSpan(ThemeValues.paddingLarge), range[0], range[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), range[2], range[3], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv.setText(spannable);
                layoutIndex++;
            }
        }
        detailLayout1.setVisibility(visibility);
        detailLayout2.setVisibility(visibility);
        // The status text depends on selection and shows whenever detail data exists, even while
        // the details are collapsed.
        status.setVisibility(hasDetailData ? View.VISIBLE : View.GONE);
        status.setText(moneyEntity.isSelected() ? app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) : app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        status.setTextColor(ThemeValues.marginLarge);
        itemLayout.setClickable(hasDetailData);
        // Passing null clears any listener that a reused row kept from an earlier entity.
        itemLayout.setOnClickListener(hasDetailData ? new ItemSelectToggleListener(this,moneyEntity) : null);
    }

}

/*
 * Binds TablizedArrayMap items into grid cells, styling the column2 view as a rounded tile whose
 * text and background colors follow the item's selected flag. Every cell gets its margins, but
 * text and styling are applied only when the item's integer lookup returns 1.
 */
package com.ixbezo.washsystem.ui.homesub.adapter;

import app.util2.ScreenUtils;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;

import app.crypto.CipherUtil;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;

import java.util.ArrayList;

import com.quatatia.datastructure.TablizedArrayMap;

public class HomeSumInfoGridAdapter extends BaseQuickAdapter<TablizedArrayMap, BaseViewHolder> {

    public HomeSumInfoGridAdapter(@Nullable ArrayList data) {
        super(R.layout.activity_home_sum_info_item, data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, TablizedArrayMap item) {
        {
            TextView tvItem = helper.getView(R.id.column2);
            LinearLayout linItemAll = helper.getView(R.id.lin_item_all);
            boolean selected = item.selected;
            int baseValue = ThemeValues.primaryColor;
            {
                // The margins (3dp top, left and right, 2dp bottom) are written before the value
                // check, so they apply to every cell whatever its value.
                LinearLayout.LayoutParams itemparam1 = (LinearLayout.LayoutParams) tvItem.getLayoutParams();
                itemparam1.topMargin = ScreenUtils.dipToPx(3);
                itemparam1.leftMargin = ScreenUtils.dipToPx(3);
                itemparam1.rightMargin = ScreenUtils.dipToPx(3);
                itemparam1.bottomMargin = ScreenUtils.dipToPx(2);
            }
            // When the value is not 1, no text or colors are set, so the view keeps whatever it
            // showed at its previous bind.
            if (item.getIntValue(CipherUtil.decodeXorUtf8(new byte[]{})) == 1) {
                // Reads element 0 of getShowTexts(), so that list must hold at least one entry on
                // this path.
                tvItem.setText(item.getShowTexts().get(0));
                tvItem.setLineSpacing(1, 1);
                float size = 16;
                tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                tvItem.setTextColor(selected ? ThemeValues.paddingSmall : ThemeValues.largeTextSize);
                int color300 = ThemeValues.getDimenAlt(selected ? R.color.homesub_left_background_grid_select : R.color.homesub_left_background_grid_unselect);
                // The same color is used for the fill and the 1-width stroke, with a 10dp radius,
                // so the stroke does not show as a separate border; the selected flag picks the
                // grid_select or grid_unselect color.
                tvItem.setBackgroundDrawable(DrawableUtils.createStrokedDrawable(color300, 1, ScreenUtils.dpToPx(10), color300));
            }
        }
    }
}

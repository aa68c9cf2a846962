/*
 * Binds type 1 rows, each a DepartWaitListItem, onto a TablizedMultiTextView. The item supplies
 * the texts, weights and colors, and the adapter shows one text view per text and hides the rest.
 * Each visible cell gets 15sp text in the item's text color and a bordered background in the
 * item's fill color.
 */
package com.ixbezo.washsystem.ui.homesub.adapter;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.home.DepartWaitListItem;
import com.ixbezo.washsystem.ui.home.phone.view.TablizedMultiTextView;

import java.util.ArrayList;
import java.util.List;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;

public class HomeSubInfoGetDepartWaitListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public HomeSubInfoGetDepartWaitListAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Only view type 1 is bound; any other type is left as it is.
        switch (helper.getItemViewType()) {
            case 1: {
                TablizedMultiTextView tmtv = helper.getView(2131363309);
                DepartWaitListItem sendItem = (DepartWaitListItem) item;
                tmtv.setTag(sendItem);
                ArrayList<TextView> vList = tmtv.getTextViews();

                List<String> sList = sendItem.getShowTextList();
                // Texts and weights are read by the same index, so wList needs an entry for every
                // text shown.
                List<Integer> wList = sendItem.getShowTextWeightList();

                int textColor = sendItem.getTextColor();
                int fillColor = sendItem.getFillColor();

                // The loop runs over the view's text views, not over the texts. With 6 views and 4
                // texts, indices 4 and 5 are hidden and 0 to 3 are filled.
                for (int i = 0; i < vList.size(); i++) {
                    TextView textView = vList.get(i);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();

                    boolean toHide = i >= sList.size();
                    textView.setVisibility(toHide ? View.GONE : View.VISIBLE);
                    // A hidden cell is skipped entirely, so its text, colors and weight keep their
                    // earlier values.
                    if (!toHide) {
                        textView.setLayoutParams(layoutParams);

                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        textView.setText(sList.get(i));
                        textView.setLineSpacing(1.0f, 1.0f);
                        textView.setTextColor(textColor);

                        // 设置边框背景
                        Drawable drawable = DrawableUtils.createStrokedDrawable(
                                fillColor, // 背景颜色
                                1, // 边框宽度
                                0, // 圆角半径
                                ThemeValues.getDimenAlt(R.color.ccc) // 边框颜色
                        );

                        // The drawable is built for each cell: fill from the item, border width 1,
                        // radius 0, border color from ThemeValues.getDimenAlt(R.color.ccc).
                        textView.setBackgroundDrawable(drawable);

                        // 设置权重
                        int weight = wList.get(i);
                        layoutParams.weight = weight;
                        // The params are set again after the weight changes, so the view lays out
                        // with the new weight.
                        textView.setLayoutParams(layoutParams);

                    }
                }
            }
        }
    }
}

/*
 * Shows price rows: header1 holds the craft name, header2 the craft code name, and header3 a
 * rounded, clickable price chip. The chip is highlighted when tempPrice == Price, and clicks on it
 * go to a PriceInfoClickListener carrying this adapter and the item. Margins and weights are
 * adjusted only once per view.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.PriceInfoItem;

import java.text.DecimalFormat;
import java.util.List;

public class OrderPriceInfoListAdapter extends BaseQuickAdapter<PriceInfoItem, BaseViewHolder> {
    public OnPriceSubmitListener priceSubmitListener;

    /** The page whose price dialogs a row click opens. */
    public static class OnPriceSubmitListener {
        public Context activity;
    }
    /**
     * Not set by the constructor; convert formats every row's price with it, so it must be
     * assigned before any row binds, or binding throws NullPointerException.
     */
    public DecimalFormat priceFormat;
    public OrderPriceInfoListAdapter(int layoutResId, @Nullable List<PriceInfoItem> data) {
        super(layoutResId, data);

    }

    @Override
    public final void convert(BaseViewHolder helper, PriceInfoItem item) {
        TextView header1=(TextView) helper.getView(R.id.header1);
        TextView header2=(TextView) helper.getView(R.id.header2);
        TextView header3=(TextView) helper.getView(R.id.header3);
        TextView column4=(TextView) helper.getView(R.id.tNo);
        TextView column5=(TextView) helper.getView(2131363403);
        helper.getView(2131363733);



        // The fourth and fifth cells are hidden on every bind, which leaves a three-column row.
        column4.setVisibility(View.GONE);
        column5.setVisibility(View.GONE);
        header1.setText(item.CraftName);
        header2.setText(item.CraftCodeName);

        header3.setText(priceFormat.format(item.tempPrice));
        // This one comparison picks both the chip's fill color and its text color below.
        boolean isSelected=item.tempPrice==item.Price;
        // The 15dp corner radius and the 1dp primaryColor stroke are the same in both states; only
        // the fill and text color differ.
        int borderRadius=DeviceInfo2.dpToPx(15);
        int textColor= ThemeValues.primaryColor;
        int borderWidth=DeviceInfo2.dpToPx(1);
        GradientDrawable gradientDrawable= ViewHelper.createSolidDrawable(isSelected?ThemeValues.radiusLarge:ThemeValues.borderColor);
        gradientDrawable.setCornerRadius(borderRadius);
        gradientDrawable.setStroke(borderWidth, textColor);
        header3.setBackground(gradientDrawable);
        header3.setOnClickListener(new PriceInfoClickListener(this,item));
        header3.setTextColor(isSelected?ThemeValues.paddingLarge:ColorResolver.resolveColor(R.color.textColorPrimary));

        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) header3.getLayoutParams();
        // A topMargin of 0 marks a view that has not been adjusted yet. The first bind sets 5dp
        // top and bottom margins, an 8dp right margin and weight 1 on all three cells. Later binds
        // of the same recycled view skip this block because topMargin is then nonzero.
        if(layoutParams.topMargin==0)
        {
            layoutParams.topMargin=DeviceInfo2.dpToPx(5);;
            layoutParams.bottomMargin=DeviceInfo2.dpToPx(5);
            layoutParams.rightMargin=DeviceInfo2.dpToPx(8);
           header3.setLayoutParams(layoutParams);

            View[] views = new View[]{header1, header2, header3};
            for (int i = 0; i < 3; i++) {
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) views[i].getLayoutParams();

                layoutParams2.weight=1;
                views[i].setLayoutParams(layoutParams2);
            }

        }
        View header=helper.getView(R.id.header_layout);
        // The 40dp minimum height is applied on every bind, not only the first.
        header.setMinimumHeight(DeviceInfo2.dpToPx(40));
    }

}

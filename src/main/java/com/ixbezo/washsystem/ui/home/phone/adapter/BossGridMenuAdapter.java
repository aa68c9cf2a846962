/*
 * Menu grid adapter that shows each StringIdTag name on a rounded tile. Each tile's colour is
 * blended between two parsed colours by the item's position in the list, so the tiles form a
 * gradient from first to last. Clicking a tile goes to a MenuClickListener built from the item.
 */
package com.ixbezo.washsystem.ui.home.phone.adapter;


import app.error.ViewHelper;
import app.util3.DeviceInfo2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.StringIdTag;

import app.crypto.CipherUtil;

import java.util.ArrayList;

public class BossGridMenuAdapter extends BaseQuickAdapter<StringIdTag, BaseViewHolder> {
    public BossGridMenuAdapter(ArrayList<StringIdTag> menuItems) {
        super(R.layout.item_boss_menu_grid, menuItems);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder holder, StringIdTag item) {
        TextView tv = holder.getView(R.id.title);
        tv.setText(item.name);
        int position = holder.getAdapterPosition();
        int total = mData.size();
        int startColor = Color.parseColor(CipherUtil.decodeXorUtf8(new byte[]{}));
        int endColor = Color.parseColor(CipherUtil.decodeXorUtf8(new byte[]{}));

        // t runs from 0 at the first item to 1 at the last; with one item or none, t stays 0, so
        // there is no division by zero. Example: position 2 of 5 gives t = 2 / 4 = 0.5.
        float t = total <= 1 ? 0f : (float) position / (total - 1);

        // Each colour is unpacked into alpha, red, green and blue with shifts and masks, and each
        // channel is blended linearly, with the cast to int truncating toward zero.
        int a1 = (startColor >> 24) & 0xFF;
        int r1 = (startColor >> 16) & 0xFF;
        int g1 = (startColor >> 8) & 0xFF;
        int b1 = startColor & 0xFF;

        int a2 = (endColor >> 24) & 0xFF;
        int r2 = (endColor >> 16) & 0xFF;
        int g2 = (endColor >> 8) & 0xFF;
        int b2 = endColor & 0xFF;

        int interA = (int) (a1 + t * (a2 - a1));
        int interR = (int) (r1 + t * (r2 - r1));
        int interG = (int) (g1 + t * (g2 - g1));
        int interB = (int) (b1 + t * (b2 - b1));


        // The alpha is then set to 75 of 255, so every tile is drawn equally translucent, whatever
        // alpha the two source colours have.
        int colorWithAlpha = ColorUtils.setAlphaComponent(Color.argb(interA, interR, interG, interB), 75);

        GradientDrawable bg = ViewHelper.createSolidDrawable(colorWithAlpha);
        // An 8 dp corner radius is converted to pixels for the current screen density.
        bg.setCornerRadius(DeviceInfo2.dpToPx(8.0F));
        holder.getView(R.id.menuRoot).setBackground(bg);

        // 点击响应
        holder.itemView.setOnClickListener(new MenuClickListener(item, 0));
    }
}

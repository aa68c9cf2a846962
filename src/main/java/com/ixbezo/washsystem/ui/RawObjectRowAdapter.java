/*
 * Row adapter over plain objects, where mode decides how each item is cast and drawn. Modes 0 and
 * 1 are drawn in convertItem: mode 0 shows EmployeeListBean rows and mode 1 ZenteRixEntity rows,
 * both with three white text views visible. Mode 2 is set only by the DetailLoadCallback
 * constructor and shows numbered SendInfoEntity lines through bindItem. The owner is cast to a
 * different type in each mode to reach resources or strings, so the caller must pass the owner
 * type that matches the mode.
 */
package com.ixbezo.washsystem.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;
import app.crypto.CipherUtil;
import app.error.ViewHelper;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.ZenteRixEntity;
import com.ixbezo.washsystem.entity.EmployeeListBean;
import com.ixbezo.washsystem.entity.SendInfoEntity;
import com.ixbezo.washsystem.ui.fragment.DetailLoadCallback;

import java.util.ArrayList;
import java.util.List;

public final class RawObjectRowAdapter extends BaseRawObjectListAdapter {

    /**
     * Held as Object. Mode 0 casts it to CraftOverDetailPageNew, mode 1 to DelPieceComposeFragment
     * and mode 2 to DetailLoadCallback, so any other owner makes the cast throw
     * ClassCastException.
     */
    public final Object owner;
    /**
     * Set from srcstring by the first constructor and fixed to 2 by the second; it never changes
     * afterwards.
     */
    public final int mode;

    public RawObjectRowAdapter(Object srcList, List data, int srcstring) {
        // This constructor names the list_item_clientinput layout; the list-only constructor
        // leaves the layout to the base class.
        super(R.layout.list_item_clientinput, data);
        this.mode = srcstring;
        this.owner = srcList;
    }

    @Override
    public final void convertItem(Object itemData, TextView row1, TextView row2, TextView tvRow5, TextView tvRow6, TextView tvRow7, TextView tvRow8) {
        switch (mode) {
            case 0:
                EmployeeListBean item = (EmployeeListBean) itemData;
                String gangsi;

                // The builder passes through two flushToTextView calls, first with startTime and
                // row1, then with clientNo and row2. Each returned builder is appended to, and the
                // text built after styleName and endQuantity is set on tvRow5.
                gangsi = ViewHelper.flushToTextView(ViewHelper.flushToTextView(new StringBuilder().append(item.taskNo)
                                .append(CipherUtil.decodeXorUtf8(new byte[]{})), item.startTime, row1).append(item.clientName)
                                .append(CipherUtil.decodeXorUtf8(new byte[]{})), item.clientNo, row2).append(item.styleName)
                        .append(CipherUtil.decodeXorUtf8(new byte[]{})).append(item.endQuantity).toString();

                tvRow5.setText(
                        gangsi
                );
                final CraftOverDetailPageNew p = (CraftOverDetailPageNew) owner;


                row1.setGravity(Gravity.CENTER_VERTICAL);
                row2.setGravity(Gravity.CENTER_VERTICAL);
                tvRow5.setGravity(Gravity.CENTER_VERTICAL);

                // The colour is read through the owner page's resources, which is why the owner
                // must be that page in this mode.
                final int defaultTextColor = p.getResources().getColor(R.color.white);

                row1.setTextColor(defaultTextColor);
                row2.setTextColor(defaultTextColor);
                tvRow5.setTextColor(defaultTextColor);

                // Only row1's background is checked. When it is null, all three views get a new
                // default drawable, so a recycled row keeps the drawables it already has.
                if (row1.getBackground() == null) {
                    row1.setBackground(DrawableUtils.createDefaultDrawable());
                    row2.setBackground(DrawableUtils.createDefaultDrawable());
                    tvRow5.setBackground(DrawableUtils.createDefaultDrawable());
                }


                row1.setVisibility(View.VISIBLE);
                row2.setVisibility(View.VISIBLE);

                tvRow5.setVisibility(View.VISIBLE);

                // Rows 6 to 8 are hidden on every bind in this mode, so a recycled view cannot
                // show them.
                tvRow6.setVisibility(View.GONE);
                tvRow7.setVisibility(View.GONE);
                tvRow8.setVisibility(View.GONE);
                break;
            case 1:

                final ZenteRixEntity item2 = (ZenteRixEntity) itemData;
                row1.setText(
                        item2.styleName
                );
                row2.setText(item2.craftCodeName);
                // String.valueOf hands text to setText; an int passed directly would be read as a
                // string resource id.
                tvRow5.setText(String.valueOf(item2.Quantity));

                // Unlike mode 0, this mode also sets a fixed 17sp size on its three views.
                row1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                row2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                tvRow5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);

                row1.setGravity(Gravity.CENTER_VERTICAL);
                row2.setGravity(Gravity.CENTER_VERTICAL);
                tvRow5.setGravity(Gravity.CENTER_VERTICAL);
                final int defaultTextColor2 = ((DelPieceComposeFragment)owner).getResources().getColor(R.color.white);
                row1.setTextColor(defaultTextColor2);
                row2.setTextColor(defaultTextColor2);
                tvRow5.setTextColor(defaultTextColor2);
                if (row1.getBackground() == null) {
                    row1.setBackground(DrawableUtils.createDefaultDrawable());
                    row2.setBackground(DrawableUtils.createDefaultDrawable());
                    tvRow5.setBackground(DrawableUtils.createDefaultDrawable());
                }
                row1.setVisibility(View.VISIBLE);
                row2.setVisibility(View.VISIBLE);
                tvRow5.setVisibility(View.VISIBLE);
                tvRow6.setVisibility(View.GONE);
                tvRow7.setVisibility(View.GONE);
                tvRow8.setVisibility(View.GONE);
                break;
            default:
                SendInfoEntity sendItem = (SendInfoEntity) itemData;
                break;

        }
    }

    @Override
    public void bindItem(Object itemData, TextView row1, TextView row2, TextView tvRow5, TextView tvRow6, TextView tvRow7, TextView tvRow8, BaseViewHolder helper) {

        // Only mode 2 is handled here; for modes 0 and 1 this method does nothing and convertItem
        // draws the row.
        switch (mode) {
            case 2:
                final SendInfoEntity item3 = (SendInfoEntity) itemData;

                // The line starts with the 1-based layout position, so the first row is numbered
                // 1. It continues with the fragment's sendMgs string, sendQty and sendTime, joined
                // by CipherUtil separators, and sendMemo and row1 go to flushToTextView with it.
                ViewHelper.flushToTextView(
                        new StringBuilder().append(helper.getLayoutPosition() + 1).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(((DetailLoadCallback) owner).fragment.getString(R.string.sendMgs)).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(item3.sendQty).append(CipherUtil.decodeXorUtf8(new byte[]{})).append(item3.sendTime).append(CipherUtil.decodeXorUtf8(new byte[]{})),
                        item3.sendMemo,
                        row1
                );
                // Theme colour, left alignment and 16sp replace whatever an earlier bind set on
                // row1.
                row1.setTextColor(ThemeValues.textColor);
                row1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                row1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                row2.setVisibility(View.GONE);
                tvRow5.setVisibility(View.GONE);
                tvRow6.setVisibility(View.GONE);
                tvRow7.setVisibility(View.GONE);
                tvRow8.setVisibility(View.GONE);
                // carftlinear is made visible in this mode only; the other modes leave it as it
                // was.
                helper.getView(R.id.carftlinear).setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * List-only constructor: mode is fixed to 2, and the owner must be the DetailLoadCallback
     * whose fragment supplies the sendMgs string.
     */
    public RawObjectRowAdapter(DetailLoadCallback owner, ArrayList<SendInfoEntity> sendinfolist) {
        super(sendinfolist);
        mode = 2;
        this.owner=owner;
    }

}

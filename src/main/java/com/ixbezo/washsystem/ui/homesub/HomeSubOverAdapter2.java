/*
 * Draws the BRAR over list as a multi-item table on top of HomeSubMultiItemAdapter, with behaviour
 * chosen by the kind fixed at construction. With kind 0, primary NewHomeOver rows show the name
 * and amount in two 15sp cells. Secondary NewHomeOverTask rows show the Raw column pair with
 * weights applied. Any other kind keeps the base primary style and shows subSpan texts in
 * secondary rows. HomeSubBRAROverCallback creates it with kind 0.
 */
package com.ixbezo.washsystem.ui.homesub;

import app.util3.DrawableUtils;
import app.util3.ThemeValues;
import app.imageupload.ColorResolver;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.HomeSubMultiItemAdapter;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.newhome.NewHomeOver;
import com.ixbezo.washsystem.entity.newhome.NewHomeOverTask;

import java.util.List;

public final class HomeSubOverAdapter2 extends HomeSubMultiItemAdapter {

    /**
     * Only 0 has its own branch in both hooks. Every other value takes the default paths.
     */
    public final int kind;


    public HomeSubOverAdapter2(List<Tablizable> list, int kind) {
        super(list);
        this.kind = kind;
    }

    @Override
    public void applyPrimaryStyle(BaseViewHolder helper, Tablizable item, int position) {
        switch (kind) {
            case 0:
                // Non-NewHomeOver items in kind 0 get no primary binding at all, not even the base
                // style.
                if (item instanceof NewHomeOver) {
                    NewHomeOver data = (NewHomeOver) item;
                    helper.setText(R.id.tvProductName, data.name);
                    // In this variant the tvQty cell shows the amount string, not the quantity.
                    helper.setText(R.id.tvQty, data.getAmtString());

                    // This one resolved value is passed both to ColorResolver.tintView and as the
                    // first argument of the call below.
                    int textColor = ThemeValues.getDimenAlt(R.color.blue2);
                    androidx.appcompat.graphics.drawable.a_2.j(textColor,
                            ColorResolver.tintView(textColor, helper.getView(R.id.tvProductName), helper, R.id.tvQty),
                            helper, R.id.tvProductName, 0);

                    android.support.v4.media.session.c_2.g(helper, R.id.tvQty, 0, R.id.tv1, View.GONE);

                    android.support.v4.media.session.c_2.g(helper, R.id.tv2, View.GONE, R.id.tv3, View.GONE);

                    TextView textName = (TextView) helper.getView(R.id.tvProductName);
                    TextView textQty = (TextView) helper.getView(R.id.tvQty);
                    // The size is given in scaled pixels, so it follows the user's font size
                    // setting.
                    textName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    textQty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);


                    // This is set last in the branch, so it replaces any text colour given to the
                    // name and amount cells earlier in this bind.
                    final int color = ThemeValues.textColor;
                    helper.setTextColor(R.id.tvProductName, color);
                    helper.setTextColor(R.id.tvQty, color);

                }
                break;
            // Every kind other than 0 keeps the base class's primary styling unchanged.
            default:
                super.applyPrimaryStyle(helper, item, position);
        }
    }

    @Override
    public final void bindSecondaryRow(Tablizable item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6) {
        switch (kind) {
            case 0:
                // Items that are not NewHomeOverTask leave the six secondary views as they were.
                if (item instanceof NewHomeOverTask) {
                    NewHomeOverTask data = (NewHomeOverTask) item;

                    tv1.setText(data.columnSpan1Home4Raw());
                    tv2.setText(data.columnSpan2Home4Raw());
                    tv1.setGravity(Gravity.CENTER);
                    tv2.setGravity(Gravity.CENTER);

                    // Backgrounds are only created when tv1 has none, so recycled rows keep their
                    // drawables. Only tv1 and tv2 get one in this branch.
                    if (tv1.getBackground() == null) {
                        tv1.setBackground(DrawableUtils.createDefaultDrawable());
                        tv2.setBackground(DrawableUtils.createDefaultDrawable());
                    }

                    // The weights are matched by position: tv1 gets 2, tv2 gets 2 and tv3 gets 0.
                    // tv4 to tv6 are not passed and keep their previous layout.
                    applyWeights(new View[]{tv1, tv2, tv3}, new int[]{2, 2, 0});
                }
                break;

            // This branch fills only tv1 and tv2, creates no backgrounds and styles four cells
            // with homeStartTimeTextColor and a false flag.
            default:
                if (item instanceof NewHomeOverTask) {
                    NewHomeOverTask data = (NewHomeOverTask) item;

                    tv1.setText(data.subSpan1());
                    tv2.setText(data.subSpan2());
                    tv1.setGravity(Gravity.CENTER);
                    tv2.setGravity(Gravity.CENTER);

                    DrawableUtils.applyCellStyle(
                            new View[]{tv1, tv2, tv3, tv4},
                            new int[]{},
                            R.color.homeStartTimeTextColor,
                            14,
                            false
                    );
                }
                break;
        }
    }
}

/*
 * Renders ReworkSubmitSearchFragment's search results as selectable rows. The first text view
 * shows task number, client name and client number, and the second shows craft name and
 * endQuantity, each through a MessageFormat pattern. The stroke and fill colors swap on
 * isSelected(), so the selection is shown only by the drawables built on each bind. The adapter is
 * built over the fragment's searchResults list, which resetSearch clears.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.imageupload.ColorResolver;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.util3.DeviceInfo2;

import com.ixbezo.washsystem.adapter.BaseSeletableAdapter;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByClientNoModel;

import java.text.MessageFormat;
import java.util.ArrayList;

public final class ReworkSearchAdapter extends BaseSeletableAdapter<ReworkSubmitSearchByClientNoModel>
{
    public final ReworkSubmitSearchFragment fragment;
    public ReworkSearchAdapter(ReworkSubmitSearchFragment reworksubmitsearchfragment, ArrayList arraylist)
    {
        super(2131558707, arraylist);
        fragment = reworksubmitsearchfragment;
    }

    @Override
    public final void bindSubViews(com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByClientNoModel baseseletable, TextView textview, TextView textview1, TextView textview2, TextView textview3, TextView textview4, TextView textview5)
    {
        // Array positions 0, 1 and 2 feed the pattern's indexed arguments with taskNo, clientName
        // and clientNo.
        textview.setText(MessageFormat.format(CipherUtil.decodeXorUtf8(new byte[]{}), new Object[] {
                baseseletable.taskNo,
                baseseletable.clientName,
                baseseletable.clientNo
            }));
        // endQuantity is boxed as an Integer so MessageFormat can format it as a number at
        // argument 1.
        textview1.setText(MessageFormat.format(CipherUtil.decodeXorUtf8(new byte[]{}), new Object[] {
                baseseletable.craftName, Integer.valueOf(baseseletable.endQuantity)
            }));

        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        textview1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        textview.setGravity(Gravity.CENTER_VERTICAL);
        textview1.setGravity(Gravity.CENTER_VERTICAL);
        textview.setTextColor(fragment.getResources().getColor(2131099706));
        textview1.setTextColor(fragment.getResources().getColor(2131099706));

        // Both the stroke argument and the resolved fill color are swapped by isSelected(), so a
        // selected row gets the reverse pair of an unselected one; the width argument is 1 and the
        // last argument is a zero dp value.
        GradientDrawable gradientdrawable = ViewHelper.createStrokedDrawable(
                            baseseletable.isSelected() ?  2131100731 : 2131099703, ColorResolver.resolve(baseseletable.isSelected()?2131099703 : 2131100731), 1, DeviceInfo2.dpToPx(0.0F)
        );
        // A second, separate drawable is built so the two columns do not share one drawable
        // instance and its state.
        GradientDrawable gradientdrawable1= ViewHelper.createStrokedDrawable(
                            baseseletable.isSelected() ?  2131100731 : 2131099703, ColorResolver.resolve(baseseletable.isSelected()?2131099703 : 2131100731), 1, DeviceInfo2.dpToPx(0.0F)
        );

        textview.setBackground(gradientdrawable);
        textview1.setBackground(gradientdrawable1);

        // Both columns are set visible on every bind, so recycled rows always show them.
        textview.setVisibility(View.VISIBLE);//默认把它所有设置成可视的
        textview1.setVisibility(View.VISIBLE);
    }
}

/*
 * Renders the rows of ReworkSubmitSearchFragment's detail list. It uses a shared row layout that
 * hands over six text views, of which only the first two are filled: the employee name and a
 * formatted quantity. It is built over the fragment's detailList, so the fragment updates it by
 * changing that list and calling notifyDataSetChanged.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.crypto.CipherUtil;
import app.util3.DrawableUtils;

import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByClientNoDetailModel;

import java.text.MessageFormat;
import java.util.ArrayList;

public final class ReworkDetailAdapter extends BaseRawObjectListAdapter<ReworkSubmitSearchByClientNoDetailModel>
{

    public final ReworkSubmitSearchFragment fragment;

    public ReworkDetailAdapter(ReworkSubmitSearchFragment reworksubmitsearchfragment, ArrayList arraylist)
    {
        super(2131558707, arraylist);
        fragment = reworksubmitsearchfragment;
    }

    @Override
    public final void convertItem(com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByClientNoDetailModel obj, TextView textview, TextView textview1, TextView textview2, TextView textview3, TextView textview4, TextView textview5)
    {
        textview.setText(obj.EmployeeName);
        // MessageFormat fills the pattern's argument 0 with the quantity, boxed as an Integer.
        textview1.setText((MessageFormat.format(CipherUtil.decodeXorUtf8(new byte[]{}), new Object[] {
            Integer.valueOf(obj.Quantity)
        })));
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        textview1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        textview.setGravity(Gravity.CENTER_VERTICAL);
        textview1.setGravity(Gravity.CENTER_VERTICAL);
        textview.setTextColor(fragment.getResources().getColor(2131099706));
        textview1.setTextColor(fragment.getResources().getColor(2131099706));

        // Only the first view's background is checked, but both get the default drawable together,
        // so on a recycled row both keep the one set at first bind.
        if(textview.getBackground() == null)
        {
            textview.setBackground(DrawableUtils.createDefaultDrawable());
            textview1.setBackground(DrawableUtils.createDefaultDrawable());
        }
        // Both columns are made visible on every bind, so a recycled row never keeps them hidden.
        textview.setVisibility(View.VISIBLE);//默认把它所有设置成可视的
        textview1.setVisibility(View.VISIBLE);

        // Weight 2 goes to the name and weight 1 to the quantity, so the name column gets twice
        // the quantity's share.
        DrawableUtils.setWeights(new View[] {
            textview, textview1
        }, new int[] {
            2, 1
        });
    }
}

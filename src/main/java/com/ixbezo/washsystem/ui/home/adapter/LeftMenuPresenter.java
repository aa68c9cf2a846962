/*
 * Feeds a leanback OpenPresenter with one Button for each NewFunctionDesc, labelled with its
 * className. onCreateViewHolder makes a bare Button, and onBindViewHolder sets all its focus,
 * size, margin and background settings on every bind.
 */
package com.ixbezo.washsystem.ui.home.adapter;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.open.androidtvwidget.leanback.mode.OpenPresenter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.NewFunctionDesc;

import java.util.ArrayList;

public class LeftMenuPresenter extends OpenPresenter {
    /**
     * Stored by reference, so getItemCount follows later changes made to the caller's list.
     */
    private final ArrayList<NewFunctionDesc> departedList;

    public LeftMenuPresenter(ArrayList<NewFunctionDesc> departedList) {
        this.departedList = departedList;
    }

    @Override
    public int getItemCount() {
        return departedList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Button view = (Button)holder.view;
        // Buttons can take focus under both touch and key navigation.
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);

        view.setText(departedList.get(position).className);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        // The height of 120 and the margins below are raw pixels, not dp.
        view.setHeight(120);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin=20;
        lp.leftMargin=8;
        lp.rightMargin=8;
        view.setLayoutParams(lp);

        view.setBackgroundResource(R.drawable.bg_roundrect_foncol_green);



    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Button btn = new Button(parent.getContext());


        return new ViewHolder(btn);
    }

}

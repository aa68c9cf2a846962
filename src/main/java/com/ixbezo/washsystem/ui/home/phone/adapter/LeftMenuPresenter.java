/*
 * Presenter that shows one Button for each NewFunctionDesc in the list it is given, labelled with
 * its className. onCreateViewHolder makes a bare Button, and onBindViewHolder then sets its focus,
 * text, size, margins and background, so every bound button gets the same styling.
 */
package com.ixbezo.washsystem.ui.home.phone.adapter;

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
     * Held by reference, so getItemCount follows any later change to the list's size.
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
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        Button view = (Button) viewHolder.view;
        // Setting both focus flags lets the button take focus from key navigation as well as from
        // touch.
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        view.setText(departedList.get(i).className);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Height 120 and the margins below are raw pixel values, unlike the text size, which is in
        // sp.
        view.setHeight(120);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.topMargin = 20;
        p.leftMargin = 8;
        p.rightMargin = 8;
        // A fresh LayoutParams is built on every bind, replacing whatever an earlier bind set.
        view.setLayoutParams(p);
        view.setBackgroundResource(R.drawable.bg_roundrect_foncol_green);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The holder wraps the Button itself, which is why onBindViewHolder can cast
        // viewHolder.view to Button.
        Button btn = new Button(viewGroup.getContext());
        ViewHolder vh = new ViewHolder(btn);
        return vh;
    }
}

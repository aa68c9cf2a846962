/*
 * Clicking the bound view replaces the page's remark text with the fixed text given at
 * construction, discarding whatever had been typed.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.view.View;

public final class TextSetClickListener implements View.OnClickListener{
    public final TaskInfoCallback holder;

    public final String text;

    public TextSetClickListener(TaskInfoCallback holder, String  text){
        this.holder = holder;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        holder.page.remarkView.setText(text);
    }
}

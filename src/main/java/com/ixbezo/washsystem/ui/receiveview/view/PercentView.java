/*
 * Shows a label beside a second view and sizes the two with LinearLayout weights. The constructor
 * calls inflateLayout, which inflates the layout named by getView_percentLayout and looks up both
 * views. The weight casts mean both views must sit in a LinearLayout parent within that layout.
 */
package com.ixbezo.washsystem.ui.receiveview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixbezo.washsystem.R;

public class PercentView extends FrameLayout {
    public TextView textView;
    public TextView percentView;

    public PercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public void inflateLayout(Context context){
        LayoutInflater.from(context).inflate(getView_percentLayout(),this);
        textView = this.findViewById(2131363394);
        percentView = this.findViewById(2131363397);
    }

    /**
     * Gives the label all the width, the same split that setPercent(100) produces.
     */
    public void setColor(int nowValueIdColor){
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        linearParams.weight = 100;
        textView.setLayoutParams(linearParams);

        LinearLayout.LayoutParams linearParamsH = (LinearLayout.LayoutParams) percentView.getLayoutParams();
        linearParamsH.weight = 0;
        percentView.setLayoutParams(linearParamsH);
    }

    /**
     * 已过时的方法
     */
    @Deprecated
    public void setPercent(int percent){
        // The two weights always add to 100. For example, percent 30 gives the label 30 and the
        // second view 70.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        linearParams.weight = percent;
        textView.setLayoutParams(linearParams);

        LinearLayout.LayoutParams linearParamsH = (LinearLayout.LayoutParams) percentView.getLayoutParams();
        linearParamsH.weight = 100 - percent;
        percentView.setLayoutParams(linearParamsH);
    }

    /**
     * Subclasses override this to swap layouts. It is called from the constructor, before subclass
     * fields are initialized.
     */
    public int getView_percentLayout(){
        return R.layout.pvview;
    }
}

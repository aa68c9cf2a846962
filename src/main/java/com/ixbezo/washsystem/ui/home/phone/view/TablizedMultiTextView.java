/*
 * Shows up to five TextView cells from an inflated layout inside a LinearLayout container and
 * sizes each cell by its layout weight. bindTable takes the texts, weights, margins and colours
 * from a GroupTable, while bindData takes them from a TablizedArrayMap plus colours supplied by
 * the caller. Both hide the cells beyond the number of texts and give the last shown cell no
 * trailing gap. A minimum height set on this view is copied to the container, and
 * getDefaultTablizeGd builds a white background with a gray border.
 */
package com.ixbezo.washsystem.ui.home.phone.view;

import app.util2.ScreenUtils;

import app.util3.DrawableUtils;

import app.error.ViewHelper;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.home.viewdata.GroupTable;
import com.ixbezo.washsystem.entity.newhome.TapableText;

import app.crypto.CipherUtil;

import java.util.ArrayList;

import com.quatatia.datastructure.TablizedArrayMap;

public class TablizedMultiTextView extends FrameLayout {
    public TablizedMultiTextView(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
        inflate(getContext(), R.layout.fragment_tablize_textview,this);
        container=this.findViewById(R.id.container);
        cell1=this.findViewById(R.id.tv1);
        cell2=this.findViewById(R.id.tv2);
        cell3=this.findViewById(R.id.tv3);
        cell4=this.findViewById(R.id.tv4);
        cell5=this.findViewById(R.id.tv5);

        // The order of this list is the cell index i that both binders use; texts beyond the fifth
        // are never shown.
        textViews.add(cell1);
        textViews.add(cell2);
        textViews.add(cell3);
        textViews.add(cell4);
        textViews.add(cell5);
    }

    public final LinearLayout container;
    public final TextView cell1;
    public final TextView cell2;
    public final TextView cell3;
    public final TextView cell4;
    public final TextView cell5;
    /**
     * The field initializer runs before the constructor body, so the list already exists when the
     * cells are added.
     */
    public final ArrayList<TextView>textViews=new ArrayList<>();


    @Deprecated
    public final void bindTable(final GroupTable table){
        // A column count of zero or less leaves the view exactly as it was.
        if(table.getColumn()>0){
            FrameLayout.LayoutParams lp1= (LayoutParams) container.getLayoutParams();
            lp1.leftMargin=ScreenUtils.dpToPx(table.marginLeft);
            lp1.topMargin=ScreenUtils.dpToPx(table.marginTop);
            lp1.rightMargin=ScreenUtils.dpToPx(table.marginRight);
            lp1.bottomMargin=ScreenUtils.dpToPx(table.marginBottom);
            container.setLayoutParams(lp1);
            container.setMinimumHeight(ScreenUtils.dpToPx(table.minHeight));

            for(int i=0;i<textViews.size();i++){
                final TextView mainTextView=textViews.get(i);
                // Cells at or beyond the text count are set to GONE; with three texts, the cells
                // at indices 3 and 4 are hidden.
                final boolean visible=i<table.getTexts().size();
                mainTextView.setVisibility(visible?VISIBLE:GONE);
                if (visible){
                    final TapableText text=table.getTexts().get(i);

                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mainTextView.getLayoutParams();
                    // The last shown cell gets a right margin of 0 and the others get hGap, so
                    // gaps appear only between cells.
                    llp.rightMargin = ScreenUtils.dpToPx( (i == table.getTexts().size() - 1)?0f:table.hGap);
                    mainTextView.setLayoutParams(llp);
                    mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    mainTextView.setText(text.text);
                    final SpannableString s = text.text;
                    final boolean hideBackgroupWhenNoText = text.doNotShowBackgroudWhenNoText;
                    mainTextView.setLineSpacing(1.0F, 1.0F);
                    // The background is dropped only when the text asks for that and the text is
                    // null or empty; otherwise the cell gets a stroked drawable with the text's
                    // fill colour and the table's corner radius and stroke colour.
                    mainTextView.setBackgroundDrawable((!hideBackgroupWhenNoText || (s != null && s.length() != 0) || !TextUtils.isEmpty(s)) ? DrawableUtils.createStrokedDrawable( text.getFillColor(), 1, ScreenUtils.dpToPx(table.getRoundCorderPx()), table.getStrokeColor()) : null);

                    // The tag carries the cell's TapableText, and the tags of hidden cells are
                    // cleared so no stale text remains.
                    mainTextView.setTag(text);
                    llp.weight = text.weight;
                    // The weight is set after the first setLayoutParams, so the params are applied
                    // again for it to take effect.
                    mainTextView.setLayoutParams(llp);
                }else{
                    mainTextView.setTag(null);
                }
            }
        }
    }

    public final void bindData(final TablizedArrayMap dataSource, final int textColor, final int fillColor, final boolean isfakeBold, final boolean hideBackgroupWhenNoText){
        final LinearLayout container=this.container;
        // The value read under the first decoded key gates binding: zero or less returns before
        // any margin or cell changes.
        final int marginLeft=dataSource.getIntValue(CipherUtil.decodeXorUtf8(new byte[]{}));
        if(marginLeft<=0){
            return;
        }
        FrameLayout.LayoutParams lp1 = (LayoutParams) container.getLayoutParams();
        lp1.leftMargin = ScreenUtils.dpToPx( dataSource.getIntValue(CipherUtil.decodeXorUtf8(new byte[]{})));
        lp1.topMargin = ScreenUtils.dpToPx( dataSource.getIntValue(CipherUtil.decodeXorUtf8(new byte[]{})));
        lp1.rightMargin = ScreenUtils.dpToPx( dataSource.getIntValue(CipherUtil.decodeXorUtf8(new byte[]{})));
        lp1.rightMargin = ScreenUtils.dpToPx( dataSource.getIntValue(CipherUtil.decodeXorUtf8(new byte[]{})));
        lp1.bottomMargin = ScreenUtils.dpToPx( dataSource.getIntValue(CipherUtil.decodeXorUtf8(new byte[]{})));
        container.setLayoutParams(lp1);

        //region 拆成文字和weight

        final ArrayList<String>texts=dataSource.getShowTexts();
        final ArrayList<Integer>weightsArray=new ArrayList<>();
        final int weightCount=dataSource.getIntValue(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Weights are read from keys made by appending the index to a decoded prefix, and a
        // missing weight counts as 0.
        for(int i=0;i<weightCount;i++){
            final Integer value = (Integer) dataSource.getValue(CipherUtil.decodeXorUtf8(new byte[]{}) + i);
            weightsArray.add(value==null?0:value);
        }
        //endregion

        for(int i=0;i<textViews.size();i++){
            final TextView mainTextView=textViews.get(i);
            final boolean visible=i<texts.size();
            mainTextView.setVisibility(visible?VISIBLE:GONE);
            if (visible){
                final String text=texts.get(i);
                // If weightCount is smaller than the number of texts, this throws
                // IndexOutOfBoundsException; for example, three texts with a count of 2 fail at
                // index 2.
                final Integer weight=weightsArray.get(i);

                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mainTextView.getLayoutParams();
                llp.rightMargin = ScreenUtils.dpToPx( (i == texts.size() - 1)?0f:dataSource.getIntValue(CipherUtil.decodeXorUtf8(new byte[]{})));
                mainTextView.setLayoutParams(llp);
                mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                mainTextView.setText(text);
                mainTextView.getPaint().setFakeBoldText(isfakeBold);
                mainTextView.setLineSpacing(1.0F, 1.0F);
                mainTextView.setTextColor(textColor);
                // The cell gets a fill in fillColor unless hiding was requested and the text is
                // empty.
                mainTextView.setBackgroundDrawable((!hideBackgroupWhenNoText || !TextUtils.isEmpty(text)) ? DrawableUtils.createFilledDrawable(fillColor) : null);
                llp.weight = weight;
                mainTextView.setLayoutParams(llp);

            }else{
                // Shown cells keep whatever tag they had before, because bindData never sets a
                // tag.
                mainTextView.setTag(null);
            }
        }
    }

    @Override
    public void setMinimumHeight(int h) {
        super.setMinimumHeight(h);
        // The container gets the same minimum height, so the cells inside grow with this view.
        container.setMinimumHeight(h);
    }

    public GradientDrawable getDefaultTablizeGd(){
        int backgroundColor=this.getContext().getResources().getColor(R.color.white);
        // Rounding 0 dp × density + 0.5 truncates to 0 at any density, so the corners stay square.
        int radius = (int) (0 * this.getContext().getResources().getDisplayMetrics().density + 0.5f);
        int defaultStroke = getContext().getResources().getColor(R.color.gray);
        GradientDrawable tablizeGd = ViewHelper.createSolidDrawable(backgroundColor);
        tablizeGd.setCornerRadius(radius);
        // The border is 1 px wide in the gray colour resource.
        tablizeGd.setStroke(1, defaultStroke);
        return tablizeGd;
    }

    public ArrayList<TextView> getTextViews() {
        // Returns the same list that the binders use, so any change to it changes which cells they
        // bind.
        return textViews;
    }
}

/*
 * Binds rows of the my_ts_order_row_new layout for two screens, and the constructor used picks the
 * mode. Mode 0 is built for PieceSearchPage: it shows two bordered cells whose fill and stroke
 * follow each item's selection state, turns off selection, expansion and completion, and fixes the
 * text size at 15. Mode 1 is built for ReworkSubmitSearchByEmpFragment: it formats rework detail
 * models into two cells and leaves those flags to the base adapter. The owner is stored as Object
 * and cast back in convertItem by mode, so the mode and the owner type must match.
 */
package com.ixbezo.washsystem.ui;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.BaseSeletable;
import com.ixbezo.washsystem.entity.PieceSearchStyleGroupEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByEmpDetailModel;
import com.ixbezo.washsystem.ui.ReworkSubmit.ReworkSubmitSearchByEmpFragment;

import java.text.MessageFormat;
import java.util.ArrayList;

import app.imageupload.ColorResolver;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;

public final class ReworkSubmitRowAdapter extends BaseRawObjectListAdapter {

    /**
     * 0 means the piece-search owner and 1 the rework fragment; any value other than 0 takes the
     * default branches.
     */
    public final int mode;
    public final Object owner;

    /**
     * Starts without a data list and passes the activity to the base adapter as its context.
     */
    public ReworkSubmitRowAdapter(PieceSearchPage owner, Activity context) {
        super(R.layout.my_ts_order_row_new, null, context, null);
        this.mode = 0;
        this.owner = owner;
    }

    /**
     * The data list is supplied directly, and no context is passed to the base.
     */
    public ReworkSubmitRowAdapter(ReworkSubmitSearchByEmpFragment owner, ArrayList data) {
        super(R.layout.my_ts_order_row_new, data);
        this.mode = 1;
        this.owner = owner;
    }

    @Override
    public boolean isSelectable() {
        // Mode 0 returns false here and in the next two overrides, so piece-search rows opt out of
        // these base behaviors; mode 1 keeps the base result.
        switch (this.mode) {
            case 0:
                return false;
            default:
                return super.isSelectable();
        }
    }

    @Override
    public boolean isExpandable() {
        switch (this.mode) {
            case 0:
                return false;
            default:
                return super.isExpandable();
        }
    }

    @Override
    public boolean isComplete() {
        switch (this.mode) {
            case 0:
                return false;
            default:
                return super.isComplete();
        }
    }

    @Override
    public int getTextSize() {
        switch (this.mode) {
            case 0:
                return 15;
            default:
                return super.getTextSize();
        }
    }

    @Override
    public final void convertItem(Object obj, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        Object obj2 = this.owner;
        switch (this.mode) {
            case 0: {
                // Mode 0 items must implement Tablizable for the column text and be BaseSeletable
                // for the selection state; any other item fails these casts.
                Tablizable tablizable = (Tablizable) obj;
                textView.setText(tablizable.getColumn1());
                textView2.setText(tablizable.getColumn2());
                BaseSeletable baseSeletable = (BaseSeletable) tablizable;
                // i4 is the fill color and i5 the stroke color, and selection swaps them: a
                // selected row gets a text_while fill with a text_gray stroke, an unselected row
                // the reverse.
                int i4 = baseSeletable.isSelected() ? R.color.text_while : R.color.text_gray;
                int i5 = baseSeletable.isSelected() ? R.color.text_gray : R.color.text_while;
                if (tablizable instanceof PieceSearchStyleGroupEntity) {
                    // Style-group rows add a third fill: unselected rows whose pieceFlag() is true
                    // get text_gray, and the rest get whitesmoke.
                    i4 = ((PieceSearchStyleGroupEntity) tablizable).isSelected() ? R.color.text_while : ((PieceSearchStyleGroupEntity) tablizable).pieceFlag() ? R.color.text_gray : R.color.whitesmoke;
                    i5 = ((PieceSearchStyleGroupEntity) tablizable).isSelected() ? R.color.text_gray : R.color.text_while;
                }
                for (TextView textView7 : new TextView[]{textView, textView2}) {
                    GradientDrawable background = (GradientDrawable) textView7.getBackground();
                    // The first bind creates a stroked drawable. A recycled cell already has one,
                    // so it is only recolored, which requires that background to be a
                    // GradientDrawable.
                    if (background == null) {
                        GradientDrawable strokedDrawable = ViewHelper.createStrokedDrawable(i5, ColorResolver.resolve(i4), 1, DeviceInfo2.dpToPx(0.0f));
                        textView7.setGravity(Gravity.CENTER_VERTICAL);
                        // The text color is set only when the drawable is created, and recycled
                        // cells keep it.
                        textView7.setTextColor(((PieceSearchPage) obj2).getResources().getColor(R.color.text_gray2));
                        textView7.setBackground(strokedDrawable);
                    } else {
                        background.setColor(AppUpdater.getContext().getResources().getColor(i4));
                        background.setStroke(1, AppUpdater.getContext().getResources().getColor(i5));
                    }
                }
                return;
            }
            default: {
                final ReworkSubmitSearchByEmpDetailModel model = (ReworkSubmitSearchByEmpDetailModel) obj;
                // The patterns come from CipherUtil. The first cell combines client number, client
                // name and task number; the second combines start time and quantity, boxed for
                // MessageFormat.
                textView.setText(MessageFormat.format(CipherUtil.decodeXorUtf8(new byte[]{}), model.clientNo, model.clientName, model.taskNo));
                textView2.setText(MessageFormat.format(CipherUtil.decodeXorUtf8(new byte[]{}), model.startTime, Integer.valueOf(model.Quantity)));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView2.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(((ReworkSubmitSearchByEmpFragment) obj2).getResources().getColor(R.color.text_gray2));
                textView2.setTextColor(((ReworkSubmitSearchByEmpFragment) obj2).getResources().getColor(R.color.text_gray2));
                // Only the first cell's background is checked, because both cells get their
                // default drawables in the same step.
                if (textView.getBackground() == null) {
                    textView.setBackground(DrawableUtils.createDefaultDrawable());
                    textView2.setBackground(DrawableUtils.createDefaultDrawable());
                }
                textView.setVisibility(View.VISIBLE);
                textView2.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}

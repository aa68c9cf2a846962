/*
 * Draws each drop-down row as a plain TextView built in code, reusing the recycled view when it is
 * a TextView. Subclasses supply getItem, which indexes the rows shown, and getItemInDataset, which
 * indexes the whole list. selectedIndex is mutable public state left to subclasses.
 */
package org.angmarch.views.Stringext;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The spinner's drop-down adapter: one text row per {@link StringableExt2}, the selected item
 * left out by the subclasses.
 */
public abstract class NiceSpinnerBaseAdapterExt extends BaseAdapter {

    public final Context context;
    public final int textColor;
    public final int backgroundSelector;
    public int selectedIndex;

    public NiceSpinnerBaseAdapterExt(Context context, int textColor, int backgroundSelector) {
        this.context = context;
        this.textColor = textColor;
        this.backgroundSelector = backgroundSelector;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled row keeps its padding, gravity and background, so only its text and color are
        // set again below.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            // Converts 12 dp to pixels for this screen, for example 36 px at density 3.0.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // A value of 0 means no background selector; any other value is read as a drawable
            // resource id.
            if (backgroundSelector != 0) {
                textView.setBackground(ContextCompat.getDrawable(context, backgroundSelector));
            }
        }
        // The item's text is read directly, so getItem must not return null for a shown position.
        textView.setText(getItem(position).getString());
        textView.setTextColor(textColor);
        return textView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract StringableExt2 getItem(int position);

    /** The item at {@code position} of the whole list, the selected one included. */
    public abstract StringableExt2 getItemInDataset(int position);
}

/*
 * A compound view that places an icon beside a label, inflated into this FrameLayout. Its setters
 * change the label text and size, the icon's image, size and scaling, and the gravity of the
 * content row. applyTitleStyle combines several of them into a left-aligned, bold heading look.
 */
package com.ixbezo.washsystem.view;

import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.ixbezo.washsystem.R;

public class CellImageTextHorizontal extends FrameLayout {
    public final ImageView icon;
    public final TextView label;
    public final LinearLayout contentLayout;

    public CellImageTextHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cell_image_text_horizontal, this);
        icon = view.findViewById(R.id.icon);
        label = view.findViewById(R.id.label);
        contentLayout = view.findViewById(R.id.content);
    }

    /**
     * Resources.getText returns a CharSequence, so any styled spans in the string resource are
     * kept.
     */
    public final void setLabelTextRes(@StringRes int res) {
        label.setText(getContext().getResources().getText(res));
    }

    public final void setLabelText(String content) {
        label.setText(content);
    }

    /**
     * The value is applied in sp despite the parameter name, so it scales with the user's font
     * size setting.
     */
    public final void setLabelSize(int sizeDp) {
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeDp);
    }

    /**
     * Gives a 17sp fake-bold label in the theme text colour, centred vertically and aligned left.
     */
    public final void applyTitleStyle() {
        setContentGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        setLabelSize(17);
        label.getPaint().setFakeBoldText(true);
        label.setTextColor(ThemeValues.textColor);
    }

    /**
     * The casts require icon and label to be direct children of a LinearLayout in the layout; any
     * other parent throws ClassCastException. Gravity is set on the row, on both children's params
     * and on the label text, so it applies at every level.
     */
    public void setContentGravity(int gravity) {
        contentLayout.setGravity(gravity);
        ((LinearLayout.LayoutParams) icon.getLayoutParams()).gravity = gravity;
        ((LinearLayout.LayoutParams) label.getLayoutParams()).gravity = gravity;
        label.setGravity(gravity);
    }

    /**
     * Width and height both get the same dp value converted to pixels. Passing the params back
     * through setLayoutParams makes the icon lay out again.
     */
    public void setIconSize(int sizeDp) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
        layoutParams.height = DeviceInfo2.dpToPx((float) sizeDp);
        layoutParams.width = DeviceInfo2.dpToPx((float) sizeDp);
        icon.setLayoutParams(layoutParams);
    }

    public void setImageBitmap(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    public void setImageResource(@DrawableRes int resId) {
        icon.setImageResource(resId);
    }

    public void setScaleType(ImageView.ScaleType type) {
        icon.setScaleType(type);
    }
}

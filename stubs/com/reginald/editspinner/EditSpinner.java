// Stand-in for the unserved library com.reginald.editspinner: a text field with a drop-down button that opens its adapter's list below it.
package com.reginald.editspinner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatEditText;

public class EditSpinner extends AppCompatEditText {
    private final ListPopupWindow popup;
    private Drawable dropDownDrawable;
    private boolean editable = true;

    public EditSpinner(Context context) {
        this(context, null);
    }

    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new ListPopupWindow(context);
        popup.setModal(true);
        a(context.getDrawable(android.R.drawable.arrow_down_float), 0, 0);
    }

    public void setAdapter(ListAdapter adapter) {
        popup.setAdapter(adapter);
    }

    /** Same as setAdapter. */
    public void a(ListAdapter adapter) {
        setAdapter(adapter);
    }

    /** Sets the drop-down button's picture, sized width x height pixels (0 keeps its own size). */
    public void a(Drawable drawable, int width, int height) {
        dropDownDrawable = drawable;
        if (drawable != null) {
            drawable.setBounds(0, 0, width > 0 ? width : drawable.getIntrinsicWidth(), height > 0 ? height : drawable.getIntrinsicHeight());
        }
        setCompoundDrawablesRelative(null, null, drawable, null);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        setCursorVisible(editable);
        setFocusableInTouchMode(editable);
    }

    public void showDropDown() {
        if (popup.getListView() == null && getWindowToken() == null) return;
        popup.setAnchorView(this);
        popup.setWidth(getWidth());
        popup.show();
    }

    public void dismissDropDown() {
        popup.dismiss();
    }

    /** Same as dismissDropDown. */
    public void d() {
        dismissDropDown();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean onButton = dropDownDrawable != null
                    && event.getX() >= getWidth() - getPaddingRight() - dropDownDrawable.getBounds().width();
            if (onButton || !editable) {
                if (popup.isShowing()) dismissDropDown();
                else showDropDown();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}

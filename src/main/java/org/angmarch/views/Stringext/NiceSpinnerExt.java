/*
 * A TextView that acts as a drop-down picker. Touching it toggles a PopupWindow holding a ListView
 * fed by a NiceSpinnerBaseAdapterExt, and picking a row updates the shown text, the stored index
 * and the adapter's selectedIndex together. init must run first, because popupWindow and listView
 * are created there and the touch and measure code uses both. Items come from setItems, which
 * builds a NiceSpinnerAdapterExt, or from setAdapter, which wraps any ListAdapter; both reset the
 * selection to item 0. The arrow drawable turns by animating its level, and saved state restores
 * the index and reopens a popup that was showing.
 */
package org.angmarch.views.Stringext;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import java.util.ArrayList;

import com.ixbezo.washsystem.R;

/**
 * A TextView based spinner that shows its items in a drop-down PopupWindow.
 */
@SuppressLint("AppCompatCustomView")
public class NiceSpinnerExt extends TextView {

    /**
     * Dataset index of the shown item, or -1 when nothing is chosen; item clicks, restore and
     * setSelectedIndex copy it into adapter.selectedIndex.
     */
    public int selectedIndex;

    /**
     * Read from attribute index 2; when true, no arrow is drawn and every animateArrow call in
     * this class is skipped.
     */
    public boolean hideArrow;

    public ListView listView;

    public Drawable arrowDrawable;

    public PopupWindow popupWindow;

    public int itemBackgroundSelector;

    public NiceSpinnerBaseAdapterExt adapter;

    public int itemTextColor;

    public AdapterView.OnItemSelectedListener onItemSelectedListener;

    public NiceSpinnerExt(final Context context) {
        super(context);

        init(context, null);
    }

    public NiceSpinnerExt(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    @Override
    public boolean onTouchEvent(@NonNull final MotionEvent event) {
        // Only ACTION_UP toggles the popup, so a tap opens it on release and the next tap closes
        // it; the event still goes on to TextView for click handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!popupWindow.isShowing()) {
                if (!hideArrow) {
                    animateArrow(true);
                }
                popupWindow.showAsDropDown(this);
            } else {
                if (!hideArrow) {
                    animateArrow(false);
                }
                popupWindow.dismiss();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Records whether the popup was open, then dismisses it; onRestoreInstanceState reopens it
     * from that flag.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instance_state", super.onSaveInstanceState());
        bundle.putInt("selected_index", selectedIndex);
        if (popupWindow != null) {
            bundle.putBoolean("is_popup_showing", popupWindow.isShowing());
            if (!hideArrow) {
                animateArrow(false);
            }
            popupWindow.dismiss();
        }

        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            selectedIndex = bundle.getInt("selected_index");
            if (adapter != null) {
                // A negative index shows empty text instead of looking up an item; without an
                // adapter only the field is restored.
                if (selectedIndex >= 0) {
                    setText(adapter.getItemInDataset(selectedIndex).getString());
                } else {
                    setText("");
                }
                adapter.selectedIndex = selectedIndex;
            }
            if (bundle.getBoolean("is_popup_showing") && popupWindow != null) {
                // Reopening is posted to run after the current restore pass rather than anchoring
                // the popup right away.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!hideArrow) {
                            animateArrow(true);
                        }
                        popupWindow.showAsDropDown(NiceSpinnerExt.this);
                    }
                });
            }
            // The TextView's own state is unwrapped from the bundle before it reaches super; a
            // state that is not a Bundle goes through unchanged.
            state = bundle.getParcelable("instance_state");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The popup takes the width given in the measure spec, so the list matches the spinner's
        // offered width, and its height fits the content.
        final int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        popupWindow.setWidth(mWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void init(Context context, AttributeSet attrs) {
        final Resources resources = getResources();

        // Attributes are read by index in the NiceSpinner styleable: 0 tints the arrow, 1 is the
        // item background, 2 hides the arrow and 3 is the text color.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NiceSpinner);

        final int defaultVerticalPadding = resources.getDimensionPixelSize(2131167354);

        itemBackgroundSelector = typedArray.getResourceId(1, 2131231436);

        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        setClickable(true);
        setBackgroundResource(itemBackgroundSelector);
        itemTextColor = typedArray.getColor(3, -1);
        this.setTextColor(itemTextColor = Color.parseColor("#000000"));
        this.setHintTextColor(Color.parseColor("#000000"));

        // Create ListView

        listView = new ListView(context);
        listView.setId(this.getId());
        listView.setDivider(null);
        listView.setItemsCanFocus(true);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final int textPosition;
                // Rows at or after the current selection map to the next dataset index: with
                // selectedIndex 2, row 2 selects item 3, while row 1 stays item 1.
                if (position >= selectedIndex && position < adapter.getCount()) {
                    textPosition = position + 1;
                } else {
                    textPosition = position;
                }
                selectedIndex = textPosition;
                // The listener receives the mapped dataset index, not the raw row position, and it
                // runs before the text changes.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, textPosition, id);
                }
                adapter.selectedIndex = textPosition;
                setText(adapter.getItemInDataset(textPosition).getString());
                if (!hideArrow) {
                    animateArrow(false);
                }
                popupWindow.dismiss();
            }
        });

        // Create PopUp

        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(listView);
        // Touches outside close the focusable popup, and the dismiss listener then turns the arrow
        // back, which covers closes that bypass onTouchEvent and the item click.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, 2131231473));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!hideArrow) {
                    animateArrow(false);
                }
            }
        });

        hideArrow = typedArray.getBoolean(2, false);
        if (!hideArrow) {
            // The tint is applied only when attribute 0 was given, since getColor returns the -1
            // default otherwise; if the drawable fails to load, arrowDrawable stays null and no
            // arrow is shown.
            Drawable mArrowDrawable = ContextCompat.getDrawable(context, 2131230860);
            int mArrowTint = typedArray.getColor(0, -1);

            if (mArrowDrawable != null) {
                arrowDrawable = DrawableCompat.wrap(mArrowDrawable);
                if (mArrowTint != -1) {
                    DrawableCompat.setTint(arrowDrawable, mArrowTint);
                }
            }

            setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
        }

        // Recycled last because the hide-arrow and tint reads above still use the array.
        typedArray.recycle();
    }

    private void setAdapterInternal(@NonNull final NiceSpinnerBaseAdapterExt mAdapter) {
        // Shows item 0 as the new selection right after the adapter is attached.
        selectedIndex = 0;
        listView.setAdapter(mAdapter);
        setText(mAdapter.getItemInDataset(selectedIndex).getString());
    }

    public void animateArrow(boolean shouldRotateUp) {
        // Drawable levels run from 0 to 10000; opening animates up to 10000 and closing back to 0,
        // slowing toward the end under LinearOutSlowInInterpolator.
        final int start = shouldRotateUp ? 0 : 10000;
        final int end = shouldRotateUp ? 10000 : 0;
        final ObjectAnimator animator = ObjectAnimator.ofInt(arrowDrawable, "level", start, end);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.start();
    }

    /**
     * 获取NiceSpinnerAdapter对象
     *
     * @return the {@link NiceSpinnerAdapterExt} created by {@link NiceSpinnerExt#setItems(ArrayList)}
     * or the {@link NiceSpinnerAdapterWrapperExt} created by {@link NiceSpinnerExt#setAdapter(ListAdapter)}
     */
    public NiceSpinnerBaseAdapterExt getAdapter() {
        return adapter;
    }

    /**
     * Set a list of items that will populate the internal ListView
     * <p>
     * A new {@link NiceSpinnerAdapterExt} will be created based on that list
     *
     * @param items a list with every item that will be displayed when the mSpinner is clicked
     */
    public void setItems(@NonNull final ArrayList items) {
        // A new adapter replaces the old one using the text colour and background read in init,
        // and the selection resets to 0.
        adapter = new NiceSpinnerAdapterExt(getContext(), items, itemTextColor, itemBackgroundSelector);
        setAdapterInternal(adapter);
    }

    /**
     * Set a {@link ListAdapter} that will populate the mSpinner
     *
     * @param mAdapter can be any implementation of {@link ListAdapter}, including
     *                 {@link BaseAdapter}, {@link ArrayAdapter}, {@link CursorAdapter} and {@link SpinnerAdapter}
     */
    public void setAdapter(@NonNull final ListAdapter mAdapter) {
        adapter = new NiceSpinnerAdapterWrapperExt(
                getContext(), mAdapter, itemTextColor, itemBackgroundSelector);
        setAdapterInternal(adapter);
    }

    /**
     * Sets the last selected index to the selected index
     *
     * @param index index of an item in the adapter
     */
    public void setSelectedIndex(final int index) {
        if (adapter != null) {
            // An index in range updates both stored indexes and the text; any other value clears
            // the selection to -1 with empty text. Without an adapter the call does nothing.
            if (index >= 0 && index <= adapter.getCount()) {
                adapter.selectedIndex = index;
                selectedIndex = index;
                setText(adapter.getItemInDataset(index).getString());
            } else {
                adapter.selectedIndex = -1;
                selectedIndex = -1;
                setText("");
            }
        }
    }

    /**
     * Change what color the arrow will be
     *
     * @param arrowTint ColorResInt
     */
    public void setTintColor(@ColorRes final int arrowTint) {
        // Ignored when the arrow is hidden or its drawable failed to load.
        if (arrowDrawable != null && !hideArrow) {
            DrawableCompat.setTint(arrowDrawable, ContextCompat.getColor(getContext(), arrowTint));
        }
    }

    /**
     * Register a callback to be invoked when an item in this NiceSpinner is selected.
     *
     * @param onItemSelectedListener Listener that will be called when the user selects an item
     */
    public void setOnItemSelectedListener(@NonNull final AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * @return item selectedIndex or -1 if none is selected
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Get the selected item of the mSpinner
     *
     * @return the selected item based on the selected index
     */
    public StringableExt2 getSelectedItem() {
        // Reads adapter directly, so setItems or setAdapter must have run first.
        return adapter.getItemInDataset(selectedIndex);
    }

    public int getItemBackgroundSelector() {
        return itemBackgroundSelector;
    }

    public int getItemTextColor() {
        return itemTextColor;
    }
}

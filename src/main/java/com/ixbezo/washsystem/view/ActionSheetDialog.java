/*
 * Bottom-sheet menu of text options: ActionSheetBuilder collects titles and click listeners keyed
 * by 1-based position, and build() hands both to a new dialog. onCreateDialog turns each title
 * into a 50 dp TextView tagged with that same position. A tap looks up the listener by the tag's
 * string form, runs it if there is one, and dismisses the sheet. The option container is built
 * once and kept across dialog recreation; onDestroy detaches it so the next onCreateDialog can
 * attach it to a new sheet. After layout, the sheet's peek height is set to the container height.
 */
package com.ixbezo.washsystem.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.crypto.CipherUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class ActionSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    /**
     * Vertical column that holds every option view; it is created lazily in onCreateDialog and
     * reused while it is non-null.
     */
    public LinearLayout container;
    public int textColor;
    public BottomSheetBehavior behavior;
    public FullHeightBottomSheet dialog;
    public ArrayList<String> items;
    /**
     * Maps an option position as a String ("1", "2", ...) to a View.OnClickListener; the keys must
     * equal the Integer tags from addOptionItem after String.valueOf.
     */
    public HashMap listeners;

    public Context context;

    /**
     * Sets the text color from a decoded color string; the builder path uses the int constructor
     * instead and sets textColor itself.
     */
    public ActionSheetDialog() {
        textColor = Color.parseColor(CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    /**
     * Leaves textColor at 0 so build() can assign it; the argument is not read.
     */
    public ActionSheetDialog(int ignored) {
    }

    /**
     * Converts dp to pixels using the screen density and truncates toward zero, e.g. 10 dp at
     * density 2.75 gives 27.5, returned as 27.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Both states share the same corner pattern, so pressing only changes the fill from white to
     * light gray.
     */
    public final StateListDrawable createButtonBackground(boolean roundTopLeft, boolean roundTopRight, boolean roundBottomRight, boolean roundBottomLeft) {
        StateListDrawable drawable = new StateListDrawable();

        ShapeDrawable pressedDrawable = createRoundRectDrawable(android.graphics.Color.LTGRAY, roundTopLeft, roundTopRight, roundBottomRight, roundBottomLeft);
        ShapeDrawable defaultDrawable = createRoundRectDrawable(android.graphics.Color.WHITE, roundTopLeft, roundTopRight, roundBottomRight, roundBottomLeft);

        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        // The empty state set matches any state, so it must come after the pressed entry;
        // StateListDrawable uses the first match and would otherwise never show the pressed color.
        drawable.addState(new int[]{}, defaultDrawable);

        return drawable;
    }

    public final ShapeDrawable createRoundRectDrawable(int color, boolean roundTopLeft, boolean roundTopRight, boolean roundBottomRight, boolean roundBottomLeft) {
        // Needs the fragment to be attached, because getContext() supplies the density; 5 dp is
        // the radius of every rounded corner.
        float radius = dpToPx(getContext(), 5);
        // RoundRectShape reads eight values as x/y radius pairs, clockwise from top-left:
        // top-left, top-right, bottom-right, bottom-left.
        float[] radii = new float[8];

        // 控制哪些角是圆角
        radii[0] = roundTopLeft ? radius : 0; // 左上角
        radii[1] = roundTopLeft ? radius : 0; // 左上角
        radii[2] = roundTopRight ? radius : 0; // 右上角
        radii[3] = roundTopRight ? radius : 0; // 右上角
        radii[4] = roundBottomRight ? radius : 0; // 右下角
        radii[5] = roundBottomRight ? radius : 0; // 右下角
        radii[6] = roundBottomLeft ? radius : 0; // 左下角
        radii[7] = roundBottomLeft ? radius : 0; // 左下角

        // Null inset and inner radii give a solid filled shape rather than a ring.
        RoundRectShape shape = new RoundRectShape(radii, null, null);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(color);

        return drawable;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building views in onCreateDialog and addOptionItem, which run after attach.
        this.context = context;
    }

    /**
     * A view without a tag returns without dismissing; a tagged option always dismisses, whether
     * or not it has a listener. Tag 2 becomes key "2", the same key addOption wrote for the second
     * title.
     */
    @Override
    public final void onClick(View v) {
        Object tag = v.getTag();
        if (tag == null) return;
        String key = String.valueOf(tag);
        if (this.listeners.get(key) != null)
            ((View.OnClickListener) this.listeners.get(key)).onClick(v);
        dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new sheet is made on every call, but the container below may already exist from an
        // earlier dialog instance.
        dialog = new FullHeightBottomSheet(getContext(), getTheme());
        // Skipped when the container survived a recreation, so options are not added twice.
        if (container == null) {
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setPadding(dpToPx(context, 10), 0, dpToPx(context, 10), dpToPx(context, 10));
            // A null or empty list leaves the container empty.
            if (items != null && items.size() != 0) {
                // One option gives a single fully rounded button with no divider.
                if (items.size() == 1) {
                    TextView textView = addOptionItem(items.get(0), 1, false, false);
                    textView.setBackgroundDrawable(createButtonBackground(true, true, true, true));
                } else if (items.size() == 2) {
                    // Two options give two separate fully rounded buttons, with a 10 dp bottom
                    // margin on the first as the gap.
                    TextView textView = addOptionItem(items.get(0), 1, false, true);
                    textView.setBackgroundDrawable(createButtonBackground(true, true, true, true));

                    textView = addOptionItem(items.get(1), 2, false, false);
                    textView.setBackgroundDrawable(createButtonBackground(true, true, true, true));
                } else
                    for (int i = 0; i < items.size(); i++) {
                        if (i == 0) {
                            TextView textView = addOptionItem(items.get(0), i + 1, true, false);
                            textView.setBackgroundDrawable(createButtonBackground(true, true, false, false));
                        } else if (i == (items.size() - 2)) {
                            TextView textView = addOptionItem(items.get(i), i + 1, false, true);
                            textView.setBackgroundDrawable(createButtonBackground(false, false, true, true));
                        } else if (i == (items.size() - 1)) {
                            TextView textView = addOptionItem(items.get(i), i + 1, false, false);
                            textView.setBackgroundDrawable(createButtonBackground(true, true, true, true));
                        } else {
                            TextView textView = addOptionItem(items.get(i), i + 1, true, false);
                            textView.setBackgroundDrawable(createButtonBackground(false, false, false, false));
                        }
                    }
            }
        }
        dialog.setContentView(container);
        // The container's parent is the sheet view; its behavior is kept for the peek height, and
        // its background is cleared so only the rounded buttons are drawn.
        behavior = BottomSheetBehavior.from((View) container.getParent());
        ((View) container.getParent()).setBackgroundColor(Color.TRANSPARENT);
        // Posted so it runs after layout, when getHeight() is the real content height; a peek
        // height equal to it shows every option without dragging.
        container.post(new Runnable() {
            @Override
            public void run() {
                behavior.setPeekHeight(container.getHeight());
            }
        });
        return dialog;
    }

    /**
     * The container is reused, so it has to leave the old sheet here; adding a view that still has
     * a parent to the next dialog would throw.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((ViewGroup) container.getParent()).removeView(container);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The dialog window exists by this point; dimAmount 0.5 sets how strongly the screen
        // behind the sheet is darkened.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;//设置背景透明度
        window.setAttributes(lp);
    }

    /**
     * 增加选项
     */
    public final TextView addOptionItem(String item, int tag, boolean topDivider, boolean bottomDivider) {
        // Each option is a centered 18 sp text row, 50 dp high, tagged with its 1-based position
        // and routed to onClick.
        TextView tv = new TextView(context);
        tv.setText(item);
        tv.setTextSize(18);
        tv.setTextColor(textColor);
        tv.setTag(tag);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(this);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 50));
        // bottomDivider adds a 10 dp gap under this row rather than a line.
        if (bottomDivider) {
            lp.bottomMargin = dpToPx(context, 10);
        }
        container.addView(tv, lp);
        // The 1 px light gray line is added after this row, so it sits below the text.
        if (topDivider) {
            View view = new View(context);
            view.setBackgroundColor(Color.LTGRAY);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }

        return tv;
    }

    /**
     * 显示对话框
     */
    public final void showSafely(FragmentManager fragmentManager) {
        // Calls show() only while the fragment is not added, so repeated calls do not add it a
        // second time.
        if (!isAdded()) {
            show(fragmentManager, CipherUtil.decodeXorUtf8(new byte[]{}));
        }
    }

    /**
     * Collects option titles and listeners in matching order; build() passes these same list and
     * map instances to the dialog, so later addOption calls still affect it until its views are
     * built.
     */
    public static final class ActionSheetBuilder {
        public final ArrayList<String> items = new ArrayList();

        public final HashMap listeners = new HashMap();

        public ActionSheetBuilder() {
        }

        public final void addOption(String actionSheetTitle, View.OnClickListener listener) {
            this.items.add(actionSheetTitle);
            // The key is the new list size, which is the 1-based position: the first title gets
            // "1" and the second "2", matching the tags set in onCreateDialog.
            this.listeners.put(String.valueOf(this.items.size()), listener);
        }

        public final ActionSheetDialog build() {
            ArrayList<String> items = this.items;
            // An empty list is only logged; a dialog is still returned and shows no options.
            if (items == null || items.isEmpty()) {
                Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            }

            // The int constructor skips the default color setup, so textColor is set right after.
            ActionSheetDialog dialog = new ActionSheetDialog(0);
            dialog.textColor = Color.parseColor(CipherUtil.decodeXorUtf8(new byte[]{}));
            dialog.items = items;
            dialog.listeners = this.listeners;
            return dialog;
        }
    }
}

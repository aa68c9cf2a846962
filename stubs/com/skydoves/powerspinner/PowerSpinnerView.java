// Stand-in for the unserved library com.skydoves.powerspinner: a text view that opens its adapter's list in a popup below it and shows the chosen item.
package com.skydoves.powerspinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PowerSpinnerView extends AppCompatTextView {
    private final PopupWindow popup;
    private final RecyclerView list;
    private int selectedIndex = -1;
    private boolean showing;

    public PowerSpinnerView(Context context) {
        this(context, null);
    }

    public PowerSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setBackgroundColor(Color.WHITE);
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                a(PowerSpinnerView.this);
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                d(PowerSpinnerView.this);
            }
        });
    }

    public void setSpinnerAdapter(RecyclerView.Adapter<?> adapter) {
        list.setAdapter(adapter);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Shows the item at index as chosen and closes the list. */
    public void j(int index, CharSequence text) {
        selectedIndex = index;
        setText(text);
        dismiss();
    }

    public void show() {
        if (showing || getWindowToken() == null) return;
        showing = true;
        popup.setWidth(getWidth());
        popup.showAsDropDown(this);
    }

    public void dismiss() {
        if (popup.isShowing()) popup.dismiss();
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Called when the list's popup has closed. */
    public static void a(PowerSpinnerView view) {
        view.showing = false;
    }

    /** Called when a view shown beside a spinner is dismissed: closes the spinner's list. */
    public static void b(Object view) {
        if (view instanceof PowerSpinnerView) ((PowerSpinnerView) view).dismiss();
    }

    /** Opens the list, or closes it when it is open. */
    public static void d(PowerSpinnerView view) {
        if (view.showing) view.dismiss();
        else view.show();
    }
}

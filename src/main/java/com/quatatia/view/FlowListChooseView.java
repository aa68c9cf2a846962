/*
 * Inflates a list-chooser layout and exposes its title bar, list, count text, confirm and cancel
 * buttons, two extra texts and an urgent check row as final public fields for the owning screen to
 * wire up. emptyView and hiddenView start as GONE, and showing them is left to the caller. The
 * fields are the owner's only handle on these children apart from findViewById.
 */
package com.quatatia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

public class FlowListChooseView extends FrameLayout {
    public final CellTitleBar titleBar;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final View emptyView;
    public final TextView countText;
    public final View hiddenView;
    public final Button confirmButton;
    public final Button cancelButton;
    public final TextView remarkText;
    public final TextView confirmText;
    public final LinearLayout urgentLayout;
    public final UnClickCheckBox urgentCheck;

    public FlowListChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come first, because every lookup below searches the views it attaches to
        // this frame.
        LayoutInflater.from(context).inflate(2131558641, this);

        final CellTitleBar cellTitleBar = findViewById(2131362208);
        final LinearLayout linearLayout = findViewById(2131363161);
        final LinearLayout linearLayout1 = findViewById(2131362804);
        final TextView title = findViewById(2131363630);
        final View emptyView0 = findViewById(2131363737);
        final RecyclerView recyclerView = findViewById(2131363102);
        final View emptyView = findViewById(2131363736);
        final TextView textView = findViewById(2131363470);
        final View hiddenView = findViewById(2131363735);
        final LinearLayout linearLayout2 = findViewById(2131362695);
        final LinearLayout buttonLayout = findViewById(2131362697);
        final Button confirmButton = findViewById(2131362030);
        final LinearLayout buttonLayout1 = findViewById(2131362799);
        final BrickLinearLayout brickLinearLayout = findViewById(2131362016);
        final LinearLayout linearLayout4 = findViewById(2131362750);
        final LinearLayout linearLayout5 = findViewById(2131362699);
        final Button button = findViewById(2131362082);
        final TextView titleTextView = findViewById(2131363394);
        final UnClickCheckBox checkBox = findViewById(2131363710);
        final TextView titleText2 = findViewById(2131363397);

        // Mapping from lookups to fields: cancelButton is the second Button (local button),
        // remarkText is the TextView looked up as titleTextView, confirmText is the one looked up
        // as titleText2, and urgentLayout is the layout looked up as linearLayout5.
        this.titleBar = cellTitleBar;
        this.contentLayout = linearLayout1;
        this.titleText = title;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.countText = textView;
        this.hiddenView = hiddenView;
        this.confirmButton = confirmButton;
        this.cancelButton = button;
        this.remarkText = titleTextView;
        this.confirmText = titleText2;
        this.urgentLayout = linearLayout5;
        this.urgentCheck = checkBox;

        // 这里默认隐藏
        emptyView.setVisibility(View.GONE);
        // Both start GONE, so they take no layout space until the caller makes them visible.
        hiddenView.setVisibility(View.GONE);
    }
}

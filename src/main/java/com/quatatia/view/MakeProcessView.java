/*
 * Inflates a process-editing layout and exposes its title bar, content and extra layouts, list,
 * input box, count text, confirm and cancel buttons, select-all check box and footer as final
 * public fields. firstHiddenView and secondHiddenView start as GONE. Callers wire up behaviour
 * through these fields, since the view attaches no listeners itself.
 */
package com.quatatia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

public class MakeProcessView extends FrameLayout {
    public final CellTitleBar titleBar;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final LinearLayout extraLayout;
    public final RecyclerView recyclerView;
    public final EditText inputEdit;
    public final View firstHiddenView;
    public final TextView countText;
    public final View secondHiddenView;
    public final Button confirmButton;
    public final Button cancelButton;
    public final UnClickCheckBox selectAllCheckBox;
    public final LinearLayout footerLayout;

    public MakeProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come before the lookups, which search the attached children.
        LayoutInflater.from(context).inflate(2131558693, this);

        final CellTitleBar cellTitleBar = findViewById(2131362208);
        final LinearLayout linearLayout = findViewById(2131363161);
        final LinearLayout linearLayout1 = findViewById(2131362804);
        final TextView title0 = findViewById(2131363630);
        final LinearLayout linearLayout0 = findViewById(2131362811);
        final View emptyView0 = findViewById(2131363737);
        final RecyclerView recyclerView = findViewById(2131363102);
        final EditText editText = findViewById(2131362370);
        this.firstHiddenView = findViewById(2131363736);
        final TextView countText = findViewById(2131363470);
        this.secondHiddenView = findViewById(2131363735);
        final LinearLayout linearLayout2 = findViewById(2131362695);
        final LinearLayout linearLayout5 = findViewById(2131362697);
        // Some final fields are assigned straight from their lookups and others in the block
        // below; Java requires each final field to be set exactly once before the constructor
        // ends.
        this.confirmButton = (Button) findViewById(2131362030);
        final LinearLayout buttonLayout1 = findViewById(2131362799);
        final BrickLinearLayout brickLinearLayout = findViewById(2131362016);
        final LinearLayout linearLayout3 = findViewById(2131362750);
        // footerLayout uses the id that FlowListChooseView stores as urgentLayout, and
        // selectAllCheckBox uses the id it stores as urgentCheck.
        this.footerLayout = findViewById(2131362699);
        this.cancelButton = (Button) findViewById(2131362082);
        final TextView titleTextView = findViewById(2131363394);
        this.selectAllCheckBox = findViewById(2131363710);
        final TextView titleText2 = findViewById(2131363397);

        this.titleBar = cellTitleBar;
        this.contentLayout = linearLayout1;
        this.titleText = title0;
        // extraLayout and inputEdit are looked up by ids that FlowListChooseView does not use.
        this.extraLayout = linearLayout0;
        this.recyclerView = recyclerView;
        this.inputEdit = editText;
        this.countText = countText;

        // 默认隐藏
        this.firstHiddenView.setVisibility(View.GONE);
        // Both start GONE, taking no layout space until the caller shows them.
        this.secondHiddenView.setVisibility(View.GONE);
    }
}

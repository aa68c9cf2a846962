/*
 * Inflates the choose layout into this FrameLayout and exposes its child views as public final
 * fields, which ChooseDialog uses to set visibility, adapters, text and listeners directly. The
 * loading and error views start hidden. setChooseListener routes the confirm and cancel buttons to
 * a single ChooseListener, and setTitle styles the title text.
 */
package com.quatatia.view;

import com.ixbezo.washsystem.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.view.CellTitleBar;

public class SmartChooseView extends FrameLayout {

    public final CellTitleBar titleBar;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final View searchHint;
    public final RecyclerView listView;
    public final TextView countText;
    public final LinearLayout topLayout;
    public final LinearLayout searchLayout;
    public final LinearLayout extraLayout;
    public final Button cancelButton;
    public final LinearLayout buttonLayout;
    public final Button confirmButton;
    public final Button footerButton;
    public final EditText searchInput;
    public final Button extraButton;
    public final View loadingView;
    public final View errorView;

    public SmartChooseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attachToRoot true puts the layout under this view, so the findViewById
        // calls below search it.
        LayoutInflater.from(context).inflate(2131559192, this, true);

        // Each field is assigned exactly once here; findViewById returns null for an id the layout
        // lacks, and later use of that field would then fail.
        titleBar = findViewById(R.id.title_bar);
        LinearLayout innerLayout = findViewById(2131363161);
        contentLayout = findViewById(R.id.content_layout);
        titleText = findViewById(R.id.title_text);
        searchHint = findViewById(R.id.search_hint);
        listView = findViewById(R.id.list_view);
        countText = findViewById(R.id.count_text);
        topLayout = findViewById(R.id.top_layout);
        searchLayout = findViewById(R.id.search_layout);
        extraLayout = findViewById(R.id.extra_layout);
        cancelButton = findViewById(R.id.cancel_button);
        buttonLayout = findViewById(2131362799);
        LinearLayout secondLayout = findViewById(2131362750);
        confirmButton = findViewById(R.id.confirm_button);
        TextView firstText = findViewById(2131363394);
        TextView secondText = findViewById(2131363397);
        CardView cardView = findViewById(2131362123);
        footerButton = findViewById(R.id.footer_button);
        searchInput = findViewById(R.id.search_input);
        extraButton=findViewById(R.id.extra_button);
        loadingView=findViewById(R.id.loading_view);
        errorView=findViewById(R.id.error_view);
        // Both start hidden whatever the layout says; ChooseDialog.initView makes the loading view
        // visible again.
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);

    }

    /**
     * A later call replaces both buttons' click listeners, because a view keeps only one
     * OnClickListener.
     */
    public final void setChooseListener(final ChooseListener listener) {
        this.confirmButton.setOnClickListener(new ConfirmClickListener(listener));
        this.cancelButton.setOnClickListener(new CancelClickListener(listener));
    }

    /**
     * Sets the text, a resource color, 16sp size and bold, then shows the view, which may be
     * hidden by the layout.
     */
    public final void setTitle(String title) {
        this.titleText.setText(title);
        this.titleText.setTextColor(this.getResources().getColor(2131099649));
        this.titleText.setTextSize(Dimension.SP, 16.0f);
        // Fake bold thickens the strokes of the current typeface instead of switching to a bold
        // font.
        this.titleText.getPaint().setFakeBoldText(true);
        this.titleText.setVisibility(VISIBLE);
    }

    /**
     * Callbacks for the confirm and cancel buttons, wired through setChooseListener.
     */
    public interface ChooseListener {
        void onConfirm();

        void onCancel();
    }

}

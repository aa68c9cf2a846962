/*
 * Inflates a card-style list-chooser layout and keeps only the two views that start hidden as
 * fields; the caller reaches its other children through findViewById on this view. Both kept views
 * are set to GONE in the constructor.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class FlowListChooseViewRaw extends FrameLayout {
    /**
     * Found with the same id that FlowListChooseView stores as emptyView and MakeProcessView
     * stores as firstHiddenView.
     */
    public final View firstHiddenView;
    /**
     * Found with the same id that FlowListChooseView stores as hiddenView.
     */
    public final View secondHiddenView;
    public FlowListChooseViewRaw(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating into this frame must come before the lookups below.
        LayoutInflater.from(context).inflate(2131558642, this);

        final CardView cardView = findViewById(2131362215);
        final LinearLayout linearLayout0 = findViewById(2131363161);
        final LinearLayout linearLayout1 = findViewById(2131362804);
        final TextView title0 = findViewById(2131363629);
        final View emptyView0 = findViewById(2131363737);
        final RecyclerView recyclerView = findViewById(2131363102);
        this.firstHiddenView = findViewById(2131363736);
        final TextView countText = findViewById(2131363470);
        this.secondHiddenView = findViewById(2131363735);
        final LinearLayout linearLayout2 = findViewById(2131362695);
        final LinearLayout linearLayout5 = findViewById(2131362697);
        final Button confirmButton = findViewById(2131362030);
        final LinearLayout linearLayout3 = findViewById(2131362799);
        final LinearLayout linearLayout4 = findViewById(2131362750);
        final Button cancelButton = findViewById(2131362082);
        final TextView title = findViewById(2131363394);
        final TextView subTitle = findViewById(2131363397);

        // 默认隐藏
        firstHiddenView.setVisibility(View.GONE);
        // GONE rather than INVISIBLE, so neither takes space until the caller shows it.
        secondHiddenView.setVisibility(View.GONE);
    }
}

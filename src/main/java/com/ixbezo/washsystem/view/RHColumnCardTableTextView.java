/*
 * Inflates a five-column text row into this frame and exposes its five text views as public
 * fields, in column order, for callers to set text on. The constructor fills in no text itself.
 */
package com.ixbezo.washsystem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixbezo.washsystem.R;

import java.util.ArrayList;
import java.util.List;

public class RHColumnCardTableTextView extends FrameLayout {
    public final TextView tvFirstTextView;
    public final TextView tvSecondTextView;
    public final TextView tvThirdTextView;
    public final TextView tvFourTextView;
    public final TextView tvFiveTextView;

    public RHColumnCardTableTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        List<TextView> textViewList = new ArrayList<>();

        // Inflation into this view must come before the lookups below; each field is null if the
        // layout lacks its id.
        View.inflate(getContext(), R.layout.rh_column_card_text_simple, this);

        LinearLayout ePRSingleSheetCardView = findViewById(R.id.ll_container);
        // The first column uses the tv_tag_title id rather than a numbered one like the other
        // four.
        tvFirstTextView = findViewById(R.id.tv_tag_title);
        tvSecondTextView = findViewById(R.id.tv_two);
        tvThirdTextView = findViewById(R.id.tv_three);
        tvFourTextView = findViewById(R.id.tv_four);
        tvFiveTextView = findViewById(R.id.tv_five);
        textViewList.add(tvFirstTextView);
        textViewList.add(tvSecondTextView);
        textViewList.add(tvThirdTextView);
        textViewList.add(tvFourTextView);
        textViewList.add(tvFiveTextView);

    }


}

/*
 * Inflates a ratio-entry card and exposes a name line, a quantity line, three labelled inputs
 * (speed, hour and others) and two buttons as final fields, for the caller to fill, read and wire
 * up. The view sets no listeners or default values of its own.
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

import androidx.cardview.widget.CardView;

public class RatioInputView extends FrameLayout {
    public final TextView tvName;
    public final TextView tvQuantity;
    public final TextView tvSpeedTitle;
    public final EditText etSpeed;
    public final TextView tvHourTitle;
    public final EditText etHour;
    public final TextView tvOthersTitle;
    public final EditText etOthers;
    public final Button btnConfirm;
    public final Button btnSkip;

    public RatioInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come before the lookups, which search the children it attaches.
        LayoutInflater.from(context).inflate(2131558570, this);

        final CardView cardView = findViewById(2131362215);
        final LinearLayout linearLayout = findViewById(2131363161);
        final LinearLayout buttonLayout0 = findViewById(2131362750);
        final LinearLayout buttonLayout1 = findViewById(2131362793);
        final LinearLayout buttonLayout2 = findViewById(2131362803);
        final LinearLayout buttonLayout3 = findViewById(2131362760);
        final LinearLayout buttonLayout4 = findViewById(2131362804);
        final TextView title0 = findViewById(2131363629);
        final TextView title1 = findViewById(2131363556);
        final View emptyView = findViewById(2131363736);
        final LinearLayout sectionContainer = findViewById(2131363470);
        final TextView title2 = findViewById(2131363597);
        final EditText inputLeft = findViewById(2131362389);
        final TextView title3 = findViewById(2131363542);
        final EditText inputRight = findViewById(2131362366);
        final TextView title4 = findViewById(2131363626);
        final EditText inputEnd = findViewById(2131362392);
        final View emptyView0 = findViewById(2131363735);
        final LinearLayout buttonLayout5 = findViewById(2131362695);
        final LinearLayout buttonLayout6 = findViewById(2131362697);
        final Button resetButton = findViewById(2131362030);
        final LinearLayout buttonLayout7 = findViewById(2131362799);
        final Button cancelButton = findViewById(2131362082);

        // tvName and tvQuantity are the two header TextViews. Each title-and-input pair goes to
        // one labelled field: speed gets the left pair, hour the right pair and others the end
        // pair.
        this.tvName = title0;
        this.tvQuantity = title1;
        this.tvSpeedTitle = title2;
        this.etSpeed = inputLeft;
        this.tvHourTitle = title3;
        this.etHour = inputRight;
        this.tvOthersTitle = title4;
        this.etOthers = inputEnd;
        // btnConfirm is the Button looked up as resetButton, and btnSkip is the one looked up as
        // cancelButton. The list-chooser views store the same two ids as confirmButton and
        // cancelButton.
        this.btnConfirm = resetButton;
        this.btnSkip = cancelButton;
    }
}

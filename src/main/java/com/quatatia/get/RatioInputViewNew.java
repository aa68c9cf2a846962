/*
 * Form card that inflates a fixed layout and keeps its section container. The private builders
 * each append one horizontal row to that container: a label beside an EditText, a NiceSpinnerExt
 * or a plain TextView. All rows share the same geometry: the label is at least 120 dp wide and
 * rowHeight dp tall, and the value view takes the rest of the width with 2 dp top and bottom
 * margins. Rows appear in the order the builders are called, and each builder returns a new
 * section object of its own kind.
 */
package com.quatatia.get;

import app.util3.DeviceInfo2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.quatatia.view.UnClickCheckBox;

import org.angmarch.views.Stringext.NiceSpinnerExt;

public class RatioInputViewNew extends FrameLayout {
    /**
     * Rows built by the section methods are appended here in call order. It comes from the
     * inflated layout, so the builders depend on the constructor having found it.
     */
    public final LinearLayout sectionContainer;
    /**
     * Height of every row's label and value view, in dp. It is converted with DeviceInfo2.dpToPx
     * at each use, so 48 becomes 48 dp in pixels for the device's density.
     */
    public final int rowHeight = 48;

    public RatioInputViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as root attaches the layout's views as children, so the
        // findViewById calls below search that inflated tree.
        LayoutInflater.from(context).inflate(2131558571, this);

        final CardView cardView = findViewById(2131362215);
        final LinearLayout linearLayout = findViewById(2131363161);
        final LinearLayout linearLayout0 = findViewById(2131362750);
        final LinearLayout linearLayout1 = findViewById(2131362793);
        final LinearLayout linearLayout2 = findViewById(2131362803);
        final LinearLayout linearLayout3 = findViewById(2131362760);
        final LinearLayout linearLayout4 = findViewById(2131362804);
        final TextView title = findViewById(2131363629);
        final TextView subTitle = findViewById(2131363556);
        final View emptyView = findViewById(2131363736);
        // The only lookup kept in a field. It must not be null when a section builder runs, since
        // each builder calls addView on it.
        sectionContainer = findViewById(2131362718);

        final TextView sub_left_title = findViewById(2131363597);
        final EditText input = findViewById(2131362389);

        final TextView right_sub_title = findViewById(2131363542);
        final EditText input_r = findViewById(2131362366);
        final TextView right_sub_title_end = findViewById(2131363626);
        final EditText input_end = findViewById(2131362392);

        final View emptyView2 = findViewById(2131363735);

        final LinearLayout llyaout1 = findViewById(2131362695);
        final LinearLayout llyaout2 = findViewById(2131362697);
        final Button btnReset = findViewById(2131362030);
        final LinearLayout llyaout3 = findViewById(2131362799);
        final LinearLayout llyaout4 = findViewById(2131362800);
        final LinearLayout llyaout5 = findViewById(2131362794);

        final TextView conflictHint = findViewById(2131363600);
        final UnClickCheckBox checkConflict = findViewById(2131362136);
        final Button btnCommit = findViewById(2131362082);
        final TextView delRecord = findViewById(2131362083);
        final TextView reverseOperationRecord = findViewById(2131362084);
    }

    // 分区：左标签 右输入框
    @NonNull
    private InputSection getInputSection() {
        // Appends a label-plus-EditText row to the end of sectionContainer and returns a new
        // InputSection.
        InputSection section = new InputSection();
        LinearLayout row = new LinearLayout(getContext());
        // The row spans the container's width and wraps its children's height. It ends up as the
        // 48 dp input plus its 2 dp top and bottom margins, 52 dp in all.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        row.setOrientation(LinearLayout.HORIZONTAL);

        TextView label = new TextView(getContext());
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DeviceInfo2.dpToPx(rowHeight)
        );
        label.setGravity(Gravity.CENTER);
        // With a 120 dp minimum width, labels up to that width line up, so value views in
        // different rows start at the same x.
        label.setMinWidth(DeviceInfo2.dpToPx(120));
        // Centres the label vertically within the row, which is taller than the label by the value
        // view's margins.
        labelParams.gravity = Gravity.CENTER_VERTICAL;

        EditText input = new EditText(getContext());
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceInfo2.dpToPx(rowHeight)
        );
        inputParams.setMargins(0, DeviceInfo2.dpToPx(2), 0, DeviceInfo2.dpToPx(2));
        // With MATCH_PARENT width and weight 1 in a horizontal row, the input shrinks to the width
        // left after the label.
        inputParams.weight = 1;
        inputParams.gravity = Gravity.CENTER_VERTICAL;

        // The label is added first, so it sits on the left of the value view.
        row.addView(label, labelParams);
        row.addView(input, inputParams);
        sectionContainer.addView(row, rowParams);
        return section;
    }

    // 分区：左标签 右下拉选择
    private SelectSection getSelectSection() {
        // Same row layout as getInputSection, with a NiceSpinnerExt in place of the EditText;
        // returns a new SelectSection.
        SelectSection section = new SelectSection();
        LinearLayout row = new LinearLayout(getContext());
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        row.setOrientation(LinearLayout.HORIZONTAL);

        TextView label = new TextView(getContext());
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DeviceInfo2.dpToPx(rowHeight)
        );
        label.setGravity(Gravity.CENTER);
        label.setMinWidth(DeviceInfo2.dpToPx(120));
        labelParams.gravity = Gravity.CENTER_VERTICAL;

        // Built with the context-only constructor, so it takes no XML attributes.
        NiceSpinnerExt spinner = new NiceSpinnerExt(getContext());
        LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceInfo2.dpToPx(rowHeight)
        );
        spinnerParams.setMargins(0, DeviceInfo2.dpToPx(2), 0, DeviceInfo2.dpToPx(2));
        spinnerParams.weight = 1;
        spinnerParams.gravity = Gravity.CENTER_VERTICAL;

        row.addView(label, labelParams);
        row.addView(spinner, spinnerParams);
        sectionContainer.addView(row, rowParams);
        return section;
    }

    // 分区：左标签 右文本
    private SelectSectionCommon getSelectSectionCmmon() {
        // Same row layout again, with a plain TextView as the value view; returns a new
        // SelectSectionCommon.
        SelectSectionCommon section = new SelectSectionCommon();
        LinearLayout row = new LinearLayout(getContext());
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        row.setOrientation(LinearLayout.HORIZONTAL);

        TextView label = new TextView(getContext());
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DeviceInfo2.dpToPx(rowHeight)
        );
        label.setGravity(Gravity.CENTER);
        label.setMinWidth(DeviceInfo2.dpToPx(120));
        labelParams.gravity = Gravity.CENTER_VERTICAL;

        TextView commonTextView = new TextView(getContext());

        // spinnerParams here sizes the TextView with the same 48 dp height, 2 dp margins and
        // weight 1 as the other builders.
        LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceInfo2.dpToPx(rowHeight)
        );
        spinnerParams.setMargins(0, DeviceInfo2.dpToPx(2), 0, DeviceInfo2.dpToPx(2));
        spinnerParams.weight = 1;
        spinnerParams.gravity = Gravity.CENTER_VERTICAL;

        row.addView(label, labelParams);
        row.addView(commonTextView, spinnerParams);
        sectionContainer.addView(row, rowParams);
        return section;
    }

    // ---------- 子视图区块类 ----------
    public static final class InputSection {
    }

    public static final class SelectSection {
    }

    public static final class SelectSectionCommon {
    }

    /**
     * Callback that receives the chosen index as a boxed Integer, which can therefore be null.
     */
    public interface ValueListener<T> {
        void onValueSelected(Integer index);
    }
}

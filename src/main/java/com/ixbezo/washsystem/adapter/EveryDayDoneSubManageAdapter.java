/*
 * Renders a multi-type table of EveryDayDoneItemSub rows plus a separate header area supplied
 * through HeaderIndependent. convert reads the view type: type 2 rows are coloured by payment and
 * selection state, type 3 rows get a light sky blue background and the bold chain, and any other
 * type is left unbound. Both row types share bindItemView for the radio button, text, sizes and
 * colours. All rows and the header then share setWeights with the same 3:6:3:0 split, so their
 * columns line up. initHeaderPart inflates the header into its FrameLayout, and setHeaderPart then
 * fills it through a view holder that is created once and cached.
 */
package com.ixbezo.washsystem.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.everydaydone.EveryDayDoneItemSub;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.view.UnClickRadioButton;

import java.util.List;

import app.imageupload.ColorResolver;
import app.core.AppUpdater;
import app.dialog.ActionHandler;
import app.ui.selection.GridSpanHelper;
import header.HeaderInflater;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

public class EveryDayDoneSubManageAdapter extends BaseMultiItemQuickAdapter implements
        HeaderIndependent {
    /**
     * Created on the first setHeaderPart call and reused after that, so later calls keep writing
     * into the first headerLayout even if a different one is passed.
     */
    public BaseViewHolder headerHolder;

    public EveryDayDoneSubManageAdapter(List data) {
        // The data list goes straight to the base adapter; no view types are registered in this
        // class.
        super(data);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        // Items must be EveryDayDoneItemSub, or the cast throws.
        EveryDayDoneItemSub data = (EveryDayDoneItemSub) item;

        int itemType = helper.getItemViewType();
        // Resolved to a colour int up front; only the type 3 branch uses it.
        int colorForColor = AppUpdater.getContext().getResources().getColor(itemType == 3 ?
                R.color.LightSkyBlue : R.color.white);

        // View types other than 2 and 3 match no case, so their rows keep whatever the recycled
        // views last showed.
        switch (itemType) {
            case 2: {
                // realColor holds a resource id, not a colour. Paid rows (checkPay true) start as
                // bronze and all others as white. A row that is in choose mode, selected and has a
                // non-empty id overrides either with colorAccent, so selection wins over payment.
                int realColor = data.checkPay() ? R.color.bronze : R.color.white;
                if (data.chooseMode && data.isSelected() && !TextUtils.isEmpty(data.id)) {
                    realColor = R.color.colorAccent;
                }
                // ColorResolver.resolve turns the chosen resource id into the colour int that
                // bindItemView paints with.
                bindItemView(helper, data, ColorResolver.resolve(realColor), ThemeValues.textColor);

                View[] allViews = {
                        helper.getView(R.id.column1),
                        helper.getView(R.id.column2),
                        helper.getView(R.id.column3),
                        helper.getView(R.id.column4),
                };
                // The weights total 3+6+3 = 12, so column 2 gets 6/12 (half) of the spare width,
                // columns 1 and 3 get a quarter each, and column 4 gets none.
                int[] weights = {3, 6, 3, 0};
                setWeights(allViews, weights);
                break;
            }
            case 3: {
                // Type 3 rows use the light sky blue colour from above with the theme text colour.
                bindItemView(helper, data, colorForColor, ThemeValues.textColor);

                // chained: each call takes the previous view and the next column id
                TextView col2TextView = (TextView) ActionHandler.boldTextAndGetView(helper.getView(R.id.column1),
                        true, helper, R.id.column2);
                TextView col3TextView = (TextView) ActionHandler.boldTextAndGetView(col2TextView,
                        true, helper, R.id.column3);
                TextView col4TextView = (TextView) ActionHandler.boldTextAndGetView(col3TextView,
                        true, helper, R.id.column4);
                // The fourth call passes column1 again, which closes the chain; its return value
                // fills the first slot of allViews instead of a fresh getView.
                View col1View = ActionHandler.boldTextAndGetView(col4TextView,
                        true, helper, R.id.column1);


                View[] allViews = {
                        col1View,
                        helper.getView(R.id.column2),
                        helper.getView(R.id.column3),
                        helper.getView(R.id.column4)
                };
                // Same 3:6:3:0 split as type 2, so both row types line up under the header.
                int[] weights = {3, 6, 3, 0};
                setWeights(allViews, weights);
                break;
            }
        }
    }


    /**
     * Shared binding for both row types. It sets up the selection radio, paints the four columns
     * and the radio strip with backgroundColor, fills the text, and applies size, bold and text
     * colour.
     */
    public final void bindItemView(BaseViewHolder helper, EveryDayDoneItemSub data,
                                   int backgroundColor, int textColor) {

        UnClickRadioButton radioButton = helper.getView(R.id.checkBox);
        LinearLayout radio = helper.getView(R.id.radioButtonLayout);
        // Outside choose mode, the radio strip is GONE and gives up its space. In choose mode, a
        // row without an id gets INVISIBLE, which keeps the space so columns stay aligned with
        // selectable rows. A row with an id shows the radio.
        radio.setVisibility(data.chooseMode ? TextUtils.isEmpty(data.id) ? View.INVISIBLE :
                View.VISIBLE : View.GONE);

        radioButton.setChecked(data.isSelected());
        // A new listener is set on every bind, so a recycled button always acts on the item
        // currently bound, not a previous one.
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // This is the same guard used for the colorAccent highlight, so only rows that can
                // be highlighted toggle.
                if (data.chooseMode && !TextUtils.isEmpty(data.id)) {
                    data.setSelected(!data.isSelected());
                    // Rebinding every row lets convert recompute the background, so the selected
                    // row switches to colorAccent.
                    notifyDataSetChanged();
                }
            }
        });

        LinearLayout headerRoot = helper.getView(2131362685);
        TextView col1TextView = helper.getView(R.id.column1);
        TextView col2TextView = helper.getView(R.id.column2);
        TextView col3TextView = helper.getView(R.id.column3);
        TextView col4TextView = helper.getView(R.id.column4);

        col1TextView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(backgroundColor));
        col2TextView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(backgroundColor));
        col3TextView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(backgroundColor));
        col4TextView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(backgroundColor));

        // The radio strip gets the same background as the columns, so the row reads as one
        // coloured band.
        radio.setBackgroundDrawable(DrawableUtils.createFilledDrawable(backgroundColor));

        helper.setText(R.id.column1, data.getColumn1());
        helper.setText(R.id.column2, data.getColumn2());
        helper.setText(R.id.column3, data.getColumn3());
        helper.setText(R.id.column4, data.getColumn4());

        col1TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        col2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        col3TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        col4TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // Bold is set to true or false on every bind, so a recycled column 3 does not keep bold
        // from a previous sum row.
        col3TextView.getPaint().setFakeBoldText(data.typeSum());
        col2TextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        helper.setTextColor(R.id.column1, textColor);
        helper.setTextColor(R.id.column2, textColor);
        helper.setTextColor(R.id.column3, textColor);
        helper.setTextColor(R.id.column4, textColor);
    }


    /**
     * Gives each view the weight at the same index and forces it visible. weights must have at
     * least as many entries as allViews, or indexing throws. Each view's params must be
     * LinearLayout.LayoutParams; a view without params is shown but not re-weighted.
     */
    public final void setWeights(View[] allViews, int[] weights) {
        for (int i = 0; i < allViews.length; i++) {
            View view = allViews[i];
            int weight = weights[i];
            view.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.weight = weight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public final void setHeaderPart(Tablizable headerData, FrameLayout headerLayout) {
        // With no header container, there is nothing to fill.
        if (headerLayout == null) return;
        headerData.getItemType();
        // The header chain below tints with white.
        int colorForColor = AppUpdater.getContext().getResources().getColor(R.color.white);

        //只能是一个
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(headerLayout);
        }

        // The cached holder finds column views inside the header layout, not inside a list row.
        BaseViewHolder helper = headerHolder;

        int textColor = ThemeValues.textColor;

        TextView col1TextView = helper.getView(R.id.column1);
        TextView col2TextView = helper.getView(R.id.column2);
        TextView col3TextView = helper.getView(R.id.column3);
        TextView col4TextView = helper.getView(R.id.column4);

        helper.setText(R.id.column1, headerData.getColumn1());
        helper.setText(R.id.column2, headerData.getColumn2());
        helper.setText(R.id.column3, headerData.getColumn3());
        helper.setText(R.id.column4, headerData.getColumn4());

        helper.setTextColor(R.id.column1, textColor);
        helper.setTextColor(R.id.column2, textColor);
        helper.setTextColor(R.id.column3, textColor);
        helper.setTextColor(R.id.column4, textColor);

        col1TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        col2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        col3TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        col4TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);


        // Unlike rows, every header column is always bold.
        col1TextView.getPaint().setFakeBoldText(true);
        col2TextView.getPaint().setFakeBoldText(true);
        col3TextView.getPaint().setFakeBoldText(true);
        col4TextView.getPaint().setFakeBoldText(true);


        // chained: each call takes the previous view and the next column id
        View col2View = ColorResolver.tintView(colorForColor, helper.getView(R.id.column1), helper, R.id.column2);
        View col3View = ColorResolver.tintView(colorForColor, col2View, helper, R.id.column3);
        View col4View = ColorResolver.tintView(colorForColor, col3View, helper, R.id.column4);
        // The fourth tintView call passes column1, closing the chain; its result is the first
        // entry weighted below.
        View[] allViews = {
                ColorResolver.tintView(colorForColor, col4View, helper, R.id.column1),
                helper.getView(R.id.column2),
                helper.getView(R.id.column3),
                helper.getView(R.id.column4),
        };
        // Uses the rows' 3:6:3:0 split so header columns sit above their row columns.
        int[] weights = {3, 6, 3, 0};
        setWeights(allViews, weights);
    }

    @Override
    public final void initHeaderPart(FrameLayout headerLayout) {
        if (headerLayout == null) return;
        // The header layout is inflated into headerLayout. setHeaderPart later reads its column
        // views out of that same container, so this has to run first.
        HeaderInflater.inflate(headerLayout, 2131558717, headerLayout);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Each holder is handed to GridSpanHelper as it attaches, after the base adapter's own
        // handling.
        GridSpanHelper.applyFullSpan(holder, this);
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView is registered with GridSpanHelper once the base adapter has attached.
        GridSpanHelper.attach(recyclerView, this);
    }

}

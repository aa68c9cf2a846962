/*
 * Adapter for the boss production lists, with two row kinds. Type 2 rows show a NewHomeProListItem
 * and type 3 rows a ProfClientModel; each fills three text cells with spans over a shape fill.
 * Type 3 uses a purple fill, bold text and 16 sp. After filling, each case passes id and weight
 * arrays to applyColumnWeights, which shows each listed column and sets its LinearLayout weight.
 */
package com.ixbezo.washsystem.ui.home.phone.adapter;

import app.core.AppUpdater;

import app.util3.DrawableUtils;

import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.craftover.ProfClientModel;
import com.ixbezo.washsystem.entity.newhome.NewHomeProListItem;

import java.util.Arrays;
import java.util.List;

public class BossProListListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * This constructor always ends in a NullPointerException, so only the list constructor can
     * create an adapter.
     */
    public BossProListListAdapter() {
        super(null);
        throw null;
    }

    public BossProListListAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    // 工具方法：设置列的可见性和权重
    public static void applyColumnWeights(BaseViewHolder helper, int[] viewIds, int[] weights) {
        // viewIds and weights are paired by index, so weights must be at least as long as viewIds,
        // or the loop throws ArrayIndexOutOfBoundsException. Empty arrays make the method do
        // nothing.
        for (int i = 0; i < viewIds.length; i++) {
            View view = helper.getView(viewIds[i]);
            int weight = weights[i];

            view.setVisibility(View.VISIBLE); // 确保列显示
            // 动态设置权重
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                // setLayoutParams is called again so the parent lays out with the new weight;
                // changing the field alone does not request a new layout.
                layoutParams.weight = weight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        int itemViewType = helper.getItemViewType();
        // The fill colour is chosen once per row from the view type: 3 takes
        // purple_headfont_shape, and any other type takes headfont_shape.
        int fillColor = AppUpdater.getApp().getResources().getColor(itemViewType == 3 ? R.color.purple_headfont_shape : R.color.headfont_shape);
        switch (itemViewType) {
            case 2:
                // Because of the instanceof check, a type 2 row holding another class leaves its
                // cells as they were, yet the weight step below still runs.
                if (item instanceof NewHomeProListItem) {
                    NewHomeProListItem craftItem = (NewHomeProListItem) item;
                    List<SpannableString> columns = Arrays.asList(
                            craftItem.column1Span(),
                            craftItem.column2Span(),
                            craftItem.column3Span()
                    );
                    // Span i goes to view i: spans 1, 2 and 3 land in column1, column3 and
                    // column4, so column2 is not written in either case.
                    List<Integer> viewIds = Arrays.asList(R.id.column1, R.id.column3, R.id.column4);
                    for (int i = 0; i < viewIds.size(); i++) {
                        TextView textView = helper.getView(viewIds.get(i));
                        textView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(fillColor));
                        // Type 2 cells have fake bold switched off and keep their layout text
                        // size; type 3 cells set bold and 16 sp instead.
                        textView.getPaint().setFakeBoldText(false);
                        textView.setText(columns.get(i));
                    }
                }
                // Both arrays are empty, so applyColumnWeights changes no column for type 2 rows.
                int[] ids = new int[]{};
                int[] weights = new int[]{
                };
                // 应用权重
                applyColumnWeights(helper, ids, weights);
                break;
            case 3:
                if (item instanceof ProfClientModel) {
                    ProfClientModel productionItem = (ProfClientModel) item;
                    List<SpannableString> columns = Arrays.asList(
                            productionItem.column1Span(),
                            productionItem.column2Span(),
                            productionItem.column3Span()
                    );
                    List<Integer> viewIds = Arrays.asList(R.id.column1, R.id.column3, R.id.column4);
                    for (int i = 0; i < viewIds.size(); i++) {
                        TextView textView = helper.getView(viewIds.get(i));
                        textView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(fillColor));
                        textView.getPaint().setFakeBoldText(true);
                        textView.setText(columns.get(i));
                        // The size is in scaled pixels, so it follows the system font-size
                        // setting.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    }
                }
                // Both arrays are empty, so applyColumnWeights changes no column for type 3 rows.
                int[] ids2 = new int[]{};
                int[] weights2 = new int[]{
                };
                // 应用权重
                applyColumnWeights(helper, ids2, weights2);
                break;
        }
    }
}

/*
 * Binds a two-level list of finished items into one six-column row layout: view type 0 rows come
 * from GetManagerHome_FinishListitem and view type 3 rows come from
 * GetManagerHome_FinishListSubItem. For each row, convert casts the item according to the holder's
 * view type and writes only the first two columns. It then passes the same flag array to
 * applyCellStyle and setColumnWeights, so only those two cells get a stroked background, 15sp text
 * and weight 1. Type 0 rows also get a click listener that receives the adapter and the bound
 * item.
 */
package com.ixbezo.washsystem.ui.homesub.adapter;

import app.util2.ScreenUtils;

import app.imageupload.ColorResolver;


import app.core.AppUpdater;

import app.util3.DrawableUtils;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.home.GetManagerHome_FinishListSubItem;
import com.ixbezo.washsystem.entity.home.GetManagerHome_FinishListitem;

import java.util.ArrayList;
import java.util.List;

public class HomeSubInfoGetManagerHome_FinishListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Both registered types use the same layout resource, so they differ only in what convert
     * does. Only types 0 and 3 are registered, and convert handles only those two.
     */
    public HomeSubInfoGetManagerHome_FinishListAdapter(ArrayList<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_rcv_home_sum_twocolumn_list);
        addItemType(3, R.layout.item_rcv_home_sum_twocolumn_list);
    }

    /**
     * Returns the adapter's mData field itself, not a copy, so changes to the returned list change
     * the adapter's backing data.
     */
    public static List<MultiItemEntity> getAdapterData(HomeSubInfoGetManagerHome_FinishListAdapter adapter) {
        return adapter.mData;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        helper.getLayoutPosition();
        switch (helper.getItemViewType()) {
            case 0: {
                TextView col1 = helper.getView(R.id.column1);
                TextView col2 = helper.getView(R.id.column2);
                TextView col3 = helper.getView(R.id.column3);
                TextView col4 = helper.getView(R.id.column4);
                TextView col5 = helper.getView(R.id.column5);
                TextView col6 = helper.getView(R.id.column6);

                // The cast relies on view type 0 only ever coming from
                // GetManagerHome_FinishListitem; any other item class here throws
                // ClassCastException.
                GetManagerHome_FinishListitem info = (GetManagerHome_FinishListitem) item;

                // 设置标签字号
                col1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                // The 13sp set here does not last, because applyCellStyle later sets 15sp on col1
                // and col2 (their flags are 1), so the text shows at 15sp.
                col2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

                // 设置对齐方式
                col1.setGravity(Gravity.CENTER);
                col2.setGravity(Gravity.CENTER);

                // 设置值
                col1.setText(info.getColumn1());
                col2.setText(info.getColumn2());

                // With flags {1,1,0,0,0,0}, only col1 and col2 get the blue_header stroked
                // background. Cells col3 to col6 are not touched, so they keep whatever background
                // they already have.
                applyCellStyle(
                        new View[]{col1, col2, col3, col4, col5, col6},
                        new int[]{1, 1, 0, 0, 0, 0},
                        R.color.blue_header
                );
                // Weights 1,1,0,0,0,0 split the spare width equally between the first two columns.
                // Columns 3 to 6 are still made visible, but with weight 0 they only take the
                // width their own layout params give them.
                setColumnWeights(new View[]{col1, col2, col3, col4, col5, col6}, new int[]{1, 1, 0, 0, 0, 0});
                // Set on every bind because holders are reused for other items, and the listener
                // must carry the item now shown.
                helper.itemView.setOnClickListener(new FinishItemClickListener(this, info));
                break;
            }
            case 3: {
                TextView col1 = helper.getView(R.id.column1);
                TextView col2 = helper.getView(R.id.column2);
                TextView col3 = helper.getView(R.id.column3);
                TextView col4 = helper.getView(R.id.column4);
                TextView col5 = helper.getView(R.id.column5);
                TextView col6 = helper.getView(R.id.column6);

                // Type 3 rows must hold GetManagerHome_FinishListSubItem, or the cast throws.
                GetManagerHome_FinishListSubItem info = (GetManagerHome_FinishListSubItem) item;
                // Unlike type 0, no size or gravity is set here: the text size comes from
                // applyCellStyle (15sp) and the gravity from the layout.
                col1.setText(info.getColumn1());
                col2.setText(info.getColumn2());

                applyCellStyle(
                        new View[]{col1, col2, col3, col4, col5, col6},
                        new int[]{1, 1, 0, 0, 0, 0},
                        R.color.blue_normal  // 普通单元格
                );
                // 应用weight并设置可见性
                setColumnWeights(new View[]{col1, col2, col3, col4, col5, col6}, new int[]{1, 1, 0, 0, 0, 0});
                break;
            }
        }
    }

    /**
     * 设置列的weight并控制可见性
     */
    public final void setColumnWeights(View[] cells, int[] weights) {
        // Each index reads weights[i], so weights must be at least as long as cells or an
        // ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < cells.length; i++) {
            View cell = cells[i];
            int weight = weights[i];

            // Visibility is forced on every call, so a cell hidden earlier shows again even when
            // its weight is 0.
            cell.setVisibility(View.VISIBLE);

            // The cast assumes the cell sits in a LinearLayout. If a cell has no layout params,
            // its weight is skipped but it is still made visible.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cell.getLayoutParams();
            if (params != null) {
                params.weight = weight;
                // Setting the params again is what makes the new weight take effect on the next
                // layout pass.
                cell.setLayoutParams(params);
            }
        }
    }

    /**
     * 为部分单元格应用显眼的样式背景
     * @param cells 单元格数组
     * @param styleFlags 每个单元格是否需要样式（非0表示需要）
     * @param bgColorRes 背景颜色资源
     */
    public final void applyCellStyle(View[] cells, int[] styleFlags, int bgColorRes) {
        // styleFlags is indexed like cells and must be at least as long. Cells whose flag is 0 are
        // left as they are, not cleared.
        for (int i = 0; i < cells.length; i++) {
            View cell = cells[i];

            if (styleFlags[i] != 0) {
                // 创建带描边的矩形 Drawable
                Drawable cellBg = DrawableUtils.createStrokedDrawable(
                        ColorResolver.resolve(bgColorRes),  // 使用 ColorResolver 解析颜色
                        1,
                        ScreenUtils.dpToPx(0),                                               // 圆角半径
                        AppUpdater.getContext().getResources().getColor(R.color.border_color)           // 边框色
                );

                cell.setBackground(cellBg);

                // 如果是TextView,设置文字样式
                if (cell instanceof TextView) {
                    TextView tv = (TextView) cell;
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }
            }
        }
    }
}

/*
 * Multi-type list adapter for depart-over data. Type 0 rows are DepartOverListItem headers and
 * type 3 rows are DepartOverSubListItem entries, each filling two text columns of a six-column
 * layout. Both types use the same helpers: applyCellStyle gives flagged columns a bordered
 * background, and setColumnWeights makes every column visible and sets its layout weight. Only
 * type 0 rows respond to clicks, through a DepartOverItemClickListener.
 */
package com.ixbezo.washsystem.ui.homesub.adapter;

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
import com.ixbezo.washsystem.entity.home.DepartOverListItem;
import com.ixbezo.washsystem.entity.home.DepartOverSubListItem;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.core.AppUpdater;
import app.imageupload.ColorResolver;
import app.util2.ScreenUtils;
import app.util3.DrawableUtils;

public class HomeSubInfoGetDepartOverListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Receiver for detail-page jumps; it is public so outside code can assign it, and it stays
     * null until then.
     */
    public OnDetailPageListener onDetailPageListener;

    public interface OnDetailPageListener {
        void jumpToDetailPage(DepartOverListItem item, int position);
    }

    public HomeSubInfoGetDepartOverListAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    // 供外部类访问 mData
    public static List<MultiItemEntity> getData(HomeSubInfoGetDepartOverListAdapter adapter) {
        // Returns the adapter's own mData list, not a copy, so edits through it change what the
        // adapter shows after a notify.
        return adapter.mData;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {

        // Types other than 0 and 3 fall through, and nothing is bound for them.
        switch (helper.getItemViewType()) {
            case 0: {
                // 初始化视图
                TextView tv1 = helper.getView(R.id.text1);
                TextView tv2 = helper.getView(R.id.text2);
                TextView tv3 = helper.getView(R.id.text3);
                TextView tv4 = helper.getView(R.id.text4);
                TextView tv5 = helper.getView(R.id.text5);
                TextView tv6 = helper.getView(R.id.text6);

                DepartOverListItem sentFileItem = (DepartOverListItem) item;

                // 设置文本
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                // The 13sp set here does not last: applyCellStyle below sets the flagged columns,
                // tv1 and tv2, to 15sp.
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

                tv1.setGravity(Gravity.CENTER);
                tv2.setGravity(Gravity.CENTER);

                tv1.setText(sentFileItem.getColumn1());
                tv2.setText(sentFileItem.getColumn2());

                int colorA = 2131099705;

                // Flags 1,1,0,0,0,0 give a bordered background to tv1 and tv2 only; tv3 to tv6
                // keep their current background.
                int[] aArr = new int[]{1,1,0,0,0,0};
                applyCellStyle(new View[]{tv1, tv2, tv3, tv4, tv5, tv6}, aArr, colorA);

                // Weights 1,1,0,0,0,0 split the spare row width equally between tv1 and tv2. tv3
                // to tv6 get weight 0, so they receive no extra space, but they are still made
                // visible.
                int[] aArr2 = new int[]{1,1,0,0,0,0};
                setColumnWeights(new View[]{tv1, tv2, tv3, tv4, tv5, tv6}, aArr2);

                // A new listener on each bind holds this adapter and the header item it was bound
                // to.
                helper.itemView.setOnClickListener(new DepartOverItemClickListener(this,  sentFileItem));
                break;
            }
            case 3: {
                TextView tv1 = helper.getView(R.id.text1);
                TextView tv2 = helper.getView(R.id.text2);
                TextView tv3 = helper.getView(R.id.text3);
                TextView tv4 = helper.getView(R.id.text4);
                TextView tv5 = helper.getView(R.id.text5);
                TextView tv6 = helper.getView(R.id.text6);

                // Sub rows use the same column flags and weights as headers but a different fill
                // color, and they get no click listener.
                DepartOverSubListItem item2 = (DepartOverSubListItem) item;
                tv1.setText(item2.getColumn1());
                tv2.setText(item2.getColumn2());

                int colorB = 2131100731;

                int[] aArr = new int[]{1,1,0,0,0,0};
                applyCellStyle(new View[]{tv1, tv2, tv3, tv4, tv5, tv6}, aArr, colorB);


                int[] aArr2 = new int[]{1,1,0,0,0,0};
                setColumnWeights(new View[]{tv1, tv2, tv3, tv4, tv5, tv6}, aArr2);
                break;
            }
        }
    }


    /**
     * Makes every view visible and sets its weight from the same index, so weights needs at least
     * views.length entries. The cast expects LinearLayout params; a view with no params only
     * becomes visible.
     */
    public final void setColumnWeights(View[] views, int[] weights) {
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            int weight = weights[i];

            // 显示视图
            view.setVisibility(View.VISIBLE);

            // 设置布局参数
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (params != null) {
                params.weight = weight;
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * 为列应用样式，按指定标记和颜色
     *
     * @param views           列视图数组（需与 indices 对应）
     * @param indices          与 views 一一对应，非 0 表示该列应用样式
     * @param fillColorHex    背景填充颜色资源 id
     */
    public final void applyCellStyle(View[] views, int[] indices, int fillColorHex)  {

        // 定义尺寸和颜色
        int strokeWidth = 1;
        // Border color, width 1 and radius are worked out once per call and shared by every styled
        // column.
        int strokeColor = AppUpdater.getContext().getResources().getColor(R.color.ccc);
        int cornerRad = ScreenUtils.dpToPx(0);

        Iterator<View> iterator = Arrays.asList(views).iterator();

        // idx moves with the iterator, so indices[idx] always pairs with the current view. For
        // example, indices {1,0} styles only the first view.
        for (int idx = 0; iterator.hasNext(); idx++) {
            View view = iterator.next();
            int need = indices[idx];

            // A zero flag leaves the view's background and text size as they were.
            if (need == 0) continue;
            // A new drawable is made for each styled view, so no two views share one background
            // object.
            Drawable newBackground = DrawableUtils.createStrokedDrawable(ColorResolver.resolve(fillColorHex), strokeWidth, cornerRad, strokeColor);
            view.setBackground(newBackground);

            // Only TextViews are set to 15sp; any other view gets the background alone.
            if (view instanceof TextView) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
        }
    }
}

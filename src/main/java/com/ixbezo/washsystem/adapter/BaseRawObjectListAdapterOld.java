/*
 * Six-column table adapter: subclasses fill cells in convertItem, then bindDescription, bindItem
 * and bindFooter follow inside a final convert that subclasses cannot replace. Header titles come
 * from getTableHeaders, which is read again after applyExtras so that constructor extras can
 * change them. A RawListQueryAdapter gets a header built from one inflated copy of the row layout,
 * plus stroked per-cell backgrounds in every row. IdTagListAdapter rows show a toggle icon and
 * only col1.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import selectable.SelectableItem;
import app.util3.DeviceInfo2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.IdTagListAdapter;
import com.ixbezo.washsystem.ui.RawList.adapter.RawListQueryAdapter;

import java.util.ArrayList;
import java.util.Map;

@Deprecated
public abstract class BaseRawObjectListAdapterOld<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Set only by the five-argument constructor, which inflates the header with it.
     */
    public Activity activity;
    /**
     * This initializer calls getTableHeaders before subclass fields and applyExtras are set. The
     * five-argument constructor calls it again afterwards, and that second value replaces this
     * one.
     */
    public String[] columnTitles = getTableHeaders();
    public View headerView = null;

    public int getTextSize() {
        return 17;
    }

    /**
     * Both checks match any subclass of IdTagListAdapter.
     */
    public boolean isExpandable() {
        return this instanceof IdTagListAdapter;
    }
    public boolean isSelectable() {
        return this instanceof IdTagListAdapter;
    }

    // 为RawListQueryAdapter时绘制表头及单元格边框
    public boolean isQueryMode() {
        return this instanceof RawListQueryAdapter;
    }


    /**
     * The no-argument and list constructors build no header and leave activity null.
     */
    public BaseRawObjectListAdapterOld( ) {
        super(0);


    }

    public BaseRawObjectListAdapterOld(@Nullable ArrayList<T> data) {
        super(R.layout.list_children_item, data);

    }

    /**
     * Order matters: applyExtras runs first so that getTableHeaders can use what it stored, and
     * the header is then built from those titles.
     */
    public BaseRawObjectListAdapterOld(int layout,@Nullable ArrayList<T> data,Activity activity,ViewGroup viewGroup,Map<String,Object> extras ) {
        super(layout, data);
        this.activity=activity;
        applyExtras(extras);
        columnTitles=getTableHeaders();
        // A non-null empty array still produces a header whose cells are all hidden.
        if (isQueryMode() && columnTitles != null) {
            // The header is one row of the same layout, so its cells align with the data rows; the
            // inflater needs a non-null activity.
            View header = LayoutInflater.from(this.activity).inflate(layout, null);
            headerView = header;

            TextView col1 = header.findViewById(R.id.col1);
            TextView col2 = header.findViewById(R.id.col2);
            TextView col3 = header.findViewById(R.id.col3);
            TextView col4 = header.findViewById(R.id.col4);
            TextView col5 = header.findViewById(R.id.col5);
            TextView col6 = header.findViewById(R.id.col6);
            header.findViewById(R.id.toggleIcon);

            TextView[] columns = {col1, col2, col3, col4, col5, col6};

            // 设置每列表头文字 + 样式 + 根据列数量控制显示
            for (int i = 0; i < columns.length; i++) {
                TextView tv = columns[i];
                if (tv == null) continue;

                // Example: two titles show col1 and col2 and hide col3 to col6.
                if (i < columnTitles.length) {
                    // 当前列有标题 → 显示并设置内容


                    GradientDrawable header_fill = ViewHelper.createStrokedDrawable(
                            R.color.select,
                            ColorResolver.resolveColor(R.color.tableheader_stroke),
                            1,
                            DeviceInfo2.dpToPx(0)
                    );


                    tv.setText(columnTitles[i]);
                    tv.setBackground(header_fill);

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize());
                    tv.setPadding(0,0,0,0);


                } else {
                    // 无标题 → 隐藏
                    tv.setVisibility(View.GONE);
                }
            }

            // 设置表头文字颜色
            resetTextColors(col1, col2, col3, col4, col5);

            // 插入 headerView
            if (viewGroup == null) {
                // Without a container, the header is an adapter header and scrolls with the list.
                // Otherwise it goes into viewGroup at full width and wrap-content height.
                addHeaderView(headerView);
            } else {
                viewGroup.addView(headerView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
            }
        }


    }

    //子类必填实现
    public abstract void convertItem(T obj,
                                        TextView col1,
                                        TextView col2,
                                        TextView col3,
                                        TextView col4,
                                        TextView col5,
                                        TextView col6);

    /**
     * Called once on the header cells; col6 is not passed.
     */
    public void resetTextColors(TextView col1, TextView col2, TextView col3, TextView col4, TextView col5) {

    }

    /**
     * 设置子控件权重的工具方法
     */
    public final void setWeights(View[] cols, int[] weights) {
        // weights needs at least cols.length entries, and each view's params must be
        // LinearLayout.LayoutParams. Every view is made visible.
        for (int i = 0; i < cols.length; i++) {
            View v = cols[i];
            int weight = weights[i];

            v.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
            if (lp != null) {
                lp.weight = weight;
                v.setLayoutParams(lp);
            }
        }
    }
    /**
     * Runs after the query-mode styling, so cell backgrounds changed here are kept.
     */
    public void bindItem( T item,
                                                 TextView col1,
                                                 TextView col2,
                                                 TextView col3,
                                                 TextView col4,
                                                 TextView col5,
                                                 TextView col6,
                                                 BaseViewHolder coreHolder
    ) {

    }

    public void bindDescription(T item,
                                TextView descTv,
                                View convertView) {

    }
    public void bindFooter(T item,
                                FrameLayout frameLayout,LinearLayout footer ) {

    }
    /**
     * Sets the column count: cells beyond its length are hidden in the header and in every
     * query-mode row.
     */
    public String[] getTableHeaders()
    {
        return new String[]{};

    }
    /**
     * Receives the constructor's extras before the headers are read.
     */
    public void applyExtras(Map<String, Object> extras) {
        // 默认什么都不做
    }
    /**
     * Final, so the step order cannot change: layout tweaks, convertItem, bindDescription,
     * query-mode styling, bindItem, bindFooter.
     */
    @Override
    public final void convert(BaseViewHolder helper, T item) {

        final TextView col1 = helper.getView(R.id.col1);
        final TextView col2 = helper.getView(R.id.col2);
        final TextView col3 = helper.getView(R.id.col3);
        final TextView col4 = helper.getView(R.id.col4);
        final TextView col5 = helper.getView(R.id.col5);
        final TextView col6 = helper.getView(R.id.col6);
        final FrameLayout frameLayout = helper.getView(R.id.costContainer);
        final LinearLayout footer = helper.getView(R.id.footerFrameLayout);


        final View toggleIcon = helper.getView(R.id.toggleIcon);
        if (isExpandable() && toggleIcon != null) {
            toggleIcon.setVisibility(View.VISIBLE);
        }
        // col2 to col6 must exist in the layout for IdTagListAdapter rows.
        if (isSelectable()) {
            col2.setVisibility(View.GONE);
            col3.setVisibility(View.GONE);
            col4.setVisibility(View.GONE);
            col5.setVisibility(View.GONE);
            col6.setVisibility(View.GONE);
        }

        convertItem(item,col1, col2, col3, col4, col5, col6);

        bindDescription(item, col1,helper.getConvertView());

        if (isQueryMode()) {
            // 动态布局：只设置存在的列
            TextView[] columns = {col1, col2, col3, col4, col5, col6};
            String[] headers = columnTitles;
            if (headers != null) {
                for (int i = 0; i < columns.length; i++) {
                    TextView tv = columns[i];
                    if (tv == null) continue;

                    if (i < headers.length) {
                        // 有表头 → 设置边框与字体大小
                        int color =  (item instanceof SelectableItem && ((SelectableItem) item).isSelected()) ? R.color.select : R.color.table_fill;
                        GradientDrawable shape = ViewHelper.createStrokedDrawable(
                                (item instanceof SelectableItem && ((SelectableItem) item).isSelected()) ? R.color.table_fill : R.color.select,
                                ColorResolver.resolveColor(color),
                                1,
                                DeviceInfo2.dpToPx(0)
                        );
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize());

                        tv.setBackground(shape);
                    } else {
                        // 超出表头列数 → 隐藏
                        tv.setVisibility(View.GONE);
                    }
                }
            }
        }

        bindItem(item,col1, col2, col3, col4, col5, col6, helper);

        bindFooter(item,frameLayout,footer);
    }



    /** The context the adapter's rows were created in (set once the list is shown). */
    public static android.content.Context getContext(BaseRawObjectListAdapterOld adapter) {
        // Lets code holding only an adapter reference read the base class's mContext; a null
        // adapter throws NullPointerException.
        return adapter.mContext;
    }
}

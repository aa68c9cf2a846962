/*
 * Base adapter for six-column table rows: subclasses fill the cells in convertItem, and the hooks
 * bindDescription, bindItem and bindFooter follow in that order for every row. When the adapter is
 * a CompleteAdapter, the four-argument constructor inflates one extra copy of the row layout as a
 * header holding the column titles. For a CompleteAdapter, convert also gives each visible cell a
 * stroked background whose two colours swap with the item's selection state. The column count for
 * header and rows is the length of columnTitles, which comes from getColumnTitles or is built from
 * the string resources in getColumnIds, and cells past it are hidden.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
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
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.core.AppUpdater;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.SalaryItemAdapter;

import java.util.List;

/**
 * <pre>
 *
 * 继承BaseQuickAdapter<T, BaseViewHolder>，复写convertItem传入数据进textview即可
 *
 * 复写getTextSize改变字体大小
 * </pre>
 */
public abstract class BaseRawObjectListAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder>

{

    /**
     * Set only by the three- and four-argument constructors, which use it to inflate the header.
     */
    public Context context;
    public int itemLayoutId;
    /**
     * These field initializers call getColumnIds and getColumnTitles while this base constructor
     * runs, before any subclass field is set, so overrides must not rely on subclass state.
     */
    public final int[] columnIds  = getColumnIds();
    /**
     * Replaced in the four-argument constructor when it is empty and columnIds has entries.
     */
    public       String[] columnTitles  = getColumnTitles();
    public View headerView = null;

    /**
     * Called once on the header cells after their titles are set; col6 is not passed. Empty by
     * default.
     */
    public void resetTextColors(TextView col1, TextView col2, TextView col3, TextView col4, TextView col5) {

    }
    /**
     * 设置子控件权重的工具方法
     */
    public final void setWeights(View[] cols, int[] weights) {
        // Pairs cols[i] with weights[i], so weights needs at least cols.length entries. Each view
        // is made visible, and its params must be LinearLayout.LayoutParams or the cast throws;
        // views without params keep their weight.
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
     * Runs after the CompleteAdapter styling in convert, so background or text-size changes made
     * here are kept. Empty by default.
     */
    public void bindItem(T item,
                                                 TextView col1,
                                                 TextView col2,
                                                 TextView col3,
                                                 TextView col4,
                                                 TextView col5,
                                                 TextView col6,
                                                 BaseViewHolder coreHolder
    ) {

    }

    /**
     * Receives col1 as descTv and the row's root view; runs right after convertItem.
     */
    public void bindDescription(T item,
                                TextView descTv,
                                View convertView) {

    }
    public void bindFooter(T item,
                                FrameLayout frameLayout,LinearLayout footer ) {

    }
    /**
     * Null by default, which skips the title lookup in the constructor; each entry is read as a
     * string resource id.
     */
    public int[] getColumnIds()
    {
        return null;

    }

    public String[] getColumnTitles()
    {
        return new String[]{};

    }

    public boolean isSalaryAdapter()
    {
        return this instanceof SalaryItemAdapter;
    }
    public int getTextSize()
    {
        return 17;
    }

    /**
     * Returns a colour resource id: select for a selected SelectableItem, and table_fill for
     * anything else, including items that are not SelectableItem. convert resolves it for the
     * second colour of each cell drawable.
     */
    public int getFillColor(T item) {
        return item instanceof SelectableItem && ((SelectableItem) item).isSelected() ?
                R.color.select : R.color.table_fill;
    }

    /**
     * Matches any subclass of BaseObjectListAdapter; convert then shows toggleIcon and keeps only
     * col1 visible.
     */
    public boolean isExpandable() {
        return this instanceof BaseObjectListAdapter;
    }
    public boolean isSelectable() {
        return this instanceof BaseObjectListAdapter;
    }

    // 为CompleteAdapter时绘制表头及单元格边框
    public boolean isComplete() {
        return this instanceof CompleteAdapter;
    }


    /**
     * Passes layout 0 and sets no context, so itemLayoutId stays 0 and no header is built. The two
     * list-only constructors below also build no header.
     */
    public BaseRawObjectListAdapter( ) {
        super(0);


    }

    public BaseRawObjectListAdapter(@Nullable List<T> data) {
        this(R.layout.list_children_item, data);
    }

    public BaseRawObjectListAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        itemLayoutId = layoutResId;
    }

    public BaseRawObjectListAdapter(@Nullable List<T> datas, Context context, ViewGroup viewGroup) {
        this(R.layout.list_one_no_arrow,datas,context,viewGroup);
        itemLayoutId = R.layout.list_one_no_arrow;
    }
    public BaseRawObjectListAdapter(int layoutID, @Nullable List<T> datas, Context context, ViewGroup viewGroup) {
        super(layoutID, datas);
        this.context=context;
        itemLayoutId=layoutID;
        // Titles are derived only when getColumnTitles gave none and getColumnIds gave some. For
        // example, three ids become three titles read through AppUpdater's context, so the header
        // and rows show three columns.
        if(StringUtils.isArrayEmpty(columnTitles)&&!StringUtils.isIntArrayEmpty(columnIds)){
            columnTitles=new String[columnIds.length];
            for(int i=0;i<columnIds.length;i++)
                columnTitles[i]= AppUpdater.getContext().getString(columnIds[i]);
        }
        // A non-null but empty title array still inflates and adds a header, with all six cells
        // hidden.
        if (isComplete() && columnTitles != null) { // 且有表头
            // The header is one row of the same layout, so its cells line up with the data rows;
            // this needs context to be non-null.
            View header = LayoutInflater.from(this.context).inflate(itemLayoutId, null);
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

                // Example: three titles show col1 to col3 with text and a border, and hide col4 to
                // col6.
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
                    if(isSalaryAdapter())
                        tv.getPaint().setFakeBoldText(true);


                } else {
                    // 无标题 → 隐藏
                    tv.setVisibility(View.GONE);
                }
            }

            // 设置表头文字颜色
            resetTextColors(col1, col2, col3, col4, col5);

            // 插入 headerView
            if (viewGroup == null) {
                // With no container, the header becomes an adapter header, scrolls with the list
                // and is counted by getHeaderLayoutCount. Otherwise it is added to viewGroup at
                // full width.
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
     * Fixed order for each row: layout tweaks, convertItem, bindDescription, CompleteAdapter
     * styling, bindItem, bindFooter. The styling step replaces any background or text size set in
     * convertItem.
     */
    @Override
    public void convert(BaseViewHolder helper, T item) {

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
        // col2 to col6 must exist in the layout when the adapter is selectable, or these calls
        // throw.
        if (isSelectable()) {
            col2.setVisibility(View.GONE);
            col3.setVisibility(View.GONE);
            col4.setVisibility(View.GONE);
            col5.setVisibility(View.GONE);
            col6.setVisibility(View.GONE);
        }

        if(isSelectable()&&itemLayoutId==R.layout.list_one_no_arrow){
            helper.getView(R.id.footerFrameLayout).setMinimumHeight(DeviceInfo2.dpToPx(40f));
        }
        convertItem(item,col1, col2, col3, col4, col5, col6);

        bindDescription(item, col1,helper.getConvertView());

        if (isComplete()) {
            // 动态布局：只设置存在的列
            TextView[] columns = {col1, col2, col3, col4, col5, col6};
            String[] headers = columnTitles;
            if (headers != null) {
                for (int i = 0; i < columns.length; i++) {
                    TextView tv = columns[i];
                    if (tv == null) continue;

                    if (i < headers.length) {
                        // 有表头 → 设置边框与字体大小
                        int color = getFillColor(item);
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


}

/*
 * Decides how many grid columns each adapter position takes. View type 3 takes the layout
 * manager's full span count, and every other type defers to the wrapped lookup, or takes one
 * column when there is none. GridSpanHelper.attach installs it around the lookup already in place.
 */
package app.ui.selection;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager的列跨度查找器，用于确定每个项目占据的网格列数：
 * <p>
 * - 视图类型为3的项目：占据整行所有列
 * - 其他项目：调用委托获取跨度值，委托为null时占据1列
 */
public final class FullSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /** 用于查询视图类型的适配器 */
    public final RecyclerView.Adapter<?> adapter;

    /** 用于获取总列数的GridLayoutManager */
    public final GridLayoutManager layoutManager;

    /** 委托的SpanSizeLookup，用于处理其他项目 */
    public final GridLayoutManager.SpanSizeLookup delegate;

    /**
     * 构造函数，初始化FullSpanSizeLookup实例。
     *
     * @param adapter 持有视图类型的RecyclerView适配器，用于查询项目的视图类型
     * @param layoutManager 与RecyclerView相关联的GridLayoutManager，用于获取总列数
     * @param delegate 委托的SpanSizeLookup，用于在其他项目时返回跨度值
     */
    public FullSpanSizeLookup(
            RecyclerView.Adapter<?> adapter,
            GridLayoutManager layoutManager,
            GridLayoutManager.SpanSizeLookup delegate
    ) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        // May be null; getSpanSize then returns 1 for every item that is not full-span.
        this.delegate = delegate;
    }

    @Override
    public int getSpanSize(int position) {
        int vt = adapter.getItemViewType(position);
        // 视图类型3占据整行所有列
        if (vt == 3) {
            // The span count is read on every call, so a later setSpanCount takes effect: with 4
            // columns, a type-3 item returns 4.
            return layoutManager.getSpanCount();
        }
        // 其他项目，调用委托返回跨度值（委托为null时默认返回1）
        return (delegate != null) ? delegate.getSpanSize(position) : 1;
    }
}

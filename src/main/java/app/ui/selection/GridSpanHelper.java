/*
 * Makes items of view type 3 fill a whole row in both grid layouts. attach wraps a
 * GridLayoutManager's current span lookup in a FullSpanSizeLookup. applyFullSpan sets or clears
 * the full-span flag on a holder's staggered-grid layout params. Each method does nothing when the
 * layout type does not match.
 */
package app.ui.selection;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局帮助工具类，用于处理视图类型为3的项目的跨列逻辑：
 * <p>
 * 1. 全跨度处理：针对GridLayoutManager设置FullSpanSizeLookup，使这些项目占据整行所有列；
 * 2. ViewHolder布局适配：为这些项目的ViewHolder设置全跨度布局参数，使其在瀑布流布局中生效。
 */
public final class GridSpanHelper {

    /**
     * 为GridLayoutManager附加FullSpanSizeLookup，使视图类型为3的项目占据整行。
     * <p>
     * 此方法保留现有的SpanSizeLookup作为委托，确保其他项目的行为不变。
     * 需要在RecyclerView设置LayoutManager后调用此方法。
     *
     * @param recyclerView RecyclerView实例，通过其LayoutManager设置SpanSizeLookup
     * @param adapter 持有视图类型的RecyclerView适配器
     */
    public static void attach(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        // Read at call time, so this must run after setLayoutManager; a missing or non-grid
        // manager leaves everything unchanged.
        androidx.recyclerview.widget.RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            // The existing lookup becomes the delegate. Calling attach twice nests two wrappers,
            // which still gives the same spans.
            GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new FullSpanSizeLookup(adapter, grid, old));
        }
    }

    /**
     * 为瀑布流布局的ViewHolder设置全跨度布局参数。
     * <p>
     * 若ViewHolder的视图布局参数为StaggeredGridLayoutManager.LayoutParams，则在其视图类型为3时
     * 设置全跨度，否则取消全跨度。
     *
     * @param holder 需要设置跨度的ViewHolder
     * @param adapter 持有视图类型的RecyclerView适配器，用于查询项目的视图类型
     */
    public static void applyFullSpan(RecyclerView.ViewHolder holder, RecyclerView.Adapter<?> adapter) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) {
            androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams slp = (androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams) lp;
            // Uses the layout position, so call this once the holder is bound. Setting false for
            // other types, not only true for type 3, means a reused holder never keeps an earlier
            // setting.
            int vt = adapter.getItemViewType(holder.getLayoutPosition());
            slp.setFullSpan(vt == 3);
        }
    }
}

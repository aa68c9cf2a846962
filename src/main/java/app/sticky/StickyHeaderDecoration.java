/*
 * Draws a copy of the nearest header-type item pinned at the top of a RecyclerView. getItemOffsets
 * records the RecyclerView and adapter and hooks up a HeaderDataObserver. onDraw finds the first
 * visible position and walks back to the closest item whose view type equals headerViewType. It
 * binds that item into a private ViewHolder, measures and lays it out, and computes a push-up
 * offset. onDrawOver then draws the detached view at those offsets. The cached headerView and
 * headerPosition persist across frames until invalidateHeader clears them.
 */
package app.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    /**
     * Built from its own ViewHolder and never added to the RecyclerView; it is only measured, laid
     * out and drawn by hand.
     */
    public View headerView;
    /**
     * headerOffsetY shifts the drawn header vertically and goes negative as the next header rises
     * into it; the margins come from the header's MarginLayoutParams.
     */
    public int headerOffsetY, marginLeft, marginTop, marginRight;
    /**
     * Adapter position of the cached header, or NO_POSITION when none is cached.
     */
    public int headerPosition;
    /**
     * headerTop and headerLeft hold the RecyclerView's top and left padding; top, left and right
     * are the header's layout bounds including margins.
     */
    public int headerTop, headerLeft;
    public int top, left, right;
    /**
     * Clip bounds taken in onDraw and reused, with a new top, in onDrawOver.
     */
    public Rect clip;
    /**
     * Set in onDraw and read again by onDrawOver in the same frame.
     */
    public int firstVisiblePosition;

    /**
     * 标识应该处理的类型
     */
    public int headerViewType;


    /**
     * Used only to capture the RecyclerView and adapter; outRect is left unchanged, so no extra
     * space is reserved for any item.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 设置RecyclerView
        if (recyclerView != parent) {
            recyclerView = parent; // 这个方法会多次执行，防止多次设置
        }
        // 处理Adapter的监听
        RecyclerView.Adapter adapter = parent.getAdapter();
        // When a new adapter instance appears, the header cached from the old one is dropped; the
        // reference check means registration happens once per adapter instance.
        if (adapter != this.adapter) {
            headerView = null;
            headerPosition = RecyclerView.NO_POSITION;
            this.adapter = adapter;
            this.adapter.registerAdapterDataObserver(new HeaderDataObserver(this));
        }
    }

    /**
     * Static so HeaderDataObserver can reset the cache; the next onDraw then sees a different
     * headerPosition and rebuilds the view.
     */
    public static void invalidateHeader(StickyHeaderDecoration decoration){
        decoration.headerPosition = RecyclerView.NO_POSITION;
        decoration.headerView = null;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, RecyclerView.State state) {
        // make and bind a new header.
        if (adapter != null) {
            // GridLayoutManager is tested before LinearLayoutManager because it is a subclass;
            // both branches call the same method.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                firstVisiblePosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager sgm = (StaggeredGridLayoutManager) layoutManager;
                int count = sgm.getSpanCount();
                int[] firstVisibleItemPositions = new int[count];
                // For staggered grids the smallest position across spans wins, e.g. spans
                // reporting 4, 2 and 5 give 2.
                firstVisiblePosition = Integer.MAX_VALUE;
                for (int i : sgm.findFirstVisibleItemPositions(firstVisibleItemPositions)) {
                    firstVisiblePosition = Math.min(i, firstVisiblePosition);
                }
            } else {
                // Any other layout manager falls back to position 0.
                firstVisiblePosition = 0;
            }

            // 从第一个可见项向前找最近的 header 类型项，找不到则为 NO_POSITION
            int headerPosition = RecyclerView.NO_POSITION;
            // Example: with headers at 0 and 6 and position 9 first visible, this checks 9, 8, 7
            // and 6 and stops at 6; a first visible position of NO_POSITION (-1) skips the loop.
            for (int i = firstVisiblePosition; i >= 0 ; i--) {
                int rowType = adapter.getItemViewType(i);
                if (headerViewType == rowType) {
                    headerPosition = i;
                    break;
                }
            }

            if (headerPosition != RecyclerView.NO_POSITION) {
                // 如果有新的header，则更新
                if (headerPosition != this.headerPosition) {
                    this.headerPosition = headerPosition;
                    final int viewType = adapter.getItemViewType(this.headerPosition);
                    // A holder created and bound here is not one of the RecyclerView's children,
                    // so the recycler never reuses or moves it.
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, viewType);
                    adapter.bindViewHolder(holder, this.headerPosition);
                    headerView = holder.itemView;

                    ViewGroup.LayoutParams lp = headerView.getLayoutParams();
                    // A freshly created item view may have no layout params, so MATCH_PARENT width
                    // and WRAP_CONTENT height are assumed.
                    if (lp == null) {
                        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        headerView.setLayoutParams(lp);
                    }

                    int heightMode = View.MeasureSpec.getMode(lp.height);
                    int heightSize = View.MeasureSpec.getSize(lp.height);

                    // For a fixed height such as 120 px the decoded mode is UNSPECIFIED with size
                    // 120, which becomes EXACTLY 120.
                    if (heightMode == View.MeasureSpec.UNSPECIFIED) {
                        heightMode = View.MeasureSpec.EXACTLY;
                    }

                    headerLeft = recyclerView.getPaddingLeft();
                    int paddingRight = recyclerView.getPaddingRight();
                    headerTop = recyclerView.getPaddingTop();
                    int paddingBottom = recyclerView.getPaddingBottom();

                    // Margins are read only from MarginLayoutParams; other params leave the margin
                    // values already in the fields.
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams clp = (ViewGroup.MarginLayoutParams) lp;
                        marginLeft = clp.leftMargin;
                        marginTop = clp.topMargin;
                        marginRight = clp.rightMargin;
                    }

                    // Caps the height at the inner height, e.g. a height of 1000 with paddings 20
                    // and 30 allows at most 950.
                    heightSize = Math.min(heightSize, recyclerView.getHeight() - headerTop - paddingBottom);

                    // Width fills the inner width minus horizontal margins: width 1080, padding 16
                    // each side and margins 8 each side give exactly 1032.
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth() - headerLeft - paddingRight - marginLeft - marginRight, View.MeasureSpec.EXACTLY);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(heightSize, heightMode);

                    headerView.measure(widthSpec, heightSpec);

                    // headerView.getTop(), read later, comes from this layout; on screen the
                    // header is placed by the translate in onDrawOver.
                    left = headerLeft + marginLeft;
                    right = left + headerView.getMeasuredWidth();
                    top = headerTop + marginTop;
                    headerView.layout(left, top, right, top + headerView.getMeasuredHeight());
                }
            }
        }
        // 把header内容裁剪出来
        if (headerView != null && firstVisiblePosition >= headerPosition) {
            clip = c.getClipBounds();
            int clipTop = headerView.getTop() + headerView.getHeight(); // 裁剪的位置
            View childInContact = recyclerView.findChildViewUnder(c.getWidth() / 2, clipTop + 1); // header 下方紧邻的 Item
            // An item with no current adapter position is treated like a non-header item below.
            int adapterPosition = recyclerView.getChildAdapterPosition(childInContact);
            if (adapterPosition != RecyclerView.NO_POSITION) {
                final int viewType = adapter.getItemViewType(adapterPosition);
                // When the item just below is another header, the offset is its top minus the
                // pinned header's bottom. Example: headerTop 0, marginTop 0, height 100 and next
                // header top 60 give -40.
                if (headerViewType == viewType) {
                    headerOffsetY = childInContact.getTop() - (headerView.getHeight() + headerTop + marginTop); // 主要是用来做推出去的动画
                    clip.top = headerTop;
                } else {
                    headerOffsetY = 0;
                    clip.top = headerTop;
                }
            } else {
                headerOffsetY = 0;
                clip.top = headerTop;
            }
            // This code does not restore the clip, so it stays on the canvas for the drawing that
            // follows in this pass.
            c.clipRect(clip);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.State state) {
        // Same condition as onDraw, relying on the clip and firstVisiblePosition set there in this
        // frame.
        if (headerView != null && firstVisiblePosition >= headerPosition) {
            // save and restore keep this clip and translate from affecting later drawing.
            c.save();
            // The clip starts at the header's top margin, so a header pushed up by a negative
            // headerOffsetY is cut at that line instead of spilling into the padding.
            clip.top = headerTop + marginTop;
            c.clipRect(clip, Region.Op.INTERSECT);
            // Moves the origin to the header's position; with headerOffsetY -40 it draws 40 px
            // higher.
            c.translate(headerLeft + marginLeft, headerTop + headerOffsetY + marginTop);
            // The view has no parent, so draw paints it directly onto the RecyclerView's canvas.
            headerView.draw(c);
            c.restore();
        }
    }
}

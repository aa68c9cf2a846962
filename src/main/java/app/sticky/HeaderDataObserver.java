/*
 * StickyHeaderDecoration registers this observer on its adapter. Every change notification clears
 * the decoration's cached header view and position, so the next onDraw looks the header up again
 * and rebinds it.
 */
package app.sticky;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderDataObserver extends RecyclerView.AdapterDataObserver {

    public final StickyHeaderDecoration owner;

    public HeaderDataObserver(StickyHeaderDecoration owner){
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        // super is called first in each override to keep the base observer behaviour before the
        // cache is cleared.
        super.onChanged();
        StickyHeaderDecoration.invalidateHeader(owner);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        StickyHeaderDecoration.invalidateHeader(owner);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        // Inserts, removals and moves shift positions, so the cached headerPosition could name a
        // different item; resetting it to NO_POSITION forces a fresh lookup.
        StickyHeaderDecoration.invalidateHeader(owner);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        StickyHeaderDecoration.invalidateHeader(owner);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        StickyHeaderDecoration.invalidateHeader(owner);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        // The payload overload is covered as well, so partial updates also refresh the pinned
        // header.
        StickyHeaderDecoration.invalidateHeader(owner);
    }
}

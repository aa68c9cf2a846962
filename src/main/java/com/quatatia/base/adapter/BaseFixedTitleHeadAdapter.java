/*
 * Row binder that looks up a fixed set of views in each row holder and hides the five quantity
 * TextViews when isFixedTitle holds. It then hands the title TextView and the item to bindTitle.
 * convert and convertPositioned are both final, so subclasses can change behaviour only through
 * bindTitle and isFixedTitle.
 */
package com.quatatia.base.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.base.BasePositionQuickAdapter;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.adapter.CraftSearchAdapter;

import java.util.List;

@Deprecated
public abstract class BaseFixedTitleHeadAdapter<T> extends BasePositionQuickAdapter<T> {
    public BaseFixedTitleHeadAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Final and empty, so subclasses cannot bind through convert; convertPositioned below is the
     * only binding path.
     */
    @Override
    public final void convert(final BaseViewHolder helper, final Object item) {
    }

    /**
     * Does nothing by default, so the title keeps its inflated text unless a subclass overrides
     * this. It receives no position.
     */
    public void bindTitle(TextView tv, Object item) {
    }

    @Override
    public final void convertPositioned(final BaseViewHolder helper, final Object item, final int position) {
        // Views are found by fixed resource ids. The row layout must contain the title id and the
        // five quantity ids, or the visibility calls below throw on a null view.
        final UnClickCheckBox filterCheckBox = helper.getView(2131363704);
        final TextView title = helper.getView(2131363394);
        final TextView productQuantity = helper.getView(2131363397);
        final TextView fentaiQuantity = helper.getView(2131363401);
        final TextView processTypeQuantity = helper.getView(2131363402);
        final TextView deliverTypeQuantity = helper.getView(2131363403);
        final TextView initNum = helper.getView(2131363404);
        final FrameLayout emptyView = helper.getView(2131362445);
        final LinearLayout head = helper.getView(2131362805);
        final View more = helper.getView(2131363733);

        // These columns are only ever hidden here; this method never sets them back to visible.
        if (this.isFixedTitle()) {
            productQuantity.setVisibility(View.GONE);
            fentaiQuantity.setVisibility(View.GONE);
            processTypeQuantity.setVisibility(View.GONE);
            deliverTypeQuantity.setVisibility(View.GONE);
            initNum.setVisibility(View.GONE);
        }

        helper.getConvertView();
        this.bindTitle(title, item);
        helper.getConvertView();
        helper.getConvertView();
        helper.getConvertView();
    }

    //每个标题可以设置是否固定，如果全固定
    public boolean isFixedTitle() {
        // True for CraftSearchAdapter and any of its subclasses, since instanceof also matches
        // subclasses. Other subclasses can override this to choose whether their rows hide the
        // quantity columns.
        return this instanceof CraftSearchAdapter;
    }
}

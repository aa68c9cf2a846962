/*
 * Adapts one target object to two callback roles: as an RxJava consumer it hands a Throwable to a
 * ResultCallback's onError, and as an adapter item-click listener it moves a
 * FRCVSegmentBasicManage page to the tapped segment.
 */
package app.dialog;

import app.util2.StringUtils;

import android.view.View;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.ui.base.fragment.FRCVSegmentBasicManage;

public final class ClickHandler implements io.reactivex.functions.Consumer,
    BaseQuickAdapter.OnItemClickListener
{
    public final Object target;

    public ClickHandler(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object object) {
        ((ResultCallback) target).onError((Throwable) object);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FRCVSegmentBasicManage page = (FRCVSegmentBasicManage) target;

        page.defaultIndex = position;
        page.selectItem(position);
        if (!StringUtils.isListEmpty(page.selectionStates)) {
            page.selectionStates.get(page.defaultIndex).booleanValue();
        }

        // The same position indexes both the adapter and page.fragments, so the two lists must
        // keep the same order and length.
        page.switchFragment(page.fragments.get(position));
    }
}

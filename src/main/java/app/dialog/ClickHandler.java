package app.dialog;

import app.util2.StringUtils;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import com.ixbezo.washsystem.ui.base.fragment.FRCVSegmentBasicManage;

public final class ClickHandler implements io.reactivex.functions.Consumer, AccessibilityViewCommand,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener, OnApplyWindowInsetsListener,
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
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        SearchView.e((SearchView) this.target, insets);
        return insets;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FRCVSegmentBasicManage page = (FRCVSegmentBasicManage) target;

        page.defaultIndex = position;
        page.selectItem(position);
        if (!StringUtils.isListEmpty(page.selectionStates)) {
            ((Boolean) page.selectionStates.get(page.defaultIndex)).booleanValue();
        }

        page.switchFragment(page.fragments.get(position));
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        int flag = SearchBar.q;
        ((SearchBar) this.target).setFocusableInTouchMode(enabled);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return ((BottomSheetDragHandleView) target).d();
    }
}

// Stand-in for the unserved library com.cy.tablayoutniubility: pages of a ViewPager2 made from a list of items, one fragment and one tab each.
package com.cy.tablayoutniubility;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class FragPageAdapterVp2NoScroll<T> extends CyFragStatePageAdapterVp2 {
    private final List<T> list_bean = new ArrayList<>();

    public FragPageAdapterVp2NoScroll(FragmentActivity activity) {
        super(activity);
    }

    public abstract Fragment createFragment(T data, int position);

    public abstract int getTabLayoutID(int position, T data);

    public abstract void bindDataToTab(TabNoScrollViewHolder holder, int position, T data, boolean isSelected);

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return createFragment(list_bean.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list_bean.size();
    }

    public List<T> getList_bean() {
        return list_bean;
    }

    public FragPageAdapterVp2NoScroll<T> add(List<T> list) {
        int start = list_bean.size();
        list_bean.addAll(list);
        notifyItemRangeInserted(start, list.size());
        return this;
    }
}

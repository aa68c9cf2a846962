// Stand-in for the unserved library com.cy.tablayoutniubility: puts one tab per item in the tab bar, made and bound by the page adapter; a tap shows its page.
package com.cy.tablayoutniubility;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class TabAdapterNoScroll<T> {
    private final TabLayoutNoScroll tabLayout;
    private final ViewPager2 viewPager;
    private final FragPageAdapterVp2NoScroll<T> pageAdapter;
    private final List<T> items = new ArrayList<>();
    private final List<TabNoScrollViewHolder> holders = new ArrayList<>();

    public TabAdapterNoScroll(TabLayoutNoScroll tabLayout, ViewPager2 viewPager, FragPageAdapterVp2NoScroll<T> pageAdapter) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.pageAdapter = pageAdapter;
    }

    public TabAdapterNoScroll<T> add(List<T> list) {
        for (T item : list) {
            final int position = items.size();
            items.add(item);
            View view = LayoutInflater.from(tabLayout.getContext())
                    .inflate(pageAdapter.getTabLayoutID(position, item), tabLayout, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position, false);
                }
            });
            tabLayout.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            holders.add(new TabNoScrollViewHolder(view));
        }
        bindAll(viewPager.getCurrentItem());
        return this;
    }

    void bindAll(int selected) {
        for (int i = 0; i < holders.size(); i++) {
            pageAdapter.bindDataToTab(holders.get(i), i, items.get(i), i == selected);
        }
    }
}

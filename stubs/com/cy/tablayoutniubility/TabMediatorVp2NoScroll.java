// Stand-in for the unserved library com.cy.tablayoutniubility: ties a tab bar to a ViewPager2 so that the selected tab follows the page.
package com.cy.tablayoutniubility;

import androidx.viewpager2.widget.ViewPager2;

public class TabMediatorVp2NoScroll<T> {
    private final TabLayoutNoScroll tabLayout;
    private final ViewPager2 viewPager;

    public TabMediatorVp2NoScroll(TabLayoutNoScroll tabLayout, ViewPager2 viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public TabAdapterNoScroll<T> setAdapter(FragPageAdapterVp2NoScroll<T> pageAdapter) {
        viewPager.setAdapter(pageAdapter);
        final TabAdapterNoScroll<T> tabAdapter = new TabAdapterNoScroll<>(tabLayout, viewPager, pageAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabAdapter.bindAll(position);
            }
        });
        return tabAdapter;
    }
}

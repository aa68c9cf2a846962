// Stand-in for the unserved library com.cy.tablayoutniubility: the fragment pager adapter of a ViewPager2.
package com.cy.tablayoutniubility;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public abstract class CyFragStatePageAdapterVp2 extends FragmentStateAdapter {
    /** Whether dropping the fragments of removed pages is pending. */
    public boolean g;

    public CyFragStatePageAdapterVp2(FragmentActivity activity) {
        super(activity);
    }

    /** Drops the fragments of pages no longer in the adapter (FragmentStateAdapter does so on a data change). */
    public void gcFragments() {
        notifyDataSetChanged();
    }
}

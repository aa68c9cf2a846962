/*
 * Checks that DefineCraftFragment's adapter shows a craft's craftCode in the main view and its
 * craftName in tv1. The fragment is attached but held at CREATED, so the test builds its views
 * itself by passing an inflated simlelist layout to initViews.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DefineCraft;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefineCraftFragmentTest {

    @Test
    public void theCraftListShowsEachCraftsCodeAndName() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DefineCraftFragment fragment = new DefineCraftFragment();
        // Capping the fragment at CREATED keeps the framework from creating its view, which leaves
        // initViews to this test.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "crafts")
                .setMaxLifecycle(fragment, Lifecycle.State.CREATED).commitNow();
        View page = LayoutInflater.from(activity).inflate(R.layout.simlelist, null);
        try {
            // A ClassCastException from initViews is swallowed, so the views set up before the
            // failing request stay usable for binding.
            fragment.initViews(page);
        } catch (ClassCastException hiddenServerSetting) {
            // the craft request made last reads the server setting by a hidden key, empty in tests
        }
        DefineCraft rinse = new DefineCraft();
        rinse.craftCode = "105";
        rinse.craftName = "Rinse";
        rinse.isValid = 1;
        // The craft goes straight into craftList, the list the adapter binds from, so no request
        // result is needed; it sits at position 0.
        fragment.craftList.add(rinse);

        BaseViewHolder row = ListRows.bind(fragment.adapter, new FrameLayout(activity), 0);
        assertEquals("105", ((TextView) row.getView(R.id.main)).getText().toString());
        assertEquals("Rinse", ((TextView) row.getView(R.id.tv1)).getText().toString());
    }
}

/*
 * Builds a chemical-usage filter drawer from one group of two chemicals and binds row 0 of its
 * adapter through ListRows.bind into a throwaway FrameLayout parent. It then checks that the row's
 * flexbox holds one tick box per chemical, and that clicking a box ticks it and selects the
 * chemical behind it.
 */
package com.ixbezo.washsystem.ui.chemicalusage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.entity.model.model.GroupIdTag;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.quatatia.view.UnClickCheckBox;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChemicalUseFilterViewTest {

    @Test
    public void usageFilterDrawerListsTheQueriedChemicalsAsTickBoxes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<IdTagEntity> chemicals = new ArrayList<>();
        chemicals.add(new IdTagEntity("g1", "Enzyme"));
        chemicals.add(new IdTagEntity("g2", "Bleach"));
        // Built the way the usage page (chemicalusage.model.ChemicalUsageManagerPage) builds it.
        ArrayList<GroupIdTag> groups = new ArrayList<>();
        groups.add(new GroupIdTag("\u5316\u5de5", "\u5316\u5de5", chemicals));
        ChemicalUseFilterView drawer = new ChemicalUseFilterView(activity, null, null);
        // The groups set here are the data that row 0 of drawer.adapter is bound from, so this
        // call comes before the bind.
        drawer.setTags(groups);

        BaseViewHolder row = ListRows.bind(drawer.adapter, new FrameLayout(activity), 0);
        FlexboxLayout box = row.getView(2131362455);
        assertEquals(2, box.getChildCount());
        box.getChildAt(1).performClick();
        // The entity checked is the same object put in the list above, so the test expects the
        // click to mark that instance.
        assertTrue(chemicals.get(1).isSelected());
        assertTrue(((UnClickCheckBox) box.getChildAt(1)).isChecked());
    }
}

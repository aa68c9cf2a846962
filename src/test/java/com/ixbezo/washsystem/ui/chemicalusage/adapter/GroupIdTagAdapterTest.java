/*
 * Checks that GroupIdTagAdapter fills each row's flexbox with one UnClickCheckBox per tag of the
 * bound group, labelled with the tag's name and ticked from its selected flag. It also checks that
 * rebinding the same holder to a smaller group reuses the boxes it already has and hides the
 * surplus with GONE instead of removing them.
 */
package com.ixbezo.washsystem.ui.chemicalusage.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.entity.model.model.GroupIdTag;
import com.quatatia.view.UnClickCheckBox;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupIdTagAdapterTest {

    /**
     * Builds tags whose id is "g-" plus the name; for example, tags("Salt") gives one entity with
     * id g-Salt and name Salt.
     */
    private static ArrayList<IdTagEntity> tags(String... names) {
        ArrayList<IdTagEntity> list = new ArrayList<>();
        for (String name : names) {
            list.add(new IdTagEntity("g-" + name, name));
        }
        return list;
    }

    @Test
    public void recycledFilterRowShowsOnlyTheTickBoxesOfItsGroup() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<IdTagEntity> raws = tags("Enzyme", "Bleach", "Softener");
        // Only Bleach, at index 1, starts selected, so box 1 must come up ticked and box 0
        // unticked.
        raws.get(1).setSelected(true);
        ArrayList<GroupIdTag> groups = new ArrayList<>();
        groups.add(new GroupIdTag("Raw", "r", raws));
        groups.add(new GroupIdTag("Few", "f", tags("Salt")));
        // Layout and ids as GroupIdTagPopup creates them.
        GroupIdTagAdapter adapter = new GroupIdTagAdapter(2131558681, groups);
        BaseViewHolder row = ListRows.bind(adapter, new FrameLayout(context), 0);

        FlexboxLayout box = row.getView(2131362455);
        assertEquals(3, box.getChildCount());
        UnClickCheckBox bleach = (UnClickCheckBox) box.getChildAt(1);
        assertEquals("Bleach", bleach.getText().toString());
        assertTrue(bleach.isChecked());
        assertFalse(((UnClickCheckBox) box.getChildAt(0)).isChecked());

        // A recycled row keeps its boxes but hides the ones the next group does not need.
        adapter.bindViewHolder(row, 1);
        // Still three children: the group with one tag reuses box 0 and keeps boxes 1 and 2.
        assertEquals(3, box.getChildCount());
        assertEquals("Salt", ((UnClickCheckBox) box.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, box.getChildAt(1).getVisibility());
        assertEquals(View.GONE, box.getChildAt(2).getVisibility());

        // Binding back to the three-tag group makes the hidden box 2 visible again and relabels
        // it, with no box added.
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, box.getChildAt(2).getVisibility());
        assertEquals("Softener", ((UnClickCheckBox) box.getChildAt(2)).getText().toString());
    }
}

/*
 * Shows departments as list rows, each holding one check box for each of its crafts, and checks
 * how clicking and rebinding those boxes changes the craft entities. The picked crafts are
 * collected from the entities and sorted with CraftSnComparator, which must give the order in
 * which they were clicked. The last test passes a loaded department list to CraftLoadCallback
 * together with the crafts of an existing task, and checks that only crafts whose ids match
 * exactly are ticked.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.TaskCraftInfoBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.reworkset.DepartedCrafts;
import com.ixbezo.washsystem.entity.reworkset.NewCraft;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DepartedCraftAdapterTest {

    private final ArrayList<DepartedCrafts> departments = new ArrayList<>();
    private DepartedCraftAdapter adapter;
    private RecyclerView list;
    private final List<RecyclerView.ViewHolder> rows = new ArrayList<>();

    private static NewCraft craft(int id, String name) {
        NewCraft craft = new NewCraft();
        craft.craftID = id;
        craft.craftName = name;
        return craft;
    }

    private static DepartedCrafts department(String name, NewCraft... crafts) {
        DepartedCrafts department = new DepartedCrafts();
        department.departName = name;
        department.craft = new ArrayList<>(Arrays.asList(crafts));
        return department;
    }

    @Before
    public void showCraftPicker() {
        // classIndex is static, so its value is shared by every NewCraft across tests; it is reset
        // to 0 so each test starts from the same value.
        NewCraft.classIndex = 0;
        departments.add(department("Washing", craft(1, "Enzyme wash"), craft(2, "Rinse")));
        departments.add(department("Finishing", craft(7, "Ironing")));
        adapter = new DepartedCraftAdapter(departments, new SelectedCraftSnListener());
        list = ListRows.listOf(adapter);
        ((FragmentActivity) list.getContext()).setContentView(list);
        // One holder is bound for each department and kept in rows, so box(position, index)
        // reaches the check box of craft index in department position.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = ListRows.bind(adapter, list, position);
            rows.add(holder);
        }
    }

    private View row(int position) {
        return rows.get(position).itemView;
    }

    private CheckBox box(int position, int index) {
        return (CheckBox) ((ViewGroup) row(position).findViewById(R.id.crafts)).getChildAt(index);
    }

    @Test
    public void pickedReworkCraftsAreTickedAndOrderedByPickSequence() {
        assertEquals("Finishing", ((TextView) row(1).findViewById(R.id.departName)).getText().toString());
        assertEquals("Rinse", box(0, 1).getText().toString());

        // Ironing is clicked first and Rinse second; Enzyme wash is clicked twice, so it ends up
        // unticked.
        box(1, 0).performClick();
        box(0, 1).performClick();
        box(0, 0).performClick();
        box(0, 0).performClick();

        assertTrue(box(1, 0).isChecked());
        assertFalse(box(0, 0).isChecked());
        List<NewCraft> picked = new ArrayList<>();
        for (DepartedCrafts department : departments) {
            for (NewCraft craft : department.craft) {
                if (craft.isSelected()) picked.add(craft);
            }
        }
        // Sorting with CraftSnComparator must put Ironing before Rinse, which is the order they
        // were clicked and not the order of the departments.
        picked.sort(new CraftSnComparator());
        assertEquals(Arrays.asList(departments.get(1).craft.get(0), departments.get(0).craft.get(1)), picked);
    }

    @Test
    public void aRowReboundWithFewerCraftsHidesTheLeftOverBoxes() {
        // Removing Rinse and rebinding row 0 reuses a view that already holds two boxes.
        departments.get(0).craft.remove(1);
        adapter.bindViewHolder(rows.get(0), 0);

        assertEquals(View.VISIBLE, box(0, 0).getVisibility());
        assertEquals("Enzyme wash", box(0, 0).getText().toString());
        // The leftover second box is hidden with GONE rather than removed, so the child at index 1
        // still exists.
        assertEquals(View.GONE, box(0, 1).getVisibility());
    }

    @Test
    public void reopeningATaskTicksOnlyItsOwnCraftsNotThoseWhoseIdIsPartOfAnother() {
        // Id 12 contains the digits of crafts 1 and 2 but equals neither, so neither may be
        // ticked; id 7 matches Ironing exactly.
        TaskCraftInfoBean twelve = new TaskCraftInfoBean();
        twelve.craftID = 12;
        TaskCraftInfoBean ironing = new TaskCraftInfoBean();
        ironing.craftID = 7;
        ironing.sn = 3;
        BaseObjectDataResult<ArrayList<DepartedCrafts>> loaded = new BaseObjectDataResult<>();
        loaded.data = departments;
        ReworkSetFragment page = Robolectric.buildActivity(ReworkSetFragment.class).setup().get();

        try {
            // The 2 and the null are passed as they stand.
            new CraftLoadCallback(page, new ReworkSet(), null, 2, Arrays.asList(twelve, ironing)).onSuccess(loaded);
        } catch (NullPointerException dialogWithoutWindowService) {
            // the picker dialog needs the window service, whose name is hidden here; the ticks are set before it
        }

        assertFalse(departments.get(0).craft.get(0).isSelected());
        assertFalse(departments.get(0).craft.get(1).isSelected());
        assertTrue(departments.get(1).craft.get(0).isSelected());
        // The task craft's sn of 3 is copied onto the matching NewCraft.
        assertEquals(3, departments.get(1).craft.get(0).sn);
    }
}

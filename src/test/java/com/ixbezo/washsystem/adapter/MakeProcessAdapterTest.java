/*
 * Exercises craft selection in MakeProcessAdapter, using one department card that holds two
 * crafts. Each craft appears as a CheckBox inside the card's box container. Setup resets the
 * shared static CraftInfoEntity.staticIndex, builds the card and gives the adapter a
 * CraftSelectionManager presenter. It then shows the list in its activity and drains the main
 * looper so the first card is laid out. The tests click boxes and check both the checkbox state
 * and the entities' selected flags, and one test also checks the order that CraftIndexComparator
 * gives.
 */
package com.ixbezo.washsystem.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.MockTaskCraftV2;
import com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.CraftInfoEntity;
import com.ixbezo.washsystem.ui.MakeProcess.CraftIndexComparator;
import com.ixbezo.washsystem.ui.MakeProcess.CraftSelectionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MakeProcessAdapterTest {

    /**
     * View id looked up inside the first card's item view. The result is held as a FlexboxLayout
     * whose children are the craft checkboxes.
     */
    private static final int CRAFT_BOXES = 2131362455;

    /**
     * These fields are rebuilt for each test because JUnit creates a new instance per test method,
     * so selection state set in one test never reaches another.
     */
    private final CraftInfoEntity washing = craft("201", "Stone wash");
    private final CraftInfoEntity drying = craft("202", "Tumble dry");
    private FlexboxLayout boxes;

    /**
     * Every craft gets type 2 and typeName "2"; only the code and name differ between the two
     * crafts.
     */
    private static CraftInfoEntity craft(String code, String name) {
        CraftInfoEntity entity = new CraftInfoEntity();
        entity.code = code;
        entity.name = name;
        entity.type = 2;
        entity.typeName = "2";
        return entity;
    }

    @Before
    public void showDepartmentCard() {
        // staticIndex is static, so it is shared across instances and tests. Resetting it to 0
        // makes every test start from the same value.
        CraftInfoEntity.staticIndex = 0;
        CraftInfoEntity department = new CraftInfoEntity();
        department.code = "2";
        department.name = "Washing";
        department.type = 1;
        ArrayList<CraftStruct> structs = new ArrayList<>();
        // Each craft sits in its own NO_SUBITEMS struct, titled with the craft name. Adding
        // washing before drying fixes box 0 as washing and box 1 as drying.
        structs.add(new CraftStruct(CraftStruct.Type.NO_SUBITEMS, washing.name).addCraft(washing));
        structs.add(new CraftStruct(CraftStruct.Type.NO_SUBITEMS, drying.name).addCraft(drying));
        ArrayList<MockTaskCraftV2> cards = new ArrayList<>();
        cards.add(new MockTaskCraftV2(department, structs));

        MakeProcessAdapter adapter = new MakeProcessAdapter(0, cards);
        adapter.presenter = new CraftSelectionManager();
        RecyclerView list = ListRows.listOf(adapter);
        ((FragmentActivity) list.getContext()).setContentView(list);
        // Idling the main looper runs the pending layout pass, so
        // findViewHolderForAdapterPosition(0) returns a holder instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        boxes = list.findViewHolderForAdapterPosition(0).itemView.findViewById(CRAFT_BOXES);
    }

    private CheckBox box(int i) {
        return (CheckBox) boxes.getChildAt(i);
    }

    @Test
    public void tickedCraftsAreSelectedAndNumberedInTheOrderTheyWereTicked() {
        assertEquals("Stone wash", box(0).getText().toString());
        assertEquals("Tumble dry", box(1).getText().toString());

        // Drying is ticked first and washing second, so sorting by CraftIndexComparator should put
        // drying before washing, the reverse of box order.
        box(1).performClick();
        box(0).performClick();

        assertTrue(box(0).isChecked());
        assertTrue(box(1).isChecked());
        // The list starts in box order, and the sort must reverse it. This shows the order follows
        // the ticking sequence rather than position in the list.
        List<CraftInfoEntity> byIndex = new ArrayList<>(Arrays.asList(washing, drying));
        byIndex.sort(new CraftIndexComparator());
        assertEquals(Arrays.asList(drying, washing), byIndex);

        // Unticking drying clears only its own selection and leaves washing selected.
        box(1).performClick();

        assertFalse(drying.isSelected());
        assertFalse(box(1).isChecked());
        assertTrue(washing.isSelected());
    }

    @Test
    public void aCraftAlreadySubmittedCannotBeUnticked() {
        // ColorFlag 1 together with selected marks the craft as already submitted. Clicking its
        // box must leave it selected.
        drying.setSelected(true);
        drying.ColorFlag = 1;

        box(1).performClick();

        assertTrue(drying.isSelected());
    }
}

/*
 * Checks how SalaryListModel.listToGroup folds contract salary entries into groups, an all group
 * first and then one group per employee. It also checks that a later edit or removal of one entry
 * changes the totals of both its employee group and the all group, so each entry stays tied to the
 * groups it was summed into.
 */
package com.ixbezo.washsystem.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SalaryListModelTest {

    /**
     * The guid set here is what updateValueWithNewItem matches against.
     */
    private static SalaryListItem entry(String name, double salary, String guid) {
        SalaryListItem item = new SalaryListItem();
        item.empName = name;
        item.salary = salary;
        item.salaryGuid = guid;
        return item;
    }

    // Built by hand: the entries' parents field (WeakReference) is not readable by Gson on a JVM.
    private static SalaryListModel salaries() {
        SalaryListModel model = new SalaryListModel();
        model.list = new ArrayList<>();
        model.list.add(entry("Li", 100.5, "s1"));
        model.list.add(entry("Wang", 300, "s2"));
        model.list.add(entry("Li", 150, "s3"));
        return model;
    }

    @Test
    public void contractSalariesAreSummedPerEmployeeBiggestFirstUnderAnAllGroup() {
        SalaryListModel model = salaries();
        // Totals: all is 100.5 + 300 + 150 = 550.5; the first employee is 100.5 + 150 = 250.5 and
        // the other is 300, so the larger total comes first.
        ArrayList<SalaryListGroupItem> groups = model.listToGroup(model.list);

        assertEquals(3, groups.size());
        SalaryListGroupItem all = groups.get(0);
        // The all group starts checked and holds the model's list object itself.
        assertTrue(all.check);
        assertSame(model.list, all.subList);
        assertEquals(550.5, all.salary, 1e-9);
        assertEquals("Wang", groups.get(1).empName);
        assertEquals(300, groups.get(1).salary, 1e-9);
        assertEquals("Li", groups.get(2).empName);
        assertEquals(250.5, groups.get(2).salary, 1e-9);
        // The employee with two entries keeps both in their group.
        assertEquals(2, groups.get(2).subList.size());
    }

    @Test
    public void editingOrRemovingAnEntryRetotalsItsEmployeeAndTheAllGroup() {
        SalaryListModel model = salaries();
        ArrayList<SalaryListGroupItem> groups = model.listToGroup(model.list);
        SalaryListItem first = model.list.get(0);

        // An edit answered for another entry leaves the amount as it was.
        first.updateValueWithNewItem(999, "s3");
        assertEquals(100.5, first.salary, 1e-9);
        // With a matching guid the entry goes from 100.5 to 120, so its employee becomes 120 + 150
        // = 270 and the all group becomes 120 + 300 + 150 = 570.
        first.updateValueWithNewItem(120, "s1");
        assertEquals(270, groups.get(2).salary, 1e-9);
        assertEquals(570, groups.get(0).salary, 1e-9);

        // Removing the entry drops it from its employee group and from the model's list, leaving
        // 150 and 300 + 150 = 450.
        first.remove();
        assertEquals(1, groups.get(2).subList.size());
        assertEquals(150, groups.get(2).salary, 1e-9);
        assertEquals(450, groups.get(0).salary, 1e-9);
        // The model's list shrinks from three to two because the all group shares that list.
        assertEquals(2, model.list.size());
    }
}

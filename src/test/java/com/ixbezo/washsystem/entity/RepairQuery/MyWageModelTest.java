/*
 * Checks that a MyWageGroupModel picks out exactly the wage rows sharing its craft code and style
 * guid, in their input order. The match is made by calling equals on each row with the group as
 * the argument.
 */
package com.ixbezo.washsystem.entity.RepairQuery;

import static org.junit.Assert.assertEquals;

import com.ixbezo.washsystem.entity.MyPiece.MyWageGroupModel;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyWageModelTest {

    private static MyWageModel wage(String craft, String style) {
        MyWageModel row = new MyWageModel();
        row.cCode = craft;
        row.sGuid = style;
        return row;
    }

    /**
     * equals is called on the row rather than the group, so the match depends on MyWageModel's
     * equals accepting a group object.
     */
    private static List<Tablizable> rowsOf(List<? extends Tablizable> rows, Object group) {
        List<Tablizable> found = new ArrayList<>();
        for (Tablizable row : rows) {
            if (row.equals(group)) found.add(row);
        }
        return found;
    }

    @Test
    public void aWageGroupGathersTheRowsOfItsCraftAndStyleOnly() {
        // Two rows match both craft and style; the middle row has the same craft but another style
        // and must be left out.
        MyWageModel first = wage("201", "s-1"), otherStyle = wage("201", "s-2"), second = wage("201", "s-1");
        List<MyWageModel> rows = Arrays.asList(first, otherStyle, second);
        MyWageGroupModel group = new MyWageGroupModel();
        group.cCode = "201";
        group.sGuid = "s-1";

        assertEquals(Arrays.asList(first, second), rowsOf(rows, group));
    }
}

/*
 * Expands a receive/send task and a stored task that have only a task number set. The test checks
 * that neither list of hidden rows contains a ReceiveRemarkModel row when no remark is given.
 */
package com.ixbezo.washsystem.entity;

import static org.junit.Assert.assertFalse;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReceiveSendTaskListNewTest {

    /**
     * Scans by type, so a remark row at any position among the expanded rows counts.
     */
    private static boolean hasRemarkRow(ArrayList<MultiItemEntity> rows) {
        for (MultiItemEntity row : rows) {
            if (row instanceof ReceiveRemarkModel) return true;
        }
        return false;
    }

    @Test
    public void taskWithoutRemarkExpandsWithoutARemarkRow() {
        ReceiveSendTaskListNew task = new ReceiveSendTaskListNew();
        task.tNo = "T-1";
        // hiddenItems is read only after genHiddenItems has filled it.
        task.genHiddenItems(false);
        assertFalse(hasRemarkRow(task.hiddenItems));

        BaseStorageTaskListExpandable stored = new BaseStorageTaskListExpandable();
        stored.tNo = "T-2";
        stored.genHiddenItems();
        assertFalse(hasRemarkRow(stored.hiddenItems));
    }
}

/*
 * Checks the static merge of submitted records into the worker list. A record whose employeeID
 * equals a worker's eId copies its craft name and its normal and rework counts onto that worker.
 * Workers and records that have no match are left as they were.
 */
package com.ixbezo.washsystem.ui.TotalSubmission;

import static org.junit.Assert.assertEquals;

import com.ixbezo.washsystem.entity.Emp;
import com.ixbezo.washsystem.entity.EmpSubmited;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TotalSubmissionFragmentTest {

    private static Emp worker(int id, int normal) {
        Emp emp = new Emp();
        emp.eId = id;
        emp.NormalQty = normal;
        // craft starts empty, so the test can see which worker was written to.
        emp.craft = "";
        return emp;
    }

    @Test
    public void submittedCountsAreMergedIntoTheMatchingWorkersOnly() {
        Emp submitted = worker(7, 0);
        Emp notYet = worker(9, 4);
        EmpSubmited record = new EmpSubmited();
        record.employeeID = 7;
        record.craftName = "Ironing";
        record.normalQty = 20;
        record.reworkQty = 2;
        EmpSubmited noCraft = new EmpSubmited();
        noCraft.employeeID = 8;

        // The record for employee 8 comes first and matches no worker; it must not stop the record
        // for 7 from being merged.
        TotalSubmissionFragment.mergeData(new ArrayList<>(Arrays.asList(noCraft, record)),
                new ArrayList<>(Arrays.asList(submitted, notYet)));

        assertEquals("Ironing", submitted.craft);
        assertEquals(20, submitted.NormalQty);
        assertEquals(2, submitted.ReworkQty);
        // Worker 9 has no record, so its count of 4 and its empty craft stay.
        assertEquals(4, notYet.NormalQty);
        assertEquals("", notYet.craft);
    }
}

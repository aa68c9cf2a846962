/*
 * Binds a duty row, then the first worker row of the nested worker list inside it. It checks that
 * numbers typed into the worker's normal and rework fields are stored on the Emp and added up in
 * the total text. The view ids are given as plain resource numbers.
 */
package com.ixbezo.washsystem.ui.TotalSubmission;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.entity.DutifyEmps;
import com.ixbezo.washsystem.entity.Emp;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DutyAdapterTest {

    /**
     * These raw ids must match the views in the layouts the two adapters inflate; if the resources
     * change, these numbers have to change too.
     */
    private static final int NAME = 2131363527;
    private static final int TOTAL = 2131363415;
    private static final int NORMAL = 2131362372;
    private static final int REWORK = 2131362383;
    private static final int EMPLOYEES = 2131363120;
    private static final int DUTY = 2131363629;

    @Test
    public void normalAndReworkPiecesTypedForAWorkerAreKeptAndShownAsHisTotal() {
        Emp worker = new Emp();
        worker.eName = "Li Wei";
        DutifyEmps duty = new DutifyEmps();
        duty.duty = "Presser";
        duty.empsToFill = new ArrayList<>(Arrays.asList(worker));
        TotalSubmissionFragment fragment = new TotalSubmissionFragment();
        // The fragment is never attached; only its handler is set, on the main looper.
        fragment.handler = new Handler(Looper.getMainLooper());
        DutyAdapter adapter = new DutyAdapter(fragment, new ArrayList<>(Arrays.asList(duty)));
        RecyclerView list = ListRows.listOf(adapter);
        BaseViewHolder dutyRow = (BaseViewHolder) ListRows.bind(adapter, list, 0);
        // The nested list's adapter is read after the duty row is bound, and the first worker row
        // is bound from that adapter.
        RecyclerView workers = dutyRow.itemView.findViewById(EMPLOYEES);
        BaseQuickAdapter workerAdapter = (BaseQuickAdapter) workers.getAdapter();
        BaseViewHolder workerRow = (BaseViewHolder) ListRows.bind(workerAdapter, workers, 0);

        assertEquals("Presser", ((TextView) dutyRow.itemView.findViewById(DUTY)).getText().toString());
        assertEquals("Li Wei", ((TextView) workerRow.itemView.findViewById(NAME)).getText().toString());

        ((EditText) workerRow.itemView.findViewById(NORMAL)).setText("12");
        ((EditText) workerRow.itemView.findViewById(REWORK)).setText("3");

        assertEquals(12, worker.NormalQty);
        assertEquals(3, worker.ReworkQty);
        // 12 normal plus 3 rework gives a total of 15, shown as text.
        assertEquals("15", ((TextView) workerRow.itemView.findViewById(TOTAL)).getText().toString());
    }
}

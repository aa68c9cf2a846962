/*
 * Checks DriverTotalFragment's driver totals. An ItemActionListener built with the fragment and 3
 * hands it a parsed DTBean result. The fragment then lists every dtMain row in beans, with the
 * first row as a header, and binds driver rows to the adapter's text views. Its totalInfo finds a
 * driver's received or sent records against the periods in the header row.
 */
package com.ixbezo.washsystem.ui.DriverTotal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.drivertotal.DTBean;
import com.ixbezo.washsystem.entity.drivertotal.DTMainBean;
import com.ixbezo.washsystem.entity.drivertotal.DTRSBean;

import app.json.GsonHolder;
import callbacks.ItemActionListener;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DriverTotalFragmentTest {

    // The first row carries the periods the columns count (yesterday / this month); the others one driver each.
    private static final String JSON = "{\"result\":{\"status\":1},\"data\":{"
            + "\"dtMain\":[{\"eid\":\"\",\"ename\":\"\",\"lr\":\"2026-12-16\",\"ls\":\"2026-12-16\",\"nr\":\"2026-12\",\"ns\":\"2026-12\"},"
            + "{\"eid\":\"e1\",\"ename\":\"Zhang\",\"lr\":\"2\",\"ls\":\"1\",\"nr\":\"9\",\"ns\":\"7\"},"
            + "{\"eid\":\"e2\",\"ename\":\"Wang\",\"lr\":\"0\",\"ls\":\"3\",\"nr\":\"4\",\"ns\":\"5\"}],"
            + "\"dtRece\":[{\"eid\":\"e1\",\"date\":\"2026-12-16 08:10\",\"taskNo\":\"R1\",\"qty\":40},"
            + "{\"eid\":\"e1\",\"date\":\"2026-12-02 09:00\",\"taskNo\":\"R2\",\"qty\":10},"
            + "{\"eid\":\"e2\",\"date\":\"2026-12-16 10:00\",\"taskNo\":\"R3\",\"qty\":5}],"
            + "\"dtSent\":[{\"eid\":\"e1\",\"date\":\"2026-11-30 18:00\",\"taskNo\":\"S1\",\"qty\":8},"
            + "{\"eid\":\"e1\",\"date\":\"2026-12-05 18:00\",\"taskNo\":\"S2\",\"qty\":12}]}}";

    @Test
    public void driverTotalsListEachDriverAndOpenTheRecordsOfTheTappedPeriod() {
        Context context = RuntimeEnvironment.getApplication();
        DriverTotalFragment fragment = new DriverTotalFragment();
        // The fragment is never attached, so its recyclerView and adapter are set by hand before
        // the result arrives.
        fragment.recyclerView = new RecyclerView(context);
        DriverTotalFragment.DriverTotalAdapter adapter = new DriverTotalFragment.DriverTotalAdapter(fragment);
        fragment.recyclerView.setAdapter(adapter);

        Object result = GsonHolder.getGson().fromJson(JSON, new TypeToken<BaseObjectDataResult<DTBean>>() {}.getType());
        new ItemActionListener(fragment, 3).onResult(result);

        // Three dtMain rows give three beans; the period row at index 0 is marked as the header,
        // so index 1 is the first driver.
        assertEquals(3, fragment.beans.size());
        assertTrue(fragment.beans.get(0).isHeader());
        BaseViewHolder row = ListRows.bind(adapter, new FrameLayout(context), 1);
        assertEquals("Zhang", ((TextView) row.getView(R.id.txt_1)).getText().toString());
        // For the first driver row, txt_2 shows its lr value 2 and txt_9 its ns value 7.
        assertEquals("2", ((TextView) row.getView(R.id.txt_2)).getText().toString());
        assertEquals("7", ((TextView) row.getView(R.id.txt_9)).getText().toString());

        DTMainBean zhang = fragment.beans.get(1);
        // Of this driver's two received records, only R1 falls on the header row's day period, so
        // one comes back.
        ArrayList<DTRSBean> receivedYesterday = fragment.totalInfo.findByDTMainBean(zhang, true, false);
        assertEquals(1, receivedYesterday.size());
        assertEquals("R1", receivedYesterday.get(0).taskNo);
        // Of the two sent records, S2 lies in the header row's month period and S1 in an earlier
        // month, so only S2 is returned.
        ArrayList<DTRSBean> sentThisMonth = fragment.totalInfo.findByDTMainBean(zhang, false, true);
        assertEquals(1, sentThisMonth.size());
        assertEquals("S2", sentThisMonth.get(0).taskNo);
        // With both flags false, both of the driver's sent records come back.
        assertEquals(2, fragment.totalInfo.findByDTMainBean(zhang, false, false).size());
    }
}

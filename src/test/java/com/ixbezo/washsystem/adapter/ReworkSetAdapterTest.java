/*
 * Covers ReworkSetAdapter's list header and its ReworkSet rows. The header is built by
 * initHeaderPart in a FrameLayout and filled by setHeaderPart from a type-0 stub, after which
 * textH1 and textH2 must use the black color resource. Rows go to the constructor and are bound at
 * position 0 through ListRows. textH2 must start with the employee name and end with the rework
 * reason, while textH3 and textH4 are GONE.
 */
package com.ixbezo.washsystem.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.reworkset.ReworkSet;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReworkSetAdapterTest {

    /**
     * Header stub with item type 0; its null fourth column stands for an unused cell.
     */
    private static Tablizable header() {
        return new Tablizable() {
            public String getColumn1() { return "Date"; }
            public String getColumn2() { return "Department"; }
            public String getColumn3() { return "Reason"; }
            public String getColumn4() { return null; }
            public int getItemType() { return 0; }
        };
    }

    @Test
    public void theListHeaderShowsItsTitlesInBlack() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An empty raw ArrayList is enough, because the header test never binds rows.
        ReworkSetAdapter adapter = new ReworkSetAdapter(new ArrayList());
        FrameLayout header = new FrameLayout(activity);
        adapter.initHeaderPart(header);

        adapter.setHeaderPart(header(), header);

        // The expected color is resolved from resources, so the assertion follows whatever
        // R.color.black defines.
        int black = activity.getResources().getColor(R.color.black);
        assertEquals(black, ((TextView) header.findViewById(R.id.textH1)).getCurrentTextColor());
        assertEquals(black, ((TextView) header.findViewById(R.id.textH2)).getCurrentTextColor());
    }

    @Test
    public void aReworkSetRowShowsItsEmployeeAndReason() {
        ReworkSet set = new ReworkSet();
        set.employeeName = "Anna";
        set.reReason = "Stain left";
        ArrayList<Tablizable> rows = new ArrayList<>();
        rows.add(set);
        ReworkSetAdapter adapter = new ReworkSetAdapter(rows);
        RecyclerView list = ListRows.listOf(adapter);

        BaseViewHolder row = (BaseViewHolder) ListRows.bind(adapter, list, 0);

        String text = ((TextView) row.getView(R.id.textH2)).getText().toString();
        // Only the prefix and suffix are checked, so any separator the adapter puts between name
        // and reason passes. The text is the assertion message, so a failure shows what was bound.
        assertTrue(text, text.startsWith("Anna") && text.endsWith("Stain left"));
    }

    @Test
    public void aReworkSetRowShowsOnlyItsTwoCells() {
        ArrayList<Tablizable> rows = new ArrayList<>();
        // A default ReworkSet is enough, because only visibility is asserted.
        rows.add(new ReworkSet());
        ReworkSetAdapter adapter = new ReworkSetAdapter(rows);
        RecyclerView list = ListRows.listOf(adapter);

        BaseViewHolder row = (BaseViewHolder) ListRows.bind(adapter, list, 0);

        assertEquals(View.VISIBLE, row.getView(R.id.textH2).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.textH3).getVisibility());
        assertEquals(View.GONE, row.getView(R.id.textH4).getVisibility());
    }
}

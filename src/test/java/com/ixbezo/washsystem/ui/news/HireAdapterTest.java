/*
 * Checks what HireAdapter writes into a job-ad row. Rows are bound through a real RecyclerView
 * with a linear layout manager, and the assertions read the bound views by id. The first ad has a
 * contact, favourites and details. The second has an empty contact, zero favourites and null
 * details, to show the fallbacks.
 */
package com.ixbezo.washsystem.ui.news;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.view.CellImageTextHorizontal;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HireAdapterTest {

    /**
     * Fills a HireItem with the given fields plus a fixed add time, which the publish-date
     * assertion reads back unchanged.
     */
    private static HireItem job(String name, String phone, String contacts, int collectNum, String details) {
        HireItem item = new HireItem();
        item.jobName = name;
        item.phone = phone;
        item.contacts = contacts;
        item.collectNum = collectNum;
        item.jobDetails = details;
        item.addTime = "2026-12-01";
        return item;
    }

    @Test
    public void jobAdRowShowsShortTitleContactFavouritesAndDetails() {
        HirePage page = Robolectric.buildActivity(HirePage.class).get();
        ArrayList<HireItem> jobs = new ArrayList<>();
        jobs.add(job("Sewing worker wanted", "13800000000", "Li", 3, "Day shift"));
        jobs.add(job("Ironer", "13900000000", "", 0, null));
        HireAdapter adapter = new HireAdapter(page, jobs);
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        list.setAdapter(adapter);

        // The 20-character title is cut to its first 10 characters, and phone and contact are
        // joined as phone(contact). The favourite count shows as its number, the details view is
        // visible and the image view is hidden.
        View first = bind(adapter, list, 0);
        assertEquals("Sewing wor", text(first, R.id.tc));
        assertEquals("13800000000(Li)", text(first, R.id.tTcPhone));
        assertEquals("3", ((CellImageTextHorizontal) first.findViewById(R.id.celJobFavorite)).label.getText().toString());
        assertEquals("Day shift", text(first, R.id.tcJobDetails));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tcJobDetails).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.img).getVisibility());
        assertEquals("2026-12-01", text(first, R.id.tcPublishDate));

        // With an empty contact the phone stands alone, and a favourite count of 0 shows a string
        // resource instead of the digit 0.
        View second = bind(adapter, list, 1);
        assertEquals("13900000000", text(second, R.id.tTcPhone));
        assertEquals(page.getString(2131952020),
                ((CellImageTextHorizontal) second.findViewById(R.id.celJobFavorite)).label.getText().toString());
    }

    /**
     * Lets ListRows create and bind the holder at this position and returns its item view.
     */
    private static View bind(HireAdapter adapter, RecyclerView list, int position) {
        return ListRows.bind(adapter, list, position).itemView;
    }

    /**
     * The view with this id must be a TextView, or the cast fails.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

/*
 * Checks that RepairDetailAdapter shows the picture view when a holder first bound to a row
 * without pictures is rebound to a row with pics set. One holder is created at the first data
 * position after the headers, and bindViewHolder then reuses it for the next position, the way
 * RecyclerView recycling would.
 */
package com.ixbezo.washsystem.ui.MyRepair;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.RepairQuery.RepairQueryDetailModel;

import app.util3.UserSession;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepairDetailAdapterTest {

    @Test
    public void aRowWithPicturesShowsItsPictureInARowReusedFromOneWithout() {
        // a text left under the (hidden, here empty) preference name is read as a flag by the picture's address
        UserSession.edit2().clear().commit();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RepairQueryDetailModel plain = new RepairQueryDetailModel();
        RepairQueryDetailModel pictured = new RepairQueryDetailModel();
        pictured.pics = "a.jpg";
        ArrayList<RepairQueryDetailModel> rows = new ArrayList<>();
        rows.add(plain);
        rows.add(pictured);
        // The callback is built on a fresh MyRepairFragement with a null second argument. Nothing
        // is clicked in this test.
        RepairDetailAdapter adapter = new RepairDetailAdapter(new RepairDetailCallback(new MyRepairFragement(), null), rows, activity);
        // Data positions start after the header rows, so first is plain's adapter position and
        // first + 1 is pictured's.
        int first = adapter.getHeaderLayoutCount();

        BaseViewHolder row = (BaseViewHolder) ListRows.bind(adapter, new FrameLayout(activity), first);
        adapter.bindViewHolder(row, first + 1);

        // iv_pic must end up visible after the rebind, not in whatever state binding plain left
        // it.
        assertEquals(View.VISIBLE, row.getView(R.id.iv_pic).getVisibility());
    }
}

/*
 * Checks that CheckPlanAdapter binds each CraftTodoItemData row to show its tNo in tv_col1 and an
 * icon chosen by fFlag in the frame image. fFlag 0 gives ic_check, 1 gives ic_comfirm and 2 gives
 * ic_reset. Rows are bound through ListRows against a real RecyclerView.
 */
package com.ixbezo.washsystem.ui.CheckPlan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftTodoItemData;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckPlanAdapterTest {

    /**
     * Sets only the task number and check state; cNo gets a single space so it is not left null.
     */
    private static CraftTodoItemData task(String taskNo, int state) {
        CraftTodoItemData task = new CraftTodoItemData();
        task.tNo = taskNo;
        task.cNo = " ";
        task.fFlag = state;
        return task;
    }

    @Test
    public void eachPlannedTaskShowsItsNumberAndTheIconOfItsCheckState() {
        ArrayList<CraftTodoItemData> tasks = new ArrayList<>(Arrays.asList(task("T-1", 0), task("T-2", 1), task("T-3", 2)));
        CheckPlanAdapter adapter = new CheckPlanAdapter(null);
        adapter.setNewData(tasks);
        RecyclerView list = ListRows.listOf(adapter);
        // Indexed by position, because the tasks are built with states 0, 1 and 2 in that order.
        int[] icons = {R.drawable.ic_check, R.drawable.ic_comfirm, R.drawable.ic_reset};

        for (int position = 0; position < tasks.size(); position++) {
            BaseViewHolder row = (BaseViewHolder) ListRows.bind(adapter, list, position);

            assertEquals(tasks.get(position).tNo, ((TextView) row.itemView.findViewById(R.id.tv_col1)).getText().toString());
            ImageView state = row.itemView.findViewById(R.id.frame);
            // getCreatedFromResId reports the drawable resource the image view was loaded from.
            assertEquals(icons[position], shadowOf(state.getDrawable()).getCreatedFromResId());
        }
    }
}

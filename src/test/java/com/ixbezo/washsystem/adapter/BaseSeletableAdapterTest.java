/*
 * Verifies that BaseSeletableAdapter shows a model's selected flag as a checked cb_select
 * CheckBox. An anonymous subclass with an empty bindSubViews leaves only the base adapter's own
 * binding under test. ListRows wraps the adapter in a RecyclerView and binds position 0, and the
 * returned holder is then inspected.
 */
package com.ixbezo.washsystem.adapter;

import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByEmpModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseSeletableAdapterTest {

    @Test
    public void aSelectedRowShowsItsBoxChecked() {
        ReworkSubmitSearchByEmpModel chosen = new ReworkSubmitSearchByEmpModel();
        chosen.setSelected(true);
        ArrayList<ReworkSubmitSearchByEmpModel> rows = new ArrayList<>();
        rows.add(chosen);
        // bindSubViews does nothing, so the checkbox state can come only from the base class.
        BaseSeletableAdapter<ReworkSubmitSearchByEmpModel> adapter =
                new BaseSeletableAdapter<ReworkSubmitSearchByEmpModel>(R.layout.appoint_list_item_kuaixislide, rows) {
                    @Override
                    public void bindSubViews(ReworkSubmitSearchByEmpModel item, TextView tvGrayTop, TextView tvGrayBottom,
                            TextView tvRightTop, TextView tvRightCenter, TextView tvRightBottom, TextView tvLeftTop) {
                    }
                };
        RecyclerView list = ListRows.listOf(adapter);

        // The holder is cast to BaseViewHolder so the checkbox can be looked up by id with
        // getView.
        BaseViewHolder row = (BaseViewHolder) ListRows.bind((RecyclerView.Adapter) adapter, list, 0);

        assertTrue(((CheckBox) row.getView(R.id.cb_select)).isChecked());
    }
}

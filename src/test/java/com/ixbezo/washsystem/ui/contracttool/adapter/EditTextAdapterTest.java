/*
 * Binds rows of EditTextAdapter over EditTextBean name and duty pairs. It checks that the first
 * row shows its stored values, and that typed duty is trimmed into the bean and survives a rebind.
 * It also checks that, of the two rows, only the last, blank one shows its delete icon.
 */
package com.ixbezo.washsystem.ui.contracttool.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.EditTextBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditTextAdapterTest {

    @Test
    public void newEmployeesAreSentWithTheDutyTypedForThem() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<EditTextBean> rows = new ArrayList<>();
        rows.add(new EditTextBean("Li", "manager"));
        // The blank second row is the last row, and because it is empty it is left out of
        // getEmpList.
        rows.add(new EditTextBean("", ""));
        EditTextAdapter adapter = new EditTextAdapter(R.layout.layout_edit_text_wlabel_item, rows);
        BaseViewHolder row = ListRows.bind(adapter, new FrameLayout(context), 0);
        EditText name = row.getView(R.id.et1);
        EditText duty = row.getView(R.id.et2);
        assertEquals("Li", name.getText().toString());
        assertEquals("manager", duty.getText().toString());
        assertEquals(View.INVISIBLE, row.getView(R.id.iv_del).getVisibility());

        duty.setText(" boss ");
        // The bean is updated as the text changes, with surrounding spaces trimmed.
        assertEquals("boss", rows.get(0).duty);
        // The list redraws the row (as after adding another one): what was typed stays.
        adapter.bindViewHolder(row, 0);
        assertEquals("boss", rows.get(0).duty);
        // Name then duty per filled row (the separators are hidden strings, empty here).
        assertEquals("Liboss", EditTextBean.getEmpList(rows));

        // Row 1 is the last of two rows, so here the delete icon is visible.
        BaseViewHolder last = ListRows.bind(adapter, new FrameLayout(context), 1);
        assertEquals(View.VISIBLE, last.getView(R.id.iv_del).getVisibility());
    }
}

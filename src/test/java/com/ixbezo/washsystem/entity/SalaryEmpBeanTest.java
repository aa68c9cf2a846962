/*
 * Covers salary entry for one day's employees. Rows of EditSalaryAdapter are bound and typed into,
 * which writes the text into each bean's salary. getSalaryList then builds the text to send from
 * the beans that have a salary. A second test checks that getDutyToSC groups employees by duty and
 * fills a list with one duty entry per distinct duty, in order of first appearance.
 */
package com.ixbezo.washsystem.entity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.ListRows;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.contracttool.adapter.EditSalaryAdapter;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SalaryEmpBeanTest {

    private static SalaryEmpBean emp(String guid, String name, String duty) {
        SalaryEmpBean bean = new SalaryEmpBean();
        bean.empGuid = guid;
        bean.empName = name;
        bean.duty = duty;
        return bean;
    }

    @Test
    public void salariesTypedForADayAreSentOnlyForEmployeesWhoGotOne() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<SalaryEmpBean> emps = new ArrayList<>();
        emps.add(emp("g1", "Li", "washer"));
        emps.add(emp("g2", "Wang", "washer"));
        emps.add(emp("g3", "Zhao", "driver"));
        EditSalaryAdapter adapter = new EditSalaryAdapter(R.layout.contract_tools_salary_item, emps);
        // The adapter is given a handler on the main looper before any row is bound.
        adapter.handler = new Handler(Looper.getMainLooper());
        // Rows 0 and 2 are bound and typed into, row 0 with 120 and row 2 with a single space.
        for (int i : new int[]{0, 2}) {
            BaseViewHolder row = ListRows.bind(adapter, new FrameLayout(context), i);
            ((EditText) row.getView(R.id.et)).setText(i == 0 ? "120" : " ");
        }
        // Row 1 is bound separately and given 95.5.
        BaseViewHolder row = ListRows.bind(adapter, new FrameLayout(context), 1);
        ((EditText) row.getView(R.id.et)).setText("95.5");

        // Typing into a row's EditText updates that employee's bean directly, with no further
        // call.
        assertEquals("120", emps.get(0).salary);
        // A blank entry is stored as an empty string, so the third employee is left out of the
        // list below.
        assertEquals("", emps.get(2).salary);
        // guid, name, salary, date per employee (the separators are hidden strings, empty here).
        assertEquals("g1Li1202026-12-17g2Wang95.52026-12-17", SalaryEmpBean.getSalaryList(emps, "2026-12-17"));
    }

    @Test
    public void employeesAreGroupedByDutyWithOneFilterChipPerDuty() {
        ArrayList<SalaryEmpBean> emps = new ArrayList<>();
        emps.add(emp("g1", "Li", "washer"));
        emps.add(emp("g3", "Zhao", "driver"));
        emps.add(emp("g2", "Wang", "washer"));
        ArrayList<DutyCheckBean> duties = new ArrayList<>();

        // getDutyToSC fills the passed list as a side effect and returns the map; duties come out
        // in first-seen order, washer and then driver.
        Map<String, ArrayList<SalaryEmpBean>> byDuty = SalaryEmpBean.getDutyToSC(duties, emps);

        assertEquals(2, duties.size());
        assertEquals("washer", duties.get(0).duty);
        assertEquals("driver", duties.get(1).duty);
        assertEquals(2, byDuty.get("washer").size());
        // Within a duty, employees keep their input order, so the third input employee is second
        // under washer.
        assertEquals("Wang", byDuty.get("washer").get(1).empName);
        assertEquals(1, byDuty.get("driver").size());
    }
}

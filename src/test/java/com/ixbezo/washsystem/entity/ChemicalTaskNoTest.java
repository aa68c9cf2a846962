/*
 * Checks three things: how ChemicalTaskNo.analysis turns a chemical task into printable ticket
 * lines, how ChemicalTaskNoTableData.toChemicalTaskNo converts a reply that holds only a head
 * table, and how clone copies a task. The fixture task carries two raw rows in gx. analysis yields
 * 14 lines, with the raw rows at indexes 9 and 10. A task with no raw rows yields 12 lines, so
 * each raw row adds one line. Every line of the full ticket uses text size 12.
 */
package com.ixbezo.washsystem.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.ixbezo.washsystem.R;
import com.qr.demo.PrintableItem;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChemicalTaskNoTest {

    /**
     * A raw row with only a name and a quantity. The quantity is a double, so it prints with a
     * decimal point.
     */
    private static SearchRuleTable2 raw(String name, double qty) {
        SearchRuleTable2 raw = new SearchRuleTable2();
        raw.rawName = name;
        raw.codeQty = qty;
        return raw;
    }

    private static ChemicalTaskNo task() {
        ChemicalTaskNo task = new ChemicalTaskNo();
        task.outNumber = "OUT-9";
        task.takeName = "Zhang";
        task.times = 3;
        task.clientName = "Acme";
        task.taskNo = "T-17";
        task.clientNo = "C7";
        task.employeeName = "Li";
        task.craftCodeName = "Stone wash";
        task.gx = new ArrayList<>();
        task.gx.add(raw("Enzyme", 1.5));
        task.gx.add(raw("Bleach", 2.0));
        return task;
    }

    @Test
    public void chemicalTicketPrintsTakerClientStaffCraftAndEachRawWithItsTimes() {
        ArrayList<PrintableItem> lines = task().analysis();
        // The customer number label is read from resources, so the expected line follows the
        // string resource.
        String customerNo = RuntimeEnvironment.getApplication().getString(R.string.str_customer_no);

        // Twelve fixed lines plus one line for each of the two raw rows gives 14.
        assertEquals(14, lines.size());
        assertEquals("OUT-9", lines.get(1).textAttri.text);
        assertTrue(lines.get(2).textAttri.text.contains("Zhang"));
        assertTrue(lines.get(2).textAttri.text.endsWith("3"));
        assertTrue(lines.get(4).textAttri.text.endsWith("AcmeT-17"));
        assertEquals(customerNo + "C7", lines.get(5).textAttri.text);
        assertTrue(lines.get(6).textAttri.text.endsWith("Li"));
        assertTrue(lines.get(7).textAttri.text.endsWith("Stone wash"));
        // Name, quantity and task times run together without spaces: "Enzyme", 1.5 and times 3
        // give "Enzyme1.53".
        assertEquals("Enzyme1.53", lines.get(9).textAttri.text);
        assertEquals("Bleach2.03", lines.get(10).textAttri.text);
        for (PrintableItem line : lines) {
            assertEquals(12, line.textAttri.textSize);
        }
    }

    @Test
    public void uploadReplyWithoutRawRowsPrintsItsTicketWithoutRawLines() {
        ChemicalTaskNoTable head = new ChemicalTaskNoTable();
        head.outNumber = "OUT-9";
        head.employeeName = "Li";
        ChemicalTaskNoTableData reply = new ChemicalTaskNoTableData();
        // Only Table is filled and the reply has no raw rows, yet conversion must still give a
        // printable task.
        reply.Table = new ArrayList<>();
        reply.Table.add(head);

        ArrayList<PrintableItem> lines = reply.toChemicalTaskNo().analysis();

        assertEquals(12, lines.size());
        assertEquals("OUT-9", lines.get(1).textAttri.text);
    }

    @Test
    public void copiedTaskKeepsItsNumberAsTheTemporaryOneAndOwnsItsRaws() {
        ChemicalTaskNo task = task();
        ChemicalTaskNo copy = task.clone();
        // The copy stores the original taskNo in taskNoTemp.
        assertEquals("T-17", copy.taskNoTemp);
        // gx is a separate list in the copy. Changing a raw's quantity in the copy leaves the
        // original's at 1.5, so the raw rows are copied, not shared.
        assertNotSame(task.gx, copy.gx);
        copy.gx.get(0).codeQty = 9;
        assertEquals(1.5, task.gx.get(0).codeQty, 0.0);
    }
}

/*
 * Exercises the BPLA command builder against a RecordingPrinter, comparing the exact bytes each
 * call sends, read back as text. For commands that read from the printer, replies are fed in
 * beforehand.
 */
package com.ralvedex.sdk.barcode.BarInstructionImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ralvedex.sdk.connect.IConnect.RecordingPrinter;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CommandMethodBPLATest {

    private final RecordingPrinter printer = new RecordingPrinter();
    private final CommandMethodBPLA commands = CommandMethodBPLA.builder(printer);

    @Test
    public void printSendsCopyCountAndEndOfJob() throws Exception {
        commands.new LabelControlBPLA().print(2, 7);

        // A copy count of 2 is sent as four digits, Q0002, then E. The second argument, 7, leaves
        // no trace in the output.
        assertEquals("Q0002\r\nE\r\n", printer.text());
    }

    @Test
    public void printRejectsNegativeCopiesAndSendsNothing() {
        assertThrows(IllegalArgumentException.class, () -> commands.new LabelControlBPLA().print(-1, 0));
        assertEquals("", printer.text());
    }

    @Test
    public void labelSizeCoversEveryColumnAndLinesRepeatPerColumn() throws Exception {
        CommandMethodBPLA.LabelEditBPLA edit = commands.new LabelEditBPLA();
        edit.setColumn(3, 16);
        edit.setLabelSize(400, 300);
        printer.sent.reset();

        // Width 400 plus gap 16 shifts each column by 416. The x values 10 and 50 therefore become
        // 426 and 466, then 842 and 882. The bytes sent by the column and size setup were cleared
        // just above, so only the line commands are compared.
        edit.printLine(50, 20, 10, 40, 2);

        // endpoints are ordered by x, and each further column moves x by label width plus gap
        assertEquals("1X1100200400010P00100010020005000400010\r\n"
                + "1X1100200400426P00100010020046600400426\r\n"
                + "1X1100200400842P00100010020088200400842\r\n", printer.text());
    }

    @Test(timeout = 5000)
    public void anEmptyBmpFileIsDownloadedWithoutHanging() throws Exception {
        File empty = File.createTempFile("logo", ".bmp");
        empty.deleteOnExit();

        // Even an empty file must produce a download naming LOGO. The 5-second timeout turns a
        // hang into a test failure.
        commands.new LabelImageAndFontBPLA().downloadBMP(empty.getPath(), "LOGO");

        assertTrue(printer.text().contains("LOGO"));
    }

    @Test
    public void eepValueIsReadAsHexFromTheReply() throws Exception {
        printer.reply = "0000001F\r\n".getBytes(StandardCharsets.US_ASCII);

        // The reply 0000001F is parsed as hexadecimal, giving 31, after the command name has been
        // sent with CRLF.
        assertEquals(0x001F, commands.getEEPValue("ReadEEP"));
        assertEquals("ReadEEP\r\n", printer.text());
    }
}

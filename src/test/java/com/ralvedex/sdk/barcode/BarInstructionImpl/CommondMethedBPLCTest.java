/*
 * Checks the BPLC label editor's output on a RecordingPrinter. It covers page setup for
 * multi-column labels, plain and bold text, the refusal of bad arguments before any byte is sent,
 * and line wrapping bounded by width and block height.
 */
package com.ralvedex.sdk.barcode.BarInstructionImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;
import com.ralvedex.sdk.barcode.enumeration.Rotation;
import com.ralvedex.sdk.connect.IConnect.RecordingPrinter;

import org.junit.Test;

public class CommondMethedBPLCTest {

    private final RecordingPrinter printer = new RecordingPrinter();
    private final CommondMethedBPLC commands = CommondMethedBPLC.builder(printer);
    private final ILabelEdit edit = commands.new LabelEditBPLC();

    @Test
    public void multiColumnLabelIsWidenedAndEachColumnGetsItsCopy() throws Exception {
        edit.setColumn(2, 16);
        edit.setLabelSize(400, 240);
        edit.printLine(10, 5, 100, 5, 2);

        // Two 400-dot columns with a 16-dot gap widen the page to 2*400+16 = 816. The second copy
        // of the line moves x by 416, so 10 becomes 426 and 100 becomes 516.
        assertEquals("! 0 200 200 240 1\r\nIN-DOTS\r\nPW 816\r\nPH 240\r\n"
                + "LINE 10 5 100 5 2\r\nLINE 426 5 516 5 2\r\n", printer.text());
    }

    @Test
    public void textIsSentPlainOrInBoldAndEmptyFontOrDataIsRefused() throws Exception {
        edit.printText(0, 8, "55", "T123", Rotation.Rotation0, 0, 3, 0);
        // The nine-argument form, with 1 in its eighth place, brackets the text with SETBOLD 1 and
        // SETBOLD 0 and then resets reverse text. The eight-argument form sends a single TEXT
        // line.
        edit.printText(16, 32, "24", "ABC", Rotation.Rotation0, 0, 3, 1, 0);

        assertEquals("TEXT 55 3 0 8 T123\r\n"
                + "SETBOLD  1\r\nTEXT 24 3 16 32 ABC\r\nSETBOLD  0\r\nSET-TEXT-REVERSE  0\r\n", printer.text());

        // Clears the output so the final assertion shows that none of the refused calls, an empty
        // font, empty data or a QR code at 180 degrees, sent anything.
        printer.sent.reset();
        assertThrows(IllegalArgumentException.class,
                () -> edit.printText(0, 0, "", "ABC", Rotation.Rotation0, 0, 3, 0, 0));
        assertThrows(IllegalArgumentException.class,
                () -> edit.printText(0, 0, "24", "", Rotation.Rotation0, 0, 3, 0));
        assertThrows(IllegalArgumentException.class,
                () -> edit.printBarcodeQR(0, 0, Rotation.Rotation180, "T1", "H", 4, 2));
        assertEquals("", printer.text());
    }

    @Test
    public void wrappedTextBreaksAtTheWidthAndStopsAtTheBlockHeight() throws Exception {
        StringBuilder ascii = new StringBuilder();
        for (int i = 0; i < 120; i++) {
            ascii.append((char) ('a' + i % 26));
        }
        String line1 = ascii.substring(0, 33);
        String line2 = ascii.substring(33, 66);
        String line3 = ascii.substring(66, 99);

        // font type 3 as the process card prints its craft text: 32-dot lines, ASCII half a cell
        edit.printTextLineWrap(0, 100, ascii.toString(), 540, 96, 3, false, false, 4);

        // ASCII at 16 dots fits 33 characters in 540 dots, and lines step down by 36: 100, 136,
        // 172. Only three lines fit in the 96-dot block, so the last 21 of the 120 characters are
        // never sent.
        assertEquals("TEXT 55 3 0 100 " + line1 + "\r\nTEXT 55 3 0 136 " + line2 + "\r\nTEXT 55 3 0 172 " + line3
                + "\r\nSETBOLD  0\r\nSET-TEXT-REVERSE 0\r\n", printer.text());

        printer.sent.reset();
        // Full-width characters take a whole 32-dot cell, so 16 fit in 540 dots. The remaining 3
        // of the 19 go on a second line, 36 dots lower.
        edit.printTextLineWrap(0, 0, "洗水洗水洗水洗水洗水洗水洗水洗水洗水洗", 540, 96, 3, false, false, 4);

        assertEquals("TEXT 55 3 0 0 洗水洗水洗水洗水洗水洗水洗水洗水\r\nTEXT 55 3 0 36 洗水洗\r\n"
                + "SETBOLD  0\r\nSET-TEXT-REVERSE 0\r\n", printer.text());
    }
}

/*
 * Checks SNBCWrapper against fake printer connections held on the application. Label jobs are
 * captured as command text by a RecordingPrinter, and status queries read three canned bytes from
 * AnsweringPrinter. The expected output is the exact CRLF-separated BPLC command stream. The
 * @After hook clears the application's connection and printer so no test sees the previous one.
 */
package com.qr.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ralvedex.demo.General.SNBCApplication;
import com.ralvedex.sdk.barcode.BarInstructionImpl.BarPrinter;
import com.ralvedex.sdk.barcode.enumeration.InstructionType;
import com.ralvedex.sdk.barcode.enumeration.QRLevel;
import com.ralvedex.sdk.barcode.enumeration.QRMode;
import com.ralvedex.sdk.barcode.enumeration.Rotation;
import com.ralvedex.sdk.connect.IConnect.DeviceConnect;
import com.ralvedex.sdk.connect.IConnect.RecordingPrinter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SNBCWrapperTest {

    /** A printer that answers every status request with the same three bytes. */
    private static final class AnsweringPrinter extends DeviceConnect {
        private final byte[] status;

        AnsweringPrinter(int b0, int b1, int b2) {
            status = new byte[]{(byte) b0, (byte) b1, (byte) b2};
        }

        @Override
        public void connect() {
        }

        @Override
        public void disconnect() {
        }

        @Override
        public void write(byte[] data) {
        }

        @Override
        public int read(byte[] buffer) {
            // Copies all three status bytes into the caller's buffer on every read, so the buffer
            // must hold at least three bytes. It always reports three bytes read.
            System.arraycopy(status, 0, buffer, 0, status.length);
            return status.length;
        }
    }

    /**
     * The Robolectric application must be an SNBCApplication, or this cast fails when the test
     * class is instantiated.
     */
    private final SNBCApplication app = (SNBCApplication) RuntimeEnvironment.getApplication();

    @After
    public void disconnect() {
        app.setConnect(null);
        app.setPrinter(null);
    }

    /** The label printer as SNBCWrapper.connect sets it up: BPLC commands over the connection. */
    private RecordingPrinter connectLabelPrinter() {
        RecordingPrinter printer = new RecordingPrinter();
        BarPrinter.BarPrinterBuilder builder = new BarPrinter.BarPrinterBuilder();
        // The same RecordingPrinter is both the BarPrinter's device connection and the
        // application's connect, so every write lands in it.
        builder.buildDeviceConnenct(printer);
        builder.buildInstruction(InstructionType.BPLC);
        app.setPrinter(builder.getBarPrinter());
        app.setConnect(printer);
        return printer;
    }

    @Test
    public void labelIsSentUprightAndEndsWithFormAndPrint() {
        RecordingPrinter printer = connectLabelPrinter();

        // The wrapper writes the orientation line first, then runs the lambda, then appends FORM
        // and PRINT. setLabelSize(560, 1000) produces the header lines with PW 560 and PH 1000.
        // printBarcodeQR produces the QR block, and setColumn(1, 0) adds no text of its own.
        new SNBCWrapper().printSingleDanInfo((labelEdit, finder) -> {
            labelEdit.setColumn(1, 0);
            labelEdit.setLabelSize(560, 1000);
            labelEdit.printBarcodeQR(0, 10, Rotation.Rotation0, "T123", QRLevel.QR_LEVEL_H.getLevel(), 4,
                    QRMode.QR_MODE_ENHANCED.getMode());
        });

        assertEquals("! U1 PRINT-ORIENT N\r\n"
                + "! 0 200 200 1000 1\r\nIN-DOTS\r\nPW 560\r\nPH 1000\r\n"
                + "B QR 0 10 M 2 U 4\r\nHA,T123\r\nENDQR\r\n"
                + "FORM\r\nPRINT\r\n", printer.text());
    }

    @Test
    public void labelThatFailsIsNotPrinted() {
        RecordingPrinter printer = connectLabelPrinter();

        // The lambda throws after the label header is written. Output stops at the header with no
        // FORM or PRINT, and the exception does not reach the test.
        new SNBCWrapper().printSingleDanInfo((labelEdit, finder) -> {
            labelEdit.setLabelSize(560, 1000);
            throw new IllegalStateException("no data");
        });

        assertEquals("! U1 PRINT-ORIENT N\r\n! 0 200 200 1000 1\r\nIN-DOTS\r\nPW 560\r\nPH 1000\r\n", printer.text());
    }

    /**
     * Installs the given connection, possibly null, and asks a new wrapper for its status text,
     * where null means ready.
     */
    private String statusWith(DeviceConnect printer) {
        app.setConnect(printer);
        return new SNBCWrapper().querySNBCStateString();
    }

    @Test
    public void statusIsNullWhenReadyAndAMessageForPaperOutOpenHeadOrNoConnection() {
        // only both paper bits together mean paper out
        assertNull(statusWith(new AnsweringPrinter(0, 0, 0x04)));
        // 0x0C in the third byte gives a message where 0x04 alone does not. 0x20 in the first byte
        // also gives a message, and so does having no connection at all.
        assertNotNull(statusWith(new AnsweringPrinter(0, 0, 0x0C)));
        assertNotNull(statusWith(new AnsweringPrinter(0x20, 0, 0)));
        assertNotNull(statusWith(null));
    }
}

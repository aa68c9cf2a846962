/*
 * Connects to a label printer over Bluetooth, stores the connection and printer in the shared
 * application object, and prints queued sheets on a background thread. init must run first: it
 * fills the text-unit map, builds the finder and queue, and starts a worker thread that dequeues a
 * sheet, hands it to printSingleDanInfo and then sleeps gapTime milliseconds. connect must succeed
 * before printing, because printSingleDanInfo and the two state queries read the printer and
 * connection back from the application object. closeConn disconnects and then clears every
 * application field that connect sets, and a few more.
 */
package com.qr.demo;

import app.core.AppUpdater;

import app.util3.LogHelper;

import android.os.SystemClock;

import com.qr.demo.model.SNBCTextUnit;
import com.qr.demo.model.SNBCTextUnitFinder;
import com.ralvedex.demo.General.FontInfo;
import com.ralvedex.demo.General.SNBCApplication;
import com.ralvedex.sdk.barcode.BarInstructionImpl.BarPrinter;
import com.ralvedex.sdk.barcode.enumeration.InstructionType;
import com.ralvedex.sdk.barcode.enumeration.PrinterDirection;
import com.ralvedex.sdk.connect.IConnect.DeviceConnect;
import com.ralvedex.sdk.connect.connectImpl.BluetoothConnect;

import app.crypto.CipherUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

public class SNBCWrapper {
    /**
     * Built in init from map and passed to each sheet's printAction so the sheet can look up text
     * units.
     */
    private SNBCTextUnitFinder finder;
    /**
     * Created in init; print fills it and the worker thread drains it, one sheet per loop pass.
     */
    private SNBCPrintQueue<SNBCPrintSheet> printQueue;
    /**
     * Checked on each worker loop pass; the thread returns once it reads false.
     */
    private final boolean printTheadGoOn = true;
    /**
     * Pause in milliseconds after each worker pass, whether or not a sheet was printed.
     */
    private final long gapTime = 300;
    /**
     * Keys 0 to 6 are filled in init; the last two arguments rise with the key, from 0 and 16 at
     * key 0 to 8 and 96 at key 6.
     */
    private final HashMap<Integer, SNBCTextUnit> map = new HashMap<>();
    /**
     * Empty array handed to the application as the print image-file list in connect.
     */
    private final String[] OSImageFileForPrintArray = {};

    /**
     * Nulls each connection-related field of the application object, so later getPrinter or
     * getConnect calls return null until connect runs again.
     */
    private void applicationClean() {
        SNBCApplication sNBCApplication = (SNBCApplication) AppUpdater.getContext();
        sNBCApplication.setConnect(null);
        sNBCApplication.setFlashDiskSymbol(null);
        sNBCApplication.setOsFontFileArray(null);
        sNBCApplication.setOsFormatFileArray(null);
        sNBCApplication.setOsImageFileArray(null);
        sNBCApplication.setOsImageFileForPrintArray(null);
        sNBCApplication.setPrinter(null);
        sNBCApplication.setRamDiskSymbol(null);
        sNBCApplication.setStoredBuildinFontArray(null);
        sNBCApplication.setStoredCustomFontArray(null);
        sNBCApplication.setStoredFormatArray(null);
        sNBCApplication.setStoredImageArray(null);
    }

    /**
     * Acts only when a connection is stored, and str is not read. If disconnect throws
     * IOException, applicationClean is skipped and the old printer and connection stay stored.
     */
    public void closeConn(String str) {
        BluetoothConnect bluetoothConnect = (BluetoothConnect) ((SNBCApplication) AppUpdater.getContext()).getConnect();
        if (bluetoothConnect != null) {
            try {
                bluetoothConnect.disconnect();
                applicationClean();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true and calls onConnectSuccess when every step completes. Any exception is logged,
     * returns false and calls onConnectFail. The listener may be null, in which case only the
     * return value reports the outcome.
     */
    public boolean connect(String addr, BTP.OnBTPConnect onBTPConnect) {

        boolean success = true;
        try {
            // Sets up the adapter on first use so that it can be passed to the new connection
            // below.
            if (BTP.btp().isBlueToothAdapterNull()) {
                BTP.btp().initBluetoothAdapter();
            }
            BluetoothConnect bluetoothConnect = new BluetoothConnect(BTP.btp().getBluetoothAdapter(), addr);
            SNBCApplication sNBCApplication = (SNBCApplication) AppUpdater.getContext();

            bluetoothConnect.DecodeType(
                    CipherUtil.decodeXorUtf8(new byte[]{}));

            // The link is opened before the printer is built, so if it fails the catch is reached
            // and nothing has been stored in the application yet.
            bluetoothConnect.connect();

            // The builder ties the open connection to the BPLC instruction set; the printer it
            // returns is what printSingleDanInfo later reads back.
            BarPrinter.BarPrinterBuilder barPrinterBuilder = new BarPrinter.BarPrinterBuilder();
            barPrinterBuilder.buildDeviceConnenct(bluetoothConnect);
            barPrinterBuilder.buildInstruction(InstructionType.BPLC);
            sNBCApplication.setPrinter(barPrinterBuilder.getBarPrinter());
            sNBCApplication.setConnect(bluetoothConnect);
            if (sNBCApplication.getStoredBuildinFontArray() != null) {
                sNBCApplication.setStoredBuildinFontArray(null);
            }

            // Replaces the built-in font list with seven FontInfo entries.
            sNBCApplication.setStoredBuildinFontArray(new FontInfo[]{new FontInfo(
                    CipherUtil.decodeXorUtf8(
                            new byte[]{}))
             , new FontInfo(CipherUtil.decodeXorUtf8(
                    new byte[]{}))
                 , new FontInfo(CipherUtil.decodeXorUtf8(
                    new byte[]{}))
                     , new FontInfo(CipherUtil.decodeXorUtf8(
                    new byte[]{}))
                        , new FontInfo(CipherUtil.decodeXorUtf8(
                                new byte[]{}))
                            , new FontInfo(CipherUtil.decodeXorUtf8(
                                    new byte[]{}))
                    , new FontInfo(CipherUtil.decodeXorUtf8(
                            new byte[]{}))});


            // Resets the font and format lists to empty arrays and the disk symbols to empty
            // strings, rather than to null as applicationClean does.
            sNBCApplication.setOsFontFileArray(new String[]{});
            sNBCApplication.setOsFormatFileArray(new String[]{});
            sNBCApplication.setRamDiskSymbol("");
            sNBCApplication.setFlashDiskSymbol("");


            sNBCApplication.setOsImageFileForPrintArray(OSImageFileForPrintArray);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}),
                    CipherUtil.decodeXorUtf8(new byte[]{})
                    + new Throwable(e));
            success = false;
        }
        // The callbacks run after the try block, so an exception thrown by a listener is not
        // caught here.
        if (success) {
            if (onBTPConnect != null) {
                LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}),
                        CipherUtil.decodeXorUtf8(new byte[]{}));
                onBTPConnect.onConnectSuccess();
            }
        } else if (onBTPConnect != null) {
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}),
                    CipherUtil.decodeXorUtf8(
                            new byte[]{}));
            onBTPConnect.onConnectFail(CipherUtil.decodeXorUtf8(
                    new byte[]{}));
        }
        return success;
    }

    /**
     * Must run before print, because it creates the finder and queue that print and the worker
     * use. Each call starts another worker thread.
     */
    public void init() {
        this.map.put(0, SNBCTextUnit.SNBCTextUnitMaker(0, CipherUtil.decodeXorUtf8(
                new byte[]{}), 0, 16));
        this.map.put(1, SNBCTextUnit.SNBCTextUnitMaker(1,
                CipherUtil.decodeXorUtf8(new byte[]{}), 0, 24));
        this.map.put(2, SNBCTextUnit.SNBCTextUnitMaker(2,
                CipherUtil.decodeXorUtf8(
                        new byte[]{}), 3, 32));
        this.map.put(3, SNBCTextUnit.SNBCTextUnitMaker(3,
                CipherUtil.decodeXorUtf8(
                        new byte[]{}), 3, 48));
        this.map.put(4, SNBCTextUnit.SNBCTextUnitMaker(4, CipherUtil.decodeXorUtf8(
                new byte[]{}), 6, 64));
        this.map.put(5, SNBCTextUnit.SNBCTextUnitMaker(5,
                CipherUtil.decodeXorUtf8(
                        new byte[]{}), 6, 72));
        this.map.put(6, SNBCTextUnit.SNBCTextUnitMaker(6,
                CipherUtil.decodeXorUtf8(
                        new byte[]{}), 8, 96));
        // Built after the map is filled, so the finder receives all seven entries.
        this.finder = new SNBCTextUnitFinder(this.map);
        this.printQueue = new SNBCPrintQueue<>();
        // Each pass dequeues at most one sheet and prints it synchronously, then sleeps gapTime;
        // on an empty queue only the sleep runs. Example: print with a count of 3 queues the sheet
        // three times, so it prints over three passes, each starting at least 300 ms after the
        // previous one ends.
        new Thread(new Runnable() {
            public void run() {
                while (true) {
                    if (SNBCWrapper.this.printTheadGoOn) {
                        SNBCPrintSheet sNBCPrintSheet = SNBCWrapper.this.printQueue.deQueue();
                        if (sNBCPrintSheet != null) {
                            LogHelper.logWarn(CipherUtil.decodeXorUtf8(
                                    new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                            SNBCWrapper.this.printSingleDanInfo(sNBCPrintSheet);
                        }
                        SystemClock.sleep(SNBCWrapper.this.gapTime);
                    } else {
                        return;
                    }
                }
            }
        }).start();
    }

    /**
     * Takes the 0/1 flag computed from the status reply and, like isPrinterPaperOut, is true only
     * for 1.
     */
    public boolean isPrinterHeadOpen(int i) {
        return isPrinterPaperOut(i);
    }

    /**
     * Only 1 counts as set; any other value, including 0, gives false.
     */
    public boolean isPrinterPaperOut(int i) {
        return i == 1;
    }

    /**
     * Queues the same sheet i times and returns at once, leaving printing to the worker thread;
     * with i of 0 or less nothing is queued.
     */
    public void print(SNBCPrintSheet sNBCPrintSheet, BTP.OnBTPPrint onBTPPrint, int i) {
        for (int i2 = 0; i2 < i; i2++) {
            this.printQueue.enQueue(sNBCPrintSheet);
        }
    }

    /**
     * Runs on the worker thread for each dequeued sheet. It sets normal direction, lets the sheet
     * fill the label through labelEdit and the finder, and then prints. Any exception, including a
     * null printer when connect has not succeeded, is logged and the sheet is dropped, so the
     * worker keeps running.
     */
    public void printSingleDanInfo(SNBCPrintSheet sNBCPrintSheet) {
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(
                new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        BarPrinter printer = ((SNBCApplication) AppUpdater.getContext()).getPrinter();
        try {
            printer.labelConfig().setPrintDirection(PrinterDirection.Normal);
            sNBCPrintSheet.printAction(printer.labelEdit(), this.finder);
            printer.labelControl().print(0, 1);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}),
                    new Throwable(e).toString());
        }
    }

    /**
     * Writes a status request and reads the reply into a 64-byte buffer. It returns true only when
     * neither the head-open bit nor the paper-out bits are set; on any exception, such as no
     * stored connection, it logs and returns false.
     */
    @Deprecated
    public boolean querySNBCState() {
        boolean ready = false;
        SNBCApplication sNBCApplication = (SNBCApplication) AppUpdater.getContext();
        sNBCApplication.getPrinter();
        try {
            DeviceConnect connect = sNBCApplication.getConnect();
            byte[] response = new byte[64];
            connect.write(new byte[]{});
            connect.read(response);
            // Status bits: byte 2 mask 0x0C marks paper out, byte 0 bit 0x20 marks head open
            int paperOut = (response[2] & 12) == 12 ? 1 : 0;
            int headOpen = (response[0] & 32) == 32 ? 1 : 0;
            // Example: response[2] = 0x0C with response[0] = 0 gives paperOut 1, so ready stays
            // false; response[2] = 0x04 leaves paperOut 0, because the mask needs both bits.
            if (headOpen != 1 && paperOut != 1) {
                ready = true;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(CipherUtil.decodeXorUtf8(
                    new byte[]{}));
            // The log line joins a prefix, a string resource and one of two texts chosen by the
            // same ready test as above.
            sb.append(AppUpdater.getContext().getResources().getString(2131952363));
            sb.append(
                    !isPrinterHeadOpen(headOpen) && !isPrinterPaperOut(paperOut) ? CipherUtil.decodeXorUtf8(
                            new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{}));
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}),
                    sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}),
                    new Throwable(e).toString());
        }
        return ready;
    }

    /**
     * Returns null when neither condition is set, the paper-out resource text, or the head-open
     * text, which wins when both are set because it is assigned last. Failures outside the two
     * exchanges return a third resource text.
     */
    public String querySNBCStateString() {
        SNBCApplication sNBCApplication = (SNBCApplication) AppUpdater.getContext();
        sNBCApplication.getPrinter();
        String str = null;
        try {
            DeviceConnect connect = sNBCApplication.getConnect();
            byte[] request = {};
            byte[] response = new byte[64];
            // The request is sent and read twice, and each exchange catches its own I/O errors, so
            // a failed first exchange still allows the second. If neither read writes into
            // response, both flags stay 0 and null is returned.
            try {
                connect.write(request);
                connect.read(response);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                connect.write(request);
                connect.read(response);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Status bits: byte 2 mask 0x0C marks paper out, byte 0 bit 0x20 marks head open
            int paperOut = (response[2] & 12) == 12 ? 1 : 0;
            int headOpen = (response[0] & 32) == 32 ? 1 : 0;
            // Example: response[2] = 0x0C and response[0] = 0x20 set both flags; str first gets
            // the paper-out text and is then overwritten with the head-open text.
            if (isPrinterPaperOut(paperOut)) {
                str = AppUpdater.getContext().getResources().getString(2131952352);
            }
            if (isPrinterHeadOpen(headOpen)) {
                str = AppUpdater.getContext().getResources().getString(2131952338);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}),
                    new Throwable(e).toString());
            str = AppUpdater.getContext().getResources().getString(2131952362);
        }
        return str;
    }
}

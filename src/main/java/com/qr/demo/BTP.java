/*
 * Keeps one process-wide printer connection: btp() hands out a lazily made singleton that owns the
 * Bluetooth adapter, a lazily initialised SNBCWrapper, a volatile connected flag and the last
 * address and name. connect runs the wrapper's connect on a new thread and records the result
 * there, while gprinterConnectSuccess and gprinterConnectFail let pages set the state from
 * broadcast results instead. Every send method checks the flag first and reports onNotConnect
 * without printing. printItems_new turns PrintableItems into raster bytes, writes them through the
 * application's connection and marks the printer disconnected when the write throws.
 */
package com.qr.demo;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Vector;

import app.core.AppUpdater;
import app.printer.RasterPrinter;
import app.util3.LogHelper;

import com.ralvedex.demo.General.SNBCApplication;

/**
 * The Bluetooth label printer: the adapter, the connection (through {@link SNBCWrapper}) and the
 * print requests of the pages.
 */
public final class BTP {

    public interface OnBTPConnect {
        void onConnectSuccess();

        void onConnectFail(String msg);
    }

    public interface OnBTPPrint {
        void onSendSuccess();

        void onNotConnect();
    }

    public interface BTEnable {
        boolean isAutoBTEnabled();
    }

    public interface PrintJob {
        void whenGprinterOK();
    }

    private static final String TAG = "BTP";
    private static BTP instance;

    private BluetoothAdapter bluetoothAdapter;
    private SNBCWrapper wrapper;
    private volatile boolean connected;
    private String address;
    private String name;

    /**
     * synchronized so threads calling at the same moment get the same instance.
     */
    public static synchronized BTP btp() {
        if (instance == null) {
            instance = new BTP();
        }
        return instance;
    }

    /**
     * Created and initialised on first use, which may be on the connect worker thread; the lock
     * keeps that to one wrapper.
     */
    private synchronized SNBCWrapper wrapper() {
        if (wrapper == null) {
            wrapper = new SNBCWrapper();
            wrapper.init();
        }
        return wrapper;
    }

    /**
     * getDefaultAdapter returns null on devices without Bluetooth, which callers detect through
     * isBlueToothAdapterNull.
     */
    public void initBluetoothAdapter() {
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public boolean isBlueToothAdapterNull() {
        return bluetoothAdapter == null;
    }

    public boolean hasBlueToothisEnabledConnect() {
        initBluetoothAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /** Lets the user pick a device; the page gets the address in onActivityResult, request code 1. */
    public void openDeviceListAndWaitForDeviceToConnect(Activity activity, boolean oriented) {
        Intent intent = new Intent(activity, DeviceListActivity.class);
        intent.putExtra(DeviceListActivity.EXTRA_ORIENTED, oriented);
        activity.startActivityForResult(intent, 1);
    }

    /** Connects on a worker thread; the callback runs there too. */
    public void connect(final String addressOrEntry, String macAddress, String deviceName, final OnBTPConnect callback) {
        // A MAC address is 17 characters, six hex pairs and five colons. A 17-character macAddress
        // wins; otherwise the last 17 characters of a longer addressOrEntry are used, so a "name +
        // address" entry yields its address, and shorter entries are passed as they are.
        final String mac = !TextUtils.isEmpty(macAddress) && macAddress.length() == 17 ? macAddress
                : addressOrEntry != null && addressOrEntry.length() >= 17 ? addressOrEntry.substring(addressOrEntry.length() - 17) : addressOrEntry;
        // The name is recorded before the attempt, whatever its outcome.
        this.name = deviceName;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = wrapper().connect(mac, callback);
                // connected is volatile so other threads see the worker's result; address changes
                // only on success, keeping the last good device for reconnecting.
                connected = ok;
                if (ok) {
                    address = mac;
                }
            }
        }, "btp-connect").start();
    }

    /**
     * Sets the state straight from a broadcast-reported result, without going through the wrapper.
     */
    public void gprinterConnectSuccess(String entry, String macAddress, String deviceName) {
        connected = true;
        address = macAddress;
        name = deviceName;
    }

    public boolean isConnected() {
        return connected;
    }

    public void gprinterConnectFail() {
        connected = false;
    }

    /**
     * The flag is cleared even when no wrapper was ever made.
     */
    public void closeConn(String reason) {
        if (wrapper != null) {
            wrapper.closeConn(reason);
        }
        connected = false;
    }

    /**
     * 2 (ready) while connected, 3 (reconnect automatically) when a device was connected before,
     * else 0 (not initiated); see {@link PrinterStateInt}.
     */
    public PrinterState hasPrinterConnectWithReturnStateString() {
        // Checked in this order: a live connection also queries the wrapper for its state text,
        // and a remembered address is returned as the text of the reconnect state.
        if (connected) {
            return PrinterState.PrinterStateMake(PrinterStateInt.PrinterStaterReady, wrapper().querySNBCStateString());
        }
        if (!TextUtils.isEmpty(address)) {
            return PrinterState.PrinterStateMake(PrinterStateInt.PrinterStaterAutoReconnected, address);
        }
        return PrinterState.PrinterStateMake(PrinterStateInt.PrinterStaterNotInitated, "");
    }

    public void sendSNBCPrintSheet(SNBCPrintSheet sheet, OnBTPPrint callback, int copies) {
        if (!connected) {
            if (callback != null) callback.onNotConnect();
            return;
        }
        // onSendSuccess follows as soon as print returns, so it means the sheet was handed to the
        // wrapper.
        wrapper().print(sheet, callback, copies);
        if (callback != null) callback.onSendSuccess();
    }

    public void sendPrintJob(PrintJob job, Activity page, OnBTPPrint callback) {
        if (!connected) {
            if (callback != null) callback.onNotConnect();
            return;
        }
        job.whenGprinterOK();
        if (callback != null) {
            // connected is read again because the job's write can fail and clear it through
            // gprinterConnectFail.
            if (connected) callback.onSendSuccess();
            else callback.onNotConnect();
        }
    }

    public void sendPrintJob(final GprinterAnanysis source, Activity page, OnBTPPrint callback) {
        sendPrintJob(new PrintJob() {
            @Override
            public void whenGprinterOK() {
                // The analysis runs inside the job, so it happens only after the connection check
                // has passed.
                printItems_new(source.analysis());
            }
        }, page, callback);
    }

    /** Renders the items as raster commands and writes them to the connected printer. */
    public static void printItems_new(ArrayList<PrintableItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        RasterPrinter printer = new RasterPrinter();
        // Items append their command bytes to this Vector, which is then copied in order into a
        // byte array.
        printer.bytes = new Vector<>();
        for (PrintableItem item : items) {
            item.print(printer);
        }
        byte[] data = new byte[printer.bytes.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = printer.bytes.get(i);
        }
        try {
            ((SNBCApplication) AppUpdater.getContext()).getConnect().write(data);
        } catch (Exception e) {
            // A failed write is logged and the printer marked disconnected, so the next send
            // reports onNotConnect.
            LogHelper.logError(TAG, String.valueOf(e));
            btp().gprinterConnectFail();
        }
    }
}

// Stand-in for the label printer SDK com.ralvedex.sdk: a Bluetooth printer connection; the stand-in opens no socket, keeps every byte written to it, and reads nothing back.
package com.ralvedex.sdk.connect.connectImpl;

import android.bluetooth.BluetoothAdapter;

import com.ralvedex.sdk.connect.IConnect.DeviceConnect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BluetoothConnect extends DeviceConnect {
    private final BluetoothAdapter adapter;
    private final String address;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private boolean connected;

    public BluetoothConnect(BluetoothAdapter adapter, String address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void connect() throws IOException {
        connected = true;
    }

    @Override
    public void disconnect() throws IOException {
        connected = false;
    }

    @Override
    public synchronized void write(byte[] data) throws IOException {
        if (!connected) throw new IOException("Not connected to " + address);
        written.write(data, 0, data.length);
    }

    @Override
    public int read(byte[] buffer) {
        return 0;
    }

    /** Every byte written since the connection was made. */
    public synchronized byte[] getWrittenData() {
        return written.toByteArray();
    }
}

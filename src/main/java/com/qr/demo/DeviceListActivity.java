/*
 * Builds a plain list of the bonded Bluetooth devices and hands the tapped entry back to the
 * caller as the activity result. The result starts as cancelled, so backing out or finding no
 * devices reports RESULT_CANCELED with no data. A tap replaces that result with RESULT_OK and the
 * entry string, then closes the screen. EXTRA_ORIENTED set to true forces landscape before the
 * list is built.
 */
package com.qr.demo;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Set;

/**
 * Lists the paired Bluetooth devices; the chosen one is returned as "name address" under
 * {@link #EXTRA_DEVICE_ADDRESS}, the address being the last 17 characters.
 */
public class DeviceListActivity extends Activity {
    /**
     * The value stored under this key is the whole list entry, name included, not the address
     * alone.
     */
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";
    public static final String EXTRA_ORIENTED = "oriented";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_ORIENTED, false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Set before anything else, so every exit other than a tap returns cancelled.
        setResult(RESULT_CANCELED);
        // The listener reads this same list, so a tapped position indexes the entry shown at that
        // row.
        final ArrayList<String> entries = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, or with the permission missing below, the list shows no rows.
        if (adapter != null) {
            try {
                Set<BluetoothDevice> devices = adapter.getBondedDevices();
                for (BluetoothDevice device : devices) {
                    // Each entry is the device name, a newline, then the address.
                    entries.add(device.getName() + "\n" + device.getAddress());
                }
            } catch (SecurityException e) {
                // without the Bluetooth permission the list stays empty
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, entries));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                result.putExtra(EXTRA_DEVICE_ADDRESS, entries.get(position));
                setResult(RESULT_OK, result);
                finish();
            }
        });
        setContentView(list);
    }
}

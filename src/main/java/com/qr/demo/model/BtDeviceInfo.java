/*
 * Holds one device's name, MAC address and last-connected flag as a selectable entry; the
 * constructor and its static factory both take the MAC first, then the name.
 */
package com.qr.demo.model;

import com.ixbezo.washsystem.entity.BaseSeletable;

public class BtDeviceInfo extends BaseSeletable {
    public String name;
    public String mac;
    public boolean isLastConnected;


    public BtDeviceInfo(String macParam, String nameParam) {
            mac = macParam;
            name = nameParam;
    }


    public static BtDeviceInfo BtDeviceInfoMake(String mac, String name) {
        return new BtDeviceInfo(mac,name);
    }

    @Override
    public String getString() {
        return null;
    }
}

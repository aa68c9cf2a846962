/*
 * Holds the delivery and driver lists of the claim-send screen and derives from their selection
 * flags what a submit sends. The setters copy into the final lists, so later changes to the
 * caller's list are not seen. A delivery counts as selected only when it is checked and has no
 * driver. checkBeforeSubmit tests deliveries before drivers, and the join methods return guids or
 * names of the same selected rows in list order.
 */
package com.ixbezo.washsystem.entity;

import android.text.TextUtils;

import java.util.ArrayList;

import app.crypto.CipherUtil;

/** State of the claim-send screen: the deliveries found for a code and the drivers to send them. */
public final class ClSeForm {

    /** Why a submit cannot go ahead. */
    public enum SubmitBlock {
        /**
         * NONE means both checks passed.
         */
        NONE,
        NO_DELIVERY,
        NO_DRIVER
    }

    public final ArrayList<ClaimSendEntity> sendList = new ArrayList<>();
    public final ArrayList<DriverEntity> driverList = new ArrayList<>();

    /** The scanned or typed code, without surrounding blanks. */
    public static String parseQrCode(String rawCode) {
        // A null code gives an empty string.
        return rawCode == null ? "" : rawCode.trim();
    }

    public void setSendList(ArrayList<ClaimSendEntity> list) {
        sendList.clear();
        // A null list leaves the form empty instead of failing.
        if (list != null) {
            sendList.addAll(list);
        }
    }

    public void setDriverList(ArrayList<DriverEntity> list) {
        driverList.clear();
        if (list != null) {
            driverList.addAll(list);
        }
    }

    /** Selects the driver with this employee guid (the signed-in user) and no other. */
    public void applyDefaultDriverSelection(String employeeGuid) {
        for (DriverEntity driver : driverList) {
            // Every driver is set, so earlier selections are cleared, and an empty or null guid
            // selects nobody; guid g2 over drivers g1, g2, g3 leaves only g2 selected.
            driver.setSelected(!TextUtils.isEmpty(employeeGuid) && TextUtils.equals(employeeGuid, driver.EmployeeGuid));
        }
    }

    /** Whether a delivery is still without a driver. */
    public boolean hasClaimable() {
        for (ClaimSendEntity entity : sendList) {
            if (!entity.hasDriver()) {
                return true;
            }
        }
        return false;
    }

    public SubmitBlock checkBeforeSubmit() {
        // With no eligible delivery the driver check is never reached, so NO_DELIVERY is returned
        // when both lists are empty.
        if (selectedDeliveries().isEmpty()) {
            return SubmitBlock.NO_DELIVERY;
        }
        if (selectedDrivers().isEmpty()) {
            return SubmitBlock.NO_DRIVER;
        }
        return SubmitBlock.NONE;
    }

    public String selectedDeliveryGuids() {
        ArrayList<String> guids = new ArrayList<>();
        for (ClaimSendEntity entity : selectedDeliveries()) {
            guids.add(entity.deliveryGuid);
        }
        // The guids are joined in sendList order, and with nothing selected the result is an empty
        // string.
        return TextUtils.join(CipherUtil.decodeXorUtf8(new byte[]{}), guids);
    }

    public String selectedDriverGuids() {
        ArrayList<String> guids = new ArrayList<>();
        for (DriverEntity driver : selectedDrivers()) {
            guids.add(driver.EmployeeGuid);
        }
        return TextUtils.join(CipherUtil.decodeXorUtf8(new byte[]{}), guids);
    }

    public String selectedDriverNames() {
        ArrayList<String> names = new ArrayList<>();
        for (DriverEntity driver : selectedDrivers()) {
            names.add(driver.EmployeeName);
        }
        return TextUtils.join(CipherUtil.decodeXorUtf8(new byte[]{}), names);
    }

    /** The label, the separator and the client of the deliveries found. */
    public String clientLineText(String label, String separator) {
        // The client comes from the first delivery only; label "Client", separator ": " and a null
        // first clientName give "Client: ".
        String client = sendList.isEmpty() ? "" : sendList.get(0).clientName;
        return label + separator + (client == null ? "" : client);
    }

    private ArrayList<ClaimSendEntity> selectedDeliveries() {
        ArrayList<ClaimSendEntity> selected = new ArrayList<>();
        for (ClaimSendEntity entity : sendList) {
            // A checked delivery that already has a driver is left out, so it is neither counted
            // nor sent.
            if (entity.isSelected() && !entity.hasDriver()) {
                selected.add(entity);
            }
        }
        return selected;
    }

    private ArrayList<DriverEntity> selectedDrivers() {
        ArrayList<DriverEntity> selected = new ArrayList<>();
        for (DriverEntity driver : driverList) {
            if (driver.isSelected()) {
                selected.add(driver);
            }
        }
        return selected;
    }
}

/*
 * Holds a final pair of a pay-notice page and a craft list string, which ShowPayNoticePage stores
 * as its countdown timer's callback.
 */
package com.ixbezo.washsystem.ui;

public  final class PayNoticeCraftHolder {
    public final ShowPayNoticePage page;
    public final String craftList;

    public PayNoticeCraftHolder(ShowPayNoticePage page, String craftList) {
        this.page = page;
        this.craftList = craftList;
    }

}

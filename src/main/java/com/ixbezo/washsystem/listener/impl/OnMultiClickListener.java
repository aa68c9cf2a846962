/*
 * Click listener that drops any click arriving within a minimum delay of the last accepted click
 * and passes the rest to onMultiClick.
 */
package com.ixbezo.washsystem.listener.impl;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {
    /**
     * Static, so all instances share it: a click on one view can block a click on another during
     * the delay.
     */
    private static long lastClickTime;

    /**
     * Default 1000 ms. Example: a click at 0 is accepted, one at 800 is dropped, one at 1000 is
     * accepted.
     */
    private int MIN_CLICK_DELAY_TIME = 1000;

    public OnMultiClickListener() {
    }

    public OnMultiClickListener(int minClickDelayTime) {
        MIN_CLICK_DELAY_TIME = minClickDelayTime;
    }


    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = currentTime;

        onMultiClick(v);
    }


    public abstract void onMultiClick(View v);

}

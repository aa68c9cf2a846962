/*
 * Value listener for RatioInputViewNew that ignores every selected value.
 */
package com.ixbezo.washsystem.ui;

import com.quatatia.get.RatioInputViewNew;

public final class ValueChangeListener implements RatioInputViewNew.ValueListener<Integer> {

    @Override
    public final void onValueSelected(Integer value) {

    }
}

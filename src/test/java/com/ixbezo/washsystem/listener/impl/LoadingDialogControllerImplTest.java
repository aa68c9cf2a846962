/*
 * Checks that LoadingDialogControllerImpl, attached to a Robolectric FragmentActivity, closes both
 * dialogs opened by two showLoading calls under the same tag with a single dismissLoading.
 */
package com.ixbezo.washsystem.listener.impl;

import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogControllerImplTest {

    @Test
    public void twoLoadingsUnderOneTagAreBothClosedByItsDismiss() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoadingDialogControllerImpl loading = new LoadingDialogControllerImpl(activity);

        loading.showLoading("", null);
        // The first dialog is captured before the second call replaces it as the latest, so both
        // can be checked after the dismiss.
        Dialog first = ShadowDialog.getLatestDialog();
        loading.showLoading("", null);
        loading.dismissLoading(null);

        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

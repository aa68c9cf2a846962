/*
 * Adds the chemical make page to an activity and fires its submit listener with an employee chosen
 * and no craft. It checks that a dialog asking for confirmation is shown.
 */
package com.ixbezo.washsystem.ui;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.quatatia.view.DialogBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SubmitClickListenerTest {

    @Test
    public void chemicalGoOnWithoutCraftAsksToConfirm() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        ChemicalMakePage page = new ChemicalMakePage();
        // The page is added without a container, so it is attached to the activity but has no view
        // in it.
        activity.getSupportFragmentManager().beginTransaction().add(page, null).commitNow();
        // the dialog measures the screen through the window service, asked for by a hidden (here empty) name
        ShadowContextImpl app = Shadow.extract(RuntimeEnvironment.getApplication().getBaseContext());
        // The activity's window manager is registered under that name on the application's base
        // context.
        app.setSystemService("", activity.getSystemService(Context.WINDOW_SERVICE));
        // an employee is chosen, no craft
        ChemicalRaw raw = new ChemicalRaw();
        raw.takeName = "Li";

        // The empty string and the empty list are passed as they stand, and the view is null.
        new SubmitClickListener(page, raw, "", new DialogBuilder(), new ArrayList()).onClick(null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must exist and still be showing.
        assertTrue(dialog != null && dialog.isShowing());
    }
}

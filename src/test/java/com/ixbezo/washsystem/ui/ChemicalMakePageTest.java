package com.ixbezo.washsystem.ui;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.ixbezo.washsystem.entity.ChemicalRaw;
import com.ixbezo.washsystem.entity.SearchRuleTable2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChemicalMakePageTest {

    @Test
    public void addBeforeThePartCodeHasLoadedOpensTheDialog() {
        // the page is attached but its views (and their requests, which need the hidden server) are not built
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        ChemicalMakePage page = new ChemicalMakePage();
        activity.getSupportFragmentManager().beginTransaction().add(page, null).commitNow();
        // the dialog measures the screen through the window service, asked for by a hidden (here empty) name
        ShadowContextImpl app = Shadow.extract(RuntimeEnvironment.getApplication().getBaseContext());
        app.setSystemService("", activity.getSystemService(Context.WINDOW_SERVICE));
        page.selectedRules.add(new SearchRuleTable2());

        // what the add button does after a scan; the scanned code's part code request has not answered
        ChemicalMakePage.prepareRaw(page, new ChemicalRaw());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
    }
}

package com.ixbezo.washsystem.ui;

import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import app.util3.UserSession;

import com.ixbezo.washsystem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterPageTest {

    @Test
    public void confirmWithoutASavedGroupSendsTheRegistrationInsteadOfCrashing() {
        RegisterPage page = Robolectric.buildActivity(RegisterPage.class).get();
        // the app's start and the device id lookup leave a text under the (hidden, here empty)
        // preference name that the server lookup reads as a flag; a device id in the settings keeps it out
        UserSession.edit2().clear().commit();
        Settings.Secure.putString(page.getContentResolver(), "", "D1");
        page.nameInput = new EditText(page);
        page.nameInput.setText("Ann");
        page.codeInput = new EditText(page);
        page.codeInput.setText("A1");
        View confirm = new View(page);
        confirm.setId(R.id.bt_determine);

        page.onClick(confirm);
    }
}

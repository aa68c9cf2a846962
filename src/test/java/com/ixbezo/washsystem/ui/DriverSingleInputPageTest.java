package com.ixbezo.washsystem.ui;

import static org.junit.Assert.assertEquals;

import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.TaskNoDanziModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DriverSingleInputPageTest {

    @Test
    public void aLoadedTaskRecordShowsItsFactoryByName() {
        DriverSingleInputPage page = Robolectric.buildActivity(DriverSingleInputPage.class).get();
        page.setContentView(page.setRootView());
        // binds the views; with no user signed in it asks for nothing more
        page.initData(null);
        ClientModel client = new ClientModel();
        client.Column1 = "c1";
        client.ClientName = "Acme";
        page.clients.add(client);
        TaskNoDanziModel record = new TaskNoDanziModel();
        record.ClientGuid = "c1";
        record.factoryGuid = "f1";
        record.factoryName = "North plant";
        page.taskNoDanzi = record;

        try {
            DriverSingleInputPage.applyLoadedModel(page);
        } catch (RuntimeException stop) {
            // the client's factory list request stops at the hidden server key, after the field is filled
        }

        assertEquals("North plant", page.factoryView.getText().toString());
    }
}

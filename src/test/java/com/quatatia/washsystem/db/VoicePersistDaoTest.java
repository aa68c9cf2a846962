/*
 * Checks that BaseMessage records which message texts were read aloud, keyed by their content, as
 * VoicePersist rows in the application's database session.
 */
package com.quatatia.washsystem.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ixbezo.washsystem.application.WashWaterApplication;
import com.ixbezo.washsystem.entity.BaseMessage;
import com.ixbezo.washsystem.entity.realm.VoicePersist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoicePersistDaoTest {

    private static BaseMessage message(String content) {
        BaseMessage m = new BaseMessage();
        m.content = content;
        return m;
    }

    @Test
    public void aMessageReadAloudIsRememberedOnceByItsContent() {
        BaseMessage order = message("order 123 is ready");
        assertNull(order.isVoiceHeardByDb());

        // Marking the same content twice, from two separate message objects, must leave exactly
        // one stored row, as the loadAll count shows. A different content still finds nothing.
        order.setVoiceHeard();
        message("order 123 is ready").setVoiceHeard();

        VoicePersist heard = message("order 123 is ready").isVoiceHeardByDb();
        assertNotNull(heard.getId());
        assertEquals("order 123 is ready", heard.getFileContent());
        assertNull(message("order 124 is ready").isVoiceHeardByDb());
        assertEquals(1, WashWaterApplication.getSession().loadAll(VoicePersist.class).size());
    }
}

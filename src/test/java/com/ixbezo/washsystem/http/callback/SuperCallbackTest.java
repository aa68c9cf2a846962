/*
 * Feeds raw reply text to SuperObjectCallback.analysis and records what it triggers. A parsed
 * entity goes to onResponse and unreadable text goes to onError. An expired-login status posts an
 * AutoLoginWhenOutDate event on the default EventBus, which the subscriber method here catches. In
 * these cases analysis returns true only when a response was delivered.
 */
package com.ixbezo.washsystem.http.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixbezo.washsystem.entity.AutoLoginWhenOutDate;
import com.ixbezo.washsystem.entity.RealStringResultEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuperCallbackTest {

    /**
     * Each list collects one kind of outcome, so each test can also check that the other two
     * stayed empty.
     */
    private final List<Object> responses = new ArrayList<>();
    private final List<Exception> errors = new ArrayList<>();
    private final List<AutoLoginWhenOutDate> expiries = new ArrayList<>();

    private final SuperObjectCallback<RealStringResultEntity> callback =
            new SuperObjectCallback<RealStringResultEntity>(RealStringResultEntity.class) {
                @Override
                public void onError(Exception e) {
                    errors.add(e);
                }

                @Override
                public void onResponse(RealStringResultEntity response) {
                    responses.add(response);
                }
            };

    /**
     * Receives the expired-login event; the register method subscribes this instance before each
     * test.
     */
    @Subscribe
    public void onExpired(AutoLoginWhenOutDate event) {
        expiries.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Unregistering after each test stops a finished test instance from also receiving events
        // posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void successfulAnswerIsParsedIntoTheEntityWithNullStringsAsEmpty() {
        // A null message comes out as an empty string; the second argument is a method name that
        // analysis carries along.
        assertTrue(callback.analysis("{\"result\":{\"status\":1,\"message\":null},\"data\":\"2019-11-22\"}", "GetTime"));

        RealStringResultEntity entity = (RealStringResultEntity) responses.get(0);
        assertEquals("2019-11-22", entity.data);
        assertEquals("", entity.result.message);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void expiredLoginPostsTheEventWithTheMethodAndSkipsTheScreen() {
        // Status -100 counts as an expired login: analysis returns false, neither callback runs,
        // and the event's tag is the method name passed in.
        assertFalse(callback.analysis("{\"result\":{\"status\":-100,\"message\":\"key expired\"}}", "GetHome2"));

        assertEquals(1, expiries.size());
        assertEquals("GetHome2", expiries.get(0).tag);
        assertTrue(responses.isEmpty());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void unreadableAnswerGoesToOnError() {
        // Text that is not JSON ends in onError and a false result.
        assertFalse(callback.analysis("<html>Server Error</html>", "GetTime"));

        assertEquals(1, errors.size());
        assertTrue(responses.isEmpty());
    }
}

/*
 * Checks LoadingResultCallback, which parses a raw answer for a SuperObjectCallback and calls
 * onResponse or onError, then onAfter. When the task was built with a WebCacheOption, it passes a
 * successful answer's raw text to a cache consumer and ends the screen's loading under its tag.
 * The screen and callback record each call as text, so each test compares the whole sequence.
 */
package com.ixbezo.washsystem.newnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util3.UserSession;

import com.ixbezo.washsystem.entity.RealStringResultEntity;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingResultCallbackTest {

    /**
     * Every screen and callback event is appended here in the order it happens; cached collects
     * the raw strings the cache consumer received.
     */
    private final List<String> calls = new ArrayList<>();
    private final List<String> cached = new ArrayList<>();
    /**
     * Both tasks come from the same RequestInfo, so each reports method GetHome2; only task
     * carries a cache option.
     */
    private SuperWebServiceTask task;
    private SuperWebServiceTask plain;

    /**
     * Only showing and dismissing are recorded; text updates are left out because no assertion
     * needs them.
     */
    private final DialogControllerable screen = new DialogControllerable() {
        @Override
        public void showLoading(String title, String tagName) {
            calls.add("show " + tagName);
        }

        @Override
        public void updateLoadingText(String title, String tagName) {
        }

        @Override
        public void dismissLoading(String tagName) {
            calls.add("dismiss " + tagName);
        }
    };

    /**
     * Response lines hold the status and the data, so an answer without a data field shows as
     * null.
     */
    private final SuperObjectCallback<RealStringResultEntity> callback =
            new SuperObjectCallback<RealStringResultEntity>(RealStringResultEntity.class) {
                @Override
                public void onError(Exception e) {
                    calls.add("error " + e.getMessage());
                }

                @Override
                public void onResponse(RealStringResultEntity response) {
                    calls.add("response " + response.result.status + " " + response.data);
                }

                @Override
                public void onAfter(RequestInfo requestInfo, Object res) {
                    calls.add("after " + requestInfo.getMethod());
                }
            };

    @Before
    public void setUp() {
        // the app's start leaves a text under the (hidden, here empty) preference name that the
        // server lookup reads as a flag
        UserSession.edit2().clear().commit();
        RequestInfo info = RequestInfo.instance().method("GetHome2");
        task = info.build(WebCacheOption.defaultOption("home"));
        plain = info.build();
    }

    private LoadingResultCallback loading() {
        return new LoadingResultCallback(task, screen, "tag1", callback, cached::add);
    }

    @Test
    public void successfulAnswerReachesTheScreenIsOfferedToTheCacheAndEndsTheLoading() {
        String raw = "{\"result\":{\"status\":1,\"message\":\"\"},\"data\":\"42\"}";
        loading().onResponse(raw);
        // Idling the main looper runs work posted to it, so calls made through it are recorded
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("response 1 42", "after GetHome2", "dismiss tag1"), calls);
        assertEquals(List.of(raw), cached);
    }

    @Test
    public void refusedAnswerReachesTheScreenButIsNotCached() {
        // Status 0 with no data field still reaches onResponse, but the cache consumer is never
        // called.
        loading().onResponse("{\"result\":{\"status\":0,\"message\":\"no\"}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("response 0 null", "after GetHome2", "dismiss tag1"), calls);
        assertTrue(cached.isEmpty());
    }

    @Test
    public void answerOfARequestWithoutCacheOptionIsNotCached() {
        // With a null screen there is no loading to dismiss, so the sequence ends at onAfter and
        // no looper idle is needed.
        new LoadingResultCallback(plain, null, "tag1", callback, cached::add)
                .onResponse("{\"result\":{\"status\":1},\"data\":\"1\"}");

        assertEquals(List.of("response 1 1", "after GetHome2"), calls);
        assertTrue(cached.isEmpty());
    }

    @Test
    public void failedRequestReportsTheErrorAndEndsTheLoading() {
        // The exception's message reaches onError, and onAfter and the dismissal follow just as
        // they do for an answer.
        loading().onError(new IOException("timeout"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("error timeout", "after GetHome2", "dismiss tag1"), calls);
        assertTrue(cached.isEmpty());
    }
}

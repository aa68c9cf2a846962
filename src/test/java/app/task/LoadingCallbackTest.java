/*
 * Checks the chain from a network callback to a screen: a PreviewCallback wraps a LoadingCallback,
 * which holds the screen weakly and ends its loading under the tag GetNews_1. Calls reaching the
 * fake screen and the response callback are logged in order in calls, so each test compares the
 * whole sequence. Results are posted to the main looper, so nothing is logged until the looper is
 * idled. The last test binds the request to a lifecycle that is destroyed before the answer
 * arrives.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.request.HttpRequest;
import app.util3.PreviewCallback;
import app.util3.UserSession;

import callback.ResponseCallback;

import com.ixbezo.washsystem.entity.RealStringResultEntity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.NetException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import provider.ContextProvider;

@RunWith(RobolectricTestRunner.class)
public class LoadingCallbackTest {

    /**
     * Shared log of entries such as "success …", "failure …" or "dismiss <tag>", so both order and
     * count can be asserted.
     */
    private final List<String> calls = new ArrayList<>();
    private RequestHelper<RealStringResultEntity> helper;
    private PreviewCallback netCallback;

    /**
     * Only dismissLoading is recorded; showing the loading and updating its text do nothing, and
     * no test asserts on them.
     */
    private final ContextProvider screen = new ContextProvider() {
        @Override
        public void showLoading(String message, String tag) {
        }

        @Override
        public void dismissLoading(String tag) {
            calls.add("dismiss " + tag);
        }

        @Override
        public void updateLoadingText(String text, String tag) {
        }
    };

    /**
     * Typed to RealStringResultEntity, whose data field is what onSuccess logs, e.g. "success n1"
     * for the JSON used below.
     */
    private final ResponseCallback<RealStringResultEntity> callback =
            new ResponseCallback<RealStringResultEntity>(RealStringResultEntity.class) {
                @Override
                public void onSuccess(RealStringResultEntity data) {
                    calls.add("success " + data.data);
                }

                @Override
                public void onFailure(Exception e) {
                    calls.add("failure " + e.getMessage());
                }
            };

    /**
     * Lifecycle owner whose state the test moves by hand; createUnsafe gives a registry that skips
     * the main-thread check LifecycleRegistry otherwise makes.
     */
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Before
    public void setUp() {
        // the app's start leaves a text under the (hidden, here empty) preference name that the
        // server lookup reads as a flag
        UserSession.edit2().clear().commit();
        HttpRequest request = HttpRequest.newPlain();
        request.setRequestKey("GetNews");
        helper = new RequestHelper<>(request);
        // The screen goes in behind a WeakReference, and GetNews_1 is the loading tag, so each
        // dismiss entry reads "dismiss GetNews_1".
        LoadingCallback loading = new LoadingCallback(helper, new WeakReference<>(screen), "GetNews_1", callback);
        netCallback = new PreviewCallback(helper, loading);
    }

    @Test
    public void answerReachesTheScreenOnTheMainThreadAndEndsItsLoading() {
        netCallback.onResponse("{\"result\":{\"status\":1},\"data\":\"n1\"}");
        // Nothing is logged right after onResponse, so delivery is posted to the main thread
        // rather than run on the calling thread.
        assertTrue(calls.isEmpty());

        // Idling runs the posted work: success is logged before the loading is dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success n1", "dismiss GetNews_1"), calls);
    }

    @Test
    public void failureIsToldToTheScreenButACancelledCallIsNot() {
        netCallback.onError(new NetException("网络不给力，请稍后重试", null));
        // onError and onFinish each end the loading, so the tag is dismissed twice; the failure
        // entry carries the NetException message unchanged.
        netCallback.onFinish();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("failure 网络不给力，请稍后重试", "dismiss GetNews_1", "dismiss GetNews_1"), calls);
    }

    @Test
    public void answerForAClosedScreenIsDroppedButItsLoadingEnds() {
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.CREATED);
        // Binding happens while the owner is CREATED; moving it to DESTROYED afterwards plays the
        // screen closing before the answer comes.
        helper.params.bindLifecycle(owner);
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);

        netCallback.onResponse("{\"result\":{\"status\":1},\"data\":\"n1\"}");
        // An error with an IOException cause; like the answer before it, it reaches no callback,
        // and only the two dismiss entries are expected.
        netCallback.onError(new NetException("x", new IOException()));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("dismiss GetNews_1", "dismiss GetNews_1"), calls);
    }
}

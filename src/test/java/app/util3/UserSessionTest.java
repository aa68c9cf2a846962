/*
 * Checks UserSession.getUserOrNotify. With a user set, it returns that same object and posts
 * nothing. After setCurrentUser(null), it returns null and posts one LoginInvalidEvent on the
 * default EventBus, which this test class subscribes to and counts.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixbezo.washsystem.entity.LoginInvalidEvent;
import com.ixbezo.washsystem.entity.UserEntity;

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
public class UserSessionTest {

    private final List<LoginInvalidEvent> invalid = new ArrayList<>();

    /**
     * EventBus calls this for each LoginInvalidEvent posted while the instance is registered; with
     * the default posting thread mode it runs at once on the posting thread, so the counts are
     * ready right after the call.
     */
    @Subscribe
    public void onLoginInvalid(LoginInvalidEvent event) {
        invalid.add(event);
    }

    @Before
    public void setUp() {
        // Stored session data and the in-memory user are both cleared before registering, so each
        // test starts logged out.
        UserSession.edit2().clear().commit();
        UserSession.currentUser = null;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() outlives the test instance; left registered, an old instance would
        // keep collecting events from later tests.
        EventBus.getDefault().unregister(this);
        UserSession.currentUser = null;
    }

    @Test
    public void loggedInUserIsGivenWithoutNoticeAndLoggingOutEndsTheSession() {
        UserEntity user = new UserEntity();
        user.employeeName = "Li";
        UserSession.currentUser = user;
        assertSame(user, UserSession.getUserOrNotify());
        assertTrue(invalid.isEmpty());

        UserSession.setCurrentUser(null);
        assertNull(UserSession.getUserOrNotify());
        assertEquals(1, invalid.size());
    }
}

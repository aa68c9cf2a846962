/*
 * Base fragment that writes a debug line for each lifecycle step it overrides and ties the
 * fragment to the default EventBus for the life of its view. Registration happens in onCreateView
 * and unregistration in onDestroyView, so each created view has a matching pair. Subclasses
 * overriding either method must call super to keep that pairing. The catch-all onEvent subscriber
 * gives this class a subscriber method, which EventBus requires before it accepts registration.
 */
package app.base;

import app.crypto.CipherUtil;
import app.util3.LogHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: Fragment基类 包含日志
 */
public abstract class LoggingFragment extends BaseActivityFragment {

    public static final int NO_FLAGS = 0;
    /**
     * Always this base class's simple name, not the subclass's, so every subclass logs under the
     * same tag.
     */
    public final String tag2 = LoggingFragment.class.getSimpleName();

    @Override
    public void setupViews(View contentView) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = CipherUtil.decodeXorUtf8(new byte[] {});
        LogHelper.logDebug(tag2, message);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        String message = CipherUtil.decodeXorUtf8(new byte[] {}) + hidden;
        LogHelper.logDebug(tag2, message);
        // Here and in the later hooks the line is logged before the parent call; onCreate instead
        // logs after super.
        super.onHiddenChanged(hidden);
    }


    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        String message = CipherUtil.decodeXorUtf8(new byte[] {}) + isVisibleToUser;
        LogHelper.logDebug(tag2, message);
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onStop() {
        String message = CipherUtil.decodeXorUtf8(new byte[] {});
        LogHelper.logDebug(tag2, message);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View resultView = super.onCreateView(inflater, container, savedInstanceState);
        // Registering the same object twice makes EventBus throw, so onCreateView must not run
        // again before onDestroyView has unregistered.
        EventBus.getDefault().register(this);
        return resultView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        String message = CipherUtil.decodeXorUtf8(new byte[] {});
        LogHelper.logDebug(tag2, message);
        super.onDestroyView();
    }

    /**
     * Accepts any posted object and ignores it; with the default thread mode it runs on the
     * posting thread, and subclasses override it to react.
     */
    @Subscribe
    public void onEvent(Object data) {

    }

    @Override
    public void onResume() {
        String message = CipherUtil.decodeXorUtf8(new byte[] {});
        LogHelper.logDebug(tag2, message);
        super.onResume();
    }

    @Override
    public void onPause() {
        String message = CipherUtil.decodeXorUtf8(new byte[] {});
        LogHelper.logDebug(tag2, message);
        super.onPause();
    }

}

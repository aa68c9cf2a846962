/*
 * Base fragment that builds its view through subclass hooks and forwards messages, loading dialogs
 * and menu actions to the activity it is attached to. onCreateView takes content from createView,
 * falls back to createFallbackView when that returns null, and for the DeliveryManage subclass
 * places the content inside a drawer layout. It then calls setupViews, initViews and
 * onPostCreateView in that order on the resulting root. onAttach stores the host activity, and
 * each forwarding method reaches that host only when it implements the matching interface. Views
 * registered through setClickListeners send their clicks to onContentClick.
 */
package app.base;

import host.HostAware;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import provider.ContextProvider;
import host.MenuController;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.DeliveryManage.DeliveryManage;
import com.ixbezo.washsystem.ui.TaskPicturePage;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.crypto.CipherUtil;
import net.NetHost;

public abstract class BaseActivityFragment extends Fragment
        implements View.OnClickListener,
        ContextProvider,
        HostAware,
        NetHost {

    /**
     * The three extra keys are decoded once when the class loads; of these, only EXTRA_TITLE_KEY
     * is written by the launch helpers below.
     */
    public final static String EXTRA_TITLE_KEY = CipherUtil.decodeXorUtf8(new byte[]{});
    public final static String EXTRA_MODE_KEY = CipherUtil.decodeXorUtf8(new byte[]{});
    public final static String EXTRA_DATA_KEY = CipherUtil.decodeXorUtf8(new byte[]{});

    /**
     * Snapshot of getArguments() taken in onAttach; it stays null when the fragment was given no
     * arguments.
     */
    public Bundle arguments;
    public View rootView;
    public Activity hostActivity;
    /**
     * Always the base class's simple name, even in subclasses, so log lines from every subclass
     * share one tag.
     */
    public final String tag = BaseActivityFragment.class.getSimpleName();
    public FrameLayout drawerContentContainer;
    public LinearLayout drawerMenuContainer;

    public abstract void onContentClick(View view);

    public abstract CellTitleBar getTitleBar();

    /**
     * Together with getExtraValue, this decides whether the launch helpers put a title extra on
     * outgoing intents.
     */
    public abstract boolean shouldAttachExtra();

    public abstract String getExtraValue();

    public abstract void setupViews(View rootView);

    public abstract void initViews(View rootView);

    /**
     * 判断是否是需要特殊处理的 Fragment
     */
    public boolean isSpecialFragment() {
        return this instanceof TaskPicturePage;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only DeliveryManage instances get the drawer layout, and their subclass content goes
        // into its content container; for every other subclass the content itself becomes
        // rootView.
        if (isDeliveryManage()) {
            rootView = inflater.inflate(R.layout.fragment_delivery_manage, container, false);
            DrawerLayout drawerRoot = rootView.findViewById(R.id.dm_drawer_root);
            drawerContentContainer = rootView.findViewById(R.id.dm_drawer_content_container);
            drawerMenuContainer = rootView.findViewById(R.id.dm_drawer_menu_container);
            LinearLayout rightMenuContainer = rootView.findViewById(R.id.right_menu_container);
            // Setting any click listener makes the menu panel clickable, so taps on it are
            // consumed there instead of reaching the content beneath.
            drawerMenuContainer.setOnClickListener(new NoOpClickListener());

            View contentView = createView(inflater, container);
            if (contentView == null) {
                contentView = createFallbackView(inflater);
            }
            // The content fills the drawer's content container in both directions.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            // 将 contentView 添加到 drawerContentContainer 中
            drawerContentContainer.addView(contentView, lp);
        } else {
            // 调用 createView() 方法，让子类返回自己的实际内容 View
            rootView = createView(inflater, container);

            // 如果子类返回 null（未重写），则调用 createFallbackView() 获取默认的占位 View
            if (rootView == null) {
                rootView = createFallbackView(inflater);
            }
        }

        // 基于 rootView 进行视图初始化（由子类实现）
        setupViews(rootView);
        // initViews runs after setupViews on the same root; for DeliveryManage that root is the
        // drawer layout, so lookups reach subclass views through the content container.
        initViews(rootView);

        // Last hook before the view is returned to the framework; it is empty by default.
        onPostCreateView(rootView);
        return rootView;
    }

    /**
     * 子类重写，创建自己的实际内容 View
     */
    @Nullable
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // 默认返回 null，表示未实现时使用占位 View
        return null;
    }

    /**
     * 创建默认的占位 View（当子类未重写 createView() 时使用）
     */
    @Deprecated
    public View createFallbackView(@NonNull LayoutInflater inflater) {
        // Returns null by default, so a subclass that overrides neither createView nor this method
        // leaves rootView null in the non-drawer branch.
        return null;
    }

    // 方便子类调用的点击监听设置方法
    public final void setClickListeners(View root, int[] clickViewIds) {
        // Ids not found under root are skipped; each view that is found gets this fragment as its
        // listener and is made focusable.
        for (int clickViewId : clickViewIds) {
            View clickView = root.findViewById(clickViewId);
            if (clickView != null) {
                clickView.setOnClickListener(this);
                clickView.setFocusable(true);
            }
        }
    }

    /**
     * getExtraValue is called twice, so it must return the same value both times; a null or empty
     * value adds no extra.
     */
    public final void startActivityWithExtras(Activity activity, Intent intent) {
        if (shouldAttachExtra()) {
            if (!TextUtils.isEmpty(getExtraValue())) {
                intent.putExtra(EXTRA_TITLE_KEY, getExtraValue());
            }
        }
        activity.startActivity(intent);
    }

    public final void startActivityForResultWithExtras(int requestCode, Intent intent) {
        if (shouldAttachExtra()) {
            if (!TextUtils.isEmpty(getExtraValue())) {
                intent.putExtra(EXTRA_TITLE_KEY, getExtraValue());
            }
        }
        // Uses the fragment's own startActivityForResult, so the result is delivered to this
        // fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Launches the target before finishing the given activity.
     */
    public final void finishActivityWithExtras(Activity activity, Intent intent) {
        if (shouldAttachExtra()) {
            if (!TextUtils.isEmpty(getExtraValue())) {
                intent.putExtra(EXTRA_TITLE_KEY, getExtraValue());
            }
        }
        // startActivityWithExtras applies the same title rule again before launching.
        startActivityWithExtras(activity, intent);
        activity.finish();
    }

    @Deprecated
    public void onPostCreateView(View rootView) {

    }

    /**
     * Falls back to showMessage(String), which without a HostAware host only logs a warning, so in
     * that case nothing is displayed.
     */
    @Override
    public final void showMessage(int id) {
        if (hostActivity instanceof HostAware) {
            ((HostAware) hostActivity).showMessage(id);
        } else {
            showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
    }

    @Override
    public void showMessage(String message) {
        // Returns early while the fragment has no activity, before any host lookup.
        if (getActivity() == null) {
            return;
        }
        if (hostActivity instanceof HostAware) {
            ((HostAware) hostActivity).showMessage(message);
        } else {
            app.util3.LogHelper.logWarn(getClass().getSimpleName(), CipherUtil.decodeXorUtf8(new byte[]{}));
        }
    }

    @Override
    public final void showLongMessage(String message) {
        // Unlike showMessage, this does nothing at all when the host is not HostAware.
        if (getActivity() != null) {
            if (hostActivity instanceof HostAware) {
                ((HostAware) hostActivity).showLongMessage(message);
            }
        }
    }

    @Override
    public void showMessage(Exception e) {
        // A null exception is replaced by a fixed text passed to showMessage(String).
        if (e == null) {
            showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
            return;
        }
        if (hostActivity instanceof HostAware) {
            ((HostAware) hostActivity).showMessage(e);
        } else {
            showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
    }

    /**
     * Dismissing the menu needs a MenuController host; otherwise a fixed text goes to
     * showMessage(String).
     */
    public final void dismissMenu() {
        if (hostActivity instanceof MenuController) {
            ((MenuController) hostActivity).dismissMenu();
        } else {
            showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
    }

    public final ContextProvider getDialogController() {
        return this;
    }

    /**
     * Shows or hides the root view instead of a menu, using GONE so the hidden view takes no
     * layout space; before the view exists it does nothing, and super is not called.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The tag comes from this instance's toString, so it belongs to this fragment instance rather
     * than to its class.
     */
    @Override
    public String getCancelTag() {
        return toString();
    }

    public final Activity getHostActivity() {
        return hostActivity;
    }

    /**
     * True while the fragment is added and not detached.
     */
    @Override
    public final boolean isHostAlive() {
        return isAdded() && !isDetached();
    }

    @Override
    public final LifecycleOwner getHostLifecycleOwner() {
        try {
            // getViewLifecycleOwner throws IllegalStateException when no view exists, such as
            // before onCreateView or after onDestroyView; the fragment's own lifecycle is used
            // then.
            return getViewLifecycleOwner();
        } catch (IllegalStateException e) {
            return this;
        }
    }

    // 判断是否为 DeliveryManage
    public boolean isDeliveryManage() {
        return this instanceof DeliveryManage;
    }

    /**
     * Loading UI is delegated to a ContextProvider host; the three loading methods share this
     * fallback to showMessage(String).
     */
    @Override
    public void showLoading(String title, String message) {
        if (hostActivity instanceof ContextProvider) {
            ((ContextProvider) hostActivity).showLoading(title, message);
        } else {
            showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
    }

    @Override
    public void updateLoadingText(String title, String message) {
        if (hostActivity instanceof ContextProvider) {
            ((ContextProvider) hostActivity).updateLoadingText(title, message);
        } else {
            showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
    }

    @Override
    public void dismissLoading(String waitTitle) {
        if (hostActivity instanceof ContextProvider) {
            ((ContextProvider) hostActivity).dismissLoading(waitTitle);
        } else {
            showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
    }

    /**
     * hostActivity and arguments are set only after super.onAttach, so they stay null until the
     * framework attaches the fragment, and every forwarding method takes its fallback path before
     * that.
     */
    @Override
    public final void onAttach(Activity activity) {
        Log.d(tag, CipherUtil.decodeXorUtf8(new byte[]{}));
        super.onAttach(activity);
        hostActivity = activity;
        arguments = getArguments();
    }

    /**
     * All clicks wired through setClickListeners end up here and are passed to onContentClick.
     */
    @Override
    public void onClick(View v) {
        onContentClick(v);
    }
}

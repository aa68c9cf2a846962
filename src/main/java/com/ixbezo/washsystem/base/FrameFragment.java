/*
 * Base Fragment that builds its view from subclass hooks and forwards loading, menu and message
 * requests to the host Activity. onCreateView picks either the drawer layout or the subclass's
 * plain view, then calls initData and then initWidget on that root. Views registered through
 * setOnclick send their clicks to widgetClick. The forwarding methods act only when mContext, set
 * on attach, implements the matching interface. Otherwise they fall back to showMessage, which
 * only logs a warning when the host is not Toastable. The navigation helpers tag outgoing Intents
 * with getPageName() under the ReturnFlag key.
 */
package com.ixbezo.washsystem.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.HeadUpDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterOld;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.listener.DateChooseControllerable;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.listener.Toastable;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;

public abstract class FrameFragment extends Fragment implements View.OnClickListener, DialogControllerable, Toastable {

    public final static int WHICH_MSG = 0x37211;
    /**
     * Intent extra key under which showActivity, showActivityWithResult and skipActivity store
     * getPageName().
     */
    public static String ReturnFlag = "QuatatiaReturnFlag";
    public static String IsShowReturnFlag = "isShowReturnFlag";
    public static String ExtraExchange = "ExtraExchange";

    /**
     * Host Activity, set in onAttach(Activity). It is null until attach, and every forwarding
     * method checks its type before casting.
     */
    public Context mContext;
    protected Bundle mArguments;
    protected FrameLayout content_frame;
    protected LinearLayout drawerLefts;
    protected LinearLayout drawerRight;
    /**
     * 侧边栏
     */
    protected DrawerLayout drawer_layout;
    private final String tag = FrameFragment.class.getSimpleName();
    /**
     * Root returned by onCreateView: block_drawer when isUserDrawer() is true, otherwise the
     * subclass's own view.
     */
    protected View mRootView;

    /**
     * Expects block_drawer to contain all four ids, since drawerRight is used directly right after
     * the lookup.
     */
    private void initDrawLayoutItems(View mRootView) {
        drawer_layout = mRootView.findViewById(R.id.drawer_layout);
        content_frame = mRootView.findViewById(R.id.content_frame);
        drawerRight = mRootView.findViewById(R.id.drawerRight);
        drawerLefts = mRootView.findViewById(R.id.drawerLefts);
        // 拦截右侧抽屉的点击，避免穿透到下层
        drawerRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 检测网络是否可用
     *
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // The system service is looked up through the application context. Returns false when
        // there is no manager or no active network, and otherwise returns what isAvailable
        // reports.
        Context mContext = context.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null) {
                // 判断当前网络是否可用
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    @Override
    public void dismissLoading(String msg) {
        // Forwarded to the host when it implements DialogControllerable. Otherwise a notice goes
        // through showMessage, and the same pattern is used by showLoading and updateLoadingText.
        if (mContext instanceof DialogControllerable) {
            ((DialogControllerable) mContext).dismissLoading(msg);
        } else {
            showMessage("not DialogControllerable");
        }
    }

    public void dismissMenu() {
        // Menu calls are forwarded only to a DateChooseControllerable host, with the same
        // showMessage fallback as showPopupMenu.
        if (mContext instanceof DateChooseControllerable) {
            ((DateChooseControllerable) mContext).dismissMenu();
        } else {
            showMessage("not DateChooseControllerable");
        }
    }

    /**
     * 通过ID查找View
     *
     * @param viewId V
     * @param <V>
     * @return
     */
    public <V extends View> V get(int viewId, View view) {
        // The per-view cache lives in the view's tag, so the tag must be unset or already this
        // SparseArray. Any other tag object makes this cast throw ClassCastException.
        SparseArray<View> viewArray = (SparseArray<View>) view.getTag();
        //如果是第一次findViewById,则会初始化这个tag
        if (viewArray == null) {
            viewArray = new SparseArray<>();
            //绑定tag
            view.setTag(viewArray);
        }
        //尝试去缓存中取出
        View childView = viewArray.get(viewId);
        // A null lookup result is stored too, but because the cache then reads back null, the next
        // call searches the layout again.
        if (childView == null) {
            //缓存找不到就去布局找
            childView = view.findViewById(viewId);
            //放到缓存中
            viewArray.put(viewId, childView);
        }
        // Unchecked cast: if a caller asks for the wrong View subtype, the ClassCastException
        // appears at the caller's assignment.
        return (V) childView;
    }

    public abstract String getPageName();

    public abstract CellTitleBar getReturnFlagPosition();

    public abstract void initData(View mRootView);

    /**
     * Fallback hook, called only when initView(inflater, container) returns null.
     */
    @Deprecated
    public View initView(LayoutInflater inflater) {
        return null;
    }

    public void initLeftDrawer(LayoutInflater inflater, LinearLayout viewLeft) {
    }

    public void initRightsDrawer(LayoutInflater inflater, LinearLayout drawerRight) {
    }

    public abstract void initWidget(View parent);

    public abstract boolean isSendReturnFlag();

    public boolean isShowReturnButton() {
        return false;
    }

    /**
     * When true, onCreateView wraps the page in block_drawer and calls both drawer hooks.
     */
    public boolean isUserDrawer() {
        return false;
    }

    public abstract void widgetClick(View v);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
        mArguments = getArguments();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drawer case: the subclass view fills content_frame, and the drawer hooks then receive
        // the left and right containers. At least one initView hook must return a view, because
        // addView needs a non-null child.
        if (isUserDrawer()) {
            mRootView = inflater.inflate(R.layout.block_drawer, container, false);
            initDrawLayoutItems(mRootView);
            View v = initView(inflater, container);
            if (v == null) {
                v = initView(inflater);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            content_frame.addView(v, layoutParams);
            initLeftDrawer(inflater, drawerLefts);
            initRightsDrawer(inflater, drawerRight);
        } else {
            // Without a drawer, the subclass view is the root itself. If both hooks return null,
            // initData and initWidget receive null.
            View rootView = initView(inflater, container);
            if (rootView != null) {
                mRootView = rootView;
            } else {
                mRootView = initView(inflater);
            }
        }

        // initData always runs before initWidget, and both get the final root, so anything set up
        // in initData is ready when the widgets are wired.
        initData(mRootView);
        initWidget(mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Menu visibility controls the root view: it is GONE while the menu is hidden, and nothing
        // happens before the view exists.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each id is looked up under v and ids that are not found are skipped. Found views get this
     * fragment as their click listener, so their clicks reach widgetClick.
     */
    public void setOnclick(View v, int... btLids) {
        for (int i = 0; i < btLids.length; i++) {
            View bt = v.findViewById(btLids[i]);
            if (bt != null) {
                bt.setOnClickListener(this);
                bt.setFocusable(true);
            }
        }
    }

    /**
     * 跳转Activity
     *
     * @param activity
     * @param it
     */
    public void showActivity(Activity activity, Intent it) {
        // The extra is added only when isSendReturnFlag() is true and getPageName() is non-empty.
        if (isSendReturnFlag() && !TextUtils.isEmpty(getPageName())) {
            it.putExtra(ReturnFlag, getPageName());
        }
        activity.startActivity(it);
    }

    /**
     * 跳转Activity
     *  @param activity
     * @param it
     *
     */
    public void showActivityWithResult(Activity activity, Intent it, int requestCode) {
        if (isSendReturnFlag() && !TextUtils.isEmpty(getPageName())) {
            it.putExtra(ReturnFlag, getPageName());
        }
        // Uses the Fragment's own startActivityForResult, so the result is delivered back to this
        // Fragment.
        startActivityForResult(it, requestCode);
    }

    @Deprecated
    public void showChoosDialog(DialogInterface.OnDismissListener onDismissListener, List<String> strings, List<Runnable> runnable) {

        // Each label gets its index as its id, so id "2" is the third string. The click position
        // indexes runnable the same way, so runnable needs an entry for every string.
        ArrayList<IdTagEntity> idTagEntities = new ArrayList<>();
        for (int i = 0; i < strings.size(); i++) {
            idTagEntities.add(new IdTagEntity("" + i, strings.get(i)));
        }
        RecyclerView recycler = new RecyclerView(mContext);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        BaseRawObjectListAdapterOld adapter = new BaseRawObjectListAdapterOld<IdTagEntity>(idTagEntities) {
            @Override
            public boolean isExpandable() {
                return true;
            }

            @Override
            public boolean isSelectable() {
                return true;
            }

            @Override
            public void convertItem(IdTagEntity o, TextView tvLeft, TextView tvMiddle, TextView tvEdit,
                                   TextView tvRight, TextView tvRight2nd, TextView tvRight3rd) {
                tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvLeft.setText(o.desc);
                tvLeft.setGravity(Gravity.CENTER);
                tvLeft.setBackgroundResource(R.drawable.slt_home_tab_top);
            }
        };
        recycler.setAdapter(adapter);
        HeadUpDialog dialog = new HeadUpDialog()
                .customView(recycler)
                .showWay(new HeadUpDialog.ShowWay(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .pushUp()
                        .bottom())
                .show(mContext, onDismissListener);
        // Dismisses the dialog first, then runs the chosen action. A null entry only closes the
        // dialog.
        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.dismiss();
                Runnable runnable1 = runnable.get(position);
                if (runnable1 != null) {
                    runnable1.run();
                }
            }
        });

    }

    @Override
    public void showLoading(String msg, String text) {
        if (mContext instanceof DialogControllerable) {
            ((DialogControllerable) mContext).showLoading(msg, text);
        } else {
            showMessage("not DialogControllerable");
        }
    }

    @Override
    public void showLongMessage(Exception e) {
        if (mContext instanceof Toastable) {
            ((Toastable) mContext).showLongMessage(e);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Returns silently once the fragment is detached, so no toast is attempted without an
        // Activity.
        if ((getActivity() == null)) {
            return;
        }
        if (mContext instanceof Toastable) {
            ((Toastable) mContext).showMessage(msg);
        } else {
            // End of the fallback chain: the other forwarding methods route their notices here, so
            // with a host that is not Toastable the notice is only logged.
            app.util3.LogHelper.logWarn(getClass().getSimpleName(), "not Toastable");
        }
    }

    public void showPopupMenu(View view, int resId) {
        if (mContext instanceof DateChooseControllerable) {
            ((DateChooseControllerable) mContext).showPopupMenu(view, resId);
        } else {
            showMessage("not DateChooseControllerable");
        }
    }

    /**
     * 跳转Activity
     *
     * @param activity
     * @param it
     */
    public void skipActivity(Activity activity, Intent it) {
        // Starts the target through showActivity and then finishes the given activity, so going
        // back will not return to it.
        if (isSendReturnFlag() && !TextUtils.isEmpty(getPageName())) {
            it.putExtra(ReturnFlag, getPageName());
        }
        showActivity(activity, it);
        activity.finish();
    }

    @Override
    public void updateLoadingText(String msg, String text) {
        if (mContext instanceof DialogControllerable) {
            ((DialogControllerable) mContext).updateLoadingText(msg, text);
        } else {
            showMessage("not DialogControllerable");
        }
    }

    public View initView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void showLongMessage(String msg) {
        // Dropped silently when the fragment is detached or the host is not Toastable.
        if (getActivity() != null && mContext instanceof Toastable)
            ((Toastable) mContext).showLongMessage(msg);
    }

    @Override
    public void showMessage(Exception msg) {
        // Falls back to showMessage(String), which only logs when the host is not Toastable.
        if (mContext instanceof Toastable) {
            ((Toastable) mContext).showMessage(msg);
        } else {
            showMessage("not Toastable");
        }
    }

    @Override
    public void showMessage(int msg) {
        if (mContext instanceof Toastable) {
            ((Toastable) mContext).showMessage(msg);
        } else {
            showMessage("not Toastable");
        }
    }

}

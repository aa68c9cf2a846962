/*
 * Base activity for pages that print over Bluetooth: it gets the printer connected through BTP and
 * runs page-supplied actions once the outcome is known. initData builds a Handler, sets up the BTP
 * adapter and registers a broadcast receiver whose printer-state intents become Handler messages.
 * A connection starts either from values saved in UserSession (autoReconnect) or from the device
 * list (startDeviceList); when Bluetooth is off, an activity is first started with request code 2,
 * and the list itself returns its choice with request code 1. onActivityResult forwards each
 * result to the fragments and then resumes whichever step is pending. As the OnBTPConnect
 * callback, the page runs actionAfterConnected or actionAfterConnectedFail once on the UI thread
 * and then clears it.
 */
package com.qr.demo;

import com.ixbezo.washsystem.R;
import app.error.ViewHelper;

import app.util3.LogHelper;
import app.util3.UserSession;
import app.util3.DeviceInfo2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.List;


abstract public class BaseBTPPage extends BaseLoadingEnjectActivity implements BTP.OnBTPConnect {
    /**
     * Orientation flag for the device list when it is opened through the no-argument
     * startDeviceList; true unless a subclass overrides it.
     */
    public boolean getOrietation() {
        return true;
    }
    @Override
    public abstract int setRootView();
    @Override
    public abstract void bindViews(Bundle bundle);

    /**
     * When a subclass returns true, initData checks permissions and opens the device list as soon
     * as the page starts.
     */
    public boolean isAutoSearchBTDevices() {
        return false;
    }

    /**
     * With no saved address the user goes to the device list; otherwise a connect starts on BTP's
     * worker thread with two more saved session values as MAC address and name, and this page
     * receives the result.
     */
    public void autoReconnect(Runnable actionAfterConnected, Runnable actionAfterConnectedFail, boolean isOriented) {
        String macAddress = UserSession.getString2(CipherUtil.decodeXorUtf8(  new byte[]{}));
        long lastConnectTime = System.currentTimeMillis(); // Default to now if not found
        String key = CipherUtil.decodeXorUtf8(  new byte[]{});
        SharedPreferences prefs = UserSession.getPrefs();
        lastConnectTime = prefs.getLong(key, lastConnectTime);
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{}));

        if (TextUtils.isEmpty(macAddress)) {
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{}));
            startDeviceList(actionAfterConnected, actionAfterConnectedFail, isOriented);
        } else {
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{}) + macAddress);
            // Both actions are stored before connect starts, since the worker thread can call
            // onConnectSuccess or onConnectFail at any point after that.
            this.actionAfterConnected = actionAfterConnected;
            this.actionAfterConnectedFail = actionAfterConnectedFail;
            BTP.btp().connect(
                    macAddress,
                    UserSession.getString2(CipherUtil.decodeXorUtf8(  new byte[]{})),
                    UserSession.getString2(CipherUtil.decodeXorUtf8(  new byte[]{})),
                    this
            );
        }
    }

    /*交付给本类去驱动完成操作，不建议调用者使用*/
    @Deprecated
    public void autoReconnect(Runnable actionAfterConnected, boolean isOriented) {
        // Same as the three-argument form but without a failure action, so an
        // actionAfterConnectedFail stored earlier stays in place.
        String macAddress = UserSession.getString2(CipherUtil.decodeXorUtf8(  new byte[]{}));
        long lastConnectTime = System.currentTimeMillis(); // Default to now if not found
        String key = CipherUtil.decodeXorUtf8(  new byte[]{});
        SharedPreferences prefs = UserSession.getPrefs();
        lastConnectTime = prefs.getLong(key, lastConnectTime);
        if (TextUtils.isEmpty(macAddress)) {
            startDeviceList(actionAfterConnected, isOriented);
        } else {
            this.actionAfterConnected = actionAfterConnected;
            BTP.btp().connect(
                    macAddress,
                    UserSession.getString2(CipherUtil.decodeXorUtf8(  new byte[]{})),
                    UserSession.getString2(CipherUtil.decodeXorUtf8(  new byte[]{})),
                    this
            );
        }
    }

    /**
     * Opens the device list with no follow-up action and the page's own orientation flag.
     */
    public void startDeviceList() {
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{}));
        startDeviceList(null, getOrietation());
    }

    @Deprecated
    public void startDeviceList(Runnable actionAfterConnected, boolean isOriented) {
        // Replaces any pending success action; the failure action is left as it was.
        this.actionAfterConnected = actionAfterConnected;
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{}));
        boolean enabled = hasBlueToothisEnabledConnect();
        // With Bluetooth off, an activity is started for request code 2 and the orientation is
        // remembered, so onActivityResult can open the list once that activity returns RESULT_OK.
        if (!enabled) {
            startActivityForResult(new Intent(CipherUtil.decodeXorUtf8(  new byte[]{})), 2);
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{}));
            scanOriented = isOriented;
            isNeedToScanDevice = true;
        } else {
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{}));
            BTP.btp().openDeviceListAndWaitForDeviceToConnect(this, isOriented);
        }
    }

    /**
     * Stores both actions; if Bluetooth is off, the later resume in onActivityResult goes through
     * the two-argument form, which keeps the stored failure action.
     */
    public void startDeviceList(Runnable actionAfterConnected, Runnable actionAfterConnectedFail, boolean isOriented) {
        this.actionAfterConnected = actionAfterConnected;
        this.actionAfterConnectedFail = actionAfterConnectedFail;
        boolean enabled = hasBlueToothisEnabledConnect();
        if (!enabled) {
            startActivityForResult(new Intent(CipherUtil.decodeXorUtf8(  new byte[]{})), 2);
            scanOriented = isOriented;
            isNeedToScanDevice = true;
        } else {
            BTP.btp().openDeviceListAndWaitForDeviceToConnect(this, isOriented);
        }
    }

    private boolean hasBlueToothisEnabledConnect() {
        return BTP.btp()
                .hasBlueToothisEnabledConnect();
    }

    /**
     * Set when the device list has to wait for request code 2, and cleared once onActivityResult
     * opens it.
     */
    private boolean isNeedToScanDevice = false;
    private boolean scanOriented = true;
    /**
     * Each action runs at most once on the UI thread and is then set back to null; null means
     * there is nothing to do.
     */
    private Runnable actionAfterConnected = null;
    private Runnable actionAfterConnectedFail = null;

    /**
     * Request code of the permission request, kept apart from 1 and 2, which onActivityResult
     * handles.
     */
    private static final int REQUEST_CODE = 4;

    private static final int PRINTER_COMMAND_ERROR = 8;
    private static final int CONN_PRINTER = 18;

    private static final int CONN_STATE_CONNECTED_GPRINTER = 16;
    /**
     * 16 + 1 = 17, so the success and failure message codes stay next to each other.
     */
    private static final int CONN_STATE_CONNECT_FAIL_GPRINTER = CONN_STATE_CONNECTED_GPRINTER + 1;
    private static final int CONN_STATE_DISCONN = 7;
    final private String[] permissions = {

    };

    /**
     * Permissions found not granted; entries accumulate, so a second checkPermission call lists a
     * permission again.
     */
    ArrayList<String> per = new ArrayList<>();

    private void checkPermission() {
        for (String permission : permissions) {
            int ret = ContextCompat.checkSelfPermission(this, permission);
            if (ret != PackageManager.PERMISSION_GRANTED) {
                per.add(permission);
            }
        }

    }

    private void requestPermission() {
        // Nothing is requested when every permission is already granted.
        if (per.size() > 0) {
            String[] strings = new String[per.size()];
            ActivityCompat.requestPermissions(BaseBTPPage.this,
                    per.toArray(strings),
                    REQUEST_CODE);
        }
    }

    private static final String TAG = CipherUtil.decodeXorUtf8(  new byte[]{});
    /**
     * Only turns broadcasts into mHandler messages, so the connection outcome is handled in one
     * place, on the handler's thread.
     */
    private final BroadcastReceiver mBroadcastReceiverForGprinter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(CipherUtil.decodeXorUtf8(  new byte[]{}))) {// 连接断开
                mHandler.obtainMessage(CONN_STATE_DISCONN).sendToTarget();
            } else if (action.equals(CipherUtil.decodeXorUtf8(  new byte[]{}))) {
                LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{}));
                // 打印机状态
                int state = intent.getIntExtra(CipherUtil.decodeXorUtf8(  new byte[]{}), -1);
                // 编号
                int deviceId = intent.getIntExtra(CipherUtil.decodeXorUtf8(  new byte[]{}), -1);
                // States other than these four are ignored; 576 and 1152 become the failure and
                // success messages, while the other two only show a message.
                if (state == 144) {
                    LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{}));
                    showMessage(getString(2131953150));
                } else if (state == 288) {
                    LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{}));
                    showMessage(getString(2131953149));
                } else if (state == 576) {// 连接失败
                    LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{}));
                    mHandler.obtainMessage(CONN_STATE_CONNECT_FAIL_GPRINTER).sendToTarget();
                } else if (state == 1152) {// 连接成功
                    LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{}));
                    mHandler.obtainMessage(CONN_STATE_CONNECTED_GPRINTER).sendToTarget();
                }
            }
        }
    };
    /**
     * hasRegistered records the registration so onDestroy unregisters only a receiver that was
     * registered.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CipherUtil.decodeXorUtf8(  new byte[]{}));
        intentFilter.addAction(CipherUtil.decodeXorUtf8(  new byte[]{}));
        registerReceiver(mBroadcastReceiverForGprinter, intentFilter);
        hasRegistered = true;
    }

    private boolean hasRegistered;
    /**
     * Set in onActivityResult only for device names accepted by DeviceInfo2.matchesPrefixPair;
     * broadcast connect results reach the page only through it.
     */
    private BTP.OnBTPConnect gprinterReceiverCallback = null;

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Drops pending messages and the delayed connect posted from onActivityResult before
            // the page goes away.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // The receiver is registered only when an adapter exists, so both conditions are checked
        // before unregistering.
        if ((!BTP.btp().isBlueToothAdapterNull()) && hasRegistered)
            unregisterReceiver(mBroadcastReceiverForGprinter);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void initData(Bundle bundle) {
        load();
        // Bound to the looper of the thread running initData, which is where receiver messages get
        // handled.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case CONN_STATE_DISCONN:
                        // A disconnect broadcast closes the connection and tells the user only
                        // when BTP no longer reports connected.
                        if (!BTP.btp().isConnected()) {
                            BTP.btp().closeConn("");
                            showMessage(getString(2131953152));
                        }
                        break;
                    case PRINTER_COMMAND_ERROR:
                        Toast.makeText(BaseBTPPage.this, getString(2131953146), Toast.LENGTH_SHORT).show();
                        break;
                    case CONN_PRINTER:
                        Toast.makeText(getcontext(), getString(2131953144), Toast.LENGTH_SHORT).show();
                        break;
                    case CONN_STATE_CONNECT_FAIL_GPRINTER:
                        // Without a callback, which happens when no matching device was chosen,
                        // the failure broadcast is dropped.
                        if (gprinterReceiverCallback != null)
                            gprinterReceiverCallback.onConnectFail(getString(2131953147));
                        break;
                    case CONN_STATE_CONNECTED_GPRINTER:
                        LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{}));
                        if (gprinterReceiverCallback != null) {
                            LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{}));
                            gprinterReceiverCallback.onConnectSuccess();
                        }
                        break;
                }
            }
        };
        BTP.btp().initBluetoothAdapter();
        // Without a Bluetooth adapter a toast is shown and no receiver is registered, which
        // onDestroy relies on.
        if (BTP.btp().isBlueToothAdapterNull()) {
            Toast.makeText(this,
                    CipherUtil.decodeXorUtf8(  new byte[]{}),
                    Toast.LENGTH_LONG).show();
        } else {
            /*支持注册接收*/
            registerReceiver();
            if (isAutoSearchBTDevices()) {
                // The permission request is fired before the device list opens and does not wait
                // for the user's answer.
                checkPermission();
                requestPermission();
                startDeviceList();
            }
        }
    }

    private void load(){}
    private Handler mHandler;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> ls = new ArrayList<>();
        // Fragments receive the result only on API 26 and above; on older versions the list stays
        // empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ls = getSupportFragmentManager().getFragments();
        }
        if (ls.size() > 0) {
            for (Fragment f : ls) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
        Bundle bd = null;
        switch (requestCode) {
            // 当Activity A跳转到Activity B的时候，Activity B退出后的返回页面A
            case 1: // 连接结果
                // A cancelled device list ends handling here; on RESULT_OK the extras carry the
                // chosen entry.
                if (resultCode == RESULT_OK)
                    bd = data.getExtras();
                else
                    return;
                String strMag = bd.getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                // The entry must end with a 17-character MAC address, taken from its tail, while
                // the name comes from ViewHelper.substringTrimmed; shorter entries are ignored.
                if (strMag.length() >= 17) {
                    final String name = ViewHelper.substringTrimmed(strMag, 17, 0);
                    final String macAddress = strMag.substring(strMag.length() - 17);
                    LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{
                    })
                            .concat(strMag));
                    showToast(this, strMag + getString(2131952393));
                    if(mHandler == null){
                        mHandler = new Handler();
                    }
                    // The connect waits 400ms and is posted to mHandler, so onDestroy cancels it
                    // if the page closes first.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BTP.btp().connect(strMag, macAddress, name, BaseBTPPage.this);
                        }
                    }, 400);
                    // For matching names, the receiver's success or failure message also updates
                    // BTP's state and then forwards to this page's own callbacks.
                    boolean gprinter = DeviceInfo2.matchesPrefixPair(name);
                    if (gprinter) {
                        LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{
                        }));
                        gprinterReceiverCallback = new BTP.OnBTPConnect() {
                            @Override
                            public void onConnectFail(String msg) {
                                LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{
                                }));
                                BTP.btp().gprinterConnectFail();
                                BaseBTPPage.this.onConnectFail(msg);
                            }

                            @Override
                            public void onConnectSuccess() {
                                LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{
                                }));
                                BTP.btp().gprinterConnectSuccess(strMag, macAddress, name);
                                BaseBTPPage.this.onConnectSuccess();
                            }
                        };
                    }
                }
                break;
            case 2:
                // The list opens only after RESULT_OK with a pending scan; the flag is then
                // cleared so a second result does not reopen it.
                if (resultCode == RESULT_OK) {
                    if (isNeedToScanDevice) {
                        startDeviceList(actionAfterConnected, scanOriented);
                        isNeedToScanDevice = false;
                    }
                } else {
                    // Any other result shows a message and leaves the pending scan flag set.
                    showMessage(CipherUtil.decodeXorUtf8(  new byte[]{}));
                    return;
                }
                break;
        }
    }

    @Override
    public void onConnectSuccess() {
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{}));
        // BTP.connect reports on its worker thread, so the action is moved to the UI thread, run
        // once and cleared.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (actionAfterConnected != null) {
                    LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{
                    }));
                    actionAfterConnected.run();
                    actionAfterConnected = null;
                }

            }
        });

    }

    @Override
    @Deprecated
    public void onConnectFail(String msg) {
        // The message is shown on the calling thread before the failure action is moved to the UI
        // thread, where it runs once and is cleared.
        showMessage(msg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (actionAfterConnectedFail != null) {
                    LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), CipherUtil.decodeXorUtf8(  new byte[]{
                    }));
                    actionAfterConnectedFail.run();
                    actionAfterConnectedFail = null;
                }
            }
        });
    }

    @Deprecated
    public void showToast(Context context, String string) {
        LayoutInflater inflater = null;
        inflater = LayoutInflater.from(context);
        View blankView = inflater.inflate(2131558791, null);
        Toast toast = new Toast(context);
        toast.setView(blankView);
        TextView tv = blankView.findViewById(R.id.toast_tv);
        tv.setText(string);
        LinearLayout ll = blankView.findViewById(R.id.shadow_ll);
        ll.setLayoutParams(new LinearLayout.LayoutParams((int) (DeviceInfo2.getScreenWidth() * 0.7),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.setMinimumHeight(DeviceInfo2.dpToPx(60.0F));
        toast.setGravity(Gravity.NO_GRAVITY, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(  new byte[]{}), context.toString() + CipherUtil.decodeXorUtf8(  new byte[]{
        }) + string);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Any connection is closed when state is restored, so a recreated page starts
        // disconnected.
        BTP.btp().closeConn("");
    }

    /**
     * 当activity被系统杀掉时，防止蓝牙连接没有关闭
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        BTP.btp().closeConn("");
    }


}

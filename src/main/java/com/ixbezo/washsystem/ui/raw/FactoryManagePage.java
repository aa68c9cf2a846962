/*
 * Shows a device-tag page with the device id, app version and a QR code, and on TV devices starts
 * a local HTTP server whose address and port are put into that QR code. Tag entries live in
 * idTagList, which refreshEntities fills from UserSession and listAdapter displays. Scan and
 * editor results come back through onActivityResult, which parses them, updates or adds an entry
 * and writes the list back to UserSession. initData has to build listAdapter before
 * refreshEntities runs, because refreshEntities notifies it. The server started in initData is
 * stopped in onDestroy, and onEvent moves its view updates onto the UI thread with runOnUiThread.
 */
package com.ixbezo.washsystem.ui.raw;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import com.ixbezo.washsystem.ui.login.RequestConfig;
import app.imageupload.ColorResolver;
import prefs.PrefKeys;
import app.request.HttpRequest;
import app.task.RequestHelper;
import text.TextAppender;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.LogHelper;
import app.util3.PrefsUtil;
import app.util3.QrCodeUtils;
import app.util3.ThemeValues;
import app.util3.UserSession;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.EventAutoTvLogin;
import com.ixbezo.washsystem.entity.EventPhoneConnected;
import com.ixbezo.washsystem.entity.NewFunctionDesc;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.PageResultCallback;
import com.ixbezo.washsystem.ui.StocksView.LongClickHandler;
import com.ixbezo.washsystem.ui.base.BaseActivity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.login.AskFactoryNewUserPage;
import com.ixbezo.washsystem.ui.tvAutoLogin.tv.util.TvHttpServer;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * Activity built on BaseLoadingEnjectActivity; its layout comes from setRootView and all setup
 * runs in initData, while bindViews and onClick are left empty.
 */
public class FactoryManagePage extends BaseLoadingEnjectActivity {
    /**
     * Final list shared by reference with listAdapter, so it is cleared and refilled in place and
     * never replaced.
     */
    public final ArrayList<IdTagEntity> idTagList = new ArrayList<>();
    public CellTitleBar titleBar;
    public TextView titleView;
    public RecyclerView recyclerView;
    public RelativeLayout newUserLayout;
    public TextView tipView;
    public ImageView qrImage;
    public TextView ipText;
    public FactoryTagListAdapter listAdapter;
    /**
     * Parts of the last result parsed in the 0x1 branch: index 0 becomes the entry's desc and
     * index 1 its Id.
     */
    public String[] splitParts;

    /**
     * Assigned 0 in the static block at the end of the class.
     */
    public static final int DEFAULT_CODE; // 定义默认值

    /**
     * Null until a server starts in the TV branch of initData; set back to null after a failed
     * start.
     */
    public com.ixbezo.washsystem.ui.tvAutoLogin.tv.util.TvHttpServer httpServer; // 添加 HTTP 服务器实例

    /**
     * Gson type token for ArrayList<IdTagEntity>, so UserSession.getObject can rebuild the element
     * type that a raw ArrayList.class would lose.
     */
    public final Type idTagListType = new TypeToken<ArrayList<IdTagEntity>>(){}.getType();

    /**
     * Never reset, so the dialog opens only on the fourth tap; later taps raise the count past 4
     * and open nothing.
     */
    public int clickCount = 0;
    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * Starts at 8888 and is overwritten with the port the server actually started on.
     */
    public int serverPort = 8888;
    public boolean reloadPending = false;
    /**
     * Static helper that does nothing until both progress views exist; a positive progress shows a
     * percentage, and zero or less shows the completed text.
     */
    public static void updateProgress(FactoryManagePage page, long progress, long total) {
        TextView progressText = page.progressText;
        if (progressText != null && page.progressBar != null) {
            if (progress > 0) {
                // Divides as float so a partial download isn't truncated to 0 by integer division;
                // for example, progress 512 of total 2048 gives 0.25 * 100 = 25.
                int percent = (int) ((progress * 1.0f / total) * 100);
                String progressTxt = page.getString(R.string.download_apk) + percent + CipherUtil.decodeXorUtf8(new byte[]{});
                progressText.setText(progressTxt);
                page.progressBar.setProgress(percent);
            } else {
                progressText.setText(page.getString(R.string.download_completed));
            }
        }
    }


    /**
     * Tries the Wi-Fi connection first and then scans network interfaces; an exception in either
     * step is logged and the next step runs, and null comes back when neither finds an address.
     */
    public final String getLocalIpAddress() {
        // 方法1：使用WifiManager
        try {
            WifiManager wifiManager = (WifiManager) getcontext().getApplicationContext().getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // WifiInfo packs the IPv4 address into an int with the first octet in the lowest
                // byte, and returns 0 when there is no address.
                int ipInt = wifiInfo.getIpAddress();
                if (ipInt != 0) {
                    String ip = InetAddress.getByAddress(ByteBuffer.allocate(4)
                            .order(ByteOrder.LITTLE_ENDIAN)
                            .putInt(ipInt).array()).getHostAddress();
                    // An address equal to this CipherUtil string isn't returned; control falls
                    // through to the interface scan.
                    if (!CipherUtil.decodeXorUtf8(new byte[]{}).equals(ip)) {
                        Log.d(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + ip);
                        return ip;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), e);
        }

        // 方法2：遍历NetworkInterface
        try {
            java.util.Enumeration<java.net.NetworkInterface> interfaces =
                    java.net.NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                java.net.NetworkInterface networkInterface = interfaces.nextElement();

                // 跳过回环接口和未启用的接口
                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue;
                }

                // 检查接口名称
                String interfaceName = networkInterface.getName().toLowerCase();
                // Only interfaces whose lowercased name contains one of two CipherUtil substrings
                // are checked, and the first non-loopback IPv4 address found is returned, so IPv6
                // addresses are skipped.
                if (interfaceName.contains(CipherUtil.decodeXorUtf8(new byte[]{}))
                        || interfaceName.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                    for (java.net.InetAddress address : java.util.Collections.list(networkInterface.getInetAddresses())) {
                        if (!address.isLoopbackAddress() &&
                                address instanceof java.net.Inet4Address) {
                            String ip = address.getHostAddress();
                            Log.d(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + ip);
                            return ip;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(CipherUtil.decodeXorUtf8(new byte[]{}),
                    CipherUtil.decodeXorUtf8(new byte[]{}), e);
        }
        // Null makes initData skip the server and show only the status label.
        return null;
    }

    /**
     * Clears the list first so repeated calls don't pile up duplicates; with no stored list the
     * page shows an empty list. listAdapter must already exist.
     */
    public final void refreshEntities() {
        idTagList.clear();
        ArrayList tempdeves = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), idTagListType);
        if (!StringUtils.isListEmpty(tempdeves)) {
            idTagList.addAll(tempdeves);
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the status suffix shared by several labels: a CipherUtil prefix followed by the
     * device id.
     */
    public final String buildStatusText() {
        return CipherUtil.decodeXorUtf8(new byte[]{}) + DeviceInfo2.getDeviceId(this);
    }

    @Override
    public final int setRootView() {
        return R.layout.factory_manage;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Runs the page setup in order: it finds views, shows the id, version and plain QR, starts the
     * TV server, wires listeners, builds the adapter and then loads the entries.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        tipView = findViewById(R.id.tip_label);
        titleView = findViewById(R.id.bottom_history);
        newUserLayout = findViewById(R.id.rl_newuser);
        recyclerView = findViewById(R.id.recycler_view);
        TextView checkUpdateTxt = findViewById(R.id.check_update);

        tipView.setVisibility(View.GONE);

        qrImage = findViewById(R.id.ivQr);
        ipText = findViewById(R.id.text_version2);

        findViewById(R.id.avc).setVisibility(View.VISIBLE);
        qrImage.setVisibility(View.VISIBLE);
        ipText.setVisibility(View.VISIBLE);

        String deviceId=DeviceInfo2.getDeviceId(this);

        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.tv_ip));
        // ipText ends up as the tv_ip string, then what TextAppender adds for the device id, then
        // a CipherUtil separator and the app version.
        TextAppender.append(new byte[]{}, builder, deviceId);
        ipText.setText(builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(DeviceInfo2.getAppVersion(this)).toString());
        // Default 300-pixel QR holding only the device id; the TV branch replaces it once a server
        // is running.
        Bitmap qrBitmap = QrCodeUtils.createQrBitmap(300, deviceId);
        qrImage.setImageBitmap(qrBitmap);
        //生成二维码兼网络服务器 设为TV模式生效
        if (DeviceInfo2.isTvDevice(AppUpdater.getContext())) {
            // 在生成二维码前，确保没有其他HTTP服务器在运行
            if (httpServer != null) {
                httpServer.stop();
                httpServer = null;
            }

            // Only IOException from a start attempt is caught inside the loop; any other exception
            // lands in the outer catch, which prints the trace and leaves ipText and the QR as
            // they were set above.
            try {
                String ipAddress = getLocalIpAddress();
                if (ipAddress != null) {
                    // 启动HTTP服务器
                    boolean serverStarted = false;
                    String deviceid = DeviceInfo2.getDeviceId(this);

                    Set<Integer> triedPorts = new HashSet<>();

                    // 尝试多个端口
                    for (int i = 0; i < 10; i++) {
                        int port;
                        if (i == 0) {
                            // 首先尝试默认端口
                            port = 8888;
                        } else {
                            // 生成随机端口，范围从10000到65535
                            do {
                                port = 10000 + new Random().nextInt(65536 - 10000);
                            } while (triedPorts.contains(port)); // 确保不重复尝试同一个端口
                        }

                        // Records each port so the do-while never picks one twice; 8888 lies below
                        // the random range, so it can't recur.
                        triedPorts.add(port);
                        try {
                            // The server gets the port, this page and the device id; on
                            // IOException it is stopped and nulled so the next attempt starts from
                            // nothing.
                            httpServer = new com.ixbezo.washsystem.ui.tvAutoLogin.tv.util.TvHttpServer(port, this, deviceid);
                            httpServer.start();
                            serverStarted = true;
                            serverPort = port; // 保存成功启动的端口
                            Log.d(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + serverPort);
                            break; // 成功启动，退出循环
                        } catch (IOException ioException) {
                            Log.w(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + port + CipherUtil.decodeXorUtf8(new byte[]{}));
                            if (httpServer != null) {
                                httpServer.stop();
                                httpServer = null;
                            }
                        }
                    }

                    if (!serverStarted) {
                        // After all ten attempts fail, the label shows the attempt count "10"
                        // between CipherUtil texts, followed by the status text.
                        ipText.setText(CipherUtil.decodeXorUtf8(new byte[]{}) + "10" + CipherUtil.decodeXorUtf8(new byte[]{}) + buildStatusText());
                    } else {
                        // QR content is a CipherUtil format string filled with the IP, the bound
                        // port and the device id, so a scanner gets everything needed to reach
                        // this server.
                        String qrContent = String.format(
                                CipherUtil.decodeXorUtf8(new byte[]{}),
                                ipAddress,
                                serverPort,
                                deviceid
                        );

                        String labelText = CipherUtil.decodeXorUtf8(new byte[]{}) + serverPort + CipherUtil.decodeXorUtf8(new byte[]{}) + buildStatusText();
                        ipText.setText(labelText);

                        Bitmap tvQrBitmap = QrCodeUtils.createQrBitmap(300, qrContent);
                        qrImage.setImageBitmap(tvQrBitmap);
                    }

                } else {
                    ipText.setText(CipherUtil.decodeXorUtf8(new byte[]{}) + buildStatusText());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        findViewById(R.id.text_version3).setVisibility(View.VISIBLE);
        // Tapping text_version3 four times opens the add-tag dialog.
        findViewById(R.id.text_version3).setOnClickListener(v -> {
            clickCount++;
            if (clickCount == 4) {
                // 达到4次点击
                DialogBuilder dialogBuilder = new DialogBuilder();
                // Inflated with a null parent; the dialog's size comes from the DialogParams set
                // below instead.
                BrickLinearLayout layout = (BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(R.layout.add_tag, null);

                final EditText mCodeView = layout.findViewById(R.id.code);
                final EditText nameView = layout.findViewById(R.id.namecn);
                Button btnPositive = layout.findViewById(R.id.ok_button);
                Button btnNegative = layout.findViewById(R.id.cancel_button);

                // 不显示编号
                mCodeView.setVisibility(View.GONE);
                // The code field is hidden, so only the name field is available in this dialog.
                mCodeView.setHint(CipherUtil.decodeXorUtf8(new byte[]{}));
                nameView.setHint(CipherUtil.decodeXorUtf8(new byte[]{}));

                // 设置确定按钮点击事件
                btnPositive.setOnClickListener(new DismissDialogListener2(dialogBuilder));

                // 设置取消按钮点击事件
                btnNegative.setOnClickListener(new AddTagClickListener(this, nameView, dialogBuilder));

                // As wired above, ok_button gets only DismissDialogListener2 on the builder, while
                // cancel_button gets AddTagClickListener together with nameView, so any use of the
                // typed name goes through cancel_button.
                dialogBuilder.contentView = layout;
                // 配置对话框参数
                DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(
                        (int) (DeviceInfo2.getScreenWidth() * 0.9), // 宽度为屏幕宽度的90%
                        ViewGroup.LayoutParams.WRAP_CONTENT  // 高度根据内容自适应
                );
                params.windowAnimations = R.style.BottomDialogAnimation; // 底部弹出动画
                params.gravity = Gravity.CENTER;       // 居中显示
                dialogBuilder.params = params;
                dialogBuilder.showDialog(getcontext(), null, false);

            }
        });
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(getResources().getColor(R.color.titleColor));
        titleView.getPaint().setFakeBoldText(true);
        titleView.setText(AppUpdater.getContext().getString(R.string.launch_remote));
        titleView.setGravity(Gravity.CENTER);

        // Card background drawn with the theme's line width; a tap opens AskFactoryNewUserPage.
        newUserLayout.setBackgroundDrawable(DrawableUtils.createFilledDrawable(ThemeValues.lineWidth));
        newUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity baseActivity = FactoryManagePage.this;
                Intent intent = new Intent(baseActivity, AskFactoryNewUserPage.class);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
                // Request code 22 equals 0x16, which onActivityResult answers by setting RESULT_OK
                // and finishing this page, whatever resultCode was returned.
                baseActivity.showActivityForResult(intent, 22);
            }
        });

        ipText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cb = StringUtils.getClipboard(FactoryManagePage.this);
                // Copies the raw device id, not the label text, to the clipboard; returning false
                // reports the long press as not consumed.
                ClipData mClipData = ClipData.newPlainText(CipherUtil.decodeXorUtf8(new byte[]{}), DeviceInfo2.getDeviceId(FactoryManagePage.this));
                cb.setPrimaryClip(mClipData);
                showMessage(getString(R.string.cp99));
                return false;
            }
        });

        // Adapter is created before refreshEntities, which calls notifyDataSetChanged on it.
        listAdapter = new FactoryTagListAdapter(this, idTagList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(listAdapter);

        refreshEntities();

        titleBar.setInputVisible(true);
        titleBar.setInputHint(CipherUtil.decodeXorUtf8(new byte[]{}));
        // The title bar's input area opens the barcode scanner with request code 0x3.
        titleBar.setInputClickListener(v -> {
            Intent intent = new Intent(this, CustomViewFinderScannerActivity.class);
            startActivityForResult(intent, 0x3);
        });

        titleView.setOnLongClickListener(new LongClickHandler(this, 1));

        qrImage.setOnLongClickListener(new FactoryManageLongClickListener(this));
    }

    @Override
    public final String getPageName() {
        return getString(R.string.device_tag);
    }

    /**
     * The title bar serves as the return-flag anchor, while these hooks turn off the return flag,
     * the recover-mode check and the re-login check for this page.
     */
    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return false;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanner result: an empty value shows a message and stops; otherwise two CipherUtil
        // substrings are removed, and a non-empty remainder is stored, shown and clears the upload
        // flag. The return keeps the other branches from running.
        if (requestCode == 0x3) {
            if (data != null) {
                String str = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                if (TextUtils.isEmpty(str)) {
                    showMessage(R.string.listview_header_empty);
                    return;
                }
                str = str.replace(CipherUtil.decodeXorUtf8(new byte[]{}), "").replace(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                if (!TextUtils.isEmpty(str)) {
                    UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), str);
                    //字符串追加
                    StringBuilder builder = new StringBuilder();
                    TextAppender.append(new byte[]{}, builder, str);
                    showMessage(builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).toString());
                    ColorResolver.setFlag(PrefKeys.uploadKey, false);

                }
            }
            return;
        }
        // Editor result: both extras must be non-empty. The separator is chosen by testing a
        // character-replaced copy of str and then the original str; if neither test matches, a
        // format error is shown.
        if (requestCode == 0x1) {
            if (data != null) {
                String str = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                String str2 = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
                    String reChar = CipherUtil.decodeXorUtf8(new byte[]{});
                    String reChar2 = CipherUtil.decodeXorUtf8(new byte[]{});
                    String reChar3 = CipherUtil.decodeXorUtf8(new byte[]{});
                    String str3 = str.replace(reChar, reChar2);
                    String separtor = "";
                    if (str3.contains(reChar3)) {
                        separtor = CipherUtil.decodeXorUtf8(new byte[]{});
                    }else if(str.contains(CipherUtil.decodeXorUtf8(new byte[]{})))
                    {
                        separtor = CipherUtil.decodeXorUtf8(new byte[]{});
                    }
                    if (!TextUtils.isEmpty(separtor)) {
                        // String.split treats the separator as a regex; for str of the form
                        // "desc<sep>id", index 0 holds the desc and index 1 the id.
                        splitParts = str.split(separtor);

                        // 检查是否已存在相同id的条目
                        boolean exists = false;
                        int existingIndex = -1;

                        // Linear search for the first entry whose Id equals the parsed id, so a
                        // repeated id updates that entry instead of adding a second one.
                        for (int i = 0; i < idTagList.size(); i++) {
                            IdTagEntity entity = idTagList.get(i);
                            if (TextUtils.equals(splitParts[1], entity.Id)) {
                                exists = true;
                                existingIndex = i;
                                break;
                            }
                        }

                        IdTagEntity idTagEntity;

                        if (exists) {
                            // 如果存在，更新现有条目
                            idTagEntity = idTagList.get(existingIndex);
                            idTagEntity.desc = splitParts[0];
                        } else {
                            // 如果不存在，创建新条目
                            idTagEntity = new IdTagEntity(splitParts[1], splitParts[0]);
                            idTagList.add(idTagEntity);
                        }

                        // other is set on both paths, then the id, the whole list and other are
                        // written to UserSession under CipherUtil keys.
                        idTagEntity.other = str2;
                        UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), idTagEntity.Id);
                        UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), idTagList);
                        UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), idTagEntity.other);

                        // RESULT_OK tells the caller the tags changed; the adapter refresh and
                        // upload flag follow.
                        setResult(Activity.RESULT_OK);
                        listAdapter.notifyDataSetChanged();
                        ColorResolver.setFlag(PrefKeys.uploadKey, false);
                        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + idTagEntity.Id + CipherUtil.decodeXorUtf8(new byte[]{}) + idTagEntity);

                    } else {
                        showMessage(getString(R.string.format_error));
                    }
                }
            }
        } else if (requestCode == 0x16) {
            // Reached when AskFactoryNewUserPage, started with code 22, returns.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public final boolean isNeedCheckRecoverMode() {
        return false;
    }

    /**
     * Stops any running server, clears the upload flag only when tags exist, and calls super last.
     */
    @Override
    public final void onDestroy() {
        // 关闭HTTP服务器
        if (httpServer != null) {
            httpServer.stop();
        }

        if (!StringUtils.isListEmpty(idTagList)) {
            ColorResolver.setFlag(PrefKeys.uploadKey, false);
        }
        super.onDestroy();


    }

    @Override
    public final boolean enableCheckReLogin() {
        return false;
    }


    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    /**
     * EventAutoTvLogin carries a user name and password; the list refresh, label change and login
     * request all run on the UI thread.
     */
    @Override
    public final void onEvent(Object event) {
        super.onEvent(event);

        if (event instanceof EventAutoTvLogin) {

            String mUserName = ((EventAutoTvLogin) event).userName;
            String mPassword = ((EventAutoTvLogin) event).userPass;
            showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
            runOnUiThread(()->{
                refreshEntities();
                ipText.setText(CipherUtil.decodeXorUtf8(new byte[]{}) + buildStatusText());
                CipherUtil.decodeXorUtf8(new byte[]{});
                CipherUtil.decodeXorUtf8(new byte[]{});

                ArrayList<NewFunctionDesc> desces = NewFunctionDesc.loadFunctionInfo();
                boolean emptyDesc = StringUtils.isListEmpty(desces);
                String oldlang = UserSession.getStringWithDefault(PrefKeys.localeKey, "");
                String languageCode = DeviceInfo2.getLanguageCode(this);
                boolean langIsSame = TextUtils.equals(oldlang, languageCode);
                boolean needoldversion = false;
                // needoldversion is true only when stored function descriptions exist and the
                // saved locale matches the current language code; only then is the saved version
                // sent, otherwise an empty value is sent.
                if (!emptyDesc && langIsSame)//不为空
                {
                    needoldversion = true;
                }
                HttpRequest request = HttpRequest.newPlain();
                request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                // Binds the request to this page's lifecycle; requestWithLoading then passes the
                // response to a PageResultCallback for this page.
                request.bindLifecycle(this);
                request.putParam(mUserName, CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParam(mPassword, CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParam(DeviceInfo2.getDeviceId(this), CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParam(DeviceInfo2.getAppVersion(this), CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParam(DeviceInfo2.getLanguage(), CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParam(needoldversion ? String.valueOf(PrefsUtil.getSavedVersion()) : "", CipherUtil.decodeXorUtf8(new byte[]{}));
                CipherUtil.decodeXorUtf8(new byte[]{});
                CipherUtil.decodeXorUtf8(new byte[]{});
                String baseUrl = Constans.getBaseUrl();

                new RequestHelper<>(request).requestWithLoading(new PageResultCallback(this), FactoryManagePage.this, new RequestConfig());

            });

        } else if (event instanceof EventPhoneConnected) {
            // A phone connection only refreshes the status label, on the UI thread.
            runOnUiThread(() -> {
                ipText.setText(CipherUtil.decodeXorUtf8(new byte[]{}) + buildStatusText());
            });

        }
    }
static {
        // Sets DEFAULT_CODE, which is final and must be assigned exactly once here.
        DEFAULT_CODE = 0;
        CipherUtil.decodeXorUtf8(new byte[]{});
    }
}

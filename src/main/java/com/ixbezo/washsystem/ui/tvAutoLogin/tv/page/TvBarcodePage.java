/*
 * Runs a TV-side login screen that waits for a phone to send credentials over the local network.
 * bindViews finds the device's IPv4 address, starts a TvHttpServer on the first port it can bind,
 * and shows a QR code built from the IP, port and device id. The server posts events back to the
 * page. onEvent turns an EventAutoTvLogin into a login request and turns EventPhoneConnected into
 * a status update. The port stays bound until onDestroy stops the server, and the back key returns
 * to LoginPage.
 */
package com.ixbezo.washsystem.ui.tvAutoLogin.tv.page;

import app.util2.StringUtils;


import app.util3.UserSession;
import app.util3.DeviceInfo2;
import app.util3.PrefsUtil;
import app.util3.QrCodeUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qr.demo.route.ArouterNoNonCompactActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.EventAutoTvLogin;
import com.ixbezo.washsystem.entity.EventPhoneConnected;
import com.ixbezo.washsystem.entity.NewFunctionDesc;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.ui.login.RequestConfig;
import com.ixbezo.washsystem.ui.tvAutoLogin.tv.util.TvHttpServer;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.crypto.CipherUtil;

import app.task.RequestHelper;
import app.request.HttpRequest;
import app.callback.PageResultCallback;
import prefs.PrefKeys;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;

public class TvBarcodePage extends ArouterNoNonCompactActivity {
    public ImageView qrImage;
    public TextView statusText;
    public TextView progressText;
    public ProgressBar progressBar;
    public TvHttpServer httpServer;
    /**
     * Starts at 8888 and is overwritten only when a server actually starts, so after a successful
     * bindViews it holds the bound port.
     */
    public int port = 8888;

    /**
     * Static helper that writes into the page's progress views and does nothing until both views
     * are set; progressText is never assigned in this class.
     */
    public static void updateProgress(TvBarcodePage page, long down, long total) {
        if (page.progressText != null && page.progressBar != null) {
            if (down > 0) {
                // Float division avoids truncating to zero: down=250, total=1000 gives
                // 250/1000*100 = 25 percent.
                int percent = (int) (down * 1.0F / total * 100);
                page.progressText.setText(page.getString(R.string.updating) + percent + CipherUtil.decodeXorUtf8(new byte[]{}));
                page.progressBar.setProgress(percent);
            } else {
                // A zero or negative down count shows the plain downloading text instead of a
                // percentage.
                page.progressText.setText(page.getString(R.string.downloading_millis));
            }
        }
    }

    /**
     * Tries the WifiManager connection first, then scans network interfaces, and returns the first
     * IPv4 address found, or null when both fail.
     */
    public final String getLocalIp() {
        // 策略1: 优先使用WifiManager获取（适用于WiFi连接）
        try {
            WifiManager wifiManager = (WifiManager) getcontext().getApplicationContext().getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
            if (wifiManager != null) {
                // An address of 0 means the connection reports no address, so the interface scan
                // runs instead.
                int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                if (ipAddress != 0) {
                    // The int is packed low byte first, so writing it little-endian gives the
                    // bytes in dotted order: 0x0101A8C0 becomes C0 A8 01 01, which is 192.168.1.1.
                    String ip = InetAddress.getByAddress(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(ipAddress).array()).getHostAddress();
                    // A result equal to one fixed address string is not returned, so the interface
                    // scan gets a chance.
                    if (!CipherUtil.decodeXorUtf8(new byte[]{}).equals(ip)) {
                        Log.d(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + ip);
                        return ip;
                    }
                }
            }
        } catch (Exception e) {
            // Errors are logged and swallowed so the second strategy still runs.
            Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), e);
        }

        // 策略2: 遍历NetworkInterface获取网络接口
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // 跳过回环地址和未启用的接口
                if (intf.isLoopback() || !intf.isUp()) {
                    continue;
                }

                // 只检查名称匹配的接口
                String intfName = intf.getName().toLowerCase();
                // Only interfaces whose lowercased name contains one of two fixed substrings are
                // checked; all others are ignored even when they are up.
                if (intfName.contains(CipherUtil.decodeXorUtf8(new byte[]{})) || intfName.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                    for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                        // Returns the first non-loopback IPv4 address of the first matching
                        // interface, so interface order decides the result.
                        if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                            String ip = addr.getHostAddress();
                            Log.d(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + ip);
                            return ip;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), e);
        }
        // Null makes bindViews skip starting the server and show only the address text.
        return null;
    }

    /**
     * Status suffix: a fixed prefix followed by the device id, appended to every status message on
     * this page.
     */
    public final String getServerAddressText() {
        return CipherUtil.decodeXorUtf8(new byte[]{}) + DeviceInfo2.getDeviceId(this);
    }

    @Override
    public final void onDestroy() {
        // Stopping the server here releases the port when the page goes away.
        if (httpServer != null) {
            httpServer.stop();
        }
        super.onDestroy();
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        qrImage = (ImageView) findViewById(R.id.qr_barcode);
        statusText = (TextView) findViewById(R.id.tvStatus);
        // A server left over from an earlier bind is stopped first so it does not keep holding its
        // port.
        if (httpServer != null) {
            httpServer.stop();
            httpServer = null;
        }
        try {
            String ip = getLocalIp();
            if (ip == null) {
                statusText.setText(CipherUtil.decodeXorUtf8(new byte[]{}) + getServerAddressText());
                return;
            }

            String deviceId = DeviceInfo2.getDeviceId(this);
            boolean serverStarted = false;

            // 优先8888，失败后尝试随机端口，最多尝试10次
            java.util.Set<Integer> triedPorts = new java.util.HashSet<>();

            // Up to 10 attempts: the first uses 8888, and the rest use random ports.
            for (int i = 0; i < 10; i++) {
                int tryPort;
                if (i == 0) {
                    tryPort = 8888;
                } else {
                    do {
                        // nextInt(55536) yields 0..55535, so ports fall in 10000..65535.
                        tryPort = 10000 + new java.util.Random().nextInt(55536);
                    } while (triedPorts.contains(tryPort));
                }

                triedPorts.add(tryPort);

                try {
                    // An IOException from either creating or starting the server marks that port
                    // as unusable, and the loop moves on.
                    httpServer = new TvHttpServer(tryPort, this, deviceId);
                    httpServer.start();
                    port = tryPort;
                    serverStarted = true;
                    Log.d(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + port);
                    break;
                } catch (java.io.IOException e) {
                    Log.w(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + tryPort + CipherUtil.decodeXorUtf8(new byte[]{}));
                    // Stops a half-created server so a failed attempt leaves nothing bound and
                    // httpServer is null again.
                    if (httpServer != null) {
                        httpServer.stop();
                        httpServer = null;
                    }
                }
            }

            if (serverStarted) {
                // 生成显示二维码文本
                String barcode = CipherUtil.decodeXorUtf8(new byte[]{});
                // The template is filled with ip, port and deviceId in that order, and the
                // resulting text is what a phone scans.
                String url = String.format(barcode, ip, port, deviceId);
                // The QR bitmap is generated at size 300.
                Bitmap bmp = QrCodeUtils.createQrBitmap(300, url);
                qrImage.setImageBitmap(bmp);
                statusText.setText(CipherUtil.decodeXorUtf8(new byte[]{}) + port + CipherUtil.decodeXorUtf8(new byte[]{}) + getServerAddressText());
            } else {
                // The literal 10 matches the attempt count of the loop above.
                statusText.setText(CipherUtil.decodeXorUtf8(new byte[]{}) + "10" + CipherUtil.decodeXorUtf8(new byte[]{}) + getServerAddressText());
            }
        } catch (Exception e) {
            // Any other failure shows the exception message followed by the server address.
            e.printStackTrace();
            statusText.setText(CipherUtil.decodeXorUtf8(new byte[]{}) + e.getMessage() + getServerAddressText());
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public final boolean isNeedCheckRecoverMode() {
        return false;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final int setRootView() {
        return R.layout.activity_qr_barcode;
    }

    @Override
    public final boolean enableCheckReLogin() {
        return false;
    }

    @Override
    public final boolean autoChangeBackground() {
        return false;
    }

    /**
     * Handles events the HTTP server delivers: credentials trigger a login, and a phone connection
     * only refreshes the status text.
     */
    @Override
    public final void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof EventAutoTvLogin) {
            EventAutoTvLogin autoLogin = (EventAutoTvLogin) event;
            String user = autoLogin.userName;
            String pwd = autoLogin.userPass;
            statusText.setText(CipherUtil.decodeXorUtf8(new byte[]{}) + getServerAddressText());
            // The request is built and sent inside runOnUiThread and is bound to this activity's
            // lifecycle.
            runOnUiThread(() -> {
                boolean hasFunctions = !StringUtils.isListEmpty(NewFunctionDesc.loadFunctionInfo());
                String value = "";
                boolean sameLanguage = TextUtils.equals(UserSession.getStringWithDefault(PrefKeys.LANGUAGE, ""), DeviceInfo2.getLanguageCode(this));
                HttpRequest request = HttpRequest.newPlain();
                request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                request.bindLifecycle(this);
                // Each putParam passes the value first and a fixed key second.
                request.putParam(user, CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParam(pwd, CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParam(DeviceInfo2.getDeviceId(this), CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParam(DeviceInfo2.getAppVersion(this), CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParam(android.os.Build.MODEL, CipherUtil.decodeXorUtf8(new byte[]{}));
                // 已有功能缓存且语言未变时才带上保存的版本号
                request.putParam(hasFunctions && sameLanguage ? String.valueOf(PrefsUtil.getSavedVersion()) : value, CipherUtil.decodeXorUtf8(new byte[]{}));
                // Sends with a loading indicator; PageResultCallback(this) receives the login
                // result for this page.
                new RequestHelper<>(request).requestWithLoading(new PageResultCallback(this), this, new RequestConfig());
            });
        } else if (event instanceof EventPhoneConnected) {
            statusText.setText(CipherUtil.decodeXorUtf8(new byte[]{}) + getServerAddressText());
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves this screen for the manual LoginPage and finishes this one, so returning
        // does not come back here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, LoginPage.class));
            finish();
            return true;
        }
        // Other keys are reported as not handled here.
        return false;
    }
}

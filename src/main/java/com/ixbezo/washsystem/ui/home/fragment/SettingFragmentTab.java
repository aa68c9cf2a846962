/*
 * Hosts the settings tab, which shows the app version and the current factory and offers a version
 * check, logout, account deletion and a hidden debug-server setup. initData binds the views, wires
 * every click handler and loads the remembered-user list from SPUtil into userList. It then calls
 * loadHelloWorldInfo to fill the factory label. The update check's result URL goes to
 * startDownloadNew, whose updater callbacks feed updateProgress through the progress views it
 * inflates. Tapping the system-info label six times opens a barcode scanner, and onActivityResult
 * stores the scanned string as the debug server address.
 */
package com.ixbezo.washsystem.ui.home.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.king.app.dialog.AppDialog;
import com.king.app.dialog.AppDialogConfig;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.callback.UpdateCallback;
import com.king.app.updater.http.OkHttpManager;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.quatatia.util.debugserver.DebugLogSender;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.RealStringResultEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.ObjectCallback;
import com.ixbezo.washsystem.http.callback.SuperNetworkConfig;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class SettingFragmentTab extends BSReturnFragment {
    public static final String TAB_NAME2 = "SettingFragmentTab";

    /**
     * Stores exactly one key/value pair in the fragment's argument Bundle.
     */
    public static SettingFragmentTab newInstance(String key, String value) {
        SettingFragmentTab fragment = new SettingFragmentTab();
        Bundle args = new Bundle();
        args.putString(key, value);
        fragment.setArguments(args);
        return fragment;
    }

    private CellTitleBar ctb;
    private TextView tvVersion;
    private TextView tvSysInfo;
    private TextView tvPrivacy;
    private TextView btnLogout;
    private TextView tvDel;
    private TextView tvUpdateCheck; //检测新版

    @Override
    public String getPageName() {
        return getString(R.string.app_name);
    }

    /**
     * The preference key under which the remembered users are stored as JSON; the stored key
     * string is the constant's value, "OLD_REMENBER_USER_LIST", not its field name.
     */
    public static final String NEW_REMENBER_USER_LIST = "OLD_REMENBER_USER_LIST";
    /**
     * In-memory copy of the remembered users. initData fills it and removeMe writes it back; it is
     * final, so it is only ever cleared or edited, never replaced.
     */
    private final ArrayList<IdTagEntity> userList = new ArrayList<>();

    @Override
    public boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public void initWidget(View view) {

    }

    /**
     * Captures the generic type ArrayList<IdTagEntity> at runtime so SPUtil can rebuild a typed
     * list from stored JSON; it is shared by the user-list and factory-list lookups.
     */
    Type typeFactory = new TypeToken<ArrayList<IdTagEntity>>() {
    }.getType();

    /**
     * Finds the first remembered entry whose desc equals userId ignoring case, removes it, and
     * persists the list.
     */
    private void removeMe(String userId) {
        int pos = -1;
        for (int i = 0; i < userList.size(); i++) {
            IdTagEntity tag = userList.get(i);
            if (TextUtils.equals(tag.desc.toLowerCase(), userId.toLowerCase())) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            userList.remove(pos);
        }
        // Runs even when no entry matched, so the stored list is rewritten unchanged in that case.
        SPUtil.putObject(NEW_REMENBER_USER_LIST, userList);
    }

    /**
     * Set only when the download progress layout is inflated in onDownloading; until then
     * updateProgress returns without drawing.
     */
    private TextView tvProgress;
    private ProgressBar progressBar;

    /**
     * Taps on the system-info label counted toward opening the scanner; it is reset after each
     * successful open.
     */
    private int clickCount = 0;

    /**
     * Binds the views, then attaches the click handlers, so every listener sees non-null fields.
     * It fills userList before any handler can call removeMe.
     */
    @Override
    public void initData(View view) {
        tvVersion = view.findViewById(R.id.tvVersion);
        tvSysInfo = view.findViewById(R.id.tvSysInfo);
        tvPrivacy = view.findViewById(R.id.tvPrivacy);
        tvDel = view.findViewById(R.id.tvDel);
        tvUpdateCheck = view.findViewById(R.id.tvUpdateCheck);
        btnLogout = view.findViewById(R.id.btnLogout);
        tvUpdateCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recolours the label as feedback for the tap before the request is sent.
                tvUpdateCheck.setTextColor(AppColors.se_google_red);
                // Asks the server for an update URL, sending the current version name, the
                // selected server and platform 0. On success the returned data string is the
                // download URL.
                RequestInfo.instance().method("GetUpdateUrl").param("sVersion", DeviceUtil.getVersionName(mContext)).
                        param("webCode", Constans.getCurrentServer()).param("platfrom", 0)
                        .type(new TypeToken<BaseObjectDataResult<String>>() {
                        }.getType()).callback(new ObjectCallback<BaseObjectDataResult<String>>() {
                            @Override
                            public void onError(Throwable throwable) {
                                showMessage(new Throwable(throwable).toString());
                            }

                            @Override
                            public void onResult(BaseObjectDataResult<String> objectBaseObjectDataResult) {
                                // On failure the server's own message is shown and no download
                                // dialog appears.
                                if (objectBaseObjectDataResult.result.isSuccess()) {
                                    String urlString = objectBaseObjectDataResult.data;
                                    startDownloadNew(urlString);
                                } else {
                                    showMessage(objectBaseObjectDataResult.result.message);
                                }
                            }
                        }).execRawResult(true);
            }
        });
        GradientDrawable gradientDrawable = ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(R.color.white), 1
                , 50, ContextKeeper.getContext().getResources().getColor(R.color.bg_cash));
        btnLogout.setBackgroundDrawable(gradientDrawable);
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空当前登陆用户数据
                SPUtil.clearUserInfo();
                skipActivity(getActivity(), new Intent(getcontext(), LoginPage.class));
            }
        });
        // A missing key yields null, which is replaced by an empty list so the copy below can run.
        ArrayList<IdTagEntity> tagList = (ArrayList<IdTagEntity>) SPUtil.getObject(typeFactory, NEW_REMENBER_USER_LIST);
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        if (!DataUtil.isArrayEmpty(tagList)) {
            userList.addAll(tagList);
        }
        tvVersion.setText("当前版本号：" + DeviceUtil.getVersionName(mContext));
        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                // The current time in milliseconds is appended as a query parameter, so each tap
                // requests a distinct URL.
                String url = "http://www.washsystem.example/contract.htm?date=" + System.currentTimeMillis();
                Uri content_url = Uri.parse(url);
                intent2.setData(content_url);
                startActivity(intent2);
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. Only the second, negative-styled action starts the
                // deletion request; the first just closes the dialog.
                new QMUIDialog.MessageDialogBuilder(mContext).setTitle("请确认执行下列操作:").setMessage("完全注销自己的账号！").setSkinManager(QMUISkinManager.defaultInstance(mContext))
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // The user id is read before the request because
                                // SPUtil.clearUserInfo wipes it on success, and removeMe still
                                // needs it afterwards.
                                String userId = SPUtil.getUser().userId;
                                loadBaseResultData(true, "UserSelfDel", new OnObjectCome<BaseResult>() {
                                    @Override
                                    public void setRequestMap(BSReturnFragment bsReturnFragment, Map<String, Object> map) {
                                        // Identifies the account to delete by device id, language
                                        // and the stored user id.
                                        map.put("sIMEI", DeviceUtil.getTelephoneDeviceID(mContext));
                                        map.put("sLanguage", DeviceUtil.getLang());
                                        map.put("sUserID", SPUtil.getUser().userId);
                                    }

                                    @Override
                                    public void onListCome(BaseResult data) {
                                        showMessage(data.result.message);
                                        // Only a successful result clears the login, drops the
                                        // user from the remembered list and returns to the login
                                        // page. The message is shown in either case.
                                        if (data.result.isSuccess()) {
                                            SPUtil.clearUserInfo();
                                            removeMe(userId);
                                            skipActivity(getActivity(), new Intent(mContext, LoginPage.class));
                                        }
                                    }
                                });

                            }
                        }).create(R.style.QMUI_Dialog).show();
            }
        });

        // Runs after the handlers are wired, so the factory label is filled once the view is
        // bound.
        loadHelloWorldInfo();
        setTvSysInfo();
    }

    /**
     * Every sixth tap opens the scanner. For example, taps one to five raise clickCount from 0 to
     * 5, and the sixth sees 5, resets it to 0 and opens the scanner. Request code 13 matches the
     * check in onActivityResult.
     */
    private void setTvSysInfo() {
        tvSysInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickCount == 5) {
                    clickCount = 0;
                    startActivityForResult(new Intent(getActivity(), CustomViewFinderScannerActivity.class), 13);
                } else {
                    clickCount++;
                }
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.frg_setting, container, false);
    }

    /**
     * On a Chinese locale, the factory label is set only after the "HelloWorld" request answers
     * with status 1. On other locales it is set at once from stored data.
     */
    public void loadHelloWorldInfo() {
        if (DeviceUtil.isZh(getcontext())) {
            RequestInfo builder_config_data = RequestInfo.instance("mis").method("HelloWorld");
            builder_config_data.put("sIMEI", DeviceUtil.getTelephoneDeviceID(getcontext()));
            builder_config_data.put("sVersion", DeviceUtil.getVersionName(getcontext()));
            builder_config_data.put("sLanguage", DeviceUtil.getLang());
            // Uses 2-second connect, read and write timeouts with no retry, so a slow server
            // leaves the label unchanged quickly.
            builder_config_data.build().execute(new SuperObjectCallback<RealStringResultEntity>(RealStringResultEntity.class) {
                @Override
                public void onResponse(RealStringResultEntity obj) {
                    // Any other status, like an error, leaves the label with its layout text.
                    if (obj.result.status == 1) {
                        //展示用户信息
                        ArrayList<IdTagEntity> tagList = (ArrayList<IdTagEntity>) SPUtil.getObject(typeFactory, "REMENBER_FACTORY_LIST");
                        String tempUserId = SPUtil.getString("system_user_name");
                        String desc = "";
                        // Matches the stored factory list against the saved "system_user_name" by
                        // Id. If nothing matches, desc stays "" and the label shows an empty
                        // factory line.
                        for (IdTagEntity entity : tagList) {
                            if (TextUtils.equals(entity.Id, tempUserId)) {
                                desc = entity.desc;
                                break;
                            }
                        }
                        tvDel.setText(String.format("当前登录工厂:\n%s\n点我注销登录帐号!", desc));
                    }
                }

                @Override
                public void onError(Exception e) {
                }
            }, null, new SuperNetworkConfig() {
                @Override
                public long connectTimeout() {
                    return 2000;
                }

                @Override
                public long readTimeout() {
                    return 2000;
                }

                @Override
                public boolean retryOnConnectionFailure() {
                    return false;
                }

                @Override
                public long writeTimeout() {
                    return 2000;
                }
            });
        } else {
            //展示用户信息
            ArrayList<IdTagEntity> tagList = (ArrayList<IdTagEntity>) SPUtil.getObject(typeFactory, "REMENBER_FACTORY_LIST");
            String tempUserId = SPUtil.getString("system_user_name");
            String desc = "";
            for (IdTagEntity entity : tagList) {
                if (TextUtils.equals(entity.Id, tempUserId)) {
                    desc = entity.desc;
                    break;
                }
            }
            tvDel.setText(String.format("当前登录工厂:\n%s\n点我注销登录帐号!", desc));
        }
    }

    /**
     * Shows a download dialog with no cancel button. Only its confirm action builds and starts the
     * updater for urlString, then closes the dialog.
     */
    private void startDownloadNew(String urlString) {
        AppDialogConfig config = new AppDialogConfig(mContext);
        config.setTitle("发现新版本").setConfirm("下载").setContent("请点击下载，安装后使用！")
                .setHideCancel(true)
                .setOnClickConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OkHttpManager okHttpManager = OkHttpManager.getInstance();
                        // Each confirm tap creates a fresh updater that uses the shared
                        // OkHttpManager instance and reports back through the callback below.
                        AppUpdater appUpdater = new AppUpdater.Builder().setUrl(urlString).build(getcontext())
                                .setHttpManager(okHttpManager).setUpdateCallback(new UpdateCallback() {
                                    @Override
                                    public void onCancel() {
                                        AppDialog.INSTANCE.dismissDialog();
                                        showMessage(getString(R.string.downloadhint4));
                                    }

                                    @Override
                                    public void onDownloading(boolean isDownloading) {
                                        if (isDownloading) {
                                            showMessage(getString(R.string.downloadhint1));
                                        } else {
                                            View view = LayoutInflater.from(getcontext()).inflate(R.layout.dialog_progress, null);
                                            tvProgress = view.findViewById(R.id.tvProgress);
                                            progressBar = view.findViewById(R.id.progressBar);
                                            // The last argument is false, and the same AppDialog
                                            // instance is dismissed by onCancel, onError and
                                            // onFinish.
                                            AppDialog.INSTANCE.showDialog(getcontext(), view,
                                                    false);
                                        }
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        AppDialog.INSTANCE.dismissDialog();
                                        // The URL is logged with the error so the failing download
                                        // can be told apart in the log.
                                        Logger.w("download", urlString + "  " + new Throwable(e));
                                        showMessage(getString(R.string.downloadhint3) + " " + e.getMessage());
                                    }

                                    @Override
                                    public void onFinish(File file) {
                                        AppDialog.INSTANCE.dismissDialog();
                                        showMessage(getString(R.string.downloadhint2));
                                    }

                                    @Override
                                    public void onProgress(long current, long total, boolean isChange) {
                                        if (isChange) {
                                            updateProgress(current, total);
                                        }
                                    }

                                    @Override
                                    public void onStart(String url) {
                                        // Passing current 0 makes updateProgress show the start
                                        // text rather than a percentage.
                                        updateProgress(0, 100);
                                    }
                                });
                        appUpdater.start();
                        // Closes the confirm dialog fragment right after start, so the download's
                        // own dialogs take over.
                        AppDialog.INSTANCE.dismissDialogFragment(getParentFragmentManager());
                    }
                });

        AppDialog.INSTANCE.showDialogFragment(getParentFragmentManager(), config);
    }

    /**
     * Draws progress only after the progress views exist; a call made before then does nothing.
     */
    private void updateProgress(long current, long total) {
        if (tvProgress == null || progressBar == null) {
            return;
        }
        if (current > 0) {
            // The float multiply keeps the fraction. For example, 512 of 2048 bytes gives 0.25 ×
            // 100 = 25, shown as 25% with the bar at 25.
            int progress = (int) (1.0f * current / total * 100);
            tvProgress.setText(getString(R.string.app_updater_progress_notification_content) + progress + "%");
            progressBar.setProgress(progress);
        } else {
            tvProgress.setText(getString(R.string.app_updater_start_notification_content));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only handles the scanner launched from setTvSysInfo. A cancelled scan with no data, or a
        // result without the raw barcode extra, is ignored.
        if (requestCode == 13 && data != null) {
            String rawResult = data.getStringExtra("rawBarcodeString");
            if (rawResult == null) {
                return;
            }
            try {
                // 补全末尾斜杠
                if (!rawResult.endsWith("/")) {
                    rawResult += "/";
                }
                // Sets the live static address first, then persists it, so the new server applies
                // now and after a restart.
                DebugLogSender.serverUrl = rawResult;
                DebugLogSender.saveServerUrl(mContext, rawResult); // 持久化保存

                Toast.makeText(mContext, "调试服务器已设置: " + rawResult, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                Toast.makeText(mContext, "二维码格式错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(Object msg) {
        super.onEvent(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}

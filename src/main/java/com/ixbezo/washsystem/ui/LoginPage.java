/*
 * Runs the login screen: it restores remembered users and the saved factory list from shared
 * preferences, checks the entered fields, sends the login request, and then either downloads and
 * installs a required app update or loads the function list and opens the next page. initData
 * binds views, adapters and listeners; onResume reloads the factory list and redirects to system
 * configuration when it is empty. A button click feeds login(), whose success callback branches to
 * downloadUpdate() or gotoHomePage(). factoryId, rememberedUsers and factoryList are shared
 * between the adapters, the request and preference writes, and in each list index 0 is treated as
 * the most recent choice.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.quatatia.util.WebDialogUtil;
import com.reginald.editspinner.EditSpinner;
import com.ixbezo.washsystem.R;
import app.crypto.CipherUtil;
import app.util3.UserSession;
import prefs.PrefKeys;
import com.ixbezo.washsystem.adapter.UserAdapter;
import com.ixbezo.washsystem.config.Constans;
import download.DownloadPathProvider;
import com.ixbezo.washsystem.entity.FunctionDataModel;
import com.ixbezo.washsystem.entity.FunctionDesc;
import com.ixbezo.washsystem.entity.LoginEntity;
import com.ixbezo.washsystem.entity.SuperRequestInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.UserLogin;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.listener.impl.OnMultiClickListener;
import callback.ResponseCallback;
import com.ixbezo.washsystem.http.callback.SuperNetworkConfig;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.raw.FactoryManagePage;
import com.ixbezo.washsystem.ui.raw.SystemConfigActivity;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.util.DebugConfig;
import app.util3.DeviceInfo2;
import com.ixbezo.washsystem.util.ImageLoader2;
import app.util2.StringUtils;
import com.ixbezo.washsystem.util.LogUtils;
import com.ixbezo.washsystem.util.PollingConfig;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadStatus;

/**
 * The layout comes from setRootView, and all view lookup and listener setup happens in initData;
 * bindViews is left empty.
 */
public class LoginPage extends BaseLoadingEnjectActivity {

    // the key names are swapped on purpose: the newer list is stored under the "OLD_" key
    public static final String OLD_REMENBER_USER_LIST = "REMENBER_USER_LIST";
    public static final String NEW_REMENBER_USER_LIST = "OLD_REMENBER_USER_LIST";
    /**
     * Sent as the "src" extra when onResume forwards to SystemConfigActivity because no factory is
     * saved.
     */
    public static final int SRC_SPLASH = 0;
    /**
     * Log tag used for both Log and LogUtils output from this page.
     */
    private static final String L = "LoginPage";

    /**
     * userId and password are copied from the input fields only when the login button is clicked;
     * login() validates these copies, not the live text.
     */
    String userId = "";
    String password = "";
    /**
     * Preference key for the remember-password checkbox; reads default to true, so on a first run
     * the box starts checked and successful logins are remembered.
     */
    private String rememberPassKey = "isRememberPass";

    /**
     * Each entry keeps the password in Id and the user name in desc; index 0 is the most recent
     * successful login and pre-fills the form. The same list instance is handed to the user
     * dropdown adapter and persisted under NEW_REMENBER_USER_LIST.
     */
    private ArrayList<IdTagEntity> rememberedUsers = new ArrayList<>();

    /**
     * Gson type for reading the old-format list of UserLogin entries, which initData migrates.
     */
    Type userListType = new TypeToken<ArrayList<UserLogin>>() {
    }.getType();
    EditSpinner userNameInput;
    EditSpinner factorySpinner;
    EditText passwordInput;
    Button loginButton;
    TextView forgotPasswordText;
    TextView versionText;
    TextView registerText;
    CheckBox rememberPasswordBox;
    LinearLayout bottomLayout;
    ImageView imageView;
    LinearLayout factoryLayout;
    TextView addFactoryText;

    /**
     * Created only when storage permission is granted during an update; every path that closes it
     * also sets it to null, so later callbacks check for null first.
     */
    private MaterialDialog progressDialog;
    /**
     * First user from a successful login response; downloadUpdate reads its versionFile and
     * gotoHomePage saves it.
     */
    private UserEntity currentUser;
    /**
     * Saved factories, with the factory id in Id and its display text in desc; index 0 is the
     * default selection and the list is persisted under "REMENBER_FACTORY_LIST".
     */
    private ArrayList<IdTagEntity> factoryList = new ArrayList<>();
    Type factoryListType = new TypeToken<ArrayList<IdTagEntity>>() {
    }.getType();
    /**
     * Empty means no factory is chosen and login() refuses to proceed; wherever it is set from a
     * list entry it is also written to "system_user_name".
     */
    private String factoryId = "";
    public int size = 0;
    public int times = 0;
    /**
     * Blocks a second request while one is in flight; set just before execute and cleared first
     * thing in both onError and onSuccess.
     */
    private boolean isLoggingIn = false;
    /**
     * Subscription of the update download chain, disposed in onDestroy so its callbacks stop once
     * the page is gone.
     */
    private Disposable updateDisposable;
    /**
     * Makes onResume ask for runtime permissions only once per activity instance, not on every
     * resume.
     */
    private boolean permissionsRequested = false;

    private void initSession() {
    }


    @Override
    public void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public int setRootView() {
        return R.layout.ac_login;
    }

    /**
     * Hides the keyboard first, then handles the ids registered through setOnclick in initData;
     * the forgot-password link opens SystemConfigActivity in mode 0, unlike the mode 1 used by
     * onResume.
     */
    @Override
    public void onClick(View view) {
        hideSoftInput();
        switch (view.getId()) {
            case R.id.tvforgotpass:
                Intent i = new Intent(this, SystemConfigActivity.class);
                i.putExtra("mode", 0);
                showActivity(this, i);
                break;
            case R.id.tvRegis:
                Intent ito = new Intent(this, RegisterPage.class);
                ito.putExtra("mode", 0);
                showActivity(this, ito);
                break;
            case R.id.tvAddFactory:
                // The returned list is picked up in onActivityResult by matching
                // CODE_FACTORYMANAGE.
                showActivityForResult(new Intent(this, FactoryManagePage.class), CODE_FACTORYMANAGE);
                break;
        }
    }


    /**
     * Order matters here: views are looked up first, then the ad is requested, remembered users
     * are migrated and merged, listeners are attached, the form is pre-filled, and factory state
     * is restored.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        userNameInput = (EditSpinner) findViewById(R.id.et_user);
        factorySpinner = (EditSpinner) findViewById(R.id.et_factory);
        passwordInput = (EditText) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        forgotPasswordText = (TextView) findViewById(R.id.tvforgotpass);
        versionText = (TextView) findViewById(R.id.tvVersion);
        registerText = (TextView) findViewById(R.id.tvRegis);
        rememberPasswordBox = (CheckBox) findViewById(R.id.cbpass);
        bottomLayout = (LinearLayout) findViewById(R.id.llbottom);
        imageView = (ImageView) findViewById(R.id.imageView);
        factoryLayout = (LinearLayout) findViewById(R.id.llFactory);
        addFactoryText = (TextView) findViewById(R.id.tvAddFactory);
        setOnclick(new int[]{R.id.tvforgotpass, R.id.tvRegis, R.id.tvAddFactory});
        SPUtil.getPreferences();
        ImageView adImageView = (ImageView) findViewById(R.id.iv);
        // The current time in the query string makes every request URL different, so a cached copy
        // of the image is not reused.
        ImageLoader2.load(adImageView, "http://www.vendor.example/ad.png?date=" + System.currentTimeMillis());
        adImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ad.vendor.example?date=" + System.currentTimeMillis()));
                startActivity(intent);
            }
        });

        // The response is read as a decimal ad id, where 0 means no ad. Example: with 3 stored
        // under "GetAdLast" and the server returning 4, the ad dialog opens and 4 is stored; on
        // the next launch 4 matches and nothing is shown.
        loadRawObjectData(false, String.class, "GetAd", new LoadingCallback<String>() {
            @Override
            public void onResult(String str) {
                if (!TextUtils.isEmpty(str)) {
                    int curId = Integer.parseInt(str);
                    if (curId != 0) {
                        // Defaults to 0 when nothing was stored, so the first nonzero id from the
                        // server always shows the ad.
                        lastAdId = SPUtil.getInt("GetAdLast", 0);
                        // only show the ad page when the server announces a new ad id
                        if (lastAdId != curId) {
                            WebDialogUtil.show(LoginPage.this, "http://www.vendor.example/ad?date=" + System.currentTimeMillis(), false);
                            SPUtil.putInt("GetAdLast", curId);
                            lastAdId = curId;
                        }
                    }
                }
            }

            @Override
            public void fillParams(HashMap map) {
            }
        }, true);
        // Old entries are read under OLD_REMENBER_USER_LIST as UserLogin, newer ones under
        // NEW_REMENBER_USER_LIST as IdTagEntity; a missing new list starts empty.
        ArrayList<UserLogin> oldList = (ArrayList<UserLogin>) SPUtil.getObject(userListType, OLD_REMENBER_USER_LIST);
        ArrayList<IdTagEntity> newList = (ArrayList<IdTagEntity>) SPUtil.getObject(factoryListType, NEW_REMENBER_USER_LIST);
        if (newList == null) {
            newList = new ArrayList<IdTagEntity>();
        }
        // migrate users saved in the old format into the new list
        if (!StringUtils.isEmpty(oldList)) {
            // Each UserLogin becomes IdTagEntity(password, userName), matching the Id-password,
            // desc-name layout; contains relies on IdTagEntity equality to skip entries already
            // present.
            for (int i = 0; i < oldList.size(); i++) {
                UserLogin firstUser = oldList.get(i);
                IdTagEntity copyNewUser = new IdTagEntity(firstUser.password, firstUser.userName);
                if (!newList.contains(copyNewUser)) {
                    newList.add(copyNewUser);
                }
            }
        }
        if (!StringUtils.isEmpty(newList)) {
            rememberedUsers.addAll(newList);
        }

        // Writes the merged list back under the new key, so migrated users are persisted in the
        // new format.
        SPUtil.putObject(NEW_REMENBER_USER_LIST, rememberedUsers);

        // Reads both fields at click time into userId and password and lets login() do every
        // check.
        loginButton.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                userId = userNameInput.getText().toString();
                password = passwordInput.getText().toString();
                login();
            }
        });
        versionText.setText("Ver.: " + DeviceInfo2.getAppVersion(this));
        // Each toggle is saved immediately, and the same key is read again after a successful
        // login to decide whether to remember the user.
        rememberPasswordBox.setChecked(SPUtil.getBoolean(rememberPassKey, true));
        rememberPasswordBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtil.putBoolean(rememberPassKey, isChecked);
            }
        });
        // The form is pre-filled and the dropdown adapter attached only when remembering is on and
        // at least one user is stored; otherwise userNameInput gets no adapter.
        if (SPUtil.getBoolean(rememberPassKey, true) && !StringUtils.isEmpty(rememberedUsers)) {
            IdTagEntity lastUser = rememberedUsers.get(0);
            passwordInput.setText(lastUser.Id);
            userNameInput.setText(lastUser.desc);
            UserAdapter adapter = new UserAdapter(rememberedUsers, this);
            // Called when an entry is cleared from the shared rememberedUsers list: the form falls
            // back to the new first entry, or blank when none is left, and the list is persisted
            // again.
            adapter.setOnClearClick(new UserAdapter.OnClearClicked() {
                @Override
                public void onClear() {
                    if (StringUtils.isEmpty(rememberedUsers)) {
                        passwordInput.setText("");
                        userNameInput.setText("");
                    } else {
                        IdTagEntity lastUser = rememberedUsers.get(0);
                        passwordInput.setText(lastUser.Id);
                        userNameInput.setText(lastUser.desc);
                    }
                    SPUtil.putObject(NEW_REMENBER_USER_LIST, rememberedUsers);
                }
            });
            adapter.setOnItemClick(new UserAdapter.OnItemClick() {

                @Override
                public void onClick(int position) {
                    // A picked entry fills both the name and the password field from that row.
                    IdTagEntity user = rememberedUsers.get(position);
                    userNameInput.setText(user.desc);
                    passwordInput.setText(user.Id);
                    userNameInput.d();
                }
            });
            userNameInput.setAdapter(adapter);
        }
        // Factory entries are restored from "REMENBER_FACTORY_LIST"; the first one becomes the
        // selection and its id is mirrored into "system_user_name".
        ArrayList<IdTagEntity> tmpFactoryList = (ArrayList<IdTagEntity>) SPUtil.getObject(factoryListType, "REMENBER_FACTORY_LIST");
        if (!StringUtils.isEmpty(tmpFactoryList)) {
            factoryList.addAll(tmpFactoryList);
        }
        if (!StringUtils.isEmpty(factoryList)) {
            IdTagEntity lastFactory = factoryList.get(0);
            factorySpinner.setText(lastFactory.desc);
            this.factoryId = lastFactory.Id;
            SPUtil.putString("system_user_name", factoryId);
        }
        // The factory row is hidden, so the factory used for login comes from the saved list's
        // first entry unless the adapter changes it.
        factoryLayout.setVisibility(View.GONE);
        UserAdapter factoryAdapter = new UserAdapter(factoryList, this);
        // After an entry is cleared, the selection falls back to the new first factory or to an
        // empty factoryId, and the list is saved; when the list ends up empty, "system_user_name"
        // keeps its old value.
        factoryAdapter.setOnClearClick(new UserAdapter.OnClearClicked() {
            @Override
            public void onClear() {
                if (StringUtils.isEmpty(factoryList)) {
                    factorySpinner.setText("");
                    factoryId = "";
                } else {
                    IdTagEntity lastFactory = factoryList.get(0);
                    factorySpinner.setText(lastFactory.desc);
                    factoryId = lastFactory.Id;
                    SPUtil.putString("system_user_name", factoryId);
                }
                SPUtil.putObject("REMENBER_FACTORY_LIST", factoryList);
            }
        });
        factorySpinner.setAdapter(factoryAdapter);
        factoryAdapter.setOnItemClick(new UserAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                IdTagEntity lastFactory = factoryList.get(position);
                factorySpinner.setText(lastFactory.desc);
                factoryId = lastFactory.Id;
                SPUtil.putString("system_user_name", factoryId);
                factorySpinner.d();
            }
        });

        // Tags crash reports with "<factory id>-<employee name>" from the last saved user; for
        // factory A1 and employee X the value is "A1-X".
        UserEntity user = SPUtil.getUser();
        if (user != null) {
            CrashReport.putUserData(this, "userkey", SPUtil.getString("system_user_name", "") + "-" + user.employeeName);
        }
        // The forgot-password link is hidden, though onClick still handles its id.
        findViewById(R.id.tvforgotpass).setVisibility(View.GONE);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onDestroy() {
        // Disposing stops the download chain so its callbacks cannot touch dialogs of a destroyed
        // activity.
        if (updateDisposable != null) {
            updateDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Request code for the factory management page, compared in onActivityResult.
     */
    public static int CODE_FACTORYMANAGE = 6790;
    /**
     * In-memory copy of the ad id stored under "GetAdLast".
     */
    private int lastAdId;
    /**
     * Craft list from the login response; empty or not, it decides which page gotoHomePage opens.
     */
    private String craftList;

    /**
     * Only a RESULT_OK return from the factory page reloads the list; the first factory becomes
     * the selection, or the selection is cleared when the list is empty, in which case
     * "system_user_name" is left unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_FACTORYMANAGE && resultCode == RESULT_OK) {
            ArrayList<IdTagEntity> tmpFactoryList = (ArrayList<IdTagEntity>) SPUtil.getObject(factoryListType, "REMENBER_FACTORY_LIST");
            factoryList.clear();
            if (!StringUtils.isEmpty(tmpFactoryList)) {
                factoryList.addAll(tmpFactoryList);
            }
            if (!StringUtils.isEmpty(factoryList)) {
                IdTagEntity lastFactory = factoryList.get(0);
                factorySpinner.setText(lastFactory.desc);
                factoryId = lastFactory.Id;
                SPUtil.putString("system_user_name", factoryId);
            } else {
                factorySpinner.setText("");
                factoryId = "";
            }
        }
    }

    /**
     * Runs only when the logged-in user has a versionFile. The chain asks for storage permission,
     * shows a progress dialog when granted, downloads on an IO thread, reports progress on the
     * main thread, and installs the file when the download completes.
     */
    private void downloadUpdate() {
        if (currentUser != null && !TextUtils.isEmpty(currentUser.versionFile) ) {
            if (DebugConfig.enableNativeLog)
                LogUtils.log(L, "login:9");
            // The file name from the login response is appended to the update path on the host
            // built by Constans.buildUrl("www").
            final String downloadUrl = "http://" + Constans.buildUrl("www") + "/update/android/" + currentUser.versionFile;
            // The download directory is the parent of the path provider's file for this URL; it is
            // used as the save path, for deleting an earlier copy, and is recreated on completion.
            final File downloadDir = DownloadPathProvider.getDefault().getFile(LoginPage.this, downloadUrl).getParentFile();
            // Up to 5 download threads and 3 retries before the error callback runs.
            final RxDownload download = RxDownload.getInstance(LoginPage.this)
                    .defaultSavePath(downloadDir.getPath())
                    .maxThread(5).maxRetryCount(3);

            // Any earlier file with the same name is deleted before the download starts.
            File targetFile = new File(downloadDir, currentUser.versionFile);
            if (targetFile.exists()) {
                targetFile.delete();
            }

            size = 0;
            times = 0;

            updateDisposable = new RxPermissions(LoginPage.this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .doOnNext(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (!granted) {
                                Log.w(L, "no permission");
                            } else {
                                Log.w(L, "has permission");
                                progressDialog = new MaterialDialog.Builder(LoginPage.this)
                                        .title(R.string.downloading)
                                        .content(R.string.waitlater)
                                        .progress(false, 100, true)
                                        .cancelable(false)
                                        .canceledOnTouchOutside(false)
                                        .show();
                            }
                        }
                    })
                    .observeOn(Schedulers.io())
                    .compose(download.transform(downloadUrl))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<DownloadStatus>() {
                        @Override
                        public void accept(@NonNull DownloadStatus status) throws Exception {
                            // The int cast truncates, so 99.7 shows as 99; the dialog closes only
                            // when exactly 100 is reached.
                            int percent = (int) status.getPercentNumber();
                            if (progressDialog != null && !progressDialog.isCancelled()) {
                                progressDialog.setProgress(percent);
                                if (percent == 100) {
                                    progressDialog.cancel();
                                    progressDialog = null;
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // On failure the error text is shown, the progress dialog closed, and the
                        // user offered the same URL to download in a browser.
                        @Override
                        public void accept(Throwable error) throws Exception {
                            Log.w(L, error.toString());
                            showMessage(error.toString());
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            showUrlDialog(downloadUrl, "升级失败，请点击确定通过浏览器下载安装即可");

                        }

                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            // 创建下载目录
                            downloadDir.mkdirs();

                            File[] realFiles = download.getRealFiles(downloadUrl);
                            if (realFiles != null) {
                                File realFile = realFiles[0];
                                if (realFile != null) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                                        if (!hasInstallPermission) {
                                            // ask the user to allow installs from this app, then start the install anyway
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                                    Uri.parse("package:" + getPackageName()));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            installApk(LoginPage.this, realFile);
                                            return;
                                        } else {
                                            installApk(LoginPage.this, realFile);
                                        }
                                    } else {
                                        installApk(LoginPage.this, realFile);
                                    }
                                } else {
                                    // A null first file closes the dialog and offers the browser
                                    // download with a package-not-found message.
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                    showUrlDialog(downloadUrl, getString(R.string.packagenotexist));

                                }
                            }
                        }
                    });

            if (DebugConfig.enableNativeLog)
                LogUtils.log(L, "login:10");
        }
    }

    /**
     * Returns without action when the file is missing. On Android N and later the APK is passed as
     * a content URI from FileProvider under this app's authority, since file URIs cannot be handed
     * to other apps there; older versions use a plain file URI.
     */
    protected void installApk(Context context, File file) {
        if (!file.exists()) return;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = FileProvider.getUriForFile(context, "com.ixbezo.washsystem.fileProvider", file);
            //给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * autoDismiss(false) keeps the dialog open after a button press, so each callback dismisses it
     * itself; the positive button opens the URL in a browser.
     */
    private void showUrlDialog(String downloadUrl, String message) {
        new MaterialDialog.Builder(this)
                .title(R.string.notice)
                .content(message)
                .negativeText(R.string.cancel)
                .positiveText(R.string.submit)
                .positiveColor(getResources().getColor(R.color.colorAccent))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@androidx.annotation.NonNull MaterialDialog dialog, @androidx.annotation.NonNull DialogAction which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@androidx.annotation.NonNull MaterialDialog dialog, @androidx.annotation.NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .autoDismiss(false).show();
    }

    public boolean isInUpdateMode = false;


    /**
     * Checks run in order factory, user name, password, then the in-flight flag, so the first
     * missing field is the one reported. The chosen factory is moved to the front of the saved
     * list before the request is sent.
     */
    private void login() {
        if (TextUtils.isEmpty(factoryId)) {
            showMessage(R.string.system_username_hint);
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            showMessage(R.string.login_user_hint);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showMessage(R.string.login_password_hint);
            return;
        }
        if (isLoggingIn)
            return;
        // move the selected factory to the front of the saved list
        for (int i = 0; i < factoryList.size(); i++) {
            IdTagEntity factoryEntity = factoryList.get(i);
            if (TextUtils.equals(factoryEntity.Id.trim().toLowerCase(), factoryId.trim().toLowerCase())) {
                factoryList.remove(factoryEntity);
                // After removal an empty list takes the entry with add, otherwise add(0); either
                // way it ends up at index 0.
                if (factoryList.size() == 0) {
                    factoryList.add(factoryEntity);
                } else {
                    factoryList.add(0, factoryEntity);
                }
                SPUtil.putObject("REMENBER_FACTORY_LIST", factoryList);
                break;
            }
        }
        isLoggingIn = true;
        // The request method comes from a preference flag: Constans.hostKey when it is set,
        // otherwise the value from CipherUtil.
        SuperRequestInfo info = SuperRequestInfo.gen().method(UserSession.getBoolean2(PrefKeys.prefs, false) ? Constans.hostKey : CipherUtil.decodeXorUtf8(new byte[]{}));
        // Credentials, device IMEI, app version and language are sent as named parameters.
        info.put("sUserID", userId);
        info.put("sUserPwd", password);
        info.put("sIMEI", com.ixbezo.washsystem.util.DeviceUtil.getImei(this));
        info.put("sVersion", DeviceInfo2.getAppVersion(this));
        info.put("sLanguage", DeviceInfo2.getLanguage());
        info.build().execute(new ResponseCallback<LoginEntity>(LoginEntity.class) {
            @Override
            public void onError(Exception e) {
                isLoggingIn = false;
                // A refused connection is reported as a wrong factory code; for an unknown host,
                // the connectivity check tells a missing network apart from a bad factory code;
                // any other error shows its own message.
                if (e instanceof java.net.ConnectException) {
                    ConnectException exception = (ConnectException) e;
                    showMessage(getString(R.string.erroe_factory_code));
                } else if (e instanceof UnknownHostException) {
                    if (!isNetworkAvailable(LoginPage.this)) {
                        showMessage(getString(R.string.network_not_available));
                    } else {
                        showMessage(getString(R.string.erroe_factory_code));
                    }
                } else {
                    showMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(LoginEntity response) {
                isLoggingIn = false;
                // Status 1 is success; any other status shows the server's message and stays on
                // this page.
                if (response.result.status == 1) {
                    ArrayList<UserEntity> userEntityList = response.data;
                    // Only the first user of the response data is used.
                    currentUser = userEntityList.get(0);
                    // polling_occurs is in seconds and converted to milliseconds for all three
                    // intervals; 5 becomes 5000.
                    PollingConfig.heartbeatInterval = currentUser.polling_occurs * 1000;
                    PollingConfig.statusInterval = currentUser.polling_occurs * 1000;
                    PollingConfig.updateInterval = currentUser.polling_occurs * 1000;
                    // The server decides whether native logging is on, and that flag guards the
                    // LogUtils calls in downloadUpdate and gotoHomePage.
                    DebugConfig.enableNativeLog = currentUser.isEnableNativeLog == 1;
                    CrashReport.putUserData(LoginPage.this, "userkey", SPUtil.getString("system_user_name", "") + "-" + currentUser.employeeName);
                    craftList = currentUser.craftList;

                    String versionUrl = currentUser.versionFile;
                    DeviceInfo2.getAppVersion(LoginPage.this);
                    // a non-empty version file means a newer app version must be installed first
                    if (TextUtils.isEmpty(versionUrl)) {
                        showMessage(response.result.message);
                        gotoHomePage(craftList);
                    } else {
                        showMessage(getApplicationContext().getResources().getString(R.string.findNewVer));
                        downloadUpdate();
                    }
                    // The user is remembered in both branches, from the current contents of the
                    // input fields.
                    if (SPUtil.getBoolean(rememberPassKey, true)) {
                        saveRememberedUser();
                    }
                } else {
                    showMessage(response.result.message);
                }
            }
        }, this, new SuperNetworkConfig() {

            // No retry and 2000 ms for connect, write and read, so an unreachable host reaches
            // onError in about two seconds.
            @Override
            public boolean retryOnConnectionFailure() {
                return false;
            }

            @Override
            public long connectTimeout() {
                return 2000;
            }

            @Override
            public long writeTimeout() {
                return 2000;
            }

            @Override
            public long readTimeout() {
                return 2000;
            }
        });
    }

    /**
     * Keeps one entry per user name: a case-insensitive match is removed and the new entry put
     * first. Example: [bob, alice] with a login as "Alice" becomes [Alice, bob], then the list is
     * saved.
     */
    private void saveRememberedUser() {
        IdTagEntity newUser = new IdTagEntity(passwordInput.getText().toString(), userNameInput.getText().toString());
        int findOldIndex = -1;
        for (int i = 0; i < rememberedUsers.size(); i++) {
            IdTagEntity oldUser = rememberedUsers.get(i);
            if (TextUtils.equals(oldUser.desc.toLowerCase(), newUser.desc.toLowerCase())) {
                findOldIndex = i;
                break;
            }
        }
        if (findOldIndex >= 0) {
            rememberedUsers.remove(findOldIndex);
        }
        if (rememberedUsers.size() == 0) {
            rememberedUsers.add(newUser);
        } else {
            rememberedUsers.add(0, newUser);
        }
        SPUtil.putObject(NEW_REMENBER_USER_LIST, rememberedUsers);
    }

    /**
     * Returns false when the connectivity service is missing or there is no active network, and
     * true only when the active network reports itself available.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                if (info.isAvailable()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Saves the current user, then loads the function list. With no cached list the page waits for
     * GetFunctionInfo and navigates only on success, staying put with the server message on
     * failure; with a cached list it refreshes in the background and navigates at once. An empty
     * craft list opens QuatatiaPage, otherwise CraftSelectPage.
     */
    private void gotoHomePage(String craftListStr) {
        if (DebugConfig.enableNativeLog) {
            LogUtils.log(L, "login:6");
        }

        initSession();
        SPUtil.putUser(currentUser);

        Type listType1 = new TypeToken<ArrayList<FunctionDesc>>() {
        }.getType();
        ArrayList<FunctionDesc> typeFunctionList = (ArrayList<FunctionDesc>) SPUtil.getObject(listType1, "typeFunctionList");
        if (typeFunctionList == null || typeFunctionList.size() == 0) {
            // no cached function list: wait for it before opening the home page
            loadRawObjectData(false, new TypeToken<BaseObjectDataResult<FunctionDataModel>>() {
            }.getType(), "GetFunctionInfo", new LoadingCallback<BaseObjectDataResult<FunctionDataModel>>() {
                @Override
                public void onResult(BaseObjectDataResult<FunctionDataModel> response) {
                    if (response.result.isSuccess()) {
                        FunctionDataModel dataWrapper = response.data;
                        if (dataWrapper != null) {
                            int newVersion = dataWrapper.version;
                            // The stored version is sent back as sVersion on the next
                            // GetFunctionInfo request; it reads as empty until the first success.
                            SPUtil.putObject("typeFunctionList", dataWrapper.funInfo);
                            SPUtil.putString("version", "" + newVersion);
                        }
                        Class target = TextUtils.isEmpty(craftListStr) ? QuatatiaPage.class : CraftSelectPage.class;
                        // The login page finishes after the next page starts.
                        showActivityWithoutSendReturnFlag(LoginPage.this, new Intent(LoginPage.this, target));
                        LoginPage.this.finish();
                    } else {
                        showMessage(response.result.message);
                    }
                }

                @Override
                public void fillParams(HashMap map) {
                    map.put("sFunctionCode", "");
                    map.put("sVersion", SPUtil.getString("version", ""));
                    map.put("sLanguage", DeviceInfo2.getLanguage());
                }
            });
        } else {
            // cached function list: refresh it in the background and open the home page at once
            loadRawObjectData(false, new TypeToken<BaseObjectDataResult<FunctionDataModel>>() {
            }.getType(), "GetFunctionInfo", new LoadingCallback<BaseObjectDataResult<FunctionDataModel>>() {
                @Override
                public void onResult(BaseObjectDataResult<FunctionDataModel> response) {
                    if (response.result.isSuccess()) {
                        FunctionDataModel dataWrapper = response.data;
                        if (dataWrapper != null) {
                            int newVersion = dataWrapper.version;
                            SPUtil.putObject("typeFunctionList", dataWrapper.funInfo);
                            SPUtil.putString("version", "" + newVersion);
                        }
                    }
                }

                @Override
                public void fillParams(HashMap map) {
                    map.put("sFunctionCode", "");
                    map.put("sVersion", SPUtil.getString("version", ""));
                    map.put("sLanguage", DeviceInfo2.getLanguage());
                }
            });

            // Navigation happens without waiting for the refresh above, whose result is only
            // written to preferences.
            Class target = TextUtils.isEmpty(craftListStr) ? QuatatiaPage.class : CraftSelectPage.class;
            Intent intent1 = new Intent(this, target);
            showActivityWithoutSendReturnFlag(this, intent1);
            finish();
        }

    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        // No title bar position is given for a return flag, and isShowReturnFlag returns false.
        return null;
    }

    @Override
    public boolean isNeedCheckRecoverMode() {
        return false;
    }

    @Override
    public boolean isShowReturnFlag() {
        return false;
    }

    @Override
    public String getPageName() {
        return getString(R.string.login);
    }

    /**
     * Reloads the saved factories on every resume; only the list is refreshed, while
     * factorySpinner text and factoryId keep their earlier values. An empty list forwards to
     * system configuration through skipActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        factoryList.clear();
        ArrayList<IdTagEntity> tmpFactoryList = (ArrayList<IdTagEntity>) SPUtil.getObject(factoryListType, "REMENBER_FACTORY_LIST");
        if (!StringUtils.isEmpty(tmpFactoryList)) {
            factoryList.addAll(tmpFactoryList);
        }
        // without a configured factory the system settings must be filled in first
        if (StringUtils.isEmpty(factoryList)) {
            Intent i = new Intent(this, SystemConfigActivity.class);
            i.putExtra("mode", 1);
            i.putExtra("src", SRC_SPLASH);
            skipActivity(this, i);
        }
        if (!permissionsRequested) {
            permissionsRequested = true;
            requestPermissions();
        }
    }

    /**
     * Asks for storage and camera permissions together; RxPermissions emits one combined result
     * that is true only when all are granted. On denial a dialog explains the need: confirming
     * shows a message and finishes the page, cancelling just closes the dialog.
     */
    private void requestPermissions() {
        new RxPermissions(LoginPage.this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            Log.w(L, "no permission");
                            new MaterialDialog.Builder(LoginPage.this)
                                    .title(R.string.kindNotice)
                                    .content(R.string.permissionNotice)
                                    .negativeText(R.string.cancel)
                                    .positiveText(R.string.submit)
                                    .positiveColor(getResources().getColor(R.color.colorAccent))
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@androidx.annotation.NonNull MaterialDialog dialog, @androidx.annotation.NonNull DialogAction which) {
                                            dialog.dismiss();
                                            showMessage(getString(R.string.actionWithoutNotice));
                                            finish();
                                        }
                                    })
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@androidx.annotation.NonNull MaterialDialog dialog, @androidx.annotation.NonNull DialogAction which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                })
                .subscribe();
    }
}

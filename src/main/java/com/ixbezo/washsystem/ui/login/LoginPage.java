/*
 * Runs the login screen. initData finds the views, clears any earlier session and cached request
 * keys, and loads a captcha image whose URL ends in the current time. When the remember option is
 * set, it also prefills the id and name fields from the first saved account. requestLogin sends
 * the login request and, depending on the returned status, opens WasherHomePage, sends a follow-up
 * check request, or shows the server's message. A stored list of IdTagEntity entries and a stored
 * selected id drive the factory label: initData, onResume, onNewIntent and onActivityResult reload
 * or edit factoryEntries, and refreshFactorySelection redraws the label from storage. The
 * UpdateCallback methods run a download progress dialog, and onDownloading must inflate the
 * progress views before updateProgress can show anything.
 */
package com.ixbezo.washsystem.ui.login;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.request.HttpRequest;
import app.imageupload.ColorResolver;
import callback.ResponseCallback;
import dialog.DialogConfig;
import dialog.DialogHelper;
import prefs.PrefKeys;
import app.task.RequestHelper;
import app.upgrade.UpdateCallback;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.UserSession;
import ui.listener.LoginClickListener;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.qr.demo.route.ArouterActivity;
import com.reginald.editspinner.EditSpinner;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.IdTagAdapter;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.LoginEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.home.FixedIntervalPolicy;
import com.ixbezo.washsystem.ui.home.washplatform.WasherHomePage;
import com.ixbezo.washsystem.ui.raw.FactoryManagePage;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.io.File;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginPage extends ArouterActivity implements UpdateCallback {
    public EditSpinner userNameSpinner;
    public Button loginButton;
    public TextView serverText;
    public CheckBox rememberCheckBox;
    public ProgressBar progressBar;
    public TextView progressText;
    public EditText userIdEdit;
    public ImageView eyeIcon;
    public ImageView clearNameIcon;
    public ImageView clearIdIcon;
    public TextView versionText;
    public TextView factoryText;
    public ImageView captchaImage;

    public String initialFactoryName = "";

    /**
     * Single worker thread owned by this page; onDestroy stops it with shutdownNow.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean loginInProgress = false;
    public String pendingAccount = "";
    public String pendingPassword = "";
    public String pendingCode;
    /** The user's craft list from the last login answer (chooses the craft screen over the home screen). */
    public String pendingText;

    /**
     * Accounts read from storage in initData. When the form is prefilled, this same list object
     * becomes the name spinner adapter's items, so both refer to one list.
     */
    public final ArrayList<IdTagEntity> savedUsers = new ArrayList<>();

    /**
     * In-memory copy of the stored factory list. It is cleared and refilled on resume, on a new
     * intent and after FactoryManagePage returns; request code 22 edits its selection flags and
     * writes it back.
     */
    public final ArrayList<IdTagEntity> factoryEntries = new ArrayList<>();
    /**
     * Set when exactly one factory entry exists; refreshFactorySelection uses its own local
     * variable of the same name instead.
     */
    public String selectedId = "";
    /**
     * Gson type of ArrayList<IdTagEntity>, passed to every UserSession.getObject call here so that
     * stored lists come back typed as that list.
     */
    public final Type idTagListType = new IdTagListToken().getType();
    /**
     * Request code for FactoryManagePage; when that page returns OK, onActivityResult reloads the
     * factory list.
     */
    public static final int FACTORY_REQUEST_CODE = 6790;

    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    /**
     * Returns true only when a connectivity manager is found and it reports an active network that
     * is available. The login error handler uses it to tell an offline device from an unreachable
     * host.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext()
                .getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Intent intent = getIntent();
        // Optional factory name handed in by the launching intent, with null or empty turned into
        // an empty string. It is shown only when no stored entry supplies a label.
        initialFactoryName = intent != null ? intent.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})) : null;

        if (TextUtils.isEmpty(initialFactoryName)) {
            initialFactoryName = "";
        }

        // 视图初始化
        userNameSpinner = findViewById(R.id.loginpage_et_name);
        loginButton = findViewById(R.id.loginpage_btn_sure);
        serverText = findViewById(R.id.tv_text);
        rememberCheckBox = findViewById(R.id.login_check_remember);
        LinearLayout loginContainer = findViewById(R.id.login_ly_container);
        ImageView iconView = findViewById(2131362543);
        TextView factorySettingText = findViewById(R.id.setting_tv_fatory);
        versionText = findViewById(R.id.tv_version_info);
        factoryText = findViewById(2131363681);

        ColorResolver.setFlag(PrefKeys.DEFAULT_FLAG_KEY, false);

        setOnclick(new int[]{R.id.setting_tv_fatory});
        userIdEdit = findViewById(R.id.loginpage_et_name2);
        eyeIcon = findViewById(R.id.loginpage_iv_eye);
        clearNameIcon = findViewById(R.id.iv_loginpage_clear_name);
        clearIdIcon = findViewById(R.id.iv_loginpage_clear_id);

        // 初始化清理按钮逻辑（封装复用）
        initClearIconLogic(clearNameIcon, userNameSpinner);
        initClearIconLogic(clearIdIcon, userIdEdit);

        eyeIcon.setOnClickListener(new PasswordEyeClickListener(this));
        userIdEdit.setFocusable(true);
        userIdEdit.setFocusableInTouchMode(true);
        userNameSpinner.setFocusableInTouchMode(true);
        userNameSpinner.setFocusable(true);
        userNameSpinner.setEditable(true);
        // On tablets the keyboard is requested visible, and the window pans instead of resizing
        // when the keyboard opens.
        if (DeviceInfo2.isTablet(this)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // 焦点变化统一监听
        for (EditText editText : Arrays.asList(userIdEdit, userNameSpinner)) {
            editText.setOnFocusChangeListener(new FocusKeyboardListener());
        }


        // Clears the logged-in user and the network helper's cached keys each time this page is
        // created, so the status -1 branch of requestLogin has to cope with a null current user.
        UserSession.setCurrentUser(null);
        com.ixbezo.washsystem.network.RequestHelper.clearCachedKeys();
        // 加载图片
        captchaImage = findViewById(R.id.loginpage_iv_captcha);
        StringBuilder builder = new StringBuilder();
        androidx.appcompat.graphics.drawable.a_2.k(new byte[]{}, builder);
        // The current time in milliseconds ends the captcha URL, so each load is a distinct URL
        // and Glide fetches a new image instead of reusing the one cached for an earlier URL.
        String url = builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(System.currentTimeMillis()).toString();
        com.bumptech.glide.Glide.with(this).load(url).listener(new DrawableLoadCallback(this)).into(captchaImage);
        captchaImage.setOnClickListener(new UriIntentClickListener(this));

        ArrayList<IdTagEntity> historicalUserEntries = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), idTagListType);
        if (historicalUserEntries == null) {
            historicalUserEntries = new ArrayList<>();
        }
        if (!StringUtils.isListEmpty(historicalUserEntries)) savedUsers.addAll(historicalUserEntries);
        // Writes the list back, so an absent key is stored as an empty list.
        UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), savedUsers);

        // The click handler gets this page through getLoginPage instead of holding its own
        // reference.
        loginButton.setOnClickListener(new LoginClickListener() {
            @Override
            public LoginPage getLoginPage() {
                return LoginPage.this;
            }
        });
        serverText.setText(CipherUtil.decodeXorUtf8(new byte[]{}) + DeviceInfo2.getAppVersion(this));
        // The remember option defaults to checked when nothing has been stored.
        rememberCheckBox.setChecked(UserSession.getBoolean2(CipherUtil.decodeXorUtf8(new byte[]{}), true));

        //保存了并且记住，取userid
        if (UserSession.getBoolean2(CipherUtil.decodeXorUtf8(new byte[]{}), true)) {
            boolean listEmpty = StringUtils.isListEmpty(savedUsers);
            if (!listEmpty) {
                // The first saved entry prefills the form: its Id goes to the id field and its
                // desc to the name spinner.
                IdTagEntity idTagEntity = savedUsers.get(0);
                userIdEdit.setText(idTagEntity.Id);
                userNameSpinner.setText(idTagEntity.desc);
                IdTagAdapter idTagAdapter = new IdTagAdapter();
                // Shares savedUsers by reference instead of copying it.
                idTagAdapter.items = savedUsers;
                idTagAdapter.context = this;
                idTagAdapter.descListener = new PageRef(this);
                idTagAdapter.idListener = new PageRef(this);
                userNameSpinner.setAdapter(idTagAdapter);
            }
        }

        ArrayList<IdTagEntity> historicalFactoryEntries = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), idTagListType);
        boolean listEmpty2 = StringUtils.isListEmpty(historicalFactoryEntries);
        if (!listEmpty2) {
            factoryEntries.addAll(historicalFactoryEntries);
        }

        // With exactly one factory entry it is chosen automatically and its id persisted; with two
        // or more, the user picks one through the factory label.
        if (!StringUtils.isListEmpty(factoryEntries) && factoryEntries.size() == 1) {
            selectedId = factoryEntries.get(0).Id;
            UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), selectedId);
        }


        // After a 300 ms delay following setup, this hides the keyboard and moves focus to the
        // login button, so neither text field stays focused.
        loginButton.postDelayed(() -> {
            // 强制焦点清理与恢复
            hideSoftInput();
            loginButton.requestFocus();
            loginButton.requestFocusFromTouch();
            userNameSpinner.setFocusable(true);
        }, 300);

        versionText.setText(DeviceInfo2.getAppVersion(this).concat(CipherUtil.decodeXorUtf8(new byte[]{})));
        // Called last, after factoryText exists and any single-entry choice has been persisted, so
        // the label reflects that choice.
        refreshFactorySelection();

    }

    /**
     * Hides the clear icon at first and hands the icon and its field to ClearInputClickListener
     * and ClearIconWatcher. It is used for both the name spinner and the id field.
     */
    private void initClearIconLogic(ImageView clearIcon, TextView input) {
        clearIcon.setVisibility(View.GONE);
        clearIcon.setOnClickListener(new ClearInputClickListener(0, input, clearIcon));
        input.addTextChangedListener(new ClearIconWatcher(clearIcon));
    }

    /**
     * Picks the label in order: the stored entry whose Id matches the stored selected id, then the
     * first stored entry (whose id is then persisted as selected), then the intent's name.
     * Example: with stored ids A and B and a selected id of C nothing matches, so the label shows
     * A's desc and A becomes the selected id.
     */
    public final void refreshFactorySelection() {
        // Returns early when the label view is absent.
        if (factoryText == null) return;
        ArrayList<IdTagEntity> historicalFactoryEntries = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), idTagListType);

        String lastSelectId = UserSession.getStringWithDefault(CipherUtil.decodeXorUtf8(new byte[]{}), "");
        String finalFactoryName = CipherUtil.decodeXorUtf8(new byte[]{});
        // Local variable that shadows the field of the same name; it only feeds the chooser
        // listener below.
        String selectedId = "";
        if (!StringUtils.isListEmpty(historicalFactoryEntries)) {
            for (IdTagEntity entity : historicalFactoryEntries) {
                if (TextUtils.equals(entity.Id, lastSelectId)) {
                    finalFactoryName = entity.desc;
                    selectedId = entity.Id;
                    break;
                }
            }
            // A label still equal to its initial value means no entry matched the stored id.
            if (CipherUtil.decodeXorUtf8(new byte[]{}).equals(finalFactoryName) && !historicalFactoryEntries.isEmpty()) {
                finalFactoryName = historicalFactoryEntries.get(0).desc;
                UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), historicalFactoryEntries.get(0).Id);
                selectedId = historicalFactoryEntries.get(0).Id;
            }
        }
        // The intent's name is used only when no stored entry produced a label, which includes an
        // empty or missing list.
        if (CipherUtil.decodeXorUtf8(new byte[]{}).equals(finalFactoryName)) {
            if (!TextUtils.isEmpty(initialFactoryName)) {
                finalFactoryName = initialFactoryName;
            }
        }
        factoryText.setText(finalFactoryName);

        // The label becomes clickable only with two or more entries, and the listener receives the
        // currently selected id.
        if (!StringUtils.isListEmpty(historicalFactoryEntries) && historicalFactoryEntries.size() > 1) {
            factoryText.setOnClickListener(new RouteClickListener(0, historicalFactoryEntries, this, selectedId));
        }

    }


    /**
     * Sends the first stored entry's desc and Id, the device id, the app version and the language,
     * using RequestConfig's short timeouts. The response status then decides whether to enter
     * WasherHomePage, send a follow-up check request, or show the server's message.
     */
    public final void requestLogin() {
        ArrayList<IdTagEntity> arrayList = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), idTagListType);
        HttpRequest request = HttpRequest.newSecureFor(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.setRequestKey(Constans.hostKey);
        request.bindLifecycle(this);

        // Only the first stored entry is sent; with an empty list its two parameters are left out.
        if (arrayList.size() != 0) {
            IdTagEntity idTagEntity = arrayList.get(0);
            request.putParamRaw(idTagEntity.desc, CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParamRaw(idTagEntity.Id, CipherUtil.decodeXorUtf8(new byte[]{}));
        }

        request.putParamRaw(DeviceInfo2.getDeviceId(this), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(DeviceInfo2.getAppVersion(this), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(DeviceInfo2.getLanguage(), CipherUtil.decodeXorUtf8(new byte[]{}));

        RequestHelper<LoginEntity> helper = new RequestHelper<>(request);
        helper.requestWithLoading(new ResponseCallback(LoginEntity.class) {
            @Override
            public final void onSuccess(Object o) {
                LoginEntity body = (LoginEntity) o;
                int status = body.result.status;
                // Status 1: the first data element becomes the current user, and the login flag is
                // committed before moving to WasherHomePage.
                if (status == 1) {
                    UserSession.setCurrentUser(body.data.get(0));
                    UserSession.edit2().putBoolean(PrefKeys.LOGIN_FLAG_KEY, true).commit();
                    skipActivity(LoginPage.this, WasherHomePage.class);
                } else if (status == -1) {
                    HttpRequest checkRequest = HttpRequest.newSecureFor(CipherUtil.decodeXorUtf8(new byte[]{}));
                    checkRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                    checkRequest.bindLifecycle(LoginPage.this);

                    UserEntity currentUser = UserSession.getCurrentUser();
                    checkRequest.putParamRaw(currentUser != null ? currentUser.employeeName : "", CipherUtil.decodeXorUtf8(new byte[]{}));
                    checkRequest.putParamRaw(currentUser != null ? currentUser.userId : "", CipherUtil.decodeXorUtf8(new byte[]{}));

                    ArrayList<IdTagEntity> idTagEntityArrayList = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), idTagListType);
                    if (!StringUtils.isListEmpty(idTagEntityArrayList)) {
                        for (int i = 0; i < idTagEntityArrayList.size(); i++) {
                            IdTagEntity idTagEntity = idTagEntityArrayList.get(i);
                            String desc = idTagEntity.desc;
                            String id = idTagEntity.Id;
                            // A null current user matches no entry, so no entry id is added.
                            if (currentUser != null && TextUtils.equals(currentUser.userId, desc)) {
                                checkRequest.putParamRaw(id, CipherUtil.decodeXorUtf8(new byte[]{}));
                            }
                        }
                    }

                    checkRequest.putParamRaw(DeviceInfo2.getDeviceId(LoginPage.this), CipherUtil.decodeXorUtf8(new byte[]{}));
                    checkRequest.putParamRaw(DeviceInfo2.getLanguage(), CipherUtil.decodeXorUtf8(new byte[]{}));
                    checkRequest.putParamRaw(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));

                    new RequestHelper<>(checkRequest).requestWithLoading(
                            new LoginResultCallback(LoginPage.this), LoginPage.this, new FixedIntervalPolicy(2));

                } else {
                    // Any other status shows the message the server returned.
                    showMessage(body.result.message);
                }
            }

            @Override
            public final void onError(Exception e) {
                // A refused connection shows the connection error. An unknown host shows the
                // network error when isNetworkAvailable finds no usable network, and the
                // connection error otherwise. Anything else shows the exception's own message.
                if (e instanceof ConnectException) {
                    showMessage(getString(R.string.connection_error));
                } else if (e instanceof UnknownHostException) {
                    if (!isNetworkAvailable(getcontext()))
                        showMessage(getString(R.string.network_error));
                    else
                        showMessage(getString(R.string.connection_error));
                } else {
                    showMessage(e.getMessage());
                }
            }
        }, this, new RequestConfig());
    }


    /**
     * Writes the download percentage only when the dialog views exist. The percentage is progress
     * divided by total, times 100, truncated to an int: 512 of 2048 gives 25. Progress of zero or
     * less shows the fetching-URL text instead.
     */
    public final void updateProgress(long progress, long total) {
        if (progressText == null || progressBar == null) return;
        if (progress > 0) {
            int percentage = (int) ((progress * 1f / total) * 100);
            progressText.setText(getString(R.string.download_progress) + percentage + CipherUtil.decodeXorUtf8(new byte[]{}));
            progressBar.setProgress(percentage);
        } else {
            progressText.setText(getString(R.string.get_download_url));
        }
    }

    @Override
    public final void onDestroy() {
        // shutdownNow interrupts any running task and drops queued ones before the activity is
        // torn down.
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final void onProgressStart() {
        // Zero progress selects the fetching-URL text in updateProgress.
        updateProgress(0, 100);
    }

    @Override
    public final void onProgress(long progress, long total, boolean update) {
        // Progress is drawn only when the caller flags an update.
        if (update) {
            updateProgress(progress, total);
        }
    }

    @Override
    public final void onDownloading(boolean silentMode) {
        // Silent mode shows a message and creates no dialog. Unless an earlier dialog set the
        // progress views, they stay null and updateProgress does nothing.
        if (silentMode) {
            showMessage(getString(R.string.downloading_tip));
            return;
        }
        // Inflating the dialog layout is what assigns progressText and progressBar, which later
        // updateProgress calls write into.
        View dialogView = LayoutInflater.from(getcontext()).inflate(R.layout.dialog_update_progress, null);
        progressText = dialogView.findViewById(R.id.tv_update_progress);
        progressBar = dialogView.findViewById(R.id.pb_update_progress);

        DialogHelper.INSTANCE.showView(getcontext(), dialogView);
    }

    @Override
    public final void onFinish(File file) {
        // Closes the progress dialog, then shows a cancelable dialog whose InstallOrShareListener
        // receives the downloaded file.
        DialogHelper.INSTANCE.dismiss();
        DialogConfig config = new DialogConfig();
        config.title = CipherUtil.decodeXorUtf8(new byte[]{});
        config.message = CipherUtil.decodeXorUtf8(new byte[]{});
        config.confirmText = CipherUtil.decodeXorUtf8(new byte[]{});
        config.cancelable = true;
        config.listener = new InstallOrShareListener(this, file, 0);
        DialogHelper.INSTANCE.show(getSupportFragmentManager(), config);
    }

    @Override
    public final void onError(Exception e) {
        // Both failure and cancellation close the progress dialog before showing their message.
        DialogHelper.INSTANCE.dismiss();
        showMessage(getString(R.string.download_failed));
    }

    @Override
    public final void onCancel() {
        DialogHelper.INSTANCE.dismiss();
        showMessage(getString(R.string.download_cancelled));
    }

    @Override
    public final boolean autoChangeBackground() {
        return false;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public final boolean isNeedCheckRecoverMode() {
        return false;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return false;
    }

    @Override
    public final boolean enableCheckReLogin() {
        return false;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.pagename_login);
    }

    @Override
    public final int setRootView() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        // Every click first hides the keyboard; only the factory setting text opens
        // FactoryManagePage, which is expected to return a result under FACTORY_REQUEST_CODE.
        hideSoftInput();
        if (v.getId() == R.id.setting_tv_fatory) {
            Intent intent = new Intent(this, FactoryManagePage.class);
            showActivityForResult(intent, FACTORY_REQUEST_CODE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, including a cancelled FactoryManagePage, change nothing.
        if (resultCode != Activity.RESULT_OK) return;
        SerializationService serializationService = ActionHandler.findProvider(SerializationService.class);
        if (requestCode == FACTORY_REQUEST_CODE) {


            // FactoryManagePage may have changed the stored list, so the list is reloaded before
            // the label is redrawn.
            ArrayList<IdTagEntity> metaConfigList = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), idTagListType);
            factoryEntries.clear();
            if (!StringUtils.isListEmpty(metaConfigList)) {
                factoryEntries.addAll(metaConfigList);
            }
            refreshFactorySelection();
        }else if (requestCode == 22) {
            data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            String factoryId = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            if (!TextUtils.isEmpty(factoryId)) {
                if (!StringUtils.isListEmpty(factoryEntries)) {
                    for (int i = 0; i < factoryEntries.size(); i++) {
                        IdTagEntity idTagEntity = factoryEntries.get(i);
                        if (idTagEntity.isSelected() && !idTagEntity.Id.equals(factoryId)) {
                            idTagEntity.setSelected(false);
                        }
                        if (idTagEntity.Id.equals(factoryId)) {
                            idTagEntity.setSelected(true);
                        }
                    }
                    UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), factoryId);
                    UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), factoryEntries);
                }
                // The label is redrawn even when there were no entries to update.
                refreshFactorySelection();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads the factory entries on each resume and then sets the ColorResolver flag under
        // LOGIN_FLAG_KEY. It is set false when logged in with entries and true when logged out
        // with none; the other two combinations leave it as it was.
        factoryEntries.clear();
        ArrayList<IdTagEntity> historicalFactoryEntries = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), idTagListType);
        if (!StringUtils.isListEmpty(historicalFactoryEntries)) {
            factoryEntries.addAll(historicalFactoryEntries);
        }
        boolean isLogin = UserSession.getBoolean2(PrefKeys.LOGIN_FLAG_KEY, false);
        if (isLogin && !StringUtils.isListEmpty(factoryEntries)) {
            ColorResolver.setFlag(PrefKeys.LOGIN_FLAG_KEY, false);
        }
        if (!isLogin && StringUtils.isListEmpty(factoryEntries)) {
            ColorResolver.setFlag(PrefKeys.LOGIN_FLAG_KEY, true);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent.
        setIntent(intent);
        ArrayList<IdTagEntity> metaConfigList = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), idTagListType);
        factoryEntries.clear();
        if (!StringUtils.isListEmpty(metaConfigList)) {
            factoryEntries.addAll(metaConfigList);
        }
        // Applies the same single-entry auto-selection as initData to the reloaded list.
        if (!StringUtils.isListEmpty(factoryEntries) && factoryEntries.size() == 1) {
            selectedId = factoryEntries.get(0).Id;
            UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), selectedId);
        }
        refreshFactorySelection();
    }

}

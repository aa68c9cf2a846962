/*
 * Runs one of three UI actions chosen by kind. Target and arg are untyped, and each branch casts
 * them to the types it expects. Kind 0 shows one of two toasts on an Activity, depending on a
 * boolean. Kind 1 finishes a login on a LoginPage: it clears the Glide caches, then either moves
 * on to the next page or offers an app download dialog. Any other kind reports an okhttp3 Response
 * message on a PageCallback's activity. DispatchRunnable posts kind 1 to the UI thread after
 * saving the logged-in user, so its arguments must match the casts here.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.CraftSelectPage;
import com.ixbezo.washsystem.ui.ShowPayNoticePage;
import com.ixbezo.washsystem.ui.home.phone.NewHomePage;
import com.ixbezo.washsystem.ui.home.tv.TVHomePage;
import com.ixbezo.washsystem.ui.home.washplatform.WasherHomePage;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.ui.login.VersionDownloadListener;
import com.ixbezo.washsystem.ui.tvAutoLogin.phone.page.PageCallback;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import dialog.DialogConfig;
import dialog.DialogHelper;
import okhttp3.Response;
import prefs.PrefKeys;
import app.dialog.ActionHandler;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run. Only 0 and 1 have their own cases, and every other value falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Cast per kind: a Boolean for 0, a LoginPage for 1, a PageCallback otherwise. A wrong type
     * throws ClassCastException in run.
     */
    public final Object target;
    /**
     * Cast per kind: an Activity for 0, a UserEntity for 1, an okhttp3 Response otherwise.
     */
    public final Object arg;

    public ActionRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object arg = this.arg;
        switch (kind) {
            case 0:
                // Unboxing a null target here throws NullPointerException.
                boolean isChecked = (boolean) target;
                Activity activity = (Activity) arg;
                if (isChecked) {
                    Toast.makeText(activity, CipherUtil.decodeXorUtf8(new byte[]{}), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, CipherUtil.decodeXorUtf8(new byte[]{}), Toast.LENGTH_SHORT).show();
                }
                break;


            case 1:
                LoginPage loginPage = (LoginPage) target;
                // The background thread below captures only this application context, not the
                // login page.
                Context context = AppUpdater.getAppContext();
                // the disk cache is cleared off the main thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();

                // 清除Glide的内存缓存
                Glide.get(AppUpdater.getAppContext()).clearMemory();

                // Cache clearing has already run at this point; only the navigation is skipped for
                // a page that is finishing or destroyed, because it would start pages or dialogs
                // from a dead activity.
                if (loginPage.isFinishing() || loginPage.isDestroyed()) {
                    return;
                }
                UserEntity entity = (UserEntity) arg;

                //更新下载APP
                String versionFile = entity.versionFile;
                //判断是否需要付款
                String payNotice = entity.payNotice;
                // craftList is stored on the page before the branch, so pendingText is set even
                // when the update dialog is shown instead of navigating.
                loginPage.pendingText = entity.craftList;
                // A null or empty versionFile means no update is offered and the user moves on.
                // Otherwise only the download dialog is shown, and the login page is not finished.
                if (TextUtils.isEmpty(versionFile)) {
                    String craftStr = loginPage.pendingText;
                    LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), craftStr);
                    // A missing WASHER_HOME key counts as false. Example: true with an empty
                    // payNotice opens WasherHomePage, while true with a non-empty payNotice opens
                    // ShowPayNoticePage.
                    boolean hasPrintConfig = UserSession.getBoolean2(PrefKeys.WASHER_HOME, false);
                    if (hasPrintConfig) {
                        if (TextUtils.isEmpty(payNotice)) {
                            loginPage.showActivityWithoutSendReturnFlag(loginPage, new Intent(loginPage, WasherHomePage.class));
                        } else {
                            loginPage.showActivityWithoutSendReturnFlag(loginPage, new Intent(loginPage, ShowPayNoticePage.class));
                        }
                        loginPage.finish();
                    } else {
                        Class clazz;
                        // Without a craft list, the target depends on device type: TVHomePage when
                        // isTvDevice holds, NewHomePage otherwise. With a craft list,
                        // CraftSelectPage is chosen.
                        if (TextUtils.isEmpty(craftStr)) {
                            clazz = DeviceInfo2.isTvDevice(AppUpdater.getAppContext()) ?
                                    TVHomePage.class : NewHomePage.class;
                        } else {
                            clazz = DeviceInfo2.isTvDevice(AppUpdater.getAppContext()) ? CraftSelectPage.class : CraftSelectPage.class;
                        }
                        // A non-empty payNotice overrides the class chosen above, so the pay
                        // notice page comes first whenever one is present.
                        if (TextUtils.isEmpty(payNotice)) {
                            loginPage.showActivityWithoutSendReturnFlag(loginPage, new Intent(loginPage, clazz));
                        } else {
                            loginPage.showActivityWithoutSendReturnFlag(loginPage, new Intent(loginPage, ShowPayNoticePage.class));
                        }
                        loginPage.finish();
                    }
                } else {
                    // A value without the decoded marker gets a prefix, built from a decoded
                    // string and Constans.buildUrl and joined through ActionHandler.concat. A
                    // value that already contains the marker is passed on unchanged.
                    if (versionFile.contains(CipherUtil.decodeXorUtf8(new byte[]{})) == false) {
                        StringBuilder builder = new StringBuilder()
                                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                                .append(Constans.buildUrl(CipherUtil.decodeXorUtf8(new byte[]{})));
                        versionFile = ActionHandler.concat(new byte[]{}, builder, versionFile);
                    }

                    //show dialog
                    DialogConfig config = new DialogConfig();
                    config.title = CipherUtil.decodeXorUtf8(new byte[]{});
                    config.confirmText = CipherUtil.decodeXorUtf8(new byte[]{});
                    config.message = loginPage.getApplicationContext().getResources().getString(R.string.Ugrence2);
                    config.cancelable = true;
                    config.listener = new VersionDownloadListener(loginPage, versionFile);
                    DialogHelper.INSTANCE.show(loginPage.getSupportFragmentManager(), config);
                }
                break;
            default:
                // okhttp3 Response.message() returns the HTTP status message, which is appended to
                // a decoded prefix and shown with a false flag.
                PageCallback pageCallback = (PageCallback) target;
                Response response = (Response) arg;
                String text = CipherUtil.decodeXorUtf8(new byte[]{}) + response.message();
                pageCallback.activity.setStatus(text, false);
                break;
        }
    }

}

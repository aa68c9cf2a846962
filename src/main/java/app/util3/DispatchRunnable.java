/*
 * Runs one of several callback actions chosen by kind, casting target and arg per branch. The
 * actions are: hiding a loading indicator and showing a toast, delivering a font or an IOException
 * to a callback, starting a print on an IxdeNixFragment, or completing a login for any other kind.
 * The login branch stores the user in UserSession, records crash-report data and the saved-account
 * list, then posts ActionRunnable kind 1 to the UI thread to navigate.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.NewFunctionDesc;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.IxdeNix.IxdeNixFragment;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.tencent.bugly.crashreport.CrashReport;

import app.crypto.CipherUtil;
import app.upgrade.UpdateCallback;

import java.io.IOException;
import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {

    /**
     * Kinds 0 to 3 have explicit cases, and any other value is handled as a login completion.
     */
    public final int kind;
    /**
     * target and arg are cast per kind in run; a mismatch throws ClassCastException.
     */
    public final Object target;
    public final Object arg;

    public DispatchRunnable(int kind, Object target, Object arg) {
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
                // target must be a Context and arg an Activity; the loading state is hidden before
                // the toast is shown.
                MediaUtils.hideLoading((Context) target, CipherUtil.decodeXorUtf8(new byte[]{}));
                Toast.makeText((Activity) arg, CipherUtil.decodeXorUtf8(new byte[]{}), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) arg);
                break;
            case 2:
                ((UpdateCallback) target).onError((IOException) arg);
                break;
            case 3:
                IxdeNixFragment.PrintConfirmListener confirmListener = (IxdeNixFragment.PrintConfirmListener) target;
                // The fragment is reached through the listener's ixdeNixFragment field. Its
                // loading text is updated before printAllDans receives the list held in arg.
                IxdeNixFragment ixdeNix = confirmListener.ixdeNixFragment;
                LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                ixdeNix.updateLoadingText(ixdeNix.getString(R.string.genera_print), CipherUtil.decodeXorUtf8(new byte[]{}));


                ixdeNix.printAllDans((ArrayList) arg);


                break;
            default:
                // UserSession and the function info are updated before ActionRunnable runs, so the
                // session already holds this user when navigation starts.
                LoginPage loginPage = (LoginPage) target;

                UserEntity user = (UserEntity) arg;
                user.autoSaveCompanyName();
                UserSession.setCurrentUser(user);

                NewFunctionDesc.saveUserFunctionInfo(user);

                //设置崩溃日志抓取
                CrashReport.putUserData(loginPage, CipherUtil.decodeXorUtf8(new byte[]{}),
                        UserSession.getStringWithDefault(CipherUtil.decodeXorUtf8(new byte[]{}), "")
                                + CipherUtil.decodeXorUtf8(new byte[]{}) + user.employeeName);
                // The saved-accounts list is updated only when the decoded preference is true or
                // missing.
                if (UserSession.getBoolean2(CipherUtil.decodeXorUtf8(new byte[]{}), true)) {
                    //保存 登录账户信息
                    IdTagEntity userInfo = new IdTagEntity(loginPage.userIdEdit.getText().toString(), loginPage.userNameSpinner.getText().toString());

                    // 去掉已保存的同一账户，再放到列表最前面
                    int index = -1;
                    // Matching ignores case on both desc and Id and stops at the first hit. For
                    // example, "Admin"/"Shop1" matches a stored "admin"/"SHOP1".
                    for (int i = 0; i < loginPage.savedUsers.size(); i++) {
                        IdTagEntity tag = loginPage.savedUsers.get(i);
                        if (TextUtils.equals(tag.desc.toLowerCase(), userInfo.desc.toLowerCase()) && TextUtils.equals(tag.Id.toLowerCase(), userInfo.Id.toLowerCase())) {
                            index = i;
                            break;
                        }
                    }
                    if (index >= 0) {
                        loginPage.savedUsers.remove(index);
                    }
                    if (loginPage.savedUsers.size() == 0) {
                        loginPage.savedUsers.add(userInfo);
                    } else {
                        loginPage.savedUsers.add(0, userInfo);
                    }
                    // The whole list is serialized back, so the stored order has the most recent
                    // account first.
                    UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), loginPage.savedUsers);
                }
                // runOnUiThread runs the action at once if already on the UI thread, and posts it
                // otherwise.
                loginPage.runOnUiThread(new ActionRunnable(1, loginPage, user));
                break;
        }
    }
}

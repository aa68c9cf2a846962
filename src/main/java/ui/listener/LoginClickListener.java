/*
 * Login button handler that ignores clicks within one second of the last accepted one. It copies
 * the account and password fields into the page's pending values and rejects either one with a
 * message when it is empty. Valid input is handed to a LoginRequestTask on the page's executor,
 * along with the remember checkbox state.
 */
package ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.ui.login.LoginRequestTask;

public abstract  class LoginClickListener implements View.OnClickListener {

    public long lastClickTime;

    /** The login page whose button this is. */
    public abstract LoginPage getLoginPage();

    @Override
    public final void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        final int DELAY_TIME = 1000;
        // A click 1000 ms after the previous accepted one passes; one at 999 ms is dropped without
        // updating lastClickTime.
        if(currentTime - lastClickTime < DELAY_TIME) {
            return;
        }
        lastClickTime = currentTime;

        LoginPage loginPage = getLoginPage();

        // 读取输入的账号和密码
        loginPage.pendingAccount = loginPage.userNameSpinner.getText().toString();
        loginPage.pendingPassword = loginPage.userIdEdit.getText().toString();
        // The keyboard is hidden before validation, so it closes even when an error message
        // follows.
        loginPage.hideSoftInput();

        // 输入验证
        if (TextUtils.isEmpty(loginPage.pendingAccount)) {
            loginPage.showMessage(R.string.userId_error);
            return;
        }

        if (TextUtils.isEmpty(loginPage.pendingPassword)) {
            loginPage.showMessage(R.string.pwd_error);
            return;
        }

        // 异步执行
        loginPage.executor.execute(new LoginRequestTask(loginPage, loginPage.rememberCheckBox.isChecked(), false));
    }
}

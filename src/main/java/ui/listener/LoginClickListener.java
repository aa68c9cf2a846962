package ui.listener;

import android.text.TextUtils;
import android.view.View;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.ui.login.LoginPage.LoginClickHandler;

public abstract  class LoginClickListener implements View.OnClickListener {

    public long lastClickTime;
    @Override
    public final void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        final int DELAY_TIME = 1000;
        if(currentTime - lastClickTime < DELAY_TIME) {
            return;
        }
        lastClickTime = currentTime;

        LoginPage loginPage = ((LoginClickHandler) this).getLoginPage();

        // 读取输入的账号和密码
        loginPage.account = loginPage.accountInput.getText().toString();
        loginPage.password = loginPage.passwordInput.getText().toString();
        loginPage.hideSoftInput();

        // 输入验证
        if (TextUtils.isEmpty(loginPage.account)) {
            loginPage.showMessage(R.string.userId_error);
            return;
        }

        if (TextUtils.isEmpty(loginPage.password)) {
            loginPage.showMessage(R.string.pwd_error);
            return;
        }

        // 异步执行
        loginPage.executor.execute(new androidx.constraintlayout.helper.widget.a_2(loginPage, 8));
    }
}

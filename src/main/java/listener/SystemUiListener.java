package listener;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

/** Hides the navigation bar again whenever the system bars come back while the dialog shows. */
public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final Dialog dialog;

    public SystemUiListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        Window window = dialog.getWindow();
        if (window == null) return;
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}

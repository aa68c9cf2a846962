package listener;

import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

/** Once the dialog shows, makes its window focusable again (it was shown unfocusable to keep the bars hidden). */
public final class WindowShowListener implements DialogInterface.OnShowListener {
    public final Window window;

    public WindowShowListener(Window window) {
        this.window = window;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}

/*
 * Click listener that closes a FolderPopupWindow only on Android versions below API 23 (M); on 23
 * and later the click does nothing.
 */
package dialog;

import android.os.Build;
import android.view.View;

public final class DismissOnApi23Listener implements View.OnClickListener
{
    public final FolderPopupWindow popup;

    public DismissOnApi23Listener(FolderPopupWindow v) {
        popup = v;
    }

    @Override
    public final void onClick(View v) {
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
            popup.dismiss();
        }
    }
}

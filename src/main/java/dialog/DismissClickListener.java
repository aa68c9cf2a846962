/*
 * Click listener that closes the given FolderPopupWindow when its view is tapped, going through
 * the popup's guarded dismiss.
 */
package dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener
{
    public final FolderPopupWindow popup;

    public DismissClickListener(FolderPopupWindow v) {
        popup = v;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();
    }
}

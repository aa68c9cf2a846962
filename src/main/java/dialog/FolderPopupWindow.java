/*
 * Drop-down popup that lists media folders for the selector. setFolders loads the adapter.
 * showAsDropDown fades the list in, turns the title-bar arrow up and marks the folders that hold
 * selected media. dismiss fades the list out, turns the arrow back and closes in a posted
 * runnable. The dismissing flag is shared by both paths, so a second dismiss during a pending
 * close is ignored and a new show clears the flag.
 */
package dialog;

import albums.FolderAdapter;
import app.util.AppUtils;
import app.fullscreen.SelectorFragment;
import callbacks.ItemActionListener;
import selection.SelectionConfig;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

public final class FolderPopupWindow extends PopupWindow
{
    public FolderAdapter adapter;
    public int maxHeight;

    public View contentView;
    public ItemActionListener arrowListener;
    public RecyclerView folderList;
    public SelectionConfig mediaSelector;
    public boolean dismissing;

    @SuppressLint("NotifyDataSetChanged")
    public final void setFolders(List<LocalMediaFolder> folders) {
        FolderAdapter folderAdapter = adapter;
        folderAdapter.getClass();
        // The adapter gets its own copy of the list, so later changes to the caller's list do not
        // reach it.
        folderAdapter.folders = new ArrayList<>(folders);
        this.adapter.notifyDataSetChanged();
        // More than eight folders caps the list at maxHeight, and eight or fewer use -2 (wrap
        // content); for example, 12 folders give maxHeight.
        this.folderList.getLayoutParams().height = folders.size() > 8 ? this.maxHeight : -2;
    }

    /**
     * Returns null when the adapter holds no folders, and the first folder otherwise.
     */
    public final LocalMediaFolder getFirstFolder() {
        FolderAdapter folderAdapter = this.adapter;
        boolean result = true;
        result &= folderAdapter.getFolders().size() > 0;
	hasFolders:
        {
            if (result) {
                folderAdapter = this.adapter;
                if (folderAdapter.getFolders().size() > 0) {
                    break hasFolders;
                }
            }

            return null;
        }

        folderAdapter = this.adapter;
        return (LocalMediaFolder) folderAdapter.getFolders().get(0);
    }

    @Override
    public void dismiss() {
        // While a close is already posted, further calls return at once, so the arrow turn and the
        // post are not repeated.
        if (this.dismissing) {
            return;
        }

        this.contentView.setAlpha(0.0F);

        ItemActionListener listener = this.arrowListener;

        if (listener != null) {
            SelectorFragment fragment = (SelectorFragment) listener.target;
            fragment.config.getClass();
            AppUtils.rotateArrow(fragment.titleBar.getImageArrow(), false);
        }

        this.dismissing = true;
        // The real close runs later on the content view's message queue, and the flag is cleared
        // only then.
        this.contentView.post(new Runnable() {
            @Override
            public final void run() {
                // Calls PopupWindow.dismiss directly, because this.dismiss would stop at the guard
                // while the flag is still set.
                FolderPopupWindow.super.dismiss();
                dismissing = false;
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        FolderAdapter folderAdapter = this.adapter;
        // Nothing is shown when there are no folders.
        boolean result = folderAdapter.getFolders().size() != 0;

        if (result) {
            // On API 24 (N) only, the popup is placed by hand just below the anchor from the
            // anchor's window position, instead of through the default drop-down.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                int[] location = new int[2];

                anchor.getLocationInWindow(location);
                int top = location[1];
                this.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, top + anchor.getHeight());
            } else {
                super.showAsDropDown(anchor);
            }

            this.dismissing = false;
            ItemActionListener listener = this.arrowListener;

            if (listener != null) {
                SelectorFragment fragment = (SelectorFragment) listener.target;
                fragment.config.getClass();
                AppUtils.rotateArrow(fragment.titleBar.getImageArrow(), true);
            }

            // The list fades in over 250 ms after a 250 ms delay, undoing the alpha of 0 set by
            // dismiss.
            this.contentView.animate().alpha(1.0F).setDuration(250L).setStartDelay(250L).start();
            List folders = this.adapter.getFolders();
            int count = folders.size();

            // Each folder is first cleared and refreshed, then tagged if a selected media item's
            // parent folder name equals the folder's name, or if the folder's bucket id is -1; the
            // scan stops at the first match. For example, with selections only from folder A, A
            // and any folder with bucket id -1 are tagged and B is not.
            for (int i = 0; i < count; ++i) {
                LocalMediaFolder folder = (LocalMediaFolder) folders.get(i);
                int selectedImageNum = 0;
                folder.setSelectTag(false);
                this.adapter.notifyItemChanged(i);

                while (true) {
                    SelectionConfig config = this.mediaSelector;
                    int num = config.selectedResult.size();
                    boolean isFind = false;

                    if (selectedImageNum >= num) {
                        break;
                    }

                    LocalMedia media = (LocalMedia) config.getSelectedResult().get(selectedImageNum);

                    if (TextUtils.equals(folder.getFolderName(), media.getParentFolderName()) || folder.getBucketId() == -1L) {
                        folder.setSelectTag(true);
                        isFind = true;
                    }

                    if (isFind) {
                        this.adapter.notifyItemChanged(i);
                        break;
                    }

                    ++selectedImageNum;
                }
            }
        }

    }
}

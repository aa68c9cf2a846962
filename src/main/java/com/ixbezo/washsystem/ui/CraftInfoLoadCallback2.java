/*
 * Fills the task picture page from the response to a craft-info request for one listed item. On
 * success it stores the task on the page, sets the header texts and rebuilds the picture container
 * with a checkbox row for the first flag. It also refills the memo input and turns each picture
 * path into an image entry for the main adapter. A result that is not a success, or an exception,
 * only shows a message.
 */
package com.ixbezo.washsystem.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.error.ViewHelper;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.CetCraftInfoEntity;
import com.ixbezo.washsystem.entity.GetLorneNixListItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.WaitDetailResultVo;
import callback.ResponseCallback;

import java.util.ArrayList;

public final class CraftInfoLoadCallback2 extends ResponseCallback {
    public final TaskPicturePage page;
    public final GetLorneNixListItem item;

    public CraftInfoLoadCallback2(TaskPicturePage taskPicturePage, GetLorneNixListItem getLorneNixListItem) {
        super(CetCraftInfoEntity.class);
        this.page = taskPicturePage;
        this.item = getLorneNixListItem;
    }

    @Override
    public final void onError(Exception exc) {
        this.page.showMessage(ViewHelper.describeException(exc));
    }

    @Override
    public final void onSuccess(Object obj) {
        CetCraftInfoEntity cetCraftInfoEntity = (CetCraftInfoEntity) obj;
        if (cetCraftInfoEntity.result.isSuccess()) {
            WaitDetailResultVo waitDetailResultVo = cetCraftInfoEntity.data;
            ArrayList<PictureEntity> arrayList = waitDetailResultVo.picInfo;
            // The task is stored before any view work because the checkbox and memo steps below
            // read page.task.
            this.page.task = waitDetailResultVo.taskInfo;
            this.page.taskNoView.setText(this.item.getShortString());
            this.page.nameView.setText(StringUtils.fromHtml(this.item.craftStyle));
            this.page.picContainer.removeAllViews();
            this.page.actionPanel.setVisibility(View.VISIBLE);
            this.page.picContainer.setPadding(0, 0, 0, 0);
            // removeAllViews above drops the previous row, so each response builds a fresh
            // checkbox row. The page keeps a reference to it so FirstFlagToggleListener can
            // relabel it later.
            this.page.brickCallback = this.page.picContainer.addClickableCheckBoxRow();
            // firstFlag is read as a boolean where any non-zero value means yes. For example,
            // firstFlag 1 gives a checked box labelled with the yes string, and 0 gives an
            // unchecked box with the no string.
            this.page.brickCallback.bindCheck(androidx.appcompat.graphics.drawable.a_2.g(new byte[]{64}, new StringBuilder().append(this.page.getString(R.string.is_first_flag_yes))), this.page.task.firstFlag != 0, this.page.getString(this.page.task.firstFlag == 0 ? R.string.is_first_flag_no : R.string.is_first_flag_yes), new FirstFlagToggleListener(this));
            this.page.brickCallback.label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            this.page.subtitleView.setText(this.page.getString(R.string.memo_hint) + CipherUtil.decodeXorUtf8(new byte[]{}));
            this.page.subtitleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            this.page.memoInput.setSingleLine(false);
            this.page.memoInput.setHorizontallyScrolling(false);
            this.page.memoInput.setGravity(Gravity.TOP);
            this.page.memoInput.setHint(this.page.getString(R.string.memo_hint));
            // The memo watcher is detached while the stored memo is written, so this programmatic
            // setText doesn't trigger it, and is attached again afterwards; a null or empty memo
            // becomes an empty field.
            this.page.memoInput.removeTextChangedListener(this.page.memoWatcher);
            this.page.memoInput.setText(TextUtils.isEmpty(this.page.task.memo) ? "" : this.page.task.memo);
            this.page.memoInput.addTextChangedListener(this.page.memoWatcher);
            this.page.codeView.setText(this.item.taskNo);
            // The page's shared mainImages list is refilled in place rather than replaced, and
            // notifyMainAdapter is called once after the loop.
            ArrayList<ImageInfo> arrayList2 = this.page.mainImages;
            arrayList2.clear();
            for (int i = 0; i < arrayList.size(); i++) {
                PictureEntity pictureEntity = arrayList.get(i);
                // Each URL is the legacy base URL, a constant string and the file path. The same
                // URL is used for both the large image and the thumbnail, and the bare file path
                // is kept as the uuid.
                String str = Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + pictureEntity.filePath;
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.bigImageUrl = str;
                imageInfo.thumbnailUrl = str;
                imageInfo.uuid = pictureEntity.filePath;
                arrayList2.add(imageInfo);
            }
            this.page.notifyMainAdapter();
            return;
        }
        // A failed result leaves the page unchanged and only shows the server message.
        this.page.showMessage(cetCraftInfoEntity.result.message);
    }
}

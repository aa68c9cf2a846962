/*
 * Fills ContractPreviewPage from a contract preview reply. fillParams sends the page's recordId.
 * onResult writes the first handInfo entry's client name, year-month, memo and price to the page's
 * text views, appends one ImageInfo per returned picture to previewImages, and wires an image grid
 * adapter and the confirm button's listener to the same page.
 */
package com.ixbezo.washsystem.ui.contract;

import android.text.TextUtils;

import app.crypto.CipherUtil;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ContractModel;
import com.ixbezo.washsystem.entity.ContractPreviewEntity;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.PicListItem;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ContractPreviewCallback implements BaseLoadingEnjectActivity.ObjectCallback {

    public final ContractPreviewPage page;

    public ContractPreviewCallback(ContractPreviewPage page) {
        this.page = page;
    }

    @Override
    public void fillParams(HashMap params) {
        byte[] bArr = new byte[0];
        params.put(CipherUtil.decodeXorUtf8(bArr), this.page.recordId);
    }

    @Override
    
    public void onResult(Object entityObj) {
        ContractPreviewEntity entity = (ContractPreviewEntity) entityObj;
        // Only the first handInfo entry is read, and the code expects at least one, since get(0)
        // throws on an empty list.
        ContractModel handInfo = entity.handInfo.get(0);
        ContractPreviewPage page = this.page;
        page.hintView.setText(handInfo.clientName);
        page.dateView.setText(handInfo.handYM);
        page.infoView.setText(handInfo.handMemo);
        // With a blank unitPrice the count view is cleared; otherwise it shows the hetongdanhao
        // string, the CipherUtil-decoded text and the price, joined in that order.
        page.countView.setText(TextUtils.isEmpty(handInfo.unitPrice) ? "" :
                page.getString(R.string.hetongdanhao) + (CipherUtil.decodeXorUtf8(new byte[0]))  + handInfo.unitPrice);
        page.countView.setBackgroundDrawable(null);
        ArrayList<PicListItem> picInfo = entity.picInfo;
        if (picInfo != null && picInfo.size() != 0) {
            for (int i = 0; i < picInfo.size(); ++i) {
                PicListItem info = picInfo.get(i);
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.bigImageUrl = info.url();
                // The same url() serves as both the full image and the thumbnail.
                imageInfo.thumbnailUrl = info.url();
                imageInfo.uuid = info.filePath;
                // Images are appended to previewImages, so a second onResult call on the same page
                // would list each picture twice.
                page.previewImages.add(imageInfo);
            }
        }
        page.getcontext();
        ArrayList<ImageInfo> previewImages = page.previewImages;
        // The adapter and PicturePickClickListener both reach the page through this callback's
        // page field.
        ContractImageAdapter adapter = new ContractImageAdapter(this, previewImages);
        page.gridView.setAdapter(adapter);
        page.confirmButton.setOnClickListener(new PicturePickClickListener(this));
        page.hintView.setHint(R.string.xuanzevolei);
    }
}

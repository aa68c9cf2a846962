/*
 * Fills an ImageGridFragment's detail screen from a loaded NewWorkFlowEntity response. On status 1
 * it rebuilds the fragment's text rows, refreshes their adapter and rebuilds the image list from
 * picInfo. It then sets up the two action buttons from the fragment's argument string and shows
 * the send-info list when it has entries. Any other status, and any failed request, only shows a
 * message. The row order is fixed by the sequence of add calls, and empty strings act as spacer
 * rows.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.NewWorkFlowEntity;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.SendInfoEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.RawObjectRowAdapter;
import com.ixbezo.washsystem.ui.base.WrapLinearLayoutManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.base.BaseActivityFragment;
import callback.ResponseCallback;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import header.HeaderInflater;
import app.util2.StringUtils;

/**
 * onSuccess casts the parsed result to BaseObjectDataResult, so the response type given to the
 * constructor must produce that class.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DetailLoadCallback extends ResponseCallback {

    public final ImageGridFragment fragment;
    // Adapter over titleItems. It is notified once, after every text row has been added.
    public final ImageGridFragment.TextAdapter listener;

    public DetailLoadCallback(ImageGridFragment fragment, Type responseType, ImageGridFragment.TextAdapter listener) {
        super(responseType);
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object result) {
        BaseObjectDataResult typedResult = (BaseObjectDataResult) result;
        ResultEntity resultEntity = typedResult.result;
        int status = resultEntity.status;
        ImageGridFragment fragment = this.fragment;

        // Status 1 is the only success value. Any other value shows resultEntity.message.
        if (status == 1) {
            NewWorkFlowEntity.InfoBean info = ((NewWorkFlowEntity) typedResult.data).info;
            // Clearing first stops a repeated load from adding a second copy of the rows.
            fragment.titleItems.clear();
            ArrayList titles = fragment.titleItems;
            // Row one joins client name, title1, ks and inputDate. inputDate has one substring
            // replaced before the join.
            titles.add(StringUtils.joinFields(info.clientName, info.title1, info.ks,
                    info.inputDate.replace(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))));

            // Each of the next three parts is an empty string when its source field is empty.
            // Otherwise it is a looked-up label, a separator and the field value.
            String relationPrefix = CipherUtil.decodeXorUtf8(new byte[]{});
            String dotLine;
            if (TextUtils.isEmpty(info.ybkh)) {
                dotLine = "";
            } else {
                StringBuilder sb = new StringBuilder();
                HeaderInflater.appendLabel(2131953328, sb);
                dotLine = sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(info.ybkh).toString();
            }

            String saleRemark;
            if (TextUtils.isEmpty(info.bz)) {
                saleRemark = "";
            } else {
                StringBuilder sb = new StringBuilder();
                HeaderInflater.appendLabel(2131951860, sb);
                saleRemark = sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(info.bz).toString();
            }

            String cbkhLine;
            if (TextUtils.isEmpty(info.cbkh)) {
                cbkhLine = "";
            } else {
                StringBuilder sb = new StringBuilder();
                HeaderInflater.appendLabel(2131951983, sb);
                cbkhLine = sb.append(CipherUtil.decodeXorUtf8(new byte[]{})).append(info.cbkh).toString();
            }

            // Row two passes relationPrefix first, then the ybkh, bz and cbkh parts.
            titles.add(StringUtils.joinNonEmptyWith(relationPrefix, dotLine, saleRemark, cbkhLine));

            // Row three follows the same pattern for brand, department and saleperson. Each gets
            // its prefix only when the field is non-empty.
            titles.add(StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}),
                    TextUtils.isEmpty(info.brand) ? ""
                            : CipherUtil.decodeXorUtf8(new byte[]{}) + info.brand,
                    TextUtils.isEmpty(info.department) ? ""
                            : CipherUtil.decodeXorUtf8(new byte[]{}) + info.department,
                    TextUtils.isEmpty(info.saleperson) ? ""
                            : CipherUtil.decodeXorUtf8(new byte[]{}) + info.saleperson));

            titles.add("");

            String prefixBoldMark = CipherUtil.decodeXorUtf8(new byte[]{});
            int levelFlag = info.levelFlag;
            // A levelFlag of 0 shows getTypeName(0) alone. Any other value gets the order-level
            // label in front: levelFlag 2 gives that label followed by getTypeName(2).
            String levelDesc = levelFlag == 0
                    ? fragment.getTypeName(levelFlag)
                    : fragment.getString(R.string.label_order_level) + fragment.getTypeName(info.levelFlag);
            String makerPart = TextUtils.isEmpty(info.maker)
                    ? ""
                    : fragment.getString(R.string.label_mark) + CipherUtil.decodeXorUtf8(new byte[]{}) + info.maker;
            // Received and total quantities are added every time, including when they are zero.
            String recvQtyDisp = fragment.getString(R.string.label_recv_qty) + CipherUtil.decodeXorUtf8(new byte[]{}) + info.acceptQty;
            String totalQtyDisp = fragment.getString(R.string.label_total_qty) + CipherUtil.decodeXorUtf8(new byte[]{}) + info.sendQty;
            titles.add(StringUtils.joinNonEmptyWith(prefixBoldMark, levelDesc, makerPart, recvQtyDisp, totalQtyDisp));

            titles.add("");

            String craftList = info.CraftNameList;
            // The craft block and the procedure block are each added only when their text is
            // non-empty. Only the craft block ends with its own spacer row.
            if (!TextUtils.isEmpty(craftList)) {
                titles.add(fragment.getString(R.string.sctime_craft_title) + CipherUtil.decodeXorUtf8(new byte[]{}));
                titles.add(craftList.replace(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{})));
                titles.add("");
            }
            String procedure = info.gylc;
            if (!TextUtils.isEmpty(procedure)) {
                titles.add(fragment.getString(R.string.sctime_procedure_title) + CipherUtil.decodeXorUtf8(new byte[]{}));
                titles.add(procedure);
            }

            // Text rows are complete at this point, and images and buttons are set up afterwards.
            this.listener.notifyDataSetChanged();

            ArrayList<ImageInfo> images = fragment.imageItems;
            images.clear();

            ArrayList<PictureEntity> sourceImages = ((NewWorkFlowEntity) typedResult.data).picInfo;
            // The title bar's action icon is hidden on every successful load.
            fragment.titleBar.actionIcon.setVisibility(View.GONE);
            // picInfo must be non-null. An empty list leaves imageItems empty.
            for (int index = 0; index < sourceImages.size(); index++) {
                PictureEntity picture = sourceImages.get(index);
                // Each URL is the legacy base URL, a fixed middle part and filePath. The same URL
                // serves as both big image and thumbnail, and filePath becomes the uuid.
                String imageUrl = Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{})
                        + picture.filePath;
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.bigImageUrl = imageUrl;
                imageInfo.thumbnailUrl = imageUrl;
                imageInfo.uuid = picture.filePath;
                images.add(imageInfo);
            }

            // The adapter is set only after imageItems has been fully rebuilt.
            fragment.nineGridView.setAdapter(fragment.imageAdapter);

            // The argument string must split into at least three parts. Part 1 decides the first
            // button and part 2 the delete button.
            String[] params = fragment.getArguments().getString(BaseActivityFragment.EXTRA_DATA_KEY)
                    .split(CipherUtil.decodeXorUtf8(new byte[]{}));

            if (TextUtils.equals(params[1], CipherUtil.decodeXorUtf8(new byte[]{}))) {
                fragment.firstButton.setOnClickListener(new LevelPickerClickListener(this, typedResult));
            } else {
                fragment.firstButton.setVisibility(View.GONE);
            }

            boolean isParamMatch;
            // Delete needs both showDel() true and a matching part 2. If either fails, the button
            // is hidden and no listener is attached.
            if (((NewWorkFlowEntity) typedResult.data).info.showDel()
                    && TextUtils.equals(params[2], CipherUtil.decodeXorUtf8(new byte[]{}))) {
                isParamMatch = true;
            } else {
                isParamMatch = false;
            }

            fragment.secondButton.setVisibility(isParamMatch ? View.VISIBLE : View.GONE);

            if (isParamMatch) {
                fragment.secondButton.setOnClickListener(new DeleteConfirmListener(this, typedResult));
            }

            ArrayList<SendInfoEntity> sendInfos = ((NewWorkFlowEntity) typedResult.data).sendInfo;
            // The hint and the send-info list are made visible only when sendInfo has entries.
            // Otherwise they keep their current visibility.
            if (!StringUtils.isListEmpty(sendInfos)) {
                fragment.hintText.setVisibility(View.VISIBLE);
                fragment.secondRecyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLM = new WrapLinearLayoutManager(fragment.getSafeContext());
                linearLM.setOrientation(LinearLayoutManager.VERTICAL);
                fragment.secondRecyclerView.setLayoutManager(linearLM);
                // With nested scrolling off, the list scrolls together with its parent view
                // instead of on its own.
                fragment.secondRecyclerView.setNestedScrollingEnabled(false);
                fragment.secondRecyclerView.setHasFixedSize(true);
                fragment.secondRecyclerView.setFocusable(false);

                // The row adapter receives this callback as well as the send-info list.
                RawObjectRowAdapter rowAdapter = new RawObjectRowAdapter(this, sendInfos);
                fragment.secondRecyclerView.setAdapter(rowAdapter);
            }
        } else {
            String message = resultEntity.message;
            fragment.showMessage(message);
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // Request or parse failures are turned into a readable message by describeException.
        String errorMsg = ViewHelper.describeException(exception);
        this.fragment.showMessage(errorMsg);
    }
}

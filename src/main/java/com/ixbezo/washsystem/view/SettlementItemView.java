/*
 * Row view for settlement-style records that fills a title, an optional compensation line and an
 * image grid. Each setData overload shows the content layout, sets the title and hides the
 * subtitle. Only the SettlementEntity overload fills the compensation line and splits its val
 * field into image keys, which setImageData turns into ImageInfo entries. imageInfos is the list
 * that ImagePreviewAdapter reads when an image is opened.
 */
package com.ixbezo.washsystem.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.DeliveryOutputModel;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.SettlementEntity;
import com.ixbezo.washsystem.entity.SettlementOnlyEntity;
import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class SettlementItemView extends FrameLayout  {

    public NineGridView imageGrid;
    public TextView titleText,subtitleText;
    public ArrayList<ImageInfo> imageInfos;
    public ArrayList<String> imageUrls;
    public LinearLayout contentLayout;
    public ImagePreviewAdapter imageAdapter;

    public void setData(SettlementOnlyEntity pack) {
        if (pack == null) {
            return;
        }
        contentLayout.setVisibility(VISIBLE);
        // A style that is empty, or that equals the decoded marker after trimming, is replaced by
        // an empty string before it is joined with the style name using the decoded separator.
        String sendCraftStyleStr = (TextUtils.isEmpty(pack.SendCraftStyle)||TextUtils.equals(pack.SendCraftStyle.trim(),CipherUtil.decodeXorUtf8(new byte[]{})))?"":pack.SendCraftStyle;
        String tip = StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), sendCraftStyleStr, pack.StyleName);
        titleText.setText(tip);
        subtitleText.setVisibility(GONE);
        compensationLayout.setVisibility(GONE);
    }


    public void setImageData(ArrayList<String> imgs) {
        // An empty or null list only hides the grid; imageInfos keeps its previous entries.
        if(StringUtils.isListEmpty(imgs)){
            imageGrid.setVisibility(GONE);
            return;
        }
        imageGrid.setVisibility(VISIBLE);
        imageInfos.clear();
        for (String img : imgs) {

            // Each key becomes one ImageInfo whose thumbnail and full URL are the same: the legacy
            // base URL with the decoded bytes and the key appended. The key itself is kept as
            // uuid.
            StringBuilder builder = new StringBuilder().append(Constans.getLegacyBaseUrl());
            String val = ActionHandler.appendDecoded(new byte[]{}, builder, img);
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.bigImageUrl = val;
            imageInfo.thumbnailUrl = val;
            imageInfo.uuid = img;
            imageInfos.add(imageInfo);
        }
        imageGrid.setAdapter(imageAdapter);
    }


    public void setData(SettlementEntity pack) {
        if (pack == null) {
            return;
        }
        contentLayout.setVisibility(VISIBLE);
        String sendCraftStyle = (TextUtils.isEmpty(pack.SendCraftStyle)||TextUtils.equals(pack.SendCraftStyle.trim(),CipherUtil.decodeXorUtf8(new byte[]{})))?"":pack.SendCraftStyle;
        String tip = StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), sendCraftStyle, pack.StyleName);
        titleText.setText(tip);
        subtitleText.setVisibility(GONE);
        // A zero amount hides the compensation row. Otherwise the amount is shown alone, or, when
        // a reason exists, it is followed by the reason placed between two decoded strings.
        if (pack.IndemnityAmount==0) {
            compensationLayout.setVisibility(GONE);
        } else {
            compensationLayout.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(pack.IndemnityReason)) {
                compensationText.setText("" + pack.IndemnityAmount);
            } else {
                compensationText.setText( pack.IndemnityAmount + CipherUtil.decodeXorUtf8(new byte[]{}) + pack.IndemnityReason + CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        // Cleared first, so keys from a previous record never reach the grid when val is empty;
        // the empty list then hides the grid.
        imageUrls.clear();
        if(!TextUtils.isEmpty(pack.val)){
            // String.split treats the decoded delimiter as a regular expression and drops trailing
            // empty pieces.
            String[] valS = pack.val.split(CipherUtil.decodeXorUtf8(new byte[]{}));
            if(!StringUtils.isArrayEmpty(valS)){
                Collections.addAll(imageUrls,valS);
            }
        }
        setImageData(imageUrls);
    }

    public void setData(DeliveryOutputModel pack) {
        if (pack == null) {
            return;
        }
        contentLayout.setVisibility(VISIBLE);
        titleText.setText(pack.SendCraftStyle1);
        // The delivery and income overloads set a 17sp title that the other overloads never reset,
        // so a reused view keeps that size.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        compensationLayout.setVisibility(GONE);
        subtitleText.setVisibility(GONE);
    }

    public LinearLayout compensationLayout;
    public TextView compensationText;

    public void setData(IncomeDeptEntity pack) {
        if (pack == null) {
            return;
        }
        contentLayout.setVisibility(VISIBLE);
        titleText.setText(pack.memo);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        compensationLayout.setVisibility(GONE);
        subtitleText.setVisibility(GONE);
    }


    public SettlementItemView(Context context) {
        super(context);
    }
}

/*
 * List item for delivery records, inflated from a layout that supplies a title and an image
 * button. One setData overload fills the title from a DeliveryOutputModel, and the other hides it
 * for an EveryDaySendItem. setImageData turns image keys into ImageInfo entries held in imageInfos
 * and toggles the button's visibility.
 */
package com.ixbezo.washsystem.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.DeliveryOutputModel;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.everydaysend.EveryDaySendItem;

import app.dialog.ActionHandler;
import app.util2.StringUtils;

import java.util.ArrayList;

public final class DeliveryItemView extends FrameLayout  {
    public final Button imageButton;
    /**
     * Rebuilt by setImageData; an empty or null list only hides the button and leaves this list
     * unchanged.
     */
    public final ArrayList<ImageInfo> imageInfos = new ArrayList<>();
    public final TextView textView;

    public void setData(DeliveryOutputModel pack) {
        if (pack == null) {
            return;
        }
        textView.setText(pack.SendCraftStyle1);
        // The title row collapses entirely when the style text is null or empty.
        textView.setVisibility(TextUtils.isEmpty(pack.SendCraftStyle1)?GONE:VISIBLE);
    }
    public void setImageData(ArrayList<String> imgs) {
        if(StringUtils.isListEmpty(imgs)){
            imageButton.setVisibility(GONE);
            return;
        }
        imageButton.setVisibility(VISIBLE);
        imageInfos.clear();
        for (String img : imgs) {

            // Each URL starts from the legacy base URL, and ActionHandler appends the decoded
            // bytes and the image key to it. The same URL serves as both thumbnail and full image,
            // and the raw key is kept as uuid.
            StringBuilder builder = new StringBuilder().append(Constans.getLegacyBaseUrl());
            String val = ActionHandler.appendDecoded(new byte[]{}, builder, img);
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.bigImageUrl = val;
            imageInfo.thumbnailUrl = val;
            imageInfo.uuid = img;
            imageInfos.add(imageInfo);
        }

    }
    public void setData(EveryDaySendItem pack) {
        if (pack == null) {
            return;
        }
       textView.setVisibility(GONE);
    }
    public DeliveryItemView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_delivery_template, DeliveryItemView.this);
        imageButton=findViewById(R.id.settlement_button_image);
        textView=findViewById(R.id.settlement_item_title);
    }
}

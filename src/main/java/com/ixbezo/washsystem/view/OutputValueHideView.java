/*
 * Inflates a layout holding a button and a text view and fills them from delivery data. The
 * constructor runs init, which inflates the layout and then binds both views, so the setData and
 * setImageData methods can only use them afterwards. setData shows a model's SendCraftStyle1 text
 * and hides the text view when that text is empty. setImageData turns image file names into
 * ImageInfo entries in picInfoSended and shows the button only when names are present.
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
import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;

public class OutputValueHideView extends FrameLayout {

    public OutputValueHideView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public static final int CODE_PREVIEW_TO_SEND = 28999; public static final int CODE_PREVIEW_SENDED = 36656;

    ArrayList<String> images = new ArrayList<>();
    public Button ivImageShow;public TextView tvInfo;


    public void bindViews(Context context) {
        ivImageShow = findViewById(R.id.ivImageShow);tvInfo = findViewById(R.id.tvInfo);
    }

    public void init(Context context) {
        // Inflating into this view must come before bindViews, because findViewById searches only
        // this view's children.
        LayoutInflater.from(context).inflate(R.layout.view_outputvalue_hide, this);
        bindViews(context);
    }


    /**
     * Only setImageData fills this list; a null or empty list hides the button but keeps earlier
     * entries.
     */
    public ArrayList<ImageInfo> picInfoSended = new ArrayList<>();

    public void setData(DeliveryOutputModel model) {
        if (model == null) return;

        tvInfo.setText(model.SendCraftStyle1);
        tvInfo.setVisibility(TextUtils.isEmpty(model.SendCraftStyle1) ? GONE : VISIBLE);

    }

    // region 设置加工发货单的图片
    public void setImageData(ArrayList<String> imageList) {
        if (DataUtil.isArrayEmpty(imageList)) {
            ivImageShow.setVisibility(GONE);

        } else {
            ivImageShow.setVisibility(VISIBLE);
            picInfoSended.clear();

            for (int i = 0; i < imageList.size(); i++) {
                String smallUrl = imageList.get(i);
                // For example, "a.jpg" becomes the prefix plus "/uploadFile/a.jpg", used as both
                // the big and thumbnail URL, with "a.jpg" kept as uuid.
                String widePicUrl = Constans.getPicUrlPrefix() + "/uploadFile/" + smallUrl;
                ImageInfo info = new ImageInfo();
                info.bigImageUrl = widePicUrl;
                info.thumbnailUrl = widePicUrl;
                info.uuid = smallUrl;
                picInfoSended.add(info);
            }
        }
    }
    // endregion

    public void setData(EveryDaySendItem item) {
        if (item == null) return;
        // A daily-send item sets no text, so the info line is always hidden.
        tvInfo.setVisibility(GONE);
    }
}

/*
 * A FrameLayout that inflates a settlement detail layout and fills it from one of several entity
 * types: a craft line, an optional indemnity line and up to three photos in a nine-grid. The
 * constructor inflates the layout before binding views, so findViewById finds the children. Each
 * setData overload shows the craft row and hides the info title. Only the SettlementEntity
 * overload shows indemnity and photos: it splits its comma-separated image ids and hands them to
 * setImageData, which rebuilds picInfoSended, the list the grid adapter and its click handler
 * share.
 */
package com.ixbezo.washsystem.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.NineGridViewAdapter;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.DeliveryOutputModel;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.SettlementEntity;
import com.ixbezo.washsystem.entity.SettlementOnlyEntity;
import com.ixbezo.washsystem.entity.boss.IncomeDeptEntity;
import com.ixbezo.washsystem.util.DataUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class SettlementHideView extends FrameLayout {
    public LinearLayout llSendCraft;//发送工艺 布局
    public TextView tvCraft;//发送工艺 文字标题
    public TextView etCraft;//发送工艺 输入框

    public TextView tvInfo;//信息 标题 （货号，颜色，尺码）
    public LinearLayout llPeikuan;//赔款布局
    public TextView tvPeikuan;//赔款 标题
    public TextView etPeikuan;//赔款 输入框

    public NineGridView ngvPic;
    public NineGridViewAdapter ngvToSendAdapter;
    /**
     * Shared by reference with ngvToSendAdapter and the click handler, so it is changed in place
     * with clear and add; assigning a new list would leave the adapter on the old one.
     */
    public ArrayList<ImageInfo> picInfoSended = new ArrayList<>();


    public SettlementHideView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public static final int CODE_PREVIEW_TO_SEND = 28999;
    /**
     * Request codes for PhotoPreview results; the second works out to 28999 + 7657 = 36656.
     */
    public static final int CODE_PREVIEW_SENDED = CODE_PREVIEW_TO_SEND+7657;

    public void bindViews(final Context context) {
        llSendCraft = findViewById(R.id.llSendCraft);
        tvCraft = findViewById(R.id.tvCraft);
        etCraft = findViewById(R.id.etCraft);

        tvInfo = findViewById(R.id.tvInfo);
        llPeikuan = findViewById(R.id.llPeikuan);
        tvPeikuan = findViewById(R.id.tvPeikuan);
        etPeikuan = findViewById(R.id.etPeikuan);

        ngvPic = findViewById(R.id.ngvPic);
        // Clicking an image opens the preview at the clicked index over every bigImageUrl, without
        // a delete button. The context is cast to Activity, so a non-Activity context throws
        // ClassCastException.
        ngvToSendAdapter = new NineGridViewAdapter(context, picInfoSended){
            @Override
            public void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
                super.onImageItemClick(context, nineGridView, index, imageInfo);
                ArrayList<String> list= get(picInfoSended);
                PhotoPreview.builder()
                        .setPhotos(list)
                        .setCurrentItem(index)
                        .setShowDeleteButton(false)
                        .start((Activity) context, CODE_PREVIEW_TO_SEND);
            }
        };
        ngvPic.setMode(3);
        ngvPic.setAdapter(ngvToSendAdapter);
        ngvPic.setMaxSize(3);
    }

    /**
     * Keeps the order of picInfoSended, so the grid's click index points at the same photo in the
     * preview list.
     */
    private ArrayList<String> get(ArrayList<ImageInfo> picInfoSended) {
        ArrayList<String> result=new ArrayList<>();
        for (int i = 0; i <picInfoSended.size() ; i++) {
            result.add(picInfoSended.get(i).bigImageUrl);
        }
        return  result;
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_settlement_hide,this,true);
        bindViews(context);
    }

    /**
     * Leaves the photo grid untouched, so photos from an earlier SettlementEntity call stay
     * visible.
     */
    public void setData(SettlementOnlyEntity otherSettlement) {
        if(otherSettlement==null){
            return;
        }
        llSendCraft.setVisibility(View.VISIBLE);
        // A craft value that is empty or only "-" after trimming, such as " - ", is replaced by ""
        // before chaining with the style name.
        String craft=TextUtils.isEmpty(otherSettlement.SendCraftStyle)||TextUtils.equals(otherSettlement.SendCraftStyle.trim(),"-")?"":otherSettlement.SendCraftStyle;
        etCraft.setText(DataUtil.chainWithDIY("  -  ",craft,otherSettlement.StyleName));

        tvInfo.setVisibility(GONE);
        llPeikuan.setVisibility(GONE);
    }

    /**
     * When the list is empty, the grid is hidden and picInfoSended keeps its old entries.
     * Otherwise each uuid becomes prefix + "/uploadFile/" + uuid, used as both the full and the
     * thumbnail URL, and the adapter is set again to redraw.
     */
    public void setImageData(ArrayList<String> images) {
        if (!DataUtil.isArrayEmpty(images)) {
            ngvPic.setVisibility(View.VISIBLE);
            picInfoSended.clear();
            for (int i = 0; i < images.size(); i++) {
                String uuid = images.get(i);
                String url = Constans.getPicUrlPrefix() + "/uploadFile/" + uuid;
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.bigImageUrl = url;
                imageInfo.thumbnailUrl = url;
                imageInfo.uuid=uuid;
                picInfoSended.add(imageInfo);
            }
            ngvPic.setAdapter(ngvToSendAdapter);
        } else {
            ngvPic.setVisibility(View.GONE);
        }
    }

    /**
     * Reused across calls and cleared first, so photos from a previous settlement do not pile up.
     */
    ArrayList<String> images = new ArrayList<>();
    public void setData(SettlementEntity settlementEntity) {
        if(settlementEntity==null){
            return;
        }
        llSendCraft.setVisibility(View.VISIBLE);
        String craft=TextUtils.isEmpty(settlementEntity.SendCraftStyle)||TextUtils.equals(settlementEntity.SendCraftStyle.trim(),"-")?"":settlementEntity.SendCraftStyle;
        etCraft.setText(DataUtil.chainWithDIY("  -  ",craft,settlementEntity.StyleName));

        tvInfo.setVisibility(GONE);
        // A zero amount hides the row. Otherwise the amount is shown, followed by the reason in
        // parentheses when one exists, e.g. amount 50 with reason "stain" gives the amount's text
        // then "(stain)".
        if(settlementEntity.IndemnityAmount==0){
            llPeikuan.setVisibility(GONE);
        }else {
            llPeikuan.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(settlementEntity.IndemnityReason)) {
                etPeikuan.setText(settlementEntity.IndemnityAmount + "");
            } else {
                etPeikuan.setText(settlementEntity.IndemnityAmount + "(" + settlementEntity.IndemnityReason + ")");
            }
        }

        images.clear();
        if (!TextUtils.isEmpty(settlementEntity.val)) {
            // String.split drops trailing empty pieces, so "a,b," yields two ids, but ",a" keeps
            // an empty first id that still becomes a URL.
            String[] splits=settlementEntity.val.split(",");
            if(!DataUtil.isArrayEmpty(splits)){
                Collections.addAll(images,splits);
            }
        }
        setImageData(images);
    }

    public void setData(DeliveryOutputModel delivery) {
        if(delivery==null){
            return;
        }
        llSendCraft.setVisibility(View.VISIBLE);
        etCraft.setText(delivery.SendCraftStyle1);
        // The 17sp size is never reset by the other overloads, so it persists if this view is
        // later filled from another entity type.
        etCraft.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        llPeikuan.setVisibility(GONE);
        tvInfo.setVisibility(GONE);
    }

    /**
     * Shows the entity's memo in the craft row, with no indemnity or info rows.
     */
    public void setData(IncomeDeptEntity entity) {
        if(entity==null){
            return;
        }
        llSendCraft.setVisibility(View.VISIBLE);
        etCraft.setText(entity.memo);
        etCraft.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        llPeikuan.setVisibility(GONE);
        tvInfo.setVisibility(GONE);
    }
}

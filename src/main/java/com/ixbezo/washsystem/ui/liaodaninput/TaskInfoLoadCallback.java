/*
 * Supplies the task number to a data request and renders the GetLorneNixListNew result into the
 * chemical input sheet. fillParams puts taskNo.taskNoTemp into the request map. onResult then sets
 * the task text, hands the craft list to ChemicalInputPage.setupFlexAdapter, stores that same list
 * on taskNo, and shows the first picture as the overview image with a click that previews all
 * pictures. Exceptions go to page.showMessage, and onFailed does nothing. onResult reads
 * page.sheetLayout, so it expects the sheet layout to be set when the result arrives.
 */
package com.ixbezo.washsystem.ui.liaodaninput;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ChemicalTaskNo;
import com.ixbezo.washsystem.entity.CraftPlanModel;
import com.ixbezo.washsystem.entity.GetLorneNixListNew;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import app.util2.AppUtils;
import app.util2.StringUtils;
import app.crypto.CipherUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 化料任务信息加载回调。
 *
 * 以任务号请求 {@link com.ixbezo.washsystem.entity.GetLorneNixListNew}，
 * 渲染任务 TextView + 工艺列表 + 总览图预览。
 */
public final class TaskInfoLoadCallback implements BaseLoadingEnjectActivity.ObjectDataCallback {
    // 外部类实例
    public final ChemicalInputPage page;
    // 任务信息文本框，回填 taskInfo.getString() 或 ""
    public final TextView textView;
    // 工艺列表区容器
    public final BrickLinearLayout.ListSectionViews brickLayout;
    // 当前化料任务对象
    public final ChemicalTaskNo taskNo;

    public TaskInfoLoadCallback(ChemicalInputPage page, TextView textView,
                                BrickLinearLayout.ListSectionViews brickLayout, ChemicalTaskNo taskNo) {
        this.page = page;
        this.textView = textView;
        this.brickLayout = brickLayout;
        this.taskNo = taskNo;
    }

    /**
     * 异常交给页面显示。
     */
    @Override
    public void onException(Exception e) {
        // The exception object itself is passed, so the page decides how it is shown.
        page.showMessage(e);
    }

    /**
     * 注入"任务号"请求参数。
     */
    @Override
    public void fillParams(HashMap param) {
        // Only the value taskNo.taskNoTemp comes from this object; the key is produced by
        // CipherUtil.decodeXorUtf8.
        param.put(CipherUtil.decodeXorUtf8(new byte[]{}), taskNo.taskNoTemp);
    }

    // 解析返回的 GetLorneNixListNew，渲染任务信息 + 工艺列表 + 总览图预览
    @Override
    public void onResult(Object object) {
        GetLorneNixListNew result = (GetLorneNixListNew) object;
        // 实体空直接返回
        if (result == null) {
            // A null result leaves the text view, the craft list, the image and taskNo.craftInfo
            // exactly as they were.
            return;
        }
        // 任务信息回填到 TextView
        if (result.taskInfo != null) {
            // With no taskInfo the text is set to "", so text from an earlier result does not
            // remain.
            textView.setText(result.taskInfo.getString());
        } else {
            textView.setText("");
        }
        // 工艺列表渲染
        if (!StringUtils.isListEmpty(result.craftInfo)) {
            // The adapter and taskNo.craftInfo receive the same list reference.
            ChemicalInputPage.setupFlexAdapter(page, brickLayout, result.craftInfo);
            taskNo.craftInfo = result.craftInfo;
        } else {
            // 无工艺时用空集合
            ArrayList<CraftPlanModel> emptyCraft = new ArrayList<>();
            // An empty list is still passed, so the section is rebuilt empty and taskNo.craftInfo
            // ends as an empty list rather than keeping an older value.
            ChemicalInputPage.setupFlexAdapter(page, brickLayout, emptyCraft);
            taskNo.craftInfo = emptyCraft;
        }
        // 总览图预览：取 picInfo 第一张作为预览图
        ImageView previewImage = (ImageView) page.sheetLayout.findViewById(R.id.ivOverview);
        // Only the first picture is loaded into the view, while the whole list goes to the click
        // listener, so the preview receives every url.
        if (!StringUtils.isListEmpty(result.picInfo)) {
            final ArrayList pictures = result.picInfo;
            AppUtils.loadImage(page.getcontext(),
                    ((PictureEntity) pictures.get(0)).getUrl(), previewImage);
            // 点击打开全屏预览
            final PicturePreviewClickListener previewListener = new PicturePreviewClickListener(this, pictures);
            // This callback is passed as owner so that the listener can reach the page through
            // owner.page.
            previewImage.setOnClickListener(previewListener);
        } else {
            // 没图片时清空图像
            previewImage.setImageDrawable(null);
            // The drawable and the listener are both cleared, so an image or a click from a
            // previous result does not survive a result without pictures.
            previewImage.setOnClickListener(null);
        }
    }

    // 失败时不处理
    @Override
    public void onFailed() {
    }
}

/*
 * Fills SuperSubmitPage from a craft-info response. On status 1 it stores the data, shows or hides
 * the picture action icon, and writes task fields into the header views in one colour. It then
 * appends the item details to the page's detail list and shows them through a new
 * WaitDetailAdapter in a vertical LinearLayoutManager. Finally it wires the title-bar icon to
 * SuperSubmitPictureClickListener and the status view to SingleLineToggleClickListener. Any other
 * status, or a request failure, only shows a message on the page.
 */
package com.ixbezo.washsystem.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.WaitDetailAdapter;
import com.ixbezo.washsystem.entity.CetCraftInfoEntity;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.UserEntity;

import java.util.ArrayList;

import app.util2.StringUtils;
import app.error.ViewHelper;
import callback.ResponseCallback;
import app.util3.UserSession;

public final class CraftInfoLoadCallback extends ResponseCallback<CetCraftInfoEntity> {
        public final SuperSubmitPage page;

        public CraftInfoLoadCallback(SuperSubmitPage page, String taskNo) {
            super(CetCraftInfoEntity.class);
            this.page = page;
        }


        @Override
        public final void onFailure(Exception e) {
            page.showMessage(ViewHelper.describeException(e));
        }

        @Override
        public final void onSuccess(CetCraftInfoEntity resultVo) {


            // Only status 1 counts as success; every other value takes the message branch at the
            // end.
            if(resultVo.result.status==1){
                page.resultVo=resultVo.data;

                //收集工序图片资源
                page.pictureList = page.resultVo.picInfo;
                // The picture icon is visible only when the response carries at least one picture.
                if (!StringUtils.isListEmpty(page.pictureList)) {
                    page.titleBar.actionIcon.setVisibility(View.VISIBLE);
                } else {
                    page.titleBar.actionIcon.setVisibility(View.GONE);
                }
                page.pageTitleView.setText(page.resultVo.taskInfo.taskNo);
                page.dataValue = page.resultVo. taskInfo.quantity;
                page.firstLabelView.setText(String.valueOf(page.dataValue));
                page.summaryView.setText(page.resultVo.taskInfo.clientName);
                page.quantityView.setText(page.resultVo. taskInfo.clientNo);
                page.statusView.setText(page.resultVo. taskInfo.craftStyle);
                page.totalView.setText(page.resultVo. taskInfo.signFlag);

                page.pageTitleView.setTextColor(page.getResources().getColor(R.color.purple_200));
                page.firstLabelView.setTextColor(page.getResources().getColor(R.color.purple_200));
                page.summaryView.setTextColor(page.getResources().getColor(R.color.purple_200));
                page.quantityView.setTextColor(page.getResources().getColor(R.color.purple_200));
                page.statusView.setTextColor(page.getResources().getColor(R.color.purple_200));
                page.totalView.setTextColor(page.getResources().getColor(R.color.purple_200));


                // A null or empty list is replaced with a fresh one. A non-empty list is kept, and
                // the new items are appended after its existing rows.
                if (page.detailList == null || page.detailList.isEmpty() ) {
                    page.detailList = new ArrayList<>();

                }
                page.detailList.addAll( page.resultVo.itemInfos);

                // Select mode is on only while the page's search keyword is empty.
                boolean keywordEmpty = TextUtils.isEmpty(SuperSubmitPage.getSearchKeyword());
                WaitDetailAdapter adapter = new WaitDetailAdapter(R.layout.process_detail_now_submit_item, page.detailList);
                adapter.selectMode = keywordEmpty;
                Handler handler = new Handler();
                page.detailAdapter = adapter;
                UserEntity currentUser = UserSession.getCurrentUser();
                if (currentUser != null) {
                    currentUser.isCraftCodePiece();
                }

                page.recyclerView.setAdapter(page.detailAdapter);
                page.recyclerView.setLayoutManager(new LinearLayoutManager(page));
                TaskEntity taskInfo = page.resultVo.taskInfo;

                //加个图片处理
                //进来这先重置
                page.titleBar.setActionIconDefault();
                // The icon is reset before the listener is attached, so every successful load
                // leaves it in the same state.
                page.titleBar.actionIcon.setOnClickListener(new SuperSubmitPictureClickListener(page));

                // 状态区域单行/多行显示
                page.statusView.setSingleLine(page.needRefresh);
                // 点击可以显示大段数据信息
                page.statusView.setOnClickListener(new  SingleLineToggleClickListener(page));
            }else{
                page.showMessage(resultVo.result.message);
            }
        }
    }

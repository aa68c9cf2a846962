/*
 * Lists the current user's job posts page by page and binds each post to a row with call,
 * continue-hire, edit and image-preview actions. The constructor wires a paged queryer to a quick
 * adapter built on the queryer's list. method() and type() name the "Job_selfList" call and the
 * type its reply is parsed into. Inherited fields such as adapter, netRequest and
 * requestLoadMoreListener tie the two together. Each page result refreshes the adapter and either
 * re-arms or switches off load-more, while row actions that change a job call search() to reload.
 */
package com.ixbezo.washsystem.ui.getwait;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ruffian.library.widget.RTextView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.http.RawGenericPageTotalQueryer;
import com.ixbezo.washsystem.listener.UiLoadingExt;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.news.AddNewsDIalog;
import com.ixbezo.washsystem.ui.news.NewsMinePage;
import com.ixbezo.washsystem.ui.news.listener.PageRequestParamize;
import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.ui.news.request.HirePageRequest;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.SPUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPreview;

public class GetTodoRequest extends HirePageRequest {
    public GetTodoRequest(UiLoadingExt loading, PageRequestParamize paramize, NewsMinePage minePage) {
        this.loading = loading;
        this.paramize = paramize;
        request = new RawGenericPageTotalQueryer<HireItem>(this) {
            @Override
            public void onSuccess(RawGenericPageTotalQueryer requester, boolean isLastPage) {
                GetTodoRequest.this.adapter.notifyDataSetChanged();
                GetTodoRequest.this.adapter.loadMoreComplete();
                // On the last page both load-more and its listener are cleared, so reaching the
                // end asks for nothing more; otherwise the listener is set again for the next
                // page.
                if (isLastPage) {
                    GetTodoRequest.this.adapter.setEnableLoadMore(false);
                    GetTodoRequest.this.adapter.setOnLoadMoreListener(null);
                } else {
                    GetTodoRequest.this.adapter.setOnLoadMoreListener(GetTodoRequest.this.requestLoadMoreListener);
                }
            }

            @Override
            public void onError(String msg, RawGenericPageTotalQueryer requester) {
                // loadMoreFail marks the load-more footer as failed; the message is shown only
                // when netRequest is set.
                GetTodoRequest.this.adapter.loadMoreFail();
                if (GetTodoRequest.this.netRequest != null)
                    GetTodoRequest.this.netRequest.showMessage(msg);
            }

            @Override
            public void setRequestMap(RawGenericPageTotalQueryer requester, Map<String, Object> map) {
                // Every page request carries the stored user's employeeGuid and jobSate "-1";
                // paramize runs afterwards, so any key it also puts replaces these.
                map.put("employeeGuid", SPUtil.getUser().employeeGuid);
                map.put("jobSate", "-1");
                if (GetTodoRequest.this.paramize != null)
                    GetTodoRequest.this.paramize.setRequestMap(requester, map);
            }
        };
        // The rows are drawn from request.getList(), so onSuccess only has to notify the adapter
        // for a new page to show.
        BaseQuickAdapter<HireItem, BaseViewHolder> ada = new BaseQuickAdapter<HireItem, BaseViewHolder>(R.layout.item_joblistinmine, request.getList()) {
            @Override
            public void convert(BaseViewHolder helper, HireItem item) {
                final TextView tvJobName = helper.getView(R.id.tvJobName);
                final RTextView tvCancel = helper.getView(R.id.tvCancel);
                final TextView tvTime = helper.getView(R.id.tvTime);
                final TextView tvDetails = helper.getView(R.id.tvDetails);
                final TextView tvContacts = helper.getView(R.id.tvContacts);
                final RTextView tvEdit = helper.getView(R.id.tvEdit);
                final ImageView ivInfo = helper.getView(R.id.ivInfo);
                // When isImage is true, jobDetails is appended as a file name to the server's
                // upload path and shown as a picture; otherwise it is shown as text, so exactly
                // one of ivInfo and tvDetails is visible.
                boolean isImage = item.isImage();
                if (isImage)
                    loader.onDisplayImage(mContext, ivInfo, "http://mis." + Constans.getServerHost() + "/uploadfile/" + item.jobDetails);
                ivInfo.setVisibility(isImage?View.VISIBLE:View.GONE);
                tvDetails.setText(DataUtil.getStringWu(item.jobDetails));
                tvDetails.setVisibility(isImage?View.GONE:View.VISIBLE);
                tvEdit.setVisibility(View.VISIBLE);
                tvContacts.setText(item.getPhoneString());
                tvContacts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping does nothing while netRequest is null; the phone number goes
                        // into a tel: URI, so ACTION_DIAL opens the dialer prefilled rather than
                        // placing the call.
                        if (netRequest == null) return;
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + item.phone);
                        intent.setData(data);
                        netRequest.startActivity(intent);
                    }
                });
                tvTime.setText(item.addTime);
                tvJobName.setText(DataUtil.getMaxnumString(item.jobName,10));
                tvDetails.setText(DataUtil.getStringWu(item.jobDetails));
                tvCancel.setText(R.string.continuehire);
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (netRequest == null) return;
                        // Asks the server through Job_UpdateState to set this job's jobSate to
                        // "1"; on success the list is reloaded with search(), otherwise the
                        // server's message is shown.
                        netRequest.loadBaseResultData(false, "Job_UpdateState", new BaseLoadingEnjectActivity.OnObjectCome<BaseResult>() {
                            @Override
                            public void fillParams(HashMap map) {
                                UserEntity userInfo = SPUtil.getUser();
                                String jobGuid = item.jobGuid;
                                map.put("employeeGuid", userInfo.employeeGuid);
                                map.put("jobGuid", jobGuid);
                                map.put("jobSate","1");
                            }

                            @Override
                            public void onResult(BaseResult baseList) {
                                if (baseList.result.isSuccess()) {
                                    search();
                                } else {
                                    netRequest.showMessage(baseList.result.message);
                                }
                            }
                        });
                    }
                });
                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AddNewsDIalog dialog = new AddNewsDIalog();
                        // The dialog is registered on minePage while it is open; the callback
                        // passed to standOut unregisters it and reloads the list.
                        minePage.setDisplayDialog(dialog);
                        dialog.standOut(loading.context(), netRequest, new Runnable() {
                            @Override
                            public void run() {
                                minePage.setDisplayDialog(null);
                                search();
                            }
                        }, item);
                    }
                });

                ivInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds the same upload URL as the thumbnail and opens it alone in a
                        // preview with no delete button; mContext is cast to Activity, so the
                        // adapter must be bound with an Activity context.
                        String url = "http://mis." + Constans.getServerHost() + "/uploadfile/" + item.jobDetails;
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(url);
                        PhotoPreview.builder()
                                .setPhotos(strings)
                                .setCurrentItem(0)
                                .setShowDeleteButton(false)
                                .start((Activity) mContext);
                    }
                });
            }
        };
        // Load-more starts enabled with the inherited listener, before any page is known to be the
        // last.
        ada.setEnableLoadMore(true);
        ada.setOnLoadMoreListener(requestLoadMoreListener);
        adapter = ada;
    }

    @Override
    public String method() {
        return "Job_selfList";
    }

    @Override
    public Type type() {
        // The anonymous TypeToken subclass keeps the generic argument, giving the full
        // BaseSimpleListResult<HireItem> type at run time.
        return new TypeToken<BaseSimpleListResult<HireItem>>() {
        }.getType();
    }
}

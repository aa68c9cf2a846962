/*
 * Lists submitted rework tasks, filtered by a search text and a start and end date, and pages them
 * through a HeaderedListHelper whose callback sends the filters with the page number and flattens
 * each response. Each response group (CraftOverListModel) becomes a row followed by its
 * CraftOverTaskListModel tasks, and each task is tagged with its group and position indexes. The
 * first page also shows a header built from the response and sets the total count. A task row
 * either opens ReworkSubmitDetailPage with a false flag or, after a confirm dialog, sends a
 * request through ReworkCommitCallback. initViews sets up the views and date fields, and
 * onPostCreateView builds the adapter and pager that onClick and onEvent then refresh.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ReworkOverAdapter;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.Reload;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.craftover.CompleteDetailModel;
import com.ixbezo.washsystem.entity.craftover.CraftOverData;
import com.ixbezo.washsystem.entity.craftover.CraftOverListModel;
import com.ixbezo.washsystem.entity.craftover.CraftOverTaskListModel;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemClick;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseDataFragment;
import app.util2.StringUtils;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import header.HeaderInflater;
import app.loadmore.HeaderedListHelper;
import app.callback.ListCallback;
import dialog.ConfirmDialog;
import app.util3.DateUtils;
import app.util3.UserSession;

public class ReworkSubmitOverFragment extends BaseDataFragment {
    public CellTitleBar titleBar;
    public ReworkOverAdapter adapter;
    public String keyword = "";
    /**
     * Replaced by each response that carries a non-empty groupList and cleared on reset. A
     * response with an empty groupList keeps the previous groups.
     */
    public final ArrayList<CompleteDetailModel> groupList = new ArrayList<>();
    public HeaderedListHelper pager;
    public FrameLayout contentContainer;
    public RecyclerView recyclerView;
    public TextView submitView, startDateView, endDateView;
    /**
     * Search text captured on each load and sent as a request parameter.
     */
    public String inputText = "";
    public EditText searchEdit;
    public static final int defaultCode = 0;
    public final ArrayList<ClientModel> clientList = new ArrayList<>();
    @Override
    public final void initViews(View view) {
        this.recyclerView = view.findViewById(R.id.rv_list);
        this.titleBar = view.findViewById(R.id.title_bar);

        this.startDateView = view.findViewById(R.id.tv_start_date);
        this.endDateView = view.findViewById(R.id.tv_end_date);

        this.searchEdit = view.findViewById(R.id.et_code_input);
        Button btn_search = view.findViewById(R.id.btn_search);
        this.submitView = view.findViewById(R.id.btn_action_selector);

        this.contentContainer = view.findViewById(R.id.fl_container);
        // tv_action is registered as well, but onClick only reacts to btn_search.
        setClickListeners(view, new int[]{R.id.btn_search, R.id.tv_action});

        ((TextView) view.findViewById(R.id.tv_search_label2)).setText(R.string.search_label);
        this.titleBar.actionText.setText("");
        this.titleBar.setInputHint("");
        this.titleBar.setVisibility(View.GONE);

        // The two date fields are seeded with a range from getTodayStart to getNextDayStart.
        // fillParams later passes these same fields to putTextParam as the date filters.
        long startDate = DateUtils.getTodayStart(true);
        long endDate = DateUtils.getNextDayStart();

        this.startDateView.setHint(R.string.start_date_hint);
        this.endDateView.setHint(R.string.end_date_hint);
        DateUtils.showDatePicker(startDate, this.startDateView, this.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(endDate, this.endDateView, this.getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));

        // The client request callback and the selector click listener both receive this fragment.
        RequestMaster.getAllClients(new AllClientOverRequest(this, null));

        this.submitView.setOnClickListener(new ClientSelectClickListener(this));

        this.searchEdit.clearFocus();
    }

    @Override
    public final void onContentClick(View view) {

    }

    @Override
    public final boolean isDeliveryManage() {
        return false;
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final String getExtraValue() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final void onClick(View v) {
        hideKeyboard();
        int viewId = v.getId();
        if (viewId == R.id.btn_search) {
            // onLoad reads and trims the input again on every load, so the text captured here is
            // overwritten.
            inputText = this.searchEdit.getText().toString();
            pager.refresh();
        }
    }

    /**
     * A sticky subscription with main-thread delivery: a Reload posted before registration still
     * arrives, and the refresh runs on the UI thread.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(final Reload reload) {
        pager.refresh();
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_rework_over, null);
    }

    @Override
    public final void onPostCreateView(View view) {
        // The adapter and pager are created here rather than in initViews, so onClick and onEvent
        // can only refresh once this has run.
        this.adapter = new ReworkOverAdapter();
        this.adapter.listener = new MultiTypeItemClick() {
            @Override
            public void operateClick(Tablizable model) {
                // Only task rows respond; group rows are ignored.
                if (!(model instanceof CraftOverTaskListModel)) {
                    return;
                }
                final CraftOverTaskListModel info = (CraftOverTaskListModel)model;
                // The action needs confirmation first. The orange positive button, labelled
                // delete, sends the request, and ReworkCommitCallback receives both the task and
                // the dialog. The negative button only dismisses the dialog.
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(ReworkSubmitOverFragment.this.hostActivity);
                builder.setTitle(R.string.qualify);
                builder.message = CipherUtil.decodeXorUtf8(new byte[]{});
                builder.setPositiveText(R.string.delete);
                builder.setNegativeText(R.string.cancel);
                builder.setPositiveColor(AppUpdater.getInstance().getResources().getColor(R.color.orange));
                builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onClick(@NonNull ConfirmDialog dialog) {
                        ReworkSubmitOverFragment.this.requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new ReworkCommitCallback(ReworkSubmitOverFragment.this, info, dialog));
                    }
                };
                builder.onNegative = new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onClick(@NonNull ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                };
                builder.show();
            }

            @Override
            public void picClick(Tablizable model) {
                if (!(model instanceof CraftOverTaskListModel)) {
                    return;
                }
                final CraftOverTaskListModel info = (CraftOverTaskListModel)model;
                Intent intent = new Intent(ReworkSubmitOverFragment.this.hostActivity, ReworkSubmitDetailPage.class);
                // reID is turned into a string by concatenation. The page is started without a
                // request code, so no result comes back to this fragment.
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), "" + info.reID);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), info.tNo);
                intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false);
                ReworkSubmitOverFragment.this.startActivityWithExtras(ReworkSubmitOverFragment.this.hostActivity, intent);
            }
        };

        this.pager = new HeaderedListHelper<>(this.contentContainer, new app.callback.ListCallback() {
            @Override
            public void onReset() {
                // A reset drops the groups kept from earlier responses.
                ReworkSubmitOverFragment.this.groupList.clear();
            }

            @Override
            public void onLoad(final boolean isRefresh, final HeaderedListHelper helper) {
                // The search text is read and trimmed again on every load, including load-more
                // pages.
                ReworkSubmitOverFragment.this.inputText = ActionHandler.getTrimmedText(ReworkSubmitOverFragment.this.searchEdit);

                ReworkSubmitOverFragment.this.requestTypedObjectNoCache(isRefresh, new TypeToken<BaseObjectDataResult<CraftOverData>>() {
                }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectErrorCallback() {
                    @Override
                    public void onError(Exception ex) {
                        ReworkSubmitOverFragment.this.showMessage(ex);
                        // A failed load sets the adapter's load-more state to failed.
                        ReworkSubmitOverFragment.this.adapter.loadMoreFail();
                    }

                    @Override
                    public void fillParams(HashMap param) {
                        UserEntity user = UserSession.getCurrentUser();
                        String k1 = CipherUtil.decodeXorUtf8(new byte[]{});
                        param.put(k1, ReworkSubmitOverFragment.this.inputText);
                        String k2 = CipherUtil.decodeXorUtf8(new byte[]{});
                        HeaderInflater.putTextParam(ReworkSubmitOverFragment.this.startDateView, param, k2);
                        String k3 = CipherUtil.decodeXorUtf8(new byte[]{});
                        HeaderInflater.putTextParam(ReworkSubmitOverFragment.this.endDateView, param, k3);
                        // With no logged-in user, an empty user id is sent.
                        param.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? "" : user.userId);
                        param.put(CipherUtil.decodeXorUtf8(new byte[]{}), ReworkSubmitOverFragment.this.keyword);
                        // helper.page chooses the page, and helper.nextPage after a non-empty
                        // response moves it forward.
                        param.put(CipherUtil.decodeXorUtf8(new byte[]{}), helper.page);
                    }

                    @Override
                    public void onSuccess(Object a) {
                        CraftOverData obj = (CraftOverData) a;
                        // A null payload returns without changing the adapter's load-more state.
                        if (obj == null) {
                            return;
                        }

                        // An empty item list marks the first page, so the header and total are set
                        // only once per refresh. Integer.parseInt throws NumberFormatException if
                        // td is not a decimal integer.
                        if (helper.items.size() == 0) {
                            helper.showHeader(obj);
                            helper.total = Integer.parseInt(obj.td);
                        }

                        ArrayList<CraftOverListModel> innerList = obj.list;
                        if(!StringUtils.isListEmpty(obj.groupList)){
                            groupList.clear();
                            groupList.addAll(obj.groupList);
                        }
                        if (!StringUtils.isListEmpty(innerList)) {
                            for (int i = 0; i < innerList.size(); ++i) {
                                CraftOverListModel dinfo = innerList.get(i);
                                helper.addItem(dinfo);
                                // index is the item count right after the group row is added,
                                // which is the position the next added item takes.
                                int index = helper.items.size();
                                List<CraftOverTaskListModel> subList = dinfo.taskList;
                                helper.addAll(subList);
                                for (int j = 0; j < subList.size(); ++j) {
                                    CraftOverTaskListModel info = subList.get(j);
                                    // Example: the second task of the first group in this response
                                    // gets parentIndex 0 and subIndex 1. parentIndex counts groups
                                    // within this response only.
                                    info.parentIndex = i;
                                    info.subIndex = j;
                                    info.parentIndexInRealList = index;
                                    helper.addItem(info);
                                }
                            }
                            // Only a non-empty page advances the page number and keeps load-more
                            // enabled until isAllLoaded reports that everything has been loaded.
                            helper.nextPage();
                            ReworkSubmitOverFragment.this.adapter.notifyDataSetChanged();
                            ReworkSubmitOverFragment.this.adapter.loadMoreComplete();
                            ReworkSubmitOverFragment.this.adapter.setEnableLoadMore(!helper.isAllLoaded());
                        } else {
                            // A response with no groups ends paging.
                            ReworkSubmitOverFragment.this.adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onComplete() {
                        ReworkSubmitOverFragment.this.adapter.loadMoreEnd();
                        ReworkSubmitOverFragment.this.adapter.setEnableLoadMore(false);
                    }
                });
            }
        }, this.adapter, this.recyclerView);

        this.pager.setup(this.hostActivity, true);
    }
}

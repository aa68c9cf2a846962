/*
 * Search screen for rework submission. A date range, a keyword field and a client picker feed a
 * paged request whose results fill searchResults. Tapping a result loads that row's details into
 * detailList, and the confirm button can then become visible. initViews wires both lists, hands
 * today's start and the next day's start to DateUtils.showDatePicker for the date fields,
 * registers clicks and starts the client load. resetSearch clears the results, details and summary
 * before requestList asks for page one. clientList is shared with ClientListRequest, which appends
 * to it, and with ClientSelectDialog, which reads it.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDataFragment;
import app.callback.PageResultCallback;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import ui.listener.AdapterItemSelectListener;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DateUtils;
import app.util3.UserSession;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByClientNoDetailModel;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByClientNoModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientSelectDialog;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.Map;

/**
 * 返工提交搜索界面，可按客户、编号和日期搜索，并查看所选条目的明细。
 */
public class ReworkSubmitSearchFragment extends BaseDataFragment
{
    public TextView startDateView;
    public TextView endDateView;

    public EditText keywordInput;// 编号或关键字输入框

    public Button searchButton;
    /**
     * SearchItemClickListener fills it and resetSearch blanks it again.
     */
    public TextView selectedSummaryView;// 显示已选条目的摘要（客户、工艺、数量与时间）
    public TextView clientNameView;

    public XRecyclerView recyclerView;
    public Button confirmButton;

    public RecyclerView detailRecyclerView;

    public int pageIndex = 0;
    public static final int DEFAULT_INDEX = 0;

    public ReworkSearchAdapter searchAdapter;
    public ReworkDetailAdapter detailAdapter;

    /**
     * The list the search adapter wraps; SearchItemClickListener reads it by tapped position, so
     * it must stay in step with what the adapter shows.
     */
    public final ArrayList<ReworkSubmitSearchByClientNoModel> searchResults = new ArrayList<>();
    /**
     * Filled by DetailLoadCallback; cleared by resetSearch and by each new selection.
     */
    public final ArrayList<ReworkSubmitSearchByClientNoDetailModel> detailList = new ArrayList<>();

    /**
     * Reset to 1 on every new search.
     */
    public int pageNo = 1;
    /**
     * Set from keywordInput only in resetSearch, so later requestList calls use the text from the
     * last Search press.
     */
    public String keyword="";

    public final ArrayList<ClientModel> clientList = new ArrayList<>();
    /**
     * Column1 of the chosen client, or empty when none; sent as a parameter by requestList.
     */
    public String clientNo="";

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final String getExtraValue() {
        return getString(2131951919);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return null;
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(2131558596, null);
    }

    @Override
    public final void onClick(View view)
    {
        hideKeyboard();
        switch (view.getId()) {
            case R.id.btnSearch:
                // Search restarts from page one instead of adding to the current results.
                resetSearch();
                break;

            case R.id.tvClientName:
                hideKeyboard();

                // If clients have not loaded yet, a click only triggers the load; the dialog opens
                // on a later click once ClientListRequest has appended the list.
                if (StringUtils.isListEmpty(clientList))
                    RequestMaster.getAllClients(new ClientListRequest(this, null));//客户列表为空时先加载
                else
                {
                    (new ClientSelectDialog(new ClientChooser() {

                        @Override
                        public final void syncClients(Runnable runnable) {

                            // ClientListRequest appends the fresh clients and runs the dialog's
                            // runnable only on status 1.
                            RequestMaster.getAllClients(new ClientListRequest(ReworkSubmitSearchFragment.this, runnable));

                        }

                        @Override
                        public final void onClientsChosen(String s, ArrayList arraylist) {
                            // An empty choice clears the client filter, so requestList sends an
                            // empty clientNo.
                            if (StringUtils.isListEmpty(arraylist)) {
                                clientNameView.setText("");
                                clientNo="";
                            } else {
                                // Only the first chosen client is used; its Column1 becomes the
                                // filter value.
                                ClientModel clientmodel = (ClientModel) arraylist.get(0);
                                clientNameView.setText(clientmodel.ClientName);
                                clientNo=clientmodel.Column1;
                            }
                        }

                        @Override
                        public final ArrayList<ClientModel> getSelectedClients() {
                            return clientList;
                        }

                    }, getResources().getString(2131951943)))
                            .show(getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void initViews(View view) {
        startDateView = view.findViewById(R.id.tvStartDate);
        RelativeLayout rlStartDate = view.findViewById(R.id.rlStart);

        endDateView = view.findViewById(R.id.tvEndDate);
        RelativeLayout rlEndDate = view.findViewById(R.id.rlEnd);

        keywordInput = view.findViewById(R.id.etCode);//关键字输入
        searchButton = (Button) view.findViewById(R.id.btnSearch);
        selectedSummaryView=view.findViewById(R.id.tvDetail);

        clientNameView=view.findViewById(R.id.tvClientName);
        recyclerView =view.findViewById(R.id.xrvTableList_Overview);//总体搜索列表

        confirmButton=view.findViewById(R.id.btnOver);

        detailRecyclerView =view.findViewById(R.id.xrvTableList_Record);//明细列表

        ((BrickLinearLayout) view.findViewById(R.id.blcontent))
                .setPadding(0, 0, 0, 0);

        // Hidden until the details of a selected row arrive; DetailLoadCallback shows it.
        confirmButton.setVisibility(View.GONE);

        // The adapter wraps searchResults itself, so every change to that list must be followed by
        // notifyDataSetChanged.
        searchAdapter = new ReworkSearchAdapter(this, searchResults);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getcontext());

        recyclerView.setLayoutManager(layoutmanager);
        selectedSummaryView.setBackground(null);
        // Taps go to SearchItemClickListener, which uses the position as an index into
        // searchResults.
        recyclerView.addOnItemTouchListener(new AdapterItemSelectListener<ReworkSubmitSearchByClientNoModel>(new SearchItemClickListener(this)));

        // Pull-to-refresh is off; a new search comes only from the Search button, and paging from
        // ReworkSubmitListener.
        recyclerView.setPullRefreshEnabled(false);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(searchAdapter);
        recyclerView.setLoadingListener(new ReworkSubmitListener(this));

        // Sets XRecyclerView's load-more threshold to 18 items.
        recyclerView.setLimitNumberToCallLoadMore(18);

        detailAdapter = new ReworkDetailAdapter(this, detailList);
        detailRecyclerView.setAdapter(detailAdapter);
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(getcontext()));
        // Details arrive in a single request, so load-more stays off for the detail adapter.
        detailAdapter.setEnableLoadMore(false);

        // Keeps the soft keyboard hidden when the screen opens.
        getHostActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        long todayStartStamp = DateUtils.getTodayStart(true);
        long nextDayStartStamp = DateUtils.getNextDayStart();

        startDateView.setHint(2131953135);
        endDateView.setHint(2131952224);

        // requestList later reads whatever text these date fields show, trimmed.
        DateUtils.showDatePicker(todayStartStamp,startDateView,getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(nextDayStartStamp,endDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));

        // Only the Search button and the client name field route to onClick.
        setClickListeners(view, new int[]{R.id.btnSearch,R.id.tvClientName});

        clientNameView.setHint(2131951942);
        // Loads clients up front, so the picker can open on the first tap once the load has
        // finished.
        RequestMaster.getAllClients(new ClientListRequest(this, null));
    }

    /**
     * 重置搜索条件与列表，并重新请求第一页
     */
    public final void resetSearch() {
        // The keyword is captured here rather than in requestList, so every request after one
        // Search uses the same text.
        keyword = keywordInput.getText().toString();

        // Results are cleared and the adapter notified before the request, so old rows are never
        // shown with page one.
        searchResults.clear();
        searchAdapter.notifyDataSetChanged();
        pageNo = 1;

        confirmButton.setVisibility(View.GONE);
        requestList(true);

        //重置所有底部相关UI

        selectedSummaryView.setText("");
        selectedSummaryView.setBackground(null);

        // Details are cleared as well, since they belonged to a row from the previous results.
        detailList.clear();
        detailAdapter.notifyDataSetChanged();
    }

    public final void requestList(final boolean isScreen) {
        // A secure request bound to this fragment's lifecycle, with keyword, trimmed start and end
        // dates, craftCode and clientNo as parameters.
        HttpRequest httprequest = HttpRequest.newSecure();
        httprequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        httprequest.bindLifecycle(this);
        Map<String, String> map = httprequest.params;
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), keyword);
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), startDateView.getText().toString().trim());
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), endDateView.getText().toString().trim());
        UserEntity userentity = UserSession.getCurrentUser();
        // With no current user the craft value is sent as an empty string.
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), userentity != null ? String.valueOf(userentity.craftCode) : "");
        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), clientNo);

        map.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        // When isScreen is true this fragment is passed as the second argument to
        // requestWithLoading, otherwise null; the reply is parsed as a list of
        // ReworkSubmitSearchByClientNoModel.
        new RequestHelper<>(httprequest).requestWithLoading(new PageResultCallback(this, (new TypeToken<ArrayList<ReworkSubmitSearchByClientNoModel>>() {}).getType(), 7), isScreen ? ReworkSubmitSearchFragment.this : null, null);
    }

    @Override
    public final void onPostCreateView(View view) {

    }

    @Override
    public final void onContentClick(View view) {

    }

}

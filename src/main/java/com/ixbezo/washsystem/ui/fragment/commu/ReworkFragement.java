/*
 * Lists rework records in a paged RecyclerView, filtered by a date range, an optional client, a
 * keyword and a receive/send toggle. initData binds the views, preloads the client list and sets
 * up both date pickers. It then builds a PageLizeRequest whose loadData reads those widgets into
 * the request map on every page load. Each response is flattened into one display list: a parent
 * record followed by its task rows. The query button and any scanner result restart paging through
 * newRequest. getQueryMethod, getTimeName and getIsReceive are public hooks, so a subclass can
 * change the endpoint, the label and the header visibility.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.NewReworkAdapter;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ReceiptDataNew;
import com.ixbezo.washsystem.entity.ReceiveSendTaskListNew;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.SendReceiveListEntityNew;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDataProvider;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDialog;
import com.ixbezo.washsystem.ui.pageLize.PageLizeRequest;
import com.ixbezo.washsystem.ui.pageLize.inter.PageLizable;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.SuperDateUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class ReworkFragement extends BSReturnFragment implements
		DialogControllerable{
	EditText etQuery;
	Button btnQuery;
	FrameLayout llHeader;
	Button btnScan;
	CellTitleBar ctbTitle;
	RadioGroup rg;
	RadioButton rbReceive;
	RadioButton rbSend;
	TextView tvDateStart;
	RelativeLayout rlStart;
	TextView tvDateEnd;
	RelativeLayout rlEnd;
	TextView tvClient;
	RelativeLayout rlEmployee;
	private TimePickerDialog mStartDialogAll;
	private TimePickerDialog mEndDialogAll;
    RecyclerView plv;
	private NewReworkAdapter mAdapter;
	/**
	 * Keyword sent as sKeyWord; it is re-read from etQuery on every load, including load-more
	 * pages.
	 */
	protected String mSkeWord = "";
	/**
	 * Client filter sent as sClientGuid; the empty string means no client was chosen.
	 */
	protected String clientGuid = "";
	/**
	 * Id of the checked radio button; loadData compares it with rbReceive to decide iFlag.
	 */
	private int checkedId1;
	private PageLizeRequest pageRequest;

	@Override
	public void initRightsDrawer(LayoutInflater inflater, LinearLayout llDrawerParent) {

	}

    /**
     * Client cache that getClients refills; the dialog provider returns this same list instance.
     */
    public final ArrayList<ClientModel> clients = new ArrayList<>();
    /**
     * On status 1 the list is replaced and finishRunnable runs if it is non-null. Any other status
     * shows the server message and leaves the list as it was. On a network error the runnable
     * never runs.
     */
    private void getClients(Runnable finishRunnable){
        RequestMaster.GetAllClientWithCache(new SuperObjectCallback<AllClientEntity>(AllClientEntity.class) {
            @Override
            public void onError(Exception e) {
                showMessage(new Throwable(e).toString());
            }

            @Override
            public void onResponse(AllClientEntity obj) {
                ResultEntity m = obj.result;
                if (m.status == 1) {
                    clients.clear();
                    clients.addAll(obj.data.clientList);
                    if (finishRunnable != null) {
                        finishRunnable.run();
                    }
                } else {
                    showMessage(m.message);
                }
            }
        });
	}

	private void initClient() {
	    // Preloads the clients so the first tap on the client field usually has data to show.
	    getClients(null);
        tvClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // If the list is still empty, the tap only starts another fetch; the user has to
                // tap again to open the dialog.
                if (DataUtil.isArrayEmpty(clients)) {
                    getClients(null);
                    return;
                }
                new ChooseClientDialog(new ChooseClientDataProvider() {
                    @Override
                    public ArrayList<ClientModel> getClients() {
                        return ReworkFragement.this.clients;
                    }

                    @Override
                    public void loadClient(Runnable finishRunnable) {
                        ReworkFragement.this.getClients(finishRunnable);
                    }

                    @Override
                    public void onSuccessSelected(ArrayList<ClientModel> selectedClients, String key) {
                        // An empty selection clears both the label and the filter.
                        if (DataUtil.isArrayEmpty(selectedClients)) {
                            tvClient.setText("");
                            clientGuid = "";
                            return;
                        }
                        // Only the first selected client is used, and its Column1 becomes the
                        // filter value.
                        ClientModel clientModel = selectedClients.get(0);
                        tvClient.setText(clientModel.ClientName);
                        clientGuid = clientModel.Column1;
                    }
                }, getResources().getString(R.string.chooseclient1)).show(getFragmentManager(), "ChooseClientDialog");
            }
        });

	}

	/**
	 * Endpoint name passed to loadObjectDataWithNoToast for every page.
	 */
	public String getQueryMethod(){
		return "GetReWash_2021";
	}

	public String getTimeName(){
		return getString(R.string.receivegood);
	}

	@Override
	public void initData(View view) {
		ctbTitle = mRootView.findViewById(R.id.ctbTitle);
		rg = (RadioGroup) mRootView.findViewById(R.id.rg);
		rbReceive = (RadioButton) mRootView.findViewById(R.id.rbReceive);
		rbSend = (RadioButton) mRootView.findViewById(R.id.rbSend);

		tvDateStart= (TextView) mRootView.findViewById(R.id.tv_date_start);
		rlStart= (RelativeLayout) mRootView.findViewById(R.id.rl_start);
		tvDateEnd= (TextView) mRootView.findViewById(R.id.tv_date_end);
		rlEnd= (RelativeLayout) mRootView.findViewById(R.id.rl_end);

		tvClient= (TextView) mRootView.findViewById(R.id.tv_employee);
		rlEmployee= (RelativeLayout) mRootView.findViewById(R.id.rl_employee);

		btnQuery = (Button) mRootView.findViewById(R.id.btn_query);
		plv = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
		btnScan = (Button) mRootView.findViewById(R.id.btn_scan);
		etQuery = (EditText) mRootView.findViewById(R.id.etQuery);
		llHeader=(FrameLayout) mRootView.findViewById(R.id.llHeader);

		// Routes both buttons to onClick below.
		setOnclick(view,R.id.btn_query,
				R.id.btn_scan
				);

		initClient();

		// The listener is registered before rg.check so that checkedId1 takes rbReceive's id. In
		// the other order it would stay 0, and iFlag would be sent as "1".
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {
				checkedId1 = id;
			}
		});
		rg.check(rbReceive.getId());

		//////data picker//////
		long today = SuperDateUtil.yesterdayWithDefaultHour();
		// The start picker is seeded from yesterday's default hour and the end picker from
		// today's. Each dialog writes its pick into its TextView, and loadData sends that text as
		// given.
		long tomorrow = SuperDateUtil.todayWithDefaultHour();
		tvDateStart.setHint(R.string.starttime);
		tvDateEnd.setHint(R.string.endtime);
		mStartDialogAll = SuperDateUtil.getTimePickerDialogWithType(today, tvDateStart, getFragmentManager(), TIMEPICKE_START);
		mEndDialogAll = SuperDateUtil.getTimePickerDialogWithType(tomorrow, tvDateEnd, getFragmentManager(), TIMEPICKE_END);
		// The adapter is created with no data list; PageLizeRequest fills and drives it together
		// with plv.
		mAdapter = new NewReworkAdapter((List) null);
		// headerVisible is the inverse of getIsReceive; here that returns false, so the header is
		// shown.
		mAdapter.headerVisible = !getIsReceive();

		pageRequest = new PageLizeRequest<ReceiptDataNew>(llHeader, new PageLizable() {
			@Override
			public void resetOutterViarbles(PageLizeRequest request) {

			}

			@Override
			public void loadData(boolean loadNew, PageLizeRequest request) {
				mSkeWord = etQuery.getText().toString().trim();
				loadObjectDataWithNoToast(loadNew, new TypeToken<BaseObjectDataResult<ReceiptDataNew>>() {
                }.getType(), getQueryMethod(), new OnObjectComeWithError<ReceiptDataNew>() {
					@Override
					public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
						map.put("startTime", tvDateStart.getText().toString().trim());
						map.put("endTime", tvDateEnd.getText().toString().trim());
						map.put("sClientGuid", clientGuid);
						map.put("sKeyWord", mSkeWord);
						// Example: with "receive" checked, checkedId1 == rbReceive.getId(), so
						// iFlag is "0"; with "send" checked it is "1".
						map.put("iFlag",checkedId1==rbReceive.getId()?"0":"1");
						// The page index comes from the request and only advances through
						// addPageIndex after a non-empty page.
						map.put("iPageIndex", request.pageIndex());
					}

					@Override
					public void onError(Exception e) {
						showMessage(e);
						// Marks the load-more as failed so the adapter can offer a retry.
						mAdapter.loadMoreFail();
					}

					@Override
					public void onListCome() {
						mAdapter.loadMoreEnd();
						// Ends paging and turns load-more off.
						mAdapter.setEnableLoadMore(false);
					}

					@Override
					public void onListCome(ReceiptDataNew returnList) {
						if (returnList == null) {
							return;
						}
						// The header data and the total (td) are taken only while the display list
						// is still empty, that is, from the first page.
						if (request.listSize()== 0) {
							request.addHeaderPartData(returnList);
							request.setTotalQuantity(returnList.td);
						}
						ArrayList<SendReceiveListEntityNew> sendReceiveListEntities=returnList.list;
						// An empty page ends paging without advancing the page index.
						if (DataUtil.isArrayEmpty(sendReceiveListEntities)) {
							mAdapter.loadMoreEnd();
							return;
						}
						// The raw list gets the unflattened parents; the display list below gets
						// each parent followed by its tasks.
						request.addTablizeIntoRawList(sendReceiveListEntities);
						for (int i = 0; i < sendReceiveListEntities.size(); i++) {
							//写入父列表数据
							SendReceiveListEntityNew item = sendReceiveListEntities.get(i);
							request.addTablizeIntoList(item);
							// listSize() is read after the parent was added. For the first parent
							// on an empty list it is 1, and each of its tasks stores that value.
							int parentIndex = request.listSize();
							List<ReceiveSendTaskListNew> items = item.taskList;
							for (int j = 0; j < items.size(); j++) {
								//写入子列表数据
								ReceiveSendTaskListNew receiveSendTaskListNew = items.get(j);
								// These indexes are positions within this response. Example: the
								// third task of the second parent gets parentIndex 1 and subIndex
								// 2.
								receiveSendTaskListNew.parentIndex = i;
								receiveSendTaskListNew.subIndex = j;
								receiveSendTaskListNew.parentIndexInRealList = parentIndex;
								request.addTablizeIntoList(receiveSendTaskListNew);
							}
						}
						request.addPageIndex();
						mAdapter.notifyDataSetChanged();
						mAdapter.loadMoreComplete();
						// Load-more stays enabled until the request reports that the list is over.
						mAdapter.setEnableLoadMore(!request.isListOver());
					}
				});
			}
		},mAdapter,plv);
		// Runs after the adapter and the request exist, since both are handed to the request
		// above.
		pageRequest.init(getcontext());
		etQuery.setHint(R.string.hint_input_number);
		// Hides the checkbox row; the time label gets getTimeName's text and is then hidden.
		mRootView.findViewById(R.id.llCheckboxes).setVisibility(View.GONE);
		TextView tvTimeStart = (TextView) mRootView.findViewById(R.id.tvTimeStart);
		tvTimeStart.setText(getTimeName());
		tvTimeStart.setVisibility(View.GONE);
	}
	/**
	 * Keys passed to the picker factory to tell the start dialog from the end dialog. As instance
	 * fields they are set at construction, before initData uses them.
	 */
	protected final String TIMEPICKE_START = "start", TIMEPICKE_END = "end";

	@Override
	public String getPageName() {
		return null;
	}

	public boolean getIsReceive() {
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result that carries data, whatever the request code, puts its "result" extra in the
		// query box and restarts paging.
		if (data == null) {
			return;
		}
		etQuery.setText(data.getStringExtra("result"));
		pageRequest.newRequest();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			pageRequest.newRequest();
			break;
		case R.id.btn_scan:
			// Request code 1; the scanned text comes back through onActivityResult.
			Intent intent = new Intent(getActivity(),CustomViewFinderScannerActivity.class);
			startActivityForResult(intent,1);
			break;
		}
	}

	public void setText(TextView view,String str){
		view.setText(str);
	}

	@Override
	public boolean isUserDrawer() {
		return true;
	}

	@Override
	public void widgetClick(View v) {

	}

	@Override
	public void initWidget(View view) {
		// Uses ctbTitle, which initData assigns.
		ctbTitle.setCenterText(getString(R.string.fandan_query));
	}

	@Override
	public View initView(LayoutInflater inflater) {

		// Inflated without a parent view.
		return inflater.inflate(R.layout.block_reworknewone, null);
	}

	@Override
	public boolean isSendReturnFlag() {
		return false;
	}

	@Override
	public CellTitleBar getReturnFlagPosition() {
		return ctbTitle;
	}

}

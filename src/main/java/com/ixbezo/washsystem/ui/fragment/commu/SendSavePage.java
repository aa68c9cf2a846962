/*
 * Lists handle items from GetHandle_List, searched by keyword, in a paged RecyclerView. Tapping a
 * row, or getting a result list with exactly one raw entry, opens the activity from
 * getSubPageClass with the item as the "o" extra and request code 4655. An OK result from that
 * activity clears the search and resets the list. A scanner result, request code 1, fills the
 * keyword and queries again. initData binds the views, and initWidget builds the paging request
 * and fires the first query, so initData must run before initWidget.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.SendSaveListAdapter;
import com.ixbezo.washsystem.adapter.base.OnTablizeItemClick;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.fragment.commu.model.GetHandleItem;
import com.ixbezo.washsystem.ui.pageLize.PageLizeRequest;
import com.ixbezo.washsystem.ui.pageLize.inter.PageLizable;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.Logger;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class SendSavePage extends BSReturnFragment implements OnTablizeItemClick {

	EditText etQuery;
	Button btnQuery;
	Button btnScan;
	FrameLayout llHeader;
	FrameLayout llFooter;
	RecyclerView plv;

	/**
	 * Title bar; it also serves as the return-flag position.
	 */
	CellTitleBar ctb;

	private SendSaveListAdapter mAdapter;
	private PageLizeRequest pageRequest;

	@Override
	public String getPageName() {
		return getString(R.string.MakePlan);
	}

	@Override
	public CellTitleBar getReturnFlagPosition() {
		return ctb;
	}

	/**
	 * The activity opened for an item. The right-hand title action only appears while this class's
	 * simple name contains "SendSavePageImpl".
	 */
	public Class getSubPageClass(){
		return SendSavePageImpl.class;
	}


	@Override
    public void initData(View view) {
	    //find view
	    plv = view.findViewById(R.id.rcvContent);
	    ctb = view.findViewById(R.id.ctb);
	    etQuery = view.findViewById(R.id.etQuery);
	    btnQuery = view.findViewById(R.id.btn_query);
	    btnScan = view.findViewById(R.id.btn_scan);
	    llHeader = view.findViewById(R.id.llHeader);
	    llFooter = view.findViewById(R.id.llFooter);

		UserEntity entity = SPUtil.getUserSafely();
		// All three must hold: a stored user exists, it allows the PDF view, and the sub page is
		// the Impl class.
		if (entity!=null && entity.showPdfView() && getSubPageClass().getSimpleName().contains("SendSavePageImpl")) {
			ctb.setRightText("\u7535\u5b50\u9001\u8d27\u5355")
					.setRightTextVisible(true)
					.setRightTextAction(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ARouter.getInstance().build("/sendsave/esendreceipt")
									.withString("name","\u7535\u5b50\u9001\u8d27\u5355")
									.navigation(getActivity());
						}
					});
		}
    }

	@Override
	public View initView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.pg_gethandlist,null);
	}

	/**
	 * Opens the first entry of the display list, cast to GetHandleItem; it returns without action
	 * if that list is empty.
	 */
	private void autoOpen(){
		Logger.w("onresult","autoOpen");

		if(DataUtil.isArrayEmpty(pageRequest.getList())){
			return;
		}
		Intent intent1 = new Intent(mContext, getSubPageClass());
		GetHandleItem item =(GetHandleItem) pageRequest.getList().get(0);
		intent1.putExtra("o", item);
		// 4655 is matched in onActivityResult to reset the page after an OK result.
		showActivityWithResult(getActivity(), intent1, 4655);
	}

	@Override
	public void initWidget(View view) {
		btnQuery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pageRequest.newRequest();
			}
		});

		btnScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,CustomViewFinderScannerActivity.class);
				startActivityForResult(intent,1);
			}
		});

		mAdapter = new SendSaveListAdapter();
		// Built here rather than in initData, so any query before initWidget would find
		// pageRequest null.
		pageRequest = new PageLizeRequest<BaseSimpleListData<GetHandleItem>>(llHeader, new PageLizable() {
			@Override
			public void resetOutterViarbles(PageLizeRequest request) {
			}

			@Override
			public void loadData(boolean loadNew, PageLizeRequest request) {
				loadObjectDataWithNoToast(loadNew,
						new TypeToken<BaseObjectDataResult<BaseSimpleListData<GetHandleItem>>>() {
						}.getType(),
                        "GetHandle_List",
						new OnObjectComeWithError<BaseSimpleListData<GetHandleItem>>() {
					@Override
					public void onError(Exception e) {
						showMessage(e);
					}

					@Override
					public void setRequestMap(BSReturnFragment fragment, Map<String, Object> map) {
						// The trimmed keyword is the only parameter put into the map.
						map.put("sKeyWord", etQuery.getText().toString().trim());
					}

					@Override
					public void onListCome() {
						mAdapter.loadMoreEnd();
						mAdapter.setEnableLoadMore(false);
					}


					@Override
					public void onListCome(BaseSimpleListData<GetHandleItem> returnList) {
                        ArrayList<GetHandleItem> list = returnList.list;
						// An empty page ends load-more before any header or rows are added.
						if (DataUtil.isArrayEmpty(list)) {
							mAdapter.loadMoreEnd();
							return;
						}

						// A header row of three two-line column captions and a blank fourth
						// column, with item type 3.
						request.addHeaderPartData(new Tablizable() {

							@Override
							public String getColumn1() {
								return getString(R.string.danhao)+"\n"+getString(R.string.receivedate);
							}

							@Override
							public String getColumn2() {
								return getString(R.string.client)+"\n"+getString(R.string.kuanhao);
							}

							@Override
							public String getColumn3() {
								return getString(R.string.kuanshi)+"\n"+getString(R.string.quantity);
							}

							@Override
							public String getColumn4() {
								return " ";
							}

							@Override
							public int getItemType() {
								return 3;
							}
						});

						for (GetHandleItem item : list) {
							request.addTablizeIntoList(item);
						}
                        request.addTablizeIntoRawList(list);
						// The total is the size of this page's list; for example, a page of 5
						// items gives 5.
						request.setTotalQuantity(list.size());
						request.addPageIndex();
						// The adapter is ended and refreshed only when isListOver reports true.
						if(request.isListOver()){
							mAdapter.loadMoreEnd();
							mAdapter.notifyDataSetChanged();
						}
						//只有一条数据的时候，自动开单
						if(request.rawList().size()==1){
							autoOpen();
						}

					}
				});
			}
		},mAdapter,plv);
		pageRequest.init(mContext);
		// Hands this page, an OnTablizeItemClick, to the adapter so that row taps can reach
		// onClick below.
		mAdapter.page = this;
        Bundle arguments = getArguments();
        // getArguments() is read directly; a non-empty "taskNo" prefills the search before the
        // first query.
        String taskNo = arguments.getString("taskNo");
        if (!TextUtils.isEmpty(taskNo)) {
            etQuery.setText(taskNo);
        }
        // Starts the first query through the query button's listener, which was registered above.
        btnQuery.performClick();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The scanner reply is accepted only with resultCode 1, not RESULT_OK.
		if(requestCode==1 && resultCode==1){
			Logger.w("onresult",data.getStringExtra("result"));
			etQuery.setText(data.getStringExtra("result"));
			pageRequest.newRequest();
			return;
		}
		// The sub page finished with OK: the keyword is cleared and the paging state is reset.
		if(requestCode==4655 && resultCode==Activity.RESULT_OK){
			etQuery.setText("");
			pageRequest.reset();
			return;
		}
	}

	@Override
	public void onClick(Tablizable tablizable) {
		// The tapped row is cast to GetHandleItem and sent as "o", the same path autoOpen uses.
		Intent intent = new Intent(mContext, getSubPageClass());
		intent.putExtra("o",(GetHandleItem)tablizable);
		showActivityWithResult(getActivity(), intent, 4655);
	}

	@Override
	public void widgetClick(View v) {

	}

	@Override
	public boolean isSendReturnFlag() {
		return false;
	}
}

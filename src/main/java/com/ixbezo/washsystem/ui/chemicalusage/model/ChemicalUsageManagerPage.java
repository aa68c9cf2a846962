/*
 * Shows a chemical usage report. The user sets a date range, a keyword and optionally a client,
 * and the query button sends one summary request. Its response carries four breakdowns (dan,
 * client, emp and raw rows) plus a totals row. Each breakdown is kept in its own list behind a
 * header row, and the segment tab picks which list is copied into rightList for the single
 * RecyclerView. A query also rebuilds uniqRawNames, the chemicals offered in the side filter
 * popup; applying that filter reloads with the chosen chemical ids but leaves the totals alone.
 * Tapping a data row asks the same service for line-level detail and shows it in a dialog.
 */
package com.ixbezo.washsystem.ui.chemicalusage.model;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.quatatia.view.HeadUpDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSimpleListAdapter;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ChemicalUsageClient;
import com.ixbezo.washsystem.entity.ChemicalUsageCraft;
import com.ixbezo.washsystem.entity.ChemicalUsageDan;
import com.ixbezo.washsystem.entity.ChemicalUsageData;
import com.ixbezo.washsystem.entity.ChemicalUsageDetailEntity;
import com.ixbezo.washsystem.entity.ChemicalUsageEmp;
import com.ixbezo.washsystem.entity.ChemicalUsageRaw;
import com.ixbezo.washsystem.entity.ChemicalUsageTotal;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.TotalListData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.entity.model.model.GroupIdTag;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.chemicalusage.ChemicaUsageModel;
import com.ixbezo.washsystem.ui.chemicalusage.ChemicalUseFilterView;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDataProvider;
import com.ixbezo.washsystem.ui.chooseclient.ChooseClientDialog;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.SuperDateUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChemicalUsageManagerPage extends BaseLoadingEnjectActivity {
	/**
	 * Built over uniqRawNames in initData and never attached to a view here; loadData and
	 * openDetailBy read the chosen chemical ids from its data through DataUtil.filterSelected.
	 */
	private BaseQuickAdapter rawFilterAdapter;
	/**
	 * dataIntoList rebuilds each of these four lists as one header model followed by the server
	 * rows, and segmentData copies one of them into rightList.
	 */
	ArrayList<ChemicaUsageModel> clientList;
	ArrayList<ChemicaUsageModel> rawList;
	ArrayList<ChemicaUsageModel> danList;
	ArrayList<ChemicaUsageModel> empList;
	/**
	 * Renders rightList in rcvRight; its row binding is defined in initLists.
	 */
	BaseSimpleListAdapter<ChemicaUsageModel> rightDisplayAdapter;
	/**
	 * Holds the rows of whichever breakdown the current tab shows, refilled only by segmentData.
	 * Item clicks index into it, so it must stay in step with what the adapter shows.
	 */
	ArrayList<ChemicaUsageModel>  rightList;
	private final java.lang.String sEmployeeId = "";
	/**
	 * Client cache filled by getClients. It is final so the ChooseClientDataProvider in initClient
	 * returns the same list that later fetches refill.
	 */
	private final ArrayList<ClientModel> clients = new ArrayList<>();
	private Handler mHandler;
	private TimePickerDialog mStartDialogAll;
	private TimePickerDialog mEndDialogAll;
	private SegmentTabLayout segment;
	private Button btn_query;
	private TextView tvClient;
	/**
	 * An empty value means no client filter. It is set by the client dialog and sent as
	 * sClientGuid by both requests, and openDetailBy falls back to it.
	 */
	private java.lang.String clientGuid = "";
	private RecyclerView rcvRight;
	private LinearLayout llTop;
	private LinearLayout llBottom;
	private TextView tvFilter;
	/**
	 * The distinct chemicals from the last query-button response, used both by the filter popup
	 * and by rawFilterAdapter, so selection state kept on these entities is what later requests
	 * read.
	 */
	final ArrayList<IdTagEntity> uniqRawNames = new ArrayList<>();
	private LinearLayout layout_full;
	private CellTitleBar ctb;
	private TextView etKeyword;
	private TextView tvDateStart;
	private TextView tvDateEnd;

	@Override
	public void bindViews(Bundle savedInstanceState) {

	}

	/**
	 * Together with getReturnFlagPosition, tells the base activity to show the return control on
	 * the ctb title bar.
	 */
	@Override
	public boolean isShowReturnFlag() {
		return true;
	}

	@Override
	public boolean isSendReturnFlag() {
		return false;
	}

	@Override
	public CellTitleBar getReturnFlagPosition() {
		return ctb;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public int setRootView() {
		return R.layout.page_chemicalusage;
	}

	@Override
	public java.lang.String getPageName() {
		return getResources().getString(R.string.production);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		layout_full = (LinearLayout) findViewById(R.id.layout_full);
		segment = (SegmentTabLayout) this.findViewById(R.id.segment);
		ctb = (CellTitleBar) findViewById(R.id.ctb);
		tvDateStart = (TextView) findViewById(R.id.tvDateStart);
		tvDateEnd = (TextView) findViewById(R.id.tvDateEnd);
		tvFilter = (TextView) findViewById(R.id.tvFilter);
		etKeyword = (TextView) findViewById(R.id.tvDepart);
		tvClient = (TextView) findViewById(R.id.tvClient);
		btn_query = (Button) findViewById(R.id.btn_query);
		rcvRight = (RecyclerView) findViewById(R.id.rcvRight);
		llTop = (LinearLayout) findViewById(R.id.llTop);
		llBottom = (LinearLayout) findViewById(R.id.llBottom);

		//准备4个数据集
		danList = new ArrayList<>();
		empList = new ArrayList<>();
		clientList = new ArrayList<>();
		rawList = new ArrayList<>();

		rightList = new ArrayList<>();
		// The filter button gets a white fill with a blue 1-unit stroke and 15dp corner radius,
		// and blue text to match.
		tvFilter.setBackground(ViewUtil.getGradientDrawable(getResources().getColor(R.color.white), 1, DeviceUtil.dip2px(15),
				getResources().getColor(R.color.bg_blue)));
		tvFilter.setTextColor(getResources().getColor(R.color.bg_blue));
		tvFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Before the first query-button response, uniqRawNames is empty, so the tap does
				// nothing.
				if (DataUtil.isArrayEmpty(uniqRawNames)) return;
				// The Runnable is run when the popup applies its selection, and it reloads with
				// loadData(false). That call sends the chosen chemical ids but keeps the existing
				// totals and filter list.
				ChemicalUseFilterView popupView = new ChemicalUseFilterView(getcontext(), null, new Runnable() {
					@Override
					public void run() {
						//刷新数据
						loadData(false);
					}
				});
				ArrayList<GroupIdTag> tags = new ArrayList<>();
				// The popup gets a single group whose id and title are the same literal, holding
				// the uniqRawNames entities themselves.
				GroupIdTag craftsOfGroup = new GroupIdTag("\u5316\u5de5",
						"\u5316\u5de5", uniqRawNames);
				tags.add(craftsOfGroup);
				//init data
				popupView.setTags(tags);
				new XPopup.Builder(getcontext())
						.popupPosition(PopupPosition.Right)
						.asCustom(popupView).show();
			}
		});

		//date init
		long yesterdayWithDefaultHour = SuperDateUtil.yesterdayWithDefaultHour();
		long todayWithDefaultHour = SuperDateUtil.todayWithDefaultHour();
		tvDateStart.setHint(R.string.starttime);
		tvDateEnd.setHint(R.string.endtime);
		// The start date picker is bound to tvDateStart and seeded with yesterday, the end picker
		// with today. Both requests later read the dates back as the text of these views.
		mStartDialogAll = SuperDateUtil.getTimePickerDialogWithType(yesterdayWithDefaultHour, tvDateStart,
				getSupportFragmentManager(), "start", Type.YEAR_MONTH_DAY, Type.YEAR_MONTH_DAY, null,
				SuperDateUtil.oneDay);
		mEndDialogAll = SuperDateUtil.getTimePickerDialogWithType(todayWithDefaultHour, tvDateEnd,
				getSupportFragmentManager(), "end", Type.YEAR_MONTH_DAY, Type.YEAR_MONTH_DAY, null,
				SuperDateUtil.oneDay);
		// Starts a client fetch at once, so the picker usually has data by the first tap.
		initClient();
		llTop.setVisibility(View.GONE);
		llBottom.setVisibility(View.GONE);
		initLists();
		// The order of these titles fixes the tab indexes that segmentData maps: 0 dan, 1 client,
		// 2 emp, 3 raw.
		java.lang.String[] mTitles = new java.lang.String[]{getString(R.string.bydan),getString(R.string.byclient), getString(R.string.bykailiaoren),getString(R.string.bychemicals)};
		segment.setTabData(mTitles);
		segment.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				segmentData();
			}

			@Override
			public void onTabReselect(int position) {
				segmentData();
			}
		});
		segment.setTabWidth(-1);
		mHandler = new Handler();


		// Each chemical chip shows its name at 12sp. Selected chips get the se_juse fill and
		// stroke with white text; others are white with a bg_cash stroke and black text.
		rawFilterAdapter = new BaseQuickAdapter<IdTagEntity, BaseViewHolder>(R.layout.item_text_craftover, uniqRawNames) {
			@Override
			protected void convert(BaseViewHolder helper, IdTagEntity item) {
				TextView tv_title = helper.getView(R.id.tv_title);
				tv_title.setText(item.getString());

				tv_title.setTextSize(12);
				tv_title.setTextColor(ChemicalUsageManagerPage.this.getResources().getColor(item.isSelected() ? R.color.white : R.color.black));

				int colorSolid = item.isSelected() ? R.color.se_juse : R.color.white;
				int colorStroke = item.isSelected() ? R.color.se_juse : R.color.bg_cash;
				tv_title.setBackgroundDrawable(ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(colorSolid), 1
						, 50, ContextKeeper.getContext().getResources().getColor(colorStroke)));


			}

		};
		btn_query.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A query-button load rebuilds the totals and the chemical filter list, but sends
				// no chemical ids.
				loadData(true);
			}
		});

		//切换栏在有数据后才展示
		segment.setVisibility(View.GONE);
	}

	/**
	 * Sets up the adapter for rcvRight and the row tap that opens details. Header rows are the
	 * anonymous models from dataIntoList; they are drawn in fake bold because they match none of
	 * the five data classes tested in setTextPaint.
	 */
	private void initLists() {
		rightDisplayAdapter = new BaseSimpleListAdapter<ChemicaUsageModel>(R.layout.item_cash_wrap_simply_newest, rightList,
				getcontext(), null) {

			@Override
			public boolean isFunctionAdapter() {
				return true;
			}

			public void setTextPaint(ChemicaUsageModel model,
									 TextView textView) {
				// For example, a ChemicalUsageRaw row gives false (plain text), while a header
				// model gives true (bold).
				boolean boldFont = !(model instanceof ChemicalUsageDan) && !(model instanceof ChemicalUsageClient) &&
						!(model instanceof ChemicalUsageRaw) && !(model instanceof ChemicalUsageEmp) && !(model instanceof ChemicalUsageCraft);
				textView.getPaint().setFakeBoldText(boldFont);
			}

			@Override
			public java.lang.String[] getTitles() {
				return null;
			}

			@Override
			public int getTitleTextColor() {
				return R.color.white;
			}

			@Override
			public void bindRow(ChemicaUsageModel model,
									  TextView tvLeft1,
									  TextView tvLeft2,
									  TextView tvRight1,
									  TextView tvRight2,
									  TextView tvRight3) {
				tvLeft1.setText(model.tv1());
				// Selected rows draw their text in se_juse, all others in se_graydark.
				tvLeft1.setTextColor(model.isSelected() ? AppColors.se_juse: AppColors.se_graydark);
				tvLeft1.setTextSize(13);
				tvLeft2.setText(model.tv2());
				tvLeft2.setTextColor(model.isSelected() ? AppColors.se_juse: AppColors.se_graydark);
				tvLeft2.setTextSize(13);
				tvRight1.setText(model.tv3());
				tvRight1.setTextColor(model.isSelected() ? AppColors.se_juse: AppColors.se_graydark);
				tvRight1.setTextSize(13);
				tvRight2.setText(model.tv4());
				tvRight2.setTextColor(model.isSelected() ? AppColors.se_juse: AppColors.se_graydark);
				tvRight2.setTextSize(13);

				// ChemicalUsageCraft rows are drawn with their own fillColor and a bg_cash border;
				// every other row uses the default table cell background.
				if (model instanceof ChemicalUsageCraft) {
					//总
					int color = ((ChemicalUsageCraft)model).fillColor;
					int strokeColor = ContextKeeper.getContext().getResources().getColor(R.color.bg_cash);
					tvLeft1.setBackground(ViewUtil.getGradientDrawable(color, 1, 0, strokeColor));
					tvLeft2.setBackground(ViewUtil.getGradientDrawable(color, 1, 0, strokeColor));
					tvRight1.setBackground(ViewUtil.getGradientDrawable(color, 1, 0, strokeColor));
					tvRight2.setBackground(ViewUtil.getGradientDrawable(color, 1, 0, strokeColor));
				} else {
					tvLeft1.setBackground(ViewUtil.getDefaultTablizeGd());
					tvLeft2.setBackground(ViewUtil.getDefaultTablizeGd());
					tvRight1.setBackground(ViewUtil.getDefaultTablizeGd());
					tvRight2.setBackground(ViewUtil.getDefaultTablizeGd());
				}

				// Only four columns are used, so the fifth view is always hidden.
				tvRight3.setVisibility(View.GONE);
				setTextPaint(model,tvLeft1);
				setTextPaint(model,tvLeft2);
				setTextPaint(model,tvRight1);
				setTextPaint(model,tvRight2);
				// Each model supplies its own column weights. For example, the raw header passes
				// 3,3,3,0, so its fourth, empty column gets a zero weight.
				applyColumnWeights(new View[]{tvLeft1, tvLeft2, tvRight1, tvRight2}, model.weight());

				// Client and dan rows get zero padding. All other rows get 1px sides and 7px top
				// and bottom.
				if (model instanceof ChemicalUsageClient|| model instanceof ChemicalUsageDan) {
					//padding都重置0
					tvLeft1.setPadding (0,0,0,0);
					tvLeft2.setPadding(0,0,0,0);
					tvRight1.setPadding(0,0,0,0);
					tvRight2.setPadding(0,0,0,0);
				} else {
					tvLeft1.setPadding (1,7,1,7);
					tvLeft2.setPadding(1,7,1,7);
					tvRight1.setPadding(1,7,1,7);
					tvRight2.setPadding(1,7,1,7);
				}
			}
		};

		rcvRight.setAdapter(rightDisplayAdapter);
		rcvRight.setLayoutManager(new LinearLayoutManager(this));
		rcvRight.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				//打开明细单
				ChemicaUsageModel model = rightList.get(position);
				if (model instanceof ChemicalUsageDan) {
					ChemicalUsageDan danModel = (ChemicalUsageDan)model;
					// A dan row is opened by passing its taskNo as the keyword argument.
					// openDetailBy then sends it as sKeyWord instead of the keyword box.
					openDetailBy("","","",danModel.taskNo,"");
				} else if (model instanceof ChemicalUsageClient) {
					ChemicalUsageClient clientUsage = (ChemicalUsageClient)model;
					openDetailBy(clientUsage.clientGuid,"","","","");
				} else if (model instanceof ChemicalUsageRaw) {
					ChemicalUsageRaw rawUsage = (ChemicalUsageRaw)model;
					openDetailBy("",rawUsage.rawGuid,"","","");
				} else if (model instanceof ChemicalUsageEmp) {
					ChemicalUsageEmp empUsage = (ChemicalUsageEmp)model;
					// An emp row narrows the detail by both its rawGuid and its employeeId.
					openDetailBy("",empUsage.rawGuid,empUsage.employeeId,"","");
				}
			}
		});
	}

	/**
	 * Wires the client TextView to ChooseClientDialog. The dialog reads the clients cache and can
	 * refill it through getClients with a callback.
	 */
	private void initClient() {
		getClients(null);
		tvClient.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideSoftInput();
				// If the cache is still empty, the tap only starts another fetch and returns; the
				// dialog opens on a later tap once data is there.
				if(DataUtil.isArrayEmpty(clients)){
					getClients(null);
					return;
				}

				new ChooseClientDialog(new ChooseClientDataProvider() {
					@Override
					public ArrayList<ClientModel> getClients() {
						return clients;
					}

					@Override
					public void loadClient(Runnable runnable) {
						ChemicalUsageManagerPage.this.getClients(runnable);
					}

					@Override
					public void onSuccessSelected(ArrayList<ClientModel> result, java.lang.String filter) {
						// An empty selection clears the client filter. Otherwise only the first
						// selected client is used: ClientName is shown and Column1 becomes
						// clientGuid.
						if (DataUtil.isArrayEmpty(result)){
							tvClient.setText("");
							clientGuid = "";
						} else {
							ClientModel clientModel = result.get(0);
							tvClient.setText(clientModel.ClientName);
							clientGuid = clientModel.Column1;
						}
					}
				}, getResources().getString(R.string.chooseclient1)).show(getSupportFragmentManager(),"ChooseClientDialog");
			}
		});
		tvClient.setHint(R.string.chooseclient2);
	}

	/**
	 * Fetches all clients through the cached request. With status 1 it replaces the clients list
	 * and then runs _loadCall if one was given; any other status shows the server message and
	 * leaves the list and callback untouched.
	 */
	private void getClients(final Runnable _loadCall){
		RequestMaster.GetAllClientWithCache(new SuperObjectCallback<AllClientEntity>(AllClientEntity.class) {
			@Override
			public void onError(Exception e) {
				showMessage(new Throwable(e).toString());
			}

			@Override
			public void onResponse(AllClientEntity response) {
				ResultEntity r = response.result;
				if (r.status == 1) {
					clients.clear();
					clients.addAll(response.data.clientList);
					if (_loadCall != null) _loadCall.run();
				} else {
					showMessage(r.message);
				}
			}
		});
	}

	/**
	 * Rebuilds the four breakdown lists, each as one header model followed by the server rows,
	 * then refreshes the visible tab. The header models are fixed column labels; their getString
	 * returns null, and textFieldNames gives the column count (4, or 3 for the raw header). The
	 * emp and raw item lists must not be null, because addAll is called on each.
	 */
	private void dataIntoList(ArrayList<ChemicalUsageDan> danItems,ArrayList<ChemicalUsageClient> clientItems,
							  ArrayList<ChemicalUsageEmp> empItems,ArrayList<ChemicalUsageRaw> rawItems) {
		//以上数据会被混合到 ChemicaUsageModel 子类model中 同时会有一个标题model
		danList.clear();
		ChemicaUsageModel titleModel = new ChemicaUsageModel() {

			@Override
			public java.lang.String tv1() {
				return ContextKeeper.getContext().getString(R.string.danhao)+"\n"+ ContextKeeper.getContext().getString(R.string
						.client);
			}

			@Override
			public java.lang.String tv2() {
				return ContextKeeper.getContext().getString(R.string.kuanhao)+"\n"+ ContextKeeper.getContext().getString(R.string
						.quantity);
			}

			@Override
			public java.lang.String tv3() {
				return ContextKeeper.getContext().getString(R.string.usage)+"\n"+ ContextKeeper.getContext().getString(R.string.jine);
			}

			@Override
			public java.lang.String tv4() {
				return ContextKeeper.getContext().getString(R.string.costwithunit);
			}

			@Override
			public int textFieldNames() {
				return 4;
			}
			@Override
			public int[] weight() {
				return new int[]{2,3,3,3};
			}

			@Override
			public java.lang.String getString() {
				return null;
			}
		};
		danList.add(titleModel);
		// Server rows are added as they come, so their order is the order in the response.
		danList.addAll(danItems);


		clientList.clear();
		ChemicaUsageModel titleModel2 = new ChemicaUsageModel() {
			@Override
			public java.lang.String tv1() {
				return ContextKeeper.getContext().getString(R.string.serialNo);
			}

			@Override
			public java.lang.String tv2() {
				return ContextKeeper.getContext().getString(R.string.client)+"\n"+ContextKeeper.getContext().getString(R.string.quantity);
			}

			@Override
			public java.lang.String tv3() {
				return ContextKeeper.getContext().getString(R.string.usage)+"\n"+ContextKeeper.getContext().getString(R.string.jine);
			}

			@Override
			public java.lang.String tv4() {
				return ContextKeeper.getContext().getString(R.string.costwithunit);
			}

			@Override
			public int textFieldNames() {
				return 4;
			}
			@Override
			public int[] weight() {
				return new int[]{2,3,3,3};
			}

			@Override
			public java.lang.String getString() {
				return null;
			}
		};
		clientList.add(titleModel2);
		clientList.addAll(clientItems);

		empList.clear();
		ChemicaUsageModel titleModel3 = new ChemicaUsageModel() {

			@Override
			public java.lang.String tv1() {
				return ContextKeeper.getContext().getString(R.string.materialsuppier);
			}

			@Override
			public java.lang.String tv2() {
				return ContextKeeper.getContext().getString(R.string.huagong);
			}

			@Override
			public java.lang.String tv3() {
				return ContextKeeper.getContext().getString(R.string.usage);
			}

			@Override
			public java.lang.String tv4() {
				return ContextKeeper.getContext().getString(R.string.jine);
			}

			@Override
			public int textFieldNames() {
				return 4;
			}
			@Override
			public int[] weight() {
				return new int[]{2,3,3,3};
			}

			@Override
			public java.lang.String getString() {
				return null;
			}
		};
		empList.add(titleModel3);
		empList.addAll(empItems);

		rawList.clear();
		ChemicaUsageModel titleModel4 = new ChemicaUsageModel() {

			@Override
			public java.lang.String tv1() {
				return ContextKeeper.getContext().getString(R.string.huagong);
			}

			@Override
			public java.lang.String tv2() {
				return ContextKeeper.getContext().getString(R.string.usage);
			}

			@Override
			public java.lang.String tv3() {
				return ContextKeeper.getContext().getString(R.string.jine);
			}

			@Override
			public java.lang.String tv4() {
				return "";
			}

			@Override
			public int textFieldNames() {
				return 3;
			}
			@Override
			public int[] weight() {
				// The raw breakdown has three columns, so the fourth header cell is empty and
				// weighted 0.
				return new int[]{3,3,3,0};
			}

			@Override
			public java.lang.String getString() {
				return null;
			}
		};
		rawList.add(titleModel4);
		rawList.addAll(rawItems);
		// segmentData picks the list for the current tab, so new data appears under whichever tab
		// was showing.
		segmentData();
		rightDisplayAdapter.notifyDataSetChanged();
	}
	/**
	 *将数据拷贝进right section
	 */
	private void segmentData(){
		// Copies the current tab's list into rightList and notifies the adapter. Any tab index
		// other than 0, 1 or 2 falls through to rawList.
		rightList.clear();
		int tab = segment.getCurrentTab();
		ArrayList<ChemicaUsageModel> source;
		if (tab == 0) {
			source = danList;
		} else if (tab == 1) {
			source = clientList;
		} else if (tab == 2) {
			source = empList;
		} else {
			source = rawList;
		}
		rightList.addAll(source);
		rightDisplayAdapter.notifyDataSetChanged();
	}

	/**
	 * Records the flag passed to the most recent loadData call.
	 */
	boolean isActionFromQueryBtnX = false;

	//只有点查询按钮时才刷新上面的汇总报表和化工筛选项
	public void loadData(final boolean isActionFromQueryBtn) {
		// Sends the summary request (iClass 0). sbProcess is never appended to, so lstCraftCode is
		// always empty here. sbRaw is filled only for filter-driven loads, so a query-button load
		// sends an empty lstRawGuid and returns every chemical.
		final StringBuffer sbRaw = new StringBuffer();
		final StringBuffer sbProcess = new StringBuffer();

		// Tabs are hidden while the request is in flight and shown again only when a response is
		// handled. Totals are hidden only for a query-button request, which rebuilds them.
		if (isActionFromQueryBtn) {
			llTop.setVisibility(View.GONE);
			llBottom.setVisibility(View.GONE);
		}

		isActionFromQueryBtnX = isActionFromQueryBtn;
		if(!isActionFromQueryBtn){
			//化工选框
			ArrayList<IdTagEntity> result = DataUtil.filterSelected(rawFilterAdapter.getData());
			for (int i = 0; i < result.size(); i++) {
				IdTagEntity record = result.get(i);
				sbRaw.append(record.Id);
				if (i != result.size() - 1) {
					sbRaw.append(",");
				}
			}
		}

		segment.setVisibility(View.GONE);

		loadObjectDataWithNoToast(true, new TypeToken<BaseObjectDataResult<ChemicalUsageData>>() {
		}.getType(), "GetRawOutput_2020", new OnObjectCome<ChemicalUsageData>() {
			@Override
			public void fillParams(HashMap map) {
				map.put("startTime", tvDateStart.getText().toString().trim());
				map.put("endTime", tvDateEnd.getText().toString().trim());
				map.put("sKeyWord",etKeyword.getText().toString().trim());
				// The employee filter is always sent empty on the summary request.
				map.put("sEmployeeID", "");
				map.put("sClientGuid", clientGuid);
				map.put("lstRawGuid", sbRaw.toString());
				map.put("lstCraftCode", sbProcess.toString());
				map.put("iClass", "0");
			}

			@Override
			public void onResult(final ChemicalUsageData response) {

				// Each response list is passed on without a null check; dataIntoList and
				// rawListToFilterCraftList iterate over them.
				ArrayList<ChemicalUsageDan> danItems = response.danList;
				ArrayList<ChemicalUsageClient> clientItems = response.clientList;
				ArrayList<ChemicalUsageEmp> empItems = response.empList;
				ArrayList<ChemicalUsageRaw> rawItems = response.rawList;
				ArrayList<ChemicalUsageTotal> totalItems = response.total;
				// Only a query-button response rebuilds the chemical filter options and the totals
				// and reveals the filter button. A filter-driven reload keeps the earlier totals
				// and options, so the options stay based on the unfiltered result.
				if (isActionFromQueryBtn) {
					rawListToFilterCraftList(rawItems);
					llTop.setVisibility(View.VISIBLE);
					llBottom.setVisibility(View.VISIBLE);
					intoTotal(totalItems,llTop,llBottom);
					tvFilter.setVisibility(View.VISIBLE);
				}
				dataIntoList(danItems,clientItems,empItems,rawItems);

				segment.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Collapses the raw rows into distinct chemicals keyed by name, keeping the rawGuid of the
	 * first row with each name. For example, rows (g1, "X"), (g2, "X") and (g3, "Y") give the
	 * entries g1/X and g3/Y. Rows with an empty name or guid are skipped. The list is cleared
	 * first, so entries from the previous query are discarded.
	 */
	private void rawListToFilterCraftList(ArrayList<ChemicalUsageRaw>  rawItems){
		uniqRawNames.clear();
		for (int i = 0; i < rawItems.size(); i++) {
			IdTagEntity entity = null;
			ChemicalUsageRaw tmp = rawItems.get(i);
			java.lang.String rawHGName = tmp.rawName;
			java.lang.String rawGuid = tmp.rawGuid;
			for (int j = 0; j < uniqRawNames.size(); j++) {
				IdTagEntity tmpX = uniqRawNames.get(j);
				// getString() of an existing entity is compared with the new name, so each entity
				// added below must return its name there.
				if (tmpX.getString().equals(rawHGName)) {
					entity = tmpX;
					break;
				}
			}
			if (entity == null && !TextUtils.isEmpty(rawHGName)&&!TextUtils.isEmpty(rawGuid)) {
				entity = new IdTagEntity(rawGuid ,rawHGName);
				uniqRawNames.add(entity);
			}
		}
	}

	/**
	 * Fills the totals: llTop gets the five labels and llBottom the matching values, from the
	 * first total only. Null or empty totals hide both rows, even though the caller has just made
	 * them visible.
	 */
	private void intoTotal(ArrayList<ChemicalUsageTotal> items,LinearLayout llTop,LinearLayout llBottom) {
		if (items==null||items.size()==0) {
			llTop.setVisibility(View.GONE);
			llBottom.setVisibility(View.GONE);
			return;
		}
		ChemicalUsageTotal total = items.get(0);
		java.lang.String[] texts = new java.lang.String[]{ContextKeeper.getContext().getString(R.string.danshu),
				ContextKeeper.getContext().getString(R.string.danliang),
				ContextKeeper.getContext().getString(R.string.usage),ContextKeeper.getContext().getString(R.string.jine),
				ContextKeeper.getContext().getString(R.string.costwithunitwithoutlinebreak)};
		java.lang.String[] values = new java.lang.String[]{total.dan, total.taskQty, total.qty, total.amount,total.cost};
		// Equal weights give the five totals columns equal widths.
		int[] weight = new int[]{3,3,3,3,3};
		int[] textIds = new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4,R.id.tv5};
		initTabs(llTop,textIds,texts,weight);
		initTabs(llBottom,textIds,values,weight);
	}

	/**
	 * Sets text, an equal or given weight, the default cell background and zero padding on each
	 * listed TextView. Weights apply only when the view already has LinearLayout params. textIds,
	 * texts and weight must be the same length, and every id must exist in the layout.
	 */
	private void initTabs(LinearLayout layout, int[] textIds, java.lang.String[] texts,int[] weight){
		for (int i = 0; i < textIds.length; i++) {
			TextView tv = layout.findViewById(textIds[i]);
			tv.setText(texts[i]);
			int w = weight[i];
			tv.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
			if(layoutParams != null){
				layoutParams.weight = w;
				tv.setLayoutParams(layoutParams);
			}
			tv.setBackgroundDrawable(ViewUtil.getDefaultTablizeGd());
			tv.setPadding(0, 0, 0, 0);
		}
	}

	/**
	 * Requests line-level rows (iClass 1) from the same service as the summary. Each empty
	 * argument falls back to the page's filters: the client to clientGuid, the raw guid to the
	 * chosen chemical ids, and the keyword to the keyword box. The employee and craft code fall
	 * back to "". For example, tapping a client row with guid G sends sClientGuid G, the current
	 * chemical selection, and the typed keyword.
	 */
	public void openDetailBy(final java.lang.String sClientGuidInner, final java.lang.String lstRawGuidInner,
							 final java.lang.String sEmployeeIdInner, final java.lang.String keywordInner,
							 final java.lang.String lstCraftCodeInner) {
		loadObjectData(true, new TypeToken<BaseObjectDataResult<TotalListData<ChemicalUsageDetailEntity>> >() {}.getType(),
				"GetRawOutput_2020", new OnObjectCome<TotalListData<ChemicalUsageDetailEntity>>() {
					@Override
					public void fillParams(HashMap map) {
						StringBuffer sb = new StringBuffer();
						// The chosen chemical ids are joined as in loadData, but are used only
						// when no raw guid was passed.
						ArrayList<IdTagEntity> result = DataUtil.filterSelected(rawFilterAdapter.getData());
						for (int i = 0; i < result.size(); i++) {
							IdTagEntity record = result.get(i);
							sb.append(record.Id);
							if (i != result.size() - 1) {
								sb.append(",");
							}
						}
						map.put("sEmployeeID", TextUtils.isEmpty(sEmployeeIdInner)? "" : sEmployeeIdInner);
						map.put("startTime", tvDateStart.getText().toString().trim());
						map.put("endTime", tvDateEnd.getText().toString().trim());
						java.lang.String wrapperInnerKeyword = TextUtils.isEmpty(keywordInner) ?
								etKeyword.getText().toString().trim() : keywordInner;
						map.put("sKeyWord",wrapperInnerKeyword);
						java.lang.String wrapperInnerClientGuid = TextUtils.isEmpty(sClientGuidInner) ?
								ChemicalUsageManagerPage.this.clientGuid : sClientGuidInner;
						map.put("sClientGuid", wrapperInnerClientGuid);
						java.lang.String wrapperInnerRawGuid = TextUtils.isEmpty(lstRawGuidInner) ?
								sb.toString() : lstRawGuidInner;
						map.put("lstRawGuid", wrapperInnerRawGuid);
						java.lang.String wrapperInnerCraftCode = TextUtils.isEmpty(lstCraftCodeInner) ? "" : lstCraftCodeInner;
						map.put("lstCraftCode", wrapperInnerCraftCode);
						map.put("iClass", "1");
					}

					@Override
					public void onResult(final TotalListData<ChemicalUsageDetailEntity> response) {

						final ArrayList<ChemicalUsageDetailEntity> result = response.list;
						// The results are shown in a HeadUpDialog holding a BrickLinearLayout: one
						// RecyclerView plus a single close button.
						final HeadUpDialog dialog = new HeadUpDialog();
						BrickLinearLayout brickFilterRows = new BrickLinearLayout(ChemicalUsageManagerPage.this, null);
						brickFilterRows.setPadding(0, DeviceUtil.dip2px(10), 0, DeviceUtil.dip2px(5));
						final RecyclerView rcvFilter = brickFilterRows.addRecyclerView(new LinearLayoutManager(ChemicalUsageManagerPage.this),
								1);
						final BaseSimpleListAdapter<ChemicalUsageDetailEntity> detailAdapter = new BaseSimpleListAdapter<ChemicalUsageDetailEntity>
								(R.layout.item_cash_wrap_simply_newest, result, getcontext(), null) {
							@Override
							public void onHeaderViewsCreated(TextView col1, TextView col2, TextView col3, TextView col4, TextView col5) {
								super.onHeaderViewsCreated(col1, col2, col3, col4, col5);
								// The header and every row use weights 2,2,2,0, so the three
								// filled columns share the width equally and the fourth takes no
								// share.
								applyColumnWeights(new View[]{col1, col2, col3, col4}, new int[]{2,2,2,0});
							}

							@Override
							public java.lang.String[] getTitles() {
								return new java.lang.String[]{
										ContextKeeper.getContext().getString(R.string.date) + "\n" + ChemicalUsageManagerPage.this.getString(R.string.materialsuppier),
										ContextKeeper.getContext().getString(R.string.huagong)+ "\n" + ContextKeeper.getContext().getString(R.string
												.danjia),
										ContextKeeper.getContext().getString(R.string.quantity)+ "\n"+ContextKeeper.getContext().getString(R.string.jine)
								};
							}

							@Override
							public int getTitleTextColor() {
								return R.color.white;
							}

							@Override
							public boolean isFunctionAdapter() {
								return true;
							}

							@Override
							public void bindRow(ChemicalUsageDetailEntity model,
												   TextView tvLeft1,
												   TextView tvLeft2,
												   TextView tvRight1,
												   TextView tvRight2,
												   TextView tvRight3) {
								// Each cell stacks two values: date over employee, chemical over
								// unit price, and quantity over amount.
								tvLeft1.setText(model.outdate+"\n"+model.employeeName);
								tvLeft2.setText(model.rawName+"\n"+model.rawPrice);
								tvRight1.setText(model.Quantity+"\n"+model.amount);
								tvLeft1.setGravity(Gravity.CENTER);
								tvLeft2.setGravity(Gravity.CENTER);
								tvRight1.setGravity(Gravity.CENTER);
								applyColumnWeights(new View[]{tvLeft1, tvLeft2, tvRight1, tvRight2}, new int[]{2,2,2,0});
								tvLeft1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
								tvLeft2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
								tvRight1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
								tvRight2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
								tvLeft1.setBackgroundDrawable(ViewUtil.getDefaultTablizeGd());
								tvLeft2.setBackgroundDrawable(ViewUtil.getDefaultTablizeGd());
								tvRight1.setBackgroundDrawable(ViewUtil.getDefaultTablizeGd());
								tvRight2.setBackgroundDrawable(ViewUtil.getDefaultTablizeGd());
							}
						};
						// The adapter is attached 300 ms later, after dialog.show has been called
						// below.
						rcvFilter.postDelayed(new Runnable() {
							@Override
							public void run() {
								rcvFilter.setAdapter(detailAdapter);
							}
						}, 300);
						brickFilterRows.addSumbitSection().bindOnlyOneButton(getString(R.string.close), new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// The only close path shown here is the single close button, which
								// dismisses the dialog.
								dialog.dismiss();
							}
						});
						dialog.customView(brickFilterRows);
						// The dialog slides up into a centred, full-screen position.
						dialog.showWay(new HeadUpDialog.ShowWay().pushUp().center().fullScreen().outCancel(false).outCancel(true));
						dialog.show(ChemicalUsageManagerPage.this, null);
					}
				});
	}
}

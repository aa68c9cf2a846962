/*
 * Shows delivery tasks in two segments, index 0 for pending and 1 for delivered, filtered by
 * keyword or scanned code, client, driver and date range. HeaderedListHelper drives paging: each
 * load calls LoadCallback.onLoad, which reads the fragment's public filter fields into a request
 * whose reply PageResultCallback adds to the list. Tapping rows in segment 0 toggles their
 * selection and shows the submit button; confirmSubmit asks for confirmation and hands the
 * selection to SubmitCallback, which reloads the list on success. A scan result sets scanned and
 * scanCode, and the next loaded page goes straight to confirmSubmit with its first row.
 */
package com.ixbezo.washsystem.ui.DeliveryManage;

import app.base.BaseDataFragment;
import app.core.AppUpdater;
import app.date.DateFormatType;
import app.dialog.ActionHandler;
import app.loadmore.HeaderedListHelper;
import label.ClientLabelBinder;
import text.TextAppender;
import app.util2.StringUtils;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.LogHelper;
import dialog.ConfirmDialog;

import ui.listener.ListSelectClickListener;

import com.quatatia.view.DialogBuilder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.DeliveryManageAdapter;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DeliveryManageModel;
import com.ixbezo.washsystem.entity.DriverEntity;
import com.ixbezo.washsystem.entity.StoreRefresh;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.greenrobot.eventbus.Subscribe;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.google.gson.reflect.TypeToken;
import callback.ResultCallback;
import com.ixbezo.washsystem.entity.TqTdModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import app.callback.ListCallback;
import app.request.HttpRequest;
import app.util3.ThemeValues;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapterExt;
import java.util.List;

//送货准备
public class DeliveryManage extends BaseDataFragment {
	/**
	 * Segment shown first; segmentIndex starts here, so the first load asks for pending tasks.
	 */
	public static final int DEFAULT_INDEX = 0;
	//送货准备种类 0:待送货 1:已送货

	public Button submitButton;
	//搜索栏
	public EditText searchEdit;
	public FrameLayout listContainer;
	public TextView startDateView;
	public TextView endDateView;
	public CellTitleBar titleBar;
	public RecyclerView recyclerView;

	public SegmentControl segmentControl;

	//-----------------------------------------------------------------------------------------------分割线
	public String clientGuid = "";
	/**
	 * Overwritten from the search field on every load, so between loads it holds the last text
	 * sent.
	 */
	public String keyword = "";
	public int segmentIndex = DEFAULT_INDEX;

	public TextView clientView;
	/**
	 * Filled by AllClientCallback; final so the chooser and the callbacks all share this same
	 * list.
	 */
	public final ArrayList<ClientModel> clients = new ArrayList<>();

	public TextView driverView;
	public DriverEntity selectedDriver;
	/**
	 * Raw list of DriverEntity items; showDriverPicker casts each entry and marks the one equal to
	 * selectedDriver.
	 */
	public final ArrayList drivers = new ArrayList<>();

	public DeliveryManageAdapter adapter;
	public HeaderedListHelper listLoader;

	/**
	 * Set by onActivityResult and cleared by PageResultCallback after the next page arrives. While
	 * it is true, LoadCallback sends scanCode instead of the keyword and drops the client, driver
	 * and segment filters.
	 */
	public boolean scanned = false;
	public String scanCode = "";

	@Override
	public final View createFallbackView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_deliverymanage, null);
	}

	@Override
	public final void onPostCreateView(View view) {
		titleBar.setSubtitle(getString(R.string.deliverymanage_title));
	}

	// 下面持有View的相关操作
	//-----------------------------------------------------------------------------------------------分割线

	@Override
	public final void initViews(View rootView) {
		titleBar = rootView.findViewById(R.id.title);
		searchEdit = rootView.findViewById(R.id.searchEdit);
		clientView = rootView.findViewById(R.id.clientSelect);
		driverView = rootView.findViewById(R.id.driverSelect);


		listContainer = rootView.findViewById(R.id.listcontainer);
		recyclerView = rootView.findViewById(R.id.list);
		segmentControl = rootView.findViewById(R.id.segmentControl);
		Button scanButton = rootView.findViewById(R.id.scan);

		startDateView = rootView.findViewById(R.id.startDate);
		endDateView = rootView.findViewById(R.id.endDate);

		// The pickers start at the values that getMonthStart and getNextDayStart return;
		// LoadCallback reads the views' text, not these longs.
		long startDate = DateUtils.getMonthStart();
		long endDate = DateUtils.getNextDayStart();
		startDateView.setHint(R.string.Admin_sDate);
		endDateView.setHint(R.string.Admin_eDate);
		DateUtils.showDatePickerWithType(startDate, startDateView, getFragmentManager(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY);
		DateUtils.showDatePickerWithType(endDate, endDateView, getFragmentManager(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY);

		// The fragment itself handles these three ids in onClick.
		setClickListeners(rootView, new int[]{R.id.search, R.id.submitBtn, R.id.scan});
		submitButton = rootView.findViewById(R.id.submitBtn);
		submitButton.setText(R.string.ale_confirm);
		segmentControl.setText(getString(R.string.label_delivery_nosend), getString(R.string.label_delivery_sended));
		segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16 : 14);

		clientView.setText(getResources().getString(R.string.Admin_allClient));
		//获取客户列表
		RequestMaster.getAllClients(new AllClientCallback(this, null));
		clientView.setOnClickListener(new ClientSelectClickListener(this));

		//获取司机列表
		RequestMaster.getDrivers(new DriverListCallback(this, new TypeToken<BaseSimpleListResult<DriverEntity>>() {}.getType()));
		driverView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDriverPicker();
			}
		});

		adapter = new DeliveryManageAdapter();
		adapter.listener = new ManageHolder(this);

		segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
			@Override
			public void onSegmentControlClick(int index) {
				// The index is stored before refresh because LoadCallback reads it to pick the
				// request key and flag; compactMode is set only after refresh has been called.
				segmentIndex = index;
				listLoader.refresh();
				adapter.compactMode = segmentIndex == 1;
			}
		});

		// Must exist before any segment or item click, since both listeners read listLoader.
		listLoader = new HeaderedListHelper<>(listContainer, new LoadCallback(this), adapter, recyclerView);
		listLoader.setup(getcontext(), true);

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter ba, View view, int position) {
				DeliveryManageModel item = (DeliveryManageModel) listLoader.items.get(position);

				//已送货页面不进行选中反选
				if (segmentIndex == 1) {
					return;
				}
				// Toggling flips the model's own flag. The submit button is then shown only while
				// filterSelected finds a selected row among all loaded items.
				item.setSelected(!item.isSelected());
				adapter.notifyDataSetChanged();
				ArrayList<DeliveryManageModel> models = StringUtils.filterSelected(listLoader.items);
				submitButton.setVisibility(StringUtils.isListEmpty(models) ? View.GONE : View.VISIBLE);
			}
		});
	}

	/**
	 * Builds a right-aligned popup with a three-column driver grid. Before showing, each driver's
	 * selected flag is reset to whether it equals selectedDriver, so any flag changed in an
	 * earlier, dismissed popup is overwritten. The right button stores the first selected driver,
	 * or null when none is selected, and shows that driver's name or an empty label.
	 */
	public final void showDriverPicker() {
		DialogBuilder builder = new DialogBuilder();
		BrickLinearLayout layout = new BrickLinearLayout(getcontext(), null);
		layout.setPadding(0, 0, 0, 0);
		layout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
		layout.addDefaultHeader(getString(R.string.delivery_select_driver));
		layout.addDivider();

		GridLayoutManager manager = new GridLayoutManager(getcontext(), 3);
		RecyclerView recyclerView = layout.addRecyclerView(manager, 1);

		//设置选中
		for (int i = 0; i < drivers.size(); i++) {
			DriverEntity m = (DriverEntity) drivers.get(i);
			m.setSelected(m.equals(selectedDriver));
		}

		//设置适配器
		DriverListAdapter adapter = new DriverListAdapter(R.layout.b_item_select_two, drivers);//布局id与构造参数,数据集
		recyclerView.setAdapter(adapter);

		//设置点击事件
		RecyclerView.OnItemTouchListener touchListener = new ListSelectClickListener<>();
		recyclerView.addOnItemTouchListener(touchListener);

		BrickLinearLayout.ButtonRowViews buttons = layout.addTwoButtonRow();
		buttons.setAllClickListeners(new DismissClickListener(builder));
		buttons.setRightClickListeners(view -> {
			ArrayList<DriverEntity> selected = StringUtils.filterSelected(drivers);
			// With several drivers flagged, only the first in list order is kept.
			DriverEntity m = StringUtils.isListEmpty(selected) ? null : selected.get(0);
			this.selectedDriver = m;
			this.driverView.setText(m == null ? "" : m.EmployeeName);
			builder.dismissDialog();
		});
		builder.contentView = layout;
		builder.params = ActionHandler.createPopup();
		builder.params.windowAnimations = R.style.dialogWindowAnimationUpAndDown;
		builder.params.gravity = Gravity.RIGHT;
		builder.showDialog(getcontext(), null, false);
	}

	@Override
	public final CellTitleBar getTitleBar() {
		return titleBar;
	}

	//-----------------------------------------------------------------------------------------------分割线

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.scan: {
				hideKeyboard();

				//调起扫描窗口
				Intent intent = new Intent(getHostActivity(), CustomViewFinderScannerActivity.class);
				// Request code 1 is the one onActivityResult checks before reading the scan.
				startActivityForResult(intent, 1);
				break;
			}
			case R.id.search: {
				listLoader.refresh();
				break;
			}
			case R.id.submitBtn:
				// Passes every selected loaded row; confirmSubmit joins their task numbers into
				// the dialog message.
				confirmSubmit(StringUtils.filterSelected(listLoader.items));
				break;
		}
	}

	@Override
	public final void onContentClick(View view) {

	}

	/**
	 * Builds the confirm dialog for the given rows: the message lists their task numbers, and the
	 * title adds a fee line only when exactly one row is given and its confirmString is non-empty.
	 * Confirming starts the submit request through SubmitCallback with the dialog, so the dialog
	 * closes only once the server reports success.
	 */
	public final void confirmSubmit(final ArrayList<DeliveryManageModel> selectedList) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < selectedList.size(); i++) {
			DeliveryManageModel model = selectedList.get(i);
			// A separator follows an entry unless i equals the index that appendAndLastIndex
			// returns.
			if (i != ClientLabelBinder.appendAndLastIndex(sb, model.taskNo, selectedList, 1)) {
				sb.append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
			}
		}

		String feeString = "";
		// With two or more rows, no fee text is shown and the title stays plain.
		if (!StringUtils.isListEmpty(selectedList) && selectedList.size() == 1) {
			feeString = selectedList.get(0).confirmString();
		}

		ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(hostActivity);
		String feeText = "";
		if (!TextUtils.isEmpty(feeString)) {
			StringBuilder feeBuilder = new StringBuilder();
			TextAppender.appendDecoded(new byte[]{64}, feeBuilder, feeString);
			feeText = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{69}, feeBuilder);
		}
		builder.title = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) + feeText;
		builder.message = sb.toString();
		builder.setNegativeText(R.string.dialog_yes_or_no);
		builder.setPositiveText(R.string.deliver_confirm_flag);
		builder.setPositiveColor(AppUpdater.getContext().getResources().getColor(R.color.holo_orange_dark));
		builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
			@Override
			public final void onClick(@NonNull ConfirmDialog dialog) {
				// Segment 0 (pending) submits mode 1 and segment 1 submits mode 0, which
				// SubmitCallback sends as a request parameter.
				boolean component = segmentIndex == 0;
				final int mode = component ? 1 : 0;
				requestObject(true, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), new SubmitCallback(DeliveryManage.this, dialog, selectedList, mode));
			}
		};
		// Cancelling only dismisses the dialog; the selection stays as it was.
		builder.onNegative = new ConfirmDismissListener();
		builder.show();
	}

	@Override
	@Subscribe
	public void onEvent(Object event) {
		if (event instanceof StoreRefresh) {//外面的界面通知要刷新了
			listLoader.refresh();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		//返回参数
		if (data != null) {
			// Only a non-null result with RESULT_OK and request code 1, the code the scan button
			// uses, is read.
			if (resultCode == Activity.RESULT_OK) {
				if (requestCode == 1) {
					LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
					String code = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
					String[] strings = code.split(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));

					// If splitting yields two or more pieces, the first is kept, otherwise the
					// whole code; for example, pieces A and B give scanCode A.
					this.scanCode = strings.length > 1 ? strings[0] : code;
					this.scanned = true;
					// The refresh runs with scanned set, so PageResultCallback opens the confirm
					// dialog for the first row returned.
					listLoader.refresh();
				}
			}
		}
	}

	@Override
	public final boolean shouldAttachExtra() {
		return false;
	}

	@Override
	public final String getExtraValue() {
		return null;
	}

    /**
     * Handles one page reply for LoadCallback. It first adds the rows, advances the page, and then
     * ends or continues load-more according to isAllLoaded. A null data object or a failed status
     * ends load-more and disables it. Afterwards it handles a pending scan and recomputes the
     * submit button.
     */
    public static final class PageResultCallback implements ResultCallback {
    	public final LoadCallback loadCallback;

    	public final HeaderedListHelper helper;

    	public PageResultCallback(LoadCallback loadCallback, HeaderedListHelper helper) {
    		this.loadCallback = loadCallback;
    		this.helper = helper;
    	}

    	@Override
    	public void onError(Exception e) {
    		this.loadCallback.manage.adapter.loadMoreFail();
    	}

    	@Override
    	public void onResult(Object response) {
    		BaseObjectDataResult result = (BaseObjectDataResult) response;
    		if (result.result.isSuccess()) {
    			TqTdModel data = (TqTdModel) result.data;
    			if (data == null) {
    				this.loadCallback.manage.adapter.loadMoreEnd();
    				this.loadCallback.manage.adapter.setEnableLoadMore(false);
    				return;
    			}

    			HeaderedListHelper helper = this.helper;
    			// Header and total (from td) come from the reply that arrives while the list is
    			// still empty.
    			if (helper.items.size() == 0) {
    				helper.showHeader(data);
    				helper.total = data.td;
    			}

    			ArrayList list = data.list;
    			if (!StringUtils.isListEmpty(list)) {
    				helper.addAll(list);

    				for (int i = 0; i < list.size(); ++i) {
    					helper.addItem((DeliveryManageModel) list.get(i));
    				}

    				helper.nextPage();
    				if (helper.isAllLoaded()) {
    					this.loadCallback.manage.adapter.loadMoreEnd();
    					this.loadCallback.manage.adapter.notifyDataSetChanged();
    				} else {
    					this.loadCallback.manage.adapter.loadMoreComplete();
    					this.loadCallback.manage.adapter.setEnableLoadMore(!helper.isAllLoaded());
    					this.loadCallback.manage.adapter.notifyDataSetChanged();
    				}
    			} else {
    				// An empty page ends load-more without advancing the page number.
    				this.loadCallback.manage.adapter.loadMoreEnd();
    			}

    			// A scan confirms only the first row of this page. The flag and code are cleared
    			// even when the page is empty, so the next load uses the normal filters again.
    			if (this.loadCallback.manage.scanned) {
    				if (!StringUtils.isListEmpty(list)) {
    					DeliveryManageModel first = (DeliveryManageModel) list.get(0);
    					if (first != null) {
    						ArrayList<DeliveryManageModel> toConfirm = new ArrayList<>();
    						toConfirm.add(first);
    						this.loadCallback.manage.confirmSubmit(toConfirm);
    					}
    				}

    				this.loadCallback.manage.scanned = false;
    				this.loadCallback.manage.scanCode = "";
    			}

    			// Recomputed after every successful page so the button matches the rows still
    			// selected.
    			ArrayList selected = StringUtils.filterSelected(this.loadCallback.manage.listLoader.items);
    			this.loadCallback.manage.submitButton.setVisibility(StringUtils.isListEmpty(selected) ? View.GONE : View.VISIBLE);
    		} else {
    			this.loadCallback.manage.adapter.loadMoreEnd();
    			this.loadCallback.manage.adapter.setEnableLoadMore(false);
    		}
    	}
    }

    /**
     * Closes the given DialogBuilder's popup; used for the driver picker buttons.
     */
    public static final class DismissClickListener implements View.OnClickListener {
    	public final DialogBuilder dialog;

    	public DismissClickListener(DialogBuilder dialog) {
    		this.dialog = dialog;
    	}

    	@Override
    	public final void onClick(View v) {
    		this.dialog.dismissDialog();
    	}
    }

    /**
     * ListCallback for HeaderedListHelper: onLoad builds one secure request per page from the
     * fragment's current filter fields and hands the reply to PageResultCallback with the same
     * helper.
     */
    public static final class LoadCallback implements app.callback.ListCallback {
    	public final DeliveryManage manage;

    	public LoadCallback(DeliveryManage manage) {
    		this.manage = manage;
    	}

    	@Override
    	public void onReset() {
    	}

    	@Override
    	public void onLoad(boolean refresh, HeaderedListHelper helper) {
    		DeliveryManage manage = this.manage;
    		// The keyword is read fresh on each load, so text typed without pressing search is
    		// also used for the next page.
    		manage.keyword = ActionHandler.getTrimmedText(manage.searchEdit);
    		LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
    		HttpRequest request = HttpRequest.newSecure();

    		// The request key depends on the segment, so switching segments sends a different
    		// request key.
    		request.setRequestKey(manage.segmentIndex == 0 ? app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) : app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
    		request.bindLifecycle(this.manage);
    		// When scanned, scanCode replaces the keyword and the client filter is sent empty.
    		request.putParam(this.manage.scanned ? this.manage.scanCode : this.manage.keyword, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
    		request.putParam(this.manage.scanned ? "" : this.manage.clientGuid, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
    		request.putParam(this.manage.startDateView.getText().toString().trim(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
    		request.putParam(this.manage.endDateView.getText().toString().trim(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
    		// The page number comes from the helper, which PageResultCallback advances through
    		// nextPage.
    		request.putParam(helper.page, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
    		// Flag is 1 only for segment 1 without a scan; for example, segment 1 after a scan
    		// sends 0.
    		request.putParam(!this.manage.scanned && this.manage.segmentIndex != 0 ? 1 : 0, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
    		// The driver guid is sent only when a driver is chosen and no scan is pending;
    		// otherwise it is empty.
    		request.putParam(!this.manage.scanned && this.manage.selectedDriver != null ? this.manage.selectedDriver.EmployeeGuid : "", app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
    		request.responseType = (new TypeToken<BaseObjectDataResult<TqTdModel<DeliveryManageModel>>>() {}).getType();
    		request.callback = new DeliveryManage.PageResultCallback(this, helper);
    		request.execute();
    	}
    }

    /**
     * Holds the fragment for the adapter's listener field; it has no behavior of its own.
     */
    public static final class ManageHolder {

    	public final DeliveryManage manage;

    	public ManageHolder(DeliveryManage manage) {
    		this.manage = manage;
    	}
    }

    /**
     * Negative-button listener that only closes the confirm dialog.
     */
    public static final class ConfirmDismissListener implements ConfirmDialog.ConfirmDialogListener {
    	@Override
    	public final void onClick(@NonNull ConfirmDialog dialog) {
    		dialog.dismiss();
    	}
    }

    //-----------------------------------------------------------------------------------------------分割线（adapter）
    public static final class DriverListAdapter extends BaseRawObjectListAdapterExt {
    	@Override
    	public boolean isClassItem() {
    		return true;
    	}

    	@Override
    	public void bindItem(int pos, Object item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, View whole) {
    		DriverEntity entity = (DriverEntity) item;
    		// Selected drivers are drawn bold in ThemeValues.paddingSmall, others plain in
    		// paddingLarge, both at size 19.
    		tv1.getPaint().setFakeBoldText(entity.isSelected());
    		tv1.setText(entity.EmployeeName);
    		tv1.setTextSize(19);
    		tv1.setTextColor(entity.isSelected() ? ThemeValues.paddingSmall : ThemeValues.paddingLarge);
    	}


    	public DriverListAdapter(int layoutResId, List data) {
    		super(layoutResId, data);
    	}

    }
}

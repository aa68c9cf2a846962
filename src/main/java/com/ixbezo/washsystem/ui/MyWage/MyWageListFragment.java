/*
 * Shows piece-work wages under four tabs chosen through a segment control. Tabs 0 and 2 use
 * pageLoader2, a ListHelper whose recycler view swaps between the wage adapter and the group
 * adapter. Tabs 1 and 3 drive the same recycler view and refresh container through pageLoader, a
 * HeaderedListHelper over the date adapter. initViews must run before onPostCreateView, which
 * builds the adapters and loaders, wires the click ids and then opens tab 1. Every tab change goes
 * through switchTab, which clears click selection before reloading.
 */
package com.ixbezo.washsystem.ui.MyWage;

import app.base.BaseDataFragment;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.callback.ListCallback;
import app.loadmore.HeaderedListHelper;
import app.loadmore.ListHelper;
import app.request.HttpRequest;
import com.ixbezo.washsystem.ui.craftover.clickcomponent.Clickable;
import com.ixbezo.washsystem.ui.craftover.clickcomponent.SingleClickControl;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util2.StringUtils;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.MyWageAdapter;
import com.ixbezo.washsystem.adapter.MyWageGroupAdapter;
import com.ixbezo.washsystem.entity.MyPieceManager;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.ResultHandler;
import com.ixbezo.washsystem.ui.craftover.adapter.NewEmpSubmitByDateListAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 我的计件~查看与工人相关的计件
 */
public class MyWageListFragment extends BaseDataFragment {

	public static final int DEFAULT_TAB = 0;
	/**
	 * Loader for tabs 0 and 2; its items feed the wage adapter and the detail dialog, and its
	 * toggledItems feed the group adapter.
	 */
	public ListHelper pageLoader2;
	/**
	 * Id of the user picked in the selection dialog; it is empty when nothing is selected.
	 */
	public String userId = "";
	public CellTitleBar customTitleBar;
	public RecyclerView recyclerView;
	public LinearLayout bottomLayout;
	public TextView startDateView;
	public TextView endDateView;
	public EditText keywordEdit;
	public EditText codeEdit;
	public TextView userNameView;
	public Button confirmButton;
	public SegmentControl segmentControl;
	/**
	 * Loader for tabs 1 and 3, sharing refreshContainer and recyclerView with pageLoader2.
	 */
	public HeaderedListHelper pageLoader;
	public MyWageAdapter wageAdapter;
	public MyWageGroupAdapter groupAdapter;

	public SingleClickControl pieceData;

	public NewEmpSubmitByDateListAdapter dateAdapter;
	/**
	 * Index of the active segment, 0 to 3; onPostCreateView replaces the default with 1.
	 */
	public int selectedTab = DEFAULT_TAB;
	public FrameLayout refreshContainer;

	/**
	 * Requires onPostCreateView to have created pieceData and both loaders. hasClick is cleared on
	 * each tracked row before the list is emptied, so those row objects don't keep a stale flag
	 * once they are no longer tracked.
	 */
	public final void switchTab(int selectedTab) {
		ArrayList<Clickable> datas = pieceData.allList;
		if (!StringUtils.isListEmpty(datas)) {
			for (Clickable selectable : datas) {
				selectable.setHasClick(false);
			}
		}
		ArrayList<Clickable> datas2 = pieceData.allList;
		if (!StringUtils.isListEmpty(datas2)) {
			datas2.clear();
		}
		// Tabs 1 and 3 run setup on pageLoader again on every switch before refreshing; the other
		// tabs only swap the adapter on the shared recycler view and refresh pageLoader2.
		if (selectedTab == 1 || selectedTab == 3) {
			pageLoader.setup(hostActivity, false);
			pageLoader.refresh();
		} else {
			// Tab 0 shows wageAdapter, and any other index reaching this branch, which is tab 2
			// from the segment control, shows groupAdapter.
			recyclerView.setAdapter(selectedTab == 0 ? wageAdapter : groupAdapter);
			recyclerView.getAdapter().notifyDataSetChanged();
			pageLoader2.refresh();
		}
	}

	@Override
	public final void onContentClick(View v) {
		int id = v.getId();
		if (id == R.id.scanCommitBtn) {
			// The commit button asks pageLoader's callback to load with true as the first
			// argument; a null callback means the click does nothing.
			app.callback.ListCallback callback = pageLoader.callback;
			if (callback != null) {
				callback.onLoad(true, pageLoader);
			}
		} else if (id == R.id.searchManagerBtn) {
			// The search button reloads the current tab, which also clears any selection.
			switchTab(selectedTab);
		} else if (id == R.id.switchToManagerTv) {
			String url = CipherUtil.decodeXorUtf8(new byte[]{});
			// The response is parsed as NewBaseSimpleListResult<MyPieceManager> and handed to
			// ResultHandler with code 3; the request is bound to this fragment's lifecycle.
			Type userPique = new TypeToken<NewBaseSimpleListResult<MyPieceManager>>() {
			}.getType();
			ResultHandler callbackHandler = new ResultHandler(this,
					userPique,
					3);
			HttpRequest request = HttpRequest.newSecure();
			request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
			request.bindLifecycle(this);
			RequestHelper.execute(url, request, callbackHandler, null, true);
		}
	}

	@Override
	public final String getExtraValue() {
		return null;
	}

	@Override
	public final CellTitleBar getTitleBar() {
		return customTitleBar;
	}

	@Override
	public final boolean shouldAttachExtra() {
		return false;
	}

	@Override
	public final void initViews(View v) {
		LinearLayout topLayout = (LinearLayout) v.findViewById(R.id.topLayout);
		customTitleBar = (CellTitleBar) v.findViewById(R.id.h5PreView_titleBar);
		bottomLayout = (LinearLayout) v.findViewById(R.id.bottomLayout);
		startDateView = (TextView) v.findViewById(R.id.textView_startDate);
		endDateView = (TextView) v.findViewById(R.id.textView_endDate);
		keywordEdit = (EditText) v.findViewById(R.id.editTextKeyWord);
		codeEdit = (EditText) v.findViewById(R.id.editTextinTaskId);
		userNameView = (TextView) v.findViewById(R.id.switchToManagerTv);
		Button searchButton = (Button) v.findViewById(R.id.searchManagerBtn);
		refreshContainer = (FrameLayout) v.findViewById(R.id.fragmentTransaction_container);
		RelativeLayout commitLayout = (RelativeLayout) v.findViewById(R.id.commitLayout);
		recyclerView = (RecyclerView) v.findViewById(R.id.handlePiece_uncommit_recyclerView);
		confirmButton = (Button) v.findViewById(R.id.scanCommitBtn);
		userNameView.setHint(R.string.searchWorker);
		segmentControl = (SegmentControl) v.findViewById(R.id.segment_control);
	}

	@Override
	public final void onPostCreateView(View v) {
		// The four segments map to selectedTab indices 0 to 3.
		segmentControl.setText(getString(R.string.myWage_byDay), getString(R.string.myWage_byMonth), getString(R.string.getWage_commit_tishirecord), CipherUtil.decodeXorUtf8(new byte[]{}));
		// Text size is 16 when DeviceInfo2.endsWithLanguage is true for the app context, and 14
		// otherwise.
		segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext()) ? 16 : 14);
		segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
			@Override
			public final void onSegmentControlClick(int index) {
				selectedTab = index;
				// Tabs 1 and 3 hide the bottom layout and show the commit button, and tabs 0 and 2
				// do the opposite; the startup code below repeats this rule.
				bottomLayout.setVisibility((selectedTab == 1 || selectedTab == 3) ? View.GONE : View.VISIBLE);
				confirmButton.setVisibility((selectedTab == 1 || selectedTab == 3) ? View.VISIBLE : View.GONE);
				switchTab(selectedTab);
			}
		});
		// The start picker is given today's start and the end picker the next day's start.
		long todayStart = DateUtils.getTodayStart(true);
		long nextDayStart = DateUtils.getNextDayStart();
		startDateView.setHint(R.string.select_start_time);
		endDateView.setHint(R.string.select_finish_time);
		DateUtils.showDatePicker(todayStart, startDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
		DateUtils.showDatePicker(nextDayStart, endDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
		wageAdapter = new MyWageAdapter();
		groupAdapter = new MyWageGroupAdapter();
		groupAdapter.callback = new MyWageItemClickListener(this);
		pageLoader2 = new ListHelper(refreshContainer,
				new MyPieceCallBack(this),
				wageAdapter,
				recyclerView
				);
		// groupAdapter is given pageLoader2's toggledItems, so this must come after pageLoader2 is
		// created.
		groupAdapter.setNewData(pageLoader2.toggledItems);
		pageLoader2.setup(getcontext());
		pieceData = new SingleClickControl();
		dateAdapter = new NewEmpSubmitByDateListAdapter(true);
		new Handler();
		// pageLoader uses the same container and recycler view as pageLoader2; which loader drives
		// them depends on the tab handled in switchTab.
		pageLoader = new HeaderedListHelper(refreshContainer,
				new MyPickAndCommitCallBack2(this),
				dateAdapter,
				recyclerView);
		// These three ids route clicks to onContentClick.
		setClickListeners(v, new int[]{R.id.switchToManagerTv, R.id.searchManagerBtn, R.id.scanCommitBtn});
		// The screen opens on tab 1 rather than DEFAULT_TAB and applies the same visibility rule
		// as a segment click before loading.
		selectedTab = 1;
		segmentControl.setSelectedIndex(selectedTab);
		bottomLayout.setVisibility((selectedTab == 1 || selectedTab == 3) ? View.GONE : View.VISIBLE);
		confirmButton.setVisibility((selectedTab == 1 || selectedTab == 3) ? View.VISIBLE : View.GONE);
		switchTab(selectedTab);
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup viewGroup) {
		// The view is inflated without being attached to viewGroup.
		return inflater.inflate(R.layout.activity_unpick_piece, viewGroup, false);
	}

}

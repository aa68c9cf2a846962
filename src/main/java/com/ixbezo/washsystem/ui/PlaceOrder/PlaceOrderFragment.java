/*
 * Screen that lists employees under two tabs chosen by a segment control and lets the user act on
 * each one. A CraftOverListHelper pager drives loading: each refresh calls onLoad, which sends a
 * request whose parameter depends on tabIndex and appends every returned item to the pager before
 * notifying EmpListAdapter2. Tapping an available employee opens a confirmation prompt directly.
 * Any other employee gets an action sheet, and its first option opens a customer picker built on
 * the shared clients list and SubmitSelectionListener. The fab, a StoreRefresh event and each
 * successful server action call pager.refresh().
 */
package com.ixbezo.washsystem.ui.PlaceOrder;

import app.base.BaseDataFragment;
import app.core.AppUpdater;
import app.loadmore.CraftOverListHelper;
import app.loadmore.LoadCallback;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.ImageLoader;
import app.util3.LogHelper;
import app.util3.ThemeValues;
import app.crypto.CipherUtil;
import app.goodinput.listeners.SwitchActionRunnable;
import com.quatatia.view.DialogBuilder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.PlaceOrderEmp;
import com.ixbezo.washsystem.entity.StoreRefresh;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.ActionSheetDialog;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.ResultCallback;

import org.greenrobot.eventbus.Subscribe;

import dialog.ActionDialog;
import app.click.BaseClickListener;
import ui.listener.ListSelectClickListener;
import theme.ThemeHelper;

/**
 * 点单
 */
public class PlaceOrderFragment extends BaseDataFragment {
	public SegmentControl segmentControl;
	/**
	 * Holds the loaded items in pager.items, which the row click listener indexes by adapter
	 * position.
	 */
	public CraftOverListHelper<PlaceOrderEmp> pager;
	public EmpListAdapter2 adapter;
	/**
	 * Created in initViews; LoadImagesTask dereferences it, so it must exist before the scan
	 * dialog can be opened.
	 */
	public ImageLoader imageLoader;

	/**
	 * Selected segment index, read by onLoad at request time.
	 */
	public int tabIndex = 0;
	public RecyclerView recyclerView;
	/**
	 * Customers shared by the picker dialog, ItemSelectAdapter and SubmitSelectionListener.
	 * Selection flags live on these objects, so every time the picker opens it recomputes them
	 * from that employee's guidList.
	 */
	public final ArrayList<ClientModel> clients = new ArrayList<>();
	public boolean useEventBus() {
		return true;
	}

	@Override public boolean shouldAttachExtra() {
		return false;
	}

	@Override public String getExtraValue() {
		return "";
	}

	@Override public View createView(LayoutInflater inflater, ViewGroup frame) {
		return inflater.inflate(R.layout.fragment_place_order, frame, false);
	}

	@Override
	public void onPostCreateView(View view) {

	}

	@Override public void onContentClick(View v) {

	}

	public CellTitleBar titleBar;
	public FrameLayout container;

	@Override
	public CellTitleBar getTitleBar() {
		return titleBar;
	}

	public String getTitle() {
		return getString(R.string.zhi_ding_6_guan_jing_li);
	}

	/**
	 * Finds the views, builds the adapter and pager, wires row taps, the segment control and the
	 * title bar input, then starts loading customers and the first page.
	 */
	@Override
	public void initViews(View view) {
		titleBar = view.findViewById(R.id.title);
		container = view.findViewById(R.id.container);
		recyclerView = view.findViewById(R.id.list_view);
		segmentControl = view.findViewById(R.id.segment_control);
		setClickListeners(view, new int[]{R.id.fab});

		segmentControl.setText(getString(R.string.jia_ru_dai_zhi_ding), getString(R.string.jia_ru_yi_zhi_ding));
		segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
			@Override public void onSegmentControlClick(int index) {
				// Store the index before refreshing, because onLoad reads tabIndex when it builds
				// the request.
				tabIndex = index;
				pager.refresh();
			}
		});
		// 16sp when DeviceInfo2.endsWithLanguage is true for the app context, otherwise 14sp.
		segmentControl.setTextSize(DeviceInfo2.endsWithLanguage(AppUpdater.getContext())?16:14);
		view.findViewById(R.id.ll).setVisibility(View.GONE);

		imageLoader = new ImageLoader();

		// The adapter starts with no data; items arrive later through listHelper.addItem in
		// onSuccess.
		adapter = new EmpListAdapter2(null, getSafeContext(), container);
		pager = new CraftOverListHelper<PlaceOrderEmp>(container, new LoadCallback() {
			@Override public void onReset() {

			}

			@Override public void onLoad(boolean isPullToRefresh, CraftOverListHelper listHelper) {
				// Gson needs this TypeToken subclass to keep the generic ArrayList<PlaceOrderEmp>
				// type at runtime for parsing.
				Type type = new TypeToken<BaseObjectDataResult<ArrayList<PlaceOrderEmp>>>() {
				}.getType();
				requestTypedObjectNoCache(isPullToRefresh, type,
								CipherUtil.decodeXorUtf8(new byte[]{}), new ObjectErrorCallback() {

					@Override public void onError(Exception e) {
						showMessage(e);
					}

					@Override public void fillParams(HashMap params) {
						// Tab 0 sends 1 and any other tab sends 0.
						params.put(CipherUtil.decodeXorUtf8(new byte[]{}), tabIndex == 0 ? 1 : 0);
					}

					@Override public void onSuccess(Object o) {
						ArrayList<PlaceOrderEmp> craftOvers = (ArrayList<PlaceOrderEmp>) o;
						// A null payload leaves the list untouched and skips the notify.
						if (craftOvers == null) return;
						// Items go into the pager one by one, followed by a single notify after
						// the loop.
						for (int i = 0; i < craftOvers.size(); i++) {
							listHelper.addItem(craftOvers.get(i));
						}
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onComplete(){

					}
				});
			}
		}, adapter, recyclerView);
		pager.setup(getSafeContext(), null);


		recyclerView.addOnItemTouchListener(new BaseClickListener() {
			@Override
			public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
				// pager.items must stay in step with what the adapter shows, or this lookup
				// returns the wrong employee or throws.
				PlaceOrderEmp item = pager.items.get(position);
				// Available employees skip the action sheet.
				if (item.isAvail()) {
					confirmEmployee(item);
					return;
				}

				ActionSheetDialog.ActionSheetBuilder actionSheetBuilder = new ActionSheetDialog.ActionSheetBuilder();
				actionSheetBuilder.addOption(getString(R.string.ya_ji), new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// A fresh builder for each tap; the listeners below all
										// capture it so they can dismiss this exact dialog.
										DialogBuilder dialogBuilder = new DialogBuilder();
										BrickLinearLayout layout = (BrickLinearLayout) LayoutInflater.from(getSafeContext())
														.inflate(R.layout.activity_emp_list, null);
										layout.setPadding(0, 0, 0, 0);
										CellTitleBar titleBar = layout.findViewById(R.id.title);
										TextView name = layout.findViewById(R.id.name);
										TextView code = layout.findViewById(R.id.code);
										CheckBox checkBox = layout.findViewById(R.id.checkbox);
										RecyclerView recyclerView = layout.findViewById(R.id.recycleView);
										View close = layout.findViewById(R.id.ll_close);
										LinearLayout bottom = layout.findViewById(R.id.ll_bottom);
										titleBar.setSubtitle(getString(R.string.xuan_ze_ke_hu));
										name.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
										code.setBackgroundDrawable(DrawableUtils.createDefaultDrawable());
										titleBar.backIcon.setOnClickListener(new DismissDialogClickListener(dialogBuilder));
										name.setText(item.employeeName);
										code.setText(item.userId);
										String guidList = item.guidList;
										// The guid list is uppercased and matched by substring
										// against each client's Column1, so Column1 must be
										// uppercase to match. For example "ab;cd" becomes "AB;CD",
										// and a client whose Column1 is "CD" is marked selected.
										if(!TextUtils.isEmpty(guidList)){
											guidList = guidList.toUpperCase();
											for (int i = 0; i < clients.size(); i++) {
												ClientModel client = clients.get(i);
												client.setSelected(guidList.contains(client.Column1));
												if (client.isSelected()) LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), client.ClientName);
											}
										} else {
											// With no guid list, every flag is cleared so
											// selections from an earlier employee don't carry
											// over.
											for (int i = 0; i < clients.size(); i++) clients.get(i).setSelected(false);
										}
										// Starts checked; SubmitSelectionListener sends one of two
										// values depending on this box.
										checkBox.setChecked(true);
										// Mode 0 makes the adapter treat the shared clients as
										// ClientModel items.
										ItemSelectAdapter adapter = new ItemSelectAdapter(clients, 0);
										recyclerView.setAdapter(adapter);
										// Three customers per grid row.
										recyclerView.setLayoutManager(new GridLayoutManager(getSafeContext(), 3));
										recyclerView.addOnItemTouchListener(new ListSelectClickListener());
										close.setOnClickListener(new DismissDialogClickListener(dialogBuilder));
										layout.findViewById(R.id.cancel).setOnClickListener(new CloseDialogListener(dialogBuilder));
										// Submission reads the selection back from the shared
										// clients list, not from this adapter.
										layout.findViewById(R.id.select).setOnClickListener(new SubmitSelectionListener(PlaceOrderFragment.this, dialogBuilder, checkBox, item));

										// If customers have not arrived yet, fetch them now and
										// give the callback a SwitchActionRunnable bound to this
										// adapter.
										if (StringUtils.isListEmpty(clients))
											RequestMaster.getAllClients(new ClientListCallback(PlaceOrderFragment.this,
															new SwitchActionRunnable(adapter, 2)));
										dialogBuilder.contentView = layout;
										// Full-screen dialog with centered gravity.
										DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
										dialogParams.windowAnimations = 2132018660;
										dialogParams.gravity = Gravity.CENTER;
										dialogBuilder.params = dialogParams;
										dialogBuilder.showDialog(getSafeContext(), null, false);
									}
								});
				// The second option runs the same confirmation as tapping an available employee.
				actionSheetBuilder.addOption(getString(R.string.que_ding_dui), new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										confirmEmployee(item);
									}
								});
				actionSheetBuilder.addOption(getString(R.string.cancel), null);
				actionSheetBuilder.build();
				ActionSheetDialog actionSheetDialog = actionSheetBuilder.build();

				// The sheet's text follows the theme text color.
				actionSheetDialog.textColor = ThemeValues.textColor;
				actionSheetDialog.showSafely(getFragmentManager());
			}
		});

		titleBar.setInputHint(getString(R.string.qing_shu_ru_ou_hao));
		titleBar.setInputVisible(true);
		// The title bar input acts as a button that opens the scan dialog instead of taking text.
		titleBar.setInputClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Six labels listed in the dialog; every label except the last is followed by an
				// arrow icon.
				String[]features = new String[]{getString(R.string.add_into_package), getString(R.string.unpack_out_of_package),getString(R.string.prepre_temporary_order),
						getString(R.string.abandon_a_previous_temporary_order), getString(R.string.reject_data), getString(R.string.closed_contract)};
				DialogBuilder dialogBuilder = new DialogBuilder();
				ScrollView layout = (ScrollView) LayoutInflater.from(getSafeContext())
						.inflate(R.layout.activity_shaomiao_muban, null);
				layout.setPadding(5, 0, 5, 0);
				TextView title = layout.findViewById(R.id.tv_title);
				ImageView iv_front = layout.findViewById(R.id.imageView_front);
				ImageView iv_back = layout.findViewById(R.id.imageView_back);
				Button ok = layout.findViewById(R.id.cancel);
				LinearLayout llbtn = layout.findViewById(R.id.btn_ll);
				LinearLayout ll = layout.findViewById(R.id.ll_extra);
				llbtn.setGravity(Gravity.CENTER);
				for (int i = 0; i < features.length; i++) {
					String f = features[i];
					boolean hasIcon = i != features.length - 1 ;
					TextView textView = new TextView(hostActivity);
					textView.setText(f);
					textView.setTextColor(ThemeValues.textColor);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					int eps = DeviceInfo2.dpToPx(3);
					textView.setPadding(eps, eps, eps, eps);
					// Each label fills the width and gets a bordered background in the theme line
					// width and text color.
					llbtn.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					textView.setBackgroundDrawable(DrawableUtils.createBorderedDrawable(ThemeValues.lineWidth, ThemeValues.textColor));
					if (hasIcon) {
						ImageView iv = new ImageView(hostActivity);
						iv.setImageResource(R.drawable.right_arrow);
						LinearLayout.LayoutParams _ll = new LinearLayout.LayoutParams(DeviceInfo2.dpToPx(15), DeviceInfo2.dpToPx(15));
						_ll.gravity = Gravity.CENTER;
						llbtn.addView(iv, _ll);
					}
				}
				ll.setVisibility(View.GONE);
				title.setText(R.string.shao_miao_shou_ji_xiang_ji_tuo_ren);
				String str = Constans.getCurrentServer();
				// Posting on the view runs the load on the UI thread 300 ms later, after
				// showDialog below has run.
				iv_front.postDelayed(new LoadImagesTask(PlaceOrderFragment.this, iv_front, str, iv_back), 300);

				// The dialog's cancel button closes it and selects the second segment.
				ok.setOnClickListener(new SwitchTabListener(PlaceOrderFragment.this, dialogBuilder));
				dialogBuilder.contentView = layout;
				DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				dialogParams.windowAnimations = 2132018660;
				dialogParams.gravity = Gravity.CENTER;
				dialogBuilder.params = dialogParams;
				dialogBuilder.showDialog(getSafeContext(), null, false);

			}
		});

		// Loads customers up front so the picker usually finds clients already filled.
		RequestMaster.getAllClients(new ClientListCallback(this, null));
		// First page load for the default tab 0.
		pager.refresh();
	}

    public static final int DEFAULT_TYPE = 0;

	@Override
	public void onClick(View v) {
		// The fab forces a reload of the current tab.
		if (v.getId() == R.id.fab) {
			pager.refresh();
		}
	}

	@Subscribe
	@Override public void onEvent(Object event) {
		// Other event types are ignored.
		if (event instanceof StoreRefresh) {
			pager.refresh();
		}
	}

	/**
	 * Asks the user to confirm the named employee; on confirm it sends the employee's guid, always
	 * shows the server message, and refreshes the list only on success.
	 */
	public void confirmEmployee(PlaceOrderEmp item) {
		ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(hostActivity);
        builder.setTitle(getString(R.string.ti_shi));
		StringBuilder message = new StringBuilder().append(getString(R.string.que_ding_dui)).append(item.employeeName);
        builder.message = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{69}, message);
		builder.skinManager = ThemeHelper.getSkinManager(hostActivity);
        // Cancel only closes the prompt.
        builder.addAction(R.string.cancel, 1, new DismissDialogListener());
		builder.addAction(R.string.confirm, 2,
                new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
                    @Override
                    public void onClick(ActionDialog dialog) {
                        // The prompt closes before the request starts, so the result message
                        // appears over the list.
                        dialog.dismiss();
						String url = CipherUtil.decodeXorUtf8(new byte[]{});
						requestObjectShowingMessage(true, url, new ResultCallback<BaseResult>() {
							@Override
							public void onResultReceived(BaseResult result) {
								showMessage(result.result.message);
								if (result.result.isSuccess()) {
									pager.refresh();
								}
							}

							@Override
							public void onMapLoaded(HashMap map) {
								map.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.employeeGuid);
							}
						});
					}
                });
		builder.create()
                .show();
	}

}

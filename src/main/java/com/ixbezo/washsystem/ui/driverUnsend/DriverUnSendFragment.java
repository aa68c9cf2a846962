/*
 * Shows the current driver's unsent records as a paged, selectable table and lets the user cancel
 * them in batch or print sheets for them. Each resume resets the PagedListLoader and requests from
 * the start. Its fillParams adds the current user's employeeGuid, and onResultHandled refreshes
 * the adapter and stops load-more after the last page. updateEmptyState shows the batch-cancel
 * button only while a row is selected; that button opens a confirm dialog handled by
 * BatchUnsendConfirmListener. checkPrinterAndPrint branches on the Bluetooth printer state before
 * printSheets prints and reloads the list. The adapter, dataHolder and items come from the base
 * page and are shared with the listener classes in this package.
 */
package com.ixbezo.washsystem.ui.driverUnsend;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.error.ViewHelper;
import header.HeaderInflater;
import text.TextAppender;
import app.imageupload.ColorResolver;
import app.request.PagedListLoader;
import app.request.RequestBuilder;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;
import app.util3.LogHelper;
import app.util3.UserSession;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qr.demo.BTP;
import com.qr.demo.BaseBTPPage;
import com.qr.demo.PrinterState;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.UnsendEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLegacyRecyclerPage;
import com.ixbezo.washsystem.ui.driverinput.DriverInputNewTempPage;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;

/**
 * isAutoBTEnabled returns false and both connect callbacks are empty, so printing happens only
 * through checkPrinterAndPrint.
 */
public class DriverUnSendFragment extends BaseLegacyRecyclerPage<UnsendEntity> implements BTP.BTEnable, BTP.OnBTPConnect {
    static {
        NO_FLAG = 0;
    }

    public CellTitleBar titleBar;
    /**
     * Hidden by updateEmptyState whenever no row is selected; its click opens the batch-cancel
     * confirm dialog built in onPostCreateView.
     */
    public Button confirmButton;
    /**
     * Bound to R.id.juanLayout in initViews and hidden in onPostCreateView.
     */
    public LinearLayout footerLayout;

    public LinearLayout actionLayout;

    /**
     * Assigned in initViews before super.initViews(v) runs; createRecyclerView returns this field
     * to the base page.
     */
    public RecyclerView recyclerView9;

    public static final int NO_FLAG;

    /**
     * Builds the confirm dialog for one row. The positive button is red and hands the item and
     * isSingleCancel to ConfirmUnsendWithModeListener, while the negative button uses
     * DismissDialogListenerTwo. The message is the item's getString() text.
     */
    public static void showConfirmDialog(final DriverUnSendFragment fragment, final UnsendEntity item, final boolean isSingleCancel) {
        ConfirmDialog.ConfirmDialogBuilder b =
            new ConfirmDialog.ConfirmDialogBuilder(fragment.getActivity());

        // When isSingleCancel is false the suffix is the empty string, so the title is only the
        // confirm title; when true the data-will-be-deleted warning is appended.
        b.title = (fragment.getString(R.string.comfirm_dialog_title)) + (isSingleCancel ? (fragment.getString(R.string.data_will_be_deleted)) : "");
        b.message = item.getString();
        b.setNegativeText(R.string.dialog_cancel);
        b.setPositiveText(R.string.comfirm);
        b.setPositiveColor(fragment.getResources().getColor(R.color.theme_red));
        b.onPositive = new ConfirmUnsendWithModeListener(fragment, item, isSingleCancel);
        b.onNegative = new DismissDialogListenerTwo();
        b.show();
    }


    /**
     * Left empty; row clicks are wired per cell by DriverUnsendListAdapter instead.
     */
    @Override
    public final void onContentClick(View v) {

    }

    /**
     * Creates the adapter with three header texts, then inflates a header row and styles it like
     * the table cells. It links the adapter back to this fragment so rows get click listeners, and
     * registers load-more.
     */
    @Override
    public final BaseQuickAdapter createAdapter(ArrayList<UnsendEntity> entities) {
        Activity activity = hostActivity;
        DriverUnsendListAdapter adp = new DriverUnsendListAdapter(R.layout.list_item_driver_unsend, entities);
        // Index 0 is the action label, index 1 the receive-number header and index 2 the
        // client-number header; each of the last two is a prefix string plus a resource string.
        String[] headerTexts = new String[3];
        headerTexts[0] = AppUpdater.getContext().getString(R.string.lable_action);
        StringBuilder recHeader = new StringBuilder();
        HeaderInflater.appendResString(R.string.header_rec_prefix, recHeader);
        headerTexts[1] = TextAppender.appendAndBuild(new byte[]{112}, recHeader, R.string.rec_no);
        StringBuilder clientHeader = new StringBuilder();
        HeaderInflater.appendResString(R.string.header_client_prefix, clientHeader);
        headerTexts[2] = TextAppender.appendAndBuild(new byte[]{112}, clientHeader, R.string.client_no);
        adp.headerTexts = headerTexts;
        adp.headerView = null; // 先置空

        // 表头
        View header = LayoutInflater.from(activity).inflate(R.layout.list_item_driver_unsend_header, null);
        adp.headerView = header;
        TextView tvPlanIdLabel = (TextView) header.findViewById(R.id.tvPlanIdLabel);
        TextView tvPlanId = (TextView) header.findViewById(R.id.tvPlanId);
        TextView tvClientNoLabel = (TextView) header.findViewById(R.id.tvClientNoLabel);
        TextView tvClientNo = (TextView) header.findViewById(R.id.tvClientNo);
        TextView tvExtraDesc = (TextView) header.findViewById(R.id.extraDesc);
        LinearLayout headerItem = (LinearLayout) header.findViewById(R.id.headerItem);
        TextView tvVersion = (TextView) header.findViewById(R.id.tvVersion);
        headerItem.setVisibility(View.VISIBLE);
        header.findViewById(R.id.expandArrow);
        // Array order maps onto headerTexts indices: tvVersion gets [0], tvPlanIdLabel [1] and
        // tvPlanId [2]. With three texts, tvClientNoLabel, tvClientNo and tvExtraDesc (indices 3
        // to 5) are set to GONE by the loop.
        TextView[] headerCells = {tvVersion, tvPlanIdLabel, tvPlanId, tvClientNoLabel, tvClientNo, tvExtraDesc};
        headerItem.setBackground(DrawableUtils.createStrokedDrawable(ColorResolver.getColor(R.color.table_border), 1, DeviceInfo2.dpToPx(0.0F), AppUpdater.getContext().getResources().getColor(R.color.selected_text_color)));
        // The bound 6 matches headerCells.length; null cells are skipped, so a layout lacking one
        // of these ids does not throw here.
        for (int i = 0; i < 6; i++) {
            TextView cell = headerCells[i];
            if (cell != null) {
                if (i < adp.headerTexts.length) {
                    GradientDrawable border = ViewHelper.createStrokedDrawable(R.color.selected_text_color, ColorResolver.getColor(R.color.table_border), 1, DeviceInfo2.dpToPx(0.0F));
                    cell.setText(adp.headerTexts[i]);
                    cell.setBackground(border);
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    cell.setPadding(0, 0, 0, 0);
                } else {
                    cell.setVisibility(View.GONE);
                }
            }
        }
        adp.addHeaderView(adp.headerView);
        // Setting fragment is what makes convert attach the per-row selection and popup listeners;
        // while it is null, rows only display.
        adp.fragment = this;
        adp.setEnableLoadMore(true);
        // Load-more calls send(false) without a reset, unlike the reload paths, which call reset()
        // and then send(true).
        adp.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public final void onLoadMoreRequested() {
                dataHolder.send(false);
            }
        });
        return adp;
    }

    @Override
    public final OnItemClickListener createItemClickListener() {
        return null;
    }

    @Override
    public final RecyclerView createRecyclerView() {
        return recyclerView9;
    }

    /**
     * Returns a PagedListLoader bound to this fragment; the three overrides feed request
     * parameters and update the adapter, button and load-more state.
     */
    @Override
    public final PagedListLoader<UnsendEntity> createDataHolder() {

        // 初始化 pagedDataHolder
        PagedListLoader<UnsendEntity> adp = new PagedListLoader(this) {

            @Override
            public final void onParamsAdded(String json, RequestBuilder requestBuilder) {
                showMessage(json);
                updateEmptyState();
            }

            @Override
            public final void onResultHandled(RequestBuilder requestBuilder, boolean isLastPage) {
                adapter.notifyDataSetChanged();
                updateEmptyState();
                adapter.loadMoreComplete();

                if (isLastPage) {
                    adapter.setEnableLoadMore(false);
                }
            }

            @Override
            public final void fillParams(RequestBuilder requestBuilder, HashMap params) {
                // With no logged-in user the parameter is sent as an empty string rather than
                // skipped.
                final UserEntity currentUser = UserSession.getCurrentUser();
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), currentUser == null ? "" : currentUser.employeeGuid);
            }
        };

        return adp;

    }

    /**
     * Visibility follows selection, not list size. For example, with five rows and none selected,
     * filterSelected returns an empty list and the button is GONE; with one selected it is
     * VISIBLE.
     */
    public final void updateEmptyState() {
        final ArrayList<UnsendEntity> selected = StringUtils.filterSelected(adapter.getData());
        final boolean empty = StringUtils.isListEmpty(selected);
        int visibility = empty ? View.GONE : View.VISIBLE;
        confirmButton.setVisibility(visibility);
    }

    /**
     * Sends each DanInfo in order to the printer through BTP, then rebuilds the list. With an
     * empty list nothing is printed, but the message and the reload still happen.
     */
    public final void printSheets(final ArrayList<DanInfo> entities) {
        showMessage(this.getString(R.string.print_sheet_and_bind_to_record_file_in_plat));
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        for (DanInfo correctInfo : entities) {
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + correctInfo.toString());
            BTP.btp().sendSNBCPrintSheet(correctInfo, null, 1);
        }
        // 刷新列表
        dataHolder.reset();
        adapter.notifyDataSetChanged();
        dataHolder.send(true);
    }

    public final void checkPrinterAndPrint(final ArrayList<DanInfo> entities) {
        // The loading indicator is shown before the printer state is read; the state-3 success
        // path later only updates its text.
        showLoading(this.getString(R.string.loading), CipherUtil.decodeXorUtf8(new byte[]{}));
        final PrinterState state = BTP.btp().hasPrinterConnectWithReturnStateString();
        // State 2 prints at once; state 3 tries an automatic reconnect; any other state shows a
        // dialog with state.string.
        if (state.state == 2) {
            // 已经连接，直接输出
            printSheets(entities);
        } else if (state.state == 3) {
            // Reconnect is only attempted when the host activity is a BaseBTPPage; otherwise this
            // branch does nothing further.
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            final FragmentActivity activity2 = getActivity();
            if (activity2 instanceof BaseBTPPage) {
                ((BaseBTPPage) activity2).autoReconnect(new Runnable() {
                    @Override
                    public final void run() {
                        // The reconnect succeeded, so the loading text switches to print and the
                        // sheets are printed.
                        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                        updateLoadingText(getString(R.string.print), CipherUtil.decodeXorUtf8(new byte[]{}));
                        printSheets(entities);
                    }
                }, new Runnable() {
                    @Override
                    public final void run() {
                        // The reconnect failed, so the state is read again through
                        // checkPrinterAndPrint. That run may print, try the reconnect again or end
                        // in the dialog branch.
                        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                        // 没有自动重连成功，到这里回调
                        checkPrinterAndPrint(entities);
                    }
                }, true);
            }
        } else {
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            final ConfirmDialog.ConfirmDialogBuilder alertDialogBuilder =
                new ConfirmDialog.ConfirmDialogBuilder(hostActivity);
            alertDialogBuilder.setTitle(R.string.print_not_connect);
            alertDialogBuilder.message = state.string;
            // With both flags false, the dialog can only be closed with one of its two buttons.
            alertDialogBuilder.cancelable = false;
            alertDialogBuilder.canceledOnTouchOutside = false;
            alertDialogBuilder.setPositiveText(R.string.confirm);
            alertDialogBuilder.setNegativeText(R.string.sync_do_not_sync);
            // The negative button only dismisses, so nothing is printed.
            alertDialogBuilder.onNegative = new DialogDismissListener();
            alertDialogBuilder.onPositive =
                new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public final void onClick(@NonNull ConfirmDialog dialog) {
                        // State 0 opens the device list for scanning; every other state in this
                        // branch tries autoReconnect. Both paths carry this fragment and entities
                        // in a PrintConfirmListener.
                        if (state.state == 0) { //点击确定扫描蓝牙设备并连接
                            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                            // 扫描蓝牙设备
                            final FragmentActivity activity2 = getActivity();
                            if (activity2 instanceof BaseBTPPage) {
                                ((BaseBTPPage) activity2).startDeviceList(new LoadingRefreshTask(new PrintConfirmListener(DriverUnSendFragment.this, entities)), true);
                            }

                        } else {  //点击确定重新连接蓝牙设备
                            final FragmentActivity activity2 = getActivity();
                            if (activity2 instanceof BaseBTPPage) {
                                ((BaseBTPPage) activity2).autoReconnect(new LoadingRefreshTaskCopy(new PrintConfirmListener(DriverUnSendFragment.this, entities)), true);
                            }
                        }
                        // Runs after either branch, and also when the host is not a BaseBTPPage,
                        // so the dialog always closes on confirm.
                        dialog.dismiss();
                    }
                };
            alertDialogBuilder.show();
        }
    }

    @Override
    public final String method() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final String getExtraValue() {
        return this.getString(R.string.cancel_unsend_menu);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Binds the fields used elsewhere in this class before delegating to super.initViews(v).
     */
    @Override
    public final void initViews(View v) {
        titleBar = v.findViewById(R.id.titleBar);
        confirmButton = v.findViewById(R.id.confirmButton);
        TextView tvLicenseLabel = v.findViewById(R.id.tvLicenseLabel);
        RelativeLayout tvLabelLicenseLabel = v.findViewById(R.id.tvLabelLicenseLabel);
        TextView tvLabelName = v.findViewById(R.id.tvLabelName);
        RelativeLayout tvLabelHead = v.findViewById(R.id.tvLabelHead);
        footerLayout = v.findViewById(R.id.juanLayout);
        EditText keyword = v.findViewById(R.id.keyword);
        TextView tilPassword2 = v.findViewById(R.id.tvPassword2);
        RelativeLayout tvCertId = v.findViewById(R.id.tvCertId);
        Button btnSubmit = v.findViewById(R.id.btnSubmit);
        actionLayout = v.findViewById(R.id.actionLayout);
        LinearLayout llPlantCardContainer = v.findViewById(R.id.llPlantCardContainer);
        EditText etPlantCard = v.findViewById(R.id.etPlantCard);
        recyclerView9 = v.findViewById(R.id.recyclerView9);
        TextView tvPlantLabelL = v.findViewById(R.id.tvPlantLabelL);
        LinearLayout llPlantLabelContainer = v.findViewById(R.id.llPlantLabelContainer);
        super.initViews(v);
    }

    @Override
    public final boolean shouldAttachExtra() {
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        dataHolder.reset();
        adapter.notifyDataSetChanged();
        dataHolder.send(true);
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fallback_simple_recycler_view, null);
    }

    @Override
    public final Type type() {
        return new TypeToken<BaseSimpleListResult<UnsendEntity>>() {}.getType();
    }

    @Override
    public final void onPostCreateView(View v) {
        // 设置动作按钮
        titleBar.actionText.setText(getString(R.string.add_unpack));
        titleBar.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(hostActivity, DriverInputNewTempPage.class);
                startActivityWithExtras(hostActivity, intent);
            }
        });

        // 设置边框和按钮样式
        titleBar.actionText.setBackground(DrawableUtils.createStrokedDrawable(getResources().getColor(R.color.theme_lightblue), 1, DeviceInfo2.dpToPx(15), getResources().getColor(R.color.theme_darkred)));
        titleBar.actionText.setTextColor(getResources().getColor(R.color.theme_darkred));

        // 设置边距
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.actionText.getLayoutParams();
        params.leftMargin = DeviceInfo2.dpToPx(15);
        params.rightMargin = DeviceInfo2.dpToPx(10);
        params.topMargin = DeviceInfo2.dpToPx(15);
        params.bottomMargin = DeviceInfo2.dpToPx(10);
        titleBar.actionText.setLayoutParams(params);

        // 设置内边距
        int padding = DeviceInfo2.dpToPx(10);
        int paddingRight = DeviceInfo2.dpToPx(15);
        // Horizontal padding is 15dp and vertical padding is 10dp, converted to pixels by dpToPx.
        titleBar.actionText.setPadding(paddingRight, padding, paddingRight, padding);
        actionLayout.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
        v.findViewById(R.id.searchLayout).setVisibility(View.GONE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                final DriverUnSendFragment fragment = DriverUnSendFragment.this;
                // Selection is read from the fragment's items at click time, so the dialog
                // reflects the current checkboxes.
                final ArrayList<UnsendEntity> selected = StringUtils.filterSelected(fragment.items);
                ConfirmDialog.ConfirmDialogBuilder b =
                    new ConfirmDialog.ConfirmDialogBuilder(fragment.getActivity());

                b.title = (fragment.getString(R.string.comfirm_dialog_title));
                // The selected count fills the format argument; three selected rows pass Integer 3
                // into cancel_selected_item_unsending.
                b.message = String.format(fragment.getString(R.string.cancel_selected_item_unsending), Integer.valueOf(selected.size()));
                b.setNegativeText(R.string.dialog_cancel);
                b.setPositiveText(R.string.comfirm);
                b.setPositiveColor(fragment.getResources().getColor(R.color.theme_red));
                b.onPositive = new BatchUnsendConfirmListener(fragment, selected);
                b.onNegative = new DismissDialogListenerThree();
                b.show();
            }
        });
    }

    @Override
    public final boolean isAutoBTEnabled() {
        return false;
    }

    @Override
    public final void onConnectFail(String s) {

    }

    @Override
    public final void onConnectSuccess() {
    }

    /**
     * Gson type token for a BaseObjectDataResult that wraps one DanInfo.
     */
    public static final class DanInfoType extends TypeToken<BaseObjectDataResult<DanInfo>> {
    }

    /**
     * Gson type token for a BaseObjectDataResult that wraps a String.
     */
    public static final class StringResultType extends TypeToken<BaseObjectDataResult<String>> {}

    /**
     * Pairs this fragment with the DanInfo list still to print; checkPrinterAndPrint passes it to
     * the scan and reconnect tasks.
     */
    public static final class PrintConfirmListener {
        public final DriverUnSendFragment fragment;
        public final ArrayList<DanInfo> pending;

        public PrintConfirmListener(DriverUnSendFragment fragment, ArrayList<DanInfo> pending) {
            this.fragment = fragment;
            this.pending = pending;
        }
    }
}

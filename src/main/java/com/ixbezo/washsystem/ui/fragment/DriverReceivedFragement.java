/*
 * Lists received records for the current user in a pinned-section list and prints a chosen
 * record's sheet on a Bluetooth printer. Loading works as in the delivery list: loadData resets
 * the shared lists and sends a secure request built from the search text, user, filter code and
 * date range. onResume and StoreRefresh events both start reloads. Selecting an item requests its
 * DanInfo; DanInfoCallback posts the result on the EventBus, and onEvent wraps it in a list.
 * printDanInfos then checks the printer state, reconnecting or asking the user before printSheets
 * sends each sheet.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import dialog.ConfirmDialog;
import app.request.HttpRequest;
import app.request.ResponseCallback;
import app.task.RequestHelper;
import app.util3.DateUtils;
import app.util3.LogHelper;
import app.util3.UserSession;

import com.google.gson.reflect.TypeToken;
import com.qr.demo.BTP;
import com.qr.demo.BaseBTPPage;
import com.qr.demo.PrinterState;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.DriverReceivedGroupAdapter;
import com.ixbezo.washsystem.entity.BaseItemExt;
import com.ixbezo.washsystem.entity.BaseStorage;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.SendedToSfGxNewEntity;
import com.ixbezo.washsystem.entity.StoreRefresh;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.CellTitleBar;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class DriverReceivedFragement extends BaseDataFragment implements BTP.BTEnable {
    public static final int DEFAULT_VALUE = 0;

    public CellTitleBar titleBar;
    public EditText searchEdit;
    public TextView filterView, totalText, startDateText, endDateText;
    public PinnedSectionListView listView;
    public DriverReceivedGroupAdapter adapter;
    public String keyword = "";
    public String filterCode = "";
    /**
     * Captures BaseStorage<SendedToSfGxNewEntity> as a runtime Type for Gson, which a class
     * literal cannot express because of erasure; ResponseCallback uses it to parse the list reply.
     */
    public final Type resultType = new TypeToken<BaseStorage<SendedToSfGxNewEntity>>() {
    }.getType();

    /**
     * Created in initViews and cleared by loadData, so loadData depends on initViews having run
     * first.
     */
    public HashMap<BaseItemExt<SendedToSfGxNewEntity>, ArrayList<BaseItemExt<SendedToSfGxNewEntity>>> groupedItems;
    /**
     * loadData treats the previous parameters as comparable only when this and lastParams are both
     * present.
     */
    public BaseStorage<SendedToSfGxNewEntity> storage;
    public final ArrayList<BaseItemExt<SendedToSfGxNewEntity>> items = new ArrayList<>();
    public final ArrayList<ClientModel> clients = new ArrayList<>();
    public Map<String, String> lastParams;
    /**
     * Set true at the start of loadData; while it is true, any later loadData call returns at
     * once, including the one from onResume.
     */
    public boolean loading = false;


    @Override
    public final void initViews(View view) {
        titleBar = rootView.findViewById(R.id.filterTitleBar);
        searchEdit = rootView.findViewById(R.id.cemSearchEdit);
        filterView = rootView.findViewById(R.id.cemFilterText);
        RelativeLayout cemSearchRl = rootView.findViewById(R.id.cemSearchRl);
        Button confirmButton = rootView.findViewById(R.id.confirmButton);
        totalText = rootView.findViewById(R.id.totalText);
        listView = rootView.findViewById(R.id.uncompletePredictListView);
        startDateText = rootView.findViewById(R.id.startDateText);
        endDateText = rootView.findViewById(R.id.endDateText);
        LinearLayout timeLl = rootView.findViewById(R.id.timeLl);
        LinearLayout secondLl = rootView.findViewById(R.id.secondLl);
        LinearLayout thirdLl = rootView.findViewById(R.id.thirdLl);

        setClickListeners(view, new int[]{});

        groupedItems = new HashMap<>();

        // The client list is fetched with this fragment as the callback target, and tapping the
        // filter text opens ClientChooseClickListener with this fragment.
        RequestMaster.getAllClients(new ReceivedClientCallback(this, null));
        filterView.setOnClickListener(new ClientChooseClickListener(this));

        adapter = new DriverReceivedGroupAdapter(hostActivity);
        adapter.setChecked(true);
        adapter.setFragmentHost(new DriverReceivedGroupAdapter.Host() {

            // The print flow starts here: the tip is shown and the DanInfo for danGuid is
            // requested. The reply reaches onEvent through DanInfoCallback and the bus, not
            // through a direct call back into this fragment.
            public final void onItemSelected(String danGuid) {
                showMessage(getString(R.string.print_tip));
                //success使用eventbus
                HashMap<String, String> params = new HashMap<>();
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), danGuid);
                // The anonymous TypeToken keeps BaseObjectDataResult<DanInfo> as a generic Type so
                // the reply is parsed with its DanInfo payload type intact.
                getRequestHelper().requestObject(false, new TypeToken<BaseObjectDataResult<DanInfo>>() {
                }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), params, new DanInfoCallback(), true);
            }
        });
        // This is the same list instance the adapter shows; loadData empties it in place.
        adapter.setItems(items);
        listView.setAdapter(adapter);
        totalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The pickers are seeded with the start of today and the start of the next day and bound
        // to the date views that loadData reads.
        long startDate = DateUtils.getTodayStart(true);
        long endDate = DateUtils.getNextDayStart();
        startDateText.setHint(2131953135);
        endDateText.setHint(2131952224);
        DateUtils.showDatePicker(startDate, startDateText, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(endDate, endDateText, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    public final void loadData(boolean showLoading) {
        if (loading) return;
        else loading = true;
        items.clear();
        groupedItems.clear();
        adapter.notifyDataSetChanged();
        totalText.setText("");

        keyword = ActionHandler.getTrimmedText(searchEdit);
        // A null or empty keyword becomes an empty string, so the keyword parameter is never null.
        if (TextUtils.isEmpty(keyword)) keyword = "";
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParamRaw(keyword, CipherUtil.decodeXorUtf8(new byte[]{}));
        // With no signed-in user, an empty string is sent in place of the employee id.
        request.putParamRaw(UserSession.getCurrentUser() != null ? UserSession.getCurrentUser().employeeGuid : "", CipherUtil.decodeXorUtf8(new byte[]{}));

        request.putParamRaw(filterCode, CipherUtil.decodeXorUtf8(new byte[]{}));
        // The trimmed text of the date views goes out unchanged; an empty view sends an empty
        // value.
        request.putParamRaw(startDateText.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(endDateText.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));

        if (lastParams == null || lastParams.size() == 0 || storage == null) {

        } else {
            String[] paramsToCheck = {};
            for (String param : paramsToCheck) {
                if (!TextUtils.equals(lastParams.get(param), request.params.get(param))) {
                    break;
                }
            }

        }
        // Kept so the next load can compare its parameters against this one.
        lastParams = request.params;

        // When showLoading is false, as for StoreRefresh events, no loading host is passed, so no
        // progress indicator appears.
        new RequestHelper<>(request)
                .requestWithLoading(new ResponseCallback(this, resultType, 3), showLoading ? this : null, null);


    }


    @Override
    public final String getExtraValue() {
        return getString(R.string.text_application);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_driverreceived, null);
    }

    @Override
    public final boolean isAutoBTEnabled() {
        return false;
    }

    @Override
    public final void onPostCreateView(View rootView) {

    }

    @Override
    public final boolean shouldAttachExtra() {
        return true;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmButton:
                loadData(true);
                break;
        }
    }

    @Override
    public final void onContentClick(View v) {

    }

    @Override
    @Subscribe
    public void onEvent(Object event) {
        // A single DanInfo from DanInfoCallback is wrapped in a one-element list because the print
        // path works on lists.
        if (event instanceof DanInfo) {
            ArrayList<DanInfo> infos = new ArrayList<>();
            infos.add((DanInfo) event);
            printDanInfos(infos);
        } else if (event instanceof StoreRefresh) {
            // A StoreRefresh reloads without a progress indicator; other event types are ignored.
            loadData(false);
        }
    }

    /**
     * Shows the print loading indicator, then branches on the printer state read once here. A
     * state of 2 prints at once, 3 tries an automatic reconnect, and any other value asks the user
     * in a dialog. Retries call this method again, so each attempt re-reads the state and shows
     * the indicator again.
     */
    public final void printDanInfos(ArrayList<DanInfo> danInfos) {
        showLoading(getString(R.string.print_tip), CipherUtil.decodeXorUtf8(new byte[]{}));
        // Final so the dialog listener below sees the state read now, not a fresh reading taken
        // when its button is pressed.
        final PrinterState state = BTP.btp().hasPrinterConnectWithReturnStateString();

        if (state.state == 2) {
            printSheets(danInfos);
        } else if (state.state == 3) {
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            FragmentActivity f = getActivity();
            // A reconnect is only tried when the host activity is a BaseBTPPage; otherwise this
            // branch does nothing more.
            if (f instanceof BaseBTPPage) {
                BaseBTPPage btpPage = (BaseBTPPage) f;
                // The first callback updates the loading text and prints. The second restarts
                // printDanInfos, which reads the state again and picks a branch afresh.
                btpPage.autoReconnect(new Runnable() {
                    @Override
                    public void run() {
                        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                        updateLoadingText(getString(R.string.string_string), CipherUtil.decodeXorUtf8(new byte[]{}));
                        printSheets(danInfos);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                        printDanInfos(danInfos);
                    }

                }, true);
            }


        } else {
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            // cancelable and canceledOnTouchOutside are off, so the dialog is closed through its
            // two buttons; the negative one only dismisses it through DismissClickListener.
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(hostActivity);
            builder.setTitle(R.string.dialog_title);
            builder.setMessage(state.string);
            builder.cancelable = false;
            builder.canceledOnTouchOutside = false;
            builder.setPositiveText(R.string.reconnect);
            builder.setNegativeText(R.string.cancel);
            builder.onNegative = new DismissClickListener();
            builder.onPositive = (new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onClick(@NonNull ConfirmDialog dialog) {
                    // State 0 opens the device list and retries printing from its callback; any
                    // other state tries an automatic reconnect and then retries. In both cases the
                    // dialog closes as soon as the step is started, not when it completes.
                    if (state.state == 0) {
                        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                        FragmentActivity f = getActivity();
                        if (f instanceof BaseBTPPage) {
                            BaseBTPPage btpPage = (BaseBTPPage) f;
                            btpPage.startDeviceList(new Runnable() {
                                @Override
                                public void run() {
                                    printDanInfos(danInfos);
                                }
                            }, true);
                        }

                    } else {
                        FragmentActivity f = getActivity();
                        if (f instanceof BaseBTPPage) {
                            BaseBTPPage btpPage = (BaseBTPPage) f;
                            btpPage.autoReconnect(new Runnable() {
                                @Override
                                public void run() {
                                    printDanInfos(danInfos);
                                }
                            }, true);
                        }

                    }
                    dialog.dismiss();
                }
            });

            builder.show();
        }
    }


    /**
     * Dismisses the loading indicator and shows the success message before sending, then sends
     * each DanInfo once, in list order. An empty list gets only the message and the log line.
     */
    public final void printSheets(ArrayList<DanInfo> danInfos) {
        dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        showMessage(getString(R.string.printsuccess));
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        for (DanInfo danInfo : danInfos) {
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + danInfo.toString());

            BTP.btp().sendSNBCPrintSheet(danInfo, null, 1);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadData(true);
    }


    /**
     * Pairs a fragment with the sheets to print; both fields are final and set only by the
     * constructor.
     */
    public static final class PrintHolder {
        public final DriverReceivedFragement fragment;
        public final ArrayList<DanInfo> sheets;

        public PrintHolder(DriverReceivedFragement fragment, ArrayList<DanInfo> sheets) {
            this.fragment = fragment;
            this.sheets = sheets;
        }
    }
}

/*
 * Lists records fetched for the current user in a pinned-section list, filtered by a search
 * keyword, a client code and a date range. initViews finds the views, requests the client list,
 * sets up the adapter and binds date pickers to the two date views. loadData then clears the
 * shared lists, builds a secure request from the search text, current user, filter code and dates,
 * and hands it to RequestHelper with a ReplyTaskCallback. The confirm button, a scan result and a
 * StoreRefresh event from the EventBus each start loadData. The loading flag stops a second call
 * from starting while one is marked as running.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.content.Intent;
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

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.request.HttpRequest;
import app.resource.TitledContent;
import app.task.RequestHelper;
import app.util3.DateUtils;
import app.util3.UserSession;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.DriverDeliveryGroupAdapter;
import com.ixbezo.washsystem.entity.BaseItemProcessableExt;
import com.ixbezo.washsystem.entity.BaseStorageProcess;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.SendedGxNewEntity;
import com.ixbezo.washsystem.entity.StoreRefresh;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.DynamicTack.ReplyTaskCallback;
import com.ixbezo.washsystem.view.CellTitleBar;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.greenrobot.eventbus.Subscribe;

public class DriverDeliveryListFragement extends BaseDataFragment {
    public static final int DEFAULT_VALUE = 0;

    public CellTitleBar titleBar;
    public EditText searchEdit;
    public TextView filterView;
    public TextView totalText;
    public PinnedSectionListView listView;
    public TextView startDateText;
    public TextView endDateText;

    public String keyword = "";
    public DriverDeliveryGroupAdapter adapter;
    public String filterCode = "";
    /**
     * Gson needs the full generic type at runtime, which erasure drops, so the anonymous TypeToken
     * subclass captures BaseStorageProcess<SendedGxNewEntity> for ReplyTaskCallback to parse the
     * reply into.
     */
    public final Type resultType = new TypeToken<BaseStorageProcess<SendedGxNewEntity>>() {
    }.getType();

    /**
     * Maps each group key to its child rows. It is created in initViews and cleared by loadData,
     * so loadData must not run before initViews.
     */
    public HashMap<BaseItemProcessableExt<TitledContent>, ArrayList<BaseItemProcessableExt<TitledContent>>> groupedItems;


    public BaseStorageProcess<TitledContent> storageProcess;

    /**
     * Final, so the one instance given to the adapter in initViews stays in use; loadData empties
     * it in place instead of swapping in a new list.
     */
    public final ArrayList<BaseItemProcessableExt<TitledContent>> items = new ArrayList<>();
    public final ArrayList<ClientModel> clients = new ArrayList<>();
    /**
     * Parameter map of the previous request, kept for comparison with the next one; null until the
     * first load.
     */
    public Map<String, String> lastParams;
    /**
     * Set true at the start of loadData; while it is true, loadData returns at once.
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
        LinearLayout dateLl = rootView.findViewById(R.id.dateLl);

        setClickListeners(rootView, new int[]{});

        groupedItems = new HashMap<>();

        // The client list is requested once per view setup with this fragment as the callback
        // target, and tapping the filter text opens DriverClientChooseClick with this fragment.
        RequestMaster.getAllClients(new DriverDeliveryClientCallback(this, null));
        filterView.setOnClickListener(new DriverClientChooseClick(this));

        adapter = new DriverDeliveryGroupAdapter(hostActivity);
        adapter.setChecked(true);
        adapter.setFragmentHost(new DeliveryItemHandler());
        adapter.setItems(items);
        listView.setAdapter(adapter);
        totalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The pickers are seeded with the start of today and the start of the next day and bound
        // to the two date views, whose text loadData later reads as the date parameters.
        long startDate = DateUtils.getTodayStart(true);
        long endDate = DateUtils.getNextDayStart();
        startDateText.setHint(2131953135);
        endDateText.setHint(2131952224);
        DateUtils.showDatePicker(startDate, startDateText, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(endDate, endDateText, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));

    }

    public final void loadData(boolean showLoading) {
        // A call made while a load is marked as running returns before clearing anything or
        // sending a request.
        if (loading) return;
        else loading = true;
        // Old rows and the total are cleared and the adapter is notified before the request goes
        // out, so the list reads empty while waiting.
        items.clear();
        groupedItems.clear();
        adapter.notifyDataSetChanged();
        totalText.setText("");

        // The keyword is re-read from the search box on every load, so text set there by
        // onActivityResult is sent by the next request.
        keyword = ActionHandler.getTrimmedText(searchEdit);
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParamRaw(keyword, CipherUtil.decodeXorUtf8(new byte[]{}));
        UserEntity user = UserSession.getCurrentUser();
        // With no signed-in user, an empty string is sent in place of the employee id, so the
        // request is still built.
        request.putParamRaw(user != null ? user.employeeGuid : "", CipherUtil.decodeXorUtf8(new byte[]{}));

        request.putParamRaw(filterCode, CipherUtil.decodeXorUtf8(new byte[]{}));
        // The dates go out as the trimmed text of the date views, in whatever form the views hold;
        // an empty view sends an empty value.
        request.putParamRaw(startDateText.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(endDateText.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));

        if (lastParams == null || lastParams.size() == 0 || storageProcess == null) {

        } else {
            String[] paramsToCheck = {};
            for (String param : paramsToCheck) {
                if (!TextUtils.equals(lastParams.get(param), request.params.get(param))) {
                    break;
                }
            }

        }
        // Stored after the comparison, so the next load compares against this request.
        lastParams = request.params;

        // Passing this as the loading host shows a progress indicator; null skips it, so a
        // StoreRefresh reload, which passes false, refreshes without one.
        new RequestHelper<>(request)
                .requestWithLoading(new ReplyTaskCallback(this, resultType, 6), showLoading ? this : null, null);

    }

    @Override
    public final String getExtraValue() {
        return getString(R.string.text_app_detail);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_driverdeliverylist, null);
    }

    @Override
    public final void onPostCreateView(View rootView) {

    }

    @Override
    public final boolean shouldAttachExtra() {
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With a null result intent, the search box and list stay unchanged. requestCode is not
        // checked, so any result that carries data is used.
        if (data == null) return;
        // The returned text replaces the search keyword, and a load with the progress indicator
        // follows.
        searchEdit.setText(data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
        loadData(true);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmButton:
                loadData(true);
                break;
            case R.id.cemSearchImage:
                // Request code 1 tags the scanner launch; its result comes back through
                // onActivityResult.
                Intent i = new Intent(hostActivity, CustomViewFinderScannerActivity.class);
                startActivityForResult(i, 1);
                break;

        }
    }

    @Override
    @Subscribe
    public void onEvent(Object event) {
        // Only StoreRefresh reloads the list, and it does so without a progress indicator; other
        // events posted on the bus are ignored here.
        if (event instanceof StoreRefresh) {
            loadData(false);
        }
    }

    @Override
    public final void onContentClick(View v) {

    }

    /**
     * An empty type; an instance is given to the adapter as its fragment host and carries no
     * callbacks.
     */
    public static final class DeliveryItemHandler {
    }
}

/*
 * Searches delivery records for one chosen client. The client list is loaded while views are set
 * up, and each refresh clears the shown items and selections, then queries with the trimmed search
 * text, the logged-in employee's guid and the chosen client code. The response is parsed as
 * BaseDriverQueryDanQuery<SendedToSfGxNewEntity> by PageResultCallback, and DanQueryDeliveryBinder
 * displays the items list. A refresh starts from the confirm or cancel button, either checkbox, a
 * returned activity result or a StoreRefresh event; the event reloads without a loading indicator.
 */
package com.ixbezo.washsystem.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.dialog.ActionHandler;
import app.util3.UserSession;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.DanQueryDeliveryBinder;
import com.ixbezo.washsystem.entity.BaseItemExt;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.SendedToSfGxNewEntity;
import com.ixbezo.washsystem.entity.StoreRefresh;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.PageResultCallback;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 单据查询 根据配送单搜索
 */

public class DanQueryDeliveryFragement extends BaseDataFragment {
    public CellTitleBar titleView;
    public EditText searchEdit;
    public TextView searchView;

    public Button scanButton;
    public TextView countText;
    public ListView listView;
    public DanQueryDeliveryBinder adapter;

    public static final int DEFAULT_FLAG  = 0;
    /**
     * Chosen client's code. While it is empty, refresh shows the search view's hint as a message
     * and sends no query.
     */
    public String code = "";
    public String keyword = "";
    public final Type listType = new DanQueryResultType().getType();
    /**
     * Owned here and handed to the binder by reference, so when refresh clears it the list is
     * emptied before notifyDataSetChanged.
     */
    public final ArrayList<BaseItemExt<SendedToSfGxNewEntity>> items = new ArrayList<>();
    public final ArrayList<ClientModel> clients = new ArrayList<>();

    /**
     * Created in initViews and cleared on every refresh, so refresh must not run before initViews.
     */
    public HashMap<BaseItemExt<SendedToSfGxNewEntity>, ArrayList<BaseItemExt< SendedToSfGxNewEntity>>> selectionMap;

    public CheckBox checkBox1;
    public CheckBox checkBox2;
    public String checkboxText1;
    public String checkboxText2;

    @Override
    public final void initViews(View view) {
        titleView = rootView.findViewById(R.id.topTitleBar);
        searchEdit = rootView.findViewById(R.id.et_content);
        searchView = rootView.findViewById(R.id.det_client);
        RelativeLayout bianhaolayout = rootView.findViewById(R.id.bianhaolayout);
        Button confirmButton = (Button) rootView.findViewById(R.id.bt_confirmButton);
        scanButton = (Button) rootView.findViewById(R.id.bt_scanButton);
        Button cancelButton = (Button) rootView.findViewById(R.id.bt_cancelButton);
        countText = (TextView) rootView.findViewById(R.id.bianhao);
        listView = (ListView) rootView.findViewById(R.id.handerList_lv);
        TextView det = (TextView) rootView.findViewById(R.id.det);
        TextView memo = (TextView) rootView.findViewById(R.id.memo);
        LinearLayout blank = (LinearLayout) rootView.findViewById(R.id.blank);
        LinearLayout blank2 = (LinearLayout) rootView.findViewById(R.id.blank2);
        checkBox1 = rootView.findViewById(R.id.checkbox1);
        checkBox2 = rootView.findViewById(R.id.checkbox2);
        LinearLayout blank3 = (LinearLayout) rootView.findViewById(R.id.blank3);
        LinearLayout rightbtnlist = (LinearLayout) rootView.findViewById(R.id.rightbtnlist);
        // Clicks on confirm, cancel and scan are all routed to onClick.
        setClickListeners(rootView, new int[]{R.id.bt_confirmButton, R.id.bt_cancelButton, R.id.bt_scanButton});
        searchEdit.setHint(R.string.danhao_yundanzaiwai);
        selectionMap = new HashMap<>();
        // Loads all clients through RequestMaster with no follow-up action, and
        // ClientListLoadCallback receives the result.
        requestData(null);

        searchView.setOnClickListener((new DanQueryClientChooseClick(this)));
        DanQueryDeliveryBinder adapter = new DanQueryDeliveryBinder(hostActivity);
        adapter.checked = true;
        this.adapter = adapter;
        adapter.listener = new ItemListener(this);
        adapter.items = items;
        listView.setAdapter(adapter);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        checkboxText1 = getString(R.string.dengdaishengchan);
        checkboxText2 = getString(R.string.yijiujing);
        checkBox1.setText(checkboxText1);
        checkBox2.setText(checkboxText2);
        // The checkboxes are reset before their listeners are attached, so this setup starts no
        // query. After that, each toggle reruns refresh with loading, and refresh does not read
        // either box's state.
        checkBox1.setChecked(false);
        checkBox2.setChecked(false);
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                int flag = DEFAULT_FLAG;
                refresh(true);
            }
        });
        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                int flag = DEFAULT_FLAG;
                refresh(true);
            }
        });
        scanButton.setVisibility(View.GONE);
    }

    @Override
    public final boolean shouldAttachExtra() {
        return true;
    }

    @Override
    public final String getExtraValue() {
        return getString(R.string.zhanghaozhuxiao);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent is used, whatever the request or result code; null means nothing
        // came back, so nothing reloads.
        if (data == null) {
            return;
        }

        // The returned text replaces the search box content, and the list reloads at once with
        // loading shown.
        searchEdit.setText(data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
        refresh(true);

    }

    @Override
    @Subscribe
    public void onEvent(Object event) {
        // Only StoreRefresh reloads, without the loading view; any other event is ignored.
        if (event instanceof StoreRefresh) {
            refresh(false);
        }
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dan_query_layout, null);
    }

    public final void refresh(boolean showLoading) {
        // Old results, selections and the count text are cleared before the code check, so the
        // list shows empty even when the query is skipped.
        items.clear();
        selectionMap.clear();
        adapter.notifyDataSetChanged();
        countText.setText("");
        // keyword is saved before the check, so it holds the latest search text whether or not a
        // request follows.
        keyword = ActionHandler.getTrimmedText(searchEdit);
        if (TextUtils.isEmpty(code)) {
            showMessage(searchView.getHint().toString());
            return;
        }

        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParamRaw(keyword, CipherUtil.decodeXorUtf8(new byte[]{}));
        // With no logged-in user, the guid is sent as an empty string.
        String guid = UserSession.getCurrentUser() == null ? "" : UserSession.getCurrentUser().employeeGuid;
        request.putParamRaw(guid, CipherUtil.decodeXorUtf8(new byte[]{}));
        // The loading host is this fragment only when showLoading is true and null otherwise, as
        // for event-driven reloads. listType tells PageResultCallback how to parse the response.
        androidx.appcompat.graphics.drawable.a_2.d(request, CipherUtil.decodeXorUtf8(new byte[]{}), code, request)
                .requestWithLoading(new PageResultCallback(this, listType, 4), (showLoading ? this : null), null);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleView;
    }

    @Override
    public final void onPostCreateView(View v) {
    }

    @Override
    public final void onContentClick(View v) {
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // Confirm and cancel behave the same way: they hide the keyboard and reload with
            // loading.
            case R.id.bt_confirmButton:
            case R.id.bt_cancelButton:
                hideKeyboard();
                refresh(true);
                break;
            case R.id.bt_scanButton:
                hideKeyboard();
                Intent intent = new Intent(hostActivity, CustomViewFinderScannerActivity.class);
                // Request code 1 starts the scanner, but onActivityResult does not check it, so
                // any result with data fills the search box.
                startActivityForResult(intent, 1);
                break;
        }
    }

    public final void requestData(Runnable action) {
        RequestMaster.getAllClients(new ClientListLoadCallback(this, action));
    }

}

package com.ixbezo.washsystem.ui.MakeProcess;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.MakeProcessView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.CraftSearchWatcher;
import com.ixbezo.washsystem.adapter.MakeProcessSubmitAdapter;
import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.MockTaskCraftV2;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.CraftInfoEntity;
import com.ixbezo.washsystem.entity.TaskInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseTaskCraftInfoListResultDone;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.MultiResultCallback;
import com.ixbezo.washsystem.ui.ReDanSearchAdapter;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.util3.ThemeValues;
import app.util3.UserSession;
import app.crypto.CipherUtil;
import decoration.DividerDecoration;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util2.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

public class MakeProcess extends BaseLoadingEnjectActivity implements OnItemDragListener {
    public CellTitleBar titleBar;
    public LinearLayout resultContainer;
    public EditText searchInput;
    public Button searchButton;
    public TextView resultLabel;
    public RecyclerView recyclerView;
    public TextView firstLabel;
    public TextView secondLabel;
    public EditText filterInput;
    public Button selectButton;
    public LinearLayout emptyContainer;
    public TextView singleLineText;
    public boolean readOnly = false;
    public ChooseDialog pickerDialog;

    public TaskInfo taskInfo = null;
    public CraftSelectionManager craftSelector;

    public CraftSelectAdapter adapter;
    public final Pattern number = Pattern.compile(CipherUtil.decodeXorUtf8(new byte[]{}));
    public ArrayList allCrafts;
    public final ArrayList<CraftInfoEntity> copiedCrafts = new ArrayList();
    public final ArrayList<CraftInfoEntity> selectedCrafts = new ArrayList();
    public boolean singleLine = true;
    public ArrayList singleCrafts;
    public final ArrayList<MockTaskCraftV2> mockCrafts = new ArrayList();

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final String getPageName() {
        return getString(getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false) ? 2131953263 : 2131952819);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    public final ArrayList<CraftStruct>buildCraftStructs(ArrayList<CraftInfoEntity>list) {
        ArrayList<CraftStruct> craftStructs = new ArrayList<>();
        if (!StringUtils.isListEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                CraftInfoEntity craftInfoEntity = list.get(i);
                CraftStruct craftStruct2 = null;
                String tag = craftInfoEntity.getString();
                int index = 0;
                String name = craftInfoEntity.name;
                String numStr = "";
                Matcher m = number.matcher(tag);
                if (m.find()) {
                    numStr = m.group();
                    index = Integer.parseInt(numStr);
                    String new_str = String.copyValueOf(tag.toCharArray());
                    new_str = new_str.replaceAll(numStr, "");
                    name = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{34}, new StringBuilder().append(new_str));
                }
                if (!StringUtils.isListEmpty(craftStructs)) {
                    for (int j = 0; j < craftStructs.size(); j++) {
                        CraftStruct temp = craftStructs.get(j);
                        if (TextUtils.equals(name, temp.tagName)) {
                            craftStruct2 = craftStructs.get(j);
                            break;
                        }
                    }
                }
                if (craftStruct2 == null) {
                    craftStruct2 = new CraftStruct(1, name);
                    craftStructs.add(craftStruct2);
                    craftStruct2.startIndex = index;
                    craftStruct2.endIndex = index;

                } else {
                    craftStruct2.startIndex = Math.min(index, craftStruct2.startIndex);
                    craftStruct2.endIndex = Math.max(index, craftStruct2.endIndex);

                }
                craftStruct2.addCraft(craftInfoEntity);
                if (craftInfoEntity.isSelected()) {
                    craftStruct2.setSelectedCraftInfoWhenHaveSubItems(craftInfoEntity);
                }
                craftStruct2.confirmType();
            }
        }
        return craftStructs;
    }

    public final void loadTaskCraftInfo(TaskCraftInfo taskInfo, String taskNo) {
        Type type = new TaskCraftDoneListToken().getType();
        TaskCraftLoadCallback callback = new TaskCraftLoadCallback(this, type, taskInfo, taskNo);
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(RequestMaster.asLifecycleHost(null).getHostLifecycleOwner());
        request.putParamRaw(taskNo, CipherUtil.decodeXorUtf8(new byte[]{}));
        RequestHelper<BaseTaskCraftInfoListResultDone> requestHelper = new RequestHelper<>(request);

        requestHelper.requestWithLoading(callback, null,null);
    }

    public final void search() {
        clearCraftSelection();
        resultContainer.setVisibility(View.GONE);
        mockCrafts.clear();
        adapter.notifyDataSetChanged();
        resultLabel.setText("");
        resultLabel.setTextSize(18);
        searchInput.clearFocus();
        hideSoftInput();
        String taskNo = searchInput.getText().toString();
        if (TextUtils.isEmpty(taskNo)) {
            String hint = searchInput.getHint().toString();
            showMessage(hint);
            return;
        }

        Type temp = new TaskInfoListToken().getType();
        MultiResultCallback callback = new MultiResultCallback(
                this,
                temp,
                taskNo,
                1
        );
        RequestMaster.requestWithParam(this, taskNo, callback);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = (CellTitleBar) findViewById(R.id.titleBar);
        resultContainer = (LinearLayout) findViewById(R.id.layContent);
        searchInput = (EditText) findViewById(R.id.edtToolNo);
        searchButton = (Button) findViewById(R.id.btnSearch);
        resultLabel = (TextView) findViewById(R.id.tvCaption);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        firstLabel = (TextView) findViewById(R.id.txtv_cellf1);
        RelativeLayout layCellF1 = (RelativeLayout) findViewById(R.id.layCellF1);
        secondLabel = (TextView) findViewById(R.id.txtv_cellf4);
        RelativeLayout layCellF4 = (RelativeLayout) findViewById(R.id.layCellF4);
        filterInput = (EditText) findViewById(R.id.edt_filter);
        selectButton = (Button) findViewById(R.id.btnSelect);
        emptyContainer = (LinearLayout) findViewById(R.id.layEmpty);
        singleLineText = (TextView) findViewById(R.id.tv_single_line);
        craftSelector = new CraftSelectionManager();
        this.setOnclick(new int[]{});
        String taskNo = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        readOnly = getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false);
        searchButton.setText(2131953277);
        firstLabel.setText(2131951879);
        secondLabel.setText(2131951822);
        searchInput.setText(taskNo);
        findViewById(R.id.layFilter).setVisibility(!readOnly ? View.VISIBLE : View.GONE);
        UserEntity userEntity = UserSession.getCurrentUser();
        adapter = new CraftSelectAdapter(userEntity == null ? 0 : userEntity.craftCode, mockCrafts);
        adapter.presenter = craftSelector;

        filterInput.addTextChangedListener(new CraftSearchWatcher(this.adapter));
        adapter.selectionListener = new AdapterSelectionListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        if (!TextUtils.isEmpty(taskNo)) {
            search();
        }
        selectButton.setVisibility(View.VISIBLE);
        filterInput.setHint(2131952922);
        titleBar.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCraftSelection();
                finish();
            }
        });
        singleLineText.setSingleLine(singleLine);
        singleLineText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleLine = !singleLine;
                singleLineText.setSingleLine(singleLine);
            }
        });
        searchInput.setHint(2131952146);
    }

    public final void clearCraftSelection() {
        TaskCraftInfo.DataEntity.CraftInfoEntity.staticIndex = 0;
        selectedCrafts.clear();
        copiedCrafts.clear();
        if (!StringUtils.isListEmpty(allCrafts)) {
            for (int i = 0; i < allCrafts.size(); i++) {
                ((CraftInfoEntity) allCrafts.get(i)).isDeleted = false;
                ((CraftInfoEntity) allCrafts.get(i)).ColorFlag = 0;
            }
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        String num = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        searchInput.setText(num);
        search();
    }

    @Override
    public final int setRootView() {
        return 2131559035;
    }

    @Override
    public void onClick(View btn) {
        switch (btn.getId()) {
            case R.id.layCellF1:
                finish();
                break;
            case R.id.btnSearch:
                singleLineText.setText("");
                singleLineText.setVisibility(View.GONE);
                search();
                break;
            case R.id.button_back:
                Intent intent = new Intent(this, CustomViewFinderScannerActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.btnSelect:
                if (taskInfo == null) {
                    return;
                }
                ReDanLoadCallback cb = new ReDanLoadCallback(this);
                ReDanSelectCallback selectCallback = new ReDanSelectCallback(this);
                loadReDanList(cb, selectCallback);
                break;
            case R.id.layCellF4:
                if (StringUtils.isListEmpty(allCrafts)) {
                    return;
                }
                selectedCrafts.clear();
                copiedCrafts.clear();
                ArrayList<CraftInfoEntity> craftInfos = StringUtils.filterSelected(allCrafts);

                Collections.sort(craftInfos, new CraftIndexComparator());
                for (int i = 0; i < craftInfos.size(); i++) {
                    CraftInfoEntity c = craftInfos.get(i);
                    CraftInfoEntity copy = c.clone();
                    copy.isDeletable = copy.isDeleted || copy.ColorFlag <= 0;
                    selectedCrafts.add(c);
                    //克隆
                    copiedCrafts.add(copy);
                }
                if (StringUtils.isListEmpty(copiedCrafts)) {
                    showMessage(2131951945);
                    return;
                }
                MakeProcessView v = new MakeProcessView(this, null);
                LinearLayoutManager m = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                v.recyclerView.setLayoutManager(m);
                BaseItemDraggableAdapter<CraftInfoEntity, BaseViewHolder> adapter = new MakeProcessSubmitAdapter(copiedCrafts);
                v.recyclerView.setAdapter(adapter);
                v.recyclerView.addOnItemTouchListener(new CraftItemClickListener(this));
                CraftDragCallback dd = new CraftDragCallback(adapter);
                ItemTouchHelper i = new ItemTouchHelper(dd);
                i.attachToRecyclerView(v.recyclerView);
                adapter.enableDragItem(i, R.id.imv_delete, true);
                adapter.setOnItemDragListener(this);
                DialogBuilder builder = new DialogBuilder();
                builder.contentView = v;
                builder.params = new DialogBuilder.DialogParams(-1, -1);
                builder.showFullScreen(this, new CraftDismissListener(this));
                v.confirmButton.setText(2131952781);
                v.cancelButton.setTextSize(17);
                v.confirmButton.setOnClickListener(new ConfirmClickListener2(this));
                v.footerLayout.setVisibility(View.VISIBLE);
                v.selectAllCheckBox.setText(getString(2131953256));
                v.selectAllCheckBox.setChecked(this.taskInfo.firstFlag == 1);
                v.selectAllCheckBox.setBackgroundColor(this.taskInfo.firstFlag == 1 ? ThemeValues.paddingSmall : ThemeValues.marginLarge);
                v.selectAllCheckBox.setTextColor(ThemeValues.smallTextSize);
                v.selectAllCheckBox.setOnClickListener(new BorrowEmployeeAdapter(this, v));
                v.countText.setVisibility(View.GONE);
                v.contentLayout.setVisibility(View.GONE);

                v.titleBar.backIcon.setOnClickListener(new ManagerDialogListener(builder));
                v.titleBar.titleText.setOnClickListener(new FilterClickListener(builder));
                if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().showUnitPriceWhenMakeProcess()) {
                    v.extraLayout.setVisibility(View.VISIBLE);
                    v.inputEdit.setText(this.taskInfo.unitprice != 0 ? String.valueOf(this.taskInfo.unitprice) : "");
                } else {
                    v.extraLayout.setVisibility(View.GONE);
                }
                v.cancelButton.setOnClickListener(new CraftConfirmListener(this, builder, v));
                v.titleBar.setSubtitle(getString(2131952210));
                v.titleText.setTextSize(20);
                break;
        }
    }

    @Override
    public final void onDestroy() {
        clearCraftSelection();
        super.onDestroy();
    }

    public final void loadReDanList(
            BaseLoadingEnjectActivity.ListWithParamsCallback cb,
            ReDanSelectCallback reDanSelectCallback
    ) {
        Type type = new ReDanListToken().getType();
        String api = CipherUtil.decodeXorUtf8(new byte[]{});
        boolean cacheIt = false;
        loadDirectList(
                false,
                type,
                api,
                cb,
                cacheIt,
                reDanSelectCallback);
    }

    public static void setupPicker(MakeProcess activity, List data) {

        ReDanSearchAdapter adapter = new ReDanSearchAdapter(2131558667, data);
        ReDanDetailBinder contentView = new ReDanDetailBinder(activity, adapter);
        EmployeeSelectListener listener = new EmployeeSelectListener(activity, contentView);
        ChooseViewCallback chooseViewCallback = new ChooseViewCallback(activity, contentView);
        ChooseDialog dialog = new ChooseDialog(activity, contentView, listener, chooseViewCallback);
        RecyclerView recyclerView = dialog.chooseView.recyclerView;
        RecyclerView.ItemDecoration itemDecoration = new DividerDecoration(activity, ThemeValues.marginSmall);
        recyclerView.addItemDecoration(itemDecoration);
        activity.pickerDialog = dialog;
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = 2132018660;
        params.gravity = Gravity.CENTER;
        params.makeFullScreen();
        activity.pickerDialog.params = params;
        activity.pickerDialog.show(activity);
    }

    @Override
    public final void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        View mTvPos = viewHolder.itemView.findViewById(R.id.mTvPos);
        mTvPos.setSelected(true);
        View view = viewHolder.itemView;
        view.setSelected(true);
    }

    @Override
    public final void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public final void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        View mTvPos = viewHolder.itemView.findViewById(R.id.mTvPos);
        mTvPos.setSelected(false);
        View view = viewHolder.itemView;
        view.setSelected(false);
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    public static final int DEFAULT_INDEX = 0;
}

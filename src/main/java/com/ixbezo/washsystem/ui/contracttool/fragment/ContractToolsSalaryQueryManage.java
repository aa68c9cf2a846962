/*
 * A salary query screen. Two date pickers, a keyword box and a chosen manager tag set the filters
 * that loadSalaryList sends. Its response fills two shared lists: items, the flat rows, and
 * groups, the same rows grouped, each drawn by its own adapter. Choosing a manager opens a routed
 * picker for request code 12, and handleActivityResult turns that result into selectedTag. Tapping
 * a row opens an action sheet whose options are handled by separate listener classes; a
 * request-code 99 result updates selectedItem in place. initViews must run before any query,
 * because loadSalaryList reads the views and adapters it binds.
 */
package com.ixbezo.washsystem.ui.contracttool.fragment;

import app.request.HttpRequest;

import app.util3.DateUtils;
import app.util3.UserSession;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ManagerBean;
import com.ixbezo.washsystem.entity.SalaryListGroupItem;
import com.ixbezo.washsystem.entity.SalaryListItem;
import com.ixbezo.washsystem.entity.SalaryListModel;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.ResultHandler;
import com.ixbezo.washsystem.ui.contracttool.adapter.ContractToolQueryAdapter;
import com.ixbezo.washsystem.ui.contracttool.adapter.SalaryQueryGroupAdapter;
import com.ixbezo.washsystem.view.ActionSheetDialog;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.base.BaseDataFragment;
import app.task.RequestHelper;
import app.util2.StringUtils;
import app.util3.ThemeValues;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import picker.DatePickListener;
import router.RouteNavigator;
import navigation.RouteBuilder;
import app.dialog.ActionHandler;
import callback.ResponseCallback;
import page.FragmentPage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.google.gson.reflect.TypeToken;

/**
 * This path lets the router create this fragment; the generated injector then fills defaultIndex
 * from its arguments.
 */
@Route(path = "/tools/contract/salaryquery")
public class ContractToolsSalaryQueryManage extends BaseDataFragment implements FragmentPage {
    public static final int DEFAULT_CODE = 0;
    public RecyclerView groupRecyclerView;
    public RecyclerView itemRecyclerView;
    public TextView endDateView;
    public ContractToolQueryAdapter queryAdapter;
    public SalaryQueryGroupAdapter groupAdapter;
    public EditText keywordEdit;
    public TextView startDateView;
    public TextView managerNameView;
    /**
     * The manager filter. The constructor starts it as an empty tag, so the first query can read
     * extraField before anything is picked. It is replaced when a request-code 12 result arrives.
     */
    public StringIdTag selectedTag;
    /**
     * Holds the last successful response; its list supplies both the flat rows and, through
     * listToGroup, the groups.
     */
    public SalaryListModel salaryModel;
    /**
     * The row that a request-code 99 result updates; handleActivityResult ignores such a result
     * while this is null.
     */
    public SalaryListItem selectedItem;
    public Button queryButton;

    /**
     * The manager click listener checks this: while it is empty, a tap reloads managers instead of
     * opening the picker.
     */
    public final ArrayList<ManagerBean> managers = new ArrayList<>();
    /**
     * Passed whole to the manager picker as an object extra.
     */
    public final ArrayList<StringIdTag> selectedTags = new ArrayList<>();

    /**
     * This is the backing list of queryAdapter. The adapter shares this list, so clear/addAll
     * followed by notifyDataSetChanged is how rows are redrawn.
     */
    public final ArrayList<SalaryListItem> items = new ArrayList<>();
    /**
     * This is the backing list of groupAdapter. It is rebuilt with items on every query, and
     * tapping a group toggles its check flags.
     */
    public final ArrayList<SalaryListGroupItem> groups = new ArrayList<>();

    /**
     * Gives selectedTag a non-null empty value before initViews can trigger the first query.
     */
    public ContractToolsSalaryQueryManage() {
        UUID.randomUUID().toString();
        selectedTag = new StringIdTag();
    }

    /**
     * Filled by the generated injector from the argument bundle; it stays 0 when no value is
     * passed.
     */
    @Autowired
    public int defaultIndex;

    @Override
    public void onPostCreateView(View rootView) {

    }

    /**
     * Binds the views, sets up the pickers, adapters and listeners, then starts the manager load
     * and the first salary query.
     */
    @Override
    public void initViews(View rootView) {
        startDateView = rootView.findViewById(R.id.tv_query_contract_date_start);
        endDateView = rootView.findViewById(R.id.tv_query_contract_date_e);
        managerNameView = rootView.findViewById(R.id.tv_query_contract_manager);
        keywordEdit = rootView.findViewById(R.id.edt_query_contract_keyword);
        itemRecyclerView = rootView.findViewById(R.id.view_query_item);

        groupRecyclerView = rootView.findViewById(R.id.view_query_group);
        queryButton = rootView.findViewById(R.id.to_query);

        // These are the seed times for the two pickers: the start of the current month and the
        // start of tomorrow.
        long start = DateUtils.getMonthStart();
        long end = DateUtils.getTomorrowStart();
        startDateView.setHint(com.ixbezo.washsystem.R.string.start_time);
        endDateView.setHint(com.ixbezo.washsystem.R.string.end_time);
        // Each picked date is written as year-month-day text, and loadSalaryList later reads that
        // text back as the start-time parameter.
        DateUtils.showDatePickerWithListener(start, startDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, new DatePickListener() {
            @Override
            public void onDatePicked(long dateLong) {
                String dateFormat = DateUtils.formatDate(dateLong, DateFormatType.YEAR_MONTH_DAY);
                startDateView.setText(dateFormat);
            }
        });
        DateUtils.showDatePickerWithListener(end, endDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY, new DatePickListener() {
            @Override
            public void onDatePicked(long dateLong) {
                String dateFormat = DateUtils.formatDate(dateLong, DateFormatType.YEAR_MONTH_DAY);
                endDateView.setText(dateFormat);
            }
        });

        // Both adapters wrap the field lists directly rather than copies, so later changes to
        // items and groups reach the screen after a notify.
        queryAdapter = new ContractToolQueryAdapter(R.layout.item_salary_list, items);
        itemRecyclerView.setAdapter(queryAdapter);

        groupAdapter = new SalaryQueryGroupAdapter(R.layout.item_salary_query_group, groups);
        groupRecyclerView.setAdapter(groupAdapter);

        // Requests the manager list right away, and again on a manager tap while managers is still
        // empty.
        loadManagers();
        managerNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isListEmpty(managers)) {
                    loadManagers();
                } else {
                    // The name sent to the picker comes from the view's hint, not from its
                    // displayed text.
                    String name = managerNameView.getHint().toString().trim();
                    // Opens the picker for result with request code 12. It passes the name, an
                    // empty string, the current tag id ("" when the tag is null), selectedTags,
                    // false and 4.
                    RouteBuilder.build(new byte[]{}, RouteNavigator.getInstance()).withString(CipherUtil.decodeXorUtf8(new byte[]{}), name)
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), "").withString(CipherUtil.decodeXorUtf8(new byte[]{}), selectedTag == null ? "" : selectedTag.idString).withObject(CipherUtil.decodeXorUtf8(new byte[]{}), selectedTags).withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false).
                            withInt(CipherUtil.decodeXorUtf8(new byte[]{}), 4).navigation(getHostActivity(), 12);
                }
            }
        });
        // The first query runs with whatever the filter views hold at this point.
        loadSalaryList();
        // A row tap builds an action sheet with two options, each bound to the tapped row. A
        // cancel option is added with no listener.
        queryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SalaryListItem item = queryAdapter.getData().get(position);
                ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder();
                builder.addOption(CipherUtil.decodeXorUtf8(new byte[]{}), new SalaryItemNavigateClickListener(ContractToolsSalaryQueryManage.this, item));
                builder.addOption(CipherUtil.decodeXorUtf8(new byte[]{}), new SalaryItemConfirmClickListener(ContractToolsSalaryQueryManage.this, item));
                builder.addOption(getString(com.ixbezo.washsystem.R.string.cancel), null);
                builder.build();
                ActionSheetDialog dialog = builder.build();
                dialog.textColor = ThemeValues.smallTextSize;
                dialog.showSafely(getFragmentManager());
            }
        });
        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSalaryList();
            }
        });

        // Group selection works like radio buttons, and tapping the checked group moves the check
        // to the first group. Example with groups A, B, C: if B is checked, tapping C checks only
        // C. Tapping B again unchecks B, checks A and shows A's rows. Tapping A while A is checked
        // leaves A checked, because index 0 is re-checked right after.
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<SalaryListGroupItem> groups = groupAdapter.getData();
                SalaryListGroupItem item = groups.get(position);
                if (item.check) {
                    //再次点击已选中的分组时，改为选中第一个分组
                    item.check = false;
                    position = 0;
                    groups.get(0).check = true;
                } else {
                    for (int i = 0; i < groups.size(); i++) {
                        groups.get(i).check = (position == i);
                    }
                }
                // The flat list is replaced by the selected group's subList. Both adapters are
                // then redrawn: rows for the new content, groups for the moved check marks.
                items.clear();
                items.addAll(groups.get(position).subList);
                queryAdapter.notifyDataSetChanged();
                groupAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only RESULT_OK results are handled. Code 12 sets the manager filter; code 99 updates the
     * selected row.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            SerializationService serializationService = ActionHandler.findProvider(SerializationService.class);
            // The picker's JSON string is parsed only when a serialization provider was found and
            // the string is non-empty.
            if(requestCode == 12){
                if(serializationService!=null) {
                    String manLists = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                    if (!TextUtils.isEmpty(manLists)) {
                        ArrayList<StringIdTag> managers = serializationService.parseObject(manLists, new TypeWrapper<ArrayList<StringIdTag>>() {}.getType());
                        // A null parse is treated like an empty list.
                        if (managers == null) {
                            managers = new ArrayList<>();
                        }
                        // Only the first returned manager is kept, and an empty list resets the
                        // filter to a blank tag. Its extraField is what loadSalaryList sends on
                        // the next query.
                        selectedTag = (StringUtils.isListEmpty(managers)) ? new StringIdTag() : managers.get(0);
                        managerNameView.setText(selectedTag == null ? "" : selectedTag.name);
                    }
                }
            } else if(requestCode == 99){
                // The amount defaults to 0 when the extra is missing. Both adapters are redrawn
                // because the flat rows and the groups come from the same model.
                if(data != null && selectedItem!=null){
                    String busType = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                    double newVal = data.getDoubleExtra(CipherUtil.decodeXorUtf8(new byte[]{}), 0);
                    selectedItem.updateValueWithNewItem(newVal, busType);
                    groupAdapter.notifyDataSetChanged();
                    queryAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sends the current user's craftCode, or 0 when no user is in the session. The response goes
     * to ResultHandler tagged with code 11 and the manager-list response type; this method does
     * not fill managers itself.
     */
    public void loadManagers() {
        ResultHandler handler = new ResultHandler(ContractToolsSalaryQueryManage.this, new TypeToken<BaseObjectDataResult<ArrayList<ManagerBean>>>() {}.getType(), 11);
        String url = CipherUtil.decodeXorUtf8(new byte[]
                {});
        UserEntity user = UserSession.getCurrentUser();
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParam(user == null ? 0 : user.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
        com.ixbezo.washsystem.network.RequestHelper.execute(url, request, handler, null, true);
    }

    /**
     * Reads the filters, then clears both lists and redraws them before sending the request, so
     * old rows disappear even if the request then fails.
     */
    public void loadSalaryList() {
        String startTime = startDateView.getText().toString();
        String endTime = endDateView.getText().toString();
        String keyword = keywordEdit.getText().toString();

        // The manager filter is sent as the tag's extraField. For the blank tag set by the
        // constructor, this is whatever a new StringIdTag holds.
        String craftCode = selectedTag.extraField;
        items.clear();
        groups.clear();
        queryAdapter.notifyDataSetChanged();
        groupAdapter.notifyDataSetChanged();

        String url = CipherUtil.decodeXorUtf8(new byte[]{});
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(url);
        request.bindLifecycle(this);
        // The date and keyword text is sent exactly as the views hold it, including empty strings
        // when nothing was entered.
        request.putParamRaw(startTime, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(endTime, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(keyword, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
        new RequestHelper<BaseObjectDataResult<SalaryListModel>>(request).requestWithLoading(new ResponseCallback<BaseObjectDataResult<SalaryListModel>>(new TypeToken<BaseObjectDataResult<SalaryListModel>>() {}.getType()) {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onSuccess(BaseObjectDataResult<SalaryListModel> result) {
                // On success, the flat rows and the grouped rows are both built from the same
                // response list. On a server error the message is shown and both lists stay empty;
                // either way both adapters redraw.
                if (result.result.isSuccess()) {
                    salaryModel = result.data;
                    items.addAll(salaryModel.list);
                    groups.addAll(salaryModel.listToGroup(salaryModel.list));
                } else {
                    showMessage(result.result.message);
                }
                queryAdapter.notifyDataSetChanged();
                groupAdapter.notifyDataSetChanged();
            }
        }, ContractToolsSalaryQueryManage.this, null);
    }

    /**
     * A refresh reruns the query with the current filters.
     */
    @Override
    public void onRefresh() {
        loadSalaryList();
    }

    @Override
    public void onContentClick(View v) {
        switch (v.getId()) {
            case R.id.contractToolBack:
                break;
        }
    }

    @Override
    public String getExtraValue() {
        return null;
    }

    @Override
    public CellTitleBar getTitleBar() {
        return null;
    }

    @Override
    public boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(com.ixbezo.washsystem.R.layout.fragment_contract_salary_query, null);
    }
}

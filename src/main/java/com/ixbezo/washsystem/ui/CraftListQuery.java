package com.ixbezo.washsystem.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ResponseCallback;
import app.util3.DeviceInfo2;
import app.crypto.CipherUtil;
import app.request.ObjectLoader;
import app.request.RequestBuilder;
import app.util2.StringUtils;
import app.error.ViewHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.SearchEmployeeEntity;
import com.ixbezo.washsystem.entity.TodoCraftListItem;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseRecyclerPage;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.google.gson.reflect.TypeToken;
import android.text.TextUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import app.base.BaseDataFragment;
import com.ixbezo.washsystem.entity.EmpJijianItem;

@Deprecated
 public class CraftListQuery extends BaseRecyclerPage {
    @Override
    public final void onPostCreateView(View savedInstanceState) {
    }

    public CellTitleBar titleBar;

    @Override
    public final boolean shouldAttachExtra() {
        return true;
    }

    public Button confirmButton;
    public RecyclerView recyclerView2;

    public EditText searchInput;

    @Override
    public final Type type() {
        return new TypeToken<NewBaseSimpleListResult<TodoCraftListItem>>() {}.getType();
    }

    @Override
    public final ObjectLoader createDataHolder() {
        return new ObjectLoader(this) {

            @Override
            public final void onResultHandled(RequestBuilder holder, boolean generated) {
                // Runs after each handled result: it redraws the rows and ends the adapter's
                // load-more state.
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
            }

            @Override
            public final void fillParams(RequestBuilder callerForTag, HashMap parmaters) {
                // Adds the trimmed search box text to the parameters under a key from CipherUtil,
                // so each send carries whatever is typed at that moment.
                ViewHelper.putTrimmedText(searchInput, parmaters, CipherUtil.decodeXorUtf8(new byte[]{}));
            }

            @Override
            public final void onParamsAdded(String tips, RequestBuilder holder) {
                showMessage(tips);
            }
        };
    }

    public Handler handler;

    @Override
    public final RecyclerView createRecyclerView() {
        // Returns the field assigned in initViews; before initViews has run, this is null.
        return recyclerView2;
    }

    @Override
    public final String method() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final String getExtraValue() {
        return getString(R.string.titleQuerycraft);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        // Inflated with no parent, so the root's XML layout params are not applied at inflate
        // time.
        return inflater.inflate(R.layout.page_craftlitquery, null);
    }

    @Override
    public final void initViews(View recyclerView) {
        RelativeLayout leftRl, rightRl;
        titleBar = rootView.findViewById(R.id.optitle);
        TextView leftFlagTv = rootView.findViewById(R.id.tvFlagLeft);
        leftRl = rootView.findViewById(R.id.rlLeft);
        TextView rightFlagTv = rootView.findViewById(R.id.tvFlagRight);
        rightRl = rootView.findViewById(R.id.rlRight);
        confirmButton = rootView.findViewById(R.id.btnConfirm);
        recyclerView2 = rootView.findViewById(R.id.recyclerView);
        LinearLayout checkAllLayout = rootView.findViewById(R.id.checkAllLayout);//全选布局
        RelativeLayout searchSayoutRl = rootView.findViewById(R.id.searchSayoutRl);
        searchInput = rootView.findViewById(R.id.searchInput);
        TextView countLeft = rootView.findViewById(R.id.tv_count_left),
                countRight = rootView.findViewById(R.id.tv_count_right);
        rootView.findViewById(2131362711).setVisibility(View.GONE);
        // recyclerView2 is assigned above this call, so createRecyclerView already returns it if
        // the base setup asks for it.
        super.initViews(recyclerView);
        searchInput.setHint(R.string.titleTapCode);
        recyclerView2.addItemDecoration(new DividerItemDecoration(hostActivity, LinearLayoutManager.VERTICAL));
        // Starts the employee fetch early; loadEmployees returns at once when employeeList already
        // holds entries.
        loadEmployees();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual refresh: the query runs again with the current search text.
                refreshList();
            }
        });
        handler = new Handler();
    }

    @Override
    public final BaseQuickAdapter createAdapter(ArrayList orgList) {
        // Each row shows the item's summary text and three buttons. Every bind attaches new
        // listeners that hold the current item, so a recycled row never acts on the item it showed
        // before.
        BaseQuickAdapter adapter = new BaseQuickAdapter<TodoCraftListItem, BaseViewHolder>(R.layout.list_item_craft_query, orgList) {


            @Override
            public final void convert(BaseViewHolder helper, TodoCraftListItem item) {
                TextView tvBasic = helper.getView(R.id.basicInfo),
                        open = helper.getView(R.id.openCraftCard),
                        conform = helper.getView(R.id.confirmOpenCard),
                        record = helper.getView(R.id.craftCardRecord);
                tvBasic.setText(item.getString());
                open.setText(getString(R.string.opencraftcard));
                conform.setText(R.string.suretocraftcard);
                record.setText(R.string.searchrecord);
                open.setOnClickListener(new CraftQueryOpenClickListener(CraftListQuery.this, item));
                conform.setOnClickListener(new CraftQueryItemClickListener(CraftListQuery.this, item));
                record.setOnClickListener(new CraftItemClickListener2(CraftListQuery.this, item));
            }
        };
        adapter.setEnableLoadMore(false);
        return adapter;
    }

    /**
     * Cache of employees from getUserCraftInfo. Once it holds any entry, loadEmployees skips the
     * request, so it is filled at most once per page instance.
     */
    public final ArrayList<SearchEmployeeEntity> employeeList = new ArrayList<>();

    public static final int NO_FLAG = 0;


    /**
     * Order matters: reset clears the holder first, notifyDataSetChanged redraws the list, and
     * only then does send(true) issue a new request.
     */
    public final void refreshList() {
        dataHolder.reset();
        adapter.notifyDataSetChanged();
        dataHolder.send(true);
    }

    public final void loadEmployees() {
        // Example: a list with 3 cached employees returns here, while an empty list goes on to the
        // request.
        if (!StringUtils.isListEmpty(employeeList)) {
            return;
        }
        RequestMaster.getUserCraftInfo(new ResponseCallback<List<SearchEmployeeEntity>>() {

            @Override
            public final void onFailure(Exception e) {
                showMessage(e);
            }

            @Override
            public final void onSuccess(List<SearchEmployeeEntity> object) {
                // An empty or null result leaves the current list untouched rather than clearing
                // it.
                if (!StringUtils.isListEmpty(object)) {
                    employeeList.clear();
                    employeeList.addAll(object);
                }
            }
        });
    }

    @Override
    public final OnItemClickListener createItemClickListener() {
        return null;
    }

    @Override
    public final void onContentClick(View v) {


    }

    @Override
    public final void onResume() {
        super.onResume();
        // The list is fetched again each time the page returns to the front, in addition to any
        // manual refresh.
        refreshList();

    }

    /**
     * Builds a filled GradientDrawable with rounded corners and an outline. Radius and stroke
     * width are in pixels, so for example (8, c, 2, f) gives 8 px corners and a 2 px border in
     * colour c over fill f.
     */
    public static GradientDrawable createRoundedDrawable(int radius, int strokeColor, int strokeWidth, int fillColor) {
        GradientDrawable drawable = ViewHelper.createSolidDrawable(fillColor);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static void showEmployeePicker(final CraftListQuery activity, final TodoCraftListItem data, List employees) {
        //进行选择类型
        final DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout ll = new BrickLinearLayout(activity.hostActivity, null);
        ll.setPadding(0, 0, 0, 0);
        ll.addDefaultHeader(StringUtils.joinTrimmed(data.taskNo, data.clientName, data.clientNo, data.craftCodeName));
        // This first recycler view gets no layout manager; it is only sized below as a full-width
        // strip at least 40 dp wide.
        View footer = ll.addRecyclerView(null, 0);
        ll.addDivider();
        RecyclerView list = ll.addRecyclerView(new LinearLayoutManager(activity.hostActivity), 1);
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();

        footer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setMinimumWidth(DeviceInfo2.dpToPx(40.0F));

        SearchRecordAdapter typeAdapter = new SearchRecordAdapter(employees, activity.hostActivity, null);
        list.setAdapter(typeAdapter);
        list.addOnItemTouchListener(new TodoItemClickListener(dialog, data, activity));
        BrickLinearLayout.ButtonRowViews buttons = ll.addTwoButtonRow();
        buttons.setLeftText(activity.getString(R.string.Cancel), new DialogDismissClickListener2(dialog));
        buttons.setRightText(activity.getString(R.string.suretocraftcard), new CraftListConfirmListener(dialog, data, activity));
        dialog.contentView = ll;
        params.windowAnimations = com.ixbezo.washsystem.R.style.BottomAnim2;
        params.gravity = Gravity.CENTER;
        params.makeFullScreen();
        dialog.params = params;
        dialog.showDialog(activity.hostActivity, null, false);

    }


    /**
     * Handles a tap in the employee picker. Rows whose employeeName is empty are ignored.
     * Otherwise it requests the EmpJijianItem list for this item's process and the chosen
     * employee, and on success opens a second dialog showing the records in a grid.
     */
    public static final class TodoItemClickListener extends  OnItemClickListener {
        public final DialogBuilder dialog;
        public final CraftListQuery query;
        public final TodoCraftListItem item;

        public TodoItemClickListener(DialogBuilder dialog, TodoCraftListItem item, CraftListQuery query) {
            super();
            this.query = query;
            this.item = item;
            this.dialog = dialog;
        }

        @Override
        public final void onSimpleItemClick(BaseQuickAdapter adapter, View v, int position) {
            // The position indexes the adapter's current data, so the picker is expected to hold
            // SearchEmployeeEntity rows.
            final SearchEmployeeEntity employee = (SearchEmployeeEntity) adapter.getData().get(position);

            if(TextUtils.isEmpty(employee.employeeName)){
                return;
            }
            Type type = new TypeToken<NewBaseSimpleListResult<EmpJijianItem>>() {}.getType();
            String action = CipherUtil.decodeXorUtf8(new byte[]{});
            BaseDataFragment.ListCallback<EmpJijianItem> callback = new BaseDataFragment.ListCallback<EmpJijianItem>() {

                @Override
                public final void fillParams(HashMap target) {
                    // Sends the item's processId, the chosen employee's guid and an empty string
                    // as the third value, each under a key from CipherUtil.
                    target.put(CipherUtil.decodeXorUtf8(new byte[]{}), TodoItemClickListener.this.item.processId);
                    target.put(CipherUtil.decodeXorUtf8(new byte[]{}), employee.employeeGuid);
                    target.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                }

                @Override
                public final void onSuccess(List<EmpJijianItem> list) {
                    // The picker dialog is handed on to the grid's CraftItemClickListener, while
                    // the new dialog's cancel button dismisses only the new dialog.
                    DialogBuilder pickerDialog = TodoItemClickListener.this.dialog;
                    CraftListQuery page = TodoItemClickListener.this.query;
                    // 显示所选员工的计件记录
                    DialogBuilder jijianDialog = new DialogBuilder();
                    BrickLinearLayout ll = new BrickLinearLayout(page.hostActivity, null);
                    ll.setPadding(0, 0, 0, 0);
                    ll.addDefaultHeader(TodoItemClickListener.this.item.employeeName + CipherUtil.decodeXorUtf8(new byte[]{}) + page.getString(2131952414));
                    View footer = ll.addRecyclerView(null, 0);
                    ll.addDivider();
                    // Three records per row; ItemTextAdapter receives the returned list directly.
                    RecyclerView grid = ll.addRecyclerView(new GridLayoutManager(page.hostActivity, 3), 1);
                    footer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    footer.setMinimumWidth(DeviceInfo2.dpToPx(40.0F));
                    grid.setAdapter(new ItemTextAdapter(2131558702, 0, list));
                    grid.addOnItemTouchListener(new CraftItemClickListener(page, pickerDialog));
                    BrickLinearLayout.ButtonRowViews buttons = ll.addTwoButtonRow();
                    buttons.setLeftText(page.getString(R.string.Cancel), new DismissClickListener(jijianDialog));
                    // The cancel button is wired above, but its layout is hidden here, so the grid
                    // is the only interactive part.
                    buttons.leftLayout.setVisibility(View.GONE);
                    jijianDialog.contentView = ll;
                    DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
                    params.windowAnimations = com.ixbezo.washsystem.R.style.BottomAnim2;
                    params.gravity = Gravity.CENTER;
                    params.makeFullScreen();
                    jijianDialog.params = params;
                    jijianDialog.showInContext(page.hostActivity);
                }

                @Override
                public final void onError(Exception e) {
                    // On error the message is shown and no dialog opens.
                    query.showMessage(e);
                }

                @Override
                public final void onComplete() {

                }
            };
            query.requestList(true, type, action, callback, true, null);
        }
    }
}

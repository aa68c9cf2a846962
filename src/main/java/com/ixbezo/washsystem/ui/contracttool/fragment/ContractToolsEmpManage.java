/*
 * Shows a list of employees that can be filtered by a search text, a selected manager tag and a
 * three-way segment tab, and offers actions on each row through an action sheet. initViews binds
 * the views, starts the manager and employee requests, and wires the listeners. The search, the
 * refresh button, segment clicks and onRefresh all reload through refreshEmpList using the current
 * tabIndex. empList is the adapter's own backing list, so it is changed in place and each change
 * is followed by notifyDataSetChanged. handleActivityResult takes the selector's result (request
 * 12) into selectedTag, and reloads after the add screen (request 1) returns data.
 */
package com.ixbezo.washsystem.ui.contracttool.fragment;

import app.base.BaseDataFragment;
import com.quatatia.datastructure.RanArrayMap;
import app.crypto.CipherUtil;
import app.util2.StringUtils;
import page.FragmentPage;
import app.dialog.ActionHandler;
import app.request.HttpRequest;
import router.RouteNavigator;
import navigation.RouteBuilder;
import app.task.RequestHelper;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;
import app.util3.UserSession;
import callback.ResponseCallback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.EmpListBean;
import com.ixbezo.washsystem.entity.ManagerBean;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.MultiResultCallback;
import com.ixbezo.washsystem.ui.PageCallback;
import com.ixbezo.washsystem.ui.contracttool.adapter.EmpListAdapter;
import com.ixbezo.washsystem.ui.contracttool.subpages.AddEmpManage;
import com.ixbezo.washsystem.view.ActionSheetDialog;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

@Route(path = "/tools/contract/emp")
public class ContractToolsEmpManage extends BaseDataFragment implements FragmentPage, BaseQuickAdapter.OnItemClickListener {
    /**
     * Filled by ARouter injection from the route's arguments.
     */
    @Autowired
    public int defaultIndex;

    public SegmentControl segmentControl;
    public RecyclerView recyclerView;

    /**
     * Current segment index, normally 0, 1 or 2. It is sent with every list request and decides
     * which two actions onItemClick offers.
     */
    public int tabIndex = 0;
    public TextView leftLabel;
    public TextView rightLabel;

    public EditText searchEdit;
    public Button refreshButton;

    public LinearLayout listLayout;
    public EmpListAdapter adapter;


    /**
     * The adapter is built on this exact instance, so it is cleared and refilled here rather than
     * replaced.
     */
    public final ArrayList<EmpListBean> empList = new ArrayList<>();
    public TextView empSelector;

    /**
     * Candidate list handed to the selector route; the selector click treats an empty list as not
     * yet loaded.
     */
    public final ArrayList<StringIdTag> selectedTags = new ArrayList<>();
    public final ArrayList<ManagerBean> managers = new ArrayList<>();
    /**
     * Starts as an empty tag. Its extraField filters the list request and its idString marks the
     * current choice in the selector; a request-12 result replaces it.
     */
    public StringIdTag selectedTag = new StringIdTag();
    public Button addButton;

    /**
     * Builds a secure request carrying value and type, tied to the given fragment's lifecycle, and
     * sends it with a loading indicator; the reply is handled by PageCallback with the fragment,
     * the list type and the code 6.
     */
    public static void submitEmpChange(ContractToolsEmpManage manage, String value, int type) {
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(manage);
        request.putParamRaw(value, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(type, CipherUtil.decodeXorUtf8(new byte[]{}));

        new RequestHelper<>(request).requestWithLoading(new PageCallback(manage, new TypeToken<BaseObjectDataResult<ArrayList<EmpListBean>>>() {}.getType(), 6), null, null);
    }

    @Override
    public final void onContentClick(View view) {
        view.getId();
    }

    /**
     * Empties the visible list at once so old rows don't stay on screen while loading. It then
     * sends the search text, the tag filter and the tab. Success appends the returned rows and
     * shows the list. Failure hides the list with INVISIBLE, which keeps its space, and toasts the
     * server message. The adapter is notified in both cases.
     */
    public final void refreshEmpList(int tabIndex){
        empList.clear();
        adapter.notifyDataSetChanged();

        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParamRaw(searchEdit.getText().toString(), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(selectedTag.extraField, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(tabIndex, CipherUtil.decodeXorUtf8(new byte[]{}));

        new RequestHelper<>(request).requestWithLoading(new ResponseCallback<BaseObjectDataResult<ArrayList<EmpListBean>>>(new TypeToken<BaseObjectDataResult<ArrayList<EmpListBean>>>() {}.getType()) {
            @Override
            public final void onError(Exception e) {

            }

            @Override
            public final void onSuccess(BaseObjectDataResult<ArrayList<EmpListBean>> result) {
                ResultEntity resultEntity = result.result;
                if (resultEntity.isSuccess()) {
                    empList.addAll(result.data);
                    listLayout.setVisibility(View.VISIBLE);
                } else {
                    listLayout.setVisibility(View.INVISIBLE);
                    Toast.makeText(getcontext(), resultEntity.message, Toast.LENGTH_LONG).show();
                }

                adapter.notifyDataSetChanged();
            }
        }, this, null);
    }

    public final void loadManagerList(Runnable callback) {
        // The optional callback is passed to MultiResultCallback together with the type and code
        // 3. The selector click uses it to reopen itself once the load finishes.
        MultiResultCallback multiCallback = new MultiResultCallback(this, new TypeToken<BaseObjectDataResult<ArrayList<ManagerBean>>>() {}.getType(), callback, 3);
        String method = CipherUtil.decodeXorUtf8(new byte[]{});
        UserEntity entity = UserSession.getCurrentUser();
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        // If no user is logged in, 0 is sent in place of the craft code.
        request.putParam(entity == null ? 0 : entity.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
        // Runs through the network package's RequestHelper by method name, not the task helper
        // used for the employee list.
        com.ixbezo.washsystem.network.RequestHelper.execute(method, request, multiCallback, null, true);
    }

    @Override
    public final String getExtraValue() {
        return null;
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return null;
    }


    @Override
    public final View createView( LayoutInflater inflater,  @Nullable ViewGroup container) {
        // Inflated with a null parent, so the fragment's base class attaches the root view.
        return inflater.inflate(R.layout.contract_tools_emp_manage, null);
    }

    @Override
    public final void onPostCreateView( View view) {

    }

    public static final int INITIAL_TAB = 0;

    @Override
    public final void initViews( View view) {
        addButton = view.findViewById(R.id.add_button);
        empSelector = view.findViewById(R.id.emp_selector);
        listLayout = view.findViewById(R.id.list_layout);
        refreshButton = view.findViewById(R.id.refresh_button);
        recyclerView = view.findViewById(R.id.recycler_view);
        leftLabel = view.findViewById(R.id.left_label);
        rightLabel = view.findViewById(R.id.right_label);
        segmentControl = view.findViewById(R.id.segment_control);
        searchEdit = view.findViewById(R.id.search_edit);
        leftLabel.setBackground(DrawableUtils.createDefaultDrawable());
        rightLabel.setBackground(DrawableUtils.createDefaultDrawable());
        // Stays GONE until the first successful load makes it VISIBLE.
        listLayout.setVisibility(View.GONE);
        adapter = new EmpListAdapter(R.layout.contract_tools_emp_manage_item_layout, empList);
        recyclerView.setAdapter(adapter);
        // Both requests start as soon as the views exist; tabIndex is still 0 here, so the first
        // list is tab 0.
        loadManagerList(null);
        refreshEmpList(tabIndex);

        // Three labels, matching the tab values 0, 1 and 2 that onItemClick branches on.
        segmentControl.setText(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));

        addButton.setOnClickListener(v -> {
            // Request code 1 comes back to handleActivityResult, which reloads the list.
            startActivityForResult( new Intent(getcontext(), AddEmpManage.class), 1);
        });

        empSelector.setOnClickListener(view1 -> {
            // Managers not loaded yet: load them, then open the selector again
            if (StringUtils.isListEmpty(selectedTags)) {
                loadManagerList(() -> {
                    empSelector.performClick();
                });
                return;
            }

            // Opens the selector for a result with request code 12. It passes the field's hint,
            // the current tag id (or "" if none), the candidate tags, a false flag and the value
            // 4.
            RouteBuilder.build(new byte[]{}, RouteNavigator.getInstance())
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), empSelector.getHint().toString().trim())
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), "")
                    .withString(CipherUtil.decodeXorUtf8(new byte[]{}), selectedTag != null ? selectedTag.idString : "")
                    .withObject(CipherUtil.decodeXorUtf8(new byte[]{}), selectedTags)
                    .withBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false)
                    .withInt(CipherUtil.decodeXorUtf8(new byte[]{}), 4)
                    .navigation(getHostActivity(), 12);
        });

        refreshButton.setOnClickListener(view12 -> {
            refreshEmpList(tabIndex);
        });


        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public final void onSegmentControlClick(int index) {
                // Stored before reloading so that later refreshes and row actions use the same
                // tab.
                tabIndex = index;
                refreshEmpList(index);
            }
        });
        adapter.setOnItemClickListener(this);

    }

    /**
     * Keeps exactly one row checked by clearing every row's flag and setting the tapped one. It
     * reads this.adapter, the same adapter this listener was registered on. It then opens an
     * action sheet with two tab-dependent actions and Cancel.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EmpListAdapter cast = this.adapter;
        final int count = cast.getData().size();
        for (int i = 0; i < count; i++) {
            cast.getData().get(i).check = false;
        }
        cast.getData().get(position).check = true;
        cast.notifyDataSetChanged();

        final EmpListBean current = cast.getData().get(position);
        ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder();
        String info = current.infoInMenu();
        String info_confirm = current.infoInConfirm();

        // Pairs each action label with its listener so the label chosen for the current tab also
        // picks its handler through getValue.
        RanArrayMap map = new RanArrayMap<>();
        map.put(new EmpEditClickListener(position, current, this), CipherUtil.decodeXorUtf8(new byte[]{}));
        map.put(new EmpItemClickListener(this, info_confirm, position, current), CipherUtil.decodeXorUtf8(new byte[]{}));
        map.put(new EmpNameDutyClickListener(position, current, this), CipherUtil.decodeXorUtf8(new byte[]{}));
        map.put(new EmpNameDutyLocalClickListener(position, current, this), CipherUtil.decodeXorUtf8(new byte[]{}));
        map.put(new EmpNameDutyDirectClickListener(position, current, this), CipherUtil.decodeXorUtf8(new byte[]{}));

        // tabIndex 0 and 1 each have their own label; any other value, such as 2, falls to the
        // third.
        String lockCode = tabIndex == 0 ? CipherUtil.decodeXorUtf8(new byte[]{}) :
                (tabIndex == 1 ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{}));

        String lockToDo = tabIndex == 0 ? CipherUtil.decodeXorUtf8(new byte[]{}) :
                (tabIndex == 1 ? CipherUtil.decodeXorUtf8(new byte[]{}) : CipherUtil.decodeXorUtf8(new byte[]{}));


        // The first option's text combines lockCode with the row's menu info; the second appends
        // the same info to lockToDo.
        builder.addOption(androidx.appcompat.graphics.drawable.a_2.f(lockCode, info), (View.OnClickListener) map.getValue(lockCode));
        builder.addOption(lockToDo + info, (View.OnClickListener) map.getValue(lockToDo));
        // A null listener makes Cancel a plain option with no handler attached.
        builder.addOption(getString(R.string.cancel), null);
        builder.build();

        ActionSheetDialog dialog = builder.build();
        dialog.textColor = ThemeValues.smallTextSize;
        dialog.showSafely(getFragmentManager());
    }


    @Override
    public final void onRefresh() {
        refreshEmpList(tabIndex);
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results that are not RESULT_OK are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        SerializationService service = ActionHandler.findProvider(SerializationService.class);
        // For the selector result, the string extra is parsed into a list of tags through the
        // SerializationService provider. A null parse becomes an empty list. An empty list resets
        // selectedTag to a new empty tag, and otherwise the first tag is taken. Only the label is
        // updated here; the new filter applies on the next refresh.
        if (requestCode == 12) {
            if (service == null) {
                return;
            }
            String text = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));

            if (TextUtils.isEmpty(text)) {
                return ;
            }
            ArrayList<StringIdTag> dailyReportTags = service.parseObject(text, new StringIdTagListType().getType());
            if (dailyReportTags == null) {
                dailyReportTags = new ArrayList<>();
            }
            selectedTag = StringUtils.isListEmpty(dailyReportTags) ? new StringIdTag() : dailyReportTags.get(0);
            empSelector.setText(selectedTag != null ? selectedTag.name : "");

        } else if (requestCode == 1) {
            // A reload happens only when the add screen returns data with its OK result.
            if (data == null) {
                return;
            }
            refreshEmpList(tabIndex);
        }
    }

}

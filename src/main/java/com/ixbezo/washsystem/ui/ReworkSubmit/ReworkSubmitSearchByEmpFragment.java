/*
 * Screen for looking up rework submissions by employee. The search button sends the search text,
 * the date range, the session user's craft code and an optional employee guid, and
 * PageResultCallback fills the employee summary list. Tapping a summary row shows it in a banner
 * and loads its detail records into a second list through EmpDetailLoadCallback. The employee
 * field opens a picker dialog whose confirm button writes empGuid and the name field. The helper
 * classes read and write the public fields directly, so those fields are the screen's shared
 * state.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDataFragment;
import callback.ResponseCallback;
import provider.ContextProvider;
import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.UserSession;
import ui.listener.AdapterItemSelectListener;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.ChooseEmpAdapterForDepartedEmps;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByEmpDetailModel;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitSearchByEmpModel;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.Velnedor.fragment.PageResultCallback;
import com.ixbezo.washsystem.ui.ReworkSubmitRowAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 按员工和日期范围查询返工提交记录
 */
public class ReworkSubmitSearchByEmpFragment extends BaseDataFragment {
    /**
     * Backs empAdapter. It is cleared on each search and read by position in
     * EmpSearchItemClickListener, so its order must match the adapter's rows.
     */
    public final ArrayList<ReworkSubmitSearchByEmpModel> empModels = new ArrayList<>();
    /**
     * Backs detailAdapter. It is cleared when a row is picked or a search starts, then filled by
     * EmpDetailLoadCallback.
     */
    public final ArrayList<ReworkSubmitSearchByEmpDetailModel> detailModels = new ArrayList<>();
    public XRecyclerView xRecyclerView;
    public RecyclerView detailRecyclerView;
    /**
     * Written only by the picker's confirm button. Null and empty both mean no employee filter,
     * and both are sent as an empty string.
     */
    public String empGuid;
    /**
     * Copy of the search box, taken when the search button is pressed.
     */
    public String searchText = "";
    /**
     * Banner for the picked summary row. The row click listener styles it orange, and each search
     * clears its text and background.
     */
    public TextView selectedItemView;
    public EmpSearchResultAdapter empAdapter;
    public ReworkSubmitRowAdapter detailAdapter;
    /**
     * The search request here reads both date views, and so does EmpDetailLoadCallback for the
     * detail request, so they set the range for both lists.
     */
    public TextView dateFromView;
    public TextView dateToView;
    public TextView empNameView;
    public EditText searchEditText;
    @Override
    public final void onPostCreateView(View view) {
    }

    @Override
    public final void onContentClick(View v) {
    }

    @Override
    public final String getExtraValue() {
        return getString(R.string.rework_submit_menuselected_text_emp_to_rework);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return null;
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.reworksubmit_emp_select_fragment, null);
    }

    /**
     * The views must be found and the adapters created here before any click or row tap, because
     * the listeners read these fields directly.
     */
    @Override
    public final void initViews(View view) {
        dateFromView = view.findViewById(R.id.etDateFrom);
        RelativeLayout reply_etDateFrom_rl = view.findViewById(R.id.reply_etDateFrom_rl);
        dateToView = view.findViewById(R.id.etDateTo);
        empNameView = view.findViewById(R.id.etEmp);
        RelativeLayout reply_etDateTo_rl = view.findViewById(R.id.reply_etDateTo_rl);

        searchEditText = view.findViewById(R.id.etSearch);
        Button btnSearch = view.findViewById(R.id.btnSearch);
        selectedItemView = view.findViewById(R.id.tvBalance);
        LinearLayout detailListContainer = view.findViewById(R.id.ll_detail_list);
        xRecyclerView = view.findViewById(R.id.rv_emplist_simplify);
        detailRecyclerView = view.findViewById(R.id.rv_detail_list);
        BrickLinearLayout searchNumberContainer = view.findViewById(R.id.pricing_search_froms_number_ll);
        searchNumberContainer.setPadding(0, 0, 0, 0);
        // empModels is passed by reference, so after clearing or filling the list only a notify
        // call on this adapter is needed. A touch listener reports row taps as positions into
        // empModels.
        empAdapter = new EmpSearchResultAdapter(this, empModels);

        //xRecyclerview显示设置
        LinearLayoutManager layoutManager = new LinearLayoutManager(getcontext());
        xRecyclerView.setLayoutManager(layoutManager);

        //上次点击中的颜色
        selectedItemView.setBackground(null);
        //item点击监听
        xRecyclerView.addOnItemTouchListener(new AdapterItemSelectListener<>(new EmpSearchItemClickListener(this)));
        xRecyclerView.setPullRefreshEnabled(false);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        xRecyclerView.setAdapter(empAdapter);
        //detailRecyclerview显示设置
        detailAdapter = new ReworkSubmitRowAdapter(this, detailModels);
        // detailModels is shared by reference in the same way, so EmpDetailLoadCallback only needs
        // to fill it and notify.
        detailRecyclerView.setAdapter(detailAdapter);
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(getcontext()));

        // Load-more is off; each picked row fills the detail list with one request.
        detailAdapter.setEnableLoadMore(false);
        // Equal weights of 3 and 3 give the summary list and the detail container half the space
        // each.
        applyWeights(new View[]{xRecyclerView, detailListContainer}, new int[]{3, 3});
        Window window = getHostActivity().getWindow();
        // Keeps the soft keyboard hidden when the screen opens, even though the screen holds a
        // search box.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // These times only seed the pickers; the requests send whatever text each date view shows.
        long yesterdayTime = DateUtils.getTodayStart(true) ;
        long todayTime = DateUtils.getNextDayStart() ;
        dateFromView.setHint(R.string.default_single_date);
        dateToView.setHint(R.string.default_single_date_today);
        DateUtils.showDatePicker(yesterdayTime, dateFromView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        DateUtils.showDatePicker(todayTime, dateToView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
        // Only the search button and the employee field are routed to onClick below.
        setClickListeners(view, new int[]{R.id.btnSearch, R.id.etEmp});
        empNameView.setHint(R.string.hint_rework_submit_emp);
    }

    @Override
    public final void onClick(View view) {
        // The keyboard is hidden first, for both branches.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.btnSearch:
                searchText = searchEditText.getText().toString();
                // The summary list is emptied before the request so that old rows are gone while
                // the new results load.
                empModels.clear();
                empAdapter.notifyDataSetChanged();
                HttpRequest req = HttpRequest.newSecure();
                req.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                req.bindLifecycle(this);
                req.params.put(CipherUtil.decodeXorUtf8(new byte[]{}), searchText);
                // Dates are sent as the trimmed text of the two views, so an empty view sends an
                // empty string.
                req.params.put(CipherUtil.decodeXorUtf8(new byte[]{}), dateFromView.getText().toString().trim());
                req.params.put(CipherUtil.decodeXorUtf8(new byte[]{}), dateToView.getText().toString().trim());
                UserEntity currentUser = UserSession.getCurrentUser();
                // With no logged-in user, the craft code falls back to an empty string instead of
                // failing on null.
                req.params.put(CipherUtil.decodeXorUtf8(new byte[]{}), currentUser == null ? "" : String.valueOf(currentUser.craftCode));
                req.params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(empGuid) ? "" : empGuid);
                // PageResultCallback gets the fragment and the result type used to parse the
                // summary list.
                new RequestHelper<List<ReworkSubmitSearchByEmpModel>>(req).requestWithLoading(new PageResultCallback(this, new TypeToken<BaseObjectDataResult<List<ReworkSubmitSearchByEmpModel>>>() {
                }.getType(), 3), this, null);
                // The banner and the detail list are reset so they cannot keep showing a row from
                // the previous result.
                selectedItemView.setText("");
                selectedItemView.setBackground(null);
                detailModels.clear();
                detailAdapter.notifyDataSetChanged();
                break;
            // The picker is built only after the employee list arrives; on failure no dialog
            // opens.
            case R.id.etEmp:
                //============================== 正常显示员工------------------------------
                RequestMaster.getCraftEmployees(new ResponseCallback<List<NewCraftEntity>>() {
                    @Override
                    public void onSuccess(final List<NewCraftEntity> craftList) {
                        DialogBuilder dialogBuilder_car = new DialogBuilder();
                        BrickLinearLayout rootLayout_car = new BrickLinearLayout(getcontext(), null);
                        rootLayout_car.setPadding(0, DeviceInfo2.dpToPx(5.0F), 0, DeviceInfo2.dpToPx(5.0F));
                        // 标题
                        rootLayout_car.addDefaultHeader(getString(R.string.title_task_select_transporter));
                        // 分隔线
                        rootLayout_car.addDivider();
                        //列表
                        RecyclerView rv_car = rootLayout_car.addRecyclerView(null, 1);
                        rv_car.setLayoutManager(new LinearLayoutManager(getcontext()));
                        // craftList is shared by the picker adapter, by the confirm listener
                        // through carAdapter, and by the dismiss listener, so all three read the
                        // same selection flags.
                        ChooseEmpAdapterForDepartedEmps carAdapter = new ChooseEmpAdapterForDepartedEmps(craftList);
                        // The adapter is attached 400 ms after posting, which is after showDialog
                        // below has run.
                        rv_car.postDelayed(new RecyclerSetAdapterTask(rv_car, carAdapter), 400L);
                        //按钮
                        BrickLinearLayout.ButtonRowViews btns = rootLayout_car.addTwoButtonRow();
                        //取消
                        btns.setAllClickListeners(new DialogDismissClickListener(dialogBuilder_car));
                        //确认
                        btns.setRightClickListeners(new EmpSelectConfirmClickListener(ReworkSubmitSearchByEmpFragment.this, carAdapter, dialogBuilder_car));
                        dialogBuilder_car.contentView = rootLayout_car;
                        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
                        params.windowAnimations = R.style.Dialog_Animations;
                        params.gravity = Gravity.CENTER;
                        params.makeFullScreen();
                        dialogBuilder_car.params = params;
                        // The dismiss listener registered here walks the same craftList when the
                        // dialog closes, whichever button closed it.
                        dialogBuilder_car.showDialog(getcontext(), new SelectedGxOnDismissListener(craftList), false);
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                }, (ContextProvider)getcontext());
                //============================== 正常显示员工 end------------------------------
                break;
        }
    }
}

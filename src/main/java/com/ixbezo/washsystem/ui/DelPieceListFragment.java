/*
 * Shows a paged list of pieces that the user filters, selects and submits for deletion. initViews
 * builds two bottom-sheet choice dialogs, starts a craft-info request and fills both date fields.
 * It also builds the adapter over the presenter's item list, with a one-column header that carries
 * a select-all box. Searching needs a selection in both dialogs, then resets the presenter and
 * asks it again. Deleting joins the guids of the selected items into one parameter and sends them
 * with the current employee id in one request. onContentClick uses the presenter, adapter and
 * dialogs, so it relies on initViews having run first.
 */
package com.ixbezo.washsystem.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder.DialogParams;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.SelectAllClickListener;
import com.ixbezo.washsystem.entity.DelPeiceEntity;
import com.ixbezo.washsystem.entity.MockTaskCraft;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.callback.PageResultCallback;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.base.BaseDataFragment;
import app.util2.StringUtils;
import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.listener.UiLoadingExt;
import host.MenuController;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.DateUtils;
import app.util3.DrawableUtils;
import app.util3.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DelPieceListFragment extends BaseDataFragment implements Listable, UiLoadingExt, MenuController {
    //初始化部分
    public LinearLayout listContainer;

    public TextView startDateView, endDateView;
    public EditText searchEdit;
    public TextView hintView;
    public RecyclerView recyclerView;
    public ChooseDialog startDatePicker, endDatePicker;
    /**
     * Created in initViews. Its items list is the same list the adapter shows, so reset and send
     * change what is displayed without any copying.
     */
    public DelPieceRequestCallback2 presenter = null;
    public DelPieceTextAdapter adapter;
    public MockTaskCraft selectedMockTaskCraft;
    public TaskCraftInfo.DataEntity.CraftInfoEntity selectedCraftInfo;
    public final ArrayList<MockTaskCraft> mockTaskCrafts = new ArrayList<>();
    public final ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfos = new ArrayList<>();
    /**
     * Set to true only after both dialogs exist and before the craft request is sent.
     */
    public boolean initialized = false;

    @Override
    public void initViews(View view) {
        startDateView = view.findViewById(R.id.startDate);
        RelativeLayout StartDateLayout = view.findViewById(R.id.startDateLayout);
        endDateView = view.findViewById(R.id.endDate);
        RelativeLayout endDateLayout = view.findViewById(R.id.endDateLayout);
        searchEdit = view.findViewById(R.id.orderNo);
        Button searchButton = view.findViewById(R.id.search);
        recyclerView = view.findViewById(R.id.list);
        LinearLayout scrollContainer = view.findViewById(R.id.scrollContainer);
        listContainer = view.findViewById(R.id.listContainer);
        LinearLayout bold = view.findViewById(R.id.bottomLayout);
        LinearLayout topLayout = view.findViewById(R.id.topLayout);
        Button delOperation = view.findViewById(R.id.delPeiceOperation);
        hintView = view.findViewById(R.id.hint);

        listContainer.setVisibility(View.VISIBLE);

        // The search and delete buttons both route their clicks to onContentClick.
        setClickListeners(view, new int[]{R.id.search, R.id.delPeiceOperation});

        //弹窗
        startDatePicker = new ChooseDialog<>(getcontext(), new CraftSelectPage2(this), 0);
        // Both dialogs open from the bottom, full-screen, with the same animation. Only the page
        // object passed to each dialog differs.
        DialogParams startParams = new DialogParams();
        startParams.windowAnimations = R.style.pop_bottom_anim_style;
        startParams.gravity = Gravity.BOTTOM;
        startParams.makeFullScreen();
        startDatePicker.params = startParams;

        endDatePicker = new ChooseDialog<>(getcontext(), new DelPieceListCallback(this), 0);
        DialogParams endParams = new DialogParams();
        endParams.windowAnimations = R.style.pop_bottom_anim_style;
        endParams.gravity = Gravity.BOTTOM;
        endParams.makeFullScreen();
        endDatePicker.params = endParams;

        initialized = true;

        // Loads craft info asynchronously. The reply goes to CraftInfoCallback, which holds this
        // fragment.
        RequestMaster.getTaskCraft(new CraftInfoCallback(this), this);

        hintView.setOnClickListener(new DelPieceMenuClickListener(this));

        // The default range runs from the start of yesterday to the value of getTodayStart(true).
        // Each value is written into its own field in year-month-day form.
        long DateStart = DateUtils.getYesterdayStart();
        long DateEnd = DateUtils.getTodayStart(true);
        startDateView.setHint(R.string.CartonWarningFragment_2);
        endDateView.setHint(R.string.end_date);

        DateUtils.showDatePickerWithType(DateStart, startDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY);
        DateUtils.showDatePickerWithType(DateEnd, endDateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY);

        // The presenter owns the item list and the adapter is built over that same list object.
        // Paging is switched on for the presenter here.
        presenter = new DelPieceRequestCallback2(this, this);
        ArrayList<DelPeiceEntity> entities = presenter.items;
        presenter.pagingEnabled = true;
        adapter = new DelPieceTextAdapter(R.layout.item_del_peice_text, entities);
        // Only one header title is configured, so the loop below keeps column1 and hides the rest.
        adapter.columnSizes = new int[]{R.string.select};
        adapter.view = null;

        // header row: a select-all box followed by up to six column titles
        View headerView = LayoutInflater.from(getcontext()).inflate(R.layout.item_del_peice_text, null);
        adapter.view = headerView;
        // The header's children are looked up by numeric ids. The checkbox becomes the adapter's
        // select-all box.
        UnClickCheckBox selectAllBox = headerView.findViewById(2131363704);
        adapter.checkBox = selectAllBox;
        selectAllBox.setText(2131951787);
        TextView column1 = headerView.findViewById(2131363394);
        TextView column2 = headerView.findViewById(2131363397);
        TextView column3 = headerView.findViewById(2131363401);
        TextView column4 = headerView.findViewById(2131363402);
        TextView column5 = headerView.findViewById(2131363403);
        TextView column6 = headerView.findViewById(2131363404);
        TextView[] columns = {column1, column2, column3, column4, column5, column6};
        selectAllBox.setVisibility(View.VISIBLE);
        selectAllBox.setBackground(DrawableUtils.createDefaultDrawable());
        // Clicking the box goes through SelectAllClickListener, which receives the adapter.
        selectAllBox.setOnClickListener(new SelectAllClickListener(adapter));
        // Worked case: columnSizes has length 1, so i=0 gives column1 its text, its background and
        // a size of 17sp. For i=1 to 5 the else branch hides the column.
        for (int i = 0; i < 6; i++) {
            int[] headerTextIds = adapter.columnSizes;
            if (i < headerTextIds.length) {
                columns[i].setText(headerTextIds[i]);
                columns[i].setBackground(DrawableUtils.createDefaultDrawable());
                columns[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
            } else {
                columns[i].setVisibility(View.GONE);
            }
        }
        // Hides columns two to six whatever columnSizes holds, so any titles set for them in the
        // loop stay invisible.
        column2.setVisibility(View.GONE);
        column3.setVisibility(View.GONE);
        column4.setVisibility(View.GONE);
        column5.setVisibility(View.GONE);
        column6.setVisibility(View.GONE);
        // The header is attached before the adapter is set on the RecyclerView.
        adapter.addHeaderView(adapter.view);
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getcontext()));
    }


    @Override
    public String getExtraValue() {
        return getString(R.string.piece_crop);
    }


    @Override
    public boolean shouldAttachExtra() {
        return true;
    }


    @Override
    public View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.page_data, null);
    }

    @Override
    public void onPostCreateView(View rootView) {

    }

    @Override
    public void setupViews(View view) {

    }

    @Override
    public CellTitleBar getTitleBar() {
        return null;
    }

    //页面
    @Override
    public int pageSize() {
        // Each page request asks for 50 rows.
        return 50;
    }

    @Override
    public Type type() {
        // The Gson type used to parse one page: a BaseSimpleListResult of DelPeiceEntity.
        return new TypeToken<BaseSimpleListResult<DelPeiceEntity>>() {}.getType();
    }

    @Override
    public String method() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public UiLoadingExt loading() {
        return this;
    }

    @Override
    public Context context() {
        return getSafeContext();
    }

    @Override
    public void onContentClick(View v) {
        // The keyboard is hidden before either action runs.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.search:
                // The dialog in startDatePicker holds craft infos and the one in endDatePicker
                // holds mock task crafts. Both selections must be non-empty before a search runs.
                ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfoEntities = startDatePicker.selectedItems;
                ArrayList<MockTaskCraft> mockTaskCrafts =
                        endDatePicker.selectedItems;
                if (!StringUtils.isListEmpty(craftInfoEntities) &&
                        !StringUtils.isListEmpty(mockTaskCrafts)
                ) {
                    // Items are cleared and the adapter is notified before the new request, so the
                    // old rows disappear at once.
                    presenter.reset();
                    adapter.notifyDataSetChanged();
                    presenter.send(true);

                } else {
                    // When either selection is empty, the hint text of hintView is shown as the
                    // message and no request is made.
                    showMessage(hintView.getHint().toString());
                }
                break;

            case R.id.delPeiceOperation:
                //请求
                ArrayList<DelPeiceEntity> pieceEntities = StringUtils.filterSelected(presenter.items);
                if (StringUtils.isListEmpty(pieceEntities)) {
                    showMessage(R.string.select_item);
                    return;
                }
                // The guids are joined with a separator between them. For three items, the
                // separator follows the first and the second only, because the last index skips
                // it.
                StringBuffer stringBuffer = new StringBuffer();
                // If no user is available, an empty string is sent in place of the employee id.
                UserEntity userEntity = UserSession.getUserOrNotify();
                for (int i = 0; i < pieceEntities.size(); i++) {
                    stringBuffer.append(pieceEntities.get(i).pieceGuid);
                    if (i == pieceEntities.size() - 1) {
                        continue;
                    }
                    stringBuffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                }
                // The request carries three raw parameters: the joined guids, the employee id and
                // 0. It is bound to this fragment's lifecycle.
                HttpRequest requestParams = HttpRequest.newSecure();
                requestParams.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                requestParams.bindLifecycle(this);
                requestParams.putParamRaw(stringBuffer.toString(), CipherUtil.decodeXorUtf8(new byte[]{}));
                requestParams.putParamRaw(userEntity == null ? "" : userEntity.employeeID, CipherUtil.decodeXorUtf8(new byte[]{}));
                requestParams.putParamRaw(0, CipherUtil.decodeXorUtf8(new byte[]{}));
                RequestHelper<Object> httpRequest = new RequestHelper<>(requestParams);
                // The request is sent with a loading indicator, and its outcome goes to
                // PageResultCallback, which holds this fragment.
                httpRequest.requestWithLoading(new PageResultCallback(this), null, null);
                break;
        }
    }
}

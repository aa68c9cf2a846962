/*
 * Searches compose records (ZenteRixEntity) and shows them in a paged list of 50 per page, driven
 * by DelPieceRequestCallback. A search runs once both choosers have selections and a date or text
 * prefix is entered. Tapping a result requests that record's employees and tasks by its
 * relationGUID and shows them in a centred dialog. The dialog's confirm button passes the record
 * on to DelPieceConfirmClickListener. initViews must run before validateAndSearch, because it
 * creates both choosers, the presenter and the adapter. The adapter shows the presenter's own
 * items list, so reset and send appear in the list once the adapter is notified.
 */
package com.ixbezo.washsystem.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import app.dialog.ActionHandler;
import app.util2.StringUtils;
import header.HeaderInflater;
import com.ixbezo.washsystem.listener.Listable;
import com.ixbezo.washsystem.listener.UiLoadingExt;
import selection.SelectableItem2;
import app.imageupload.ColorResolver;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.DrawableUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ZenteRixEntity;
import com.ixbezo.washsystem.entity.EmployeeListBean;
import com.ixbezo.washsystem.entity.MockTaskCraft;
import com.ixbezo.washsystem.entity.PieceSearchComposeData;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.TaskListBean;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DelPieceComposeFragment extends BaseDataFragment implements Listable, UiLoadingExt {
    /**
     * Same list object as presenter.items, assigned in initViews; composeAdapter displays it
     * directly and taps index into it.
     */
    public ArrayList<ZenteRixEntity> composeList = null;
    /**
     * Created in initViews; validateAndSearch reads its selectedItems, so both choosers must exist
     * before the submit button is used.
     */
    public ChooseDialog firstSelector;
    public ChooseDialog secondSelector;
    public final ArrayList<MockTaskCraft> mockTaskCrafts = new ArrayList<>();
    public final ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfos = new ArrayList<>();


    public DelPieceRequestCallback presenter = null;
    public RawObjectRowAdapter composeAdapter;
    public EditText inputEdit;
    public TextView dateView;
    public RecyclerView recyclerView;
    public TaskCraftInfo.DataEntity.CraftInfoEntity craftInfo;
    public MockTaskCraft mockTaskCraft;
    public TextView hintView;


    @Override
    public Type type() {
        // Tells the base class to parse list responses as ZenteRixEntity items; the anonymous
        // TypeToken subclass keeps the generic type available at runtime.
        return new TypeToken<NewBaseSimpleListResult<ZenteRixEntity>>(){}.getType();
    }

    @Override
    public View createFallbackView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout params are not resolved against any
        // container.
        return inflater.inflate(R.layout.fragment_single_submit_todo, null);
    }

    @Override
    public void onContentClick(View v) {

    }

    @Override
    public CellTitleBar getTitleBar() {
        return null;
    }

    @Override
    public String getExtraValue() {
        return getString(R.string.SEARCH_COMPOSE_DEL_PIECE);
    }

    @Override
    public String method() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public void onPostCreateView(View inflatedView) {
    }

    @Override
    public int pageSize() {
        // Results are requested 50 at a time.
        return 50;
    }

    @Override
    public boolean shouldAttachExtra() {
        return true;
    }

    @Override
    public void initViews(View container) {
        Button button = container.findViewById(R.id.submitButton);
        inputEdit = container.findViewById(R.id.edit_content);
        dateView = container.findViewById(R.id.timeView);
        recyclerView = container.findViewById(R.id.recyclerView);
        LinearLayout brickBar = container.findViewById(R.id.brickBar);

        hintView = container.findViewById(R.id.cancel);
        // Only the submit button is routed through onClick; the cancel view gets its own listener
        // further down.
        setClickListeners(container, new int[]{R.id.submitButton});

        // The first chooser is backed by CraftPickerDelegate and the second by CraftPickerHelper;
        // both open full screen from the bottom with the same animation.
        firstSelector = new ChooseDialog<>(getcontext(), new CraftPickerDelegate(this));
        DialogBuilder.DialogParams firstParams = new DialogBuilder.DialogParams();
        firstParams.windowAnimations = R.style.dialog_anim;
        firstParams.gravity = Gravity.BOTTOM;
        firstParams.makeFullScreen();
        firstSelector.params = firstParams;
        secondSelector = new ChooseDialog<>(getcontext(), new CraftPickerHelper(this));
        DialogBuilder.DialogParams secondParams = new DialogBuilder.DialogParams();
        secondParams.windowAnimations = R.style.dialog_anim;
        secondParams.gravity = Gravity.BOTTOM;
        secondParams.makeFullScreen();
        secondSelector.params = secondParams;
        // Loads task craft data asynchronously; CraftInfoLoadCallback3 handles the result.
        RequestMaster.getTaskCraft(new CraftInfoLoadCallback3(this), null);
        // hintView is the R.id.cancel view, and its hint text is also the message shown when
        // either chooser has no selection.
        hintView.setOnClickListener(new FragmentSubmitClickListener(this));

        long now = DateUtils.getTodayStart(true);
        dateView.setHint(R.string.HINT_RECEIVE_DATE);
        // Attaches a date picker to dateView with a year-month-day format, starting from the value
        // computed just above.
        DateUtils.showDatePickerWithType(now, dateView, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}) , DateFormatType.YEAR_MONTH_DAY);

        // The presenter is built first and its items list becomes composeList, so whatever
        // presenter.reset and send put in that list is what composeAdapter shows.
        composeList = (presenter = new DelPieceRequestCallback(this, this)).items;
        composeAdapter = new RawObjectRowAdapter(this, composeList,1);
        recyclerView.setAdapter(composeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getcontext()));

        // Taps are caught by a touch listener on the RecyclerView, and the reported position is
        // used directly as an index into composeList.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Captured by the request callback below; the record's relationGUID is the only
                // parameter this callback adds.
                ZenteRixEntity piece = composeList.get(position);

                // Parses the reply as a single PieceSearchComposeData object rather than a list.
                requestTypedObjectWithError(false, new TypeToken<BaseObjectDataResult<PieceSearchComposeData>>(){}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectErrorCallback() {
                    @Override
                    public void fillParams(HashMap params) {
                        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), piece.relationGUID);
                    }



                    @Override
                    public void onError(Exception ex) {
                        // On a failed request the error is only shown as a message, and no dialog
                        // opens.
                        showMessage(ex);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        PieceSearchComposeData result = (PieceSearchComposeData) object;
                        // The employee and task lists from the reply feed the two lists inside the
                        // dialog.
                        List<EmployeeListBean> employeeList = result.employeeList;
                        List<TaskListBean> trialTaskList = result.taskList;

                        DialogBuilder dialogBuilder = new DialogBuilder();

                        View view = LayoutInflater.from(getcontext()).inflate(R.layout.fragment_piece_salary_pick, null);
                        BrickLinearLayout brickBar = view.findViewById(R.id.brickBar);
                        brickBar.setPadding(0,0,0,DeviceInfo2.dpToPx(5.0F));

                        // The view with id submitButton acts as cancel and the one with id
                        // cancelButton acts as confirm, so swapping these lookups swaps the
                        // buttons' roles.
                        Button cancelButton = brickBar.findViewById(R.id.submitButton);
                        Button confirmButton = brickBar.findViewById(R.id.cancelButton);

                        TextView titleView = (TextView) brickBar.findViewById(R.id.viewTitle);

                        titleView.setText(getString(R.string.SELECT_DEL_EMPLOYEE_AND_TASK));
                        // The first section's views are looked up under brickBar, while the craft
                        // section's children are looked up under craftBar.
                        LinearLayout typeBar = brickBar.findViewById(R.id.brickBar2);
                        FrameLayout typeLayout = brickBar.findViewById(R.id.selected2);
                        RecyclerView typeList = brickBar.findViewById(R.id.recyclerView2);

                        LinearLayout craftBar = brickBar.findViewById(R.id.brickBar3);
                        FrameLayout crafttypeLayout = craftBar.findViewById(R.id.selected4);
                        RecyclerView crafttypeList = craftBar.findViewById(R.id.recyclerView4);

                        DeviceInfo2.isSmallScreen();

                        TextView showAllText = brickBar.findViewById(R.id.showDialog);
                        showAllText.setText(R.string.SELECT_BATCH_TIP);

                        // The employee adapter is created in mode 1 over the reply's employees,
                        // and the task adapter over its tasks.
                        TaskOrEmployeeListAdapter employeeAdapter2 = new TaskOrEmployeeListAdapter(DelPieceComposeFragment.this, employeeList, 1);
                        TaskListAdapter trialTaskAdapter  = new TaskListAdapter(DelPieceComposeFragment.this, trialTaskList);

                        // List setup is deferred by 300 ms on typeBar, so it runs only after this
                        // callback returns and the dialog has been shown.
                        typeBar.postDelayed(new DelPieceComposeSetupRunnable(DelPieceComposeFragment.this, typeList, employeeAdapter2, crafttypeList, trialTaskAdapter, typeLayout, crafttypeLayout), 300L);
                        cancelButton.setOnClickListener(new DialogCancelListener(dialogBuilder));

                        // Confirm passes the tapped record and this dialog to
                        // DelPieceConfirmClickListener.
                        confirmButton.setOnClickListener(new DelPieceConfirmClickListener(DelPieceComposeFragment.this, dialogBuilder, piece));
                        dialogBuilder.contentView = view;
                        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams();
                        dialogParams.windowAnimations = R.style.dialog_anim;
                        dialogParams.gravity = Gravity.CENTER;
                        dialogParams.makeFullScreen();
                        dialogBuilder.params = dialogParams;
                        // Shown centred and full screen, unlike the choosers, which open from the
                        // bottom.
                        dialogBuilder.showInContext(getcontext());
                    }

                    @Override
                    public void onComplete() {

                    }
                });



            }
        });

    }



    /**
     * Checks that both choosers have selections and that a date or text prefix is entered. It then
     * resets the presenter, redraws the list and sends a fresh request with send(true).
     */
    public void validateAndSearch() {

        ArrayList<SelectableItem2> taskTypes = firstSelector.selectedItems;
        ArrayList<SelectableItem2> trialTypes = secondSelector.selectedItems;

        boolean error = StringUtils.isListEmpty(taskTypes);
        // Short-circuits: the second chooser is checked only when the first has items, and either
        // one being empty shows the same message.
        error = error || StringUtils.isListEmpty(trialTypes);
        if (error) {
            showMessage(hintView.getHint().toString());
            return;
        }
        String date = ActionHandler.getTrimmedLabel(dateView);
        // Turns a null label into an empty string; TextUtils.isEmpty treats both the same way.
        date = TextUtils.isEmpty(date) ? "" : date;
        String prefix = ActionHandler.getTrimmedText(inputEdit);
        // Either field is enough, for example an empty date with prefix A1 passes; only both empty
        // stops the search.
        if (TextUtils.isEmpty(date) && TextUtils.isEmpty(prefix)) {
            showMessage(getString(R.string.HINT_REQUIRED_DATE_OR_GUID));
            return;
        }
        // The presenter is reset and the adapter notified before send(true) starts the new
        // request, so the list redraws first.
        presenter.reset();
        composeAdapter.notifyDataSetChanged();
        presenter.send(true);
    }
    @Override
    public UiLoadingExt loading() {
        // The fragment itself supplies the loading UI that the presenter uses.
        return this;
    }

    @Override
    public Context context() {
        return getSafeContext();
    }

    /**
     * Shows the strings as tags in the fixed set of TextViews of the brick layout, inflating that
     * layout into typeLayout on first use. For example, with 5 child views and 3 strings, the
     * first 3 are filled and the last 2 are hidden. Strings beyond the child count are not shown.
     */
    public void fillTagViews(FrameLayout typeLayout, ArrayList<String> strings) {
        // Inflates only when the container is empty, so later calls reuse the same child views.
        if (typeLayout.getChildCount() == 0) {
            HeaderInflater.inflate(typeLayout, R.layout.fragment_piece_salary_brick, typeLayout);
        }

        int color = ColorResolver.getColor(R.color.brick6);
        LinearLayout layout = typeLayout.findViewById(R.id.brickBar);
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Every child of the brick bar is cast to TextView.
            TextView v = (TextView) layout.getChildAt(i);
            if (i < strings.size()) {
                v.setGravity(Gravity.LEFT | Gravity.CENTER);
                v.setText(strings.get(i));
                v.setBackgroundDrawable(DrawableUtils.createFilledDrawable(color));
                v.setVisibility(View.VISIBLE);
                v.getPaint().setFakeBoldText(true);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before any click is handled.
        hideKeyboard();
        int clickId = v.getId();
        if (clickId == R.id.submitButton) {
            validateAndSearch();
        }
    }
}

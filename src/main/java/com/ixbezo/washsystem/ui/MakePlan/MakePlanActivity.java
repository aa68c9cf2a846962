/*
 * Screen for picking craft tasks into a plan. It pages a grouped task list from the server into a
 * recycler view, keeps the picked tasks in selectedItems and shows their count in a badge whose
 * colours change with that count. initData finds the views and reads the intent extras; bindViews
 * then builds the adapter and the paging helper, restores any selection passed in and starts the
 * first load. Each load goes through PlanListCallback and a new ConfirmBinding, which reads the
 * search text, dates, workshop code and selected-number string from this activity. Tapping the
 * badge opens the next step with the selection, and this screen finishes with a result when that
 * step succeeds.
 */
package com.ixbezo.washsystem.ui.MakePlan;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dialog.ActionDialog;
import com.ixbezo.washsystem.ui.receiveview.view.utils.PercentCalculator;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.loadmore.HeaderedListHelper;
import app.callback.ListCallback;
import theme.ThemeHelper;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;

import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftTodoData;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.Reloadable;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class MakePlanActivity extends BaseLoadingEnjectActivity implements Reloadable {

    public RecyclerView recyclerView;
    public HeaderedListHelper pageLoader;
    public Button confirmButton;
    public EditText searchEditText;
    public ImageView clearButton;

    public MakePlanConfirmNextAdapter confirmAdapter;
    public CellTitleBar titleBar;

    public String startDate;
    public String endDate;
    public String workshopCode;
    /**
     * Starts as an intent extra and is rebuilt by onConfirm; ConfirmBinding marks a task as
     * selected when this string contains its number.
     */
    public String selectedTNos;
    public FrameLayout container;
    public TextView countView;
    /**
     * Stays null until initSecondaryCountView runs, which is why refreshCountViews checks it.
     */
    public TextView secondaryCountView;
    /**
     * The one selection list for the screen, changed in place; every add path checks for
     * duplicates first.
     */
    public final ArrayList<CraftTodoItemData> selectedItems = new ArrayList<>();
    @Override
    public final void bindViews(Bundle savedInstanceState) {
        confirmAdapter = new MakePlanConfirmNextAdapter(this);
        confirmAdapter.activity = this;
        pageLoader = new HeaderedListHelper<>(container,new PlanListCallback(this),confirmAdapter,recyclerView);
        pageLoader.setup(this,true);
        Bundle bundle = getIntent().getExtras();
        Serializable obj = null;
        if (bundle != null) {
            // A selection passed in under this key is copied into selectedItems, and the badge is
            // redrawn only when that list is not empty.
            obj = bundle.getSerializable(CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        if (obj != null) {

            ArrayList<CraftTodoItemData> arr = (ArrayList<CraftTodoItemData>) obj;
            if (!StringUtils.isListEmpty(arr)) {
                selectedItems.addAll(arr);
                refreshCountViews();
            }

        }
        countView.setOnClickListener(this);
        // The second badge is looked up 300 ms later, after the list content has had time to
        // appear.
        countView.postDelayed(this::initSecondaryCountView, 300);
        confirmButton.setOnClickListener(this::onConfirm);
        // Starts the first page load through PlanListCallback.
        pageLoader.refresh();
    }

    private void initSecondaryCountView() {
        // The view is looked up inside the content container and may still be missing;
        // refreshCountViews then skips it.
        secondaryCountView = container.findViewById(R.id.tv_makePlanListItem_secondaryCount);
        refreshCountViews();
    }

    public final void refreshCountViews() {
        int count = selectedItems.size();
        countView.setText(String.valueOf(count));

        int radius = DeviceInfo2.dpToPx(22);
        // Colours shift gradually until 15 items are selected
        float weight = count * 1.0f / 15;
        // For example, 6 items give a weight of 0.4, while 20 give about 1.33, which is clamped to
        // 1.
        weight = weight > 1 ? 1 : weight;
        // Each colour is chosen by getCurrentColor from the weight and a pair of theme or resource
        // values.
        int bg = PercentCalculator.getCurrentColor(weight, ThemeValues.largeTextSize, ThemeValues.paddingSmall);
        int solidColor = PercentCalculator.getCurrentColor(weight, ColorResolver.getColor(R.color.red_500), ThemeValues.strokeWidth);
        int textColor = PercentCalculator.getCurrentColor(weight, ThemeValues.textColor, ThemeValues.itemHeight);

        GradientDrawable shape = ViewHelper.createSolidDrawable(bg);
        shape.setCornerRadius(radius);
        shape.setStroke(1, solidColor);
        countView.setBackground(shape);
        countView.setTextColor(textColor);

        if (secondaryCountView == null)
            return;

        // The second badge gets the same colours as the first, with a 10 dp corner radius instead
        // of 22 dp.
        radius = DeviceInfo2.dpToPx(10);
        shape = ViewHelper.createSolidDrawable(bg);
        shape.setCornerRadius(radius);
        shape.setStroke(1, solidColor);
        secondaryCountView.setBackground(shape);
        secondaryCountView.setTextColor(textColor);
    }

    /**
     * Joins the selected task numbers with a separator between them and none at the end, for
     * example numbers 7, 8 and 9 give three numbers and two separators. It stores the result in
     * selectedTNos and reloads, so selection marks are applied again from that string.
     */
    private void onConfirm(View view) {

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < selectedItems.size(); i++) {
            stringBuffer.append(selectedItems.get(i).tNo);
            if (i != selectedItems.size() - 1) {
                stringBuffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        selectedTNos = stringBuffer.toString();
        pageLoader.refresh();

    }


    @Override
    public final int setRootView() {
        return R.layout.activity_make_plan;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.ct_makePlan);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.rv_makePlanConfirm_recycleview);
        confirmButton = (Button) findViewById(R.id.btn_makePlanConfirm_confirm);
        searchEditText = (EditText) findViewById(R.id.et_makePlanConfirm_search);
        clearButton = findViewById(R.id.iv_makePlanConfirm_clear);
        countView = findViewById(R.id.tv_makePlanConfirm_count);
        titleBar = (CellTitleBar) findViewById(R.id.title_bar);
        container = (FrameLayout) findViewById(R.id.fl_makePlanConfirm_contentContainer);
        startDate = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        workshopCode = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        endDate = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        selectedTNos = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button appears only when the trimmed text is not empty, so a box
                // holding only spaces keeps it hidden.
                String r = editable.toString().trim();
                int len = r.length();
                clearButton.setVisibility(len == 0 ? View.GONE : View.VISIBLE);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the box also reloads the list without the search filter.
                searchEditText.setText("");
                pageLoader.refresh();
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6556 is the request code goToNextPage uses; only a successful next step closes this
        // screen with RESULT_OK.
        if (requestCode == 6556) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the count badge is handled here; other views are ignored.
        if (id == R.id.tv_makePlanConfirm_count) {
            goToNextPage();
            return;
        }
    }

    /**
     * Passes the current selection and forwards three string extras from this screen's intent
     * unchanged to the next step.
     */
    public final void goToNextPage() {
        Intent intent = new Intent(this, MakePlanNextActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), selectedItems);
        intent.putExtras(bundle);
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
        intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
        showActivityForResult(intent, 6556);
    }

    @Override
    public final void refresh() {
        ArrayList<CraftTodoItemData> list = StringUtils.filterSelectedCraftTodo(pageLoader.loadedItems);
        ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(this);
        builder.setTitle(getString(R.string.com_tip));
        builder.message = getString(R.string.ws_plansubmit);
        builder.skinManager = ThemeHelper.getSkinManager(getcontext());
        // Cancel only closes the dialog and sends nothing.
        builder.addAction(R.string.com_cancel, 1, new DismissAction());
        builder.addAction(R.string.ws_confirmbtn, 2, new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
            @Override
            public void onClick(ActionDialog dialog) {
                // The dialog closes before the request starts, so it cannot be confirmed twice.
                dialog.dismiss();
                String endpoint = CipherUtil.decodeXorUtf8(new byte[]{});
                // The holder pairs this activity with the filtered items for the submit callback.
                PlanSubmitCallback callback = new PlanSubmitCallback(new PlanDataHolder(MakePlanActivity.this, list));
                loadBaseResultDataCommon(true,endpoint,callback);
            }
        });
        builder.create().show();
    }

    /**
     * Bridges the paging helper to the server: each load request becomes one object-data call
     * handled by a new ConfirmBinding.
     */
    public final class PlanListCallback implements app.callback.ListCallback {

        public final MakePlanActivity activity;

        public PlanListCallback(MakePlanActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReset() {

        }

        @Override
        public void onLoad(boolean loadMore, HeaderedListHelper helper) {
            // The TypeToken keeps the full generic type, so the reply can be parsed as a result
            // that wraps CraftTodoData.
            Type type = new TypeToken<BaseObjectDataResult<CraftTodoData>>() {
            }.getType();
            // Each load gets its own ConfirmBinding, but all of them share the helper passed in.
            activity.loadObjectDataWithNoToast(loadMore,type,CipherUtil.decodeXorUtf8(new byte[]{}),new ConfirmBinding(this,helper));
        }
    }

    /**
     * Keeps selectedItems in step with one row's selected flag, adding without duplicates or
     * removing, then redraws the badges.
     */
    public final void onItemSelectedChanged(CraftTodoItemData item) {
        if (item.isSelected()) {
            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
            }
        } else {
            selectedItems.remove(item);
        }
        refreshCountViews();
    }

    /**
     * Dialog action that only closes the dialog.
     */
    public static final class DismissAction implements com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener {
        @Override
        public void onClick(ActionDialog dialog) {

            dialog.dismiss();

            return;
        }
    }

    /**
     * Carries the activity and the items to submit into PlanSubmitCallback.
     */
    public static final class PlanDataHolder {
        public final MakePlanActivity activity;
        public final ArrayList items;

        public PlanDataHolder(MakePlanActivity activity, ArrayList items) {
            this.activity = activity;
            this.items = items;
        }
    }
}

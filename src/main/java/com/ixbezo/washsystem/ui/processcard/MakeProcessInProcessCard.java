/*
 * Screen that loads the task's crafts, lists them with a search filter, and lets the user pick
 * some and then reorder the picks by dragging inside a dialog. On submit, the selected crafts are
 * sorted and copied into two parallel lists: originalCrafts holds the entities and clonedCrafts
 * holds their clones, at matching indices, and the dialog adapter works on the clones.
 * resetCraftFlags clears that shared state along with a static index on CraftInfoEntity, and runs
 * before loading, on the back button and in onDestroy. buildCraftStructs groups crafts that share
 * a name into CraftStruct entries spanning their craft numbers.
 */
package com.ixbezo.washsystem.ui.processcard;

import app.util3.UserSession;

import app.util2.StringUtils;

import app.crypto.CipherUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.MakeProcessViewInProcessCard;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.CraftFilterWatcher;
import com.ixbezo.washsystem.adapter.MakeProcessAdapterInProcessCard;
import com.ixbezo.washsystem.entity.CraftStruct;
import com.ixbezo.washsystem.entity.MockTaskCraftV2;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.TaskCraftInfo.DataEntity.CraftInfoEntity;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.MakeProcess.CraftSelectionManager;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import util.task.CallbackAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MakeProcessInProcessCard extends BaseLoadingEnjectActivity implements OnItemDragListener {
    public RecyclerView recyclerView;
    /**
     * Backing list of the main adapter; it is emptied before each load.
     */
    public final ArrayList<MockTaskCraftV2> taskCraftInfo = new ArrayList<>();
    public ArrayList dataList;
    /**
     * Source list for submit and reset; when null or empty, submit does nothing.
     */
    public ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfoEntities;
    public EditText editSearch;
    public TextView tvSelectReceive, tvSelectPlan;
    public LinearLayout llWork;
    public static final int DEFAULT_INDEX = 0;
    public MakeProcessAdapterInProcessCard makeProcessAdapter;
    public CraftSelectionManager makeProcessHelper;
    public CellTitleBar mTopBar;
    /**
     * Kept index-aligned with clonedCrafts: entry i in both refers to the same selected craft.
     */
    public final ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> originalCrafts = new ArrayList<>();
    public final ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> clonedCrafts = new ArrayList<>();

    /**
     * Used by buildCraftStructs to pull the craft number out of each craft's string.
     */
    public final Pattern craftNumberPattern = Pattern.compile(CipherUtil.decodeXorUtf8(new byte[]{}));

    /**
     * The static index lives on CraftInfoEntity itself, so it is shared by every instance and has
     * to be zeroed here for the next screen to start counting fresh. Deleted and colour flags on
     * the loaded crafts are reset, and a null or empty list is skipped.
     */
    public final void resetCraftFlags() {
        // 重置静态索引
        CraftInfoEntity.staticIndex = 0;

        // 安全释放资源
        originalCrafts.clear();
        clonedCrafts.clear();
        if (!StringUtils.isListEmpty(craftInfoEntities)) {
            for (int i = 0; i < craftInfoEntities.size(); i++) {
                craftInfoEntities.get(i).isDeleted = false;
                craftInfoEntities.get(i).ColorFlag = 0;
            }
        }
    }

    /**
     * Groups crafts by name into structs. When the pattern finds a match in a craft's string, the
     * match is parsed as the code and removed from the string to form the name; otherwise the
     * entity's name is used and the code stays 0. Integer.parseInt throws if the matched text is
     * not a decimal int. Each struct tracks the smallest and largest code seen: codes 7 then 3
     * under one name give startIndex 7 and endIndex 7, then startIndex 3 and endIndex 7. A null or
     * empty input gives an empty list.
     */
    public final ArrayList<CraftStruct> buildCraftStructs(ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> craftInfoEntities) {
        ArrayList<CraftStruct> craftList = new ArrayList<>();
        if (StringUtils.isListEmpty(craftInfoEntities)) return craftList;

        for (int i = 0; i < craftInfoEntities.size(); i++) {
            CraftInfoEntity craftInfoEntity = craftInfoEntities.get(i);

            int craftCode = 0; // 用整数存储工艺代码，而非字符串
            String craftName = "";
            String craftStr = craftInfoEntity.getString();
            Matcher matcher = craftNumberPattern.matcher(craftStr);
            if (matcher.find()) {
                String craftNumber = matcher.group();
                craftCode = Integer.parseInt(craftNumber);
                craftName = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{34}, new StringBuilder().append(String.copyValueOf(craftStr.toCharArray()).replaceAll(craftNumber, "")));
            } else {
                craftName = craftInfoEntity.name;
            }

            //工艺实体相同
            CraftStruct craftStruct = null;
            // Linear search over the groups built so far, so the whole build is quadratic in the
            // number of crafts.
            if (!StringUtils.isListEmpty(craftList)) {
                for (int y = 0; y < craftList.size(); y++) {
                    if (TextUtils.equals(craftName, craftList.get(y).tagName)) {
                        craftStruct = craftList.get(y);
                        break;
                    }
                }
            }
            if (craftStruct == null) {
                craftStruct = new CraftStruct(1, craftName);
                craftList.add(craftStruct);
                // A new group starts with its range set to its first code. A craft without a match
                // adds code 0, which pulls startIndex of its group down to 0.
                craftStruct.startIndex = craftCode;
                craftStruct.endIndex = craftCode;
            } else {
                craftStruct.startIndex = Math.min(craftCode, craftStruct.startIndex);
                craftStruct.endIndex = Math.max(craftCode, craftStruct.endIndex);
            }
            craftStruct.addCraft(craftInfoEntity);
            // Selected crafts are also recorded as the group's selected entry.
            if (craftInfoEntity.isSelected()) {
                craftStruct.setSelectedCraftInfoWhenHaveSubItems(craftInfoEntity);
            }
            // The type is recomputed after every addition, so it reflects all crafts added so far.
            craftStruct.confirmType();

        }
        return craftList;
    }

    @Override
    public final int setRootView() {
        return R.layout.activity_make_process_in_process_card;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return mTopBar;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.page_name_making_process_in_process_card);
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        mTopBar = findViewById(R.id.title_bar);
        llWork = findViewById(R.id.ll_work);
        recyclerView = findViewById(R.id.recyclerView);
        tvSelectPlan = findViewById(R.id.tv_select_plan);
        RelativeLayout rlSelectPlan = findViewById(R.id.rl_select_plan);
        tvSelectReceive = findViewById(R.id.tv_select_receive);
        RelativeLayout rlSelectReceive = findViewById(R.id.rl_select_receive);
        editSearch = findViewById(R.id.editSearch);
        makeProcessHelper = new CraftSelectionManager();
        // Clicks on both rows are routed to onClick.
        setOnclick(new int[]{R.id.rl_select_plan, R.id.rl_select_receive});
        getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));

        tvSelectPlan.setText(R.string.Refresh);
        tvSelectReceive.setText(R.string.Submit);
        UserSession.getCurrentUser();
        // The search box filters through the adapter, and the adapter shares makeProcessHelper as
        // its presenter.
        makeProcessAdapter = new MakeProcessAdapterInProcessCard(taskCraftInfo);
        makeProcessAdapter.presenter = makeProcessHelper;
        editSearch.addTextChangedListener(new CraftFilterWatcher(makeProcessAdapter));
        makeProcessAdapter.callback = new CallbackAdapter(this, 11);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(makeProcessAdapter);
        {
            // State is cleared and the list emptied before the request, so stale selections or a
            // stale static index cannot mix with the newly loaded crafts. The crafts arrive
            // through CraftInfoLoadCallback.
            resetCraftFlags();
            llWork.setVisibility(View.GONE);
            taskCraftInfo.clear();
            makeProcessAdapter.notifyDataSetChanged();
            hideSoftInput();
            mTopBar.actionIcon.setVisibility(View.VISIBLE);
            mTopBar.setActionIconDefault();
            mTopBar.actionIcon.setOnClickListener(new FinishActivityClickListener(this));
            RequestMaster.getTaskCraft(new CraftInfoLoadCallback(this), this);
            mTopBar.backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back resets the shared flags before finishing, so the static index is left
                    // at zero.
                    resetCraftFlags();
                    finish();
                }
            });
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // rl_select_plan only closes the page; rl_select_receive builds the reorder dialog from
        // the current selection.
        if (id == R.id.rl_select_plan) {
            finish();
        } else if (id == R.id.rl_select_receive) {
            if (StringUtils.isListEmpty(craftInfoEntities)) {
                // 确保不会添加空数据
                return;
            }

            // Both lists are cleared first, so repeated submits do not append duplicates.
            originalCrafts.clear();
            clonedCrafts.clear();
            // 过滤已选中的项目
            ArrayList<CraftInfoEntity> selectedItems = StringUtils.filterSelected(craftInfoEntities);
            // Sorting comes before cloning so that the clones start in the same order as the
            // originals they are paired with.
            Collections.sort(selectedItems, new IndexComparator());
            for (int i = 0; i < selectedItems.size(); i++) {
                CraftInfoEntity item = selectedItems.get(i);
                CraftInfoEntity clonedItem = item.clone();

                originalCrafts.add(item);
                clonedCrafts.add(clonedItem);
            }

            // Nothing selected shows a message and opens no dialog.
            if (StringUtils.isListEmpty(clonedCrafts)) {
                showMessage(R.string.craft_not_select);
                return;
            }

            //设置移动提示
            MakeProcessViewInProcessCard makeProcessDialogViewForChooseFlower = new MakeProcessViewInProcessCard(this, null);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            makeProcessDialogViewForChooseFlower.recyclerView.setLayoutManager(layoutManager);
            // The dialog adapter receives the clones, so drag reordering happens on clonedCrafts
            // while originalCrafts stays in sorted selection order.
            ProcessCardCraftAdapter dialogAdapterForChooseFlower = new ProcessCardCraftAdapter(clonedCrafts);
            makeProcessDialogViewForChooseFlower.recyclerView.setAdapter(dialogAdapterForChooseFlower);
            ProcessCardDragCallback myItemTouchHelperCallback = new ProcessCardDragCallback(dialogAdapterForChooseFlower);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(myItemTouchHelperCallback);
            itemTouchHelper.attachToRecyclerView(makeProcessDialogViewForChooseFlower.recyclerView);
            // Dragging starts only from the image_drag handle, and drag events reach this
            // activity's OnItemDragListener methods.
            dialogAdapterForChooseFlower.enableDragItem(itemTouchHelper, R.id.image_drag, true);
            dialogAdapterForChooseFlower.setOnItemDragListener(this);
            DialogBuilder dialogForChooseFlower = new DialogBuilder();
            dialogForChooseFlower.contentView = makeProcessDialogViewForChooseFlower;
            dialogForChooseFlower.showLoading(this);
            makeProcessDialogViewForChooseFlower.cancelButton.setTextSize(17);
            // In this view, confirmButton only dismisses the dialog, while cancelButton runs
            // ConfirmCraftClickListener and the title bar's back icon runs ResetClickListener.
            makeProcessDialogViewForChooseFlower.confirmButton.setOnClickListener(new DismissClickListener(dialogForChooseFlower));
            makeProcessDialogViewForChooseFlower.countText.setVisibility(View.GONE);
            makeProcessDialogViewForChooseFlower.contentLayout.setVisibility(View.GONE);
            makeProcessDialogViewForChooseFlower.titleBar.backIcon.setOnClickListener(new ResetClickListener(this, dialogForChooseFlower));
            makeProcessDialogViewForChooseFlower.cancelButton.setOnClickListener(new ConfirmCraftClickListener(this));
            makeProcessDialogViewForChooseFlower.titleBar.setTitle(getString(R.string.confirm_craft_flower));
            makeProcessDialogViewForChooseFlower.titleText.setTextSize(20);
        }
    }

    @Override
    public final void onDestroy() {
        resetCraftFlags();
        super.onDestroy();
    }

    @Override
    public final void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        View view = viewHolder.itemView;
        View dragView = view.findViewById(R.id.image_drag);
        dragView.setSelected(true);
        view.setSelected(true);
    }

    @Override
    public final void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    @Override
    public final void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        View view = viewHolder.itemView;
        View dragView = view.findViewById(R.id.image_drag);
        dragView.setSelected(false);
        view.setSelected(false);
    }

}

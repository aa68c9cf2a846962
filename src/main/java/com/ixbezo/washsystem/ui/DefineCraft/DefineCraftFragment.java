/*
 * Shows the list of defined crafts and lets the user add new craft codes between existing ones.
 * initViews builds the list adapter and click handlers, then requests the task craft info. Its
 * success fills availableCrafts and marks the user's department as selected, and either outcome
 * calls loadCrafts, which clears craftList and requests it again through CraftListCallback.
 * Tapping a row works out a default code from the row and its neighbour and opens either the edit
 * dialog or an options sheet. A successful save clears the request cache and reloads the list.
 */
package com.ixbezo.washsystem.ui.DefineCraft;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDataFragment;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import app.util3.UserSession;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSimpleListAdapter;
import com.ixbezo.washsystem.entity.DefineCraft;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.sample.IdTagEntityCommon;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ui.listener.ListSelectClickListener;

import callback.ResponseCallback;

public class DefineCraftFragment extends BaseDataFragment {
    /**
     * defaultValue is passed as the FocusRunnable mode, where 0 means focus and move the cursor to
     * the end, and also to CraftTagAdapter.
     */
    public static final int defaultValue = 0;
    public LinearLayout listContainer;
    public CellTitleBar titleBar;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public BaseSimpleListAdapter<DefineCraft> adapter;
    /**
     * craftList is the adapter's backing list, created in initViews; loadCrafts and
     * CraftListCallback change it in place, so the adapter keeps the same instance.
     */
    public ArrayList<DefineCraft> craftList;
    public TextView filterView;
    /**
     * Holds the task craft entries of type 1; the selected entries decide the department code that
     * CraftListCallback sends.
     */
    public final ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> availableCrafts = new ArrayList<>();

    /**
     * Clears the list and redraws first so stale rows disappear, then requests a typed
     * ArrayList<DefineCraft> whose result CraftListCallback appends.
     */
    public static void loadCrafts(DefineCraftFragment fragment) {
        fragment.craftList.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.requestTypedObjectWithError(true, new com.google.gson.reflect.TypeToken<ArrayList<DefineCraft>>() {
        }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new CraftListCallback(fragment));
    }

    /**
     * Removes the craft list request's key from RequestHelper's cache; CraftSaveCallback calls
     * this before reloading after a save.
     */
    public static void clearNetworkCache() {
        // 清除请求缓存
        HashSet<String> keys = new HashSet<>();
        keys.add(CipherUtil.decodeXorUtf8(new byte[]{}));
        for (String key : keys) {
            RequestHelper.removeCachedKey(key);
        }
    }

    /**
     * Unavailable crafts are drawn struck through and department rows in fake bold; setFlags
     * replaces all flags, so anti-aliasing is set again in both branches.
     */
    public static void styleCraftText(DefineCraft craft, TextView content) {
        Paint paint = content.getPaint();
        if (!craft.isAvailable()) {
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        paint.setFakeBoldText(craft.isDepart());
    }

    @Override
    public void onPostCreateView(View v) {

    }

    /**
     * Builds and shows the dialog for adding a craft after the tapped one. The entries go into a
     * fresh DefineCraft, not defineCraft, which only provides the prefix. The code field takes
     * digits, the checkbox starts checked, and the code field gets focus 550 ms after the dialog
     * shows.
     */
    @SuppressLint("SetTextI18n")
    public void showCraftEditDialog(DefineCraft defineCraft) {
        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout content = (BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(R.layout.dialog_standard_two_line_edit, null);
        content.setPadding(5, 0, 5, 0);
        content.setHeaderText(getString(R.string.defineCraft));
        DefineCraft craft = new DefineCraft();
        craft.craftCode = "";
        craft.craftName = "";
        final TextView titleView = content.findViewById(R.id.tv_edit_title);
        final EditText contentEt = content.findViewById(R.id.content_et);
        final CheckBox isViewCb = content.findViewById(R.id.check_box);
        final EditText descEt = content.findViewById(R.id.content_et2_only_remember);
        // Department rows show their whole code as the prefix, while other rows show only the
        // first two characters; for example, "12345" gives "12", and the typed three digits are
        // appended to it.
        titleView.setText(defineCraft.isDepart() ? defineCraft.craftCode : defineCraft.craftCode.substring(0, 2));
        BrickLinearLayout.bindEditText(contentEt, "", "", new CraftCodeInputListener(craft, titleView));
        contentEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        descEt.setHint(AppUpdater.getContext().getString(R.string.prompt_craft_name));
        BrickLinearLayout.bindEditText(descEt, "", "", new CraftNameInputListener(craft));
        isViewCb.setOnCheckedChangeListener(new CraftViewCheckListener(craft));
        isViewCb.setText(getString(R.string.craftCheckTip));
        // Checking the box after the listener is attached lets CraftViewCheckListener record
        // isView = 1 if the box was unchecked.
        isViewCb.setChecked(true);
        BrickLinearLayout.ButtonRowViews rowViews = content.findTwoButtonRow();
        // The dismiss listener is attached to the row first and the save listener to the right
        // button afterwards, so the right button's save handler is set last.
        rowViews.setAllClickListeners(new CraftDialogDismissListener(dialog));
        rowViews.setRightClickListeners(new  CraftSaveClickListener(this, contentEt, descEt, dialog, titleView, craft));
        dialog.contentView = content;
        DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogParams.windowAnimations = R.style.Animation_Design_BottomSheetDialog;
        dialogParams.gravity = Gravity.CENTER;
        dialog.params = dialogParams;
        dialog.showDialog(getcontext(), null, false);
        // The delay gives the dialog time to appear before the code field takes focus; mode 0 also
        // puts the cursor at the end.
        content.postDelayed(new FocusRunnable(contentEt, defaultValue), 550);
    }

    @Override
    public String getExtraValue() {
        return getString(R.string.timeCisNot);
    }

    @Override
    public CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public void initViews(View rootView) {
        LinearLayout recycleRoot = rootView.findViewById(R.id.recyclerview_root);
        listContainer = rootView.findViewById(R.id.simple_list_container);
        titleBar = rootView.findViewById(R.id.simple_list_title_bar);
        emptyView = rootView.findViewById(R.id.simple_list_empty_view);
        filterView = rootView.findViewById(R.id.simple_list_filter_view);
        // The filter stays hidden until the task craft info arrives, since it lists
        // availableCrafts.
        filterView.setVisibility(View.GONE);
        filterView.setHint(R.string.filterByWorker);
        recyclerView = rootView.findViewById(R.id.simple_list_recycler_view);
        emptyView.setText(R.string.defineCraftEmpty);
        emptyView.setVisibility(View.GONE);
        craftList = new ArrayList<>();
        // Each row has four columns: code, name, and, for non-department rows only, the validity
        // and viewable flags; all four are styled alike.
        adapter = new DefineCraftItemAdapter(craftList, getcontext(), listContainer) {
            @Override
            public int getTitleTextColor() {
                return R.color.white;
            }

            @Override
            public void bindRow(DefineCraft item, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5) {
                styleCraftText(item, tv1);
                styleCraftText(item, tv2);
                styleCraftText(item, tv3);
                styleCraftText(item, tv4);
                tv1.setText(item.craftCode);
                tv2.setText(item.craftName);
                tv3.setText(item.isDepart() ? "" : String.valueOf(item.isValid));
                tv4.setText(item.isDepart() ? "" : String.valueOf(item.isView));
                tv1.setPadding(0, 0, 0, 0);
                tv2.setPadding(0, 0, 0, 0);
                tv3.setPadding(0, 0, 0, 0);
                tv4.setPadding(0, 0, 0, 0);
                // Department rows are black, available crafts gray and unavailable ones deep red.
                int color = item.isDepart() ? ThemeValues.getColor(R.color.black) : item.isAvailable() ? ThemeValues.getColor(R.color.gray) : ThemeValues.getColor(R.color.deepRed);
                tv1.setTextColor(color);
                tv2.setTextColor(color);
                tv3.setTextColor(color);
                tv4.setTextColor(color);
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                // Equal weights of 1 split the row into four equal columns; the header uses the
                // same weights so the titles line up.
                applyColumnWeightsWithBackground(new View[]{tv1, tv2, tv3, tv4}, new int[]{1, 1, 1, 1},
                        getItemBackgroundColor(item), R.color.white);
                tv1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

            @Override
            public void onHeaderViewsCreated(TextView ct1, TextView ct2, TextView ct3, TextView ct4, TextView wt) {
                applyColumnWeights(new View[]{ct1, ct2, ct3, ct4}, new int[]{1, 1, 1, 1});
            }

            @Override
            public String[] getTitles() {
                return new String[]{
                        AppUpdater.getContext().getString(R.string.wangongReportCraftCode),
                        AppUpdater.getContext().getString(R.string.craftName),
                        getString(R.string.validation),
                        getString(R.string.viewableForClient),
                };
            }

            @Override
            public void convert(BaseViewHolder holder, DefineCraft item) {
                super.convert(holder, item);
                LinearLayout llRoot = holder.getView(R.id.nail_grid_root);
                llRoot.setMinimumHeight(DeviceInfo2.dpToPx(30.0F));
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getcontext()));
        // A tap derives a default code for a new craft from the tapped row and the next one, then
        // chooses which dialog to show.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                DefineCraft craft = craftList.get(position);
                // craftNext is null for the last row, so the last row always takes the first
                // branch.
                DefineCraft craftNext = position == craftList.size() - 1 ? null : craftList.get(position + 1);
                String defaultCraftCode = "";
                if (craftNext == null) {
                    // For a non-department last row, the default is its code as a number plus 5;
                    // for example, "120" gives "125".
                    defaultCraftCode = String.valueOf(Integer.parseInt(craft.isDepart() ? androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, new StringBuilder().append(craft.craftCode)) : craft.craftCode) + 5);
                } else {
                    if (!craft.isDepart() && !craftNext.isDepart()) {
                        int craftCodeInt = Integer.parseInt(craft.craftCode);
                        int craftCodeInt2 = Integer.parseInt(craftNext.craftCode);
                        int gap = craftCodeInt2 - craftCodeInt;
                        // Between two non-department rows the default is the midpoint, rounded
                        // down: 120 and 130 give 125, and 120 and 123 give 121. A gap under 2,
                        // such as 120 and 121, gives an empty default.
                        defaultCraftCode = String.valueOf(gap < 2 ? "" : (craftCodeInt + gap / 2));
                    } else {
                        // If either row is a department, the tapped row's own code becomes the
                        // default.
                        defaultCraftCode = craft.craftCode;
                    }
                }
                // A department row opens the edit dialog directly when a default exists; otherwise
                // the tap does nothing.
                if (craft.isDepart()) {
                    if (!TextUtils.isEmpty(defaultCraftCode)) {
                        showCraftEditDialog(craft);
                    }
                } else {
                    // 创建固定的选项列表
                    String[] options ;
                    // The third option, defining a new craft, is offered only when a default code
                    // exists.
                    if(!(TextUtils.isEmpty(defaultCraftCode))){
                        options =  new String[]{
                                AppUpdater.getContext().getString(R.string.downCraft),
                                AppUpdater.getContext().getString(R.string.upCraft),
                                AppUpdater.getContext().getString(R.string.defineCraft)
                        };
                    }
                    else{
                        options =  new String[]{
                                AppUpdater.getContext().getString(R.string.downCraft),
                                AppUpdater.getContext().getString(R.string.upCraft)
                        };
                    }
                    // Each option's array index, as text, becomes its tag id, so the ids are "0",
                    // "1" and possibly "2" in the order above.
                    ArrayList<IdTagEntityCommon> tagList = new ArrayList<>();
                    for (int i = 0; i < options.length; i++) {
                        tagList.add(new IdTagEntityCommon(String.valueOf(i), options[i]));
                    }
                    DialogBuilder buildDialog = new DialogBuilder();
                    final BaseQuickAdapter<IdTagEntityCommon, BaseViewHolder> adapterTag;
                    RecyclerView quickView = new RecyclerView(getcontext());
                    quickView.setLayoutManager(new LinearLayoutManager(getcontext()));
                    adapterTag = new CraftTagAdapter(defaultValue, tagList);
                    quickView.setAdapter(adapterTag);
                    // CraftItemClickListener receives the tapped craft, the sheet dialog and the
                    // default code to act on the chosen option.
                    adapterTag.setOnItemClickListener(new CraftItemClickListener(DefineCraftFragment.this, buildDialog, craft, defaultCraftCode));
                    buildDialog.contentView = quickView;
                    // The sheet spans the screen width and slides in at the bottom.
                    DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(DeviceInfo2.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.windowAnimations = R.style.Animation_Design_BottomSheetDialog;
                    params.gravity = Gravity.BOTTOM;
                    buildDialog.params = params;
                    buildDialog.showDialog(getcontext(), new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    }, false);
                }
            }
        });
        // The filter opens a full-screen four-column grid of availableCrafts, titled with the
        // filter view's hint; FilterClickListener handles a pick.
        filterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView filterView = (TextView) v;
                DialogBuilder filterDialog = new DialogBuilder();
                BrickLinearLayout listView = new BrickLinearLayout(getcontext(), null);
                listView.addDefaultHeader(filterView.getHint().toString());
                RecyclerView gridView = listView.addRecyclerView(new GridLayoutManager(getcontext(), 4), 1);
                gridView.setAdapter(new ManagerDialogListener(availableCrafts));
                gridView.addOnItemTouchListener(new ListSelectClickListener<>(new FilterClickListener(DefineCraftFragment.this, filterView, filterDialog)));
                DialogBuilder.DialogParams parms = new DialogBuilder.DialogParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                parms.gravity = Gravity.CENTER;
                filterDialog.params = parms;
                filterDialog.contentView = listView;
                filterDialog.showInContext(getcontext());
            }
        });
        // The list is loaded only after this request returns, so availableCrafts and the selected
        // department are in place when CraftListCallback fills its parameters.
        RequestMaster.getTaskCraft(new ResponseCallback<TaskCraftInfo>(TaskCraftInfo.class) {
            @Override
            public void onSuccess(TaskCraftInfo entity) {
                List<TaskCraftInfo.DataEntity.CraftInfoEntity> data = entity.data.CraftInfo;
                UserEntity userEntity = UserSession.getCurrentUser();
                // Without a user, or for a boss or manager, the default department code is 0;
                // otherwise it is the user's craftCode.
                int craftCodeDefault = userEntity == null || userEntity.isBossOrManager() ? 0 : userEntity.craftCode;
                for (int i = 0; i < data.size(); i++) {
                    TaskCraftInfo.DataEntity.CraftInfoEntity entity2 = data.get(i);
                    // Only type 1 entries are offered in the filter, but the selection below is
                    // applied to every entry.
                    if (entity2.type == 1) {
                        availableCrafts.add(entity2);
                    }
                    // An entry is preselected when its department code, parsed as an int, equals
                    // the default; for example, "03" matches 3.
                    if (Integer.parseInt(entity2.getDepartCode()) == (craftCodeDefault)) {
                        entity2.setSelected(true);
                    }
                }
                filterView.setVisibility(View.VISIBLE);
                loadCrafts(DefineCraftFragment.this);
            }

            @Override
            public void onError(Exception eOriginal) {
                showMessage(eOriginal);
                //即使获取工序失败，仍然可以继续加载列表
                loadCrafts(DefineCraftFragment.this);
            }
        }, this);
    }

    @Override
    public View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.simlelist, null);
    }

    @Override
    public void onContentClick(View v) {

    }

    @Override
    public boolean shouldAttachExtra() {
        return false;
    }
}

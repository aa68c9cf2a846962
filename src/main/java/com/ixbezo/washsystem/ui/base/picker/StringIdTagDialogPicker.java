/*
 * Full-screen dialog fragment, routed at "/picker/stringidtag/dialog", that shows StringIdTag
 * items in a grid for single or multiple selection. onCreate fills the public fields from the
 * route arguments, and onCreateView builds the views, picks an adapter and touch listener based on
 * multiChoose and showCheckBox, then calls loadCacheData. That call refills the shared sizes list
 * from a cached request and marks preselected ids from sIds. The selection is returned by calling
 * the host ArouterActivity's onActivityResult with this picker's requestCode and an Intent holding
 * selectedName, selectedId and a selectedItems JSON list, after which the dialog dismisses itself.
 */
package com.ixbezo.washsystem.ui.base.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.qr.demo.route.ArouterActivity;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableSimpleTextAdapter;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.listener.impl.MultiClick;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClickSelectForSeachableAdapter;
import com.ixbezo.washsystem.network.RanRequestMaster;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.ViewUtil;
import com.ixbezo.washsystem.view.ActionSheetDialog;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Opened through the ARouter path below, and its arguments are read by the generated Autowired
 * class.
 */
@Deprecated
@Route(path = "/picker/stringidtag/dialog")
public class StringIdTagDialogPicker extends DialogFragment {


    @Autowired
    public String title;
    /**
     * Number of grid columns; 0, which is also the value when nothing is passed, becomes 3 in
     * onCreateView.
     */
    @Autowired
    public int gridCol;
    /**
     * When true, the cancel and close buttons also send a result before dismissing: the current
     * selection in multi mode, or an empty one in single mode.
     */
    boolean needToBeCancelSelectedWhenReturn = false;

    /**
     * Sent back as the request code to the host's onActivityResult. The onActivityResult parameter
     * of the same name shadows it, so this.requestCode is used there.
     */
    @Autowired
    public int requestCode;
    @Autowired
    public String hint;
    /**
     * When true, the request is built with RequestInfo.instanceWithoutUid() instead of
     * RequestInfo.instance().
     */
    @Autowired
    public boolean notneedAutoAesHandle;

    /**
     * When true, valueForName is sent under paramNameForName and also appended to the cache key.
     */
    @Autowired
    public boolean queryWithParamName;//是否传入该参数
    /**
     * When true, valueForId is sent under paramNameForId and also appended to the cache key.
     */
    @Autowired
    public boolean queryWithParamId;//是否传入该参数

    /**
     * Negated and passed as the last argument of RanRequestMaster.cacheRequest.
     */
    @Autowired
    public boolean notUseCacheRequest;

    @Autowired
    public boolean autoSyncIdAndName;//是否需要自动同步name和id这对属性

    @Autowired
    public boolean multiChoose;

    /**
     * Used as the request method and as the cache-key prefix. If it is empty, nothing is loaded,
     * and the value "GetAllClient" switches to the client-list callback.
     */
    @Autowired
    public String cacheRequestUrl;


    @Autowired
    public boolean showCheckBox;

    /**
     * Comma-separated ids to preselect. They are matched by wrapping both sides in commas, so for
     * sIds "3,12" the id "12" matches but "1" does not.
     */
    @Autowired
    public String sIds;

    /**
     * The list behind the adapter and the source of every returned selection; loadCacheData
     * changes it in place.
     */
    @Autowired
    public List<StringIdTag> sizes;


    @Autowired
    public String addMethod;
    @Autowired
    public String updateMethod;


    @Autowired
    public String deleteMethod;
    @Autowired
    public String paramNameForId;
    @Autowired
    public String paramNameForName;

    @Autowired
    public String valueForId;
    @Autowired
    public String valueForName;

    /**
     * The search box is shown, and attached to the adapter, only when showSearchBar is set.
     */
    private EditText searchBox;
    private CellTitleBar ctb;
    private TextView tvHint;
    private View vLineBelow;
    private BrickLinearLayout brr;
    private BaseSearchableOriginalAdapter adapter;
    private RecyclerView rcv;

    @Autowired
    public boolean enableCRUD;//是否开启增删查改功能

    @Autowired
    public boolean showSearchBar;
    @Autowired
    public String hintSearchBar;
    /**
     * Clears the entry stored under the same key that loadCacheData builds, including any
     * parameter values appended by the queryWithParam flags.
     */
    private void clearCache() {
        // The set only ever holds one key, and it is built the same way as the cacheKey in
        // loadCacheData so that the same entry is cleared.
        HashSet<String> cacheRequestUrls = new HashSet<>();

        cacheRequestUrls.add(cacheRequestUrl
                + (queryWithParamId ? valueForId : "")
                + (queryWithParamName ? valueForName : ""));

        for (String requestUrl : cacheRequestUrls) {
            RanRequestMaster.clearCacheWithKey(requestUrl);
        }
    }

    /**
     * SOFT_INPUT_ADJUST_PAN pans the dialog window so that a focused view stays visible when the
     * keyboard opens; it needs getDialog() to be non-null.
     */
    private void setSoftInputMode() {
        Window window = getDialog().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Hides the keyboard using the window token of the activity's currently focused view, and does
     * nothing when the fragment is detached or nothing has focus.
     */
    public void hideSoftInput() {

        if (getActivity() == null) return;

        InputMethodManager inputMethodManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getApplicationWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Needs adapter to be created first, because it notifies the adapter before the request;
     * onCreateView calls it last for that reason.
     */
    public void loadCacheData() {

        if (TextUtils.isEmpty(cacheRequestUrl)) return;

        // Emptied before the request, so a list passed in through sizes is replaced whenever
        // cacheRequestUrl is set.
        sizes.clear();
        adapter.notifyDataSetChanged();

        // Callback for the general endpoints, whose data field is already a list of StringIdTag.
        SuperObjectCallback<BaseObjectDataResult<ArrayList<StringIdTag>>> superObjectCallback = new SuperObjectCallback<BaseObjectDataResult<ArrayList<StringIdTag>>>
                (new TypeToken<BaseObjectDataResult<ArrayList<StringIdTag>>>() {
                }.getType()) {

            @Override
            public void onError(Exception e) {
                showMessage(e.getMessage());
                // Also runs after the toast, so the adapter leaves its loading state.
                adapter.loadMoreFail();
            }


            @Override
            public void onResponse(@NonNull BaseObjectDataResult<ArrayList<StringIdTag>> response) {
                if (response.result.isSuccess()) {
                    ArrayList<StringIdTag> tmp = response.data;

                    // Each item's selected flag is recomputed from sIds, and it is left as parsed
                    // when sIds is empty.
                    for (StringIdTag stringIdTag:tmp){
                        //查看是否要赋默认值
                        if (!TextUtils.isEmpty(sIds))
                            stringIdTag.setSelected(("," + sIds + ",").contains("," + stringIdTag.idString + ","));
                        //查看是否要自动同步属性
                        if (autoSyncIdAndName)stringIdTag.autoSyncNameToId();
                    }
                    sizes.addAll(tmp);
                    adapter.notifyDataSetChanged();
                } else {
                    showMessage(response.result.message);
                }
            }
        };

        // Callback used only for "GetAllClient". It converts each ClientModel in data.clientList
        // through toStringIdTag(), and a null data or an empty list yields no items.
        SuperObjectCallback<AllClientEntity> superObjectCallback2 = new SuperObjectCallback<AllClientEntity>
                (new TypeToken<AllClientEntity>() {
                }.getType()) {

            @Override
            public void onError(Exception e) {
                showMessage(e.getMessage());
                adapter.loadMoreFail();
            }


            @Override
            public void onResponse(@NonNull AllClientEntity response) {
                if (response.result.isSuccess()) {

                    AllClientEntity.AllClientData data = response.data;

                    ArrayList<StringIdTag> tmp = new ArrayList<>();

                    // Both checks guard the loop, so an empty successful response still reaches
                    // notifyDataSetChanged with nothing added.
                    if (data != null && !DataUtil.isArrayEmpty(data.clientList)) {
                        for (ClientModel tmpData : data.clientList) {
                            tmp.add(tmpData.toStringIdTag());
                        }
                    }

                    for (StringIdTag stringIdTag:tmp){
                        //查看是否要赋默认值
                        if (!TextUtils.isEmpty(sIds))
                            stringIdTag.setSelected(("," + sIds + ",").contains("," + stringIdTag.idString + ","));
                        //查看是否要自动同步属性
                        if (autoSyncIdAndName)stringIdTag.autoSyncNameToId();
                    }
                    sizes.addAll(tmp);
                    adapter.notifyDataSetChanged();
                } else {
                    showMessage(response.result.message);
                }
            }
        };

        // 缓存键由接口名加上参与查询的参数值组成
        String cacheKey = cacheRequestUrl
                + (queryWithParamId ? valueForId : "")
                + (queryWithParamName ? valueForName : "");

        // The two builders differ only in their RequestInfo factory. Null values are sent as "",
        // each queryWithParam flag is passed as its paramWhen condition, and the host context must
        // implement DialogControllerable or this cast throws.
        RanRequestMaster.cacheRequest(cacheKey
                , notneedAutoAesHandle?RequestInfo.instanceWithoutUid().method(cacheRequestUrl)
                        .paramWhen(paramNameForName, valueForName == null ? "" : valueForName,queryWithParamName)
                        .paramWhen(paramNameForId, valueForId == null ? "" : valueForId,queryWithParamId)
                        .context(getContext())
                :RequestInfo.instance().method(cacheRequestUrl)
                        .paramWhen(paramNameForName, valueForName == null ? "" : valueForName,queryWithParamName)
                        .paramWhen(paramNameForId, valueForId == null ? "" : valueForId,queryWithParamId)
                        .context(getContext())
                , (SuperObjectCallback) (TextUtils.equals(cacheRequestUrl,"GetAllClient")?superObjectCallback2:superObjectCallback)
                ,(DialogControllerable) getContext()
                , !notUseCacheRequest);
    }

    /**
     * Handles only RESULT_OK with request code 11. It clears the cache so the next load fetches
     * again, passes the three selection extras on to the host under this picker's own requestCode,
     * and dismisses; data must be non-null on that path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            clearCache();
            Intent reData = new Intent();
            reData.putExtra("selectedName", data.getStringExtra("selectedName"));
            reData.putExtra("selectedId", data.getStringExtra("selectedId"));
            reData.putExtra("selectedItems", data.getStringExtra("selectedItems"));
            if (getContext() instanceof ArouterActivity) {
                ArouterActivity activity = (ArouterActivity) getContext();
                activity.onActivityResult(this.requestCode, Activity.RESULT_OK, reData);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so every argument field is set before any later lifecycle
        // step reads it.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        // No title bar; onStart then stretches the window to full screen.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }


    private void showAddDialog(StringIdTag req) {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        handler = new Handler();

        setSoftInputMode();


        Bundle arg = getArguments();

        // The route fields were already filled from this Bundle by ARouter.inject in onCreate.
        arg.getString("title");


        final Context mContext = getContext();


        brr = (BrickLinearLayout) LayoutInflater.from(mContext).inflate(R.layout.pg_tagpicker, null).findViewById(R.id.brick);
        brr.setPadding(0, 0, 0, 0);

        // sizes is null when no list was passed or no serialization service was found, and the
        // adapters need a non-null list.
        if (sizes == null) sizes = new ArrayList<>();

        ctb = brr.findViewById(R.id.ctb);
        searchBox =  brr.findViewById(R.id.etSearchBox);
        tvHint =  brr.findViewById(R.id.tvHint);
        vLineBelow =  brr.findViewById(R.id.vLineBelow);
        rcv =  brr.findViewById(R.id.rcv);


        ctb.switchToReturnMode();

        // The "add" action on the right of the title bar appears only when enableCRUD is set.
        if (enableCRUD) {
            ctb.tvRight.setTextColor(AppColors.getColor(R.color.se_juse));
            ctb.setRightText(getString(R.string.add)).setRightTextVisible(true).setRightTextAction(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringIdTag add = new StringIdTag();
                    showAddDialog(add);
                }
            });
        }

        if (showSearchBar){
            searchBox.setHint(hintSearchBar);
            searchBox.setVisibility(View.VISIBLE);
            searchBox.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);//内容左对齐并垂直居中
            searchBox.setPadding(DeviceUtil.dip2px(5),0,0,DeviceUtil.dip2px(5));
        }

        if (gridCol == 0) gridCol = 3;

        // Applies sIds to a list passed in through the arguments; this marking lasts only when
        // cacheRequestUrl is empty, because loadCacheData otherwise clears the list.
        if (!DataUtil.isArrayEmpty(sizes)) {
            for (StringIdTag stringIdTag:sizes){
                //查看是否要赋默认值
                if (!TextUtils.isEmpty(sIds))
                    stringIdTag.setSelected(("," + sIds + ",").contains("," + stringIdTag.idString + ","));
            }
        }

        if (!TextUtils.isEmpty(hint)) {
            tvHint.setText(hint);
            tvHint.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            tvHint.setBackgroundColor(AppColors.super_light_gray);
            vLineBelow.setVisibility(View.VISIBLE);
        }


        // Three layouts: multi-choice with checkboxes, multi-choice with pill-shaped text tiles,
        // or single-choice plain text using item.name at a larger size with bold for the selected
        // item.
        if (multiChoose) {
            if (showCheckBox) {

                adapter = new BaseSearchableOriginalAdapter<StringIdTag>(R.layout.item_checkable_checkbox_wrapwidth, sizes) {

                    @Override
                    public void convert(BaseViewHolder baseViewHolder, StringIdTag data) {
                        UnClickCheckBox ucb = baseViewHolder.getView(R.id.ucb);
                        ucb.setText(data.getString());
                        ucb.setTextSize(12);
                        ucb.setTextColor(getResources().getColor(data.isSelected() ? R.color.se_juse : R.color.black));
                        ucb.setChecked(data.isSelected());
                    }
                };
            } else {
                adapter = new BaseSearchableOriginalAdapter<StringIdTag>(R.layout.item_text_zenterix, sizes) {

                    @Override
                    public void convert(BaseViewHolder baseViewHolder, StringIdTag data) {
                        TextView tv1 = baseViewHolder.getView(R.id.tv_title);
                        tv1.setText(data.getString());
                        tv1.setTextSize(12);
                        tv1.setTextColor(getResources().getColor(data.isSelected() ? R.color.white : R.color.black));
                        // A selected tile has a filled se_juse background and border with white
                        // text; an unselected tile is white with a bg_cash border.
                        int bg = data.isSelected() ? R.color.se_juse : R.color.white;
                        int bdd = data.isSelected() ? R.color.se_juse: R.color.bg_cash;
                        tv1.setBackgroundDrawable(ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(bg),
                                1, 50, ContextKeeper.getContext().getResources().getColor(bdd)));
                    }
                };
            }
        } else {
            adapter = new BaseSearchableSimpleTextAdapter<StringIdTag>(sizes) {
                @Override
                public void convert(@NonNull BaseViewHolder helper, StringIdTag item) {
                    TextView tv1 = helper.getView(R.id.tv1);
                    tv1.setText(item.name);
                    tv1.setTextSize(17);
                    tv1.setTextColor(item.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                    tv1.getPaint().setFakeBoldText(item.isSelected());
                }
            };
        }
        // Set for every mode, using gridCol after the 0 → 3 default has been applied.
        rcv.setLayoutManager(new GridLayoutManager(mContext, gridCol));

        // In multi mode, nothing is returned on click; the selection is collected from the
        // isSelected flags only when a bottom button is pressed.
        if (multiChoose) {

            rcv.addOnItemTouchListener(new MultiClick<StringIdTag>() {

                @Override
                public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    onItemLongClickDelegate(adapter,view,position);
                }
            });

            brr.addSumbitSection().bindLeft(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (needToBeCancelSelectedWhenReturn) {
                        ArrayList<StringIdTag> selecteds = DataUtil.filterSelected(sizes);

                        Intent inent = new Intent();
                        SerializationService jsonService = ARouter.getInstance().navigation(SerializationService.class);
                        if (jsonService != null) {
                            inent.putExtra("selectedItems",jsonService.object2Json(selecteds));
                        }

                        if (mContext instanceof ArouterActivity) {
                            ArouterActivity activity = (ArouterActivity) mContext;
                            activity.onActivityResult(requestCode, Activity.RESULT_OK, inent);
                        }
                    }
                    dismiss();
                }
            }).bindRight(getString(R.string.sure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects the selected items from sizes. If no SerializationService is
                    // registered, the Intent has no selectedItems extra.
                    ArrayList<StringIdTag> selecteds = DataUtil.filterSelected(sizes);

                    Intent inent = new Intent();
                    SerializationService jsonService = ARouter.getInstance().navigation(SerializationService.class);
                    if (jsonService != null) {
                        inent.putExtra("selectedItems",jsonService.object2Json(selecteds));
                    }

                    if (mContext instanceof ArouterActivity) {
                        ArouterActivity activity = (ArouterActivity) mContext;
                        activity.onActivityResult(requestCode, Activity.RESULT_OK, inent);
                    }
                    dismiss();
                }
            });
        } else {
            // Single mode returns as soon as an item is clicked, taking the first selected item as
            // the answer.
            rcv.addOnItemTouchListener(new OnlyAllowSingleClickSelectForSeachableAdapter<StringIdTag>(new OnlyAllowSingleClickSelectForSeachableAdapter.OnClickCallBackForSelect<StringIdTag>() {
                @Override
                public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, int childPosition, StringIdTag sizeUnit) {

                    ArrayList<StringIdTag> selecteds = DataUtil.filterSelected(sizes);

                    // With no item selected, isTheSecond is true and both selectedName and
                    // selectedId are sent as "".
                    boolean isTheSecond = DataUtil.isArrayEmpty(selecteds);

                    Intent inent = new Intent();
                    inent.putExtra("selectedName", isTheSecond ? "" : selecteds.get(0).name);
                    inent.putExtra("selectedId", isTheSecond ? "" : selecteds.get(0).idString);

                    SerializationService jsonService = ARouter.getInstance().navigation(SerializationService.class);
                    if (jsonService != null) {
                        inent.putExtra("selectedItems",jsonService.object2Json(selecteds));
                    }

                    if (mContext instanceof ArouterActivity) {
                        ArouterActivity activity = (ArouterActivity) mContext;
                        activity.onActivityResult(requestCode, Activity.RESULT_OK, inent);
                    }
                    dismiss();
                }
            }) {
                @Override
                public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    onItemLongClickDelegate(adapter,view,position);
                }
            });

            // Single mode has only one button; unless needToBeCancelSelectedWhenReturn is set, it
            // just dismisses without sending a result.
            brr.addSumbitSection().bindOnlyOneButton(getString(R.string.close), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (needToBeCancelSelectedWhenReturn) {

                        // An empty list, so selectedItems is sent as the JSON of an empty list.
                        ArrayList<StringIdTag> selecteds = new ArrayList<>();

                        Intent inent = new Intent();
                        inent.putExtra("selectedName", "");
                        inent.putExtra("selectedId", "");

                        SerializationService jsonService = ARouter.getInstance().navigation(SerializationService.class);
                        if (jsonService != null) {
                            inent.putExtra("selectedItems",jsonService.object2Json(selecteds));
                        }

                        if (mContext instanceof ArouterActivity) {
                            ArouterActivity activity = (ArouterActivity) mContext;
                            activity.onActivityResult(requestCode, Activity.RESULT_OK, inent);
                        }
                    }
                    dismiss();
                }
            });

        }

        // The adapter is attached before attachSearch and loadCacheData, both of which work
        // through it.
        rcv.setAdapter(adapter);

        if (showSearchBar) adapter.attachSearch(searchBox);

        loadCacheData();


        return brr;

    }

    /**
     * Shared by both touch listeners. The action sheet opens only when enableCRUD is set and at
     * least one of updateMethod and deleteMethod is non-empty; for example, updateMethod "" with
     * deleteMethod "x" still shows it.
     */
    public void onItemLongClickDelegate(BaseQuickAdapter adapter, View view, int position) {

        if (enableCRUD
                && !(TextUtils.isEmpty(updateMethod) && TextUtils.isEmpty(deleteMethod))){
            ActionSheetDialog.ActionSheetBuilder bottomMenuBuilder = new ActionSheetDialog.ActionSheetBuilder();

            // The position is used directly as an index into sizes.
            StringIdTag req = sizes.get(position);

            bottomMenuBuilder.addOption("修改", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMessage("待实现");
                }
            });

            bottomMenuBuilder.addOption("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMessage("待实现");
                }
            });

            bottomMenuBuilder.addOption("取消", null);
            bottomMenuBuilder.build();
            ActionSheetDialog bottomMenuDialog = bottomMenuBuilder.build();
            bottomMenuDialog.textColor = AppColors.se_hei;
            // Shown through the parent fragment manager, so the sheet sits above this dialog.
            bottomMenuDialog.showSafely(getParentFragmentManager());
        }
    }

    /**
     * Runs after super.onStart so that the dialog's window exists, then applies the animation
     * style and a full-screen MATCH_PARENT size.
     */
    @Override
    public void onStart() {
        super.onStart();

        Window dialogWindow = getDialog().getWindow();

        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);

        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    /**
     * Skipped when the fragment has no activity, for example when a network callback arrives after
     * dismissal.
     */
    public void showMessage(String msg) {
        if (getActivity() == null) return;
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(Exception e) {
        if (getActivity() == null) return;
        // Throwable(cause) takes cause.toString() as its message, so an IOException("timeout")
        // appears as "java.lang.Throwable: java.io.IOException: timeout".
        Throwable throwable = new Throwable(e);
        Toast.makeText(getActivity(), throwable.toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Created in onCreateView.
     */
    private Handler handler;

}

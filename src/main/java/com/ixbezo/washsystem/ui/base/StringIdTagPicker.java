/*
 * Shows a grid or list of id/name tags for the user to pick from, opened by route with its options
 * injected into the public fields. The tags come from the injected list and, when a request method
 * is given, are replaced by a cached network load. Both paths mark a tag as selected when its id
 * appears in the comma-separated id string. Single-choice mode returns the picked name, id and
 * JSON list as soon as an item is tapped, while multi-choice mode returns the JSON list of
 * selected tags on confirm. When editing is enabled, an add screen is opened with request code 11,
 * and its result is passed straight back to the caller after the cache is cleared.
 */
package com.ixbezo.washsystem.ui.base;

import com.ixbezo.washsystem.http.RequestInfo;
import selection.SelectableItem2;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterWithTtitle;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.SuperRequestInfo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.impl.MultiClick;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClickSelectForSeachableAdapter;
import com.ixbezo.washsystem.network.RanRequestMaster;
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
 * 常用的用于选择的控件
 */
@Route(path = "/picker/stringidtag")
public class StringIdTagPicker extends ArouterActivity {

    @Autowired
    public String title;

    /**
     * Column count of the grid; zero, the default for an unset int, is replaced by 3 in bindViews.
     */
    @Autowired
    public int gridCol;

    @Autowired
    public String hint;

    @Autowired
    public String hintSearchBar;

    @Autowired
    public boolean notneedAutoAesHandle;

    /**
     * Passed inverted as the last argument of cacheRequest, so true asks for a load without using
     * the cache.
     */
    @Autowired
    public boolean notUseCacheRequest;

    /**
     * When true, each tag from the network load calls autoSyncNameToId after its selection check.
     */
    @Autowired
    public boolean autoSyncIdAndName;

    /**
     * Chooses both the adapter and the click handling: true gives a checkbox or pill grid with
     * cancel and confirm buttons, false gives a list that returns on the first tap.
     */
    @Autowired
    public boolean multiChoose;

    /**
     * Used both as the request method and as the cache key; when empty, no load happens and only
     * the injected list is shown.
     */
    @Autowired
    public String cacheRequestUrl;

    @Autowired
    public boolean showCheckBox;

    /**
     * Comma-separated ids to preselect, matched as whole ids against each tag's idString.
     */
    @Autowired
    public String sIds;

    /**
     * Backing list shared by the adapter, the selection filters, the long-press lookup and the
     * network load; initData replaces null with an empty list so later code can iterate it.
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

    /**
     * True adds an add button to the title bar and enables the long-press action sheet; false
     * shows a plain title text instead.
     */
    @Autowired
    public boolean enableCRUD;

    @Autowired
    public boolean showSearchBar;

    private BrickLinearLayout brr;

    private BaseSearchableOriginalAdapter adapter;

    private EditText searchBox;

    /**
     * Read only by the cancel and close buttons; while it is false those buttons finish without
     * setting any result.
     */
    boolean needToBeCancelSelectedWhenReturn = false;//标记是否需要在返回时取消已选项

    @Override
    public void onClick(View v) {

    }

    @Override
    public int setRootView() {
        return R.layout.pg_brick;
    }

    /**
     * Drops the cached response stored under cacheRequestUrl, so the next load of that method goes
     * to the network; the set only ever holds that one key.
     */
    private void clearCache() {
        //清除缓存,确保后续加载到的数据都是最新的
        HashSet<String> set = new HashSet<>();
        set.add(cacheRequestUrl);
        for (String requestUrl : set) {
            RanRequestMaster.clearCacheWithKey(requestUrl);
        }
    }

    /**
     * Opens the edit screen with the tag, the request methods and the parameter names; request
     * code 11 is what onActivityResult checks to forward that screen's result.
     */
    private void showAddDialog(StringIdTag stringIdTag) {
        ARouter.getInstance()
                .build("/picker/stringidtag/alter")
                .withObject("basicDataModel", stringIdTag)
                .withString("addMethod", addMethod)
                .withString("updateMethod", updateMethod)
                .withString("deleteMethod", deleteMethod)
                .withString("paramNameForId", paramNameForId)
                .withString("paramNameForName", paramNameForName)
                .withString("addDesc", "添加" + title)
                .withString("updateDesc", "修改" + title)
                .navigation(this, 11);
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        if (enableCRUD) {
            CellTitleBar cellTitleBar = brr.addCellTitleBar(title);
            cellTitleBar.switchToReturnMode();
            cellTitleBar.tvRight.setTextColor(AppColors.getColor(R.color.se_juse));
            cellTitleBar.setRightText(getString(R.string.add)).setRightTextVisible(true).setRightTextAction(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddDialog(new StringIdTag());
                }
            });
        } else {
            brr.addTitleText(title, 40);
        }

        brr.addLine();

        if (showSearchBar) {
            searchBox = brr.addSearchBox(40, hintSearchBar);
            searchBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

            searchBox.setPadding(DeviceUtil.dip2px(5), 0, 0, DeviceUtil.dip2px(5));
        }

        // An unset column count falls back to 3 so the GridLayoutManager below never gets zero
        // columns.
        if (gridCol == 0) {
            gridCol = 3;
        }

        if (!DataUtil.isArrayEmpty(sizes)) {
            for (StringIdTag entity : sizes) {
                // Wrapping both sides in commas makes the contains test match whole ids: with sIds
                // "3,12", ",3,12," contains ",12," but not ",2,", so only the tag with id 12 is
                // selected. When sIds is empty, the flags stay as they were passed in.
                if (!TextUtils.isEmpty(sIds)) {
                    //这里还要判断是不是要选中
                    String sIdsSurround = "," + sIds + ",";
                    String idSurround = "," + entity.idString + ",";
                    if (sIdsSurround.contains(idSurround)) {
                        entity.setSelected(true);
                    } else {
                        entity.setSelected(false);
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(hint)) {
            brr.addTextWrapHeight(hint, 15, Gravity.LEFT | Gravity.CENTER_VERTICAL).setBackgroundColor(AppColors.super_light_gray);
            brr.addLine();
        }

        if (multiChoose) {
            if (showCheckBox) {
                // Checkbox cells show the selection twice, as the checked state and as the se_juse
                // text color.
                adapter = new BaseSearchableOriginalAdapter<StringIdTag>(R.layout.item_checkable_checkbox_wrapwidth, sizes) {

                    @Override
                    public void convert(BaseViewHolder holder, StringIdTag item) {
                        UnClickCheckBox cb = (UnClickCheckBox) holder.getView(R.id.ucb);
                        cb.setText(item.getString());
                        cb.setTextSize(12);
                        cb.setTextColor(getResources().getColor(item.isSelected() ? R.color.se_juse : R.color.black));
                        cb.setChecked(item.isSelected());
                    }

                };
            } else {
                adapter = new BaseSearchableOriginalAdapter<StringIdTag>(R.layout.item_text_zenterix, sizes) {
                    @Override
                    public void convert(BaseViewHolder holder, StringIdTag item) {
                        TextView cb = (TextView) holder.getView(R.id.tv_title);
                        cb.setText(item.getString());
                        cb.setTextSize(12);
                        // Selected cells get white text on a se_juse pill; the others get black
                        // text on a bg_cash pill, with both colors passed to getGradientDrawable
                        // switching on the selection.
                        cb.setTextColor(getResources().getColor(item.isSelected() ? R.color.white : R.color.black));

                        int textColor = item.isSelected() ? R.color.se_juse : R.color.white;
                        int bgColor = item.isSelected() ? R.color.se_juse : R.color.bg_cash;
                        GradientDrawable bg = ViewUtil.getGradientDrawable(ContextKeeper.getContext().getResources().getColor(textColor), 1, 50, ContextKeeper.getContext().getResources().getColor(bgColor));
                        cb.setBackgroundDrawable(bg);
                    }
                };
            }
        } else {
            // Single-choice rows bind only the title view, drawing the selected tag in bold
            // se_juse and the others in se_graydark.
            adapter = new BaseSearchableRawObjectListAdapterWithTtitle<StringIdTag>(sizes) {
                @Override
                public void bindRow(SelectableItem2 selectableItem, TextView tvRawObjectTitle, TextView tvRawObjectField1, TextView tvRawObjectField2, TextView tvRawObjectField3, TextView tvRawObjectField4) {
                    StringIdTag item = (StringIdTag) selectableItem;
                    tvRawObjectTitle.getPaint().setFakeBoldText(item.isSelected());
                    tvRawObjectTitle.setText(item.name);
                    tvRawObjectTitle.setTextSize(17);
                    tvRawObjectTitle.setTextColor(item.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                }

                public boolean isShowOneItem() {
                    return true;
                }
            };
        }


        RecyclerView rv = brr.addRecyclerView(new GridLayoutManager(this, gridCol), 1);//列表
        rv.setAdapter(adapter);

        if (showSearchBar) {
            // searchBox is only created when showSearchBar is true, and the same flag guards this
            // call.
            adapter.attachSearch(searchBox);
        }

        if (multiChoose) {
            rv.addOnItemTouchListener(new MultiClick<StringIdTag>() {
                @Override
                public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Long presses go to onItemLongClickDelegate, which does nothing unless
                    // enableCRUD is set.
                    onItemLongClickDelegate(adapter, view, position);
                }
            });

            brr.addSumbitSection().bindLeft(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (needToBeCancelSelectedWhenReturn) {
                        // Cancel returns the current selection only when the flag is set;
                        // otherwise the caller gets no result data.
                        ArrayList<StringIdTag> inputList = DataUtil.filterSelected(sizes);
                        Intent data = new Intent();
                        SerializationService serializationService = ARouter.getInstance().navigation(SerializationService.class);
                        if (null != serializationService) {
                            data.putExtra("selectedItems", serializationService.object2Json(inputList));
                        }
                        setResult(Activity.RESULT_OK, data);
                    }

                    finish();
                }
            }).bindRight(getString(R.string.sure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects the selected tags from sizes and returns them as JSON under
                    // selectedItems; if no SerializationService is registered, RESULT_OK is still
                    // set but without that extra.
                    ArrayList<StringIdTag> inputList = DataUtil.filterSelected(sizes);
                    Intent data = new Intent();
                    SerializationService serializationService = ARouter.getInstance().navigation(SerializationService.class);
                    if (null != serializationService) {
                        data.putExtra("selectedItems", serializationService.object2Json(inputList));
                    }
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            });
        } else {
            rv.addOnItemTouchListener(new OnlyAllowSingleClickSelectForSeachableAdapter<StringIdTag>(new OnlyAllowSingleClickSelectForSeachableAdapter.OnClickCallBackForSelect<StringIdTag>() {
                @Override
                public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, int pos, StringIdTag rawObject) {
                    // Runs after the touch listener has handled the tap; the first selected tag
                    // supplies selectedName and selectedId, and both become empty strings when
                    // nothing is selected.
                    ArrayList<StringIdTag> inputList = DataUtil.filterSelected(sizes);
                    boolean isEmpty = DataUtil.isArrayEmpty(inputList);
                    Intent data = new Intent();
                    data.putExtra("selectedName", isEmpty ? "" : inputList.get(0).name);
                    data.putExtra("selectedId", isEmpty ? "" : inputList.get(0).idString);

                    SerializationService serializationService = ARouter.getInstance().navigation(SerializationService.class);
                    if (null != serializationService) {
                        data.putExtra("selectedItems", serializationService.object2Json(inputList));
                    }
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }) {
                @Override
                public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    StringIdTagPicker.this.onItemLongClickDelegate(adapter, view, position);
                }
            });

            brr.addSumbitSection().bindOnlyOneButton(getString(R.string.close), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //面板悄悄消失,此时数据需要取消选择
                    if (needToBeCancelSelectedWhenReturn) {
                        // Closing sends back an empty name, an empty id and an empty JSON list, so
                        // the caller can clear what it had chosen.
                        ArrayList<StringIdTag> inputList = new ArrayList<>();
                        Intent data = new Intent();

                        data.putExtra("selectedName", "");
                        data.putExtra("selectedId", "");
                        SerializationService serializationService = ARouter.getInstance().navigation(SerializationService.class);
                        if (null != serializationService) {
                            data.putExtra("selectedItems", serializationService.object2Json(inputList));
                        }
                        setResult(Activity.RESULT_OK, data);
                    }

                    finish();
                }
            });
        }

        // Called last because loadCacheData notifies the adapter created above, which would still
        // be null if this ran earlier.
        loadCacheData();

    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // brr is assigned here and sizes made non-null, and bindViews relies on both.
        brr = (BrickLinearLayout) findViewById(R.id.brick);
        brr.setPadding(0, 0, 0, 0);
        if (null == sizes) {
            sizes = new ArrayList<>();
        }
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return null;
    }

    /**
     * Replaces the list contents with the server's tags. sizes is cleared and the adapter
     * refreshed before the request; on success the parsed tags are marked against sIds and
     * appended. On a failed result only the message is shown, so the list stays empty.
     */
    public void loadCacheData() {
        if (TextUtils.isEmpty(cacheRequestUrl)) {
            return;
        }
        sizes.clear();
        adapter.notifyDataSetChanged();

        RequestInfo info = RequestInfo.instance().method(cacheRequestUrl);

        SuperObjectCallback<BaseObjectDataResult<ArrayList<StringIdTag>>> callback = new SuperObjectCallback<BaseObjectDataResult<ArrayList<StringIdTag>>>(new TypeToken<BaseObjectDataResult<ArrayList<StringIdTag>>>() {
        }.getType()) {

            @Override
            public void onError(Exception e) {
                showMessage(e.getMessage());
                // A request error shows the exception message and ends the adapter's load-more
                // state as failed; sizes stays cleared.
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(BaseObjectDataResult<ArrayList<StringIdTag>> result) {
                ArrayList<StringIdTag> list;
                if (result.result.isSuccess()) {
                    list = result.data;
                    // Same whole-id comma match as in bindViews, applied to the freshly loaded
                    // tags so a reload keeps the preselection given by sIds.
                    for (StringIdTag entity : list) {
                        if (!TextUtils.isEmpty(sIds)) {
                            //这里还要判断是不是要选中
                            String sIdsSurround = "," + sIds + ",";
                            String idSurround = "," + entity.idString + ",";
                            if (sIdsSurround.contains(idSurround)) {
                                entity.setSelected(true);
                            } else {
                                entity.setSelected(false);
                            }
                        }
                        if (autoSyncIdAndName) {
                            entity.autoSyncNameToId();
                        }
                    }

                    sizes.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    showMessage(result.result.message);
                }
            }
        };

        // The method string also serves as the cache key, and the last argument turns the cache on
        // unless notUseCacheRequest is set.
        RanRequestMaster.cacheRequest(cacheRequestUrl, info, callback, this, !notUseCacheRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the add screen, opened with code 11, are handled here; any other
        // request code or a non-OK result leaves the picker open.
        if (resultCode == RESULT_OK && requestCode == 11) {
            //有增删改或现有数据改变时,清除所有相关缓存,后续会触发对应的接口
            clearCache();

            //这里直接将增删改的结果返回给上一级
            Intent inputData = new Intent();
            // The edit screen's name, id and JSON list are copied unchanged to this picker's
            // caller, which then closes without reloading the list.
            inputData.putExtra("selectedName", data.getStringExtra("selectedName"));
            inputData.putExtra("selectedId", data.getStringExtra("selectedId"));
            inputData.putExtra("selectedItems", data.getStringExtra("selectedItems"));
            setResult(Activity.RESULT_OK, inputData);
            finish();
        }
    }

    /**
     * Shows an action sheet with edit, delete and cancel options for the long-pressed tag, and
     * returns at once unless enableCRUD is true.
     */
    public void onItemLongClickDelegate(BaseQuickAdapter adapter, View view, int position) {
        if (!enableCRUD) {
            return;
        }

        ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder();
        // The adapter position is used directly as an index into sizes.
        StringIdTag entity = sizes.get(position);
        builder.addOption("修改", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessage("待实现");
            }
        });
        builder.addOption("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMessage("待实现");
            }
        });
        builder.addOption("取消", null);
        builder.build();
        ActionSheetDialog dialog = builder.build();
        dialog.textColor = AppColors.se_hei;
        // The sheet uses se_hei for its option text and is shown through the support fragment
        // manager.
        dialog.showSafely(getSupportFragmentManager());
    }
}

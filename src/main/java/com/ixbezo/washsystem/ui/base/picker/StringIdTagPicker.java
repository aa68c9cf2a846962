/*
 * Shows StringIdTag items in a grid, lets the user pick one or several, and hands the choice back
 * through setResult. Items come from the injected sizes list, or, when cacheRequestUrl is set,
 * from an HTTP request whose response goes to a callback bound to this activity; sIds marks items
 * as selected up front. initData must run before bindViews, because bindViews reads child views
 * through rootLayout and expects sizes to be non-null. With enableCRUD, the add button and
 * long-press menu lead to an edit screen opened with request code 11, and an OK result from it
 * clears the cached request and closes this picker with the edited values.
 */
package com.ixbezo.washsystem.ui.base.picker;

import selection.SelectableItem2;
import app.util2.StringUtils;

import app.dialog.ActionHandler;

import selectable.SelectableItem;

import ui.listener.SearchableSelectClickListener;

import app.util3.DeviceInfo2;

import app.util3.ThemeValues;

import app.error.ViewHelper;

import app.crypto.CipherUtil;

import app.request.HttpRequest;

import callback.ResponseCallback;

import router.RouteNavigator;

import app.imageupload.ColorResolver;

import ui.listener.SingleSelectClickListener;

import com.ixbezo.washsystem.R;

import com.ixbezo.washsystem.network.RequestHelper;

import com.ixbezo.washsystem.view.ActionSheetDialog;

import com.ixbezo.washsystem.ui.Velnedor.fragment.PageResultCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qr.demo.route.ArouterActivity;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.adapter.BaseSearchableSimpleTextAdapter;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.AllClientEntity;

/**
 * 通用字符串选择器（.ui.base.picker）
 * 功能：支持单选/多选、CRUD 管理（增删改）、搜索、长按菜单。
 * 常用参数：title, gridCol, multiChoose, addMethod/updateMethod/deleteMethod, paramNameForId/Name。
 * 使用提示：cacheRequestUrl 可远程加载；enableCRUD 开启后可编辑。
 */
@Route(
        path = "/picker/stringidtag"
)
public class StringIdTagPicker extends ArouterActivity {
    /**
     * Sentinel for int extras that were not passed: gridCol 0 becomes 3 columns, and itemHeight 0
     * leaves the row layout's own height.
     */
    public static final int DEFAULT_VALUE = 0;
    //标题
    @Autowired
    public String title;
    //尺寸集合
    @Autowired
    public List<StringIdTag> sizes;
    //列数
    @Autowired
    public int gridCol;
    //公共的支持文字
    @Autowired
    public String hint;
    //如无特殊加密全为false
    @Autowired
    public boolean notneedAutoAesHandle;
    //自定义item的高
    @Autowired
    public int itemHeight;
    //请求时是否带上名称参数
    @Autowired
    public boolean queryWithParamName;
    //请求时是否带上id参数
    @Autowired
    public boolean queryWithParamId;
    //每次都请求，绕过缓存
    @Autowired
    public boolean notUseCacheRequest;
    //自动同步id和名称
    @Autowired
    public boolean autoSyncIdAndName;
    //多选
    @Autowired
    public boolean multiChoose;
    //选中尺寸匹配
    @Autowired
    public String sIds;
    //请求地址
    @Autowired
    public String cacheRequestUrl;
    //多选项是否是选择框还是按钮选择形式
    @Autowired
    public boolean showCheckBox;
    //添加项的接口
    @Autowired
    public String addMethod;
    //修改项的接口
    @Autowired
    public String updateMethod;
    //删除项的接口
    @Autowired
    public String deleteMethod;
    //请求参数一
    @Autowired
    public String paramNameForId;
    //请求参数二
    @Autowired
    public String paramNameForName;
    //请求参数一的值
    @Autowired
    public String valueForId;
    //请求参数二的值
    @Autowired
    public String valueForName;
    //是否允许编辑相关项
    @Autowired
    public boolean enableCRUD;
    //是否显示搜索框
    @Autowired
    public boolean showSearchBar;
    //搜索框文字提示
    @Autowired
    public String hintSearchBar;


    /**
     * View fields are assigned in bindViews and stay null until then.
     */
    public CellTitleBar titleBar;
    public EditText searchBar;
    public TextView hintView;
    public View hintContainer;
    public RecyclerView recyclerView;
    public BrickLinearLayout rootLayout;
    /**
     * Built in bindViews from sizes, using one of three layouts depending on multiChoose and
     * showCheckBox.
     */
    public BaseSearchableOriginalAdapter adapter;

    @Override
    public void onClick(View v) {

    }

    @Override
    public final String getPageName() {
        return "";
    }
    @Override
    public final int setRootView() {
        return R.layout.activity_geometry_picker;
    }


    /**
     * Returns the bar found in bindViews, so it is null if asked for earlier.
     */
    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final boolean isNeedCheckRecoverMode() {
        return false;
    }

    @Override
    public final boolean enableCheckReLogin() {
        return false;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Found here rather than in bindViews because every other view is looked up through this
        // layout.
        rootLayout = findViewById(R.id.root_layout);
        rootLayout.setPadding(0,0,0,0);
        // sizes is null when the list extra was not injected; an empty list keeps the sIds loop,
        // the adapter and sizes.clear() from hitting null.
        if(sizes==null)
        {
            sizes = new ArrayList<>();
        }
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        titleBar = rootLayout.findViewById(R.id.commonTitleBar);
        searchBar = rootLayout.findViewById(R.id.edit_search);
        hintView = rootLayout.findViewById(R.id.hint);
        hintContainer = rootLayout.findViewById(R.id.hint_container);
        recyclerView = rootLayout.findViewById(R.id.list_view);

        titleBar.ensureBackIconVisible();
        //若允许编辑操作，显示操作按钮
        if(enableCRUD)
        {
            titleBar.actionText.setTextColor(ThemeValues.getDimenAlt(R.color.blue));
            titleBar.actionText.setText(getString(R.string.add));
            titleBar.showActionText();
            // Opens the edit screen with a new empty item and the three method names; request code
            // 11 is the one onActivityResult acts on.
            titleBar.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringIdTag item = new StringIdTag();
                    ColorResolver.buildRoute(new byte[]{}, RouteNavigator.getInstance())
                            .withObject(CipherUtil.decodeXorUtf8(new byte[]{}), item)
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), addMethod)
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), updateMethod)
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), deleteMethod)
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), paramNameForId)
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), paramNameForName)
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{})+title)
                            .withString(CipherUtil.decodeXorUtf8(new byte[]{}),CipherUtil.decodeXorUtf8(new byte[]{})+title)
                            .navigation(StringIdTagPicker.this,11);
                }
            });
        }
        //是否显示搜索框
        if(showSearchBar)
        {
            searchBar.setHint(hintSearchBar);
            searchBar.setVisibility(View.VISIBLE);
            searchBar.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            searchBar.setPadding(DeviceInfo2.dpToPx(5),0,DeviceInfo2.dpToPx(5),0);
        }
        // Only the unset value is replaced: 0 becomes 3 columns, while 4 stays 4.
        gridCol = gridCol==DEFAULT_VALUE?3:gridCol;

        //#region 配置item
        //若存在选中值，把选中的尺寸设为true
        if(!StringUtils.isListEmpty(sizes))
        {
            // Runs only when the list has items; with sIds empty, each item keeps the selected
            // flag it arrived with.
            for(StringIdTag size:sizes)
            {
                //标记选中项
                if (!TextUtils.isEmpty(sIds)) {
                    // When sIds is non-empty, every item's flag is overwritten, becoming true or
                    // false by whether the string built from sIds contains the item's idString
                    // framed by the decoded markers.
                    StringBuilder builder = new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(sIds);
                    size.setSelected(androidx.appcompat.graphics.drawable.a_2.g(new byte[]{86}, builder)
                            .contains(CipherUtil.decodeXorUtf8(new byte[]{}) + size.idString + CipherUtil.decodeXorUtf8(new byte[]{})));
                }
            }
        }
        //#endregion
        //配置一下页面提示
        if(!TextUtils.isEmpty(hint))
        {
            // The hint container is made visible only for a non-empty hint; otherwise it keeps the
            // layout's visibility.
            hintView.setText(hint);
            hintView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            hintView.setBackgroundColor(ThemeValues.primaryColor);
            hintContainer.setVisibility(View.VISIBLE);
        }

        //#region 选择
        //多选
        if(multiChoose)
        {
            //可能是选择框形式，也可能是按钮形式
            if(showCheckBox)
            {
                // Checkbox style: the label turns blue and the box is checked when the item is
                // selected; the box itself is only drawn from the flag.
                adapter = new BaseSearchableOriginalAdapter(R.layout.item_text_check_box,sizes) {
                    @Override
                    public void convert(BaseViewHolder helper, Object item) {
                        StringIdTag currentData = (StringIdTag)item;
                        UnClickCheckBox ucb = helper.getView(R.id.ucb);
                        ucb.setText(currentData.getString());
                        ucb.setTextSize(12);
                        ucb.setTextColor(getResources().getColor(currentData.isSelected()? R.color.blue :R.color.regular));
                        ucb.setChecked(currentData.isSelected());
                    }
                };

            }
            else
            {
                // Button style: selected items get white text on a rounded, filled blue
                // background, and unselected ones get regular text on a white fill.
                adapter = new BaseSearchableOriginalAdapter(R.layout.item_text_center,sizes) {
                    @Override
                    public void convert(BaseViewHolder helper, Object item) {
                        StringIdTag currentData = (StringIdTag)item;
                        TextView id = helper.getView(R.id.tv);
                        id.setText(currentData.getString());
                        id.setTextSize(12);

                        id.setTextColor(getResources().getColor(currentData.isSelected()? R.color.white :R.color.regular));
                        ViewHelper.setStrokedBackground(id, currentData.isSelected()? R.color.blue:R.color.btnColor,ColorResolver.resolveColor(currentData.isSelected()? R.color.blue:R.color.white),1,50);
                    }
                };
            }
        }
        //单选
        else
        {
            // Single choice: 17sp text, shown bold and in the selected colour for the item whose
            // flag is set.
            adapter = new BaseSearchableSimpleTextAdapter(sizes) {
                @Override
                public void convert(@NonNull BaseViewHolder helper, Object item) {
                    StringIdTag currentData = (StringIdTag)item;
                    TextView id = helper.getView(R.id.text_view);
                    id.setText(currentData.name);
                    id.setTextSize(17);
                    id.setTextColor(currentData.isSelected()? ThemeValues.selectedTextColor:ThemeValues.normalTextColor);
                    //选中项加粗
                    id.getPaint().setFakeBoldText(currentData.isSelected());
                    //强制设定高度
                    if(itemHeight!=DEFAULT_VALUE)
                    {
                        id.setHeight(DeviceInfo2.dpToPx(itemHeight));
                    }
                }
            };

        }
        //#endregion



        recyclerView.setLayoutManager(new GridLayoutManager(this,gridCol));
        //#region 多选函数单独处理
        if(multiChoose)
        {
            // Multi choice: the listener handles taps, and a long press opens the edit menu, which
            // does nothing unless CRUD is enabled.
            recyclerView.addOnItemTouchListener(new SingleSelectClickListener<StringIdTag>() {
                @Override
                public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    showEditMenu(position);
                }
            });
            // Multi choice gets Cancel and OK buttons, because a tap alone does not finish the
            // page.
            BrickLinearLayout.ButtonRowViews row = rootLayout.addTwoButtonRow();
            row.setLeftText(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // OK collects every selected item and returns it as JSON. The JSON extra is skipped
            // when no serialization provider exists, but RESULT_OK is still set.
            row.setRightText(getString(R.string.char_ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //1、获得过滤后的所有选中项
                    ArrayList<StringIdTag> rl = StringUtils.filterSelected(sizes);
                    Intent r = new Intent();
                    //2、传递
                    SerializationService sz = ActionHandler.findProvider(SerializationService.class);
                    if (null != sz) {
                        r.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), sz.object2Json(rl));
                    }
                    setResult(RESULT_OK,r);
                    finish();
                }
            });
        }
        else
        {
            // Single choice returns as soon as an item is selected, passing the first selected
            // item's name and idString, with empty strings when nothing is selected, plus the full
            // list as JSON.
            recyclerView.addOnItemTouchListener(new SearchableSelectClickListener<StringIdTag>(new SearchableSelectClickListener.OnSearchItemSelectedListener<StringIdTag>() {
                @Override
                public void onItemSelected(SelectableItem2 item) {
                    StringIdTag s = (StringIdTag) item;
                    //1、获得过滤后的所有选中项
                    ArrayList<StringIdTag> rl = StringUtils.filterSelected(sizes);
                    boolean isListEmpty = StringUtils.isListEmpty(rl);
                    //2、传递
                    Intent r = new Intent();
                    r.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), isListEmpty? "":rl.get(0).name);
                    r.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}),isListEmpty? "":rl.get(0).idString);
                    SerializationService sz = RouteNavigator.getInstance().getService(SerializationService.class);
                    if(null!=sz)
                    {
                        r.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), sz.object2Json(rl));
                    }
                    setResult(RESULT_OK,r);
                    finish();
                }
            }){
                @Override
                public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    showEditMenu(position);
                }
            });
            BrickLinearLayout.ButtonRowViews row = rootLayout.addTwoButtonRow();
            // Single choice has only a cancel button, since selection itself closes the page.
            row.setLeftOnlyText(getString(2131952017), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        //#endregion
        recyclerView.setAdapter(adapter);
        //搜索功能
        if(showSearchBar)
        {
            // Search is attached only after the adapter is set, and only when the search bar was
            // made visible above.
            adapter.attachSearch(searchBar);
        }

        // Without a URL the page shows the injected list as is.
        if(TextUtils.isEmpty(cacheRequestUrl))
            return;

        //清空
        sizes.clear();
        adapter.notifyDataSetChanged();
        //进行请求
        ResponseCallback callback;
        // One specific URL is answered as a client-entity response; any other URL is parsed as a
        // list of StringIdTag inside a data result.
        if (TextUtils.equals(cacheRequestUrl,CipherUtil.decodeXorUtf8(new byte[]{}))) {
            callback = new StringIdTagPickerClientCallback(this,new TypeToken<AllClientEntity>() {}.getType());
        } else{
            callback = new PageResultCallback(this,new TypeToken<BaseObjectDataResult<ArrayList<StringIdTag>>>() {}.getType(),6);
        }
        // Request key: the URL followed by the id and name values when their flags are set; for
        // example URL "u", queryWithParamId true, valueForId "7" and name off gives "u7". A null
        // value with its flag on adds the text "null".
        String s = cacheRequestUrl+(queryWithParamId?valueForId:"")+(queryWithParamName?valueForName:"");
        HttpRequest r;
        // Plain and secure requests get the same key, parameters and lifecycle binding; only the
        // factory differs. Null values are sent as empty strings.
        if(notneedAutoAesHandle)
        {
            r = HttpRequest.newPlain();
            r.setRequestKey(cacheRequestUrl);
            r.putParamIf(paramNameForName,queryWithParamName,valueForName==null? "": valueForName);
            r.putParamIf(paramNameForId,queryWithParamId,valueForId==null? "": valueForId);
            r.bindLifecycle(this);
        }
        else
        {
            r = HttpRequest.newSecure();
            r.setRequestKey(cacheRequestUrl);
            r.putParamIf(paramNameForName,queryWithParamName,valueForName==null? "": valueForName);
            r.putParamIf(paramNameForId,queryWithParamId,valueForId==null? "": valueForId);
            r.bindLifecycle(this);
        }
        // The last argument allows a cached response unless notUseCacheRequest is set.
        RequestHelper.execute(s,r,callback,this,!notUseCacheRequest);
    }
    //长按弹出操作菜单
    public final void showEditMenu(int position) {
        //若不允许编辑，直接返回
        if(!enableCRUD)
        {
            // Without CRUD, long presses do nothing in either mode.
            return;
        }

        //若删除和编辑都没有，直接返回
        if(TextUtils.isEmpty(updateMethod)&&TextUtils.isEmpty(deleteMethod))
        {
            // A menu needs at least one of update or delete; add alone is reached from the title
            // bar.
            return;
        }

        ActionSheetDialog.ActionSheetBuilder actionSheetBuilder = new ActionSheetDialog.ActionSheetBuilder();
        // position is used directly as an index into sizes.
        StringIdTag item = sizes.get(position);
        // The first two options get listeners bound to this activity and the pressed item; the
        // third has no listener.
        actionSheetBuilder.addOption(CipherUtil.decodeXorUtf8(new byte[]{}), new PickerMenuPrimaryListener(this, item));
        actionSheetBuilder.addOption(CipherUtil.decodeXorUtf8(new byte[]{}), new PickerMenuSecondaryListener(this, item));
        actionSheetBuilder.addOption(CipherUtil.decodeXorUtf8(new byte[]{}),null);
        actionSheetBuilder.build();
        ActionSheetDialog dialog = actionSheetBuilder.build();
        // The text colour is set on the dialog that is shown, which comes from the second build
        // call.
        dialog.textColor = ThemeValues.textColor;
        dialog.showSafely(getSupportFragmentManager());
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled edits leave the picker open and
        // unchanged.
        if(resultCode==RESULT_OK)
        {
            //有编辑发生，则删除缓存，下次重新请求
            if(requestCode==11)
            {
                // The set holds just cacheRequestUrl, so removing it forces the next opening of
                // this picker to fetch again instead of reading the cache.
                HashSet<String> arguments = new HashSet<>();
                arguments.add(cacheRequestUrl);
                for(String key:arguments)
                {
                    RequestHelper.removeCachedKey(key);
                }
                // Copies three string extras from the edit screen's result into a new Intent and
                // closes, so the caller sees the edit without a second pick.
                Intent r = new Intent();
                r.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}),data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
                r.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}),data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
                r.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}),data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{})));
                //存在变动，这个也随之改变
                setResult(RESULT_OK,r);
                finish();
            }
        }
    }
}

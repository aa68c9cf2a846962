/*
 * Shows a grid of VelnedorTask entries supplied by the caller and returns the chosen task to it.
 * The public @Autowired fields hold the route parameters. initData finds the root layout and makes
 * sure a list exists. bindViews then builds the title bar, an optional search box, an optional
 * hint, the grid and a cancel button. Each task's selected flag is set by matching its taskNo
 * against the incoming sIds, and a choice returns RESULT_OK with the first selected taskNo and,
 * when a serializer exists, the selected list as JSON.
 */
package com.ixbezo.washsystem.ui.Velnedor.subpages;

import app.crypto.CipherUtil;

import app.util3.DeviceInfo2;

import router.RouteNavigator;

import app.util2.StringUtils;

import androidx.appcompat.graphics.drawable.a_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.qr.demo.route.ArouterActivity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.velnedor.VelnedorTask;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.FocusNavEditText;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/picker/velnedor/picker/styleno")
public class VelnedorStyleNoPicker extends ArouterActivity {

    @Autowired
    public String title;

    @Autowired
    public int gridCol;//一行几个item

    @Autowired
    public String hint;

    @Autowired
    public boolean notneedAutoAesHandle;

    @Autowired
    public String addMethod;
    @Autowired
    public String updateMethod;
    @Autowired
    public String deleteMethod;

    @Autowired
    public boolean queryWithParamName;
    @Autowired
    public boolean queryWithParamId;

    @Autowired
    public boolean notUseCacheRequest;

    @Autowired
    public String cacheRequestUrl;

    @Autowired
    public boolean showCheckBox;

    /**
     * When it is non-empty, bindViews recomputes every task's selected flag from it; when it is
     * empty, the flags from the passed list are kept.
     */
    @Autowired
    public String sIds;

    /**
     * The same list backs the adapter and is filtered for selected items when a choice is made, so
     * flag changes on it show up in both places.
     */
    @Autowired
    public List<VelnedorTask> sizes;

    @Autowired
    public String paramNameForId;
    @Autowired
    public String paramNameForName;

    @Autowired
    public String valueForId;
    @Autowired
    public String valueForName;

    /**
     * Stays null unless showSearchBar is true, and every use of it is guarded by that flag.
     */
    public FocusNavEditText searchBar;
    public StyleAdapter adapter;

    @Autowired
    public boolean enableCRUD;

    @Autowired
    public boolean showSearchBar;//是否显示搜索框

    @Autowired
    public String hintSearchBar;//搜索框的hint

    /**
     * Assigned in initData and used throughout bindViews.
     */
    public BrickLinearLayout brickLayout;

    @Override
    public final int setRootView() {
        return R.layout.flow_linearlayout;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return null;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        brickLayout = findViewById(R.id.id_root);
        brickLayout.setPadding( 0, 0,0,0);
        if (sizes == null) sizes = new ArrayList<>();
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        brickLayout.addCellTitleBar(title).ensureBackIconVisible();

        brickLayout.addDivider();//加一条分隔线

        if (showSearchBar){
            searchBar = brickLayout.addSearchInput(hintSearchBar);
            searchBar.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            searchBar.setPadding(DeviceInfo2.dpToPx(5.0F),0,0,DeviceInfo2.dpToPx(5.0F));
        }

        if (gridCol == 0) gridCol = 3;//默认3列

        if (!StringUtils.isListEmpty(sizes)){
            for (VelnedorTask task :
                    sizes) {
                // The sIds check runs for each task; with no sIds, every task's selected flag
                // stays as it arrived.
                if (!TextUtils.isEmpty(sIds)) {
                    StringBuilder builder = new StringBuilder().append(CipherUtil.decodeXorUtf8(new byte[]{})).append(sIds);
                    String ids = a_2.g(new byte[]{86}, builder);
                    String selectKey = CipherUtil.decodeXorUtf8(new byte[]{}) + task.taskNo + CipherUtil.decodeXorUtf8(new byte[]{});
                    // Selection is a substring test: a task counts as selected when the key built
                    // around its taskNo occurs in the string that a_2.g returns.
                    task.setSelected(ids.contains(selectKey));
                }
            }
        }

            if (!TextUtils.isEmpty(hint)) {
                brickLayout.addTitleText(hint);
                brickLayout.addDivider();
            }

        // Built after the selection pass, so the first bind already shows the selected tasks in
        // bold and in the selected color.
        adapter = new StyleAdapter(sizes);

        RecyclerView view = brickLayout.addRecyclerView(new GridLayoutManager(this, gridCol), 1);
        view.setAdapter(adapter);

        // Search is attached only when the search bar was created above, because searchBar is null
        // otherwise.
        if (showSearchBar){
            adapter.attachSearch(searchBar);
        }

        view.addOnItemTouchListener(new ItemTouchListener(
                m -> {
                    VelnedorTask selected = (VelnedorTask) m;
                    // The result is read from the selected flags in sizes and takes the first
                    // selected task in list order.
                    ArrayList<VelnedorTask> selectedList = StringUtils.filterSelected(sizes);
                    boolean empty = StringUtils.isListEmpty(selectedList);
                    Intent data = new Intent();
                    // Both id extras carry the same taskNo, or "" when no task is selected.
                    data.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), empty ? "" : selectedList.get(0).taskNo);
                    data.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), !empty ? selectedList.get(0).taskNo : "");

                    RouteNavigator.getInstance();
                    SerializationService ser = RouteNavigator.getService(SerializationService.class);
                    // The JSON list is added only when a SerializationService is found; the id
                    // extras are set either way.
                    if (ser != null) {
                        String s = ser.object2Json(selectedList);//序列化
                        data.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), s);
                    }
                    // Returns RESULT_OK even when no task is selected.
                    VelnedorStyleNoPicker.this.setResult(Activity.RESULT_OK, data);
                    VelnedorStyleNoPicker.this.finish();
                }
        ));

        // Cancel finishes without calling setResult, so the caller receives
        // Activity.RESULT_CANCELED and no data.
        brickLayout.addTwoButtonRow().setLeftOnlyText(getString(R.string.btn_txt_cancel), v -> finish());
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onClick(View v) {

    }
}

/*
 * Shows a two-list screen in which picking an entry in the primary list fills the secondary list
 * with that entry's data. onBeforeInit looks up the views that createView's layout provides.
 * onPostCreateView then uses the fields injected from the route arguments to choose a weighted
 * linear or three-column grid layout for the primary list, wire the confirm button and the
 * selection listener, and request the data named by method. A selection calls loadItems. It builds
 * the secondary adapter once, shows a list already carried by the entry if there is one, and
 * otherwise requests that list with parameters read from the entry.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment.boss;

import app.crypto.CipherUtil;
import app.zalritix.MultiResultCallback;
import app.request.HttpRequest;
import app.task.RequestHelper;
import ui.listener.ListSelectClickListener;

import com.quatatia.datastructure.TablizedArrayMap;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSArouterFragment;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishItem;
import com.ixbezo.washsystem.ui.ResponseHandler;
import com.ixbezo.washsystem.ui.DynamicTack.ResultCallback;
import com.ixbezo.washsystem.ui.homesub.adapter.HomeSubInfoGetManagerHomeScheduleListAdapter;
import com.ixbezo.washsystem.ui.homesub.adapter.HomeSubInfoGetManagerHomeWaitListAdapter;
import com.ixbezo.washsystem.ui.homesub.adapter.HomeSubInfoGetManagerHome_FinishListAdapter;
import com.ixbezo.washsystem.ui.homesub.adapter.HomeSumInfoGridAdapter;
import com.ixbezo.washsystem.ui.homesub.adapter.HomeSumInfoLeftAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Route(path = "/home/boss/task")
public class HomeTaskFragment extends BSArouterFragment {
    /**
     * Entries of the primary list; a new list is created on each onPostCreateView call and handed
     * to mainAdapter there.
     */
    public ArrayList<TablizedArrayMap> leftItems;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Rows for the secondary list; loadItems clears it on every selection and builds multiAdapter
     * around it.
     */
    public ArrayList<MultiItemEntity> multiItems;
    public LinearLayout leftListContainer, rightListContainer;
    public RecyclerView primaryList, secondaryList;
    public BaseQuickAdapter<TablizedArrayMap, BaseViewHolder> mainAdapter;
    /**
     * Built by loadItems on the first selection whose entry names a matching method; once set it
     * is kept for later selections, even ones naming a different method.
     */
    public BaseMultiItemQuickAdapter multiAdapter;
    public CellTitleBar titleBar;
    public Button confirmButton;
    @Override
    public final void onBeforeInit() {
        LinearLayout contentContainer = rootView.findViewById(2131362633);
        this.leftListContainer = rootView.findViewById(R.id.task_left_list);
        this.rightListContainer = rootView.findViewById(R.id.task_right_list);
        LinearLayout leftCustomBtnContainer = rootView.findViewById(R.id.task_left_btn_ll);
        LinearLayout rightCustomBtnContainer = rootView.findViewById(R.id.task_right_btn_ll);
        titleBar = rootView.findViewById(R.id.head_title);
        primaryList = rootView.findViewById(R.id.primary_list_rcv);
        secondaryList = rootView.findViewById(R.id.secondary_list_rcv);
        confirmButton = rootView.findViewById(R.id.create_btn);

    }

    @Override
    public final String getExtraValue() {
        // TextUtils.isEmpty covers both null and "", so either falls back to the boss info title
        // string.
        return !TextUtils.isEmpty(name) ? name : getString(R.string.home_sum_boss_info_title);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final void onContentClick(View view){

    }



    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so adding the returned view to the container is left to the
        // caller.
        return inflater.inflate(R.layout.fragment_two_list_window, container, false);
    }

    /**
     * Request key for the primary data; when null or empty onPostCreateView sends no request.
     */
    @Autowired
    public String method;
    //收到的数据
    @Autowired
    public List<DeptManagerWaitFinishItem> leftDataIn;


    @Autowired
    public int selectedIndex;

    /**
     * Only the value 1 selects the weighted linear layout; any other value, including the default
     * 0, selects the three-column grid.
     */
    @Autowired
    public int twoListLayoutHorizontal;
    /**
     * Layout weights for the two list containers, applied only in the linear layout and only when
     * non-zero, so 0 keeps each container's existing weight.
     */
    @Autowired
    public int leftListWeight;
    @Autowired
    public int rightListWeight;


    @Autowired
    public String lastPageName;
    @Override
    public final void onPostCreateView(View rootView) {
        leftItems = new ArrayList<>();

        multiItems = new ArrayList<>();

        if (twoListLayoutHorizontal == 1) {
            if (leftListWeight != 0) {
                // The cast requires the containers to sit inside a LinearLayout. Setting the
                // params back applies the weight, so with weights 1 and 2 the right list gets
                // twice the left list's share of spare space.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftListContainer.getLayoutParams();
                params.weight = leftListWeight;
                leftListContainer.setLayoutParams(params);
            }
            if (rightListWeight != 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightListContainer.getLayoutParams();
                params.weight = rightListWeight;
                rightListContainer.setLayoutParams(params);
            }

            //设置左边的数据
            mainAdapter = new HomeSumInfoLeftAdapter(leftItems);
            primaryList.setAdapter((RecyclerView.Adapter) mainAdapter);
            primaryList.setLayoutManager(new LinearLayoutManager(getcontext()));

        } else

            {
                mainAdapter = new HomeSumInfoGridAdapter(leftItems);
                primaryList.setAdapter((RecyclerView.Adapter) mainAdapter);
                // Three columns per row; nested scrolling is turned off on both lists in this mode
                // only.
                primaryList.setLayoutManager(new GridLayoutManager(getcontext(), 3));

                primaryList.setNestedScrollingEnabled(false);
                secondaryList.setNestedScrollingEnabled(false);
            }

            confirmButton.setText(getString(R.string.ui_util_default_sure));
            // Confirm only navigates back; nothing is sent.
            confirmButton.setOnClickListener(view -> goBack());
            // A selection loads the chosen entry's secondary data and then refreshes the adapter
            // reported by the listener; a null current item changes nothing.
            primaryList.addOnItemTouchListener(new ListSelectClickListener<>(new ListSelectClickListener.SelectPairListener<TablizedArrayMap>() {
                  @Override
                  public void onPairSelected(BaseQuickAdapter adapter, selectable.SelectableItem currentItem, selectable.SelectableItem tartgetItem) {
                      if (currentItem != null) {
                          loadItems(HomeTaskFragment.this, (TablizedArrayMap) currentItem);
                      adapter.notifyDataSetChanged();
                  }
              }
        }));


            // Without a method key there is nothing to request, and the primary list stays empty.
            if (TextUtils.isEmpty(method)){
            return;
        }
            if(leftDataIn==null){
            leftDataIn=new ArrayList<>();
        }else{

            leftDataIn.clear();
        }
        HttpRequest request=HttpRequest.newPlain();
        request.setRequestKey(method);
        request.bindLifecycle(this);
        // The reply is parsed as BaseObjectDataResult<DeptManagerWaitFinishData> and passed to
        // MultiResultCallback with code 6; the request is bound to this fragment's lifecycle.
        request.responseType = new DeptManagerWaitFinishTypeToken().getType();
        request.callback = new MultiResultCallback(this, 6);
        request.execute();

    }



    @Override
    public final boolean shouldAttachExtra(){
        return true;
    }


    @Override
    public final void onClick(View view){

    }

    /**
     * Returns at once on a null item; otherwise multiItems is cleared before the method check, so
     * an entry without a method only empties those rows.
     */
    public static void loadItems(HomeTaskFragment fragment, TablizedArrayMap item) {
        if(item==null)return;;
        fragment.multiItems.clear();
        String method = (String) item.getValue(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (!TextUtils.isEmpty(method)) {
            if (fragment.multiAdapter == null) {
                // One of three string matches picks the wait, schedule or finish adapter; if none
                // matches, no adapter is created and a later selection tries again.
                if (method.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                    fragment.multiAdapter = new HomeSubInfoGetManagerHomeWaitListAdapter(fragment.multiItems);
                } else if (method.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                    fragment.multiAdapter = new HomeSubInfoGetManagerHomeScheduleListAdapter(fragment.multiItems);
                } else if (method.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                    fragment.multiAdapter = new HomeSubInfoGetManagerHome_FinishListAdapter(fragment.multiItems);
                }
                fragment.secondaryList.setAdapter((RecyclerView.Adapter) fragment.multiAdapter);
                fragment.secondaryList.setLayoutManager(new LinearLayoutManager(fragment.getcontext()));
            }
            // An entry that already carries a list is shown directly, and no request is sent.
            ArrayList list = (ArrayList) item.getValue(CipherUtil.decodeXorUtf8(new byte[]{}));
            if (list != null) {
                fragment.multiAdapter.setNewData(list);
                fragment.multiAdapter.notifyDataSetChanged();
                return ;
            }
            HttpRequest request = HttpRequest.newPlain();
            request.setRequestKey(method);
            request.bindLifecycle(fragment);
            Map params = request.params;
            // The entry holds count numbered name and value pairs. With count 2, the entries
            // suffixed 0 and 1 become two request parameters; a zero or negative count adds none.
            int count = item.getIntValue(CipherUtil.decodeXorUtf8(new byte[]{}));
            if (count != 0) {
                for (int j = 0; j < count; j++) {
                    params.put((String) item.getValue((CipherUtil.decodeXorUtf8(new byte[]{}) + j)), (String) item.getValue((CipherUtil.decodeXorUtf8(new byte[]{}) + j)));

                }
            }
            // Each branch removes one entry from the item and sends the request with a loading
            // indicator. It passes the item, its list type token and a code (5, 4 or 6) to the
            // handler, which is ResultCallback in the last branch and ResponseHandler in the
            // others. A method matching none of the three sends nothing.
            if (method.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                item.remove(CipherUtil.decodeXorUtf8(new byte[]{}));
                new RequestHelper<>(request).requestWithLoading(new ResponseHandler(fragment, new WaitListTypeToken().getType(), item, 5), fragment, null);
            } else if (method.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                item.remove(CipherUtil.decodeXorUtf8(new byte[]{}));
                new RequestHelper<>(request).requestWithLoading(new ResponseHandler(fragment, new ScheduleListTypeToken().getType(), item, 4), fragment, null);
            } else if (method.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                item.remove(CipherUtil.decodeXorUtf8(new byte[]{}));
                new RequestHelper<>(request).requestWithLoading(new ResultCallback(fragment, new FinishListTypeToken().getType(), item, 6), fragment, null);
            }
        }
    }
}

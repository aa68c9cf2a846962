/*
 * Full-screen dialog fragment that shows the provider's clients in a three-column grid with an
 * optional search bar, and reports the choice back through the provider. Options travel in the
 * arguments Bundle, and onCreateView reads them back by the same keys. onCreateView builds an
 * adapter over the provider's own list and loads clients when that list is empty. It then wires
 * either single-select, which reports and closes on a tap, or multi-select, which reports when the
 * confirm button is pressed. Tapping the tvRight view clears the list and two request cache keys,
 * then reloads.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.listener.impl.MultiClick;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClickSelectForSeachableAdapter;
import com.ixbezo.washsystem.network.RanRequestMaster;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.HashSet;

@SuppressLint("ValidFragment")
public class ChooseClientDialog extends DialogFragment{
    /**
     * The provider owns the client list, and the adapter, the refresh handler and both selection
     * paths all read and change that same list. Selection therefore lives on the ClientModel
     * objects themselves.
     */
    private final ChooseClientDataProvider sharedDataProvider;
    Handler handler;

    @Deprecated
    @SuppressLint("ValidFragment")
    public ChooseClientDialog(ChooseClientDataProvider sharedDataProvider, String title){
        this(sharedDataProvider,title,true,false,false);
    }
    @SuppressLint("ValidFragment")
    public ChooseClientDialog(ChooseClientDataProvider sharedDataProvider, String title, boolean showSearchBar){
        this(sharedDataProvider,title,showSearchBar,false,false);
    }

    public ChooseClientDialog(ChooseClientDataProvider sharedDataProvider, String title, boolean showSearchBar, boolean showRefreshButton,boolean showAddClientBtn){
        this(sharedDataProvider,title,showSearchBar,showRefreshButton,showAddClientBtn,false,false);
    }

    /**
     * Each shorter constructor passes false for the flags it omits and ends here. The options are
     * stored in the arguments Bundle, and the close-button flag is saved under the key
     * "showCloseBtn".
     */
    public ChooseClientDialog(ChooseClientDataProvider sharedDataProvider, String title, boolean showSearchBar, boolean showRefreshButton,boolean showAddClientBtn,boolean needShowCloseBtn,boolean multiSelect){
        this.sharedDataProvider = sharedDataProvider;
        Bundle bundle=new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("showSearchBar", showSearchBar);
        bundle.putBoolean("showRefreshButton", showRefreshButton);
        bundle.putBoolean("showCloseBtn", needShowCloseBtn);
        bundle.putBoolean("multiSelect", multiSelect);
        setArguments(bundle);
    }
    private void setSoftInputMode()
    {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//弹出框输入界面不会被软键盘覆盖,而是会向上移动
    }

    /**
     * Does nothing while the fragment is detached, or when there is no focused view with a window
     * token; otherwise it hides the keyboard from the focused view's window.
     */
    public void hideSoftInput(){
        if(getActivity()==null){
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getApplicationWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's own title bar; the title is drawn by the inflated
        // layout instead.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        handler = new Handler();
        // setSoftInputMode dereferences getDialog(), so this relies on the dialog existing before
        // the view is built, which DialogFragment provides when the fragment is shown as a dialog.
        setSoftInputMode();
        final String title = getArguments().getString("title");
        // The layout is inflated without a parent, and the sides then get 5 px of padding.
        final BrickLinearLayout contentView = (BrickLinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_chooseclient, null);
        contentView.setPadding(5,0,5,0);
        contentView.initTitleText(R.id.tvTitle, title);

        EditText searchBox = (EditText) contentView.findViewById(R.id.et);
        TextView extraSpace = (TextView) contentView.findViewById(R.id.tvRight);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rcv);
        //转为adapter
        final BaseSearchableRawObjectListAdapterExt<ClientModel> adapter = new BaseSearchableRawObjectListAdapterExt<ClientModel>(sharedDataProvider.getClients()){

            
            public boolean isShowOneItem() {
                return true;
            }

            @Override
            public void bindText(int pos, ClientModel item, TextView f, BaseViewHolder helper) {
                f.getPaint().setFakeBoldText(item.isSelected());
                f.setText(item.ClientName);
                f.setTextSize(17);
                f.setTextColor(item.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                f.setBackgroundResource(R.drawable.slt_home_tab_top);

            }
        };

        // The listener on tvRight is attached whatever showRefreshButton was set to.
        extraSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!DataUtil.isArrayEmpty(sharedDataProvider.getClients())){
                    //先清除缓存,再重新加载
                    sharedDataProvider.getClients().clear();
                }
                // Notifying right after the clear shows the emptied grid before loadClient is
                // called.
                adapter.notifyDataSetChanged();
                // Drops any entries RanRequestMaster holds under these two keys, so the reload
                // below does not start from them.
                HashSet<String> urls = new HashSet<>();
                urls.add("GetAllClient");
                urls.add("clientsRaw");
                for(String url:urls){
                    RanRequestMaster.clearCacheWithKey(url);
                }
                // Notifies again once loading completes, so the new clients appear.
                sharedDataProvider.loadClient(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

        boolean showSearchBar = getArguments().getBoolean("showSearchBar");
        boolean multiSelect = getArguments().getBoolean("multiSelect");

        // With the bar hidden, the adapter is never bound to a search box.
        if(showSearchBar){
            searchBox.setHint(R.string.searchclient);
            searchBox.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            searchBox.setPadding(DeviceUtil.dip2px(5),0,0,0);
            //绑定搜索
            adapter.bindSearchEdittext(searchBox);
            searchBox.setVisibility(View.VISIBLE);
        }else{
            searchBox.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));

        //第一次
        if(DataUtil.isArrayEmpty(sharedDataProvider.getClients())){
            // Loads only when the provider's list is empty, so a list filled during an earlier
            // opening is shown again without reloading. The Runnable refreshes the grid once the
            // data arrives.
            sharedDataProvider.loadClient(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
        recyclerView.setAdapter(adapter);

        //recyclerView单击重写,单选控件必写
        if(multiSelect){
            //多选控件,改为MultiClick
            recyclerView.addOnItemTouchListener(new MultiClick<ClientModel>());
            //加下button,不加确定不会使用
            contentView.addSumbitSection().bindLeft(ContextKeeper.getContext().getString(R.string.close), new View.OnClickListener() {
                // Close only dismisses the dialog and reports nothing to the provider.
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            }).bindRight(ContextKeeper.getContext().getString(R.string.sure), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取出adapter中的数据源,是已选的
                    ArrayList<ClientModel> clients = DataUtil.filterSelected(sharedDataProvider.getClients());
                    // Joins the selected names with commas and no trailing comma, e.g. clients A,
                    // B and C give "A,B,C". With nothing selected, it reports an empty list and an
                    // empty string.
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < clients.size(); i++) {
                        sb.append(clients.get(i).ClientName);
                        if (i < clients.size() - 1) {
                            sb.append(",");
                        }
                    }
                    sharedDataProvider.onSuccessSelected(clients, sb.toString());
                    dismiss();
                }
            });
            // Returns early, so in multi-select mode the showCloseBtn option is not applied; the
            // submit section here already holds a close button.
            return contentView;
        }else{
            // A tap goes through OnlyAllowSingleClickSelectForSeachableAdapter. This callback then
            // reads the selection back from the provider's list and reports it with the first
            // selected client's name, or an empty string when none is selected, and then closes.
            recyclerView.addOnItemTouchListener(new OnlyAllowSingleClickSelectForSeachableAdapter<ClientModel>(new OnlyAllowSingleClickSelectForSeachableAdapter.OnClickCallBackForSelect<ClientModel>(){
                @Override
                public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, int realPositionInOriginData, ClientModel item) {
                    //取出adapter中的数据源,是已选的
                    ArrayList<ClientModel> clients = DataUtil.filterSelected(sharedDataProvider.getClients());
                    boolean arrayEmpty = DataUtil.isArrayEmpty(clients);
                    sharedDataProvider.onSuccessSelected(clients, arrayEmpty?"":clients.get(0).ClientName);
                    dismiss();
                }
            }));
        }

        // This is reached only in single-select mode, so it is the only place the standalone close
        // button is added.
        boolean needShowCloseBtn = getArguments().getBoolean("showCloseBtn");
        if(needShowCloseBtn) {
            contentView.addSumbitSection().bindOnlyOneButton(getString(R.string.close), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return contentView;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Sizing and animation are set in onStart, when the dialog window exists; MATCH_PARENT in
        // both directions makes the picker fill the screen.
        getDialog().getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Both showMessage overloads do nothing while the fragment is detached.
     */
    public void showMessage(String msg){
        if(getActivity()==null){
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(Exception exception){
        if(getActivity()==null){
            return;
        }
        // Wrapping the exception makes the toast text the Throwable's class name followed by the
        // exception's own text, e.g. "java.lang.Throwable: java.io.IOException: timeout".
        Throwable t=new Throwable(exception);
        Toast.makeText(getActivity(), t.toString(), Toast.LENGTH_SHORT).show();
    }
}

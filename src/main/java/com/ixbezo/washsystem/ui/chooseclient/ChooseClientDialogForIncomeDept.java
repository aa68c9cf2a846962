/*
 * Single-select picker for ClientEntity2 items, with its view built in code rather than from a
 * layout. It stacks a title, a divider, an optional search box and a three-column grid over the
 * provider's list. It loads clients when that list is empty. A tap reports the selected clients
 * and the first one's name to the provider, then closes the dialog. Two private helpers act on the
 * tempSelected and selected flags of every client in that shared list.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ClientEntity2;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClickSelectForSeachableAdapter;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ChooseClientDialogForIncomeDept extends DialogFragment{
    private final ChooseClientDataProviderForIncomeDept sharedDataProvider;
    Handler handler;

    @SuppressLint("ValidFragment")
    public ChooseClientDialogForIncomeDept(ChooseClientDataProviderForIncomeDept sharedDataProvider, String title){
        this.sharedDataProvider = sharedDataProvider;
        Bundle bundle=new Bundle();
        bundle.putString("title", title);
        setArguments(bundle);
    }

    public ChooseClientDialogForIncomeDept(ChooseClientDataProviderForIncomeDept sharedDataProvider, String title, boolean showSearchBox){
        this.sharedDataProvider = sharedDataProvider;
        Bundle bundle=new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("showSearchBox", showSearchBox);
        setArguments(bundle);
    }
    //将selected状态同步到tempSelected
    private void dataSyncStateFromSelectToTempSelect(){
        // Walks the provider's list in place and snapshots each client's current selected flag
        // into tempSelected; an empty list leaves nothing to change.
        ArrayList<ClientEntity2> localModels = this.sharedDataProvider.getClients();
        for (int i = 0; i < localModels.size(); i++) {
            ClientEntity2 clientEntity2 = localModels.get(i);
            clientEntity2.setTempSelected(clientEntity2.isSelected());
        }
    }
    //重置操作
    private void resetAllClient(){
        // Clears both flags on every client, then reports an empty selection with an empty name so
        // the caller's state matches the list.
        ArrayList<ClientEntity2> localModels = this.sharedDataProvider.getClients();
        for (int i = 0; i < localModels.size(); i++) {
            ClientEntity2 clientEntity2 = localModels.get(i);
            clientEntity2.setTempSelected(false);
            clientEntity2.setSelected(false);
        }
        //通知外部同步
        sharedDataProvider.onSuccessSelected(new ArrayList<ClientEntity2>(),"");
    }

    private void setSoftInputMode()
    {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//弹出框输入界面不会被软键盘覆盖,而是会向上移动
    }

    /**
     * Does nothing while detached or when no focused view has a window token; otherwise it hides
     * the keyboard from the focused view's window.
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
        // STYLE_NO_TITLE drops the dialog's title bar, because the title is added as the first
        // section of the built view.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        handler = new Handler();
        // setSoftInputMode dereferences getDialog(), so this relies on the dialog being created
        // before the view, as happens when the fragment is shown as a dialog.
        setSoftInputMode();
        final String title = getArguments().getString("title");
        EditText searchBox = null;
        // Sections appear in the order they are added: title, divider, the optional search box,
        // then the grid.
        final BrickLinearLayout contentView = new BrickLinearLayout(inflater.getContext(), null);
        contentView.addTitleText(title, 40);
        contentView.addLine();
        // searchBox stays null unless this flag is set.
        if(getArguments().getBoolean("showSearchBox")) {
            searchBox = contentView.addSearchBox(40, getString(R.string.quick_search));
            searchBox.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            searchBox.setPadding(DeviceUtil.dip2px(5),0,0,0);
        }
        //转为adapter
        RecyclerView recyclerView = contentView.addRecyclerView(new GridLayoutManager(inflater.getContext(), 3), 1);
        // The adapter wraps the provider's list itself, so loading into that list and then
        // notifying the adapter is what fills the grid.
        final BaseSearchableRawObjectListAdapterExt<ClientEntity2> adapter = new BaseSearchableRawObjectListAdapterExt<ClientEntity2>(sharedDataProvider.getClients()){
            
            public boolean isShowOneItem() {
                return true;
            }

            @Override
            public void bindText(int pos, ClientEntity2 item, TextView f, BaseViewHolder helper) {
                f.getPaint().setFakeBoldText(item.isSelected());
                f.setText(item.clientName);
                f.setTextSize(17);
                f.setTextColor(item.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                f.setBackgroundResource(R.drawable.slt_home_tab_top);

            }
        };
        // Checked with the same flag as when the box was built, so bindSearchEdittext never
        // receives the null searchBox.
        if(getArguments().getBoolean("showSearchBox")) {
            //绑定搜索
            adapter.bindSearchEdittext(searchBox);
        }
        //第一次
        if(DataUtil.isArrayEmpty(sharedDataProvider.getClients())){
            // Loads only when the provider's list is empty, so clients kept from an earlier
            // opening are reused; the Runnable refreshes the grid when loading finishes.
            sharedDataProvider.loadClient(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
        recyclerView.setAdapter(adapter);


            // A tap goes through OnlyAllowSingleClickSelectForSeachableAdapter. This callback then
            // reads the selection back from the provider's list, reports it, and closes the
            // dialog.
            recyclerView.addOnItemTouchListener(new OnlyAllowSingleClickSelectForSeachableAdapter<ClientEntity2>(new OnlyAllowSingleClickSelectForSeachableAdapter.OnClickCallBackForSelect<ClientEntity2>(){
                @Override
                public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, int realPositionInOriginData, ClientEntity2 item) {
                    //取出adapter中的数据源,是已选的
                    ArrayList<ClientEntity2> clients = DataUtil.filterSelected(sharedDataProvider.getClients());
                    // An empty selection gives an empty name instead of reading clients.get(0).
                    boolean arrayEmpty = DataUtil.isArrayEmpty(clients);
                    sharedDataProvider.onSuccessSelected(clients, arrayEmpty?"":clients.get(0).clientName);
                    dismiss();
                }
            }));

        // Padding is cleared after all sections are added, so the content reaches the window
        // edges.
        contentView.setPadding(0,0,0,0);
        return contentView;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Set in onStart, when the dialog window exists; MATCH_PARENT both ways makes the picker
        // fill the screen.
        getDialog().getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Both showMessage overloads skip the toast while the fragment is detached.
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
        // The toast text becomes the Throwable's class name followed by the exception's own text,
        // e.g. "java.lang.Throwable: java.io.IOException: timeout".
        Throwable t=new Throwable(exception);
        Toast.makeText(getActivity(), t.toString(), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows the provider's clients as a full-screen, three-column searchable grid and hands the chosen
 * client back to the provider. onCreateView builds the layout in code with BrickLinearLayout
 * (title, divider, search box, grid) and links the search box's down focus to the grid, so a
 * directional pad can move into the items. Clicking an item moves or toggles the selected flag.
 * The selected clients are then read from the provider's getClients() list and passed to
 * onSuccessSelected with the first name or an empty string, and the dialog is dismissed.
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

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ChooseClientDialogInTv extends DialogFragment {
    Handler handler;
    private final ChooseClientDataProvider sharedDataProvider;
    @SuppressLint("ValidFragment")
    public ChooseClientDialogInTv(ChooseClientDataProvider sharedDataProvider, String title) {
        this.sharedDataProvider = sharedDataProvider;
        Bundle args = new Bundle();
        args.putString("title", title);
        this.setArguments(args);
    }

    /**
     * Pans the window so the focused search box stays visible above the keyboard instead of
     * resizing the grid. It relies on getDialog() being non-null, which holds from onCreateView
     * on.
     */
    private void setSoftInputMode() {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Returns without doing anything when the fragment is detached or no view in the activity has
     * focus, so it can be called at any time.
     */
    public void hideSoftInput() {
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (getActivity().getCurrentFocus() != null)
            if (getActivity().getCurrentFocus().getApplicationWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the system title bar because onCreateView draws its own title; setStyle has to
        // run here, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        handler = new Handler();
        setSoftInputMode();
        String title = this.getArguments().getString("title");

        BrickLinearLayout content = new BrickLinearLayout(inflater.getContext(), null);
        // 设置对话框名称
        content.addTitleText(title, 40);

        content.addLine();

        EditText edt = content.addSearchBox(40, getString(R.string.quick_search));
        edt.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        edt.setPadding(DeviceUtil.dip2px(5), 0, 0, 0);

        RecyclerView recyclerView = content.addRecyclerView(new GridLayoutManager(inflater.getContext(), 3), 1);
        // The grid needs a generated id because setNextFocusDownId works by id; pressing down in
        // the search box then moves focus into the grid.
        int rvId = View.generateViewId();
        recyclerView.setId(rvId);
        edt.setNextFocusDownId(rvId);

        BaseSearchableRawObjectListAdapterExt<ClientModel> adapter = new BaseSearchableRawObjectListAdapterExt<ClientModel>(sharedDataProvider.getClients()) {

            
            public boolean isShowOneItem() {
                return true;
            }

            @Override
            public void bindText(final int position, ClientModel entity, TextView tvName, BaseViewHolder holder) {

                // The selected client is drawn bold and in the highlight color and every other one
                // in dark gray, so rebinding after notifyItemChanged shows the new state.
                tvName.getPaint().setFakeBoldText(entity.isSelected());
                tvName.setText(entity.ClientName);
                tvName.setTextSize(17f);
                tvName.setTextColor(entity.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                tvName.setBackgroundResource(R.drawable.slt_home_tab_top_tv);

                View itemView = holder.itemView;
                // Focusable so that remote or keyboard focus can land on each grid cell.
                itemView.setFocusable(true);
                //设置选中会被选中加背景，不选中不加背景
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getData() holds the search-filtered rows while getOriginalData() holds
                        // every client, so the clicked row is looked up in the full list by
                        // equals. For example, if a search shows 2 of 10 clients, clicking row 1
                        // may resolve to index 7.
                        List<ClientModel> k = getOriginalData();

                        int previousI = -1;
                        for (int i = 0; i < k.size(); i++) {
                            if (k.get(i).isSelected()) {
                                previousI = i;
                                break;
                            }
                        }
                        //判断点击的是哪个数据
                        ClientModel item = getData().get(position);
                        int selectI = -1;
                        for (int i = 0; i < k.size(); i++) {
                            if (k.get(i).equals(item)) {
                                selectI = i;
                                break;
                            }
                        }

                        //如果不是点击的上一个，而是点击的其它item
                        //非当前
                        if (selectI != previousI) {
                            //取消之前的选中显示
                            if (previousI != -1)
                                k.get(previousI).setSelected(false);
                            //将当前position的数据选中
                            k.get(selectI).setSelected(true);
                            notifyItemChanged(previousI);
                            notifyItemChanged(selectI);
                        } else {
                            //当前
                            ClientModel c = k.get(selectI);
                            c.setSelected(!c.isSelected());
                            int adapterPos = position;
                            notifyItemChanged(adapterPos);
                        }

                        // With no client selected the callback gets an empty list and "";
                        // otherwise it gets the list and the first selected name.
                        ArrayList<ClientModel> selectedClients = DataUtil.filterSelected(sharedDataProvider.getClients());
                        boolean isEmpty = DataUtil.isArrayEmpty(selectedClients);
                        sharedDataProvider.onSuccessSelected(selectedClients, isEmpty? "":selectedClients.get(0).ClientName);
                        // The dialog is dismissed after every click, so each dialog reports one
                        // choice.
                        dismiss();
                    }
                });

            }
        };
        adapter.bindSearchEdittext(edt);

        // Clients are requested only when the list is empty; the runnable refreshes the grid once
        // the provider has them.
        if (DataUtil.isArrayEmpty(sharedDataProvider.getClients())) {
            sharedDataProvider.loadClient(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
        recyclerView.setAdapter(adapter);

        content.setPadding(0,0,0,0);

        return content;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window animation and full-screen size are set here because by onStart the dialog window
        // exists.
        getDialog().getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public void showMessage(String message) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(Exception e) {
        if (getActivity() == null) {
            return;
        }
        // Wrapping the exception in Throwable gives text of the form "java.lang.Throwable: "
        // followed by the exception's own toString().
        Toast.makeText(getActivity(), new Throwable(e).toString(), Toast.LENGTH_SHORT).show();
    }
}

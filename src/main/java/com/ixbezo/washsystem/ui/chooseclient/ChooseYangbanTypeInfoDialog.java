/*
 * Shows a full-screen picker of process types. It requests the type list through RanRequestMaster
 * under the cache key GetTypeInfoList, keeps only entries whose typeValue equals the "type"
 * argument, and lays them out in a three-column grid. The constructor stores the title, the toggle
 * flags, the preselected name and the type in the arguments bundle, which onCreateView, loadClient
 * and showAddDialog all read back. The refresh label clears the list and that cache entry before
 * reloading, and the add label opens a small form that posts ProcessAddType and rebuilds the list
 * from the reply. Tapping an item hands the selected entries to the callback and closes the
 * dialog.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.HeadUpDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ProcessTypeEntity;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClickSelectForSeachableAdapter;
import com.ixbezo.washsystem.network.RanRequestMaster;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 置顶dialog不需要关闭按钮和确认按钮，点击就能关闭了
 */
@SuppressLint("ValidFragment")
public class ChooseYangbanTypeInfoDialog extends DialogFragment {

    Handler handler;

    /**
     * Grid adapter built over getClients() in onCreateView; every load and add response calls
     * notifyDataSetChanged on it after changing clientArrayList.
     */
    private BaseSearchableRawObjectListAdapterExt<ProcessTypeEntity> adapter;

    /**
     * Filtered entries for the current type; recreated empty in each onCreateView, appended to by
     * loadClient and replaced wholesale by the add-response handler.
     */
    private ArrayList<ProcessTypeEntity> clientArrayList;

    public ArrayList<ProcessTypeEntity> getClients() {
        return clientArrayList;
    }

    /**
     * Receiver of the final selection; null when the no-argument constructor is used, in which
     * case onSuccessSelected does nothing.
     */
    private final ProcessCardAddCallback cardAddCallback;


    /**
     * Forwards the chosen entries and a name string to cardAddCallback, but only when one was
     * supplied.
     */
    public void onSuccessSelected(ArrayList<ProcessTypeEntity> result, String guidBack) {
        if (cardAddCallback != null) {
            cardAddCallback.onSuccessSelected(result, guidBack);
        }
    }


    /**
     * Packs every display option into the arguments bundle rather than fields, so the lifecycle
     * methods read them back through getArguments(); guidSelected is later compared against each
     * entry's typeName, not an id.
     */
    public ChooseYangbanTypeInfoDialog(String sTitle, boolean showSearchBar, boolean showRefreshBtn, boolean showAddBtn, ProcessCardAddCallback<ProcessTypeEntity> cardAddCallback, String guidSelected, String typeName) {
        super();
        this.cardAddCallback = cardAddCallback;
        Bundle args = new Bundle();
        args.putString("title", sTitle);
        args.putBoolean("showSearchBar", showSearchBar);
        args.putBoolean("showRefreshButton", showRefreshBtn);
        args.putBoolean("showAddBtn", showAddBtn);
        args.putString("guidSelected", guidSelected);
        args.putString("type", typeName);
        setArguments(args);
    }

    /**
     * Leaves cardAddCallback null, so selections made in this instance are not reported anywhere.
     */
    public ChooseYangbanTypeInfoDialog() {
        this.cardAddCallback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, themed with AppTheme; onStart then stretches the window to fill the
        // screen.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);

    }

    /**
     * Requests the full type list and appends matching entries to clientArrayList without clearing
     * it first, so a caller that wants a fresh list must clear it beforehand, as the refresh
     * listener does. r runs after filtering but before notifyDataSetChanged, so selection flags it
     * sets are shown by that redraw.
     */
    public void loadClient(Runnable r) {
        final String typeName = getArguments().getString("type");
        SuperObjectCallback<NewBaseSimpleListResult<ProcessTypeEntity>> cb = new SuperObjectCallback<NewBaseSimpleListResult<ProcessTypeEntity>>(
                new TypeToken<NewBaseSimpleListResult<ProcessTypeEntity>>() {
                }.getType()) {
            @Override
            public void onError(Exception e) {
                // The fragment may already be detached when the request fails, and a toast needs a
                // context it no longer has.
                if (getContext() == null)
                    return;
                Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(NewBaseSimpleListResult<ProcessTypeEntity> result) {
                ResultEntity header = result.result;
                // Status 1 is treated as success; any other status shows the server message and
                // leaves the list untouched.
                if (header.status == 1) {
                    for (ProcessTypeEntity d : result.data) {
                        // Example: with type "A", entries whose typeValue is "A" are kept and
                        // those with "B" are dropped.
                        if (TextUtils.equals(d.typeValue,typeName)) {
                            clientArrayList.add(d);
                        }
                    }
                    if (r != null) {
                        r.run();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showMessage(header.message);
                }
            }
        };
        RequestInfo info = RequestInfo.instance().method("GetTypeInfoList");
        // The last argument is null here, while showAddDialog passes the hosting context as a
        // DialogControllerable.
        RanRequestMaster.cacheRequest("GetTypeInfoList", info, cb, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The list is recreated on each view creation, so a recreated view starts empty and the
        // emptiness check below triggers a fresh load.
        handler = new Handler();
        clientArrayList = new ArrayList<>();
        // Adjust-resize keeps the search field and grid visible above the soft keyboard.
        setSoftInputMode();
        final String title = getArguments().getString("title");
        final BrickLinearLayout layout = (BrickLinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_chooseclientproductcard, null);
        layout.setPadding(5, 0, 5, 0);
        layout.initTitleText(R.id.tvTitle, title);
        final EditText et = (EditText) layout.findViewById(R.id.et);
        final TextView tvRight = (TextView) layout.findViewById(R.id.tvRight);
        final TextView tvAdd = (TextView) layout.findViewById(R.id.tvAdd);
        final RecyclerView rcv = (RecyclerView) layout.findViewById(R.id.rcv);
        // The adapter is built from getClients() only after clientArrayList has been created
        // above; building it earlier would pass null.
        adapter = new BaseSearchableRawObjectListAdapterExt<ProcessTypeEntity>(getClients()) {
            
            public boolean isShowOneItem() {
                return true;
            }

            @Override
            public void bindText(int position, ProcessTypeEntity item, TextView tvNormal, BaseViewHolder baseViewHolder) {
                // Selected entries are drawn bold in the se_juse colour, the others in
                // se_graydark.
                tvNormal.getPaint().setFakeBoldText(item.isSelected());
                tvNormal.setText(item.typeName);
                tvNormal.setTextSize(17f);
                tvNormal.setTextColor(item.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                tvNormal.setBackgroundResource(R.drawable.slt_home_tab_top);
            }
        };

        // Refresh empties the list and redraws at once, drops whatever RanRequestMaster holds
        // under the GetTypeInfoList key, then loads again; clearing first matters because
        // loadClient only appends.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DataUtil.isArrayEmpty(getClients())) {
                    getClients().clear();
                }
                adapter.notifyDataSetChanged();
                HashSet<String> s = new HashSet<>();
                s.add("GetTypeInfoList");
                for (String key : s) {
                    RanRequestMaster.clearCacheWithKey(key);
                }
                // This runnable only redraws, so the guidSelected preselection applied on first
                // load is not applied again after a refresh.
                loadClient(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });

        // Missing keys read as false, so both optional controls stay hidden unless the constructor
        // enabled them.
        boolean showSearchBar = getArguments().getBoolean("showSearchBar");
        boolean showAddBtn = getArguments().getBoolean("showAddBtn");
        if (showSearchBar) {
            et.setHint(R.string.keyword);
            et.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            et.setPadding(DeviceUtil.dip2px(5), 0, 0, 0);
            adapter.bindSearchEdittext(et);
            et.setVisibility(View.VISIBLE);
        } else {
            et.setVisibility(View.GONE);
        }
        tvAdd.setVisibility(showAddBtn ? View.VISIBLE : View.GONE);
        rcv.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        // Always true here, since clientArrayList was just recreated empty. The runnable marks as
        // selected only entries whose typeName equals guidSelected: with names "Soak" and "Rinse"
        // and guidSelected "Rinse", only Rinse is selected. An empty guidSelected leaves all flags
        // untouched.
        if (DataUtil.isArrayEmpty(getClients())) {
            loadClient(new Runnable() {
                @Override
                public void run() {
                    String guidSelected = getArguments().getString("guidSelected");
                    if (!TextUtils.isEmpty(guidSelected)) {
                        for (ProcessTypeEntity i : getClients()) {
                            i.setSelected(TextUtils.equals(i.typeName, guidSelected));
                        }
                    }
                }
            });
        }
        rcv.setAdapter(adapter);
        // On a tap, whatever is then selected is reported. guidBack is the typeName of the first
        // entry filterSelected returns, or an empty string when it returns none, and the dialog
        // closes right afterwards.
        rcv.addOnItemTouchListener(new OnlyAllowSingleClickSelectForSeachableAdapter<ProcessTypeEntity>(new OnlyAllowSingleClickSelectForSeachableAdapter.OnClickCallBackForSelect<ProcessTypeEntity>() {
            @Override
            public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int itemPosition, int headerPosition, ProcessTypeEntity item) {
                ArrayList<ProcessTypeEntity> clients = DataUtil.filterSelected(getClients());
                boolean b = DataUtil.isArrayEmpty(clients);

                onSuccessSelected(clients, b ? "" : clients.get(0).typeName);
                dismiss();
            }
        }));
        return layout;
    }

    /**
     * Builds a small form centred at 80% of screen width; its cancel side just dismisses, and its
     * submit side posts ProcessAddType with the typed name and the current type value.
     */
    private void showAddDialog() {
        final HeadUpDialog dialog = new HeadUpDialog();
        final String typeName = getArguments().getString("type");
        BrickLinearLayout brl2 = new BrickLinearLayout(getContext(), null);
        brl2.setPadding(0, 0, 0, 0);
        brl2.addTitleText(getString(R.string.button_add) + typeName);
        final BrickLinearLayout.InputSection inputSection = brl2.addTextInputSection();
        inputSection.bindTextPart(getString(R.string.name2),
                getString(R.string.name2), "", new BrickLinearLayout.InputCallback<String>() {
                    @Override
                    public void afterTextChanged(String text) {
                    }

                    @Override
                    public void afterTextChangedNull() {

                    }
                });
        brl2.addSumbitSection().bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = inputSection.inputEt.getText().toString().trim();
                // A blank or whitespace-only name is rejected with a toast and no request is sent.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getContext(), R.string.name, Toast.LENGTH_LONG).show();
                    return;
                }
                String typeName = getArguments().getString("type");
                SuperObjectCallback<NewBaseSimpleListResult<ProcessTypeEntity>> cb = new SuperObjectCallback<NewBaseSimpleListResult<ProcessTypeEntity>>(new TypeToken<NewBaseSimpleListResult<ProcessTypeEntity>>() {
                }.getType()) {
                    @Override
                    public void onError(Exception e) {
                        if (getContext() == null)
                            return;
                        Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(NewBaseSimpleListResult<ProcessTypeEntity> result) {
                        ResultEntity header = result.result;
                        if (header.status == 1) {
                            // The reply is treated as the complete list: old entries are cleared,
                            // those matching the type are re-added and the guidSelected
                            // preselection is applied again, so the new entry appears without a
                            // separate reload.
                            clientArrayList.clear();
                            for (ProcessTypeEntity p : result.data) {
                                if (TextUtils.equals(p.typeValue, typeName)) {
                                    clientArrayList.add(p);
                                }
                            }
                            String defaultSelect = getArguments().getString("guidSelected");
                            if (!TextUtils.isEmpty(defaultSelect)) {
                                for (ProcessTypeEntity i : getClients()) {
                                    i.setSelected(TextUtils.equals(i.typeName, defaultSelect));
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // The form closes only on success, so the user can retry after an
                            // error message.
                            dialog.dismiss();

                        } else {
                            showMessage(header.message);
                        }
                    }
                };
                RequestInfo info = RequestInfo.instance().method("ProcessAddType");
                info.put("typeName", name);
                info.put("typeValue", typeName);
                // The add request uses the same GetTypeInfoList cache key as the list load, and
                // casts the hosting context to DialogControllerable, which fails if the host does
                // not implement it.
                RanRequestMaster.cacheRequest("GetTypeInfoList",
                        info, cb, (DialogControllerable) getContext(), false);
            }
        });
        dialog.customView(brl2).showWay(new HeadUpDialog.ShowWay((int) (DeviceUtil.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT).pushUp().center())
                .show(getContext(), null);
    }

    private void setSoftInputMode() {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Both overloads do nothing once the fragment is detached from its activity.
     */
    public void showMessage(String msg) {
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(Exception e) {
        if (getActivity() == null)
            return;
        // Wrapping in Throwable makes the text read as java.lang.Throwable followed by the class
        // and message of e.
        Toast.makeText(getActivity(), new Throwable(e).toString(), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Animation and size are set after super.onStart; MATCH_PARENT in both directions makes
        // the picker full-screen.
        getDialog().getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    }

    //隐藏键盘
    public void hideSoftInput(){
        // Uses the window token of whichever view has focus in the activity; with no focused view
        // or no token there is nothing to hide and the call is skipped. HIDE_NOT_ALWAYS leaves a
        // keyboard that was forced open on screen.
        if (getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getApplicationWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                        getActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}

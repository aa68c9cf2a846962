/*
 * Presents a full-screen dialog that lists clients in a three-column grid, lets the user pick one,
 * and hands the selected clients to a callback. Client data is fetched by loadClient into
 * clientArrayList, the same list object the adapter displays. Every reload therefore first clears
 * that list and drops the cached "GetAllProcessClient" entry, then appends the fresh data and
 * notifies the adapter. The constructor's options travel in the fragment Bundle and are read in
 * onCreateView to set the title, the search bar and the initial selection. A selection is made
 * either by tapping a grid item or by adding a new client through a pop-up form. Both paths report
 * the selected clients and close the dialog.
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
import android.view.Window;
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
import com.quatatia.view.HeadUpDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.AllClientEntity;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.http.RequestInfo;
import com.ixbezo.washsystem.http.callback.SuperObjectCallback;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClickSelectForSeachableAdapter;
import com.ixbezo.washsystem.network.RanRequestMaster;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.HashSet;

@SuppressLint("ValidFragment")
public class ChooseYangbanClientDialog extends DialogFragment implements ChooseClientDataProvider {
    /**
     * Receives the final selection; it is null when the no-arg constructor is used, and then
     * onSuccessSelected forwards nothing.
     */
    private final ProcessCardAddCallback<ClientModel> cardAddCallback;
    Handler handler;
    /**
     * Created in onCreateView and shared by reference with the adapter, so getClients and
     * loadClient must not run before that. loadClient only appends to it, so callers clear it
     * before reloading or entries would be duplicated.
     */
    private ArrayList<ClientModel> clientArrayList;

    private BaseSearchableRawObjectListAdapterExt<ClientModel> adapter;

    public void showMessage(String msg) {
        if (getActivity() == null) return;
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(Exception exception) {
        if (getActivity() == null) return;
        // Wrapping the exception makes the toast read "java.lang.Throwable: " followed by the
        // exception's own toString.
        Toast.makeText(getActivity(), new Throwable(exception).toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The options go into the arguments Bundle, while the callback is held only in the field,
     * since it cannot be stored in a Bundle.
     */
    public ChooseYangbanClientDialog(String title, boolean showSearchBar, boolean showRefreshButton, boolean showAddBtn, ProcessCardAddCallback<ClientModel> cardAddCallback, String guidSelected) {
        this.cardAddCallback = cardAddCallback;
// Put fragment argument
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("showSearchBar", showSearchBar);
        bundle.putBoolean("showRefreshButton", showRefreshButton);
        bundle.putBoolean("showAddBtn", showAddBtn);
        bundle.putString("guidSelected", guidSelected);
        this.setArguments(bundle);
    }

    /**
     * With this constructor the callback is null, so a selection closes the dialog without
     * reporting anything.
     */
    public ChooseYangbanClientDialog() {
        this.cardAddCallback = null;
    }

    private void setSoftInputMode() {
        Window window = getDialog().getWindow();
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the search field and the
        // grid stay reachable above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }

    private void showAddDialog(){
        HeadUpDialog headUpDialog = new HeadUpDialog();

        BrickLinearLayout brickLinearLayout = new BrickLinearLayout(getContext(), null);
        brickLinearLayout.setPadding(0,0,0,0);
        brickLinearLayout.addTitleText(getString(R.string.button_add));
        BrickLinearLayout.InputSection inputSection = brickLinearLayout.addTextInputSection();
        inputSection.bindTextPart(getString(R.string.client), getString(R.string.client), "", new BrickLinearLayout.InputCallback<String>() {
            @Override
            public void afterTextChanged(String s) {

            }

            @Override
            public void afterTextChangedNull() {

            }
        });
        BrickLinearLayout.SubmitSection submitSection = brickLinearLayout.addSumbitSection();
        submitSection.bindLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headUpDialog.dismiss();
            }
        }).bindRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed name is trimmed. Blank input only shows a toast and keeps the form
                // open, without sending any request.
                String str = inputSection.inputEt.getText().toString().trim();
                if(TextUtils.isEmpty(str)){
                    Toast.makeText(getContext(), R.string.client, Toast.LENGTH_LONG).show();
                    return;
                }

                RequestInfo info = RequestInfo.instance();
                info.method("ProcessClientAdd");
                info.getBodys().put("clientName", str);
                // getActivity() is cast to DialogControllerable, so the host activity must
                // implement it or this throws ClassCastException.
                info.build().execute(new SuperObjectCallback<BaseResult>(BaseResult.class) {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(BaseResult baseResult) {
                        // On success the form closes, the cached client list is dropped, and the
                        // list is cleared and refetched. The client whose name equals the typed
                        // text is then marked selected and all others are deselected, the result
                        // is reported, and this dialog closes. If two clients share that name,
                        // both are selected, and the first in list order supplies the reported
                        // name.
                        if(baseResult.result.isSuccess()==true){
                            headUpDialog.dismiss();

                            HashSet<String> set = new HashSet<>();
                            set.add("GetAllProcessClient");
                            for(String key:set){
                                RanRequestMaster.clearCacheWithKey(key);
                            }

                            clientArrayList.clear();
                            adapter.notifyDataSetChanged();

                            loadClient(new Runnable() {
                                @Override
                                public void run() {
                                    for(ClientModel clientModel:clientArrayList){
                                        clientModel.setSelected(TextUtils.equals(clientModel.ClientName, str));
                                    }
                                    adapter.notifyDataSetChanged();
                                    ArrayList<ClientModel> result = DataUtil.filterSelected(getClients());
                                    boolean empty = DataUtil.isArrayEmpty(result);
                                    onSuccessSelected(result, empty ? "" : result.get(0).ClientName);
                                    dismiss();
                                }
                            });
                        }
                    }
                }, (DialogControllerable) getActivity(), true);
            }
        });

        // The pop-up is 80% of the screen width, for example 864 px on a 1080 px wide screen, with
        // a height that wraps its content.
        headUpDialog.customView(brickLinearLayout)
                .showWay(new HeadUpDialog.ShowWay((int) (DeviceUtil.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT).pushUp().center())
                .show(getContext(), null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        handler = new Handler();
        clientArrayList = new ArrayList<>();
        setSoftInputMode();
        String title = getArguments().getString("title");
        BrickLinearLayout layout = (BrickLinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_chooseclientproductcard, null);
        layout.setPadding(5, 0, 5, 0);
        layout.initTitleText(R.id.tvTitle, title);
        EditText et = layout.findViewById(R.id.et);
        TextView tvRightstr = layout.findViewById(R.id.tvRight);
        TextView tvAdd = layout.findViewById(R.id.tvAdd);

        RecyclerView rcv = layout.findViewById(R.id.rcv);
        // The adapter wraps the same list that getClients returns, so a later clear or addAll on
        // that list shows up after notifyDataSetChanged.
        adapter = new BaseSearchableRawObjectListAdapterExt<ClientModel>(getClients()) {

            
            public boolean isShowOneItem() {
                return true;
            }

            @Override
            public void bindText(int position, ClientModel entity, TextView yangbanTv, BaseViewHolder holder) {

                // A selected client is drawn in bold and in a different colour from the others, so
                // the current choice stands out in the grid.
                yangbanTv.getPaint().setFakeBoldText(entity.isSelected());
                yangbanTv.setText(entity.ClientName);
                yangbanTv.setTextSize(17);
                yangbanTv.setTextColor(entity.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                yangbanTv.setBackgroundResource(R.drawable.slt_home_tab_top);
            }
        };

        tvRightstr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //重新加载
                if (!DataUtil.isArrayEmpty(getClients())) {
                    getClients().clear();//清除数据
                }
                adapter.notifyDataSetChanged();
                {
                    // Drops any cached response stored under this key before refetching, so the
                    // reload does not reuse the earlier list.
                    HashSet<String> set = new HashSet<>();
                    set.add("GetAllProcessClient");
                    for(String key:set){
                        RanRequestMaster.clearCacheWithKey(key);
                    }
                }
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


        boolean needshowsearchbar = getArguments().getBoolean("showSearchBar");
        boolean needshowAddBtn = getArguments().getBoolean("showAddBtn");
        if (needshowsearchbar) {
            et.setHint(R.string.searchclient);
            et.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            et.setPadding(DeviceUtil.dip2px(5), 0, 0, 0);
            // Binding the field lets the adapter filter the grid as the user types. Item positions
            // can then differ from positions in clientArrayList.
            adapter.bindSearchEdittext(et);
            et.setVisibility(View.VISIBLE);
        } else {
            et.setVisibility(View.GONE);
        }

        // Three columns: for example, seven clients fill two full rows and one item on a third
        // row.
        rcv.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        // clientArrayList was just recreated above, so this check always passes here and the
        // clients are fetched each time the view is created.
        if (DataUtil.isArrayEmpty(getClients())) {
            loadClient(new Runnable() {
                @Override
                public void run() {
                    // Preselects the client whose Column1 equals the passed value and clears every
                    // other flag. An empty value leaves the flags exactly as received from the
                    // server. This runs inside loadClient before its notifyDataSetChanged, so the
                    // marks appear in the first render.
                    String guidSelected = getArguments().getString("guidSelected");
                    if (!TextUtils.isEmpty(guidSelected)) {
                        for (ClientModel clientModel : getClients()) {
                            if (TextUtils.equals(clientModel.Column1, guidSelected)) {
                                clientModel.setSelected(true);
                            } else {
                                clientModel.setSelected(false);
                            }
                        }
                    }
                }
            });
        }
        rcv.setAdapter(adapter);
        rcv.addOnItemTouchListener(new OnlyAllowSingleClickSelectForSeachableAdapter<>(new OnlyAllowSingleClickSelectForSeachableAdapter.OnClickCallBackForSelect<ClientModel>() {
            @Override
            public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int positionInDataSource, int positionInItemsAfterFilter, ClientModel clickedModel) {
                // Collects the selected clients from the full list, not from the filtered view.
                // When none is selected, an empty list and an empty string are passed on.
                ArrayList<ClientModel> result = DataUtil.filterSelected(getClients());
                boolean empty = DataUtil.isArrayEmpty(result);
                onSuccessSelected(result, empty ? "" : result.get(0).ClientName);

                dismiss();
            }
        }));

        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // The layout is set after super.onStart, once the dialog window exists, so the dialog
        // fills the whole screen.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onSuccessSelected(ArrayList<ClientModel> model, String guidSelected) {
        if (cardAddCallback != null) {
            cardAddCallback.onSuccessSelected(model, guidSelected);
        }
    }

    @Override
    public void loadClient(final Runnable runnable) {
        RequestMaster.GetAllProcessClientWithCache(new SuperObjectCallback<AllClientEntity>(AllClientEntity.class) {
            @Override
            public void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public void onResponse(AllClientEntity baseResult) {
                ResultEntity resultEntity = baseResult.result;
                // Only status 1 counts as success. The runnable runs before the adapter is
                // notified, so any selection changes it makes appear in the same refresh. Any
                // other status shows the server message and leaves the list unchanged.
                if (resultEntity.status == 1) {
                    clientArrayList.addAll(baseResult.data.clientList);
                    if (runnable != null) {
                        runnable.run();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showMessage(resultEntity.message);
                }
            }
        });
    }

    @Override
    public ArrayList<ClientModel> getClients() {
        return clientArrayList;
    }

    /**
     * The keyboard is hidden only when the activity exists and has a focused view with a window
     * token; otherwise the call does nothing.
     */
    public void hideSoftInput() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getApplicationWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}

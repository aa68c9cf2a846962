/*
 * Shows the provider's clients in a three-column grid inside a full-screen dialog and reports the
 * selection back to the provider, configured by flags in the arguments bundle. All constructors
 * chain into the seven-argument one, which writes the title and flags that onCreateView reads.
 * onCreateView inflates dialog_chooseclient, fetches the client list once into a field, optionally
 * wires the search box, and requests clients when the list is empty. With multiSelect, MultiClick
 * handles taps and a close/confirm bar reports all selected names joined by commas. Otherwise a
 * single-select touch listener reports the first selected client and dismisses the dialog on each
 * tap.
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
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ChooseClientDialogWithoutShareData extends DialogFragment {
    Handler handler;
    private final ChooseClientDataProvider sharedDataProvider;
    /**
     * Read from the provider once in onCreateView; the adapter shows this list and both selection
     * paths filter their result from it.
     */
    private ArrayList<ClientModel> clients;

    /**
     * Pans rather than resizes when the keyboard opens; it relies on the dialog already existing,
     * which holds by the time onCreateView calls it.
     */
    private void setSoftInputMode() {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Returns quietly when the fragment is detached or nothing in the activity has focus.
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
        // No system title bar because the inflated layout has its own title view; setStyle has to
        // run before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        handler = new Handler();
        setSoftInputMode();
        String title = this.getArguments().getString("title");

        // The layout's root has to be a BrickLinearLayout and contain tvTitle, et, tvRight and
        // rcv, or the casts and lookups below fail.
        BrickLinearLayout content = (BrickLinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_chooseclient, null);
        content.setPadding(5,0,5,0);
        content.initTitleText(R.id.tvTitle, title);

        EditText etTextForSearch = (EditText) content.findViewById(R.id.et);
        TextView tvRight = (TextView) content.findViewById(R.id.tvRight);
        // The right-hand text view is hidden in every mode.
        tvRight.setVisibility(View.GONE);

        RecyclerView rcv = (RecyclerView)content.findViewById(R.id.rcv);
        clients = sharedDataProvider.getClients();
        // bindText only styles the cell; selection is driven by the item touch listeners added
        // below, not by click listeners on the cells.
        BaseSearchableRawObjectListAdapterExt<ClientModel> adapter = new BaseSearchableRawObjectListAdapterExt<ClientModel>(clients) {

            
            public boolean isShowOneItem() {
                return true;
            }

            @Override
            public void bindText(final int position, ClientModel entity, TextView tvName, BaseViewHolder holder) {

                // The bold text and highlight color mark a selected client, so rebinding the grid
                // reflects flags changed by the touch listeners.
                tvName.getPaint().setFakeBoldText(entity.isSelected());
                tvName.setText(entity.ClientName);
                tvName.setTextSize(17f);
                tvName.setTextColor(entity.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                tvName.setBackgroundResource(R.drawable.slt_home_tab_top);

            }
        };

        // getBoolean yields false for a missing key, but every constructor writes both keys.
        boolean showSearchBar = getArguments().getBoolean("showSearchBar");
        boolean multiSelect = getArguments().getBoolean("multiSelect");
        if (showSearchBar) {
            etTextForSearch.setHint(R.string.searchclient);
            etTextForSearch.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            etTextForSearch.setPadding(DeviceUtil.dip2px(5), 0, 0, 0);

            // Search filtering is wired only when the bar is shown; when the bar is hidden, the
            // grid lists every client.
            adapter.bindSearchEdittext(etTextForSearch);
            etTextForSearch.setVisibility(View.VISIBLE);
        } else {
            etTextForSearch.setVisibility(View.GONE);
        }


        rcv.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));

        // Clients are requested only when the list is empty; the runnable refreshes the grid after
        // the provider has loaded them.
        if (DataUtil.isArrayEmpty(clients)) {
            sharedDataProvider.loadClient(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
        rcv.setAdapter(adapter);

        // Multi-select returns early, so it never gets the single-select listener or the
        // close-only button below.
        if (multiSelect) {
            rcv.addOnItemTouchListener(new MultiClick<ClientModel>());

            content.addSumbitSection()
                    .bindLeft(ContextKeeper.getContext().getString(R.string.close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    })
                    .bindRight(ContextKeeper.getContext().getString(R.string.sure), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For example, if A, B and C are selected, the names become "A,B,C";
                            // with none selected the callback gets an empty list and "".
                            ArrayList<ClientModel> selectedClients = DataUtil.filterSelected(clients);
                            DataUtil.isArrayEmpty(selectedClients);
                            StringBuffer nameS = new StringBuffer();
                            for (int i = 0; i < selectedClients.size(); i++) {
                                nameS.append(selectedClients.get(i).ClientName);
                                // 名称之间用逗号分隔
                                if (i != selectedClients.size() - 1) {
                                    nameS.append(",");
                                }
                            }
                            sharedDataProvider.onSuccessSelected(selectedClients, nameS.toString());
                            dismiss();
                        }
                    });
            return content;
        }

        // Handling taps and keeping one item selected are left to this listener; the callback only
        // reads the result from clients, reports it and closes the dialog.
        rcv.addOnItemTouchListener(new OnlyAllowSingleClickSelectForSeachableAdapter<>(
                new OnlyAllowSingleClickSelectForSeachableAdapter.OnClickCallBackForSelect<ClientModel>() {
                    @Override
                    public void onSimpleItemClickCallback(BaseQuickAdapter baseQuickAdapter, View view, int position, int selectPosition, ClientModel item) {
                        ArrayList<ClientModel> selectedClients = DataUtil.filterSelected(clients);
                        boolean isEmpty = DataUtil.isArrayEmpty(selectedClients);
                        // With nothing selected the provider receives an empty list and "";
                        // otherwise it receives the list and the first selected client's name.
                        sharedDataProvider.onSuccessSelected(selectedClients, isEmpty? "":selectedClients.get(0).ClientName);
                        dismiss();
                    }
                }));

        // A single close button is added only in single-select mode, and only when the flag asks
        // for it.
        if (getArguments().getBoolean("showCloseBtn")) {
            content.addSumbitSection().bindOnlyOneButton(getString(R.string.close), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }


        return content;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Animation and full-screen size are applied in onStart, once the dialog window exists.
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
        // Wrapping the exception in Throwable produces text of the form "java.lang.Throwable: "
        // followed by the exception's own toString().
        Toast.makeText(getActivity(), new Throwable(e).toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the search bar, with no refresh or close button, in single-select mode.
     */
    @Deprecated
    @SuppressLint("ValidFragment")
    public ChooseClientDialogWithoutShareData(ChooseClientDataProvider sharedDataProvider, String title) {

        this(sharedDataProvider,title,true,false,false);
    }

    /**
     * Single-select mode with no refresh or close button.
     */
    @SuppressLint("ValidFragment")
    public ChooseClientDialogWithoutShareData(ChooseClientDataProvider sharedDataProvider, String title, boolean showSearchBar) {

        this(sharedDataProvider,title,showSearchBar,false,false);
    }

    /**
     * Passes false for reserved and multiSelect, so this form always opens in single-select mode.
     */
    public ChooseClientDialogWithoutShareData(ChooseClientDataProvider sharedDataProvider, String title, boolean showSearchBar, boolean showRefreshButton,boolean showCloseBtn) {
        this(sharedDataProvider,title,showSearchBar,showRefreshButton,false,showCloseBtn,false);
    }

    public ChooseClientDialogWithoutShareData(ChooseClientDataProvider sharedDataProvider, String title,
                                              boolean showSearchBar, boolean showRefreshButton,
                                              boolean reserved, boolean showCloseBtn, boolean multiSelect) {
        // The provider is kept in a field, while the title and flags go into the arguments bundle
        // under the keys that onCreateView reads.
        this.sharedDataProvider = sharedDataProvider;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("showSearchBar",showSearchBar);
        args.putBoolean("showRefreshButton",showRefreshButton);
        args.putBoolean("showCloseBtn",showCloseBtn);
        args.putBoolean("multiSelect",multiSelect);
        this.setArguments(args);
    }
}

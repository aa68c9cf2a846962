/*
 * Shows a full-screen dialog listing shared craft entries in a searchable three-column grid, and
 * reports the selected entries back to its provider. The provider supplies the list, loads it on
 * demand when it is empty, and receives the result; the dialog keeps no list of its own. onCreate
 * sets a title-less style, onCreateView builds a title, a search box and the grid, and onStart
 * makes the window fill the screen. A single tap on a grid item ends the choice: the dialog reads
 * the selected entries from the shared list, passes them on and dismisses itself.
 */
package com.ixbezo.washsystem.ui.clearsubmit;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.TaskCraftInfo;
import com.ixbezo.washsystem.listener.impl.OnlyAllowSingleClickSelectForSeachableAdapter;
import com.ixbezo.washsystem.util.AppColors;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ChooseCraftDialog extends DialogFragment {
    /**
     * Source of the entries and receiver of the choice; the selected flags live on those entries,
     * not in the dialog.
     */
    private final ChooseCraftDataProvider sharedDataProvider;
    Handler handler ;


    @SuppressLint("ValidFragment")
    public ChooseCraftDialog(ChooseCraftDataProvider sharedDataProvider,String title) {
        this.sharedDataProvider = sharedDataProvider;

        Bundle args = new Bundle();
        args.putString("title", title);
        setArguments(args);
    }

    /**
     * Pan mode shifts the content instead of resizing the full-screen window when the keyboard
     * opens over the search box.
     */
    private void setSoftInputMode() {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Hides the keyboard through the window token of the activity's focused view; it does nothing
     * when detached from an activity or when no view has focus.
     */
    public void hideSoftInput() {
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getApplicationWindowToken() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);//去除标题栏
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        handler = new Handler();
        setSoftInputMode();
        // This is the bundle set in the constructor, so it is present for dialogs built through
        // it.
        String title = getArguments().getString("title");
        Context context = inflater.getContext();
        BrickLinearLayout ll = new BrickLinearLayout(context, null);

        int itemHeight = 40;
        ll.addTitleText(title, itemHeight);
        ll.addLine();


        EditText et = ll.addSearchBox(itemHeight,getString(R.string.quick_search));
        et.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        et.setPadding(DeviceUtil.dip2px(5),0,0,0);

        GridLayoutManager layoutManager = new GridLayoutManager(inflater.getContext(), 3);
        RecyclerView rlv = ll.addRecyclerView(layoutManager, LinearLayout.VERTICAL);


        // The adapter wraps the list reference returned at this moment; a selected entry is drawn
        // bold in the accent colour, the others in dark grey.
        BaseSearchableRawObjectListAdapterExt adapter = new BaseSearchableRawObjectListAdapterExt<TaskCraftInfo.DataEntity.CraftInfoEntity>(sharedDataProvider.getClients()) {
            @Override
            public void bindText(int position, TaskCraftInfo.DataEntity.CraftInfoEntity item, TextView tv1, BaseViewHolder holder) {
                tv1.getPaint().setFakeBoldText(item.isSelected());
                tv1.setText(item.getString());
                tv1.setTextSize(17);
                tv1.setTextColor(item.isSelected() ? AppColors.se_juse : AppColors.se_graydark);
                tv1.setBackgroundResource(R.drawable.slt_home_tab_top);
            }

        };
        // The search box is attached to the adapter here; the click handler below still scans the
        // whole provider list, not only the visible rows.
        adapter.bindSearchEdittext(et);

        // A load is requested only for an empty list, and its callback just notifies the adapter,
        // so new rows appear only if the provider fills the same list object the adapter already
        // wraps.
        if (DataUtil.isArrayEmpty(sharedDataProvider.getClients())) {
            sharedDataProvider.loadClient(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
        rlv.setAdapter(adapter);

        rlv.addOnItemTouchListener(new OnlyAllowSingleClickSelectForSeachableAdapter<>(new OnlyAllowSingleClickSelectForSeachableAdapter.OnClickCallBackForSelect<TaskCraftInfo.DataEntity.CraftInfoEntity>() {
            @Override
            public void onSimpleItemClickCallback(BaseQuickAdapter adapter, View view, int position, int subViewId, TaskCraftInfo.DataEntity.CraftInfoEntity entity) {
                // Every selected entry in the full list is passed on, and the summary text is the
                // first one's; with nothing selected the provider gets an empty list and "".
                ArrayList<TaskCraftInfo.DataEntity.CraftInfoEntity> filteredClients = DataUtil.filterSelected(sharedDataProvider.getClients());
                boolean isEmptyChosen = DataUtil.isArrayEmpty(filteredClients);
                String content = isEmptyChosen ? "" : filteredClients.get(0).getString();
                sharedDataProvider.onSuccessSelected(filteredClients, content);
                // Closing on every tap makes a single tap the final choice.
                dismiss();
            }
        }));


        ll.setPadding(0,0,0,0);
        return ll;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, once the dialog window exists, to set the open and close animation
        // before the window is stretched to full screen.
        getDialog().getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);//放满布局
    }

    /**
     * No toast is shown once the fragment is detached from its activity.
     */
    public void showMessage(String message) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The Throwable wrapper puts its own class in front: an IOException with message "x" appears
     * as "java.lang.Throwable: java.io.IOException: x".
     */
    public void showMessage(Exception e) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), new Throwable(e).toString(), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Full-screen dialog for searching one client. Its header, divider, search input and three-column
 * RecyclerView are built in code on a BrickLinearLayout. Rows come from host.getSelectedClients()
 * and are bound by an inline adapter. That adapter makes each row focusable and gives it a
 * ClientItemClickListener. Focus moves from the input down into the list, and an empty host list
 * triggers host.syncClients with no refresher. Unlike the other dialogs, it extends the framework
 * android.app.DialogFragment.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseSearchableRawObjectListAdapterExt;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;
import com.ixbezo.washsystem.ui.home.phone.fragment.boss.StocksViewFragment;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.ixbezo.washsystem.view.FocusNavEditText;

import app.crypto.CipherUtil;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.ThemeValues;
import selection.SelectableItem2;

/**
 * DialogFragment 搜索一个客户的弹窗
 */
@SuppressLint( "ValidFragment" )
public final class ClientSearchDialog extends DialogFragment {
    /**
     * Source of the client list and of the sync call.
     */
    public final ClientChooser host;

    @SuppressLint( "ValidFragment" )
    public ClientSearchDialog(ClientChooser host, String src) {
        this.host = host;
        Bundle arguments = new Bundle();
        arguments.putString(CipherUtil.decodeXorUtf8( new byte[]{} ), src);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fullScreenDialogStyle);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Handler handler = new Handler();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        String src = getArguments().getString(CipherUtil.decodeXorUtf8( new byte[]{} ));

        BrickLinearLayout view = new BrickLinearLayout(inflater.getContext(), null);

        view.addHeader(40, src);

        view.addDivider();

        FocusNavEditText input = view.addSearchInput(getString(R.string.fixed_qingshuru));
        input.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        input.setPadding(DeviceInfo2.dpToPx(5.0F), 0, 0, 0);

        GridLayoutManager manager = new GridLayoutManager(inflater.getContext(), 3);

        RecyclerView recycler = new RecyclerView(view.getContext(), null);
        // Height 0 with weight 1 makes the list take the remaining height left by the header,
        // divider and input.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
        );
        params.weight = 1;
        view.addView(recycler, params);
        recycler.setLayoutManager(manager);

        // A code-built RecyclerView has no id, so one is generated. setNextFocusDownId uses it so
        // pressing down on a keyboard or D-pad moves focus from the input into the list.
        int generatedId = View.generateViewId();
        recycler.setId(generatedId);
        input.setNextFocusDownId(generatedId);

        // Binds text like ClientListAdapter but uses the bg_clickable_stateful background and adds
        // focus and click handling to each row.
        final BaseSearchableOriginalAdapter<ClientModel> adapter = new BaseSearchableRawObjectListAdapterExt<ClientModel>(host.getSelectedClients()) {
            @Override
            public void bindText(int position, com.ixbezo.washsystem.entity.ClientModel item, TextView textView, BaseViewHolder holder) {
                textView.getPaint().setFakeBoldText(item.isSelected());
                textView.setText(item.ClientName);

                textView.setTextSize(17);
                textView.setTextColor(item.isSelected() ?
                        ThemeValues.paddingSmall :
                        ThemeValues.paddingLarge
                );

                textView.setBackgroundResource(R.drawable.bg_clickable_stateful);

                View itemView = holder.itemView;
                // Focusable rows allow key navigation through the grid. Each bind installs a new
                // listener holding the adapter, this dialog and the current position, so a
                // recycled row never keeps a stale position.
                itemView.setFocusable(true);
                itemView.setOnClickListener(new ClientItemClickListener(this, ClientSearchDialog.this, position));
            }
        };
        adapter.attachSearch(input);

        // Passing null gives the sync no refresher to run afterwards.
        if (StringUtils.isListEmpty(host.getSelectedClients())) {
            int placeholder = StocksViewFragment.PLACEHOLDER_INDEX;

            host.syncClients(null);
        }

        recycler.setAdapter(adapter);

        // Padding is cleared after building, so the content reaches the window edges.
        view.setPadding(0, 0, 0, 0);
        return view;
    }

    @Override
    public void onStart() {
        // The window animation and full-size layout are applied after super.onStart(), once the
        // dialog window exists.
        super.onStart();
        //设置dialog的宽高为屏幕的宽高
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animation_bottom2top_v2);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

}

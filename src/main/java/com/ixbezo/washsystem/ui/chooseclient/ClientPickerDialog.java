/*
 * Shows a full-screen dialog that lists process types in a three-column grid, with an optional
 * search field, a refresh action and an optional add action, and reports the selected types to a
 * SelectionCallback before closing. Settings travel in the argument Bundle filled by the
 * constructor and are read back in onCreateView, loadTypes and the add listener. typeList is one
 * list shared by the adapter, the refresh handler, the load callbacks and TypeAddClickListener, so
 * clearing or filling it changes what the grid shows once the adapter is notified. Each load hands
 * the dialog and a follow-up Runnable to a ClientLoadTask.
 */
package com.ixbezo.washsystem.ui.chooseclient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.DialogBuilder;

import app.crypto.CipherUtil;
import ui.listener.SearchableSelectClickListener;
import app.request.HttpRequest;
import selectable.SelectableItem;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;

import com.ixbezo.washsystem.R;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.ProcessTypeEntity;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.ClientLoadTask;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 工序处理类型选择对话框：加载类型列表，支持搜索、刷新与新增，选中后回调所选列表。
 */
@SuppressLint("ValidFragment")
public final class ClientPickerDialog extends DialogFragment {
    /**
     * May be null; the selection handler checks it before calling.
     */
    public final SelectionCallback callback;
    public ProcessTypeAdapter adapter;
    /**
     * Replaced with a fresh list in each onCreateView, so its contents last only as long as one
     * view.
     */
    public ArrayList<ProcessTypeEntity> typeList;

    /**
     * Keeps every setting in the argument Bundle rather than in fields, so onCreateView and the
     * listeners read them through getArguments; only the callback is kept as a field.
     */
    public ClientPickerDialog(String removeKey, SelectionCallback callback, String title, String data1) {
        this.callback = callback;
        Bundle bundle = new Bundle();
        bundle.putString(CipherUtil.decodeXorUtf8(new byte[]{}), removeKey);
        bundle.putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), false);
        bundle.putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true);
        bundle.putBoolean(CipherUtil.decodeXorUtf8(new byte[]{}), true);
        bundle.putString(CipherUtil.decodeXorUtf8(new byte[]{}), title);
        bundle.putString(CipherUtil.decodeXorUtf8(new byte[]{}), data1);
        setArguments(bundle);
    }

    /**
     * Starts a type-list request: reads a name from the arguments, wraps the reply handling and
     * onSuccess in a ClientLoadTask, and sends a secure request bound to this dialog through
     * RequestHelper.
     */
    public final void loadTypes(Runnable onSuccess) {
        String url = CipherUtil.decodeXorUtf8(new byte[]{});
        String typeName = getArguments().getString(CipherUtil.decodeXorUtf8(new byte[]{}));
        ClientLoadTask task = new ClientLoadTask(this, new TypeToken<NewBaseSimpleListResult<ProcessTypeEntity>>() {}.getType(), typeName, onSuccess, 1);
        HttpRequest httpRequest = HttpRequest.newSecure();
        httpRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        httpRequest.bindLifecycle(this);
        RequestHelper.execute(url, httpRequest, task, null, true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title bar and applies the theme resource; setStyle only takes effect if it
        // runs here, before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, 2132017167);
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        new Handler();
        typeList = new ArrayList<>();
        // Pans the window instead of resizing it when the keyboard opens, which keeps the focused
        // search field in view.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        String dataOne = getArguments().getString(CipherUtil.decodeXorUtf8(new byte[]{}));
        BrickLinearLayout brickLayout = (BrickLinearLayout) LayoutInflater.from(getContext()).inflate(2131558555, (ViewGroup) null);
        brickLayout.setPadding(5, 0, 5, 0);
        brickLayout.setHeaderText(dataOne);
        EditText codeView = (EditText) brickLayout.findViewById(R.id.edCode);
        TextView deleteView = (TextView) brickLayout.findViewById(R.id.tvDelete);
        View addView = (TextView) brickLayout.findViewById(R.id.tvAdd);
        RecyclerView recyclerView = (RecyclerView) brickLayout.findViewById(R.id.recycerview);
        adapter = new ProcessTypeAdapter(typeList);
        // Refresh: empties the shown list, drops the cached request key held in the one-element
        // set through RequestHelper, then reloads and redraws the grid.
        deleteView.setOnClickListener(v -> {
            if (!StringUtils.isListEmpty(typeList)) typeList.clear();
            adapter.notifyDataSetChanged();
            HashSet set = new HashSet<String>();
            set.add(CipherUtil.decodeXorUtf8(new byte[]{}));
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) RequestHelper.removeCachedKey((String) iterator.next());
            loadTypes(() -> adapter.notifyDataSetChanged());
        });
        // Add: opens a centred input dialog asking for a name, sized to 80% of the screen width.
        addView.setOnClickListener(v -> {
            DialogBuilder builder = new DialogBuilder();
            String title = getArguments().getString(CipherUtil.decodeXorUtf8(new byte[]{}));
            BrickLinearLayout layout = new BrickLinearLayout(getContext(), null);
            layout.setPadding(0, 0, 0, 0);
            layout.addDefaultHeader(getString(2131951857) + title);
            BrickLinearLayout.RowViews row = layout.addSingleLineInputRow();
            // NoOpListener ignores typing; the text is read from row.input only when the right
            // button is pressed.
            row.bindTextInput(getString(2131952648), getString(2131952648), "", new NoOpListener());
            BrickLinearLayout.ButtonRowViews buttons = layout.addTwoButtonRow();
            // Order matters: every button first gets the dismiss listener, and only then is the
            // right button given the add listener.
            buttons.setAllClickListeners(new DismissClickListener2(builder));
            buttons.setRightClickListeners(new TypeAddClickListener(ClientPickerDialog.this, row, builder));
            builder.contentView = layout;
            // The width is truncated to an int; for example, a screen 1080 pixels wide gives 864.
            DialogBuilder.DialogParams params = new DialogBuilder.DialogParams((int) (DeviceInfo2.getScreenWidth() * 0.8), -2);
            params.windowAnimations = 2132018660;
            params.gravity = Gravity.CENTER;
            builder.params = params;
            builder.showDialog(getContext(), null, false);
        });
        // The first flag controls the search field and the second controls the add button.
        boolean z = getArguments().getBoolean(CipherUtil.decodeXorUtf8(new byte[]{}));
        boolean z2 = getArguments().getBoolean(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (z) {
            codeView.setHint(2131952429);
            codeView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // The left padding of 5 dp is converted to pixels for the current screen.
            codeView.setPadding(DeviceInfo2.dpToPx(5.0f), 0, 0, 0);
            adapter.attachSearch(codeView);
            codeView.setVisibility(View.VISIBLE);
        } else {
            codeView.setVisibility(View.GONE);
        }
        addView.setVisibility(z2 ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(layoutInflater.getContext(), 3));
        // typeList was just replaced above, so this check passes every time the view is created,
        // and each new view starts a load.
        if (StringUtils.isListEmpty(typeList)) {
            loadTypes(() -> {
                // Marks as selected only the type whose name equals the stored name and clears
                // every other mark; with an empty stored name the marks are left as loaded.
                String selectedName = getArguments().getString(CipherUtil.decodeXorUtf8(new byte[]{}));
                if (!TextUtils.isEmpty(selectedName)) {
                    Iterator iterator = typeList.iterator();
                    while (iterator.hasNext()) {
                        ProcessTypeEntity item = (ProcessTypeEntity) iterator.next();
                        item.setSelected(TextUtils.equals(item.typeName, selectedName));
                    }
                }
            });
        }
        recyclerView.setAdapter(adapter);
        // A tap hands the callback the list that StringUtils.filterSelected builds from typeList,
        // not the tapped item, and then closes the dialog even when no callback is set.
        recyclerView.addOnItemTouchListener(new SearchableSelectClickListener<>(new SearchableSelectClickListener.OnSearchItemSelectedListener<ProcessTypeEntity>() {
            @Override
            public final void onItemSelected(selection.SelectableItem2 selectableItem) {
                ProcessTypeEntity entity = (ProcessTypeEntity) selectableItem;
                ArrayList list = StringUtils.filterSelected(typeList);
                if (!StringUtils.isListEmpty(list)) {
                    String typeName = ((ProcessTypeEntity) list.get(0)).typeName;
                }
                if (callback != null) {
                    callback.onSelected(list);
                }
                dismiss();
            }
        }));
        return brickLayout;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Applied in onStart, once the dialog window exists; -1 for both sizes is MATCH_PARENT, so
        // the dialog fills the screen.
        getDialog().getWindow().setWindowAnimations(2132018660);
        getDialog().getWindow().setLayout(-1, -1);
    }

    /** Adds a type with the typed name, then reloads the type list and closes the input dialog. */
    public static final class TypeAddClickListener implements View.OnClickListener {
        public final ClientPickerDialog dialog;
        public final BrickLinearLayout.RowViews row;
        public final DialogBuilder builder;

        public TypeAddClickListener(ClientPickerDialog dialog, BrickLinearLayout.RowViews row, DialogBuilder builder) {
            this.dialog = dialog;
            this.row = row;
            this.builder = builder;
        }

        @Override
        public void onClick(View v) {
            // The name is trimmed, so input made only of spaces counts as empty and only shows the
            // toast.
            String name = row.input.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                android.widget.Toast.makeText(dialog.getContext(), R.string.name, android.widget.Toast.LENGTH_LONG).show();
                return;
            }
            // Sends the new name together with the name read from the dialog arguments, using the
            // same secure, lifecycle-bound request setup as loadTypes.
            String typeName = dialog.getArguments().getString(CipherUtil.decodeXorUtf8(new byte[]{}));
            HttpRequest httpRequest = HttpRequest.newSecure();
            httpRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            httpRequest.bindLifecycle(dialog);
            httpRequest.putParam(name, CipherUtil.decodeXorUtf8(new byte[]{}));
            httpRequest.putParam(typeName, CipherUtil.decodeXorUtf8(new byte[]{}));
            // Empties the shared list before sending, so the dialog's list is empty when the
            // ClientLoadTask receives the reply.
            dialog.typeList.clear();
            ClientLoadTask task = new ClientLoadTask(dialog, new TypeToken<NewBaseSimpleListResult<ProcessTypeEntity>>() {}.getType(), typeName, new Runnable() {
                @Override
                public void run() {
                    // Closes only the input dialog; the picker itself stays open.
                    builder.dismissDialog();
                }
            }, 1);
            RequestHelper.execute(CipherUtil.decodeXorUtf8(new byte[]{}), httpRequest, task, null, true);
        }
    }
}

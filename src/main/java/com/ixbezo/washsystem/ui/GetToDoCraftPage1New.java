package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.loadmore.HeaderedListHelper;
import app.imageupload.ColorResolver;
import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.GetTodoAdapterNew;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.event.WaitRefureshEvent;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

import org.greenrobot.eventbus.Subscribe;
import app.crypto.CipherUtil;
import app.util3.UserSession;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ScanToSumbitPageInPublicSubmit;
import java.util.HashMap;
import com.ixbezo.washsystem.entity.GxData;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;
import com.ixbezo.washsystem.entity.CraftTodoData;

public class GetToDoCraftPage1New extends BaseLoadingEnjectActivity {

    public static final int DEFAULT_FLAG;

    public RecyclerView recyclerView;
    public EditText searchEdit;
    public Button confirmButton;
    public Button scanButton;
    public CellTitleBar titleBar;
    public FrameLayout emptyContainer;

    public GetTodoAdapterNew adapter;
    public HeaderedListHelper pager;

    /**
     * Task last sent to SumbitTodoPageForPublicSubmit; onEvent removes it from pager.items on
     * WaitRefureshEvent. The scan-to-submit route leaves it unchanged.
     */
    public CraftTodoItemData selectedItem = null;
    public String keyword = "";

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final int setRootView() {
        // Keeps the soft keyboard hidden when the page opens, even though the search field can
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return R.layout.activity_get_to_do_craft_page1_new;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.get_to_do);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        tag = GetToDoCraftPage1New.class.getName();
    }


    @Override
    public final void initData(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recyclerView);
        searchEdit = findViewById(R.id.ed_search);
        confirmButton = findViewById(R.id.button_submit);
        scanButton = findViewById(R.id.button_scan);
        titleBar = findViewById(R.id.titlebar);
        emptyContainer = findViewById(R.id.empty_container);

        // Confirm only triggers a pager refresh; the typed keyword takes effect through onReset,
        // not here.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.refresh();
            }
        });

        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 456 is what onActivityResult matches to treat the result as scanned
                // text.
                Intent intent = new Intent(GetToDoCraftPage1New.this, CustomViewFinderScannerActivity.class);
                startActivityForResult(intent, 456);
            }
        });

        // Created without a list; the pager supplies the rows.
        adapter = new GetTodoAdapterNew(null);
        adapter.listener = new TodoActionListener(this);

        // The pager ties the empty-state container, loader, adapter and RecyclerView together;
        // setup is called before the initial refresh.
        pager = new HeaderedListHelper<>(emptyContainer, new TodoPageLoader(this), adapter, recyclerView);
        pager.setup(this, true);
        pager.refresh();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent ends here even with RESULT_OK, and any result other than RESULT_OK also
        // skips the refresh.
        if (data == null) return;
        if (resultCode == RESULT_OK) {
            if (requestCode == 456) {
                // Put the scanned content into the search box
                ColorResolver.setScanResult(new byte[]{}, data, searchEdit);
                // Refreshing lets onReset pick up the scanned text as the new keyword.
                pager.refresh();
                return;
            }
            // Other successful results, such as request codes 1 and 2 from the submit pages,
            // reload the list.
            pager.refresh();
        }

    }

    @Override
    @Subscribe
    public void onEvent(Object event) {
        // With items loaded and selectedItem set, only that task is removed locally; if
        // selectedItem is null or nothing is loaded, the whole list reloads.
        if (event instanceof WaitRefureshEvent) {
            if (!StringUtils.isListEmpty(pager.items)
                    && selectedItem != null) {
                pager.items.remove(selectedItem);
            } else {
                pager.refresh();
            }

            // Redraws after either branch.
            adapter.notifyDataSetChanged();
        } else
            super.onEvent(event);

    }



    /**
     * Acts on adapter callbacks through the owning activity: opens a submit page for a tapped
     * task, fetches pictures for onNoteChanged, and loads gx data before a task is first toggled.
     */
    public static final class TodoActionListener implements GetTodoAdapterNew.TodoItemListener {
        public final GetToDoCraftPage1New activity;

        public TodoActionListener(GetToDoCraftPage1New activity) {
            this.activity=activity;
        }

        @Override
        public void onItemSelected(Tablizable item) {
            // Only CraftTodoItemData rows react; any other Tablizable row is ignored.
            if (item instanceof CraftTodoItemData) {
                CraftTodoItemData data=(CraftTodoItemData) item;
                UserEntity userEntity = UserSession.getCurrentUser();
                // Without a logged-in user nothing opens.
                if (userEntity == null) return;

                // When isCraftCodePiece is true the scan page gets the task number with request
                // code 2; otherwise the submit page gets the whole task with request code 1, and
                // only that route records selectedItem.
                if (userEntity.isCraftCodePiece()) {
                    Intent intent = new Intent(activity, ScanToSumbitPageInPublicSubmit.class);
                    intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), data.tNo);
                    intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                    activity.showActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent(activity, SumbitTodoPageForPublicSubmit.class);
                    intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), data);
                    intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    activity.selectedItem = data;
                    activity.showActivityForResult(intent, 1);
                }
            }
        }

        @Override
        public void onNoteChanged(String s) {
            // The given string is the only parameter; PictureListCallback turns the reply into a
            // photo preview or a no-picture message.
            HashMap params = new HashMap();
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), s);
            int flag = GetToDoCraftPage1New.DEFAULT_FLAG;
            activity.getNetworkDelegate().requestObject(
                    true,
                    new TypeToken<BaseObjectDataResult<SimpleTaskInfoListData>>() {}.getType(),
                    CipherUtil.decodeXorUtf8(new byte[]{}),
                    params,
                    new PictureListCallback(this),
                    true);

        }

        @Override
        public void onCraftToggled(CraftTodoItemData item, int position) {

            // A task that is not toggled and has no gx list fetches it first, and GxLoadCallback
            // flips the state when the reply arrives; otherwise the state flips at once and only
            // that row is redrawn. So the first toggle on an empty gx list goes to the server, and
            // later toggles reuse the stored list.
            if (!item.getToggleState() && StringUtils.isListEmpty(item.gx)) {
                HashMap params = new HashMap();
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.tNo);
                int flag = GetToDoCraftPage1New.DEFAULT_FLAG;
                activity.getNetworkDelegate().requestObject(
                        true,
                        new TypeToken<BaseObjectDataResult<GxData>>() {}.getType(),
                        CipherUtil.decodeXorUtf8(new byte[]{}),
                        params,
                        new GxLoadCallback(this, item, position),
                        true
                );
            } else {
                item.toggleState();
                activity.adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Pager callbacks: onReset captures the search text and onLoad issues the list request for one
     * page.
     */
    public static final class TodoPageLoader implements app.callback.ListCallback {
        public final GetToDoCraftPage1New activity;

        public TodoPageLoader(GetToDoCraftPage1New activity) {
            this.activity=activity;
        }

        @Override
        public void onReset() {
            // Capturing the text here instead of per page keeps later pages on the same keyword
            // even if the box is edited meanwhile.
            activity.keyword = activity.searchEdit.getText().toString();
        }

        @Override
        public void onLoad( boolean paramBoolean, HeaderedListHelper pager) {
            activity.loadObjectDataWithNoToast(paramBoolean, new TypeToken<BaseObjectDataResult<CraftTodoData>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}),
                    new TodoListLoadCallback(this, pager));
        }
    }
}

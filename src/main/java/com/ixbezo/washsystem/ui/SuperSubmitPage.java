/*
 * Activity on the ac_wait_detail layout for one task number. initData binds the views, reads
 * taskNo and the search keyword from the intent and builds the craft and employee pickers;
 * bindViews then sends two secure requests, one for craft info and one for the craft list, whose
 * callbacks receive this page. The submit button opens the craft picker only when detailList has
 * rows, and the title bar's action text opens a craft-list menu that is built on first use.
 */
package com.ixbezo.washsystem.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quatatia.view.ChooseDialog;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.WaitDetailAdapter;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ProcessDetailAllEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.WaitDetailResultVo;
import com.ixbezo.washsystem.entity.boss.production.CraftList;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.crypto.CipherUtil;
import app.request.HttpRequest;
import app.task.RequestHelper;
import app.util3.UserSession;

import java.util.ArrayList;

public class SuperSubmitPage extends BaseLoadingEnjectActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * Static, so other classes read it through getSearchKeyword; each initData overwrites it, so
     * it holds the keyword of the most recently created page.
     */
    public static String searchKeyword;

    public CellTitleBar titleBar;
    public TextView pageTitleView;
    public TextView firstLabelView;
    public TextView summaryView;
    public TextView quantityView;
    public TextView statusView;
    public TextView totalView;
    public TextView reloadView;
    public RecyclerView recyclerView;
    public Button submitButton;

    public WaitDetailResultVo resultVo;
    public ArrayList<PictureEntity> pictureList;
    public ArrayList<ProcessDetailAllEntity> detailList;
    public WaitDetailAdapter detailAdapter;
    public int dataValue;
    public boolean needRefresh = true;
    public String taskNo;
    public String orderNo = "";

    public final ArrayList<CraftList> craftList = new ArrayList<>();
    /**
     * Cleared at the start of every loadCraftList call, so entries from a previous load are
     * dropped before the new request goes out.
     */
    public final ArrayList<CraftList2> cachedList = new ArrayList<>();
    public final ArrayList<Employeelist2> tempList = new ArrayList<>();
    /**
     * submitPopup and listPopup are built in initData; menuPopup is built only on the first
     * action-text click, so it can still be null, which dismissMenu checks.
     */
    public ChooseDialog<CraftList2> submitPopup;
    public ChooseDialog<Employeelist2> listPopup;
    public ChooseDialog<CraftList> menuPopup;

    public static String getSearchKeyword() {
        return searchKeyword;
    }

    @Override
    public final int setRootView() {
        return R.layout.ac_wait_detail;
    }

    @Override
    public final String getPageName() {
        return getString(R.string.supersumbit);
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.ctb);
        pageTitleView = findViewById(R.id.tvSheetNumber);
        firstLabelView = findViewById(R.id.tvQuantity);
        summaryView = findViewById(R.id.tvClient);
        quantityView = findViewById(R.id.tvStyleNo);
        statusView = findViewById(R.id.tvCraftStyle);
        totalView = findViewById(R.id.tvSignFlag);
        recyclerView = findViewById(R.id.lv_wait_detail);
        submitButton = findViewById(R.id.btn_submit);
        // The title bar's action text serves as the menu trigger; onClick tells it apart by
        // reference before the id switch.
        reloadView = titleBar.actionText;
        setOnclick(new int[]{R.id.iv_back, R.id.btn_submit});
        // bindViews sends taskNo as a parameter of both loads, so it has to be read from the
        // intent here.
        taskNo = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        searchKeyword = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        submitPopup = new ChooseDialog<>(this, new CraftSelectPresenter(this));
        listPopup = new ChooseDialog<>(this, new EmployeeSelector(this));
        recyclerView.addOnScrollListener(new HideKeyboardScrollListener(this));
        reloadView.setOnClickListener(this);
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        // Both loads start at once without waiting on each other; each goes through
        // requestWithLoading with this page.
        loadCraftInfo();
        loadCraftList();
    }

    public final void loadCraftInfo() {
        // With no current user, craft code 0 and an empty employee GUID are sent instead of
        // failing on null.
        UserEntity user = UserSession.getCurrentUser();
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParamRaw(user != null ? user.craftCode : 0, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(taskNo, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(user != null ? user.employeeGuid : "", CipherUtil.decodeXorUtf8(new byte[]{}));
        new RequestHelper<>(request).requestWithLoading(new CraftInfoLoadCallback(this, taskNo), this, null);
    }

    public final void loadCraftList() {
        cachedList.clear();
        UserEntity user = UserSession.getCurrentUser();
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParamRaw(taskNo, CipherUtil.decodeXorUtf8(new byte[]{}));
        // Parameter order differs from loadCraftInfo: task number first, then craft code, again 0
        // without a user.
        request.putParamRaw(user == null ? 0 : user.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
        new RequestHelper<>(request).requestWithLoading(new PageResultCallback(this), this, null);
    }

    /**
     * Null-safe because menuPopup is only created on the first action-text click.
     */
    public final void dismissMenu() {
        if (menuPopup != null) {
            menuPopup.dismissDialog();
        }
    }

    @Override
    public void onClick(View v) {
        hideSoftInput();
        if (v == reloadView) {
            if (menuPopup == null) {
                // Built once and reused on later clicks.
                menuPopup = new ChooseDialog<>(this, new CraftListPicker2(this));
            }
            menuPopup.show(this);
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // With no detail rows there is nothing to submit, so the click is ignored.
                if (detailList == null || detailList.isEmpty()) {
                    return;
                }
                // The picker is refreshed before each show.
                submitPopup.refresh();
                submitPopup.show(this);
                break;
        }
    }
}

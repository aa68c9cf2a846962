/*
 * Handles the scan result this page receives and lets the user act on the entry it names.
 * onActivityResult takes a scanned text and time, normalises the text and passes it to
 * handleScanResult. That method splits the text into a name and an id, merges them into a list
 * kept in UserSession, and requests a department list using the id as the address. A successful
 * reply reveals the spinner and content list and rebuilds both; a failure shows a retry dialog.
 * Choosing a spinner entry fills the content list with one row, whose actions come back through
 * bindItemView. The session values read at start are kept so restoreAndFinish can write them back.
 */
package com.ixbezo.washsystem.ui.login;

import app.ui.adapter.ItemBinder;
import callback.ResultCallback;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import dialog.ActionDialog;
import app.gallery.MediaHelper;
import app.zalritix.ActionCallback;
import ui.listener.ListSelectClickListener;
import app.dialog.ActionHandler;
import prefs.PrefKeys;
import app.request.HttpRequest;
import theme.ThemeHelper;
import app.util3.DeviceInfo2;
import app.util3.LogHelper;
import app.util3.PrefsUtil;
import app.util3.ThemeValues;
import app.util3.UserSession;
import com.quatatia.view.DialogBuilder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.DepartmentModel;
import com.ixbezo.washsystem.entity.StringIdTag;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.sample.DetailPart;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.EmployeeDepartmentListAdapter;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.login.adapter.ChooseContentAdapter;
import com.ixbezo.washsystem.ui.login.adapter.RhSpinnerAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class AskFactoryNewUserPage extends BaseLoadingEnjectActivity implements ItemBinder, OnSpinnerItemSelectedListener {
    public static final int resultCanceled = RESULT_CANCELED;
    public PowerSpinnerView spinnerView;
    public RecyclerView contentRecycler;
    public Button backButton;
    public Button addUserButton;
    public TextView factoryNameLabel;
    public TextView factoryNameText;
    public ChooseContentAdapter contentAdapter;//内容适配器
    /**
     * Raw list of StringIdTag entries rebuilt by initSpinner; the click handler in
     * setupContentList reads entries by their index, so the order of insertion matters.
     */
    public final ArrayList spinnerItems = new ArrayList();//数据
    public RhSpinnerAdapter spinnerAdapter;
    /**
     * Result of the last successful split in handleScanResult, with the name at index 0 and the id
     * or address at index 1; it stays null until a scan contains a known separator, and both
     * position-2 actions check for at least two parts.
     */
    public String[] scanParts;
    /**
     * Gson needs a captured generic type to read the stored list back as ArrayList<IdTagEntity>
     * and not as a list of maps.
     */
    public final Type cameListType = new TypeToken<ArrayList<IdTagEntity>>() {}.getType();
    /**
     * Filled in place on a successful department reply; the picker dialog's adapter gets this same
     * list, so clear and addAll keep it in sync.
     */
    public final ArrayList<DepartmentModel> departments = new ArrayList<>();
    /**
     * Chosen department whose craftCode and craftName are sent with the position-2 submit in
     * bindItemView.
     */
    public DepartmentModel department;
    /**
     * Snapshot of the session values taken in initData before any scan overwrites them;
     * restoreAndFinish writes these back.
     */
    public ArrayList<IdTagEntity> lastCameList;
    public String lastPersonId, lastOther;

    @Override
    public final void initData(Bundle savedInstanceState) {
        LinearLayout toggle = findViewById(R.id.topLayout);
        ImageView  cFactory = findViewById(R.id.cFactory);
        factoryNameLabel = findViewById(R.id.factoryNameLabel);
        spinnerView = findViewById(R.id.spinnerView);
        factoryNameText = findViewById(R.id.factoryName);
        contentRecycler = findViewById(R.id.content_recycler);
        backButton = findViewById(R.id.backButton);
        addUserButton = findViewById(R.id.addUserButton);
        // The list and the label stay hidden until a department list loads.
        contentRecycler.setVisibility(View.INVISIBLE);
        factoryNameLabel.setVisibility(View.GONE);
        // Read before any scan in this page runs, so the snapshot holds the state from before the
        // page opened.
        lastCameList = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), cameListType);
        lastPersonId = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
        lastOther = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
        // The back button shows only when the launching intent sets this extra to true; a missing
        // extra defaults to false and hides it.
        boolean showBackButton = getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), false);
        if (showBackButton) {
            backButton.setVisibility(View.VISIBLE);
        }else {
            backButton.setVisibility(View.GONE);
        }
        // initSpinner must run before setupContentList, because setupContentList attaches its
        // listener to spinnerAdapter, which initSpinner creates.
        initSpinner();
        // Returning false from onCreateActionMode cancels the text-selection action mode; together
        // with setLongClickable(false) this keeps the copy and paste menu off the name field.
        factoryNameText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }
            public void onDestroyActionMode(ActionMode mode) {
            }
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });
        factoryNameText.setLongClickable(false);
        // Computed once and captured by the lambda below, so the add-user button appears and
        // responds only on tablets.
        boolean isTablet = DeviceInfo2.isTablet(this);
        addUserButton.setVisibility(isTablet ? View.VISIBLE : View.GONE);

// 仅平板上响应点击
        addUserButton.setOnClickListener(v -> {
            if (isTablet) {
                showInputDialog(this);
            }
        });
        contentRecycler.setLayoutManager(new LinearLayoutManager(getcontext()));
        // With no item animator, rows swap without animation when the adapter is reset through
        // notifyDataSetChanged.
        contentRecycler.setItemAnimator(null);
        setupContentList();
        findViewById(R.id.desc).setOnClickListener(v -> {
            showInputDialog(this);
        });
        // The QR button and the name field start the same storage-permission-gated step, so
        // tapping the shown name works like the button.
        findViewById(R.id.qrBtn).setOnClickListener(v -> MediaHelper.runWithStoragePermission(this,
                new androidx.activity.StoragePermissionStep(this, 8), null));
        findViewById(R.id.factoryName).setOnClickListener(v  -> MediaHelper.runWithStoragePermission(this,
                new androidx.activity.StoragePermissionStep(this, 8), null));
        // Not focusable, so a tap reaches the click listener above instead of opening a keyboard.
        factoryNameText.setFocusable(false);
        factoryNameText.setFocusableInTouchMode(false);
        backButton.setOnClickListener(v -> {
            gotoLogin();
        });
    }
    @Override
    public final void bindViews(Bundle savedInstanceState) {
    }
    /**
     * A named subclass holds the full generic type, so the department reply parses as
     * BaseObjectDataResult<ArrayList<DepartmentModel>>.
     */
    static class DepartmentListToken extends TypeToken<BaseObjectDataResult<ArrayList<DepartmentModel>>>{}
    /**
     * Builds the input dialog from dialog_custom_input and hides its first field and cancel
     * button, leaving one field and the confirm button. InputSubmitListener gets the page, that
     * field and the builder, so it can read the entry and close the dialog.
     */
    public static void showInputDialog(AskFactoryNewUserPage askFactoryNewUserPage) {
        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout contentView = (BrickLinearLayout) LayoutInflater.from(askFactoryNewUserPage.getcontext()).inflate(R.layout.dialog_custom_input, null);
        EditText etXuhao = contentView.findViewById(R.id.etXuhao);
        EditText etPwd = contentView.findViewById(R.id.etPwd);
        Button btnCancel = contentView.findViewById(R.id.btnCancel);
        Button btnConfirm = contentView.findViewById(R.id.btnConfirm);
        etXuhao.setVisibility(View.GONE);
        etXuhao.setHint(CipherUtil.decodeXorUtf8(new byte[]{}));
        etPwd.setHint(CipherUtil.decodeXorUtf8(new byte[]{}));
        btnCancel.setOnClickListener(new PopupDismissListener(dialogBuilder));
        btnCancel.setVisibility(View.GONE);
        btnConfirm.setOnClickListener(new InputSubmitListener(askFactoryNewUserPage,etPwd ,dialogBuilder));
        dialogBuilder.contentView = contentView;

        // 设置对话框尺寸和动画
        int width = (int) (DeviceInfo2.getScreenWidth() * 0.9);
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.windowAnimations = R.style.PopUpAnim;
        params.gravity = Gravity.CENTER;
        dialogBuilder.params = params;

        // 显示对话框
        dialogBuilder.showDialog(askFactoryNewUserPage.getcontext(), null, false);
    }
    /**
     * Warning dialog with two actions, keyed 1 and 2: the back-home action closes it through
     * CancelDialogListener, and the redo action goes to ConfirmDialogListener, which holds the
     * page.
     */
    public static void showRetryDialog(AskFactoryNewUserPage askFactoryNewUserPage) {
        ActionDialog.ActionDialogBuilder adb = new ActionDialog.ActionDialogBuilder(askFactoryNewUserPage);
        adb.setTitle(askFactoryNewUserPage.getString(R.string.warnning));
        adb.message = askFactoryNewUserPage.getString(R.string.retry);
        adb.skinManager = ThemeHelper.getSkinManager(askFactoryNewUserPage.getcontext());
        adb.addAction(R.string.backhome, 1, new CancelDialogListener());
        adb.addAction(R.string.redo, 2, new ConfirmDialogListener(askFactoryNewUserPage));
        // 显示对话框
        ActionDialog autoDialog = adb.create();
        autoDialog.show();
    }
    // 恢复之前保存的信息并关闭页面
    public static void restoreAndFinish(AskFactoryNewUserPage page) {
        page.showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
        page.contentRecycler.setVisibility(View.GONE);
        UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}),
                TextUtils.isEmpty(page.lastPersonId) ? CipherUtil.decodeXorUtf8(new byte[]{}) : page.lastPersonId);
        UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), page.lastOther);
        UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), page.lastCameList);
        page.setResult(RESULT_CANCELED);
        UserSession.edit2().putBoolean(PrefKeys.ISSHOW1, false).commit();
        page.finish();
    }
    /**
     * CLEAR_TOP together with SINGLE_TOP reuses a LoginPage already on the back stack and removes
     * the activities above it, rather than stacking a second copy; finish then closes this page
     * too.
     */
    public final void gotoLogin() {
        Intent intent = new Intent(this, LoginPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Clears the list first, so a rebuild after a department reply does not duplicate the three
     * entries. Their order fixes the positions used by the click handler (0, 1, 2). A new adapter
     * is made on each call.
     */
    public final void initSpinner() {
        spinnerItems.clear();
        spinnerItems.add(new StringIdTag(CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.delete)));
        spinnerItems.add(new StringIdTag(CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.create)));
        spinnerItems.add(new StringIdTag(CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.enable)));
        spinnerAdapter = new RhSpinnerAdapter(spinnerView, spinnerItems);
        spinnerView.setSpinnerAdapter(spinnerAdapter);
    }
    /**
     * Each call replaces the content adapter with an empty one. The adapter holds this page only
     * through a WeakReference, so it does not keep the activity alive.
     */
    public final void setupContentList() {
        contentAdapter = new ChooseContentAdapter(new ArrayList<>());
        contentAdapter.setHasStableIds(true);
        contentAdapter.presenterRef = new WeakReference<>(this);
        contentRecycler.setAdapter(contentAdapter);
        spinnerAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            // The third entry (position 2) also sends the device id to the address in
            // scanParts[1]; it does so only after a scan has produced at least two parts.
            if(position == 2){
               if(scanParts == null) return;
                if(scanParts.length < 2) return;
                String purl = scanParts[1];
                HttpRequest requestParams = HttpRequest.newPlainFor(purl);
                // Ties the request to this activity's lifecycle.
                requestParams.bindLifecycle(this);
                requestParams.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                requestParams.putParam(DeviceInfo2.getDeviceId(this), CipherUtil.decodeXorUtf8(new byte[]{}));
                requestParams.responseType = new TypeToken<com.ixbezo.washsystem.entity.BaseResult>() {}.getType();
                requestParams.callback = new ResultCallback<BaseResult>() {
                    @Override
                    public void onResult(BaseResult result) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                };
                requestParams.execute();
            }
            //更新其他选择状态
            for (int i = 0; i < spinnerItems.size(); i++) {
                StringIdTag selectedWorkingType = (StringIdTag) spinnerItems.get(i);
                selectedWorkingType.setSelected(position == i);
            }
            adapter.notifyDataSetChanged();
            //刷新列表
            ArrayList<MultiItemEntity> contents = new ArrayList<>();
            contents.add(new DetailPart(position, (StringIdTag) spinnerItems.get(position)));
            contentAdapter.setNewData(contents);
            contentAdapter.notifyDataSetChanged();
            // Shows the chosen name in the spinner, then closes its dropdown.
            spinnerView.setText(((StringIdTag) spinnerItems.get(position)).name);
            spinnerView.dismiss();
        });
    }
    /**
     * Merges one scanned entry into the stored list, saves the selection, marks the result OK and
     * starts the department request. A text without either separator only shows an invalid-data
     * message.
     */
    public final void handleScanResult(String scanText, String cameTime) {
        ArrayList<IdTagEntity> old = new ArrayList<>();
        // addAll fills a new list with the same entry objects, so changes to an entry below also
        // show in that entry from the stored list before it is saved again.
        ArrayList<IdTagEntity> saved = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), cameListType);
        if (!StringUtils.isListEmpty(saved))
            old.addAll(saved);
        // The first separator is tested first, so a text that contains both is split on the first
        // one.
        String sp = "";
        if (scanText.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
            sp = CipherUtil.decodeXorUtf8(new byte[]{});
        } else if (scanText.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
            sp = CipherUtil.decodeXorUtf8(new byte[]{});
        }
        if (!TextUtils.isEmpty(sp)) {
            // String.split treats the separator as a regular expression; only parts 0 (name) and 1
            // (id) are read and any further parts are ignored.
            scanParts = scanText.split(sp);
            String nameBak = scanParts[0];
            String personId = scanParts[1];
            boolean found = false;
            IdTagEntity toSave = null;
            for (int i = 0; i < old.size(); i++) {
                IdTagEntity idTagEntity = old.get(i);
                // The first entry that matches either the id or the name wins and is renamed to
                // the scanned name; for example, a stored entry with Id "7" and desc "A", scanned
                // as "B" with id "7", becomes desc "B". With no match, a new entry is appended.
                if (TextUtils.equals(personId, idTagEntity.Id) || TextUtils.equals(nameBak, idTagEntity.desc)) {
                    found = true;
                    toSave = idTagEntity;
                    toSave.desc = nameBak;
                    break;
                }
            }
            if (!found) {
                toSave = new IdTagEntity(personId, nameBak);
                old.add(toSave);
            }
            // The scan time is stored on the chosen entry whether it was found or newly added.
            toSave.other = cameTime;
            // Selection goes by Id, so every entry sharing the chosen Id is marked, and all others
            // are cleared.
            for (int i = 0; i < old.size(); i++) {
                IdTagEntity idTagEntity = old.get(i);
                idTagEntity.setSelected(TextUtils.equals(toSave.Id, idTagEntity.Id));
            }
            factoryNameText.setText(nameBak);
            factoryNameLabel.setText(nameBak);
            factoryNameText.setFocusable(false);
            factoryNameText.setFocusableInTouchMode(false);
            // Saves the time, the id and the whole merged list, then marks the result OK and
            // clears ISSHOW1 before the department request goes out.
            UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), toSave.other);
            UserSession.putString2(CipherUtil.decodeXorUtf8(new byte[]{}), toSave.Id);
            UserSession.putSerializable(CipherUtil.decodeXorUtf8(new byte[]{}), old);
            setResult(RESULT_OK);
            UserSession.edit2().putBoolean(PrefKeys.ISSHOW1,false).commit();
            // 获取部门列表
            HttpRequest requestParams = HttpRequest.newPlainFor(personId);
            requestParams.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
            requestParams.bindLifecycle(this);
            requestParams.responseType = new DepartmentListToken().getType();
            requestParams.callback = new ResultCallback<BaseObjectDataResult<ArrayList<DepartmentModel>>>() {
                @Override
                public void onResult(BaseObjectDataResult<ArrayList<DepartmentModel>> departmentListResult) {
                    // On success the departments are replaced in place, the spinner, list and
                    // label are shown, toggleAccount is hidden, and PrefsUtil.logout runs. The
                    // spinner and content list are then rebuilt in the order setupContentList
                    // needs.
                    if (departmentListResult.result.isSuccess()) {
                        departments.clear();
                        departments.addAll(departmentListResult.data);
                        contentRecycler.setVisibility(View.VISIBLE);
                        spinnerView.setVisibility(View.VISIBLE);
                        factoryNameLabel.setVisibility(View.VISIBLE);
                        findViewById(R.id.toggleAccount).setVisibility(View.GONE);
                        PrefsUtil.logout();
                        factoryNameLabel.setTextColor(ThemeValues.largeTextSize);
                        factoryNameLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        initSpinner();
                        setupContentList();
                    } else {
                        showRetryDialog(AskFactoryNewUserPage.this);
                        contentRecycler.setVisibility(View.GONE);
                        spinnerView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Exception error) {
                    showRetryDialog(AskFactoryNewUserPage.this);
                    contentRecycler.setVisibility(View.GONE);
                    spinnerView.setVisibility(View.GONE);
                }
            };
            requestParams.execute();
            // Logs the saved entry's id and the entry itself at warning level.
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + toSave.Id + CipherUtil.decodeXorUtf8(new byte[]{}) + toSave);
        } else {
            // Reached when the text contains neither separator; scanParts keeps its earlier value.
            showMessage(getString(R.string.data_invalid1));
        }
    }
    @Override
    public final int setRootView() {
        return R.layout.frag_ask_new_user;
    }
    /**
     * These base-class hooks all return false or null: this page turns off the relogin check, the
     * return flag, the recovery-mode check and the automatic background, and gives no page name or
     * return-flag bar.
     */
    @Override
    public final boolean enableCheckReLogin() {
        return false;
    }
    @Override
    public final boolean isShowReturnFlag() {
        return false;
    }
    @Override
    public final boolean isSendReturnFlag() {
        return false;
    }
    @Override
    public final String getPageName() {
        return null;
    }
    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return null;
    }
    @Override
    public final boolean isNeedCheckRecoverMode() {
        return false;
    }
    @Override
    public final boolean autoChangeBackground() {
        return false;
    }
    @Override
    public final void onItemSelected(int oldIndex, @Nullable Object oldItem, int newIndex, Object newItem) {
        StringIdTag oldTag = (StringIdTag) oldItem;
        StringIdTag newTag = (StringIdTag) newItem;
    }
    @Override
    public final void bindItemView(int position, View itemView, Object itemData, HashMap attachInfo, String additionalInfo) {
        StringIdTag stringIdTag = (StringIdTag) itemData;
        if (!TextUtils.isEmpty(additionalInfo)) {
            showMessage(additionalInfo);
            return;
        }
        final String idString = stringIdTag.idString;
        if (TextUtils.equals(idString, CipherUtil.decodeXorUtf8(new byte[]{})) ) {
            TextView tv = (TextView) itemView;
            // Opens a department picker: a full-width layout with a header taken from the row's
            // hint and a three-column grid over the shared departments list. Only the right button
            // shows, and DepartmentPickListener receives the row's TextView and the dialog.
            if (position == 1) {//部类切换
                DialogBuilder dialog = new DialogBuilder();
                BrickLinearLayout layout = new BrickLinearLayout(getcontext(), null);
                layout.setPadding(0, 0, 0, 0);
                layout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), -2));
                layout.addDefaultHeader(tv.getHint().toString());
                layout.addDivider();
                RecyclerView recyclerView = layout.addRecyclerView(new GridLayoutManager(getcontext(), 3), 1);
                EmployeeDepartmentListAdapter chooseListAdapter = new EmployeeDepartmentListAdapter(R.layout.department_list_item, 1, departments);
                recyclerView.setAdapter(chooseListAdapter);
                // 添加事件监听器
                recyclerView.addOnItemTouchListener(new ListSelectClickListener<>());
                BrickLinearLayout.ButtonRowViews brickActions = layout.addTwoButtonRow();
                brickActions.setRightClickListeners(new DepartmentPickListener(this, tv, dialog));
                brickActions.leftLayout.setVisibility(View.GONE);
                dialog.contentView = layout;
                DialogBuilder.DialogParams params = ActionHandler.createPopup();
                params.windowAnimations = R.style.pop_bottom_anim;
                // The dialog sits at the right edge and uses the bottom-slide animation style.
                params.gravity = Gravity.RIGHT;
                dialog.params = params;
                // 显示对话框
                dialog.showDialog(getcontext(), null, false);
                return;
            }
            // Submits to the address in scanParts[1]. It sends the trimmed text of three EditTexts
            // looked up in attachInfo, the chosen department's code and name, a fixed pair, the
            // device id and the language. ActionCallback gets this page to handle the reply.
            // Without at least two scan parts, only a message is shown.
            if (position == 2) {
                if (scanParts != null && scanParts.length >= 2) {
                    String purl = scanParts[1];
                    HttpRequest requestParams = HttpRequest.newPlainFor(purl);
                    requestParams.bindLifecycle(this);
                    requestParams.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                    requestParams.putParam(((EditText) attachInfo.get(CipherUtil.decodeXorUtf8(new byte[]{}))).getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
                    requestParams.putParam(((EditText) attachInfo.get(CipherUtil.decodeXorUtf8(new byte[]{}))).getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
                    requestParams.putParam(((EditText) attachInfo.get(CipherUtil.decodeXorUtf8(new byte[]{}))).getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
                    requestParams.putParam(department.craftCode, CipherUtil.decodeXorUtf8(new byte[]{}));
                    requestParams.putParam(department.craftName, CipherUtil.decodeXorUtf8(new byte[]{}));
                    requestParams.putParam(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
                    requestParams.putParam(DeviceInfo2.getDeviceId(getcontext()), CipherUtil.decodeXorUtf8(new byte[]{}));
                    requestParams.putParam(DeviceInfo2.getLanguage(), CipherUtil.decodeXorUtf8(new byte[]{}));
                    requestParams.responseType = new TypeToken<BaseResult>() {}.getType();
                    requestParams.callback = new ActionCallback(this);
                    requestParams.execute();
                    return;
                }
                showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
                return;
            }
        } else if(TextUtils.equals(idString, CipherUtil.decodeXorUtf8(new byte[]{}))){
            TextView tv = (TextView) itemView;
            if (position == 1) {//切换
                gotoLogin();
                return;
            }
        }else if(TextUtils.equals(idString, CipherUtil.decodeXorUtf8(new byte[]{}))){
            TextView tv = (TextView) itemView;
            if (position == 1) {//切换
                gotoLogin();
            }
        }
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            String rst = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            String cameTime = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            if (TextUtils.isEmpty(rst) || TextUtils.isEmpty(cameTime)) {
                showMessage(R.string.invalid_data);
                return;
            }
            rst = rst.replace(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) );
            rst = rst.replace(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            handleScanResult(rst, cameTime);
        }
    }
    @Override
    public void onClick(View v) {

    }
}

/*
 * Activity showing one rework set's details and its craft rows, letting a manager select crafts
 * and submit them. initData wires the views and the row adapter, then calls loadDetail. loadDetail
 * fills the page either from JSON passed in the intent or from a server request handled by
 * ReworkDetailLoadCallback. bindDetail copies the detail's craft list into craftDetails, the
 * adapter's backing list, and decides whether the submit button shows. onClick branches on
 * pieceMode: it either fetches craft employees and opens a full-screen dialog for the first
 * selected craft, or posts the selected crafts' ids and quantities and reloads on success.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.UnClickCheckBox;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.JijianAdapter3ForPieceAvg;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.PicListItem;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetCraftDetail;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetDetail;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import callback.ResponseCallback;
import app.imageupload.ColorResolver;
import app.util2.StringUtils;
import provider.ContextProvider;
import app.crypto.CipherUtil;
import app.gallery.PhotoPicker;
import app.json.GsonHolder;
import label.ClientLabelBinder;
import app.util3.DeviceInfo2;
import app.util3.LogHelper;
import app.util3.ThemeValues;
import app.util3.UserSession;
import util.ViewStyles;
import app.textwatch.BoundTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReworkSubmitDetailPage extends BaseLoadingEnjectActivity {
    /**
     * Current rework set, replaced by each bindDetail and read by both submit paths and the photo
     * icon. It is null until the first bind.
     */
    public ReworkSetDetail detail;
    /**
     * Set from the current user in initData; it stays false when no user is available, which
     * selects the plain submit path.
     */
    public boolean pieceMode;

    public CellTitleBar titleBar;
    public TextView detailText1;
    public TextView detailText2;
    public RecyclerView craftList;
    public Button submitButton;
    /**
     * Backing list handed to craftAdapter; bindDetail clears and refills it in place rather than
     * replacing it, so the adapter keeps seeing the same list object.
     */
    public ArrayList<ReworkSetCraftDetail> craftDetails;
    public BaseQuickAdapter craftAdapter;

    @Override
    public final int setRootView() {
        return R.layout.activity_rs_detail;
    }

    /**
     * Static accessor for the page's handler, for code that holds the page but not its handler
     * field.
     */
    public static Handler handlerOfPageAlt(ReworkSubmitDetailPage page) {
        return page.handler;
    }
    @Override
    public final boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled. Selected crafts are filtered from the adapter data,
        // and nothing happens when none is selected.
        if (v.getId() == R.id.button) { // submit
            ArrayList<ReworkSetCraftDetail> array = StringUtils.filterSelected(craftAdapter.getData());
            if (!StringUtils.isListEmpty(array)) {
                if (pieceMode){
                    // Piece mode works with the first selected craft only.
                    final ReworkSetCraftDetail detail = array.get(0);
                    // Employees load asynchronously, and the dialog is built only inside onResult
                    // once the list has arrived.
                    RequestMaster.getCraftEmployees(new ResponseCallback<List<NewCraftEntity>>() {
                        @Override
                        public void onFailure(Exception e) {

                        }

                        @Override
                        public void onResult(List<NewCraftEntity> craftE) {
                            Activity act = ReworkSubmitDetailPage.this;
                            // 自定义的弹出框
                            DialogBuilder dialogBuilder = new DialogBuilder();
                            // The dialog content is a row with the task info and an average
                            // button, then a divider, then the employee list.
                            BrickLinearLayout groupAssign = new BrickLinearLayout(act, null);
                            groupAssign.setPadding(0, DeviceInfo2.dpToPx(5.0F), 0, DeviceInfo2.dpToPx(5.0F));

                            // 总任务单号
                            String groupAssignString = ReworkSubmitDetailPage.this.detail.getTaskInfo(detail);
                            String groupAssignButton = ReworkSubmitDetailPage.this.getString(R.string.button_calculate_avg);
                            BrickLinearLayout.TextPair twoStrings = groupAssign.addPairRow(
                                    50, ColorResolver.getColor(2131099729),
                                    ColorResolver.getColor(R.color.c_222222),ColorResolver.getColor(R.color.c_36b0a0),
                                    groupAssignString, groupAssignButton
                            );
                            // The left text is recoloured and aligned to the left edge after the
                            // row is built.
                            twoStrings.left.setTextColor(ColorResolver.getColor(R.color.c_222222));
                            twoStrings.left.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);

                            groupAssign.addDivider();
                            RecyclerView allRecyclerView = groupAssign.addRecyclerView(null, 1);
                            allRecyclerView.setLayoutManager(new LinearLayoutManager(ReworkSubmitDetailPage.this));
                            JijianAdapter3ForPieceAvg adapter = new JijianAdapter3ForPieceAvg(craftE);
                            // The adapter is attached 400 ms later through a posted runnable, so
                            // it lands after showDialog below has run.
                            allRecyclerView.postDelayed(new RecyclerSetJijianAdapterRunnable(allRecyclerView, adapter), 400L);
                            // The right-hand button gets the employee list, the chosen craft and
                            // the dialog builder.
                            twoStrings.setRightClickListener(new ConfirmAverageClickListener(ReworkSubmitDetailPage.this, craftE, detail, dialogBuilder));
                            dialogBuilder.contentView = groupAssign;
                            DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
                            params.windowAnimations = R.style.customDialogAnimation;
                            params.gravity = Gravity.CENTER;
                            // The content and params must both be set on the builder before
                            // showDialog, since that call uses them.
                            params.makeFullScreen();
                            dialogBuilder.params = params;
                            //然后才是点击计件选人的初始化
                            dialogBuilder.showDialog(getcontext(), new SelectedGxCollector(craftE), false);
                        }
                    },(ContextProvider) getcontext());

                }else{
                    // Builds one string from all selected crafts. For each craft it appends the
                    // ID, a fixed CipherUtil string, the craftID and another fixed string, then
                    // the realEndQuantity through ClientLabelBinder.
                    StringBuffer idBuffer = new StringBuffer();
                    for (int i = 0; i < array.size(); i++) {
                        ReworkSetCraftDetail detail = array.get(i);
                        idBuffer.append(detail.ID);
                        idBuffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                        idBuffer.append(detail.craftID);
                        idBuffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                        // appendAndLastIndex appends the quantity and returns an index. Only when
                        // that index differs from i is one more joining string appended, so the
                        // item it marks gets no trailing joiner.
                        if (i == ClientLabelBinder.appendAndLastIndex(idBuffer, detail.realEndQuantity, array, 1)) {
                            //nop
                        } else {
                            idBuffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                        }
                    }
                    // The request params carry the rework id, the task number, the built id string
                    // and one empty value.
                    loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new ObjectCallback() {
                        @Override
                        public final void fillParams(HashMap param) {
                            param.put(CipherUtil.decodeXorUtf8(new byte[]{}), detail.reID);
                            param.put(CipherUtil.decodeXorUtf8(new byte[]{}), detail.taskNo);
                            param.put(CipherUtil.decodeXorUtf8(new byte[]{}), idBuffer.toString());
                            param.put(CipherUtil.decodeXorUtf8(new byte[]{}), "");
                        }

                        @SuppressWarnings("rawtypes")
                        @Override
                        public final void onResult(Object obj) {
                            BaseResult r = (BaseResult) obj;
                            showMessage(r.result.message);
                            if (r.result.isSuccess()) {
                                loadDetail(true, false);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Passed as the first argument to every row's ReworkSubmitClickListener.
     */
    public static final int defaultValue = 0;

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Intent flag defaulting to true when absent. It picks the subtitle, decides the initial
        // visibility of the submit button and gates the editable row layout.
        boolean haveManageRole = getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}), true);
        titleBar = findViewById(R.id.back);
        detailText1 = findViewById(R.id.detail_string_1);
        detailText2 = findViewById(R.id.detail_string_2);
        craftList = findViewById(R.id.list_detail);
        submitButton = findViewById(R.id.button);
        UserEntity entity = UserSession.getCurrentUser();
        if (entity != null) {
            // With no current user, pieceMode keeps its default of false.
            pieceMode = entity.isPieceInReworkSubmit();
        }

        detailText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        detailText1.setTextColor(ThemeValues.smallTextSize);
        detailText2.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        detailText2.setTextColor(ThemeValues.smallTextSize);

        craftDetails = new ArrayList<>();
        titleBar.setSubtitle(getString(haveManageRole ? R.string.string_rework_set_detail : R.string.string_rework_submit));
        // Rows bind against craftDetails. Each bind first clears the focus, click and touch
        // listeners, so a recycled EditText keeps none from a previous item.
        craftAdapter = new BaseQuickAdapter<ReworkSetCraftDetail, BaseViewHolder>(R.layout.item_rs_detail, craftDetails) {
            @Override
            public final void convert(BaseViewHolder helper, ReworkSetCraftDetail item) {
                final UnClickCheckBox checkBox = helper.getView(R.id.cb_order);
                final EditText editText = helper.getView(R.id.editText);
                TextView textView = helper.getView(R.id.text);
                boolean haveThumb = item.isShowCheckbox();
                editText.setOnFocusChangeListener(null);
                editText.setOnClickListener(null);
                editText.setOnTouchListener(null);
                // The editable layout is used only when the page allows management and the item
                // reports a checkbox; otherwise the row is a read-only text.
                if (haveManageRole && haveThumb) {
                    checkBox.setText(item.getString());
                    // White text when selected, dark text otherwise, matching the checked state
                    // set next.
                    checkBox.setTextColor(getResources().getColor(item.isSelected() ? R.color.white : R.color.c_222222));
                    checkBox.setChecked(item.isSelected());
                    checkBox.setTextSize(17f);
                    checkBox.setGravity(Gravity.CENTER);
                    checkBox.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    checkBox.setOnClickListener(new ReworkSubmitClickListener(defaultValue, ReworkSubmitDetailPage.this, item));
                    editText.setVisibility(View.VISIBLE);
                    editText.setHint(R.string.string_rework_complete_num);
                    // Shows empty text when realEndQuantity is empty or equals a fixed CipherUtil
                    // string; otherwise it shows the stored value.
                    String text = (TextUtils.isEmpty(item.realEndQuantity) || TextUtils.equals(item.realEndQuantity, CipherUtil.decodeXorUtf8(new byte[]{}))) ? "" : item.realEndQuantity;
                    String hint = getString(R.string.string_rework_complete_num);
                    ViewStyles.Builder style = ViewStyles.Builder.NUMBER;
                    RealEndQuantityCallback callback = new RealEndQuantityCallback(item);
                    Handler handler = ReworkSubmitDetailPage.this.handler;
                    editText.setBackground(ViewStyles.backgroundStyle());
                    editText.setFocusableInTouchMode(true);
                    editText.setTextColor(ThemeValues.smallTextSize);
                    int inputType;
                    // A recycled EditText may still carry a watcher in its tag. It is detached and
                    // emptied before setText, so restoring the text does not reach the previous
                    // item's callback.
                    BoundTextWatcher oldWatcher = ((BoundTextWatcher) editText.getTag(R.id.editText_watcher));
                    if (oldWatcher != null) {
                        editText.removeTextChangedListener(oldWatcher);
                        oldWatcher.setCallback(null);
                        oldWatcher.setHandler(null);
                        oldWatcher.setEditText(null);
                    }
                    // The text is set while no watcher is attached, so this initial value is not
                    // reported as an edit.
                    editText.setText(text);
                    if (TextUtils.isEmpty(hint)) {
                        editText.setHint(hint);
                    }

                    // 初始化 watcher 主体
                    BoundTextWatcher watcher = oldWatcher == null ? new BoundTextWatcher<>() : oldWatcher;
                    watcher.active = true;
                    // A non-null style also switches the field to a numeric keyboard.
                    if (null != style) {
                        watcher.style = style;
                        inputType = InputType.TYPE_CLASS_NUMBER;
                    } else {
                        inputType = InputType.TYPE_CLASS_TEXT;
                    }
                    editText.setInputType(inputType);

                    // 绑定回调
                    watcher.callback = callback;
                    watcher.setHandler(handler);
                    watcher.setEditText(editText);

                    // 添加监听
                    editText.addTextChangedListener(watcher);
                    // The watcher is stored in the tag so the next bind of this view can find and
                    // detach it.
                    editText.setTag(R.id.editText_watcher, watcher);
                    editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {  // as normal item properly
                    textView.setText(item.getFullString());
                    textView.setTextColor(getResources().getColor(item.isSelected() ? R.color.white : R.color.c_222222));
                    textView.setTextSize(17f);
                    textView.setGravity(Gravity.CENTER);
                    textView.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.GONE);
                    editText.setVisibility(View.GONE);
                }
            }
        };
        craftList.setAdapter(craftAdapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        craftList.setLayoutManager(layoutManager);
        // The page itself handles the button through onClick.
        submitButton.setOnClickListener(this);
        submitButton.setVisibility(haveManageRole ? View.VISIBLE : View.GONE);
        // The first load prefers the detail JSON from the intent when one is present.
        loadDetail(false,true);

        if (haveManageRole){
            UserEntity person = UserSession.getCurrentUser();
            if (person != null){
                // The manager's button label follows the user's piece setting: piece entry when it
                // is on, confirm otherwise.
                submitButton.setText(getString(person.isPieceInReworkSubmit() ? R.string.button_jijian : R.string.button_confirm));
            }
        }
    }

    /**
     * With checkIntentForPreObject set and a non-empty intent string, the detail is parsed locally
     * and bound at once. Otherwise it loads from the server, and ReworkDetailLoadCallback receives
     * needFinishIfNoComplete.
     */
    public final void loadDetail(boolean needFinishIfNoComplete, boolean checkIntentForPreObject){
        String preDetail = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (checkIntentForPreObject && !TextUtils.isEmpty(preDetail)){
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}),preDetail);
            // The cast is applied to Gson's result, so malformed JSON fails here, before any view
            // changes.
            ReworkSetDetail _detail = (ReworkSetDetail) GsonHolder.getGson().fromJson(preDetail, new ReworkSetDetailTypeToken().getType());
            bindDetail(_detail);
        }else{
            loadObjectData(true, new ReworkSetDetailResultTypeToken().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ReworkDetailLoadCallback(this, needFinishIfNoComplete));
        }
    }

    /**
     * Must run after initData, because it writes to the text views, the title bar and craftDetails
     * created there.
     */
    public final void bindDetail(ReworkSetDetail detail){
        this.detail = detail;
        detailText1.setText(this.detail.getDetailString1());
        detailText2.setText(this.detail.getDetailString2());
        // The photo icon appears only when the detail has pictures.
        if (!StringUtils.isListEmpty(this.detail.pic)){
            titleBar.extraIcon.setVisibility(View.VISIBLE);
            titleBar.setExtraIcon(R.drawable.camera_black);
            titleBar.extraIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // detail.pic is read at click time, so a later bindDetail changes which photos
                    // open.
                    List<PicListItem> pics = ReworkSubmitDetailPage.this.detail.pic;
                    if (!StringUtils.isListEmpty(pics)) {
                        ArrayList<String> pis = new ArrayList<>();
                        Constans.getLegacyBaseUrl();
                        for (int i = 0; i < pics.size(); i++) {
                            PicListItem item = pics.get(i);
                            // Each photo URL is the legacy base URL, then a fixed CipherUtil
                            // string, then the item's file path.
                            String s1 = Constans.getLegacyBaseUrl() + CipherUtil.decodeXorUtf8(new byte[]{}) + item.filePath;
                            pis.add(s1);
                        }
                        PhotoPicker.Builder photoPickerIntent = new PhotoPicker.Builder();
                        photoPickerIntent.setPhotos(pis);
                        photoPickerIntent.setIndex(0);
                        // The viewer opens at the first photo with deletion disabled.
                        photoPickerIntent.setShowDelete(false);
                        photoPickerIntent.start(ReworkSubmitDetailPage.this);
                    } else {
                        showMessage(R.string.tip_no_pic);
                    }
                }
            });
        }
        craftDetails.clear();//实际是adapter的数据源
        List<ReworkSetCraftDetail> next = this.detail.craft;
        if (!StringUtils.isListEmpty(next)){
            for (ReworkSetCraftDetail _detail : next){
                // Each craft syncs against the set's quantity before being listed.
                _detail.syncQuantity(this.detail.quantity);
            }
            craftDetails.addAll(next);
        }
        craftAdapter.notifyDataSetChanged();
        // A second intent flag, defaulting to true, lets the caller hide the submit button.
        boolean enableEdit = getIntent().getBooleanExtra(CipherUtil.decodeXorUtf8(new byte[]{}),true);
        boolean haveManageRole = false;
        // This local haveManageRole is derived from the rows, not from initData's flag: it becomes
        // true if any craft shows a checkbox. With no such craft, the button is hidden even after
        // initData made it visible.
        for (ReworkSetCraftDetail ds : craftDetails){
            haveManageRole = ds.isShowCheckbox();
            if (haveManageRole) break;
        }
        submitButton.setVisibility(enableEdit && haveManageRole ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {

    }

    @Override
    public final boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final String getPageName() {
        return null;
    }
}

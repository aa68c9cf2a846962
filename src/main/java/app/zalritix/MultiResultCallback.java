/*
 * Gathers several unrelated callbacks in one class. Each method switches on kind and casts the
 * untyped target to the page, item or RxJava ObservableEmitter it expects. They cover quantity and
 * price edits, process-card image upload, contract image recognition, the Velnedor image upload,
 * rework lookup, the department-manager task list and, by default, forwarding results to an
 * emitter. Kinds are checked separately in each method, so one kind can take different branches in
 * different callbacks. A caller must pair the kind with the target type that every callback it
 * will receive casts to.
 */
package app.zalritix;

import android.text.TextUtils;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ContractInputItem;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.ProcessCardImage;
import com.ixbezo.washsystem.entity.ProcessCardInputUnit;
import com.ixbezo.washsystem.entity.ReworkSetDan;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishData;
import com.ixbezo.washsystem.entity.newhome.DeptManagerWaitFinishItem;
import com.ixbezo.washsystem.ui.Velnedor.subpages.VelnedorUploadImgsPage;
import com.ixbezo.washsystem.ui.ReworkSet.ReworkSetActivity;
import com.ixbezo.washsystem.ui.ReworkSet.ReworkDialogExitListener;
import com.ixbezo.washsystem.ui.ReworkSet.ReworkSetQueryClickListener;
import com.ixbezo.washsystem.ui.TypedItemAdapter;
import com.ixbezo.washsystem.ui.contract.ContractPreviewPage;
import com.ixbezo.washsystem.ui.home.phone.fragment.boss.HomeTaskFragment;
import com.ixbezo.washsystem.ui.process.ProcessCardInputPageNew;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.quatatia.view.DialogBuilder;
import label.ClientLabelBinder;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.dialog.ParallelRunner;
import app.util3.ThemeValues;
import app.error.ViewHelper;
import header.HeaderInflater;
import app.json.GsonHolder;
import ui.listener.ListSelectClickListener;
import callback.ResultCallback;
import com.quatatia.datastructure.TablizedArrayMap;
import app.util2.StringUtils;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

// 多个页面共用的回调，按 kind 分发到目标对象
public final class MultiResultCallback implements QuantityListener, upload.ResultCallback, ResultCallback, app.dialog.ResultCallback {
    public final int kind;
    public final Object target;

    public MultiResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onError(Exception e) {
        // Kinds 3 and 6 show the raw exception message, kind 4 shows text built by
        // ViewHelper.describeException, and every other kind passes the error on to the emitter.
        switch (kind) {
            case 4: {
                String exceptionMsg = ViewHelper.describeException(e);
                ((ReworkSetActivity) target).showMessage(exceptionMsg);
                return;
            }
            case 3: {
                String message = e.getMessage();
                ((VelnedorUploadImgsPage) target).showMessage(message);
                return;
            }
            case 6: {
                String message = e.getMessage();
                ((HomeTaskFragment) target).showMessage(message);
                return;
            }
            default: {
                ((ObservableEmitter) target).onError(e);
                return;
            }
        }
    }

    @Override
    public void onResults(List list) { // 展开各工序卡的图片后并发上传
        // Flattens every unit's images into one list and tags each image with its unit's keyId.
        // kind is not checked here, so target must always be a ProcessCardInputPageNew.
        List<ProcessCardInputUnit> source = list;
        int missingKey = 0;
        ArrayList<ProcessCardImage> imgs = new ArrayList<>();
        for (ProcessCardInputUnit unit : source) {
            // A null unit or a unit with no keyId is skipped and only flagged, so the other units
            // still upload. Example: unit A with two images and unit B with no keyId give two
            // images and missingKey 1.
            if (unit == null || TextUtils.isEmpty(unit.keyId)) {
                missingKey = 1;
                continue;
            }
            if (!StringUtils.isListEmpty(unit.imgs)) {
                for (ImageInfo info : unit.imgs) {
                    ProcessCardImage image = new ProcessCardImage();
                    image.keyId = unit.keyId;
                    image.imageInfo = info;
                    imgs.add(image);
                }
            }
        }
        ProcessCardInputPageNew page = (ProcessCardInputPageNew) target;
        // With nothing to upload, the loading state ends and the submit button is enabled again
        // here. The page finishes only when no unit lacked a keyId; otherwise it stays open and
        // shows the warning.
        if (StringUtils.isListEmpty(imgs)) {
            page.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
            page.submitButton.setEnabled(true);
            page.submitButton.setClickable(true);
            String message;
            if (missingKey != 0) {
                message = CipherUtil.decodeXorUtf8(new byte[]{});
                page.showMessage(message);
            } else {
                page.showMessage(2131953250);
                page.finish();
            }
            return;
        }
        GsonHolder holder = new GsonHolder();
        ProcessCardImageUploadTask task = new ProcessCardImageUploadTask(holder);
        ProcessCardImageUploadCallback listener = new ProcessCardImageUploadCallback(page, imgs);
        // The images go to ParallelRunner together with this upload task and a lambda that maps an
        // item and an error to a new BaseResult. ProcessCardImageUploadCallback gets the page and
        // the same image list.
        ParallelRunner.runParallel(imgs, 3, 0, task, (item, error) -> new BaseResult(), listener);
        // The missing-key warning is shown right after the upload is started, without waiting for
        // it to finish.
        if (missingKey != 0) {
            String message = CipherUtil.decodeXorUtf8(new byte[]{});
            page.showMessage(message);
        }
    }

    public MultiResultCallback() {
        this.kind = 1;
        this.target = new ArrayList<>();
    }

    @Override
    public void onChanged(Object s) {
        // Kind 0 stores an Integer quantity. Any other kind treats s as a Double price, so the
        // listener feeding this callback must deliver that boxed type.
        switch (kind) {
            case 0: {
                Integer quantity = (Integer) s;
                ((DriverInputItem) target).setQuantity(quantity);
                return;
            }
            default: // 合同单价
                ((ContractInputItem) target).price = (Double) s;
                return;
        }
    }

    /**
     * Progress updates are ignored; only onResult and onError act on the page.
     */
    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onResult(ArrayList arrayList, ArrayList errors) { // 识别结束后收尾，全部成功才加载预览
        ContractPreviewPage page = (ContractPreviewPage) target;
        String message = CipherUtil.decodeXorUtf8(new byte[]{});
        page.dismissLoading(message);
        // allDone is worked out before selectedImages is cleared, because after clearing the size
        // check would compare against 0. Example: 3 selected, 3 results and no errors give 1,
        // which loads the preview. 3 selected, 2 results and no errors give 0, and nothing is
        // shown.
        int allDone = (errors.isEmpty() && arrayList.size() == page.selectedImages.size()) ? 1 : 0;
        page.selectedImages.clear();
        if (allDone != 0) {
            page.loadPreviewData();
        } else if (!errors.isEmpty()) {
            // Only the first error string is shown.
            String err = (String) errors.get(0);
            page.showMessage(err);
        }
    }

    @Override
    public void onCleared() {
        switch (kind) {
            case 0: {
                ((DriverInputItem) target).setQuantity(0);
                return;
            }
            default:
                ((ContractInputItem) target).price = 0.0;
                return;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        switch (kind) {
            case 5: {
                ContractPreviewPage page = (ContractPreviewPage) target;
                String message = CipherUtil.decodeXorUtf8(new byte[]{});
                page.dismissLoading(message);
                page.selectedImages.clear();
                // A null throwable falls back to a decoded default text instead of calling
                // getMessage().
                String err = (throwable != null) ? throwable.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{});
                page.showMessage(err);
                return;
            }
            default: { // 失败时结束 Loading 并恢复提交按钮
                ProcessCardInputPageNew page = (ProcessCardInputPageNew) target;
                String message = CipherUtil.decodeXorUtf8(new byte[]{});
                page.dismissLoading(message);
                page.submitButton.setEnabled(true);
                page.submitButton.setClickable(true);
                String err = (throwable != null) ? throwable.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{});
                page.showMessage(err);
                return;
            }
        }
    }

    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            case 3: { // 上传是否成功的回调
                // Kind 3 casts to BaseObjectDataResult but reads only the result status and
                // message from it.
                BaseResult entity = (BaseObjectDataResult) obj;
                boolean success = entity.result.isSuccess();
                if (success) {
                    ((VelnedorUploadImgsPage) target).loadPictures();
                } else {
                    String message = entity.result.message;
                    ((VelnedorUploadImgsPage) target).showMessage(message);
                }
                return;
            }
            case 4: {
                BaseObjectDataResult entity = (BaseObjectDataResult) obj;
                boolean success = entity.result.isSuccess();
                ReworkSetActivity page = (ReworkSetActivity) target;
                if (success) {
                    ArrayList result = (ArrayList) entity.data;
                    // Zero matches show a message. Exactly one match loads that task's data and
                    // record by its taskNo. Two or more matches open a selection dialog.
                    if (StringUtils.isListEmpty(result)) {
                        String message = CipherUtil.decodeXorUtf8(new byte[]{});
                        page.showMessage(message);
                    } else if (result.size() == 1) {
                        String trackCode = ((ReworkSetDan) result.get(0)).taskNo;
                        page.loadData(trackCode);
                        page.loadRecord(trackCode);
                    } else {
                        // 多条结果时弹出列表供选择
                        DialogBuilder dialogBuilder = new DialogBuilder();
                        // The dialog stacks a header, a divider, a list of the matches under a
                        // LinearLayoutManager and a two-button row, and is shown with
                        // Gravity.RIGHT.
                        BrickLinearLayout layout = new BrickLinearLayout(page.getcontext(), null);
                        layout.setPadding(0, 0, 0, 0);
                        String title = page.getString(2131952799);
                        int textColor = ThemeValues.textColor;
                        int textSize = ThemeValues.getDimen(2131100714);
                        layout.addColoredHeader(title, textColor, textSize);
                        layout.addDivider();
                        LinearLayoutManager lm = new LinearLayoutManager(page.getcontext());
                        int tip2 = 1;
                        RecyclerView rv = layout.addRecyclerView(lm, tip2);
                        TypedItemAdapter adapter = new TypedItemAdapter(2131558625, 2, result);
                        rv.setAdapter(adapter);
                        rv.addOnItemTouchListener(new ListSelectClickListener<>());
                        BrickLinearLayout.ButtonRowViews rowActions = layout.addTwoButtonRow();
                        // The exit listener and the query listener receive the same dialogBuilder
                        // that later shows the dialog; the query listener also gets the page and
                        // the full result list.
                        ReworkDialogExitListener exitListener = new ReworkDialogExitListener(dialogBuilder);
                        rowActions.setAllClickListeners(exitListener);
                        ReworkSetQueryClickListener queryListener = new ReworkSetQueryClickListener(page, result, dialogBuilder);
                        rowActions.setRightClickListeners(queryListener);
                        dialogBuilder.contentView = layout;
                        DialogBuilder.DialogParams dialogParams = ActionHandler.createPopup();
                        dialogParams.windowAnimations = 2132018610;
                        dialogParams.gravity = Gravity.RIGHT;
                        dialogBuilder.params = dialogParams;
                        dialogBuilder.showDialog(page.getcontext(), null, false);
                    }
                } else {
                    String message = entity.result.message;
                    page.showMessage(message);
                    return;
                }
                return;
            }
            case 6: {
                String msg;
                BaseObjectDataResult bpe = (BaseObjectDataResult) obj;
                boolean isSucc = bpe.result.isSuccess();
                HomeTaskFragment fragment = (HomeTaskFragment) target;
                if (isSucc) {
                    DeptManagerWaitFinishData data = (DeptManagerWaitFinishData) bpe.data;
                    // fragment.method is compared with two decoded texts. Each match calls
                    // autoDesc on the data with its own dimension resource; any other method value
                    // skips autoDesc.
                    if (TextUtils.equals(fragment.method, CipherUtil.decodeXorUtf8(new byte[]{}))) {
                        if (data != null) {
                            msg = CipherUtil.decodeXorUtf8(new byte[]{});
                            data.autoDesc(msg, CipherUtil.decodeXorUtf8(new byte[]{}), 3, ThemeValues.getDimenAlt(2131099818), ThemeValues.largeTextSize);
                        }
                    } else if (TextUtils.equals(fragment.method, CipherUtil.decodeXorUtf8(new byte[]{}))) {
                        if (data != null) {
                            msg = CipherUtil.decodeXorUtf8(new byte[]{});
                            data.autoDesc(msg, CipherUtil.decodeXorUtf8(new byte[]{}), 3, ThemeValues.getDimenAlt(2131099823), ThemeValues.largeTextSize);
                        }
                    }
                    if (data != null) {
                        List list = data.list;
                        // New entries are appended to leftDataIn, which is not cleared here, and
                        // leftItems below is also only appended to.
                        fragment.leftDataIn.addAll(list);
                    }
                    if (!StringUtils.isListEmpty(fragment.leftDataIn)) {
                        int selIndex = fragment.selectedIndex;
                        // A negative selectedIndex is reset to 0, so the first entry becomes the
                        // selected one.
                        if (selIndex <= 0) {
                            fragment.selectedIndex = 0;
                        }
                        TablizedArrayMap selMap = null;
                        // Each entry becomes a TablizedArrayMap for lastPageName, and only the
                        // entry at selectedIndex is flagged as selected. Example: 3 entries with
                        // selectedIndex -1 select entry 0 and load its items. With selectedIndex
                        // 5, no entry is selected, selMap stays null and loadItems is not called.
                        for (int index = 0; index < fragment.leftDataIn.size(); index += 1) {
                            DeptManagerWaitFinishItem item = fragment.leftDataIn.get(index);
                            if (index == fragment.selectedIndex) {
                                selMap = item.getTablizedArrayMapByTAB_NAME(fragment.lastPageName);
                                selMap.selected = true;
                                fragment.leftItems.add(selMap);
                            } else {
                                fragment.leftItems.add(item.getTablizedArrayMapByTAB_NAME(fragment.lastPageName));
                            }
                        }
                        fragment.mainAdapter.notifyDataSetChanged();
                        if (selMap != null) {
                            HomeTaskFragment.loadItems(fragment, selMap);
                        }
                    } else {
                        // An empty list still refreshes the adapter, so the list view matches the
                        // data.
                        fragment.mainAdapter.notifyDataSetChanged();
                    }
                } else {
                    msg = bpe.result.message;
                    fragment.showMessage(msg);
                    return;
                }
                return;
            }
            default: { // 向下游发出结果并结束
                // onNext comes before onComplete because an RxJava emitter drops any value sent
                // after completion; the subscriber therefore gets exactly one result.
                BaseResult result = (BaseResult) obj;
                ObservableEmitter emitter = (ObservableEmitter) target;
                emitter.onNext(result);
                emitter.onComplete();
                return;
            }
        }
    }
}

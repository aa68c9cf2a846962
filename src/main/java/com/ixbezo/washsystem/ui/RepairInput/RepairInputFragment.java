/*
 * Lets a user record repair work against a production task. A task number is typed or scanned, and
 * a search returns the matching repair tasks: a single match loads its details at once, while
 * several matches open a picker. Watchers on quantity and unit price keep the total field in step,
 * and the quantity is capped at the selected task's quantity. RepairInputAdapter rows call back
 * here to pick a reason, photos or a manager. Submit checks the fields and the filled rows, then
 * asks for confirmation. initViews reads handler and the views assigned in setupViews, so
 * setupViews must run first.
 */
package com.ixbezo.washsystem.ui.RepairInput;

import app.base.BaseDataFragment;
import callback.ResponseCallback;
import app.util2.StringUtils;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import dialog.ActionDialog;
import app.error.ViewHelper;
import app.gallery.MediaHelper;
import ui.listener.ListSelectClickListener;
import app.dialog.ActionHandler;
import app.request.HttpRequest;
import theme.ThemeHelper;
import app.imageupload.ColorResolver;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;
import app.util3.ImageLoader;
import app.util3.ThemeValues;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.SelectSingleManagerAdapter;
import com.ixbezo.washsystem.entity.ChangeColorInputItem;
import com.ixbezo.washsystem.entity.DefectiveClass;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.RepairTaskModel;
import com.ixbezo.washsystem.entity.TaskInfo;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.boss.production.Employeelist2;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.Velnedor.fragment.PageResultCallback;
import com.ixbezo.washsystem.ui.MultiTypeRawAdapter;
import com.ixbezo.washsystem.ui.RepairInput.adapter.RepairInputAdapter;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import me.dm7.barcodescanner.zxing.sample.CustomViewFinderScannerActivity;

/**
 * Implements RepairInputAdapter.Callback so that clicks inside the item rows come back to
 * onReasonClick, onImageClick and onManagerClick, which edit the shared inputItems entries.
 */
public class RepairInputFragment extends BaseDataFragment implements RepairInputAdapter.Callback {
    /**
     * Assigned 0 in the static initializer below and only read into local variables in the methods
     * shown.
     */
    public static final int defaultPosition;
    /**
     * onActivityResult routes results with this code into the page-level imageList. The scanner
     * uses request code 1, and per-row photos use RC_ADD_PIC_INPUT.
     */
    private static final int RC_ADD_PIC = 233;
    /**
     * onImageClick passes this code, and onActivityResult then applies the chosen pictures to
     * pendingPicItem.
     */
    private static final int RC_ADD_PIC_INPUT = 234;
    // UI
    public EditText taskNoInput;
    public Button searchButton;
    public ImageView photoView;
    public TextView dateText;
    public EditText quantityInput;
    public TextView taskInfoText;
    public EditText unitPriceInput;
    public EditText totalInput;
    public RecyclerView itemList;
    public Button submitButton;
    public LinearLayout detailLayout;
    public CellTitleBar titleBar;

    // data
    public TaskInfo selectedTask;

    public RepairInputAdapter adapter;
    /**
     * The same list instance is handed to RepairInputAdapter, so rows are added in place and then
     * announced with notifyDataSetChanged rather than by swapping the list.
     */
    public final ArrayList<ChangeColorInputItem> inputItems = new ArrayList<>();
    /**
     * Holds the page-level photos. An RC_ADD_PIC result replaces its whole content, its first
     * entry drives photoView, and on submit it is appended after the row photos.
     */
    public final ArrayList<ImageInfo> imageList = new ArrayList<>();
    /**
     * Set by onImageClick and cleared once an RC_ADD_PIC_INPUT result has been applied; if it is
     * null when that result arrives, the pictures are dropped.
     */
    public ChangeColorInputItem pendingPicItem;
    /**
     * Allocated in setupViews and cleared on every search and in loadTaskDetails. onManagerClick
     * reads its employee lists and starts a new search when it is empty.
     */
    public ArrayList<CraftList2> craftList;
    public ImageLoader imageLoader;
    /**
     * Created in setupViews and shared with the adapter in initViews.
     */
    public Handler handler;

    static {
        defaultPosition = 0;
    }

    /**
     * 计算 数量*单价，更新总价输入框
     */
    public static void updateTotal(RepairInputFragment instance, String quantityStr, String priceStr) {
        int quantity = 0;
        double price = 0;
        try {
            quantity = TextUtils.isEmpty(quantityStr) ? 0 : Integer.parseInt(quantityStr);
        } catch (NumberFormatException ignored) {
        }
        try {
            price = TextUtils.isEmpty(priceStr) ? 0.0 : Double.parseDouble(priceStr);
        } catch (NumberFormatException ignored) {
        }
        // The int quantity is widened to double before multiplying, so a fractional price keeps
        // its decimals.
        double total = quantity * price;
        // A zero total is shown as an empty field rather than a number, so submit's empty-field
        // check on totalInput rejects it.
        String text = total == 0 ? "" : String.format(CipherUtil.decodeXorUtf8(new byte[]{}), total);
        instance.totalInput.setText(text);
    }

    /**
     * 根据修复任务请求任务详情
     */
    public static void loadTaskDetails(RepairInputFragment instance, RepairTaskModel t) {
        instance.taskInfoText.setVisibility(View.GONE);
        instance.craftList.clear();
        RequestMaster.requestWithParam(instance, t.taskNo, new PageResultCallback(instance, new TypeToken<BaseTaskInfoListResult>() {
        }.getType(), 2));
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.repair_input_page, container, false);
    }

    @Override
    public final String getExtraValue() {
        return "";
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void setupViews(View v) {
        detailLayout = v.findViewById(R.id.detailLayout);

        final LinearLayout scanLayout = v.findViewById(R.id.scanLayout);
        titleBar = v.findViewById(R.id.title_bar3);
        taskNoInput = v.findViewById(R.id.taskNoInput);
        searchButton = v.findViewById(R.id.searchButton);
        Button scanButton = v.findViewById(R.id.scanButton);
        photoView = v.findViewById(R.id.photoView);
        Button opButton = v.findViewById(R.id.opButton);
        taskInfoText = v.findViewById(R.id.taskInfoText);
        quantityInput = v.findViewById(R.id.quantityInput);
        unitPriceInput = v.findViewById(R.id.unitPriceInput);
        dateText = v.findViewById(R.id.dateText);
        totalInput = v.findViewById(R.id.totalInput);
        Button addItemButton = v.findViewById(R.id.addItemButton);
        itemList = v.findViewById(R.id.itemList);
        final Button backButton = v.findViewById(R.id.backButton);
        submitButton = v.findViewById(R.id.submitButton);

        // These ids are exactly the cases that onContentClick switches on; an id left out here
        // would never reach its case.
        setClickListeners(v, new int[]{
                R.id.searchButton, R.id.scanButton, R.id.photoView, R.id.opButton, R.id.addItemButton, R.id.backButton, R.id.submitButton
        });
        //long 当天开始 时间的毫秒数
        long nowdatetime = DateUtils.getTodayStart(true);
        DateFormatType formatType = DateFormatType.YEAR_MONTH_DAY;
        //设置默认日期
        DateUtils.showDatePickerWithType(nowdatetime, dateText, getFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), formatType);

        // Both must exist before initViews hands handler to the adapter and before any search or
        // manager click touches craftList.
        handler = new Handler();
        craftList = new ArrayList<>();

        quantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String quantityStr = s.toString().trim();
                String unitPriceStr = ActionHandler.getTrimmedText(unitPriceInput);
                TaskInfo task = selectedTask;
                if (task == null) {
                    updateTotal(RepairInputFragment.this, quantityStr, unitPriceStr);
                    return;
                }
                // An unparseable quantity counts as 0 here, so it passes the cap and updateTotal
                // treats it as 0 too.
                int maxQuantity = task.getQuantity();
                int qty = 0;
                try {
                    qty = TextUtils.isEmpty(quantityStr) ? 0 : Integer.parseInt(quantityStr);
                } catch (NumberFormatException ignored) {
                }
                //数量不能大于任务数量
                if (qty <= maxQuantity) {
                    updateTotal(RepairInputFragment.this, quantityStr, unitPriceStr);
                } else {
                    quantityInput.setText("");
                    showMessage(getString(R.string.already_reach_to_max));
                    updateTotal(RepairInputFragment.this, CipherUtil.decodeXorUtf8(new byte[]{}), unitPriceStr);
                }
            }
        });
        unitPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String unitPriceStr = s.toString().trim();
                String quantityStr = quantityInput.getText().toString().trim();
                updateTotal(RepairInputFragment.this, quantityStr, unitPriceStr);
            }
        });
    }

    @Override
    public final void initViews(View v) {
        imageLoader = new ImageLoader();
        refreshPhotoPreview();
        Time time = new Time();
        time.setToNow();
        dateText.setHint(R.string.enter_date);
        // Time.month is zero-based, so 1 is added; for example March gives 2 + 1 = 3.
        int month = time.month + 1;
        Object monthText;
        // Months below 10 take the builder branch, while months of 10 and above are used as the
        // plain number. The day below follows the same rule.
        if (month < 10) {
            StringBuilder builder = new StringBuilder();
            monthText = android.support.v4.media.session.c_2.d(new byte[]{74}, builder, month);
        } else {
            monthText = month;
        }
        Object dayText;
        if (time.monthDay < 10) {
            StringBuilder builder = new StringBuilder();
            dayText = android.support.v4.media.session.c_2.d(new byte[]{74}, builder, time.monthDay);
        } else {
            dayText = time.monthDay;
        }
        dateText.setText(StringUtils.joinNonEmptyWith(CipherUtil.decodeXorUtf8(new byte[]{}), time.year, monthText, dayText));
        // Two blank rows are added before the adapter exists, so no notify call is needed here.
        addEmptyItems(2);
        // 初始化 RecyclerView
        adapter = new RepairInputAdapter(inputItems, imageLoader);
        adapter.handler = handler;
        adapter.listener = this;
        adapter.host = this;
        itemList.setLayoutManager(new LinearLayoutManager(getcontext()));
        itemList.setAdapter(adapter);
        // 隐藏任务信息
        taskInfoText.setVisibility(View.GONE);
        String url = CipherUtil.decodeXorUtf8(new byte[]{});
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        RequestHelper.execute(url, request, null, null, true);
        // The title bar's input area works as a button: it shows a hint, and a click opens
        // RepairDeletePage instead of accepting text.
        titleBar.setInputHint(getString(R.string.item_repair_delete));
        titleBar.setInputVisible(true);
        titleBar.setInputClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selected = RepairInputFragment.defaultPosition;
                Intent intent = new Intent(hostActivity, RepairDeletePage.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 如果图片的预览信息为空时，显示默认图片
     */
    public final void refreshPhotoPreview() {
        if (imageList.size() > 0) {
            imageLoader.onDisplayImage(hostActivity, photoView, imageList.get(0).thumbnailUrl);
        } else {
            photoView.setImageResource(R.drawable.ic_add);
        }
    }

    /**
     * Appends blank rows to inputItems. Once the adapter exists, callers must notify it, as the
     * add-item button does.
     */
    public final void addEmptyItems(int maxReasonSize) {
        for (int i = 0; i < maxReasonSize; i++) {
            final ChangeColorInputItem t = new ChangeColorInputItem();
            inputItems.add(t);
        }
    }

    /**
     * Sends the given rows, and RepairSubmitCallback receives the outcome together with that list.
     */
    public final void submitRepairItems(ArrayList<ChangeColorInputItem> list) {
        requestObjectWithError(false, CipherUtil.decodeXorUtf8(new byte[]{}), new RepairSubmitCallback(this, list));
    }

    @Override
    public final void onContentClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.opButton:
            // Both the button and the photo collect the large URLs of every page photo and hand
            // them, with the number 5, to MediaHelper.
            case R.id.photoView: {
                //直接预览图片
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    urls.add(imageList.get(i).bigImageUrl);
                }
                MediaHelper.requestStoragePermission(getActivity(), urls, 5);
                break;
            }
            case R.id.addItemButton:
                // Adds one blank row and refreshes the whole list, because the adapter works on
                // inputItems directly.
                addEmptyItems(1);
                adapter.notifyDataSetChanged();
                break;
            case R.id.scanButton://扫码添加内容
                // The scanner result comes back under request code 1, where onActivityResult fills
                // the task number and starts a search.
                startActivityForResult(new Intent(hostActivity, CustomViewFinderScannerActivity.class), 1);
                break;
            //回退页面
            case R.id.backButton:
                getActivity().finish();
                break;
            //提交表单
            case R.id.submitButton: {
                // Checks the four fields in this order and shows the hint of the first empty one.
                String emptyViewHint = StringUtils.firstEmptyViewHint(new TextView[]{taskNoInput, totalInput, quantityInput, unitPriceInput});
                if (!TextUtils.isEmpty(emptyViewHint)) {
                    showMessage(emptyViewHint);
                    return;
                }
                ArrayList<ChangeColorInputItem> toSend = new ArrayList<>();
                ArrayList<ImageInfo> picInfos = new ArrayList<>();
                // Only rows with a manager are checked and sent; rows without one are ignored.
                // Each row is checked for quantity, then unit price, then reason, and the first
                // failure stops the loop. Example: a row with a manager, quantity 5 and unit price
                // 0 yields the unit-price message, and nothing is sent.
                for (int i = 0, inputItemsSize = inputItems.size(); i < inputItemsSize; i++) {
                    ChangeColorInputItem it = inputItems.get(i);
                    //如果填了管理人员
                    if (it.manager != null) {
                        if (it.quantity == 0) {
                            emptyViewHint = getString(R.string.repair_num_cannot_be_zero);
                        }
                        if (TextUtils.isEmpty(emptyViewHint) && it.unitPrice == 0) {
                            emptyViewHint = getString(R.string.repair_unit_price_cannot_be_zero);
                        }
                        //原因
                        if (TextUtils.isEmpty(emptyViewHint) && it.reason == null) {
                            emptyViewHint = getString(R.string.please_input_reason);
                        }

                        if (!TextUtils.isEmpty(emptyViewHint)) {
                            break;
                        }
                        // Row photos are collected before the page photos, which are appended
                        // below.
                        picInfos.addAll(it.getPicInfoToSend());
                        toSend.add(it);
                    }
                }
                if (!TextUtils.isEmpty(emptyViewHint)) {
                    showMessage(emptyViewHint);
                    return;
                }
                // True when no row has a manager; the dialog then shows the overwrite confirmation
                // text instead of the add text.
                boolean scanAdd = StringUtils.isListEmpty(toSend);
                //add pic
                if (!StringUtils.isListEmpty(imageList)) {
                    picInfos.addAll(imageList);
                }
                ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(hostActivity);
                builder.setTitle(getString(R.string.app_tip));
                builder.message = scanAdd ? getString(R.string.confirm_to_overwrite) : getString(R.string.confirm_to_add);
                builder.skinManager = ThemeHelper.getSkinManager(getcontext());
                // Nothing is sent until the user confirms. The confirm action receives the
                // collected pictures and rows, and cancel only closes the dialog.
                builder.addAction(R.string.app_cancel, 1, new DialogDismissListener());
                builder.addAction(R.string.confirm, 2, new RepairSubmitConfirmListener(this, picInfos, toSend));
                builder.create().show();

                break;
            }
            //搜索条目信息
            case R.id.searchButton: {
                // Clears the task state before checking the input, so an empty or failed search
                // leaves no stale task, employees or details on screen.
                selectedTask = null;
                taskInfoText.setVisibility(View.GONE);
                taskInfoText.setText("");
                craftList.clear();
                detailLayout.setVisibility(View.GONE);
                String firstEmptyEditHint = StringUtils.firstEditHint(
                        new EditText[]{taskNoInput});
                // With an empty task number, its hint is shown and no request is made.
                if (!TextUtils.isEmpty(firstEmptyEditHint)) {
                    showMessage(firstEmptyEditHint);
                    break;
                }
                this.requestTypedObjectNoCache(true, new TypeToken<BaseObjectDataResult<BaseSimpleListData<RepairTaskModel>>>() {
                }.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new ObjectErrorCallback() {

                    @Override
                    public void onError(Exception e) {
                        RepairInputFragment.this.showMessage(e);
                    }

                    @Override
                    public void fillParams(HashMap params) {
                        String key = CipherUtil.decodeXorUtf8(new byte[]{});
                        ViewHelper.putTrimmedText(taskNoInput, params, key);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        BaseSimpleListData<RepairTaskModel> m = (BaseSimpleListData<RepairTaskModel>) obj;
                        if (m != null && !StringUtils.isListEmpty(m.list)) {

                            if (m.list.size() == 1) {
                                taskNoInput.setText(m.list.get(0).taskNo);
                                loadTaskDetails(RepairInputFragment.this, m.list.get(0));
                            } else {
                                int selected = RepairInputFragment.defaultPosition;
                                DialogBuilder dialog = new DialogBuilder();
                                BrickLinearLayout layout = new BrickLinearLayout(hostActivity, null);
                                layout.setPadding(0, 0, 0, 0);
                                dialog.contentView = layout;
                                layout.setLayoutParams(new LinearLayout.LayoutParams(DeviceInfo2.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
                                layout.addDefaultHeader(CipherUtil.decodeXorUtf8(new byte[]{}));
                                layout.addDivider();
                                RecyclerView body = layout.addRecyclerView(new LinearLayoutManager(getcontext()), LinearLayout.VERTICAL);
                                body.setAdapter(new MultiTypeRawAdapter(R.layout.basic_single_selected_item, 2, m.list));
                                body.addOnItemTouchListener(new ListSelectClickListener<>(new RepairTaskSelectListener(RepairInputFragment.this, dialog)));

                                // Only the left button is left visible, and it closes the popup.
                                BrickLinearLayout.ButtonRowViews commonButtons = layout.addTwoButtonRow();
                                commonButtons.setAllClickListeners(new PopupCloseClickListener(dialog));
                                commonButtons.rightLayout.setVisibility(View.GONE);

                                DialogBuilder.DialogParams params = ActionHandler.createPopup();
                                params.windowAnimations = R.style.AVLoadingIndicatorDialog_ThisStyle;
                                params.gravity = Gravity.RIGHT;
                                dialog.params = params;
                                dialog.showDialog(getcontext(), null, false);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            ColorResolver.setTextFromIntent(new byte[]{}, data, taskNoInput);
            searchButton.performClick();
        } else if (resultCode == Activity.RESULT_OK && requestCode == RC_ADD_PIC) {
            if (data != null) {
                // 获取选中的图片路径列表
                ArrayList<String> imagePaths = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                // 清空原有列表
                imageList.clear();
                // 将选中的图片路径封装成ImageInfo并添加到列表中
                for (int i = 0; i < imagePaths.size(); i++) {
                    String path = imagePaths.get(i);
                    ImageInfo info = new ImageInfo();
                    info.bigImageUrl = path;
                    info.thumbnailUrl = path;
                    StringBuilder builder = new StringBuilder();
                    ColorResolver.appendUuid(builder);
                    info.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder);
                    imageList.add(info);
                }
                refreshPhotoPreview();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == RC_ADD_PIC_INPUT) {
            if (data != null) {
                // 获取选中的图片路径列表
                ArrayList<String> imagePaths = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                final ArrayList<ImageInfo> list = new ArrayList<>();
                for (int i = 0; i < imagePaths.size(); i++) {
                    String path = imagePaths.get(i);
                    ImageInfo info = new ImageInfo();
                    info.bigImageUrl = path;
                    info.thumbnailUrl = path;
                    StringBuilder builder = new StringBuilder();
                    ColorResolver.appendUuid(builder);
                    info.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder);
                    list.add(info);
                }
                if (pendingPicItem != null) {
                    pendingPicItem.setPicInfoToSend(list);
                    adapter.notifyDataSetChanged();
                    pendingPicItem = null;
                }
            }
        }
    }

    @Override
    public final void onReasonClick(final ChangeColorInputItem t, final TextView tv) {
        final String finalUrl = CipherUtil.decodeXorUtf8(new byte[]{});
        ResponseCallback<NewBaseSimpleListResult<DefectiveClass>> callback = new ResponseCallback<NewBaseSimpleListResult<DefectiveClass>>(new TypeToken<NewBaseSimpleListResult<DefectiveClass>>() {
        }.getType()) {

            @Override
            public void onSuccess(NewBaseSimpleListResult<DefectiveClass> data) {
                // When the result is not a success, no dialog appears.
                if (data.result.isSuccess()) {
                    // Null data becomes an empty list, so the dialog still opens with an empty
                    // grid.
                    ArrayList<DefectiveClass> list = data.data == null ? new ArrayList<>() : data.data;
                    if (t.reason != null && !StringUtils.isListEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            DefectiveClass m = list.get(i);
                            // TextUtils.equals also treats two null classIds as equal, so such an
                            // entry would be marked as selected.
                            m.setSelected(TextUtils.equals(m.classId, t.reason.classId));
                        }
                    }
                    int selected = RepairInputFragment.defaultPosition;
                    final DialogBuilder dialog = new DialogBuilder();
                    final BrickLinearLayout layout = new BrickLinearLayout(getcontext(), null);
                    layout.setPadding(0, 0, 0, 0);
                    //输入框-个按钮
                    String leftText = CipherUtil.decodeXorUtf8(new byte[]{});
                    String rightText = CipherUtil.decodeXorUtf8(new byte[]{});
                    final BrickLinearLayout.TextPair inputHolder = layout.addPairRow(40, ThemeValues.strokeWidth, ThemeValues.smallTextSize, ThemeValues.marginLarge, leftText, rightText);

                    layout.addDivider();
                    RecyclerView body = layout.addRecyclerView(new GridLayoutManager(getcontext(), 3), LinearLayout.VERTICAL);
                    final DefectiveClassAdapter defectiveClassAdapter = new DefectiveClassAdapter(R.layout.text_wrap_layout, list);
                    body.setAdapter(defectiveClassAdapter);
                    body.addOnItemTouchListener(new ListSelectClickListener<>());
                    BrickLinearLayout.ButtonRowViews bottomButtons = layout.addTwoButtonRow();
                    bottomButtons.setAllClickListeners(new PopupCancelClickListener(dialog));
                    bottomButtons.setRightClickListeners(new DefectiveClassSelectListener(list, tv, t, dialog));

                    // The right part of the text row is wired to ShowDefectPickerListener, which
                    // shares the grid's adapter.
                    inputHolder.right.setOnClickListener(new ShowDefectPickerListener(RepairInputFragment.this, defectiveClassAdapter));

                    dialog.contentView = layout;
                    DialogBuilder.DialogParams params = ActionHandler.createPopup();
                    params.windowAnimations = R.style.AVLoadingIndicatorDialog_ThisStyle;
                    params.gravity = Gravity.RIGHT;
                    dialog.params = params;
                    dialog.showDialog(getcontext(), null, false);
                }
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        };
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        RequestHelper.execute(finalUrl, request, callback, null, true);
    }


    @Override
    public final void onImageClick(ChangeColorInputItem t) {
        pendingPicItem = t;
        ArrayList<ImageInfo> now = t.getPicInfoToSend();
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < now.size(); i++) {
            urls.add(now.get(i).bigImageUrl);
        }
        MediaHelper.requestStoragePermissions(5, RC_ADD_PIC_INPUT, getActivity(), urls);
    }


    @Override
    public final void onManagerClick(ChangeColorInputItem t, TextView tv) {
        String firstEmptyEditHint = StringUtils.firstEditHint(
                new EditText[]{taskNoInput});
        if (!TextUtils.isEmpty(firstEmptyEditHint)) {
            showMessage(firstEmptyEditHint);
            return;
        }
        if (StringUtils.isListEmpty(craftList)) {
            //重新搜索一下
            searchButton.performClick();
            return;
        }
        for (int i = 0; i < craftList.size(); i++) {
            CraftList2 l = craftList.get(i);
            for (int j = 0; j < l.employeelist.size(); j++) {
                Employeelist2 k = l.employeelist.get(j);
                // Every flag is rewritten on each open, so marks left over from an earlier row are
                // cleared; with no manager on the row, none stay selected.
                k.setSelected(t.manager != null && t.manager.employeeID == k.employeeID);
            }
        }
        ArrayList<CraftList2> list = craftList;

        DialogBuilder dialog = new DialogBuilder();
        BrickLinearLayout layout = new BrickLinearLayout(getActivity(), null);
        layout.setPadding(0, 0, 0, 0);
        //header
        layout.addDefaultHeader(getString(R.string.sel_owner));
        final RecyclerView body = layout.addRecyclerView(new LinearLayoutManager(getActivity()), LinearLayout.VERTICAL);
        final SelectSingleManagerAdapter itemAdapter = new SelectSingleManagerAdapter(list);
        itemAdapter.updateSelection(t.manager);
        body.setAdapter(itemAdapter);
        final BrickLinearLayout.ButtonRowViews bottomButtons = layout.addTwoButtonRow();
        bottomButtons.setAllClickListeners(new PopupDismissClickListener(dialog));

        bottomButtons.setRightClickListeners(new ManagerSelectListener(itemAdapter, t, tv, dialog));
        dialog.contentView = layout;
        //设置参数
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = R.style.ph_file_filter_style;
        params.gravity = Gravity.CENTER;
        params.makeFullScreen();
        dialog.params = params;

        dialog.showInContext(getActivity());
    }

    /**
     * Posts the typed reason text as a new defect class. On success it closes the dialog, clears
     * every selection, puts the returned class first and selected, clears a cached key through
     * RequestHelper and refreshes the grid.
     */
    public static final class DefectPickerClickListener implements View.OnClickListener {
        public final ArrayList items;
        public final BrickLinearLayout.RowViews inputHolder;
        public final DialogBuilder dialog;
        public final DefectiveClassAdapter itemAdapter;
        public final RepairInputFragment fragment;

        public DefectPickerClickListener(RepairInputFragment fragment, BrickLinearLayout.RowViews inputHolder, DialogBuilder dialog, ArrayList items, DefectiveClassAdapter itemAdapter) {
            super();
            this.fragment = fragment;
            this.inputHolder = inputHolder;
            this.dialog = dialog;
            this.items = items;
            this.itemAdapter = itemAdapter;
        }

        @Override
        public final void onClick(View v) {
            // An empty entry shows the reason prompt and sends nothing.
            String input = ActionHandler.getTrimmedText(inputHolder.input);
            if (TextUtils.isEmpty(input)) {
                fragment.showMessage(R.string.please_input_reason);
                return;
            }
            fragment.requestTypedObject(true, new TypeToken<BaseObjectDataResult<DefectiveClass>>() {
                    }.getType(),
                    CipherUtil.decodeXorUtf8(new byte[]{}), new BaseDataFragment.ObjectCallback() {

                        @Override
                        public void fillParams(HashMap params) {
                            String key = CipherUtil.decodeXorUtf8(new byte[]{});
                            params.put(key, input);
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            DefectiveClass m = (DefectiveClass) obj;
                            dialog.dismissDialog();
                            // All existing entries are unselected first, so the new class ends up
                            // the only selected one.
                            for (int i = 0; i < items.size(); i++) {
                                DefectiveClass t = (DefectiveClass) items.get(i);
                                t.setSelected(false);
                            }
                            // Both branches place the new class at index 0, whether or not the
                            // list was empty.
                            if (StringUtils.isListEmpty(items)) {
                                items.add(m);
                            } else {
                                items.add(0, m);
                            }
                            m.setSelected(true);
                            RequestHelper.removeCachedKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                            itemAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }
}

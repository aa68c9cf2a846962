/*
 * Displays one received wash order, lets the user edit its craft code, bed, quantity, description,
 * category and images, and submits the result. initData reads the order from the launching intent
 * and asks loadOrderDetail for its detail. When that succeeds, a callback fills the client name,
 * loads factories, binds every editor to inputItem through fillDetailFields, and lists the server
 * pictures. All edits collect in inputItem and orderDetail, and submitOrder reads both. onClick
 * validates the category, then either submits directly or uploads the chosen images first.
 * onActivityResult stores newly picked images in inputItem, or sends a delete request for pictures
 * removed in the preview.
 */
package com.ixbezo.washsystem.ui.ReceiveOrder;

import header.HeaderInflater;
import callback.ResponseCallback;
import app.util3.DeviceInfo2;
import app.util3.ImageLoader;
import app.util3.ThemeValues;
import app.util3.UserSession;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.gallery.MediaHelper;
import me.iwf.photopicker.PhotoPreview;
import app.request.HttpRequest;
import app.imageupload.ColorResolver;
import app.imageupload.ImageUserSignedUploader;
import app.json.GsonHolder;
import ui.listener.ListSelectClickListener;
import app.task.RequestHelper;
import app.tracking.ActivityState;
import upload.ImageUploader;
import app.util2.AppUtils;
import app.util2.StringUtils;
import app.zalritix.LegacyQuantityWatcher;
import app.zalritix.QuantityListener;
import app.zalritix.QuantityWatcher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatia.view.ChooseDialog;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.SmartChooseView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.FactoryEntity;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderDetailData;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderDetailModel;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel2;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListData;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.DynamicTack.TaskResponseCallback;
import com.ixbezo.washsystem.ui.Velnedor.fragment.PageResultCallback;
import com.ixbezo.washsystem.ui.MakeOrder.adapter.ShowUploadedPicAdapter;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import java.util.HashMap;
import java.util.List;

public class ReceiveOrderImplPage extends BaseLoadingEnjectActivity {
    public Button btnSubmit;
    public static final int NO_FLAG = 0;
    public ImageView imgPreview;
    public CellTitleBar returnFlagPosition;
    public ImageLoader imageLoader;
    // 添加款式相关变量
    public DriverInputItem inputItem;
    /**
     * Top-level categories (classLevel 0) from loadStyles. The category dialog copies these into
     * its own list.
     */
    public final ArrayList<GetStyleItem> mainStyles = new ArrayList<>();
    /**
     * Non-top-level categories from loadStyles; any classLevel other than 0 lands here.
     */
    public final ArrayList<GetStyleItem> subStyles = new ArrayList<>();
    public MakeOrderModel2 orderModel;
    /**
     * First entry of the detail's task list. It is null until loadOrderDetail succeeds, yet
     * fillDetailFields, showPictures, submitOrder and the delete branch of onActivityResult all
     * dereference it.
     */
    public MakeOrderDetailModel orderDetail;
    public TextView clientNameTv;
    public TextView clientTv;
    public EditText noteEdit;
    public CheckBox checkbox;
    public ChooseDialog factoryPicker;
    /**
     * Factory sent with the order; submitOrder sends empty strings for its guid and name while it
     * is null.
     */
    public FactoryEntity factory;
    public FactoryPickerDelegate factoryAdapter;
    public EditText garCodeTv;
    public EditText bedEdit;
    public EditText quantityEdit;
    public EditText descEdit;
    public RecyclerView pictureList;
    /**
     * Server-side pictures of the order. initData replaces this list before building the adapter,
     * so adapter and field share one instance. Reassigning it later would leave the adapter
     * showing a stale list.
     */
    public ArrayList<PictureEntity> pictures = new ArrayList<>();
    public final ArrayList<DanInfo> danInfos = new ArrayList<>();
    public TextView catTv;
    public TextView emptyPictureTv;
    public final ArrayList<FactoryEntity> factories = new ArrayList<>();

    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
    }

    public ReceiveOrderImplPage() {
        CipherUtil.decodeXorUtf8(new byte[]{});
        new ArrayList<>();
        new GsonHolder();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        returnFlagPosition = (CellTitleBar) findViewById(R.id.return_click);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        LinearLayout llParent = (LinearLayout) findViewById(R.id.root);
        clientNameTv = (TextView) findViewById(R.id.client_name_tv);
        clientTv = (TextView) findViewById(R.id.client_tv);
        noteEdit = (EditText) findViewById(R.id.note_edit);
        checkbox = (CheckBox) findViewById(R.id.cb);
        emptyPictureTv = (TextView) findViewById(R.id.no_pic_tv);
        garCodeTv = (EditText) findViewById(R.id.gar_code_et);
        bedEdit = (EditText) findViewById(R.id.bed_edit);
        // The bed field starts numeric; bindTextWatcher later switches it to text input and back
        // to numeric.
        bedEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        quantityEdit = (EditText) findViewById(R.id.quantity_et);
        descEdit = (EditText) findViewById(R.id.desc_edit);
        pictureList = findViewById(R.id.picture_list);
        catTv = findViewById(R.id.cat_tv);
        imgPreview = findViewById(R.id.small_img);

        ActivityState.observe(btnSubmit);
        // Registers the submit button so that its clicks reach onClick.
        setOnclick(new int[]{R.id.btnSubmit});
        imageLoader = new ImageLoader();
        NineGridView.setImageLoader(imageLoader);

        //下单相关
        Intent intent = getIntent();
        // The order arrives as a Serializable extra under a fixed key.
        MakeOrderModel2 order = (MakeOrderModel2) intent.getSerializableExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        // Without an order the page stops here: no adapter, no detail request, and inputItem stays
        // null.
        if (order == null) return;
        orderModel = order;

        inputItem = new DriverInputItem();

        UserEntity user = UserSession.getCurrentUser();
        // The current user's clothsizeFlag preloads the description. fillDetailFields later calls
        // setData and rebinds the field from inputItem.
        if (user != null && !TextUtils.isEmpty(user.clothsizeFlag)) {
            inputItem.setDesc(user.clothsizeFlag);
        }

        // Created before the adapter so that showPictures, the click handler and the delete branch
        // of onActivityResult all work on the list the adapter displays.
        pictures = new ArrayList<>();
        BaseQuickAdapter<PictureEntity, BaseViewHolder> adapter = new ShowUploadedPicAdapter(pictures);
        pictureList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pictureList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < pictures.size(); i++) {
                    urls.add(pictures.get(i).getUrl());
                }
                int previewRequestCode = PhotoPreview.REQUEST_CODE;
                PhotoPreview.Builder builder = new PhotoPreview.Builder();
                builder.setPhotos(urls);
                builder.setCurrentItem(position);
                builder.setShowDeleteButton(true);
                builder.start(ReceiveOrderImplPage.this, 36656);
            }
        });

        // This runnable runs only when the detail request succeeds and returns at least one task,
        // so orderDetail is set by then.
        loadOrderDetail(order, new Runnable() {
            @Override
            public final void run() {
                // 客户名称
                clientNameTv.setText(orderDetail.clientName);

                final String clientId = orderDetail.clientGuid;
                // Clears the client field and its click handler before the factory list loads, so
                // no leftover text or action remains from earlier.
                clientTv.setText("");
                clientTv.setOnClickListener(null);

                // Loads the factory list for this order's client guid. LoadFactoriesCallback
                // receives the result and EmptyFactoriesCallback is also supplied.
                loadDirectList(false, new TypeToken<NewBaseSimpleListResult<FactoryEntity>>() {}.getType(),
                        CipherUtil.decodeXorUtf8(new byte[]{}),
                        new LoadFactoriesCallback(ReceiveOrderImplPage.this, clientId),
                        true,
                        new EmptyFactoriesCallback(ReceiveOrderImplPage.this));

                // Both calls read orderDetail, so they must run after it is assigned.
                fillDetailFields();
                showPictures();
            }
        });
    }

    // 初始化工厂选择弹框
    public static void initFactoryPicker(ReceiveOrderImplPage page) {
        // The delegate is kept on the page as factoryAdapter, because FactoryDialogClickListener
        // later passes it to toggleSelection.
        FactoryPickerDelegate delegate = new FactoryPickerDelegate(page);
        page.factoryAdapter = delegate;
        page.factoryPicker = new ChooseDialog<>(page, delegate);
        SmartChooseView chooseView = page.factoryPicker.chooseView;
        // Hides the dialog's top area and shows only a footer button. That button opens the dialog
        // for entering a new factory.
        chooseView.topLayout.setVisibility(View.GONE);
        chooseView.footerButton.setVisibility(View.VISIBLE);
        chooseView.footerButton.setText(2131951857);
        chooseView.footerButton.setOnClickListener(new OpenFactoryDialogClickListener(page));
        DialogBuilder dialog = page.factoryPicker;
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = 2132018660;
        params.gravity = Gravity.BOTTOM;
        // Params open the picker full screen, anchored to the bottom, with a custom window
        // animation.
        params.makeFullScreen();
        dialog.params = params;
    }

    public final void loadOrderDetail(final MakeOrderModel2 order, final Runnable run) {
        // Secure request, bound to this activity's lifecycle, with the order id as its only
        // parameter.
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        request.putParamRaw(String.valueOf(order.id), CipherUtil.decodeXorUtf8(new byte[]{}));

        RequestHelper<BaseObjectDataResult<MakeOrderDetailData>> helper = new RequestHelper<>(request);
        // The TypeToken lets the callback parse the generic envelope into BaseObjectDataResult of
        // MakeOrderDetailData.
        helper.requestWithLoading(new ResponseCallback<BaseObjectDataResult<MakeOrderDetailData>>(new TypeToken<BaseObjectDataResult<MakeOrderDetailData>>() {}.getType()) {

            @Override
            public final void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public final void onSuccess(BaseObjectDataResult<MakeOrderDetailData> msg) {
                ResultEntity resultEntity = msg.result;
                if (resultEntity.isSuccess()) {
                    MakeOrderDetailData data = msg.data;

                    // The detail data receives the original order model before its task list is
                    // read.
                    data.setFactory2(order);

                    ArrayList<MakeOrderDetailModel> list = data.task;

                    // With an empty task list, neither the runnable nor an error message runs, so
                    // the page stays blank.
                    if (!StringUtils.isListEmpty(list)) {
                        // 获取第一个订单详情
                        orderDetail = list.get(0);
                        if (run != null) {
                            run.run();
                        }
                    }
                } else {
                    // When the server reports failure, its message is shown and orderDetail stays
                    // unchanged.
                    showMessage(resultEntity.message);
                }
            }

        }, this, null);
    }

    public final void fillDetailFields() {
        // Status 2 or higher hides the checkbox. Below that, the box is checked only for status 1:
        // status 0 leaves it unchecked, status 3 hides it.
        final int pos = orderDetail.status;
        if (pos >= 2) {
            checkbox.setVisibility(View.GONE);
        } else {
            checkbox.setChecked(pos == 1);
        }
        // Starts the category request without waiting for it. mainStyles is empty until the
        // response arrives, so a category dialog opened earlier shows no items.
        loadStyles(null);
        // Must run before the bindings below, because each one reads its initial text from
        // inputItem's getters.
        inputItem.setData(orderDetail);

        // 款式编号输入框
        bindTextWatcher(garCodeTv, inputItem.getCraftCode(), new QuantityListener<String, DriverInputItem>() {
            @Override
            public void onChanged(String val) {
                // If the typed value contains a fixed substring, the code strips it before
                // storing. Other text is stored as typed.
                if (val.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                    inputItem.setCraftCode(val.replace(CipherUtil.decodeXorUtf8(new byte[]{}), ""));
                }
                else {
                    inputItem.setCraftCode(val);
                }
            }

            @Override
            public void onCleared() {
                inputItem.setCraftCode("");
            }
        });
        garCodeTv.setHint(R.string.tips_gar_code_query);

        // 床号
        bindTextWatcher(bedEdit, inputItem.getBed(), new QuantityListener<String, DriverInputItem>() {
            @Override
            public void onChanged(String val) {
                if (val.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                    inputItem.setBed(val.replace(CipherUtil.decodeXorUtf8(new byte[]{}), ""));
                    // After stripping, a BedNameUpdater runs 300 ms later on the bed field. It is
                    // posted only in the stripped case.
                    bedEdit.postDelayed(new BedNameUpdater(ReceiveOrderImplPage.this), 300);
                }
                else {
                    inputItem.setBed(val);
                }
            }

            @Override
            public void onCleared() {
                inputItem.setBed("");
            }
        });
        bedEdit.setHint(2131951982);
        bedEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

        // 总数量
        EditText quantityInput = this.quantityEdit;
        // A quantity of 0 shows as empty text, so the hint appears instead; 12 shows as "12".
        String quantityText = inputItem.getQuantity() == 0 ? "" : String.valueOf(inputItem.getQuantity());
        QuantityListener<Integer, DriverInputItem> quantityListener = new QuantityListener<Integer, DriverInputItem>() {
            @Override
            public void onChanged(Integer val) {
                inputItem.setQuantity(val);
            }

            @Override
            public void onCleared() {
                inputItem.setQuantity(0);
            }
        };
        if (quantityInput != null) {
            quantityInput.setFocusableInTouchMode(true);
            quantityInput.setTextColor(ThemeValues.textColor);
            quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Each field keeps its watcher as a view tag. An existing one is detached and emptied
            // so that repeated binding leaves one listener. This tag must hold a QuantityWatcher,
            // while bindTextWatcher stores a LegacyQuantityWatcher under the same id.
            QuantityWatcher watcher = (QuantityWatcher) quantityInput.getTag(R.id.action_sheet_min_size);
            if (watcher != null) { // 防止多重赋值
                quantityInput.removeTextChangedListener(watcher);
                watcher.listener = null;
                watcher.handler = null;
                watcher.editText = null;
            }
            // Text is set while no watcher is attached, so loading the initial value does not fire
            // onChanged.
            quantityInput.setText(quantityText);
            // Allows signed whole numbers; the listener receives the parsed Integer.
            quantityInput.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
            if (watcher == null) {
                watcher = new QuantityWatcher();
            }
            watcher.listener = quantityListener;
            // The watcher gets the activity's handler, together with the listener and field it
            // serves.
            watcher.handler = handler;
            watcher.editText = quantityInput;
            quantityInput.addTextChangedListener(watcher);
            quantityInput.setTag(R.id.action_sheet_min_size, watcher);
            quantityInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        quantityEdit.setHint(R.string.tips_quantity_add_default);

        bindTextWatcher(descEdit, inputItem.getDesc(), new QuantityListener<String, DriverInputItem>() {
            @Override
            public void onChanged(String val) {
                if (val.contains(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                    inputItem.setDesc(val.replace(CipherUtil.decodeXorUtf8(new byte[]{}), ""));
                    descEdit.postDelayed(new DescRefreshRunnable(ReceiveOrderImplPage.this), 300);
                }
                else {
                    inputItem.setDesc(val);
                }
            }

            @Override
            public void onCleared() {
                inputItem.setDesc("");
            }
        });
        descEdit.setHint(2131952186);

        catTv.setText(inputItem.getCatString());
        catTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds a category chooser from cloned mainStyles entries. Selection flags set in
                // the dialog therefore do not change the cached list.
                final ReceiveOrderImplPage self = ReceiveOrderImplPage.this;
                final DriverInputItem itemSelected = self.inputItem;
                final TextView viewLoadCatsName = self.catTv;
                final ArrayList<GetStyleItem> items = new ArrayList<>();
                GetStyleItem selected = itemSelected.getCate();
                // 以下用于初始化控件状态
                for (int i = 0; i < mainStyles.size(); i++) {
                    GetStyleItem item = mainStyles.get(i).clone();
                    // 设置选中状态
                    boolean is = ((selected == null ? 0 : selected.classID) == item.classID);
                    item.setSelected(is);
                    item.setTempSelected(is);
                    items.add(item);
                }
                final DialogBuilder dialog = new DialogBuilder();
                // The dialog content is a BrickLinearLayout with a search input, a clear-selection
                // label and an inner list.
                final BrickLinearLayout root = (BrickLinearLayout) LayoutInflater.from(self.getcontext()).inflate(R.layout.brick_dialog, null);
                root.setPadding(5, 0, 5, 0);
                root.setHeaderText(self.getString(R.string.choose_category));
                final EditText inputSearch = (EditText) root.findViewById(R.id.brick_item_input);
                final TextView clearSelect = (TextView) root.findViewById(R.id.tv_clear_select);
                final RecyclerView list = (RecyclerView) root.findViewById(R.id.inner_list);
                final StyleListAdapter adapter = new StyleListAdapter(items);
                // Clearing works on the dialog's copies, the current inputItem and the adapter
                // together.
                clearSelect.setOnClickListener(new ClearCateClickListener(self, items, itemSelected, adapter));
                inputSearch.setHint(self.getString(R.string.product_class_name));
                inputSearch.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                inputSearch.setPadding(DeviceInfo2.dpToPx(5.0F), 0, 0, 0);
                inputSearch.setVisibility(View.VISIBLE);
                // Categories are laid out three per row.
                list.setLayoutManager(new GridLayoutManager(self.getcontext(), 3));
                BrickLinearLayout.ButtonRowViews actions = root.addTwoButtonRow();
                // 绑定适配
                list.postDelayed(new AttachSearchAdapterRunnable(list, adapter, inputSearch), 300);
                // Tapping an item goes to StyleItemClickListener, which receives the dialog,
                // inputItem and catTv so it can store the choice and update the label.
                list.addOnItemTouchListener(new ListSelectClickListener<>(new StyleItemClickListener(self, dialog, itemSelected, viewLoadCatsName)));
                // Every button in the row dismisses the dialog, and the right button is then
                // hidden.
                actions.setAllClickListeners(new DismissClickListener(dialog));
                actions.rightLayout.setVisibility(View.GONE);
                dialog.contentView = root;
                DialogBuilder.DialogParams params = ActionHandler.createPopup();
                params.windowAnimations = R.style.ActionSheetDialogAnimation;
                // The popup opens from the right with the action-sheet animation.
                params.gravity = Gravity.RIGHT;
                dialog.params = params;
                dialog.showDialog(self, null, false);
            }
        });

        this.showPreviewImage();

        // Submission is enabled only once the detail has been applied; onClick disables it again
        // while a submit is in progress.
        btnSubmit.setEnabled(true);
        btnSubmit.setClickable(true);
    }

    public final void loadStyles(final Runnable run) {
        // Both lists are emptied before the request, so they stay empty if it fails.
        mainStyles.clear();
        subStyles.clear();

        RequestMaster.getDefaultData(new ResponseCallback<BaseSimpleListResult<GetStyleItem>>(new TypeToken<BaseSimpleListResult<GetStyleItem>>() {}.getType()) {

            @Override
            public final void onError(Exception e) {
                showMessage(e);
            }

            @Override
            public final void onSuccess(BaseSimpleListResult<GetStyleItem> msg) {
                ResultEntity resultEntity = msg.result;
                // Only status 1 counts as success here. Any other status shows the server message.
                if (resultEntity.status == 1) {
                    BaseSimpleListData<GetStyleItem> d = msg.data;
                    // Without a data block, the method returns quietly and leaves the lists empty.
                    if (d == null) return;
                    if (!StringUtils.isListEmpty(d.list)) {
                        ArrayList<GetStyleItem> list = msg.data.list;
                        for (int i = 0; i < list.size(); i++) {
                            GetStyleItem item = list.get(i);
                            // Splits by level: 0 goes to mainStyles, everything else to subStyles.
                            if (item.classLevel == 0) {
                                mainStyles.add(item);
                            } else {
                                subStyles.add(item);
                            }
                        }
                        // run fires only when the list is non-empty; an empty list fires nothing.
                        if (run != null) {
                            run.run();
                        }
                    }
                } else {
                    showMessage(resultEntity.message);
                }
            }

        });
    }

    public final void showPictures() {
        ArrayList<PictureEntity> list = orderDetail.pic;
        if (!StringUtils.isListEmpty(list)) {

            // Adds the pictures to the existing list, so a second call would show each picture
            // twice.
            pictures.addAll(list);
            pictureList.setVisibility(View.VISIBLE);
            emptyPictureTv.setVisibility(View.VISIBLE);
            pictureList.getAdapter().notifyDataSetChanged();
        } else {
            pictureList.setVisibility(View.GONE);
            emptyPictureTv.setVisibility(View.GONE);
        }
    }

    // 显示待上传图片的预览，点击查看大图
    public final void showPreviewImage() {
        // The list is captured when this method runs, so the click handler below shows that
        // snapshot. onActivityResult calls this again after images are picked.
        final ArrayList<ImageInfo> pics = inputItem.getPicInfoToSend();
        imgPreview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // With no pending images, a fixed drawable is shown instead of a thumbnail.
        if (pics.size() <= 0) {
            imgPreview.setImageResource(2131230761);
        } else {
            // Only the first pending image appears as the thumbnail.
            String thumbnailUrl = inputItem.getPicInfoToSend().get(0).thumbnailUrl;
            AppUtils.loadImage(this, thumbnailUrl, imgPreview);
        }
        imgPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < pics.size(); i++) {
                    urls.add(pics.get(i).bigImageUrl);
                }
                // Opens a full-size viewer at the first image, using each image's bigImageUrl.
                HeaderInflater.create(urls, 0, false).start(getcontext());
            }
        });
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return this.returnFlagPosition;
    }

    @Override
    public final int setRootView() {
        return R.layout.activity_receive_order_impl;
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
    }

    public final void bindTextWatcher(EditText target, String editValue, final QuantityListener<String, DriverInputItem> listener) {
        // A null field is ignored, so callers may pass views that are missing from the layout.
        if (target == null) {
            return;
        }
        target.setFocusableInTouchMode(true);
        target.setTextColor(ThemeValues.textColor);
        // Numeric input is set first and text input only after setText. The field ends up
        // accepting free text.
        target.setInputType(InputType.TYPE_CLASS_NUMBER);
        LegacyQuantityWatcher watcher = (LegacyQuantityWatcher) target.getTag(R.id.action_sheet_min_size);
        if (watcher != null) { // 防止多重赋值
            target.removeTextChangedListener(watcher);
            watcher.listener = null;
            watcher.handler = null;
            watcher.editText = null;
        }
        // The value is set with no watcher attached, so the initial text does not reach the
        // listener.
        target.setText(editValue);
        target.setInputType(InputType.TYPE_CLASS_TEXT);
        // The detached watcher is reused when one exists; otherwise a new one is made. The tag
        // then points to the current one.
        watcher = watcher == null ? new LegacyQuantityWatcher() : watcher;
        watcher.listener = listener;
        watcher.handler = handler;
        watcher.editText = target;
        target.addTextChangedListener(watcher);
        target.setTag(R.id.action_sheet_min_size, watcher);
        target.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    @SuppressLint("CheckResult")
    public final void submitOrder() {
        // Builds the submit request from orderDetail, the note, inputItem, the current user and
        // the chosen factory.
        danInfos.clear();

        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        String requestId = request.requestId;
        StringBuilder builder = new StringBuilder();
        // Joins the pending images' uuids with a fixed separator and no trailing separator. For
        // example, uuids a, b and c become a, separator, b, separator, c.
        if (!StringUtils.isListEmpty(inputItem.getPicInfoToSend())) {
            ArrayList<ImageInfo> pics = inputItem.getPicInfoToSend();
            for (int i = 0; i < pics.size(); i++) {
                builder.append(pics.get(i).uuid);
                if (i != pics.size() - 1) {
                    builder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                }
            }
        }
        // 准备参数
        request.putParamRaw(orderDetail.ID, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(noteEdit.getText().toString().trim(), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(TextUtils.isEmpty(inputItem.getBed()) ? "" : inputItem.getBed(), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(orderDetail.clientGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(orderDetail.clientName, CipherUtil.decodeXorUtf8(new byte[]{}));
        UserEntity user = UserSession.getCurrentUser();
        // With no logged-in user, the employee guid and name parameters are left out.
        if (user != null) {
            request.putParamRaw(user.employeeGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParamRaw(user.employeeName, CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParamRaw(user.employeeGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
            request.putParamRaw(user.employeeName, CipherUtil.decodeXorUtf8(new byte[]{}));
        }
        // getCate and getCateSub are dereferenced here; onClick blocks submission while either is
        // null.
        request.putParamRaw(String.valueOf(inputItem.getCate().classID), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(String.valueOf(inputItem.getCateSub().classID), CipherUtil.decodeXorUtf8(new byte[]{}));
        // A quantity that was never entered or was cleared is sent as "0".
        request.putParamRaw(String.valueOf(inputItem.getQuantity()), CipherUtil.decodeXorUtf8(new byte[]{})); // 总数量
        // An empty craft code is replaced with a fixed default value instead of an empty string.
        request.putParamRaw(TextUtils.isEmpty(inputItem.getCraftCode()) ? CipherUtil.decodeXorUtf8(new byte[]{}) : inputItem.getCraftCode(), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(TextUtils.isEmpty(inputItem.getDesc()) ? "" : inputItem.getDesc(), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(builder.toString(), CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(factory == null ? "" : factory.factoryGuid, CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(factory == null ? "" : factory.factoryName, CipherUtil.decodeXorUtf8(new byte[]{}));

        RequestHelper<ResultEntity> helper = new RequestHelper<>(request);
        // The result goes to TaskResponseCallback along with this request's id.
        helper.requestWithLoading(new TaskResponseCallback(this, requestId), null, null);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnSubmit) {
            // Disabled first, so repeated taps cannot start a second upload or submit.
            btnSubmit.setEnabled(false);
            btnSubmit.setClickable(false);

            hideSoftInput();

            //检测是否满足提交条件
            String err = inputItem.getCate() == null || inputItem.getCateSub() == null ? getString(R.string.please_select_category) : null;
            if (!TextUtils.isEmpty(err)) {
                showMessage(err);
                btnSubmit.setEnabled(true);
                btnSubmit.setClickable(true);
                return;
            }

            // Copies the pending images into a new list, which is the list handed to the uploader.
            ArrayList<ImageInfo> encodedImageList = new ArrayList<>();
            if (!StringUtils.isListEmpty(inputItem.getPicInfoToSend())) {
                encodedImageList.addAll(inputItem.getPicInfoToSend());
            }

            showLoading(getString(R.string.progress_uploading_images), CipherUtil.decodeXorUtf8(new byte[]{}));

            // Without images the order is submitted at once. Otherwise the upload runs first, and
            // MultiTypeDataCallback receives the list and a start index of 0.
            if (StringUtils.isListEmpty(encodedImageList)) {
                // 没有图片直接提交下单信息
                submitOrder();
            } else {
                // 先上传图片，再提交
                ImageUploader.upload(encodedImageList, null, new ImageUserSignedUploader(1), new MultiTypeDataCallback(this, encodedImageList, 0));
            }
        }
    }

    @Override
    public final String getPageName() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final <T> T getObject(int keyTag, View view) {
        // Unchecked cast: a caller asking for a type other than the one stored fails with
        // ClassCastException where the value is used.
        return (T) view.getTag(keyTag);
    }

    @Override
    public final <T> void setTag(int keyTag, View view, T object) {
        view.setTag(keyTag, object);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is ignored before the result code is even checked.
        if (requestCode == 1) return;
        // Cancelled results and results without data are dropped.
        if (resultCode != RESULT_OK || data == null) return;
        // Codes 233 and 28999 carry local image paths. Each path serves as both the big and the
        // thumbnail URL.
        if (requestCode == 233 || requestCode == 28999) {
            ArrayList<String> imagesStrsLocal = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            ArrayList<ImageInfo> imageList = new ArrayList<>();
            for (int i = 0; i < imagesStrsLocal.size(); i++) {
                String path = imagesStrsLocal.get(i);
                ImageInfo info = new ImageInfo();
                info.bigImageUrl = path;
                info.thumbnailUrl = path;
                StringBuilder uuidBuilder = new StringBuilder();
                // Each uuid is built by ColorResolver.appendTo followed by a fixed suffix;
                // submitOrder later sends these uuids.
                ColorResolver.appendTo(uuidBuilder);
                uuidBuilder.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                info.uuid = uuidBuilder.toString();
                imageList.add(info);
            }
            // 执行添加图片到预览list中
            if (inputItem != null) {
                // Replaces the pending image list rather than adding to it, so only the latest
                // pick is kept.
                inputItem.setPicInfoToSend(imageList);
            }
            this.showPreviewImage();
        }
        else if (requestCode == 36656) {
            // The preview returns a list of URLs. Pictures whose URL is in it are matched, and
            // their filePath values are sent for deletion.
            ArrayList<String> selected = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
            if (!StringUtils.isListEmpty(selected)) {
                // 删除图片
                ArrayList<String> guids = new ArrayList<>();
                ArrayList<PictureEntity> toDeletePictures = new ArrayList<>();
                for (int i = 0; i < pictures.size(); i++) {
                    PictureEntity pictureEntity = pictures.get(i);
                    if (selected.contains(pictureEntity.getUrl())) {
                        guids.add(pictureEntity.filePath);
                        toDeletePictures.add(pictureEntity);
                    }
                }

                // The file paths are joined with a fixed separator, with none after the last one.
                StringBuffer deleteGUids = new StringBuffer();
                for (int i = 0; i < guids.size(); i++) {
                    deleteGUids.append(guids.get(i));
                    if (i != guids.size() - 1) {
                        deleteGUids.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }


                HttpRequest request = HttpRequest.newSecure();
                request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                request.bindLifecycle(this);
                request.putParamRaw(String.valueOf(orderDetail.ID), CipherUtil.decodeXorUtf8(new byte[]{}));
                request.putParamRaw(deleteGUids.toString(), CipherUtil.decodeXorUtf8(new byte[]{}));
                // When getUserOrNotify returns null, the user id parameter is omitted but the
                // request is still sent.
                UserEntity user = UserSession.getUserOrNotify();
                if (user != null) {
                    request.putParamRaw(user.userId, CipherUtil.decodeXorUtf8(new byte[]{}));
                }
                request.putParamRaw(DeviceInfo2.getDeviceId(this), CipherUtil.decodeXorUtf8(new byte[]{}));
                RequestHelper<ResultEntity> helper = new RequestHelper<>(request);
                // PageResultCallback handles the delete response for this page.
                helper.requestWithLoading(new PageResultCallback(this), this, null);
            }
        }
    }

    /**
     * Handles the confirm button of the add-factory dialog. It keeps the page, input row, dialog,
     * picker, and the guid and name sent with the new factory.
     */
    public static final class FactoryDialogClickListener implements View.OnClickListener {
       public final String userName;
       public final String userGuid;
       public final ReceiveOrderImplPage page;
       public final ChooseDialog factoryPicker;
       public final BrickLinearLayout.RowViews holder;
       public final DialogBuilder dialog;

       public FactoryDialogClickListener(ReceiveOrderImplPage page, BrickLinearLayout.RowViews holder, DialogBuilder dialog, ChooseDialog factoryPicker, String userGuid, String userName) {
          this.page = page;
          this.holder = holder;
          this.dialog = dialog;
          this.factoryPicker = factoryPicker;
          this.userGuid = userGuid;
          this.userName = userName;
       }

       @Override
       public final void onClick(View v) {
          final String text = ActionHandler.getTrimmedText(this.holder.input);
          // Empty or whitespace-only input shows a message and sends no request.
          if (TextUtils.isEmpty(text)) {
             this.page.showMessage(2131952242);
          } else {
             // Requests the new factory with the user guid, user name and entered text. fillParams
             // supplies these three values.
             this.page.loadObjectData(true, new TypeToken<BaseObjectDataResult<FactoryEntity>>() {}.getType(), CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.LoadingCallback() {
                @Override
                public final void onResult(Object data) {
                   FactoryEntity entity = (FactoryEntity)data;
                   // On success the input dialog closes before the picker is updated.
                   FactoryDialogClickListener.this.dialog.dismissDialog();
                   ChooseDialog picker = FactoryDialogClickListener.this.factoryPicker;
                   List dataList = picker.adapter.getData();
                   // Either branch leaves the new factory first in the picker's list.
                   if (StringUtils.isListEmpty(dataList)) {
                      dataList.add(entity);
                   } else {
                      dataList.add(0, entity);
                   }

                   // Selects the new entry through the page's factory delegate, then redraws the
                   // list.
                   picker.toggleSelection(entity, FactoryDialogClickListener.this.page.factoryAdapter);
                   picker.adapter.notifyDataSetChanged();
                }

                @Override
                public final void fillParams(HashMap request) {
                   request.put(CipherUtil.decodeXorUtf8(new byte[]{}), FactoryDialogClickListener.this.userGuid);
                   request.put(CipherUtil.decodeXorUtf8(new byte[]{}), FactoryDialogClickListener.this.userName);
                   request.put(CipherUtil.decodeXorUtf8(new byte[]{}), text);
                }
             });
          }
       }
    }
}

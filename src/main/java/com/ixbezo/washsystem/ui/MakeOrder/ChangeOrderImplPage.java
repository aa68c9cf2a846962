/*
 * Screen for editing an existing order that arrives as a serializable extra in the launching
 * intent. initData binds the views and restores the factory tags saved in the session, then
 * fetches the order detail. When that fetch succeeds, a callback marks the order's factory as
 * selected, loads its categories, fills the form through text watchers that write into the shared
 * inputItem, and lists the stored pictures. Pressing resubmit disables the button and calls
 * submit, which uploads newly picked images when there are any; otherwise it goes straight to
 * submitOrder, which sends one delimited parameter and finishes with RESULT_OK on success.
 * onActivityResult handles the picture viewer result by sending a request for the stored pictures
 * it names, and handles picker results by replacing the images to send.
 */
package com.ixbezo.washsystem.ui.MakeOrder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.google.gson.reflect.TypeToken;
import com.quatatia.view.DialogBuilder;
import com.quatatia.view.DialogBuilder.DialogParams;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderDetailData;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderDetailModel;
import com.ixbezo.washsystem.entity.MakeOrder.MakeOrderModel;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ResultEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.sample.GetStyleItem;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.ResultHandler;
import com.ixbezo.washsystem.ui.MakeOrder.adapter.ShowUploadedPicAdapter;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;
import com.ixbezo.washsystem.view.BrickLinearLayout.ButtonRowViews;
import com.ixbezo.washsystem.util.ContextKeeper;
import app.dialog.ActionHandler;
import app.gallery.MediaHelper;
import app.gallery.PhotoPicker;
import callback.ResponseCallback;
import app.imageupload.ColorResolver;
import app.imageupload.ImageTimedUploader;
import app.zalritix.LegacyQuantityWatcher;
import app.zalritix.QuantityListener;
import app.zalritix.QuantityWatcher;
import app.page.PageState;
import app.request.HttpRequest;
import label.ClientLabelBinder;
import app.tracking.ActivityState;
import upload.ImageUploader;
import app.util2.AppUtils;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.ImageLoader;
import app.util3.ThemeValues;
import app.util3.UserSession;
import ui.listener.ListSelectClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity that holds the editable order state in public fields; detail and inputItem are only set
 * after the intent carries a model, and the detail request must succeed before the form and the
 * submit path can use them.
 */
public class ChangeOrderImplPage extends BaseLoadingEnjectActivity {

    static
    {
        app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
    }

    public static final int NoneCode = 0;

    /**
     * Order model read from the intent in initData; its fromCode and ID drive the detail request.
     */
    public MakeOrderModel m;
    public CellTitleBar titleBar;
    public Button resubmit;
    public TextView fromName;
    public TextView picEmpty;
    public EditText craftCode,bed,quantity,desc;
    public RecyclerView picView;
    public TextView cat;
    /**
     * Factory tags restored from the session; the first one marked selected supplies the factory
     * code for the category and submit requests.
     */
    public final ArrayList<IdTagEntity> idTags=new ArrayList<>();
    /**
     * Cleared at the start of every submitOrder call.
     */
    public final ArrayList<DanInfo> danInfos=new ArrayList<>();

    //初始化分类数据
    public final ArrayList<GetStyleItem> cateItems = new ArrayList<GetStyleItem>();
    /**
     * Categories whose classLevel is not 0, filled by loadCateItems next to cateItems.
     */
    public final ArrayList<GetStyleItem> subCateItems = new ArrayList<>();
    public CheckBox status;
    /**
     * Working copy of the user's edits; every field watcher and the category dialog write here,
     * and submitOrder reads from it.
     */
    public DriverInputItem inputItem;
    /**
     * First task of the fetched order detail; null until loadOrderDetail succeeds with a non-empty
     * task list.
     */
    public MakeOrderDetailModel detail;
    public ImageLoader imageLoader;
    public ImageView pic;
    /**
     * Gson type used to deserialize the stored tag list in initData.
     */
    public final Type type= new TypeToken<ArrayList<IdTagEntity>>(){}.getType();

    public ChangeOrderImplPage() {
        app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        new ArrayList<>();
        new PageState();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

        titleBar =  findViewById(R.id.title);
        resubmit =  findViewById(R.id.resubmit);
        LinearLayout fromView =  findViewById(R.id.fromView);
        fromName =  findViewById(R.id.name_from);
        status =  findViewById(R.id.status);
        picEmpty =  findViewById(R.id.empty_pic);
        craftCode =  findViewById(R.id.craft_code);
        bed =  findViewById(R.id.bed);
        quantity =  findViewById(R.id.quantity);
        desc =  findViewById(R.id.description);
        picView =  findViewById(R.id.recyclerview_pic);
        cat =  findViewById(R.id.cat);
        pic =  findViewById(R.id.big_pic);
        // Bed is numeric at first; fillOrderForm rebinds it through bindEditText and then forces
        // number input again.
        bed.setInputType(InputType.TYPE_CLASS_NUMBER);

        ActivityState.observe(resubmit);
        setOnclick(R.id.resubmit);

        imageLoader=new ImageLoader();
        // setImageLoader is called on the class, so this loader applies to NineGridView as a
        // whole, not to one instance.
        NineGridView.setImageLoader(imageLoader);

        //检查一下 前方传来的工单信息
        Intent intent = getIntent();
        MakeOrderModel model = (MakeOrderModel) intent.getSerializableExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        // Nothing else can work without an order, so initialisation stops here.
        if(model==null)
            return;
        m=model;
        inputItem=new DriverInputItem();

        UserEntity user= UserSession.getCurrentUser();
        if(user!=null) {
            // A non-empty clothsizeFlag on the current user becomes the starting description of
            // inputItem.
            String flag=user.clothsizeFlag;
            if(!TextUtils.isEmpty(flag))
                inputItem.setDesc(flag);
        }

        //下面是初始化图片上传数据
        //创建一个数组用于装地址(服务器上的地址)
        pictures = new ArrayList<>();
        //创建一个图片上传的适配器
        BaseQuickAdapter<PictureEntity, BaseViewHolder> mAdapter = new ShowUploadedPicAdapter(pictures);
        //给RecyclerView设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        picView.setLayoutManager(layoutManager);
        //设置适配器
        picView.setAdapter(mAdapter);

        // Opens the picture viewer at the tapped position with deletion allowed; the result comes
        // back through onActivityResult.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ArrayList<String> imgUrls = PictureEntity.imgUrls(pictures);
                int current = position;
                // Must match case 36656 in onActivityResult, which handles what the viewer
                // returns.
                final int localCode=36656;
                PhotoPicker.Builder b=new PhotoPicker.Builder();
                b.setPhotos(imgUrls);
                b.setIndex(current);
                b.setShowDelete(true);
                b.startForResult(ChangeOrderImplPage.this,localCode);
            }
        });

        //先获取一次onde选择的factory信息！
        ArrayList<IdTagEntity> data= (ArrayList<IdTagEntity>) UserSession.getObject(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),type);

        // The stored list may be absent or empty; in that case idTags stays empty and
        // loadCateItems later reports that no factory is selected.
        if(!StringUtils.isListEmpty(data))
            idTags.addAll(data);



        // The callback runs only when the detail request succeeds and returns at least one task,
        // so detail is non-null inside it.
        loadOrderDetail(m,new Runnable() {
            @Override
            public void run() {
                String fromVendorId = detail.fromCode;
                String fromVendorName = detail.fromName;
                fromName.setText(fromVendorName);
                for (int i = 0; i < idTags.size(); i++) {
                    IdTagEntity item =  idTags.get(i);
                    // Selects only the tags whose Id equals the order's fromCode. For example,
                    // with tags A, B and C and fromCode B, only B is selected, so loadCateItems
                    // uses B.
                    item.setSelected(TextUtils.equals(item.Id,fromVendorId));
                }
                //填充cate
                cateItems.clear();
                subCateItems.clear();
                // Passing null means no follow-up step runs once the categories arrive; the dialog
                // in fillOrderForm reads cateItems whenever it is opened.
                loadCateItems(null);
                fillOrderForm();
                refreshPictures();
            }
        });
    }
    /**
     * Fetches the order detail for info and stores the first task in detail before running
     * callback. Errors and non-success results only show a message.
     */
    public final void loadOrderDetail(MakeOrderModel info, final Runnable callback){
        final String url= info.fromCode;
        //执行请求
        HttpRequest request=HttpRequest.newSecureFor(url);
        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));

        request.bindLifecycle(this);
        // Kept so the error path can dismiss the loading indicator tied to this request.
        final String requestId=request.requestId;

        UserEntity config=UserSession.getCurrentUser();
        // Sends an empty user id when no user is in the session instead of skipping the parameter.
        request.putParamRaw(config!=null?config.userId:"",app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(DeviceInfo2.getDeviceId(this),app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(String.valueOf(info.ID),app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        final Type type = new TypeToken<BaseObjectDataResult<MakeOrderDetailData>>(){}.getType();
        app.task.RequestHelper<BaseObjectDataResult<MakeOrderDetailData>> helper=new app.task.RequestHelper<>(request);
        helper.requestWithLoading(new ResponseCallback(type) {
            @Override
            public void onError(Exception e) {
                showMessage(e);
                dismissLoading(requestId);
            }
            @Override
            public void onSuccess(Object result) {
                BaseObjectDataResult<MakeOrderDetailData> data = (BaseObjectDataResult<MakeOrderDetailData>) result;
                ResultEntity entity = data.result;
                // On success the detail data is linked back to the original model through
                // setFactory before its task list is read.
                if (entity.isSuccess()) {
                    //获取数据成功 才需要传这个model进去填充信息
                    MakeOrderDetailData detailData=data.data;
                    detailData.setFactory(info);
                    ArrayList<MakeOrderDetailModel> models=detailData.task;
                    // An empty task list leaves detail unchanged and skips the callback without
                    // showing any message.
                    if(!StringUtils.isListEmpty(models)) {
                        detail=models.get(0);
                        if (callback != null) {
                            callback.run();
                        }
                    }
                } else {
                    showMessage(entity.message);
                }
            }
        },this,null);
    }

    /**
     * Loads the categories for the first selected factory into cateItems and subCateItems. Both
     * lists are cleared before the request is sent, so they stay empty if it fails.
     */
    public final void loadCateItems(final Runnable callBack) {
        ArrayList<IdTagEntity> selected= StringUtils.filterSelected(idTags);
        if(StringUtils.isListEmpty(selected)){
            showMessage(getString(R.string.no_factory_selected));
            return;
        }
        // Only the first selected tag is used, even when several are selected.
        String factoryCode=selected.get(0).Id;


        //载入工厂下面的分类信息

        cateItems.clear();
        subCateItems.clear();
        final String url= ActionHandler.appendDecoded(new byte[]{}, new StringBuilder(), factoryCode);
        //执行请求
        HttpRequest request = HttpRequest.newSecureFor(factoryCode);
        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        UserEntity config = UserSession.getCurrentUser();
        request.putParamRaw(config!=null?config.userId:"",app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(DeviceInfo2.getDeviceId(this),app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));


        final Type type = new TypeToken<BaseSimpleListResult<GetStyleItem>>(){}.getType();
        RequestHelper.execute(url, request, new ResponseCallback(type) {
            @Override
            public void onError(Exception e) {
                showMessage(e);
            }
            @Override
            public void onSuccess(Object result) {
                BaseSimpleListResult<GetStyleItem> data = (BaseSimpleListResult<GetStyleItem>) result;
                ResultEntity entity = data.result;
                // Success here is checked as status equal to 1; any other status shows the server
                // message.
                if (entity.status == 1) {
                    //获取数据成功 可以做操作了
                    if(data.data==null||
                            StringUtils.isListEmpty(data.data.list))
                        return;
                    ArrayList<GetStyleItem> styles=data.data.list;
                    //获取是分类列表 比较麻烦 需要再次筛选一下信息
                    for (int i = 0; i < styles.size(); i++) {
                        GetStyleItem item = styles.get(i);
                        // Splits the list by level. For example, levels [0, 1, 0] give two entries
                        // in cateItems and one in subCateItems.
                        if(item.classLevel ==0) {
                            cateItems.add(item);
                        } else
                            subCateItems.add(item);
                    }
                    if(callBack!=null)
                        callBack.run();

                } else {
                    showMessage(entity.message);
                }
            }
        }, this,true);
    }

    /**
     * Appends the detail's stored pictures to the adapter's list and shows the strip; when there
     * are none, the strip is hidden.
     */
    public final void refreshPictures(){
        ArrayList<PictureEntity> entityPics = detail.pic;
        if (!StringUtils.isListEmpty(entityPics)) {
            pictures.addAll(entityPics);
            picView.setVisibility(View.VISIBLE);
            picEmpty.setVisibility(View.VISIBLE);
            picView.getAdapter().notifyDataSetChanged();
        } else {
            picView.setVisibility(View.GONE);
            picEmpty.setVisibility(View.GONE);
        }

    }

    /**
     * Copies detail into inputItem, binds each field to a watcher that writes back into inputItem,
     * wires the category dialog and the preview, and finally enables resubmit.
     */
    public final void fillOrderForm() {
        // Status 2 or higher hides the checkbox and submitOrder later sends that number unchanged;
        // status 0 gives an unchecked box and status 1 a checked one.
        if(detail.status >= 2)
        {
            status.setVisibility(View.GONE);
        }else {
            status.setChecked(detail.status == 1);
        }

        inputItem.setData(detail);
        // The field starts with the craft code already set from detail; later edits go to
        // inputItem, and clearing the field stores an empty string.
        bindEditText(craftCode,inputItem.getCraftCode(), new QuantityListener() {
            @Override
            public void onCleared() {
                inputItem.setCraftCode("");
            }
            @Override
            public void onChanged(Object obj) {
                String text=(String) obj;
                // If the text contains the decoded token, the token is removed before the value is
                // stored; otherwise the text is stored as typed.
                if(text.contains(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) {
                    text = text.replace(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), "");
                    inputItem.setCraftCode(text);
                } else
                    inputItem.setCraftCode(text);
            }
        });



        craftCode.setHint(R.string.craft_code);


        bindEditText(bed,inputItem.getBed(), new QuantityListener() {
            @Override
            public void onCleared() {
                inputItem.setBed("");
            }
            @Override
            public void onChanged(Object obj) {
                String text=(String) obj;
                if(text.contains(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))){
                    text = text.replace(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), "");
                    inputItem.setBed(text);
                    // After the token is removed, a BedUpdateRunnable is posted 300 ms later with
                    // this activity.
                    bed.postDelayed(new BedUpdateRunnable(ChangeOrderImplPage.this),300);
                }else
                    inputItem.setBed(text);
            }
        });
        bed.setHint(R.string.qty_craft);

        // bindEditText leaves the field as plain text, so numeric input is restored for bed here.
        bed.setInputType(InputType.TYPE_CLASS_NUMBER);

        // A quantity of 0 is shown as an empty field so the hint appears; the watcher delivers the
        // number as an Integer, and clearing the field stores 0.
        bindQuantityEditText(quantity, inputItem.getQuantity() == 0 ? "" : String.valueOf(inputItem.getQuantity()), new QuantityListener() {
            @Override
            public void onCleared() {
                inputItem.setQuantity(0);
            }
            @Override
            public void onChanged(Object obj) {
                Integer num= (Integer) obj;
                inputItem.setQuantity(num);
            }
        });
        quantity.setHint(R.string.qty_task);

        bindEditText(desc,inputItem.getDesc(), new QuantityListener() {
            @Override
            public void onCleared() {
                inputItem.setDesc("");
            }
            @Override
            public void onChanged(Object obj) {
                String text=(String) obj;
                if(text.contains(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))){
                    text = text.replace(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), "");
                    inputItem.setDesc(text);
                    // As with bed, a DescUpdateRunnable is posted 300 ms later once the token is
                    // removed.
                    desc.postDelayed(new DescUpdateRunnable(ChangeOrderImplPage.this),300);
                }else
                    inputItem.setDesc(text);
            }
        });

        desc.setHint(R.string.bed_desc);
        cat.setText(inputItem.getCatString());
        // Opens a right-side dialog listing the top-level categories for choosing inputItem's
        // category.
        cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DriverInputItem item=inputItem;
                final TextView tv= cat;
                ArrayList<GetStyleItem> singleList=new ArrayList<>();
                GetStyleItem selectedcate = item.getCate();
                // Works on clones, so selection flags set in the dialog never touch cateItems
                // itself.
                for (int j = 0; j < cateItems.size(); j++) {
                    GetStyleItem f = cateItems.get(j).clone();
                    // Compares classIDs and uses 0 when nothing is chosen. For example, with
                    // category 7 chosen, only the clone with classID 7 starts selected.
                    boolean is =(selectedcate==null?0:selectedcate.classID)==f.classID;
                    f.setSelected(is);//以前选择过的!
                    f.setTempSelected(is);
                    singleList.add(f);
                }
                final DialogBuilder builder=new DialogBuilder();
                BrickLinearLayout brick=(BrickLinearLayout) LayoutInflater.from(getcontext()).inflate(R.layout.layout_google_confirm,null);
                brick.setPadding(5,0,5,0);
                brick.setHeaderText(getString(R.string.please_select_category));
                EditText search_edit=brick.findViewById(R.id.search_edit);
                TextView search_clear=brick.findViewById(R.id.search_clear);
                RecyclerView rc = brick.findViewById(R.id.recyclerview);
                // The adapter gets the cloned list; the clear button gets the same list, inputItem
                // and this adapter so it can reset the search.
                final SelectableItemAdapter mAdapter = new SelectableItemAdapter(singleList,0);
                search_clear.setOnClickListener(new ClearAndReloadClickListener(ChangeOrderImplPage.this,singleList,item, mAdapter));
                search_edit.setHint(getString(R.string.search_by_name));
                search_edit.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                search_edit.setPadding(DeviceInfo2.dpToPx(5f),0,0,0);
                search_edit.setVisibility(View.VISIBLE);
                rc.setLayoutManager(new GridLayoutManager(getcontext(),3));
                ButtonRowViews buttons=brick.addTwoButtonRow();
                // The adapter is attached 300 ms later through SetAdapterRunnable, together with
                // the search field.
                rc.postDelayed(new SetAdapterRunnable(rc,mAdapter,search_edit),300);
                // Touches on the grid go to StyleItemSelectListener2, which receives the dialog
                // builder, inputItem and the category TextView.
                rc.addOnItemTouchListener(new ListSelectClickListener<>(new StyleItemSelectListener2(ChangeOrderImplPage.this,builder,item,tv)));
                buttons.setAllClickListeners(new DialogDismissClickListener(builder));
                // Every button in the row dismisses the dialog, and the right one is hidden, so
                // only one dismiss button shows.
                buttons.rightLayout.setVisibility(View.GONE);
                builder.contentView = brick;
                DialogParams params= ActionHandler.createPopup();

                params.windowAnimations=R.style.right_to_left;
                params.gravity= Gravity.RIGHT;
                builder.params = params;
                // Shown with the popup parameters from ActionHandler, a right-to-left animation
                // and right gravity.
                builder.showDialog(ChangeOrderImplPage.this,null,false);
            }
        });
        showPicPreview();
        resubmit.setEnabled(true);
        resubmit.setClickable(true);

    }

    /**
     * Numeric version of bindEditText. It sets a rounded background built from 15 dp and 1 dp
     * converted to pixels, then installs a single QuantityWatcher stored in the view's tag.
     */
    private void bindQuantityEditText(final EditText editText,String text, final QuantityListener listener){
        if(editText==null)
            return;
        editText.setBackground(getDrawable(DeviceInfo2.dpToPx(15f),ThemeValues.primaryColor, DeviceInfo2.dpToPx(1f),ContextKeeper.getContext().getResources().getColor(R.color.light_gray)));
        //设置焦点
        editText.setFocusableInTouchMode(true);
        editText.setTextColor(ThemeValues.smallTextSize);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Reuses a watcher kept under this tag key. It is detached and its references cleared
        // first, so the setText below never reaches the old listener.
        QuantityWatcher watcher= (QuantityWatcher) editText.getTag(2131363320);
        if(watcher!=null)
        {
            editText.removeTextChangedListener(watcher);
            watcher.listener=null;
            watcher.handler=null;
            watcher.editText=null;
        }
        // The text is set before the watcher is added, so the starting value does not fire
        // onChanged.
        editText.setText(text);
        // Replaces the plain number type set above with one that also accepts signed numbers.
        editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER|   EditorInfo.TYPE_NUMBER_FLAG_SIGNED);
        if(watcher==null)
            watcher=new QuantityWatcher();
        watcher.listener=listener;
        watcher.handler=handler;
        watcher.editText=editText;
        editText.addTextChangedListener(watcher);
        editText.setTag(2131363320,watcher);

        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }



    @SuppressLint("CheckResult")
    public final void submitOrder(String factoryCode) {

        danInfos.clear();
        final String url = factoryCode;//工厂编号

        //执行请求
        HttpRequest request = HttpRequest.newSecureFor(url);
        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        final String requestKey = request.requestId;
        // Unlike the loading requests, this one uses getUserOrNotify; an empty user id is still
        // sent if it returns null.
        UserEntity config = UserSession.getUserOrNotify();
        request.putParamRaw(config != null ? config.userId : "", app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        request.putParamRaw(DeviceInfo2.getDeviceId(this), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));


        StringBuilder builder=new StringBuilder();


        StringBuilder imgUuids=new StringBuilder();
        // Joins the image uuids with a separator between entries and none after the last. For
        // example, uuids a, b and c become a, separator, b, separator, c.
        if (!StringUtils.isListEmpty(inputItem.getPicInfoToSend())) {
            //添加图片
            ArrayList<ImageInfo> imageInfos = inputItem.getPicInfoToSend();
            for (int i = 0; i < imageInfos.size(); i++) {
                ImageInfo image = imageInfos.get(i);
                imgUuids.append(image.uuid);
                if(i!=imageInfos.size()-1)
                    imgUuids.append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }

        // Fields are added in this order: order ID, craft code (or a fixed token when empty),
        // category classID, subcategory classID, quantity, bed, description, status, and image
        // uuids, with decoded separators between them. For status, a detail status of 2 or more is
        // sent as that number; otherwise the checkbox chooses one of two tokens.
        builder.append(detail.ID).append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                .append
                        (TextUtils.isEmpty(inputItem.getCraftCode())?app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}):inputItem.getCraftCode())
                .append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})).append(inputItem.getCate().classID).append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(inputItem.getCateSub().classID).append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(inputItem.getQuantity()).append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(TextUtils.isEmpty(inputItem.getBed())?"":inputItem.getBed())
                .append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(TextUtils.isEmpty(inputItem.getDesc())?"":inputItem.getDesc())
                .append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})

                ).append(detail.status>=2?detail.status:status.isChecked()?app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}):app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))
                .append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{})).append(imgUuids);

        request.putParamRaw(builder.toString(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));



        app.task.RequestHelper<BaseResult> helper=new app.task.RequestHelper<>(request);
        // On success the loading indicator is dismissed before finishing; a non-success result
        // only shows the message.
        helper.requestWithLoading(new ResponseCallback(BaseResult.class) {

            @Override
            public void onError(Exception e) {
                showMessage(e);
                dismissLoading(requestKey);
            }

            @Override
            public void onSuccess(Object result) {

                BaseResult data = (BaseResult) result;
                ResultEntity entity = data.result;
                if (entity.isSuccess()) {
                    dismissLoading(requestKey);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showMessage(entity.message);
                }
            }
        },null,null);

    }
    /**
     * Resolves the factory code, then submits directly when there are no new images, or uploads
     * them first.
     */
    private void submit(){
        final Button b=resubmit;

        String error = null;
        if(!TextUtils.isEmpty(error))
        {
            showMessage(error);
            b.setEnabled(true);
            b.setClickable(true);
            return;
        }
        ArrayList<IdTagEntity> selected= StringUtils.filterSelected(idTags);
        // Returns without sending anything when no factory tag is selected.
        if(StringUtils.isListEmpty(selected)){
            showMessage(getString(R.string.no_factory_selected));
            return;
        }
        String factoryCode=selected.get(0).Id;

        final ArrayList<ImageInfo> toUpload=new ArrayList<>();

        if(!StringUtils.isListEmpty(inputItem.getPicInfoToSend()))
            toUpload.addAll(inputItem.getPicInfoToSend());

        // With no images to send, no upload or loading dialog is needed.
        if(StringUtils.isListEmpty(toUpload)){
           submitOrder(factoryCode);
           return;

        }
        showLoading(getString(R.string.task_wash),app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        HashMap<String,String> params=new HashMap<>();
        params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),factoryCode);
        // Uploads the images with the factory code as a parameter; PicUploadCallback receives the
        // start index 0, the list, this activity and the factory code.
        ImageUploader.upload(toUpload, params, new ImageTimedUploader(), new PicUploadCallback(0, toUpload, this, factoryCode));

    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {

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
    public final int setRootView() {
        // Layout inflated by the base activity for this screen.
        return R.layout.change_order;
    }

    @Override
    public final CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public final String getPageName() {
        return app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final <T> T getObject(int key, View view) {
        return (T) view.getTag(key);
    }

    @Override
    public final <T> void setTag(int key, View view, T content) {
        view.setTag(key,content);
    }

    @Override
    public void onClick(View v) {
        // The button is disabled before submit, so a second tap cannot start another submission
        // while this one runs.
        if(v.getId()==R.id.resubmit){
            resubmit.setEnabled(false);
            resubmit.setClickable(false);
            hideSoftInput();
            submit();
        }
    }



    /**
     * Replaced by a new list in initData before the adapter is created; the adapter and
     * refreshPictures share that instance.
     */
    public ArrayList<PictureEntity> pictures =new ArrayList<>();


    @Override
    public final void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns before the result code is checked.
        if (requestCode == 1){
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            //获取选择器返回的数据
            switch (requestCode) {

                // Result of the viewer opened from the picture strip. Pictures whose URL appears
                // in the returned list have their file paths joined and sent together with the
                // order ID.
                case 36656:{
                    ArrayList<String> stringArrayListExtra2 = data.getStringArrayListExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    if(!StringUtils.isListEmpty(stringArrayListExtra2))
                    {
                        String fromCodef=detail.fromCode;

                        ArrayList<String> imgPath=new ArrayList<>();

                        ArrayList<PictureEntity> rel=new ArrayList<>();

                        // Matches by URL, so several stored pictures with the same URL would all
                        // be included.
                        for (int i = 0; i < pictures.size(); i++) {
                            PictureEntity image = pictures.get(i);
                            if(stringArrayListExtra2.contains(image.getUrl()))
                            {
                                imgPath.add(image.filePath);
                                rel.add(image);
                            }
                        }
                        StringBuffer buffer=new StringBuffer();
                        for(int i=0;i<imgPath.size();i++)
                        {
                            String p=imgPath.get(i);
                            // appendAndLastIndex adds p to the buffer, and its return value
                            // decides whether a separator follows.
                            if (i != ClientLabelBinder.appendAndLastIndex(buffer, p,imgPath,1)) {
                                buffer.append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                            }
                        }
                        //直接执行更新逻辑！
                        //执行请求

                        HttpRequest request=HttpRequest.newSecureFor(fromCodef);
                        request.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        request.bindLifecycle(this);

                        UserEntity user = UserSession.getUserOrNotify();

                        request.putParamRaw(String.valueOf(detail.ID),app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        request.putParamRaw(buffer.toString(),app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        request.putParamRaw(user != null ? user.userId : "", app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        request.putParamRaw(DeviceInfo2.getDeviceId(this), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));

                        app.task.RequestHelper<BaseResult> helper=new app.task.RequestHelper<>(request);

                        // The response is handled by ResultHandler bound to this activity; the
                        // pictures list is not changed here.
                        helper.requestWithLoading(new ResultHandler(this),this,null);

                    }

                }break;
                // Both picker request codes are handled the same way and replace the whole list of
                // images to send.
                case 233:
                case 28999:
                {
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    ArrayList<ImageInfo> imageInfos=new ArrayList<>();
                    // Each picked path becomes an ImageInfo whose big and thumbnail URLs are the
                    // local path, with a uuid generated per image.
                    for (int i = 0; i < stringArrayListExtra.size(); i++) {
                        String localPath=stringArrayListExtra.get(i);
                        ImageInfo info=new ImageInfo();
                        info.bigImageUrl=localPath;
                        info.thumbnailUrl=localPath;
                        StringBuilder builder=new StringBuilder();
                        ColorResolver.appendId(builder);
                        info.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder);
                        imageInfos.add(info);
                    }
                    // inputItem is null when no order model arrived, so the new images are dropped
                    // in that case.
                    if(inputItem!=null) {
                        inputItem.setPicInfoToSend(imageInfos);
                    }
                    showPicPreview();
                }break;
            }
        }

    }

    /**
     * Binds a text field to a single LegacyQuantityWatcher kept in the view's tag, in the same
     * order as bindQuantityEditText: detach the old watcher, set the text, then attach.
     */
    public final void bindEditText(EditText editText,String text, final QuantityListener listener){
        if(editText==null)
            return;
        //设置焦点
        editText.setFocusableInTouchMode(true);
        editText.setTextColor(ThemeValues.smallTextSize);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        LegacyQuantityWatcher watcher= (LegacyQuantityWatcher) editText.getTag(2131363320);
        if(watcher!=null)
        {
            editText.removeTextChangedListener(watcher);
            watcher.listener=null;
            watcher.handler=null;
            watcher.editText=null;
        }
        editText.setText(text);
        // Ends as plain text even though numeric input was set just above; callers that need
        // numbers set the input type again afterwards.
        editText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        if(watcher==null)
            watcher=new LegacyQuantityWatcher();
        watcher.listener=listener;
        watcher.handler=handler;
        watcher.editText=editText;
        editText.addTextChangedListener(watcher);
        editText.setTag(2131363320,watcher);
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    /**
     * Shows the first image to send in the large preview, or the camera placeholder when the list
     * is empty; expects getPicInfoToSend to return a list.
     */
    public final void showPicPreview() {
        final  ArrayList<ImageInfo> item=inputItem.getPicInfoToSend();
        pic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int index = 0;
        // index is fixed at 0, so only the first image is ever previewed.
        if(item.size()<=index){
            pic.setImageResource(R.drawable.camera__download);
        }else {
            AppUtils.loadImage(this,inputItem.getPicInfoToSend().get(index).thumbnailUrl, pic);
        }

        // The listener uses the list captured now; a later replacement of the images means calling
        // this method again, as onActivityResult does.
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls=new ArrayList<>();
                for (int i = 0; i < item.size(); i++) {
                    ImageInfo info = item.get(i);
                    urls.add(info.bigImageUrl);
                }
                // Passes the full-size URLs of the images and the value 5 to
                // MediaHelper.requestStoragePermission.
                MediaHelper.requestStoragePermission(getcontext(),urls,5);
            }
        });
    }
}

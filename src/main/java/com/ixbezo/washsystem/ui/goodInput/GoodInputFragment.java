/*
 * Runs a goods entry screen: a date, a name, a supplier selection, a list of item rows and
 * optional pictures. initViews wires the views, adapters and buttons, starts the supplier request,
 * and requests rule data when savedChemicals is empty. Submit keeps only complete rows and
 * disables the button. If there are pictures it hands them to ImageUploader; otherwise it calls
 * submitInput straight away, which sends the form and resets it on success. onActivityResult feeds
 * picked photos and chosen classes back into pictures and pendingItem, and onDestroy drops the
 * cached keys held in requestTags.
 */
package com.ixbezo.washsystem.ui.goodInput;

import app.util2.StringUtils;

import app.request.HttpRequest;

import app.util3.LogHelper;
import app.util3.DateUtils;
import app.util3.DeviceInfo2;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDataFragment;
import app.date.DateFormatType;
import app.dialog.ActionHandler;
import form.ParamUtils;
import app.gallery.MediaHelper;
import upload.ImageUploader;
import app.zalritix.InputCallback;
import app.imageupload.ColorResolver;
import app.imageupload.ImageUserSignedUploader;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ChemicalInputItem;
import com.ixbezo.washsystem.entity.ChemicalSupplier;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.SearchRuleTable2WithBSB;
import com.ixbezo.washsystem.entity.base.BaseSimpleListResult;
import com.ixbezo.washsystem.entity.base.NewBaseSimpleListResult;
import com.ixbezo.washsystem.network.RequestHelper;
import com.ixbezo.washsystem.ui.CashDateListener;
import com.ixbezo.washsystem.ui.DynamicTack.TaskResponseCallback;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderResponseCallback;
import com.ixbezo.washsystem.ui.chemicalInput.adapter.ShowPicAdapter;
import com.ixbezo.washsystem.ui.goodInput.adapter.GoodInputAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class GoodInputFragment extends BaseDataFragment {
    public CellTitleBar titleBar;

    public RecyclerView pictureRecyclerView;
    public RecyclerView inputRecyclerView;

    public TextView dateView;
    public EditText nameEdit;
    public TextView codeView;
    public TextView tipView;

    public EditText startEdit;
    public EditText endEdit;
    public Button submitButton;
    public CheckBox flagCheckBox;

    public ShowPicAdapter pictureAdapter;

    /**
     * Rows shown by inputAdapter. Only rows with a quantity, a chemical and a unit price are
     * submitted; the others stay on screen but are skipped.
     */
    public final ArrayList<ChemicalInputItem> inputItems = new ArrayList<>();
    /**
     * Supplier entries whose selection flag is read by fillParams, where only the first selected
     * one is sent. resetForm clears every flag.
     */
    public final ArrayList<ChemicalSupplier> suppliers = new ArrayList<>();
    public GoodInputAdapter inputAdapter;
    /**
     * Picture list shared by pictureAdapter, the view-pictures button and the uploader. A picker
     * result replaces its whole content instead of appending to it.
     */
    public final ArrayList<ImageInfo> pictures = new ArrayList<>();
    public Handler handler;  //主要是用作商品录入页面统一的handler
    public Button addItemButton;
    public static final int ZERO_VALUE = 0;
    public Button viewPicturesButton;

    /**
     * When non-null, it receives the class label chosen in the request-code-20 result.
     */
    public TextView classNameView;
    /**
     * Raw list that syncSavedChemicals copies into InputCallback's target. Its emptiness also
     * decides whether initViews sends the rule request.
     */
    public final ArrayList savedChemicals = new ArrayList<>();
    /**
     * Request keys that onDestroy removes from RequestHelper's cache one by one.
     */
    public final HashSet<String> requestTags = new HashSet<>();
    /**
     * Row that receives the class picked in the request-code-20 result. If it is still null when
     * that result arrives, the result is ignored.
     */
    public ChemicalInputItem pendingItem;
    @Override
    public final void onContentClick(View view) {

    }

    @Override
    public final String getExtraValue() {
        return getString(R.string.title_chemical_input);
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
    public final void onPostCreateView(View view) {

    }

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        // Inflated with a null parent, so the fallback layout gets no parent-derived layout
        // params.
        return inflater.inflate(R.layout.fragment_chemical_input_fallback, null);
    }

    @Override
    public final void initViews(View view) {
        TextView classFilterTitle = view.findViewById(R.id.tv_salesreview_createtime);
        dateView = view.findViewById(R.id.tv_date);
        codeView = view.findViewById(R.id.tv_note);
        titleBar = view.findViewById(R.id.titleBar);
        tipView = view.findViewById(R.id.tv_tip);
        nameEdit = view.findViewById(R.id.et_name_select);
        startEdit = view.findViewById(R.id.et_freight);
        endEdit = view.findViewById(R.id.et_tax);
        flagCheckBox = view.findViewById(R.id.cb_check);
        addItemButton=view.findViewById(R.id.btn_add_item);
        submitButton =view.findViewById(R.id.btn_submit);
        viewPicturesButton=view.findViewById(R.id.btn_show_pics);

        // The checkbox is hidden but starts checked, so the flag parameter goes out as 1 unless
        // something else unchecks it.
        flagCheckBox.setBackground(null);
        flagCheckBox.setChecked(true);
        flagCheckBox.setVisibility(View.GONE);
        // The cast requires both edits to sit directly in a LinearLayout; any other parent would
        // throw ClassCastException here.
        LinearLayout.LayoutParams  layoutParams=(LinearLayout.LayoutParams )endEdit.getLayoutParams();
        layoutParams.rightMargin=DeviceInfo2.dpToPx(5.0F);
        endEdit.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams  layoutParams1=(LinearLayout.LayoutParams )startEdit.getLayoutParams();
        layoutParams1.leftMargin=DeviceInfo2.dpToPx(5.0F);
        startEdit.setLayoutParams(layoutParams1);

        inputRecyclerView=view.findViewById(R.id.rv_details);
        pictureRecyclerView = view.findViewById(R.id.rv_pictures);

        //请求化学品数据
        requestChemicals(null);

        //把已保存的列表同步到输入回调
        Runnable syncSavedChemicals = new Runnable() {
            @Override
            public void run() {
                // Clearing the target before copying keeps repeated runs from adding the same
                // entries twice. The casts require the target to be an ArrayList.
                InputCallback inputCallback = InputCallback.getInstance();
                ArrayList saved = GoodInputFragment.this.savedChemicals;
                ((ArrayList) inputCallback.target).clear();
                if (!StringUtils.isEmpty(saved)) {
                    ((ArrayList) inputCallback.target).addAll(saved);
                }
            }
        };

        // Rule data is fetched only while nothing is saved, and syncSavedChemicals is passed to
        // the callback to run after the response.
        if (StringUtils.isEmpty(savedChemicals)) {
            app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
            MakeOrderResponseCallback callback = new MakeOrderResponseCallback(this, new TypeToken<BaseSimpleListResult<SearchRuleTable2WithBSB>>() {
            }.getType(), syncSavedChemicals, 4);
            // The request is bound to this fragment's lifecycle, so it is tied to the fragment
            // instead of outliving it unmanaged.
            HttpRequest httpRequest = HttpRequest.newSecure();
            httpRequest.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
            httpRequest.bindLifecycle(this);
            RequestHelper.execute(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), httpRequest, callback, null, true);
        }

        // Today's start time is the date the picker first shows.
        long currentTime = DateUtils.getTodayStart(true);
        dateView.setHint(R.string.hint_date_input2);
        DateUtils.showDatePickerWithType(currentTime, dateView, getFragmentManager(), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH_DAY);
        // Created during view setup, so the Handler uses that thread's looper; the adapter posts
        // through it as h.
        handler = new Handler();
        inputAdapter = new GoodInputAdapter(R.layout.item_chemical_detail, inputItems);
        inputAdapter.h = handler;
        inputAdapter.presenter = this;

        inputAdapter.listener = new GoodInputAdapter.PresenterCallback() {
            public GoodInputFragment getFragment() { return GoodInputFragment.this; }
        };

        // Passes the large image URLs to the media helper in list order, so the viewer order
        // matches the thumbnail strip.
        viewPicturesButton.setOnClickListener(viewPicturesView -> {
            ArrayList<String> bigUrls = new ArrayList<>();
            for (int a = 0; a < pictures.size(); a++) {
                bigUrls.add(pictures.get(a).bigImageUrl);
            }
            MediaHelper.requestStoragePermission(getHostActivity(), bigUrls, 8);
        });

        inputRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        inputRecyclerView.setAdapter(inputAdapter);
        pictureAdapter = new ShowPicAdapter(pictures);
        // A horizontal strip, so several thumbnails fit in a single row.
        pictureRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        pictureRecyclerView.setAdapter(pictureAdapter);

        // The new row is flagged with requestFocus so the adapter can put the cursor in it when it
        // binds. notifyDataSetChanged rebinds the whole list.
        addItemButton.setOnClickListener(v -> {
            ChemicalInputItem newItem = new ChemicalInputItem();
            newItem.requestFocus=true;
            inputItems.add(newItem);
            inputAdapter.notifyDataSetChanged();
        });
        submitButton.setOnClickListener(v -> {
            // checkEmpty returns a message as soon as the date, name or tip field is empty. In
            // that case it is shown and nothing is sent.
            String emptyMessage = StringUtils.checkEmpty(new TextView[]{dateView, nameEdit, tipView});
            if (!TextUtils.isEmpty(emptyMessage)) {
                showMessage(emptyMessage);
                return;
            }
           ArrayList<ChemicalInputItem> items=new ArrayList<>();

            // Example: with four rows where only row 2 has a quantity, a chemical and a unit
            // price, items ends up holding just that row.
            for(int a=0;a<inputItems.size();a++){
                ChemicalInputItem item = inputItems.get(a);
                //检验
                String amount = item.Quantity;
                if (TextUtils.isEmpty(amount) || TextUtils.equals(amount, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}))) continue;
                if (item.chemical==null||TextUtils.isEmpty(item.UnitPrice)) continue;
                items.add(item);
            }

            // When no row is complete, nothing is sent and the form is reset. Any partly filled
            // rows are lost.
            if(StringUtils.isEmpty(items)) {
                //输入列表都为空
                resetForm();
                return;
            }

            // Disabled before any network work to block double submits. It is enabled again in the
            // callback's onError, onComplete or onSuccess.
            submitButton.setEnabled(false);
            submitButton.setClickable(false);

            // Without pictures, the picture parameter is an empty builder. With pictures, the
            // upload runs first, and CashDateListener receives the name field and the filtered
            // rows.
            if (StringUtils.isEmpty(pictures)) {
                submitInput(nameEdit,items,new StringBuilder());
            } else {
                showLoading(getString(R.string.text_upload_photo), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                ImageUploader.upload(pictures,  null, new ImageUserSignedUploader(1), new CashDateListener(this, nameEdit,items));
            }
        });

        flagCheckBox.setTextColor(getResources().getColor(R.color.textBlack));

        //初始填充四行
        for (int a = 0; a < 4; a++) {
            ChemicalInputItem item = new ChemicalInputItem();
            inputItems.add(item);
            if (a == 3) {
                item.requestFocus = true;
            }
        }
        inputAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the pictures, name, note, tip, supplier selection and rows, then adds four fresh
     * blank rows. Unlike initViews, none of the new rows requests focus. The date and the two
     * margin-adjusted edits keep their text.
     */
    public final void resetForm() {
        pictures.clear();
        pictureAdapter.notifyDataSetChanged();
        codeView.setText("");
        nameEdit.setText("");
        tipView.setText("");
        for (int a = 0; a < suppliers.size(); a++) {
            ChemicalSupplier supplier = suppliers.get(a);
            supplier.setSelected(false);
        }
        inputItems.clear();
        int num=4;
        for (int a = 0; a < num; a++) {
            ChemicalInputItem item = new ChemicalInputItem();
            inputItems.add(item);
        }
        inputAdapter.notifyDataSetChanged();
    }

    //提交录入
    public final void submitInput( EditText nameEdit, ArrayList<ChemicalInputItem> items,StringBuilder builder){
        String url = app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        // Callback for a single object request. fillParams builds the body, and each of onError,
        // onComplete and onSuccess re-enables the submit button.
        ObjectErrorCallback singleCallback = new ObjectErrorCallback() {
            @Override
            public void onError(Exception error) {
                showMessage(error);
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
            }

            @Override
            public void onComplete() {
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
            }

            @Override
            public void fillParams(HashMap params) {
                // Only the first selected supplier is sent. With none selected, both its name and
                // id go out as empty strings.
                ArrayList<ChemicalSupplier> suppliers = StringUtils.getSelected(GoodInputFragment.this.suppliers);
                params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.isEmpty(suppliers) ? "" : suppliers.get(0).SupplierName);
                params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), StringUtils.isEmpty(suppliers) ? "" : suppliers.get(0).SupplierGuid);
                ParamUtils.putText(nameEdit, params, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),dateView.getText().toString().trim());

                // One formatted segment per row with the separator only between segments. For
                // example, three rows give three segments and two separators. Each row's chemical
                // must be non-null, which the submit filter guarantees.
                StringBuffer cpmString = new StringBuffer();
                for (int a = 0; a < items.size(); a++) {
                    ChemicalInputItem item = items.get(a);
                    cpmString.append(StringUtils.format(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), item.chemical.rawGuid,item.chemical.rawName,  item.Quantity, item.UnitPrice, item.chemical.classId,""));
                    if (a != items.size() - 1) {
                        cpmString.append(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }
                params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), cpmString.toString());
                params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), builder.toString());

                ParamUtils.putText(startEdit, params, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                ParamUtils.putText(endEdit, params, app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                // The hidden checkbox is sent as the integer 1 or 0.
                params.put(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}),flagCheckBox.isChecked()?1:0);
            }

            @Override
            public void onSuccess(Object hahaResult) {
                // Requires the response to be a BaseResult. The server message is shown whether or
                // not the call succeeded, but only success clears the form.
                BaseResult result = (BaseResult) hahaResult;
                showMessage(result.result.message);
                submitButton.setEnabled(true);
                submitButton.setClickable(true);
                if (result.result.isSuccess()) {
                    resetForm();
                }
            }
        };
        super.requestObjectWithError(true, url, singleCallback);
    }

    @Override
    public final void showMessage(Exception error) {
        // A null error falls back to a fixed message through the String overload.
        if (error == null) {
            showMessage(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        } else {
            if (getHostActivity() == null) {
                return;
            }
            // Wrapping in a Throwable makes the toast read like "java.lang.Throwable:
            // java.io.IOException: timeout" for an IOException with the message "timeout".
            Toast.makeText(getHostActivity(), new Throwable(error).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void showMessage(String error) {
        // Skips the toast once the fragment has no host activity, since there is no context to
        // show it in.
        if (getHostActivity() == null) {
            return;
        }
        Toast.makeText(getHostActivity(), error, Toast.LENGTH_SHORT).show();
    }


    /**
     * Shows the tip view with its input hint, then requests the supplier list. onSuccessListener
     * is handed to the callback, and initViews passes null.
     */
    public final void requestChemicals(Runnable onSuccessListener){
        tipView.setVisibility(View.VISIBLE);
        tipView.setHint(R.string.hint_input_chemical);
        app.crypto.CipherUtil.decodeXorUtf8(new byte[]{});
        TaskResponseCallback cb = new TaskResponseCallback(this, new TypeToken<NewBaseSimpleListResult<ChemicalSupplier>>() {
        }.getType(), onSuccessListener, 4);
        HttpRequest httpRequest=HttpRequest.newSecure();
        httpRequest.setRequestKey(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
        httpRequest.bindLifecycle(this);
        RequestHelper.execute(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), httpRequest, cb,null, true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The provider is used only as a non-null gate for the class-selection case.
        SerializationService serializationService = ActionHandler.findProvider(SerializationService.class);
        // Cancelled or failed results are ignored for both request codes.
        if(resultCode== Activity.RESULT_OK){
            switch (requestCode){
                // Each picked path becomes an ImageInfo whose large and thumbnail URLs are the
                // same local path, plus a uuid built from a fresh unique id.
                case 233: {
                    if (data != null) {
                        ArrayList<String> big = data.getStringArrayListExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        ArrayList<ImageInfo> pics = new ArrayList<>();
                        for (int a = 0; a < big.size(); a++) {
                            String url = big.get(a);
                            ImageInfo info = new ImageInfo();
                            info.bigImageUrl = url;
                            info.thumbnailUrl = url;
                            StringBuilder builder = new StringBuilder();
                            ColorResolver.appendUniqueId(builder);
                            info.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, builder);
                            pics.add(info);
                        }
                        pictures.clear();
                        pictures.addAll(pics);
                        pictureAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                case 20:{
                    // Both the provider and a pending row are required; otherwise the chosen class
                    // is dropped.
                    if (serializationService != null && pendingItem != null) {
                        String newLabel = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        String newCode = data.getStringExtra(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}));
                        // A row with no chemical yet gets a placeholder with an empty id and name.
                        // That lets it pass the submit filter's chemical check, though it still
                        // needs a quantity and a unit price.
                        if(pendingItem.chemical==null) {
                            pendingItem.chemical = new SearchRuleTable2WithBSB();
                            pendingItem.chemical.rawGuid = "";
                            pendingItem.chemical.rawName= "";    //特殊化学品的商品名记为""
                        }
                        pendingItem.chemical.classId=newCode;
                        pendingItem.chemical.className=newLabel;
                        if(classNameView!=null){
                            classNameView.setText(newLabel);
                        }
                    }
                    break;
                }

            }
        }
    }

    @Override
    public final void onDestroy() {
        // Each key is removed from the cache and logged before the base class tears down.
        Iterator<String> it = requestTags.iterator();
        while (it.hasNext()) {
            String current = it.next();
            RequestHelper.removeCachedKey(current);
            LogHelper.logWarn(app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}), app.crypto.CipherUtil.decodeXorUtf8(new byte[]{}) + current);
        }
        super.onDestroy();
    }


}

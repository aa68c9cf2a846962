/*
 * Lets the user build sub-orders, one per chosen client, pick a year-month date, attach pictures
 * and submit. initData binds the views, sets up the date picker, starts loading clients and binds
 * items to ContractToSendAdapter. The submit button opens ClientListDialog, loading clients first
 * when none are cached, and adds an item for each newly chosen client. The btn_test_only button
 * validates every item, uploads all their pictures and hands off to SubmitCallback. Picked
 * pictures come back through onActivityResult into pendingItem.
 */
package com.ixbezo.washsystem.ui.contract;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.DateUtils;
import app.util3.ImageLoader;
import app.crypto.CipherUtil;
import app.date.DateFormatType;
import upload.ImageUploader;
import app.json.GsonHolder;
import app.tracking.ActivityState;
import app.imageupload.ImagePlainUploader;
import app.imageupload.ColorResolver;
import app.util2.StringUtils;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ClientModel;
import com.ixbezo.washsystem.entity.ContractInputItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.chooseclient.ClientChooser;
import com.ixbezo.washsystem.ui.chooseclient.ClientListDialog;
import com.ixbezo.washsystem.ui.contract.adapter.ContractToSendAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;
import com.ixbezo.washsystem.view.NineGridView;

import java.util.ArrayList;

public class ContractInputPage extends BaseLoadingEnjectActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Sub-order rows shown by the adapter. SubmitCallback also reads them to build the request
     * body.
     */
    public final ArrayList<ContractInputItem> items = new ArrayList<>();
    /**
     * Filled in place by ClientListCallback and empty until the first load succeeds.
     */
    public final ArrayList<ClientModel> clients;
    public CellTitleBar titleBar;
    public TextView dateInput;
    public Button submitButton;
    public RecyclerView recyclerView;
    public ContractToSendAdapter adapter;
    public ImageLoader imageLoader;
    /**
     * The item waiting for picked pictures. onActivityResult fills it once and then resets it to
     * null.
     */
    public ContractInputItem pendingItem;

    public ContractInputPage() {
        new ArrayList<>();
        new ArrayList<>();
        CipherUtil.decodeXorUtf8(new byte[]{});
        clients = new ArrayList<>();
        new GsonHolder();
    }

    @Override
    public String getPageName() {
        return getString(R.string.zi_ding_dan_shu_ru);
    }

    @Override
    public boolean isShowReturnFlag() {
        return true;
    }

    @Override
    public CellTitleBar getReturnFlagPosition() {
        return titleBar;
    }

    @Override
    public boolean isSendReturnFlag() {
        return true;
    }

    @Override
    public int setRootView() {
        return R.layout.send_to_client_input;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayout titleParent = findViewById(R.id.return_flag_parent);
        titleBar = findViewById(R.id.title_bar);
        LinearLayout scrollContentContainer = findViewById(R.id.scroll_content_container);
        dateInput = findViewById(R.id.date_input);
        submitButton = findViewById(R.id.submit);
        recyclerView = findViewById(R.id.rv);

        Button mTestButton = findViewById(R.id.btn_test_only);
        ActivityState.observe(mTestButton);
        setOnclick(new int[]{R.id.btn_test_only, R.id.submit});
        long today = DateUtils.getTodayStart(true);
        dateInput.setHint(R.string.qing_xuan_ze_ri_qi);
        // The picker starts from the start of today and writes its choice into dateInput in
        // year-month format.
        DateUtils.showDatePickerWithType(today, dateInput, getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}), DateFormatType.YEAR_MONTH);

        imageLoader = new ImageLoader();
        NineGridView.setImageLoader(imageLoader);
        // A null follow-up means the list is only cached for the dialog.
        loadClients(null);

        adapter = new ContractToSendAdapter(R.layout.contract_to_send_item, items);
        // The adapter shares the image loader installed on NineGridView. It also gets a Handler
        // made on this thread and a back-reference to this page.
        adapter.adapterHelper = imageLoader;
        Handler handler = new Handler();
        adapter.handler = handler;
        adapter.inputPage = this;
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void loadClients(Runnable afterDone) {
        RequestMaster.getAllClients(new ClientListCallback(this, afterDone));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is ignored before resultCode is even checked.
        if (requestCode == 1) return;
        if (resultCode == RESULT_OK) {
            // Only codes 233 and 28999 deliver picture paths here.
            if (requestCode == 233 || requestCode == 28999) {
                if (data != null) {
                    ArrayList<String> pics = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                    ArrayList<ImageInfo> picInfos = new ArrayList<>();
                    for (int i = 0; i < pics.size(); i++) {
                        String path = pics.get(i);
                        // Each path becomes both the big and the thumbnail URL of a new ImageInfo.
                        // Its uuid is computed per image from a builder freshly filled by
                        // ColorResolver.appendUniqueId.
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.bigImageUrl = path;
                        imageInfo.thumbnailUrl = path;
                        StringBuilder uuidBuilder = new StringBuilder();
                        ColorResolver.appendUniqueId(uuidBuilder);
                        imageInfo.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, uuidBuilder);
                        picInfos.add(imageInfo);
                    }
                    // With no pendingItem the picked pictures are dropped. Resetting it keeps a
                    // later result from landing on the same item.
                    if (pendingItem != null) {
                        pendingItem.setPicInfoToSend(picInfos);
                        adapter.notifyDataSetChanged();
                        pendingItem = null;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btn_test_only) {
            hideSoftInput();
            // With no items there is nothing to validate or upload.
            if (StringUtils.isListEmpty(items)) {
                showMessage(getString(R.string.qing_xian_shu_ru_zi_ding_dan));
              return;
            }
            String msg = "";
            for (ContractInputItem item : items) {
                // The loop stops at the first item whose dataCheck returns a non-empty message.
                // That message is shown and nothing is uploaded.
                msg = item.dataCheck();
                if (!TextUtils.isEmpty(msg)) break;
            }
            if (!TextUtils.isEmpty(msg)) {
                showMessage(msg);
                return;
            }
            //提交给后台
            ArrayList<ImageInfo> allImages = new ArrayList<>();
            for (ContractInputItem item : items) {
                allImages.addAll(item.getPicInfoToSend());
            }
            // When no item has any picture, the method returns with no message and no request.
            if (allImages.isEmpty()) return;
            showLoading(getString(R.string.image_uploading), CipherUtil.decodeXorUtf8(new byte[]{}));
            // SubmitCallback receives allImages so it can compare their count with the upload
            // results.
            ImageUploader.upload(allImages, null, new ImagePlainUploader(), new SubmitCallback(this, allImages));
        } else if (id == R.id.submit) {
            hideSoftInput();
            //添加一项
            //显示客户列表
            ArrayList<String> tempClientIds = new ArrayList<>();
            for (ContractInputItem item : items) {
                if(item.client!=null) {
                    if (!tempClientIds.contains(item.client.Column1))
                        tempClientIds.add(item.client.Column1);
                }
            }
            // With no clients cached, the list is loaded and then submit is clicked again. That
            // re-enters this branch with the refreshed list.
            if (StringUtils.isListEmpty(clients)) {
                loadClients(new Runnable() {
                    @Override
                    public void run() {
                        submitButton.performClick();
                    }
                });
            } else {
                new ClientListDialog(new ClientChooser() {
                    @Override
                    public void onClientsChosen(String ids, ArrayList selectedClients) {
                        // An empty selection changes nothing.
                        if(StringUtils.isListEmpty(selectedClients))return;
                        for (Object chosen : selectedClients) {
                            ClientModel clientModel = (ClientModel) chosen;
                            boolean find = false;
                            for (ContractInputItem item : items) {
                                // An item without a client compares as "", so a client is added
                                // only when no item has its Column1. Existing items stay
                                // unchanged. With items for A and B and a choice of B and C, only
                                // C is added.
                                if (TextUtils.equals(clientModel.Column1, item.client==null?"":item.client.Column1)) {
									find = true;
                                    break;
                                }
                            }
                            if (!find) items.add(ContractInputItem.gen(clientModel));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public ArrayList<ClientModel> getSelectedClients() {
                        // Clones are returned so the dialog's toggles never touch page.clients.
                        // Each selected flag comes from the ids captured when the button was
                        // clicked.
                        ArrayList<ClientModel> models = new ArrayList<>();
                        for (ClientModel source : clients) {
                            ClientModel model =source.clone();
                            model.setSelected(tempClientIds.contains(model.Column1));
                            models.add(model);
                        }
                        return models;
                    }



                    @Override
                    public void syncClients(Runnable afterDone) {
                        // Reloading from the dialog goes through the same callback, which refills
                        // clients in place.
                        loadClients(afterDone);
                    }
                }, getResources().getString(R.string.xuan_ze_ke_hu), true).show(getSupportFragmentManager(), CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
    }


}

/*
 * Shows one process card's stored photos, process text and craft names, and lets the user add
 * photos, remove them, change the crafts and submit. initViews binds the views and both image
 * adapters, reads the card id from the fragment arguments and calls loadProcessCard, which fills
 * resultImages and workFlowInfo from the server. The picker, the image viewer and the craft editor
 * report back through onActivityResult, matched by the request codes used when they were started.
 * The submit path in onClick either sends the remark alone or uploads every pending image with the
 * card id, process text and craft lists.
 */
package com.ixbezo.washsystem.ui.processcard;

import app.request.HttpRequest;
import app.util3.UserSession;
import app.util3.DeviceInfo2;
import app.base.BaseDataFragment;
import app.base.BaseActivityFragment;
import app.crypto.CipherUtil;
import app.task.RequestHelper;
import callback.ResponseCallback;
import app.util2.StringUtils;
import app.error.ViewHelper;
import label.ClientLabelBinder;
import app.imageupload.ColorResolver;
import app.imageupload.ImageMetaUploader;
import upload.ImageUploader;
import header.HeaderInflater;
import app.gallery.MediaHelper;
import app.gallery.PhotoPicker;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.NewWorkFlowEntity;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.MakeOrder.adapter.ShowUploadedImageAdapter;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

public class ProcessCardPhotoQueryDetailPage extends BaseDataFragment {
    public static final int DEFAULT_FLAG = 0;

    public TextView titleText;
    public EditText remarkEdit;            // remark input
    public RecyclerView resultRecycler;    // result images
    public RecyclerView uploadRecycler;    // upload images
    public Button submitButton;            // submit
    public Button pickButton;              // add image
    public EditText gylcEdit;              // input process gylc
    public Button editButton;
    public TextView craftNameText;         // craft name

    public CellTitleBar titleBar;          // title bar

    public String processCardId;           // process card id
    /**
     * Images already stored on the server for this card; loadProcessCard rebuilds this list and
     * resultAdapter shows it.
     */
    public final ArrayList<ImageInfo> resultImages = new ArrayList<>();  // result images
    /**
     * Locally picked images waiting for upload; each picker result replaces them, and the viewer
     * can remove some of them.
     */
    public final ArrayList<ImageInfo> uploadImages = new ArrayList<>();  // images to upload

    public UploadImageAdapter uploadAdapter;
    public ResultImageAdapter resultAdapter;

    /**
     * Card details from the last successful load. It is null until then, which is why the craft
     * editor launch, its result and the submit path all check it.
     */
    public NewWorkFlowEntity.InfoBean workFlowInfo;

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_uploadimage, null);
    }

    @Override
    public final void initViews(View view) {
        titleText = view.findViewById(R.id.TITLE_MORE_INFO);
        remarkEdit = view.findViewById(R.id.et_remark);
        resultRecycler = view.findViewById(R.id.RESULT_ALL);
        uploadRecycler = view.findViewById(R.id.UPLOAD_ALL);
        submitButton = view.findViewById(R.id.CONFIRM_UPLOAD);
        pickButton = view.findViewById(R.id.BUTTON_UPLOADPIC);
        TextView submitInfo = view.findViewById(R.id.BUTTON_NOTICEINFO);
        resultRecycler.setLayoutManager(new LinearLayoutManager(getcontext(), RecyclerView.HORIZONTAL, false));
        uploadRecycler.setLayoutManager(new LinearLayoutManager(getcontext(), RecyclerView.HORIZONTAL, false));
        gylcEdit = view.findViewById(R.id.processGylc);
        editButton = view.findViewById(R.id.edit_craft);
        craftNameText = view.findViewById(R.id.CRAFT_NAME);
        view.findViewById(2131363733);

        LinearLayout bottomPanel = view.findViewById(R.id.panel_bottom);
        titleBar = view.findViewById(R.id.bar_title);

        // Both the close button and the submit button are routed to onClick below.
        setClickListeners(view, new int[]{R.id.g125, R.id.CONFIRM_UPLOAD});

        resultAdapter = new ResultImageAdapter(resultImages);
        // Tapping a stored image opens the viewer on all stored URLs at the tapped index. Its
        // result under request 36656 sends the chosen images' ids to the server.
        resultAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ArrayList<String> urls = getImageUrls(resultImages);
            int selectMode = PhotoPicker.defaultSpan;
            HeaderInflater.show(urls, position, true).startForResult(hostActivity, ProcessCardPhotoQueryDetailPage.this, 36656);
        });
        resultRecycler.setAdapter(resultAdapter);
        uploadAdapter = new UploadImageAdapter(uploadImages);
        // Works the same way for pending images, but under request 28999 the chosen ones are only
        // removed from the local list.
        uploadAdapter.setOnItemClickListener((adapter, view12, position) -> {
            ArrayList<String> urls = getImageUrls(uploadImages);
            int selectMode = PhotoPicker.defaultSpan;
            HeaderInflater.show(urls, position, true).startForResult(hostActivity, ProcessCardPhotoQueryDetailPage.this, 28999);
        });
        uploadRecycler.setAdapter(uploadAdapter);

        // Allows five title lines on small screens and ten otherwise.
        titleText.setMaxLines((DeviceInfo2.isSmallScreen()) ? 5 : 10);
        pickButton.setOnClickListener(v -> MediaHelper.requestStoragePermission(getHostActivity(), getImageUrls(uploadImages), 5));

        // The arguments must carry the card id under EXTRA_DATA_KEY; a fragment created without
        // arguments fails here.
        processCardId = getArguments().getString(BaseActivityFragment.EXTRA_DATA_KEY);
        // This call must come after resultAdapter is created above, because loadProcessCard
        // notifies it straight away.
        loadProcessCard(processCardId);
        // Opens MakeProcessInProcessCard with the current craft names and codes, or empty strings
        // if the card has not loaded yet. Request 5656 brings the edited lists back.
        editButton.setOnClickListener(v-> {
            int flag = DEFAULT_FLAG;
            Intent intent = new Intent(hostActivity, MakeProcessInProcessCard.class);
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}),workFlowInfo==null?"":workFlowInfo.CraftNameList);
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}),workFlowInfo != null ? workFlowInfo.CraftCodeList : "");
            getHostActivity();
            startActivityForResultWithExtras(5656, intent);
        });
    }

    /**
     * Load process card info by id.
     */
    public final void loadProcessCard(String idProcessCard) {
        // Stored images are cleared and the list redrawn before the request, so old photos do not
        // stay on screen while the card loads.
        resultImages.clear();
        resultAdapter.notifyDataSetChanged();
        UserEntity userEntity = UserSession.getCurrentUser();
        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));

        request.bindLifecycle(ProcessCardPhotoQueryDetailPage.this);
        // Sends the current user's craft code, or 0 when no user is logged in, together with the
        // card id.
        request.putParamRaw(
                userEntity == null ? 0 : userEntity.craftCode,
                CipherUtil.decodeXorUtf8(new byte[]{})
        );
        request.putParamRaw(idProcessCard, CipherUtil.decodeXorUtf8(new byte[]{}));
        // WorkFlowResultType supplies the full generic type, so the response parses into
        // BaseObjectDataResult<NewWorkFlowEntity>.
        new RequestHelper<>(request).requestWithLoading(new ResponseCallback<BaseObjectDataResult<NewWorkFlowEntity>>(new WorkFlowResultType().getType()) {
            @Override
            public void onSuccess(BaseObjectDataResult<NewWorkFlowEntity> data) {
                // Status 1 means success. Any other status only shows the server message and
                // leaves the stored list empty as cleared above.
                if (data.result.status == 1) {
                    ArrayList<PictureEntity> picInfo = data.data.picInfo;
                    resultImages.clear();
                    // Each picture's URL serves as both the large image and the thumbnail. Its
                    // filePath becomes the uuid that is later sent when the picture is deleted.
                    for (int i=0; i<picInfo. size();i++) {
                        PictureEntity pictureEntity = picInfo.get(i);
                        String picUrl = pictureEntity.getUrl();
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.bigImageUrl = picUrl;
                        imageInfo.thumbnailUrl = picUrl;
                        imageInfo.uuid = pictureEntity.filePath;
                        resultImages.add(imageInfo);
                    }
                    workFlowInfo = data.data.info;
                    // The remark box is emptied on every successful load.
                    remarkEdit.setText("");
                    titleText.setText(workFlowInfo.getString2());
                    // Process text and craft names are overwritten only when the server returns a
                    // non-empty value; otherwise the previous text stays.
                    if(!TextUtils.isEmpty(workFlowInfo.gylc)){
                        gylcEdit.setText(workFlowInfo.gylc);
                    }
                    if(!TextUtils.isEmpty(workFlowInfo.CraftNameList)){
                        craftNameText.setText(workFlowInfo.CraftNameList);
                    }
                    resultAdapter.notifyDataSetChanged();
                } else
                    showMessage(data.result.message);
            }

            @Override
            public void onError(Exception error) {
                String msg = ViewHelper.describeException(error);
                showMessage(msg);
            }
        },this, null);
    }

    /**
     * Returns the large-image URL of each item in list order, so an adapter position also indexes
     * this list; an empty input gives an empty list.
     */
    public final ArrayList<String> getImageUrls(ArrayList<ImageInfo> данные) {
        ArrayList<String> список = new ArrayList<>();
        for (int i=0; i<данные.size(); i++)
            список.add(данные.get(i).bigImageUrl);
        return список;
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void onPostCreateView(View view) {}

    @Override
    public final boolean isSpecialFragment() {
        return true;
    }

    @Override
    public final String getExtraValue() {
        return getResources().getString(R.string.currentProcessInfo);
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final void onContentClick(View v) {

    }

    /**
     * Only RESULT_OK results are handled, and each branch ignores a null Intent.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<ImageInfo> allImages = uploadImages;
            // Picker result: the pending list is replaced by the returned paths. These get no uuid
            // here, so onClick generates one at submit.
            if (requestCode==233) {
                if (data!=null) {
                    allImages.clear();
                    ArrayList<String> photos = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                    for (int i=0;i<photos.size();i++) {
                        String item = photos.get(i);
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.bigImageUrl = item;
                        imageInfo.thumbnailUrl = item;
                        allImages.add(imageInfo);
                    }
                    uploadAdapter.notifyDataSetChanged();
                }
            } else if (requestCode==28999) {
                // Viewer result for pending images: images whose large URL is in the returned list
                // are dropped from uploadImages and the list is redrawn. An empty or null list
                // changes nothing.
                if (data != null) {
                    ArrayList<String> strings = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                    if (!StringUtils.isListEmpty(strings)) {
                        ArrayList<ImageInfo> selectedImages = new ArrayList<>();
                        for (ImageInfo item : allImages)
                            if (strings.contains(item.bigImageUrl)) selectedImages.add(item);
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < selectedImages.size(); i++) {
                            if (i == ClientLabelBinder.appendAndLastIndex(buffer, selectedImages.get(i).uuid, selectedImages, 1))

                                continue;
                            buffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                        }
                        allImages.removeAll(selectedImages);
                        uploadAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode==36656) {
                // Viewer result for stored images: the images whose large URL was returned are
                // collected, and their uuids are gathered into stringBuffer through
                // ClientLabelBinder.appendAndLastIndex.
                if (data != null) {
                    ArrayList<String> strings = data.getStringArrayListExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                    if (!StringUtils.isListEmpty(strings)) {
                        ArrayList<ImageInfo> selectedImages = new ArrayList<>();   // selected images
                        for (ImageInfo imageInfo : resultImages) {      // find all selected items with url in strings
                            if (strings.contains(imageInfo.bigImageUrl))
                                selectedImages.add(imageInfo);
                        }

                        // build the uuid string of the selected images
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < selectedImages.size(); i++) {
                            if (i == ClientLabelBinder.appendAndLastIndex(stringBuffer, selectedImages.get(i).uuid, selectedImages, 1))
                                continue;
                            stringBuffer.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                        }

                        // ImageDeleteCallback receives this fragment, the chosen images and the
                        // uuid string, and handles the string-typed response of this request.
                        ImageDeleteCallback callback = new ImageDeleteCallback(this, selectedImages, stringBuffer);
                        requestResult(new StringResultType().getType(), CipherUtil.decodeXorUtf8(new byte[]{}), callback);
                    }
                }
            } else if (requestCode == 5656) {
                // Craft editor result: the returned names and codes replace workFlowInfo's lists
                // when the card is loaded, and the names are shown at once.
                if (data != null) {
                    String getrecipecraftname = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                    String getrecipecraftcode = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
                    if(workFlowInfo!=null){
                        workFlowInfo.CraftCodeList = getrecipecraftcode;
                        workFlowInfo.CraftNameList = getrecipecraftname;
                    }
                    craftNameText.setText(getrecipecraftname);
                    // Simulating a submit click sends the new craft lists to the server
                    // immediately through onClick, whether or not photos are pending.
                    submitButton.performClick();
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.CONFIRM_UPLOAD) {
            ArrayList<ImageInfo> allImages = uploadImages;
            // With nothing to upload, process text is required, and only the trimmed remark is
            // sent, handled by PhotoQueryCallback. Unlike the upload path below, an empty remark
            // is not replaced here.
            if (StringUtils.isListEmpty(allImages)) {      // no photos to upload
                if (TextUtils.isEmpty(gylcEdit.getText().toString())) {
                    showMessage(getString(R.string.input_gylc));
                    return;
                }
                String comment = app.dialog.ActionHandler.getTrimmedText(remarkEdit);
                requestObjectShowingMessage(true, CipherUtil.decodeXorUtf8(new byte[]{}), new PhotoQueryCallback(this, comment));
                return;
            }
            String comment = app.dialog.ActionHandler.getTrimmedText(remarkEdit);        // get input remark string
            // An empty remark is replaced by the decoded fallback string before it is attached.
            if (TextUtils.isEmpty(comment))
                comment = CipherUtil.decodeXorUtf8(new byte[]{});
            for (int i = 0; i < allImages.size(); i++) {
                ImageInfo image = allImages.get(i);
                // Images loaded from the server already carry their filePath as uuid. Only newly
                // picked ones get a generated id, so repeating a submit keeps ids that were
                // already assigned.
                if (TextUtils.isEmpty(image.uuid)) {                // uuid is empty
                    StringBuilder uuid = new StringBuilder();
                    ColorResolver.appendUuid(uuid);
                    image.uuid = androidx.appcompat.graphics.drawable.a_2.g(new byte[]{}, uuid);
                }
                // Only the first image carries the remark; the rest get the decoded fallback
                // string.
                image.otherMsg = i == 0 ? comment : CipherUtil.decodeXorUtf8(new byte[]{});
            }

            // start uploading photos
            showLoading(getString(R.string.upload_processing), CipherUtil.decodeXorUtf8(new byte[]{}));
            // Submit is disabled while the upload runs, so a second tap cannot start another
            // upload.
            submitButton.setEnabled(false);
            submitButton.setClickable(false);
            // The parameters are the trimmed process text, the card id, and the craft names and
            // codes, which are sent empty when the card never loaded.
            HashMap<String, String> params = new HashMap<>();
            ViewHelper.putTrimmedText(gylcEdit, params, CipherUtil.decodeXorUtf8(new byte[]{}));
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), processCardId);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), workFlowInfo==null?"":workFlowInfo.CraftNameList);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), workFlowInfo==null?"":workFlowInfo.CraftCodeList);
            // Uploads every pending image with these parameters; PhotoUploadCallback receives this
            // fragment.
            ImageUploader.upload(allImages, params, new ImageMetaUploader(0), new PhotoUploadCallback(this));
        } else if (id == R.id.g125)
            hostActivity.finish();
    }

    /**
     * Separate subclasses put the stored and pending lists on distinct adapter types that share
     * the same display.
     */
    public static final class ResultImageAdapter extends ShowUploadedImageAdapter {

        public ResultImageAdapter(ArrayList<ImageInfo> list) {
            super(list);
        }
    }

    public static final class UploadImageAdapter extends ShowUploadedImageAdapter {

        public UploadImageAdapter(ArrayList<ImageInfo> list) {
            super(list);
        }
    }
}

/*
 * Builds and shows a bottom-anchored, full-screen dialog for creating or editing a hire entry and
 * sends it to the server. setup binds the form fields to a HireItem, whose fields the change
 * listeners overwrite as the user types, and wires the type radio group, image hint and submit
 * button to helper listener classes. SubmitClickListener validates the form and either calls
 * saveHire directly or first uploads the picked image through ImageUploadCallback, which calls
 * saveHire on success. saveHire posts the item and, on success, runs onSaved and closes the
 * dialog.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quatatia.view.DialogBuilder;
import com.ruffian.library.widget.RTextView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import app.util3.DeviceInfo2;
import app.util3.ImageLoader;
import app.util3.UserSession;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.util2.AppUtils;

public class HireEditDialog extends DialogBuilder {
    /**
     * Run after a successful save, before the dialog closes; when null, a save only closes the
     * dialog.
     */
    public Runnable onSaved;
    /**
     * Host activity used by the dialog and its listeners for requests, messages and starting other
     * activities.
     */
    public BaseLoadingEnjectActivity activity;

    public Button submitButton;
    public CellTitleBar titleBar;
    public RadioGroup typeGroup;
    public RadioButton textRadio;
    public RadioButton imageRadio;
    public ImageView imageView;
    public RTextView addImageText;
    public EditText jobDetailsEdit;
    public EditText contactsEdit;
    public EditText phoneEdit;
    public EditText jobNameEdit;

    public final ImageLoader imageHelper = new ImageLoader();
    /**
     * Picked images; ImageUploadCallback uploads only the first entry, and SubmitClickListener
     * rejects an image-mode submit whose details check fails while this list is empty.
     */
    public final ArrayList<ImageInfo> images = new ArrayList<>();
    /**
     * Entry being edited; the change listeners write into it directly, and saveHire sends its
     * fields.
     */
    public HireItem hireItem;

    /**
     * Must run before the dialog is used: it stores the context, activity and callback, inflates
     * the layout, fills the form from item and shows the dialog at the end. A null item means a
     * new entry.
     */
    public void setup(Context context, BaseLoadingEnjectActivity activity, Runnable onSaved, HireItem item) {
        this.context = context;
        this.activity = activity;
        this.onSaved = onSaved;
        if (item == null) {
            this.hireItem = new HireItem();
        } else {
            this.hireItem = item;
        }
        // Called once before any listener is attached, so the state it records reflects the item
        // as passed in.
        this.hireItem.saveState();
        View layout = LayoutInflater.from(context).inflate(2131558548, null);
        LinearLayout linearLayout = layout.findViewById(R.id.dialogJobAdd);
        this.titleBar = layout.findViewById(R.id.cellTitleContainer);
        EditText textCountEdit = layout.findViewById(R.id.textCountEdit);
        EditText timeEdit = layout.findViewById(R.id.timeEdit);
        ImageView backImage = layout.findViewById(R.id.imageBack);
        this.contactsEdit = layout.findViewById(R.id.contactsEdit);
        this.phoneEdit = layout.findViewById(R.id.phoneEdit);
        Button clearButton = layout.findViewById(R.id.clearBtn);
        this.submitButton = layout.findViewById(R.id.addBtn);
        this.jobNameEdit = layout.findViewById(R.id.wageEdit);
        EditText timeEdit2 = layout.findViewById(R.id.timeEdit2);
        EditText lengthEdit = layout.findViewById(R.id.lengthEdit);
        EditText textCountEdit2 = layout.findViewById(R.id.textCountEdit2);
        this.jobDetailsEdit = layout.findViewById(R.id.jobDesEdit);
        this.typeGroup = layout.findViewById(R.id.jobTypeGroup);
        this.textRadio = layout.findViewById(R.id.textRadio);
        this.imageRadio = layout.findViewById(R.id.imgRadio);
        this.imageView = layout.findViewById(R.id.addImage);
        this.addImageText = layout.findViewById(R.id.showHint);
        jobDetailsEdit.setPadding(DeviceInfo2.dpToPx(5.0F), DeviceInfo2.dpToPx(5.0F), DeviceInfo2.dpToPx(5.0F), DeviceInfo2.dpToPx(5.0F));
        jobDetailsEdit.setGravity(Gravity.TOP);
        titleBar.setClickListener(new BackClickListener(this));
        // An empty jobGuid marks a new entry and selects one subtitle string; a filled one selects
        // the other.
        titleBar.setSubtitle(TextUtils.isEmpty(hireItem.jobGuid) ? AppUpdater.getContext().getString(2131952377) : AppUpdater.getContext().getString(2131952219));
        titleBar.backIcon.setVisibility(View.VISIBLE);
        titleBar.titleText.setVisibility(View.VISIBLE);
        boolean showImage = hireItem.isImage();
        // The radio is set before the check listener is attached below, so this initial selection
        // skips ImageTypeCheckListener and its VIP check.
        if (showImage) {
            imageRadio.setChecked(true);
        } else textRadio.setChecked(true);
        typeGroup.setOnCheckedChangeListener(new ImageTypeCheckListener(this, layout));

        // In image mode the image view and hint are shown and the details text box hidden; text
        // mode is the reverse.
        imageView.setVisibility(showImage ? View.VISIBLE : View.GONE);
        addImageText.setVisibility(showImage ? View.VISIBLE : View.GONE);
        jobDetailsEdit.setVisibility(showImage ? View.GONE : View.VISIBLE);

        // Only an existing entry in image mode has a stored image to show; its jobDetails is
        // appended to a fixed string to form the address loaded into the view.
        if (showImage && !TextUtils.isEmpty(hireItem.jobGuid)) {
            imageHelper.getClass();
            String imageUrl = CipherUtil.decodeXorUtf8(new byte[]{});
            Context imageContext = imageView.getContext();
            ImageView target = imageView;
            AppUtils.loadImage(imageContext, imageUrl + hireItem.jobDetails, target);
        }

        addImageText.setText(2131951965);
        addImageText.setOnClickListener(new AddImageClickListener(this));
        // Each field starts with the item's value, or empty when that value is null or empty, and
        // its listener copies later edits back into hireItem.
        BrickLinearLayout.bindEditText(contactsEdit, AppUpdater.getContext().getString(2131952332), TextUtils.isEmpty(hireItem.contacts) ? "" : hireItem.contacts, new ContactsChangeListener(this));
        BrickLinearLayout.bindEditText(phoneEdit, AppUpdater.getContext().getString(2131952355), TextUtils.isEmpty(hireItem.phone) ? "" : hireItem.phone, new PhoneChangeListener(this));
        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        BrickLinearLayout.bindEditText(jobNameEdit, AppUpdater.getContext().getString(2131952345), TextUtils.isEmpty(hireItem.jobName) ? "" : hireItem.jobName, new JobNameChangeListener(this));
        BrickLinearLayout.bindEditText(jobDetailsEdit, AppUpdater.getContext().getString(2131952344), TextUtils.isEmpty(hireItem.jobDetails) ? "" : hireItem.jobDetails, new JobDetailsChangeListener(this));
        submitButton.setText(2131953166);
        submitButton.setOnClickListener(new SubmitClickListener(this));
        this.contentView = layout;
        // The popup params anchor the window to the bottom with a set animation before
        // showFullScreen displays contentView.
        DialogParams params = ActionHandler.createPopup();
        params.windowAnimations = 2132018660;
        params.gravity = Gravity.BOTTOM;
        this.params = params;
        showFullScreen(context, null);
    }

    public void saveHire() {
        // Sends the whole item in one request; a missing user sends an empty employee guid and a
        // new entry sends an empty jobGuid.
        activity.loadBaseResultData(true, CipherUtil.decodeXorUtf8(new byte[]{}), new BaseLoadingEnjectActivity.ObjectCallback() {
            @Override
            public void fillParams(HashMap param) {
                UserEntity user = UserSession.getCurrentUser();
                param.put(CipherUtil.decodeXorUtf8(new byte[]{}), user == null ? "" : user.employeeGuid);
                param.put(CipherUtil.decodeXorUtf8(new byte[]{}), hireItem.contacts);
                param.put(CipherUtil.decodeXorUtf8(new byte[]{}), hireItem.phone);
                param.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(hireItem.jobGuid) ? "" : hireItem.jobGuid);
                param.put(CipherUtil.decodeXorUtf8(new byte[]{}), hireItem.jobName);
                param.put(CipherUtil.decodeXorUtf8(new byte[]{}), hireItem.jobDetails);
                param.put(CipherUtil.decodeXorUtf8(new byte[]{}), hireItem.jobType);

            }

            @Override
            public void onResult(Object o) {
                BaseResult res = (BaseResult) o;
                activity.showMessage(res.result.message);
                // The server message is shown whether or not the save worked; only a success runs
                // onSaved and closes the dialog, so a failed save leaves the form open for another
                // try.
                if (res.result.isSuccess()) {
                    if (onSaved != null) onSaved.run();
                    dismissDialog();
                }
            }
        });
    }
}

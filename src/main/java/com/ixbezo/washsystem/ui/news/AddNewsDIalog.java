/*
 * A full-screen dialog for creating or editing a hiring post, whose job details are either text or
 * one uploaded picture. standOut stores the host activity, the success callback and the HireItem,
 * snapshots the item's state, then inflates, wires and shows the views. Every text field writes
 * back into the shared HireItem through bindTextPart callbacks, so that object is what gets
 * submitted. On submit, sendHireItems validates the fields and, when needed, uploads the picture
 * first. sumbitByActivity then posts the job and, on success, runs the callback and dismisses the
 * dialog.
 */
package com.ixbezo.washsystem.ui.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quatatia.view.HeadUpDialog;
import com.ruffian.library.widget.RTextView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.base.BSReturnFragment;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.ui.news.model.HireItem;
import com.ixbezo.washsystem.util.ContextKeeper;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;
import com.ixbezo.washsystem.util.FileUtil;
import com.ixbezo.washsystem.util.GlideImageLoader;
import com.ixbezo.washsystem.util.ImgProcessUtil;
import com.ixbezo.washsystem.util.SPUtil;
import com.ixbezo.washsystem.view.BrickLinearLayout;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PermissionRequestHelper;

public class AddNewsDIalog extends HeadUpDialog {
    private LinearLayout dLlroot;
    private CellTitleBar dCtbTitle;
    private EditText dEtFactoryName;
    private EditText dEtAddress;
    private ImageView dIvSearch;
    private EditText dEtContactName;
    private EditText dEtPhone;
    private Button dBtnAdd;
    private Button dBtnSubmit;
    private EditText etJobName;
    private EditText etRenshu;
    private EditText etMinSalary;
    private EditText etMaxSalary;
    private EditText etJobReq;
    private RadioButton rbText;
    private RadioButton rbImage;
    private RadioGroup rg;
    private ImageView ivUpload;
    private RTextView tvChooseImage;
    /**
     * The post being edited. standOut sets it, creating a new HireItem when none is given, and the
     * field callbacks update it live.
     */
    private HireItem commonInfo;
    /**
     * Holds at most one picture, because setPic clears it and keeps only the first image it
     * receives.
     */
    private final ArrayList<ImageInfo> picInfoToSend = new ArrayList<>();
    private final GlideImageLoader imageLoader = new GlideImageLoader();

    private void sendHireItems() {
        // b decides whether a picture upload is needed. When it is true in image mode, the post is
        // submitted without uploading.
        boolean b = commonInfo.isJobDetailsNotChange();
        // In image mode with details flagged as changed, a picture must have been picked. The
        // message shown is the choose-picture control's own text.
        if(commonInfo.isImage() && !b && picInfoToSend.size() == 0) {
            activity.showMessage(tvChooseImage.getText().toString().trim());
            return;
        }
        // checkEts returns an empty string when phone, job name and job details all pass,
        // otherwise a message that is toasted below. In image mode the details field is hidden,
        // but setPic writes the picture uuid into it.
        String s = DataUtil.checkEts(new EditText[]{dEtPhone, etJobName,etJobReq});
        if (TextUtils.isEmpty(s)) {
            // A 10-character job name passes; an 11-character one is rejected here.
            if(commonInfo.jobName.length() > 10){
                activity.showMessage(R.string.hint_jobname_toolong);
                return;
            }
            // With a fragment host, this path only shows a message and submits nothing.
            if (fragment != null) {
                //特殊页面
                fragment.showMessage("not maintained");
            } else {
                //说明是图片,同时已经选了图区必须先上传图片
                if(commonInfo.isImage()) {
                    if(b) {
                        sumbitByActivity();
                    } else {
                        // Uploads first and submits after. The file is named by the picture uuid,
                        // which setPic also stored in jobDetails, so the submitted details name
                        // the uploaded file. picInfoToSend has an entry here because the empty
                        // case returned earlier.
                        activity.loadBaseResultData(true, "UploadSaveFile", new BaseLoadingEnjectActivity.OnObjectCome<BaseResult>() {
                            @Override
                            public void fillParams(HashMap params) {
                                ImageInfo imageInfo = picInfoToSend.get(0);
                                // The picked image is compressed first and then sent
                                // Base64-encoded.
                                params.put("sFileContent", FileUtil.fileToBase64(ImgProcessUtil.preCompressImageWithSize(imageInfo.bigImageUrl).path));
                                params.put("sFileName", imageInfo.uuid);
                            }

                            @Override
                            public void onResult(BaseResult baseresult) {
                                // If the upload fails, the job is not submitted and the server's
                                // message is shown instead.
                                if(baseresult.result.isSuccess()) {
                                    sumbitByActivity();
                                } else {
                                    activity.showMessage(baseresult.result.message);
                                }
                            }
                        });
                    }
                } else {
                    sumbitByActivity();
                }
            }
        } else {
            Toast.makeText(dEtPhone.getContext(), s, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the HireItem fields as a Job_Submit request. The server message is shown on every
     * result, but only success runs the callback and closes the dialog.
     */
    private void sumbitByActivity() {
        activity.loadBaseResultData(true, "Job_Submit", new BaseLoadingEnjectActivity.OnObjectCome<BaseResult>() {
            @Override
            public void fillParams(HashMap params) {
                UserEntity userSafely = SPUtil.getUserSafely();
                // With no stored user, an empty employeeGuid is sent instead of failing.
                params.put("employeeGuid", userSafely == null ? "" : userSafely.employeeGuid);
                params.put("contacts", commonInfo.contacts);
                params.put("phone", commonInfo.phone);
                // An empty jobGuid is sent for a new post; a non-empty one refers to the post
                // being edited.
                params.put("jobGuid", !TextUtils.isEmpty(commonInfo.jobGuid) ? commonInfo.jobGuid : "");
                params.put("jobName", commonInfo.jobName);
                params.put("jobDetails", commonInfo.jobDetails);
                params.put("jobType", commonInfo.jobType);
            }

            @Override
            public void onResult(BaseResult baseresult) {
                activity.showMessage(baseresult.result.message);
                if (baseresult.result.isSuccess()) {
                    // The success callback is optional, and a null one is skipped.
                    if (successCallrunnable != null) {
                        successCallrunnable.run();
                    }
                    dismiss();
                }
            }
        });
    }

    @Deprecated
    BSReturnFragment fragment;
    BaseLoadingEnjectActivity activity;
    Runnable successCallrunnable;

    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_addnews, null);
    }

    /**
     * Maps each picture to its bigImageUrl in the same order; an empty list gives an empty result.
     */
    public ArrayList<String> get(ArrayList<ImageInfo> list) {
        ArrayList<String> dd = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            dd.add(list.get(i).bigImageUrl);
        }
        return dd;
    }

    /**
     * Must run after commonInfo is set, since the title, the mode and the field texts are all read
     * from it.
     */
    public void initView(View parentView) {
        dLlroot = (LinearLayout) parentView.findViewById(R.id.llroot);
        dCtbTitle = (CellTitleBar) parentView.findViewById(R.id.ctbTitle);
        dEtFactoryName = (EditText) parentView.findViewById(R.id.etFactoryName);
        dEtAddress = (EditText) parentView.findViewById(R.id.etAddress);
        dIvSearch = (ImageView) parentView.findViewById(R.id.ivSearch);
        dEtContactName = (EditText) parentView.findViewById(R.id.etContactName);
        dEtPhone = (EditText) parentView.findViewById(R.id.etPhone);
        dBtnAdd = (Button) parentView.findViewById(R.id.btnAdd);
        dBtnSubmit = (Button) parentView.findViewById(R.id.btnSubmit);
        etJobName = (EditText) parentView.findViewById(R.id.etJobName);
        etRenshu = (EditText) parentView.findViewById(R.id.etRenshu);
        etMinSalary = (EditText) parentView.findViewById(R.id.etMinSalary);
        etMaxSalary = (EditText) parentView.findViewById(R.id.etMaxSalary);
        etJobReq = (EditText) parentView.findViewById(R.id.etJobReq);
        rg = (RadioGroup) parentView.findViewById(R.id.rg);
        rbText = (RadioButton) parentView.findViewById(R.id.rbText);
        rbImage = (RadioButton) parentView.findViewById(R.id.rbImage);
        ivUpload = (ImageView) parentView.findViewById(R.id.ivUpload);
        tvChooseImage = (RTextView) parentView.findViewById(R.id.tvChooseImage);

        etJobReq.setPadding(DeviceUtil.dip2px(5),DeviceUtil.dip2px(5),DeviceUtil.dip2px(5),DeviceUtil.dip2px(5));
        etJobReq.setGravity(Gravity.TOP);


        dCtbTitle.setClickListener(v -> dismiss());
        // The title shows the new-post string when jobGuid is empty and the edit string otherwise.
        dCtbTitle.setCenterText(TextUtils.isEmpty(commonInfo.jobGuid) ? ContextKeeper.getContext().getString(R.string.hirepost) : ContextKeeper.getContext().getString(R.string.edithire));
        dCtbTitle.ivBack.setVisibility(View.VISIBLE);
        dCtbTitle.tvLeft.setVisibility(View.VISIBLE);

        // The starting mode comes from the HireItem. Because setChecked runs before the listener
        // is attached, this initial check does not trigger it.
        boolean image = commonInfo.isImage();
        if(image) {
            rbImage.setChecked(true);
        } else {
            rbText.setChecked(true);
        }
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            boolean checked = checkedId == R.id.rbImage;
            UserEntity userSafely = SPUtil.getUserSafely();
            // Image mode is refused for a non-VIP user: the radio is forced back to text and a
            // dialog offers to place a call. A null user is let through. Checking rbText fires
            // this listener again with text, which takes the else branch.
            if(checked && userSafely != null && !userSafely.isVip()) {
                rbText.setChecked(true);
                new MaterialDialog.Builder(parentView.getContext())
                        .title(ContextKeeper.getContext().getString(R.string.notice)).content(R.string.vipnotice)
                        .negativeText(R.string.cancel).positiveText(R.string.sure)
                        .positiveColor(ContextKeeper.getContext().getResources().getColor(R.color.colorAccent))
                        .onPositive((dialog1, which) -> {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + "10000000000");
                            intent.setData(data);
                            activity.startActivity(intent);
                            dialog1.dismiss();
                        })
                        .onNegative((dialog12, which) -> dialog12.dismiss())
                        .show();
            } else {
                // Records the mode, hides the soft keyboard if a view has focus, and swaps the
                // details field for the picture controls.
                commonInfo.setIsImage(checked);
                InputMethodManager systemService = (InputMethodManager) parentView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = dialog.getWindow().getCurrentFocus();
                if(view != null && view.getApplicationWindowToken() != null) {
                    systemService.hideSoftInputFromWindow(view.getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
                ivUpload.setVisibility(checked ? View.VISIBLE : View.GONE);
                tvChooseImage.setVisibility(checked ? View.VISIBLE : View.GONE);
                etJobReq.setVisibility(checked ? View.GONE : View.VISIBLE);
            }
        });
        // Applies the same visibility rule as the listener, once, for the starting mode.
        ivUpload.setVisibility(image ? View.VISIBLE : View.GONE);
        tvChooseImage.setVisibility(image ? View.VISIBLE : View.GONE);
        etJobReq.setVisibility(image ? View.GONE : View.VISIBLE);
        // When editing an existing image post, jobDetails holds the stored file name, so the
        // current picture is loaded by that name.
        if(image && !TextUtils.isEmpty(commonInfo.jobGuid)) {
            imageLoader.onDisplayImage(ivUpload.getContext(),ivUpload,"http://files.example/uploadfile/" + commonInfo.jobDetails);
        }

        tvChooseImage.setText(R.string.choosepic);
        tvChooseImage.setOnClickListener((view) -> {
            // Hands the picker the paths already chosen. It opens through the fragment's activity
            // when a fragment host exists.
            ArrayList<String> dd = get(picInfoToSend);

            if (fragment != null) {
                PermissionRequestHelper.openPickerWithPermission(fragment.getActivity(),dd, 1);
            } else {
                PermissionRequestHelper.openPickerWithPermission(activity,dd, 1);
            }
        });
        // Each bindTextPart call fills a field from the HireItem, using an empty string when the
        // value is empty, and copies edits back. Clearing a field stores an empty string.
        BrickLinearLayout.bindTextPart(dEtContactName, ContextKeeper.getContext().getString(R.string.hint_contact), TextUtils.isEmpty(commonInfo.contacts) ? "" : commonInfo.contacts, new BrickLinearLayout.InputCallback<String>() {
            @Override
            public void afterTextChangedNull() {
                commonInfo.contacts = "";
            }

            @Override
            public void afterTextChanged(String afterfix) {
                commonInfo.contacts = afterfix;
            }
        });
        BrickLinearLayout.bindTextPart(dEtPhone, ContextKeeper.getContext().getString(R.string.hint_phone), TextUtils.isEmpty(commonInfo.phone) ? "" : commonInfo.phone, new BrickLinearLayout.InputCallback<String>() {
            @Override
            public void afterTextChangedNull() {
                commonInfo.phone = "";
            }

            @Override
            public void afterTextChanged(String afterfix) {
                commonInfo.phone = afterfix;
            }
        });
        // Restricts the phone field to a numeric keyboard.
        dEtPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        BrickLinearLayout.bindTextPart(etJobName, ContextKeeper.getContext().getString(R.string.hint_jobname), TextUtils.isEmpty(commonInfo.jobName) ? "" : commonInfo.jobName, new BrickLinearLayout.InputCallback<String>() {
            @Override
            public void afterTextChangedNull() {
                commonInfo.jobName = "";
            }

            @Override
            public void afterTextChanged(String afterfix) {
                commonInfo.jobName = afterfix;
            }
        });
        BrickLinearLayout.bindTextPart(etJobReq, ContextKeeper.getContext().getString(R.string.hint_jobdetails), !TextUtils.isEmpty(commonInfo.jobDetails) ? commonInfo.jobDetails : "", new BrickLinearLayout.InputCallback<String>() {
            @Override
            public void afterTextChangedNull() {
                commonInfo.jobDetails = "";
            }

            @Override
            public void afterTextChanged(String afterfix) {
                commonInfo.jobDetails = afterfix;
            }
        });
        dBtnSubmit.setText(R.string.submit);
        dBtnSubmit.setOnClickListener(view -> sendHireItems());
    }

    /**
     * Keeps only the first image. Its uuid becomes jobDetails and is mirrored into the hidden
     * details field so that checkEts passes. An empty list clears the selection but leaves
     * jobDetails unchanged.
     */
    public void setPic(ArrayList<ImageInfo> jpegImage) {
        picInfoToSend.clear();
        if (jpegImage.size() != 0) {
            ImageInfo info = jpegImage.get(0);
            picInfoToSend.add(info);
            commonInfo.jobDetails = info.uuid;
            etJobReq.setText(commonInfo.jobDetails);
            imageLoader.onDisplayImage(ivUpload.getContext(), ivUpload, info.bigImageUrl);
        }
    }


    public void standOut(Context mContext, BaseLoadingEnjectActivity activity,Runnable successCallrunnable,HireItem commonInfo) {
        this.mContext = mContext;
        this.activity = activity;
        this.successCallrunnable = successCallrunnable;
        if(commonInfo == null) {
            this.commonInfo = new HireItem();
        } else {
            this.commonInfo = commonInfo;
        }
        // saveState runs before any view is bound, so it captures the values as given, before the
        // user edits anything.
        this.commonInfo.saveState();
        View view = createView(mContext);
        initView(view);
        customView(view).showWay(
                new ShowWay().fullScreen().pushUp().bottom())
               .showAsFullscreenAndInputMethodAlwaysPanNew(mContext, null,false);
    }
}

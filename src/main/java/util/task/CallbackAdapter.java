package util.task;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.service.ForegroundService;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.DefectiveInputByDanEntity;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.TaskEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.ui.CashListPage;
import com.ixbezo.washsystem.ui.ConfirmListener;
import com.ixbezo.washsystem.ui.DriverSingleInputPage;
import com.ixbezo.washsystem.ui.FragmentHolder;
import com.ixbezo.washsystem.ui.MonthView.NewMonthViewFragment;
import com.ixbezo.washsystem.ui.RegisterPage;
import com.ixbezo.washsystem.ui.SelfSubmit.SelfSubmitFragment;
import com.ixbezo.washsystem.ui.TaskConfirmCallback;
import com.ixbezo.washsystem.ui.fragment.scantosubmit.ScanToSumbitPageInPublicSubmit;
import com.ixbezo.washsystem.ui.guntestt.ScannerPage;
import com.ixbezo.washsystem.ui.login.AskFactoryNewUserPage;
import com.ixbezo.washsystem.ui.login.ConfirmDialogListener;
import com.ixbezo.washsystem.ui.processcard.MakeProcessInProcessCard;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import app.crypto.CipherUtil;
import app.date.DateFormatType;
import executor.LockedTask;
import app.fullscreen.MediaPresenter;
import app.fullscreen.PreviewPage;
import app.zalritix.QuantityListener;
import listener.ResultListener;
import com.ixbezo.washsystem.view.ValueListener;
import com.luck.picture.lib.utils.SdkVersionUtils;
import media.DurationFormat;
import media.FileProviderHelper;
import permission.PermissionConstants;
import picker.DatePickListener;
import selector.CameraPresenter;
import app.util3.DateUtils;
import app.util2.AppUtils;
import app.util2.StringUtils;
import header.HeaderInflater;

public final class CallbackAdapter implements request.ResultCallback, QuantityListener, DatePickListener, upload.ResultCallback,
        ConfirmListener, ResultListener, ValueListener, ActivityResultCallback, permission.ResultCallback {
    public Object target;
    public final int type;

    public CallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public CallbackAdapter(int _t) {
        this.type = _t;
        switch (this.type) {
            case 12:
                return;
            default:
                this.target = new LockedTask<>();
                return;
        }
    }

    @Override
    public void onResult(Object o) {
        switch (type) {
            case 5: {
                BaseObjectDataResult objResult = (BaseObjectDataResult) o;
                if (!objResult.result.isSuccess()) {
                    ((RegisterPage) target).showMessage(((RegisterPage) target).getString(R.string.getdepartment_fuck));
                    ((RegisterPage) target).departmentView.setVisibility(View.GONE);
                } else {
                    ((RegisterPage) target).departmentList.clear();
                    ((RegisterPage) target).departmentList.addAll((Collection) objResult.data);
                    ((RegisterPage) target).departmentView.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                BaseObjectDataResult objResult = (BaseObjectDataResult) o;
                if (!objResult.result.isSuccess()) {
                    AskFactoryNewUserPage.clearSavedState(((ConfirmDialogListener) target).page);
                } else {
                    ((ConfirmDialogListener) target).page.departments.clear();
                    ((ConfirmDialogListener) target).page.departments.addAll((Collection) objResult.data);
                    ((ConfirmDialogListener) target).page.contentRecycler.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        switch (type) {
            case 1: {
                ((CashListPage) target).dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                ((CashListPage) target).showMessage(e != null ? e.getMessage() :
                        CipherUtil.decodeXorUtf8(new byte[]{}));
                break;
            }
            default: {
                String t = e != null ? e.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{});
                ((DriverSingleInputPage) target).showMessage(t);
            }
        }

    }

    @Override
    public void onFailure(Exception e) {
        switch (type) {
            case 5: {
                ((RegisterPage) target).showMessage(((RegisterPage) target).getString(R.string.getdepartment_fuck));
                ((RegisterPage) target).departmentView.setVisibility(View.GONE);
                break;
            }
            default: {
                AskFactoryNewUserPage.clearSavedState(((ConfirmDialogListener) target).page);
            }
        }

    }

    @Override
    public void onUploadFinished(ArrayList images, ArrayList messages) {
        switch (type) {
            case 1: {
                if (!images.isEmpty()) {
                    ((CashListPage) target).imageInfos.removeAll(images);
                }
                ((CashListPage) target).imageAdapter.notifyDataSetChanged();
                ((CashListPage) target).dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                if (messages.isEmpty()) {
                    ((CashListPage) target).showMessage(((CashListPage) target).getString(R.string.connection_overtime_warning));
                } else {
                    ((CashListPage) target).showMessage(!StringUtils.isListEmpty(messages) ? (String) messages.get(0) : "");
                }
                break;
            }
            default: {
                ((DriverSingleInputPage) target).remark = "";
                if (!images.isEmpty()) {
                    StringBuilder imageRemark = new StringBuilder();
                    for (int i = 0; i < images.size(); i++) {
                        imageRemark.append(((ImageInfo) images.get(i)).uuid);
                        if (i != images.size() - 1) {
                            imageRemark.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                        }
                    }
                    ((DriverSingleInputPage) target).remark = imageRemark.toString();
                }

                ((DriverSingleInputPage) target).submit();
            }
        }

    }

    @Override
    public void onDenied() {
        ((CameraPresenter) target).onPermissionDenied(PermissionConstants.CAMERA);
    }

    @Override
    public void onValueChanged(Object o) {
        ((DefectiveInputByDanEntity) target).quantity = (Integer) o;
    }

    @Override
    public void onDatePicked(long dateTime) {
        String stringDate = DateUtils.formatDate(dateTime, DateFormatType.YEAR_MONTH);
        ((NewMonthViewFragment) target).yearMonthView.setText(stringDate);
    }

    @Override
    public void onActivityResult(Object o) {
        Uri outputUri = (Uri) o;
        if (outputUri == null) {
            ((MediaPresenter) target).handleCancel();
        } else {
            String outputPath = outputUri.toString();
            LocalMedia media = ((MediaPresenter) target).buildLocalMedia(outputPath);
            media.setPath(SdkVersionUtils.isQ() ? media.getPath() : media.getRealPath());
            boolean isAdded = ((MediaPresenter) target).confirmSelection(media, false) == 0;
            if (isAdded) {
                ((MediaPresenter) target).dispatchResult();
            } else {
                ((MediaPresenter) target).handleCancel();
            }
        }
    }

    @Override
    public void onGranted() {
        CameraPresenter presenter = (CameraPresenter) target;
        if (!AppUtils.isActivityDestroyed(presenter.getHostActivity())) {
            presenter.onBeforeCapture();
            if (presenter.config.cameraInterceptor != null) {
                presenter.interceptCamera(1);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (cameraIntent.resolveActivity(presenter.getHostActivity().getPackageManager()) != null) {
                    presenter.getHostContext();
                    Uri imageUri = null;
                    Context context = presenter.getHostContext();
                    String cameraPath = "";
                    String fileName = "";
                    if (!TextUtils.isEmpty(presenter.config.cameraFileName)) {
                        fileName = presenter.config.keepCameraFileName ?
                                presenter.config.cameraFileName : System.currentTimeMillis() + "_" + presenter.config.cameraFileName;
                    }
                    if (!SdkVersionUtils.isQ() || !TextUtils.isEmpty(presenter.config.cameraDirectory)) {
                        File cameraFile = FileProviderHelper.createCameraFile(context, 1, fileName, presenter.config.cameraSuffix, presenter.config.cameraDirectory);
                        presenter.config.cameraPath = cameraFile.getAbsolutePath();
                        imageUri = FileProviderHelper.getUriForFile(context, cameraFile);
                    } else {
                        String mineType = presenter.config.cameraMimeType;
                        Context appContext = context.getApplicationContext();
                        Uri[] contentUri = {null};
                        String state = Environment.getExternalStorageState();
                        String dateTaken = AppUtils.numberToString(System.currentTimeMillis());
                        ContentValues values = new ContentValues(3);
                        if (TextUtils.isEmpty(fileName)) {
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, DurationFormat.createFileName("IMG_"));
                        } else {
                            if (fileName.lastIndexOf(".") == -1) {
                                values.put(MediaStore.MediaColumns.DISPLAY_NAME, DurationFormat.createFileName("IMG_"));
                            } else {
                                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName.replaceAll(fileName.substring(fileName.lastIndexOf(".")), ""));
                            }
                        }
                        values.put(MediaStore.MediaColumns.MIME_TYPE, TextUtils.isEmpty(mineType) ? "image/jpeg" : mineType.startsWith("video") ? "image/jpeg" : mineType);
                        if (SdkVersionUtils.isQ()) {
                            values.put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken);
                            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
                        }
                        if (state.equals(Environment.MEDIA_MOUNTED)) {
                            contentUri[0] = appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        } else {
                            contentUri[0] = appContext.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
                        }
                        imageUri = contentUri[0];
                        presenter.config.cameraPath = imageUri != null ? imageUri.toString() : cameraPath;
                    }
                    if (imageUri != null) {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        presenter.startActivityForResult(cameraIntent, 909);
                    }
                }
            }
        }
    }


    @Override
    public void onCleared() {
        ((DefectiveInputByDanEntity) target).quantity = 0;
    }

    @Override
    public void onSelected(Object o) {
        int[] e = (int[]) o;
        PreviewPage.applySelection((PreviewPage) target, e);
    }

    @Override
    public void onConfirm() {
        switch (type) {
            default: {
                ((ScannerPage) ((TaskConfirmCallback) target).host).setResult(Activity.RESULT_OK);
                ((ScannerPage) ((TaskConfirmCallback) target).host).pieceCode = "";
                ((ScannerPage) ((TaskConfirmCallback) target).host).queryTask(((TaskEntity) ((TaskConfirmCallback) target).task).taskNo,
                        "", true);
                break;
            }
            case 7: {
                ((ScanToSumbitPageInPublicSubmit) ((TaskConfirmCallback) target).host).setResult(Activity.RESULT_OK);
                ((ScanToSumbitPageInPublicSubmit) ((TaskConfirmCallback) target).host).lastCode = "";
                ((ScanToSumbitPageInPublicSubmit) ((TaskConfirmCallback) target).host).queryTask(((TaskEntity) ((TaskConfirmCallback) target).task).taskNo,
                        "", true);
                break;
            }
            case 6:{
                ((SelfSubmitFragment) ((FragmentHolder) target).owner).searchInput.setText("");
                ((SelfSubmitFragment) ((FragmentHolder) target).owner).refresh();
            }
        }

    }

    public void resetSearch() {
        MakeProcessInProcessCard listenerFragmentActivity = (MakeProcessInProcessCard) target;
        if (!HeaderInflater.isEmpty(listenerFragmentActivity.searchEdit)) {
            listenerFragmentActivity.searchEdit.setText("");
        }
        listenerFragmentActivity.processAdapter.notifyDataSetChanged();
    }


    public void complete() {
        LockedTask task = (LockedTask) target;
        synchronized (task.lock) {
            if (!task.completed) {
                task.completed = true;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }

}

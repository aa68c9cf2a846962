/*
 * Routes callbacks from several unrelated sources to one stored host: each interface method casts
 * host to the type it needs (a registration page, an image reply page, a picture-selector
 * fragment, an app bar or a driver input item) and acts on it. Besides host the class holds no
 * state, so an instance serves only the callbacks that match the kind of host it was given. The
 * no-argument constructor therefore needs host assigned before any callback runs. The longest
 * path, onStart, prepares an output location for a video and launches the system capture activity.
 */
package app.zalritix;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.error.ViewHelper;
import app.util2.AppUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.luck.picture.lib.service.ForegroundService;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.ui.DynamicTack.ReplyDynamicTackPage;
import com.ixbezo.washsystem.ui.login.AskFactoryNewUserPage;

import com.luck.picture.lib.PictureSelectorSystemFragment;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.utils.SdkVersionUtils;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.PictureFileUtils;
import permission.PermissionCallback;
import com.luck.picture.lib.permissions.PermissionConfig;

public final class ActionCallback implements QuantityListener<Integer, DriverInputItem>, OnApplyWindowInsetsListener, callback.ResultCallback, upload.ResultCallback, ActivityResultCallback<List<Uri>>, PermissionCallback {

    /**
     * Reports the camera permission group from PermissionConfig as denied to the fragment host.
     */
    @Override
    public void onRequestPermissions() {
       ((PictureCommonFragment)host).handlePermissionDenied(PermissionConfig.CAMERA);
    }

    /**
     * The server message is shown whether or not the registration succeeded; gotoLogin runs only
     * when the result reports success.
     */
    @Override
    public void onResult(Object o) {
        BaseResult result = (BaseResult) o;
        var hostActivity = (AskFactoryNewUserPage)host;
         hostActivity.showMessage(result.result.message);
        if (result.result.isSuccess()) {
             hostActivity.gotoLogin();
        }

    }

    @Override
    public void onError(Exception e) {
        ((AskFactoryNewUserPage)host).showMessage(ViewHelper.describeException(e));
    }

    /**
     * Upload completion for the reply page: returned paths leave selectedImages before
     * refreshImages redraws, and the submit button is restored in both outcomes. A null or empty
     * message from ActionHandler.getFromEnd(1, messages) shows a fixed string resource and
     * finishes the page, and an empty messages list takes that path too. Any other message is
     * shown and the page stays open.
     */
    @Override
    public void onResult(ArrayList paths, ArrayList messages) {
        var hostPage = ((ReplyDynamicTackPage)host);
        if (!paths.isEmpty()) {
            hostPage.selectedImages.removeAll(paths);
        }
        hostPage.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        String lastMessage;
        if (!messages.isEmpty()) {
            lastMessage = (String) ActionHandler.getFromEnd(1, messages);
        } else {
            lastMessage = null;
        }
        hostPage.refreshImages();
        hostPage.submitButton.setEnabled(true);
        hostPage.submitButton.setClickable(true);
        if (TextUtils.isEmpty(lastMessage)) {
            hostPage.showMessage(hostPage.getString(2131953255));
            hostPage.finish();
            return;
        }
        hostPage.showMessage(lastMessage);
    }

    /**
     * Target of every callback; public and non-final so it can be set after the no-argument
     * constructor.
     */
    public Object host;

    public ActionCallback(Object host2) {
        host = host2;
    }

    public ActionCallback() {
    }

    /**
     * A null or empty pick closes the fragment as on Back. Otherwise each Uri becomes a
     * LocalMedia, keeping getPath when SdkVersionUtils.isQ() holds and getRealPath below it, and
     * is added to the shared selector config. The config's selected result then goes to the
     * fragment in a single onResultEvent after the loop.
     */
    @Override
    public void onActivityResult(List<Uri> uris) {
        if (uris == null || uris.size() == 0) {
            ((PictureSelectorSystemFragment)(host)).onKeyBackFragmentFinish();
            return;
        }
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            LocalMedia selectMedia = LocalMedia.generateLocalMedia(((PictureSelectorSystemFragment)(host)).getContext(), uri.toString());
            String realPath = SdkVersionUtils.isQ() ? selectMedia.getPath() : selectMedia.getRealPath();
            selectMedia.setPath(realPath);
            SelectorProviders.getInstance().getSelectorConfig().addSelectResult(selectMedia);
        }
        ((PictureSelectorSystemFragment)(host)).onResultEvent(SelectorProviders.getInstance().getSelectorConfig().getSelectedResult());
    }

    /**
     * Insets count only when the app bar fits system windows; otherwise null is compared. If that
     * value differs from the root window insets, drawing stays on only with a status bar
     * foreground and a positive top inset (a 24 px status bar with a foreground set qualifies),
     * and layout is requested. The insets are returned unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        var hostView = (AppBarLayout)host;
        WindowInsetsCompat compat = ViewCompat.getFitsSystemWindows(hostView) ? insets : null;
        if (!ObjectsCompat.equals(ViewCompat.getRootWindowInsets(hostView), compat)) {
            hostView.setWillNotDraw(!(hostView.getStatusBarForeground() != null && compat != null && compat.getSystemWindowInsetTop() > 0));
            hostView.requestLayout();
        }
        return insets;
    }

    /**
     * Does nothing once the activity is destroyed. An installed camera intercept listener takes
     * over through onInterceptCameraEvent. Otherwise VIDEO_CAPTURE is used only if some activity
     * resolves it: an output Uri is prepared and its location stored in config.cameraPath, and the
     * intent is started for a result.
     */
    @Override
    public void onStart() {
       var presenter =  ((PictureCommonFragment)(host));
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        if (AppUtils.isActivityDestroyed(presenter.getActivity())) {
            return;
        }
        ForegroundService.startForegroundService(presenter.getContext(), config.isCameraForegroundService);
        if (config.onCameraInterceptListener != null) {
              presenter.onInterceptCameraEvent(2);
        } else {
            Intent captureIntent = new Intent("android.media.action.VIDEO_CAPTURE");
            if (captureIntent.resolveActivity(presenter.getActivity().getPackageManager()) != null) {
                presenter.getContext();
                String str = "";
                Context context = presenter.getContext();
                config.getClass();

                Uri uri = null;
                // A configured name is kept as is in camera-only mode and otherwise prefixed with
                // the current milliseconds, so 123 and clip.mp4 give 123_clip.mp4; with no
                // configured name fileName stays empty.
                boolean nameIsEmpty = TextUtils.isEmpty(config.outPutCameraVideoFileName);
                String fileName = str;
                if (!nameIsEmpty) {
                    if (config.isOnlyCamera) {
                        fileName = config.outPutCameraVideoFileName;
                    } else {
                        long currentTimeMillis = System.currentTimeMillis();
                        fileName = currentTimeMillis + "_" + config.outPutCameraVideoFileName;
                    }
                }
                boolean isQ = SdkVersionUtils.isQ();
                boolean outputDirIsEmpty = TextUtils.isEmpty(config.outPutCameraDir);
                if (isQ && outputDirIsEmpty) {
                    String realMediaMimeType = config.cameraVideoFormatForQ;
                    Context appContext = context.getApplicationContext();
                    ContentValues contentValues = new ContentValues(3);
                    // The display name drops the extension, so 123_clip.mp4 becomes 123_clip; an
                    // empty or dotless name gets one from DateUtils.getCreateFileName instead.
                    if (TextUtils.isEmpty(fileName)) {
                        contentValues.put("_display_name", DateUtils.getCreateFileName(str));
                    } else {
                        if (fileName.lastIndexOf(".") == -1) {
                            contentValues.put("_display_name", DateUtils.getCreateFileName(str));
                        } else {
                            contentValues.put("_display_name", fileName.replaceAll(fileName.substring(fileName.lastIndexOf(".")), str));
                        }
                    }
                    // Empty or image formats fall back to video/mp4, so the row inserted into the
                    // video collection carries a video type.
                    if (TextUtils.isEmpty(realMediaMimeType) || realMediaMimeType.startsWith("image")) {
                        realMediaMimeType = "video/mp4";
                    }
                    contentValues.put("mime_type", realMediaMimeType);
                    if (SdkVersionUtils.isQ()) {
                        contentValues.put("datetaken", AppUtils.numberToString(System.currentTimeMillis()));
                        contentValues.put("relative_path", Environment.DIRECTORY_MOVIES);
                    }
                    String state = Environment.getExternalStorageState();
                    if (Environment.MEDIA_MOUNTED.equals(state)) {
                        uri = appContext.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                    } else {
                        uri = appContext.getContentResolver().insert(MediaStore.Video.Media.INTERNAL_CONTENT_URI, contentValues);
                    }
                    // insert can return null, which leaves cameraPath empty and skips the launch
                    // below.
                    config.cameraPath = uri != null ?uri.toString() : str;
                } else {
                     File outputFileResult = PictureFileUtils.createCameraFile(context, 2, fileName, config.cameraVideoFormat,  config.outPutCameraDir);
                     config.cameraPath = outputFileResult.getAbsolutePath();
                      uri = PictureFileUtils.parUri(context, outputFileResult);

                }
                if (uri != null) {
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    config.getClass();
                    // Standard capture extras: quick capture, a duration limit in seconds from
                    // recordVideoMaxSecond, and the quality level.
                    captureIntent.putExtra("android.intent.extra.quickCapture", config.isQuickCapture);
                    captureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, config.recordVideoMaxSecond);
                    captureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, config.videoQuality);
                    presenter.startActivityForResult(captureIntent, 909);
                }
            }
        }
    }

    /**
     * Loading and the submit button are reset as on completion, but the page stays open and shows
     * the throwable's message, or a fallback when the throwable is null.
     */
    @Override
    public void onError(Throwable throwable) {
        var hostPage = ((ReplyDynamicTackPage)host);
        hostPage.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
        hostPage.submitButton.setEnabled(true);
        hostPage.submitButton.setClickable(true);
        hostPage.showMessage(throwable != null ? throwable.getMessage() : CipherUtil.decodeXorUtf8(new byte[]{}));
    }

    @Override
    public void onChanged(Integer value) {
        ((DriverInputItem)host).setQuantity(value);
    }

    /**
     * A cleared field stores quantity 0 instead of keeping the old value.
     */
    @Override
    public void onCleared() {
        ((DriverInputItem)host).setQuantity(0);
    }
}

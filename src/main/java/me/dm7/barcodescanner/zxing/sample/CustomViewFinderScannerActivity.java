/*
 * An activity that reads a code either live through the scan kit's RemoteView or from a gallery
 * image, then returns the parsed fields to its caller. onCreate finishes at once unless a stored
 * session flag is true. Otherwise it wires the header buttons and passes the next steps to
 * MediaHelper. startScan creates the camera view once and sets started, so onStart and onResume
 * forward to the view only after that. onStop, onPause and onDestroy forward whenever the view
 * exists. Both scan paths end in returnScanResult, which vibrates, adds the parsed fields to the
 * launching intent and finishes with RESULT_OK.
 */
package me.dm7.barcodescanner.zxing.sample;

import com.ixbezo.washsystem.R;
import runnables.ActivityRunnable;

import callbacks.ItemActionListener;

import com.ixbezo.washsystem.ui.fragment.CancelDialogAction;
import app.base.MessageHelper;
import app.crypto.CipherUtil;
import app.gallery.MediaHelper;
import ui.spinner.SpinnerActionCallback;
import scan.GalleryPermissionCallback;
import app.security.util.SecurityUtils;
import app.util2.SessionState;
import app.util3.LogHelper;
import app.util3.UserSession;

import theme.ThemeHelper;

import dialog.ActionDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.StoragePermissionStep;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class CustomViewFinderScannerActivity extends Activity implements View.OnClickListener {

    /**
     * Null until startScan runs, so every lifecycle forward checks it first.
     */
    public RemoteView remoteView;
    /**
     * Passed as the first argument to MessageHelper.showMessage for both decode failures.
     */
    public static final int defaultCode = 0;
    /**
     * Guards the onStart and onResume forwarding, so the view is never started before startScan
     * has called onCreate on it.
     */
    public boolean started = false;
    /**
     * Created in onCreate; onClick reads its target back as the dialog context.
     */
    public ItemActionListener dialogHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the default false, a session that has no stored value also closes the page.
        if (!UserSession.getBoolean2(CipherUtil.decodeXorUtf8(new byte[]{}), false)) {
            finish(); // 条件不满足时直接退出
            return;
        }

        setContentView(R.layout.activity_customviewfinder);
        LinearLayout rootContainer = (LinearLayout) findViewById(R.id.rootContainer); // 根容器
        ImageView buttonClose = (ImageView) findViewById(R.id.last_step); // 关闭按钮
        TextView buttonNext = (TextView) findViewById(R.id.clean); // 菜单
        TextView headText = (TextView) findViewById(R.id.headText); // 标题

        // The title comes from the launching intent, and because that intent is returned as the
        // result, it goes back to the caller too.
        String title = getIntent().getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (headText != null) {
            headText.setText(title); // 设置标题
        }
        if (headText != null) {
            headText.setOnClickListener(this); // 点击标题关闭页面
        }
        if (buttonClose != null) {
            buttonClose.setOnClickListener(this); // 返回按钮
        }
        if (buttonNext != null) {
            buttonNext.setOnClickListener(this); // 弹出操作对话框
        }

        // 初始化对话框辅助实例
        dialogHelper = new ItemActionListener(this, 1);
        // The scanner view is not created here; setup continues through the step objects given to
        // MediaHelper, and startScan builds the view.
        MediaHelper.runWithStoragePermission(this,
                new ActivityRunnable(this, 3),
                new StoragePermissionStep(this, 3)
        );
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Skipped on the first start, because startScan calls onStart and onResume itself right
        // after creating the view.
        if (remoteView != null && started) {
            remoteView.onStart();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (remoteView != null && started) {
            remoteView.onResume();
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stop, pause and destroy only require the view to exist, not the started flag.
        if (remoteView != null) {
            remoteView.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (remoteView != null) {
            remoteView.onDestroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (remoteView != null) {
            remoteView.onPause();
        }
    }

    /** Camera granted: the scanner view fills the page and hands its first code back. */
    public final void startScan() {
        // Returning early when a view already exists keeps a repeated call from adding a second
        // scanner.
        if (remoteView != null) {
            return;
        }
        LinearLayout rootContainer = (LinearLayout) findViewById(R.id.rootContainer);
        remoteView = new RemoteView(this);
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Null, empty or blank-valued results are ignored; only the first result with a
                // non-empty value goes on to returnScanResult.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    returnScanResult(result[0].getOriginalValue());
                }
            }
        });
        // The view's onCreate has to run before onStart and onResume; passing null restores no
        // saved state.
        remoteView.onCreate(null);
        rootContainer.addView(remoteView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // started is set before the direct onStart and onResume calls, so later lifecycle
        // callbacks forward to the view as well.
        started = true;
        remoteView.onStart();
        remoteView.onResume();
    }

    public final void openGalleryPicker() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Intent intent = new Intent(CipherUtil.decodeXorUtf8(new byte[]{}), uri);
        // This first tries an intent aimed at the external images collection (request 261) and
        // then a typed intent without a URI (262). If nothing handles either, it asks MediaHelper
        // for media permissions with code 1. The query guards startActivityForResult, which throws
        // ActivityNotFoundException when no activity matches.
        if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() != 0) {
            startActivityForResult(new Intent(CipherUtil.decodeXorUtf8(new byte[]{}), uri), 261);
            return;
        }
        Intent intentOriginal = new Intent();
        intentOriginal.setType(CipherUtil.decodeXorUtf8(new byte[]{}));
        intentOriginal.setAction(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (getPackageManager().queryIntentActivities(intentOriginal, PackageManager.MATCH_DEFAULT_ONLY).size() != 0) {
            startActivityForResult(intentOriginal, 262);
            return;
        }
        MediaHelper.requestMediaPermissions(1, this,
                new GalleryPermissionCallback(this));
    }

    public final void decodeFromPath(String path) {
        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + path);
        // decodeFile returns null for a missing or unreadable file, and that case shows a failure
        // message instead of scanning.
        Bitmap scanBitmap = BitmapFactory.decodeFile(path);
        if (scanBitmap == null) {
            MessageHelper.showMessage(defaultCode, CipherUtil.decodeXorUtf8(new byte[]{}), this);
            return;
        }

        // Photo mode tells the analyzer it is decoding a still image rather than camera frames.
        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create();
        HmsScan[] result = ScanUtil.decodeWithBitmap(this, scanBitmap, options);
        // This uses the same acceptance test as the live callback: only the first result, and only
        // when its value is non-empty.
        if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + result[0].getOriginalValue());
            returnScanResult(result[0].getOriginalValue());
            return;
        }

        MessageHelper.showMessage(defaultCode,
                CipherUtil.decodeXorUtf8(new byte[]{}),
                this);
    }


    public final void returnScanResult(String resultObj) {

        // A null service skips the vibration, and the cast expects the returned service to be a
        // Vibrator.
        Vibrator vibrator = (Vibrator) CustomViewFinderScannerActivity.this.getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (vibrator != null) {
            // Vibrates for 200 milliseconds.
            vibrator.vibrate(200); // 振动提示
        }

        // The launching intent is reused as the result, so its existing extras go back to the
        // caller along with the five parsed fields.
        Intent resultIntent = getIntent();
        SessionState result = SecurityUtils.parseCode(resultObj);
        // Each parsed field is cast to String, so parseCode must leave strings or nulls in them.
        resultIntent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), (String) result.hint);
        resultIntent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), (String) result.label);
        resultIntent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), (String) result.value);
        resultIntent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), (String) result.tag);
        resultIntent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), (String) result.suffix);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intentOriginal) {
        super.onActivityResult(requestCode, resultCode, intentOriginal);
        // Canceled picks and results without data are ignored.
        if (intentOriginal == null || resultCode != Activity.RESULT_OK) return;
        // 处理图库选择结果
        switch (requestCode) {
            case 261:
            case 262: {
                // Both picker requests share this handler. It queries the chosen URI for one
                // column, reads the first row, closes the cursor and decodes the path.
                Uri originalUri = intentOriginal.getData();
                if (originalUri != null) {
                    String[] proj = new String[]{CipherUtil.decodeXorUtf8(new byte[]{})};
                    Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        String imagePath = cursor.getString(cursor.getColumnIndex(proj[0]));
                        cursor.close();
                        decodeFromPath(imagePath);
                    }
                }
            }
            break;
            // Request 101 reopens the picker only on Android 11 (API 30) and newer; on older
            // versions it does nothing.
            case 101:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    openGalleryPicker();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clean) {
            // The menu button builds an action dialog with a cancel action (id 1) and a second
            // action (id 2) handled by SpinnerActionCallback. Its context is dialogHelper's
            // target, cast back to this activity class.
            ItemActionListener helper = dialogHelper;
            if (helper != null) {
                Context context = (CustomViewFinderScannerActivity) helper.target;
                ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(context);
                builder.setTitle(context.getString(2131952432));
                builder.message = CipherUtil.decodeXorUtf8(new byte[]{});
                builder.skinManager = ThemeHelper.getSkinManager(context);
                builder.addAction(context.getString(2131951879), 1, new CancelDialogAction());
                builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 2,
                        new SpinnerActionCallback(context, 2));
                builder.create().show();
            }
        } else if (id == R.id.last_step || id == R.id.headText) {
            finish();
        }
    }

}

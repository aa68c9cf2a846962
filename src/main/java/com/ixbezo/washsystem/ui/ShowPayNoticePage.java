/*
 * Shows the current user's payment notice and then starts a countdown. initData splits the stored
 * notice into four parts: the notice text, a countdown length in seconds, an image base URL and a
 * list of image names. It adds one ImageView per name, loads each image, and starts a one-second
 * fixed-rate countdown whose callback carries this page and the user's craft list. Long-pressing
 * an image writes its bitmap as a JPEG under external storage, but only if the file does not
 * already exist and its path stays inside the target folder, and then sends a broadcast with that
 * path. A CloseDept event finishes the page.
 */
package com.ixbezo.washsystem.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CloseDept;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;
import com.ixbezo.washsystem.view.CellTitleBar;

import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.timer.CountdownTask;
import app.timer.CountdownTimer;
import app.timer.TimerState;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import app.util3.ImageLoader;
import app.util3.UserSession;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;

public class ShowPayNoticePage extends BaseLoadingEnjectActivity {

    /**
     * Assigned in initData and returned by getReturnFlagPosition as the title bar the base
     * activity works with.
     */
    public CellTitleBar titleBar;
    public TextView noticeText; //通知文本
    public LinearLayout imageContainer; //通知具体信息图片
    public ImageLoader imageLoader; //图片加载工具
    /**
     * Bound to the order_review_text view and given a stroked, rounded background in initData.
     */
    public TextView countdownView;

    @Override
    public final int setRootView() {
        return R.layout.show_pay_notice;
    }

    @Override
    public final void bindViews(Bundle savedInstanceState) {
        titleBar.getImageView().setVisibility(View.GONE);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

        noticeText = findViewById(R.id.notice_text);

        imageContainer = findViewById(R.id.image_container);

        countdownView = (TextView) findViewById(R.id.order_review_text);
        titleBar = (CellTitleBar) findViewById(R.id.title_bar);

        UserEntity userEntity = UserSession.getCurrentUser();

        // With no logged-in user, the views stay empty and no countdown is started.
        if(userEntity == null)
            return;

        String notice = userEntity.payNotice;
        String craftNameList = userEntity.craftList;

        // The notice must split into at least four parts, because indexes 0 to 3 are read below;
        // fewer parts throw ArrayIndexOutOfBoundsException.
        String[] contents = notice.split(CipherUtil.decodeXorUtf8(new byte[]{}));

        noticeText.setText(contents[0]);
        String timeEnd = contents[1];

        // Builds a stroked background from the backWhite color and the resolved holo_orange_light
        // color, with the arguments 1 and 30dp.
        GradientDrawable drawable = ViewHelper.createStrokedDrawable(R.color.backWhite, ColorResolver.resolveColor(R.color.holo_orange_light), 1, DeviceInfo2.dpToPx(30));
        countdownView.setBackgroundDrawable(drawable);

        imageLoader = new ImageLoader();
        String baseUrl = contents[2];
        String names = contents[3];

        // Image names are split with a decoded separator; an empty array skips the image loop, but
        // the countdown still starts.
        String []imgs = names.split(CipherUtil.decodeXorUtf8(new byte[]{}));
        //创建图片内容
        if(!StringUtils.isArrayEmpty(imgs)) {
            for(String fileName: imgs) {

                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER);

                // The width is the screen width minus 220 px, and the height wraps the content.
                // For example, a 1080 px screen gives an 860 px wide image.
                int imageW = DeviceInfo2.getScreenWidth() - 220;

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageW, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = DeviceInfo2.dpToPx(10);

                imageContainer.addView(imageView, layoutParams);

                // The URL is baseUrl and fileName joined directly with nothing inserted, so
                // baseUrl must already carry any needed path separator.
                imageLoader.onDisplayImage(this, imageView, baseUrl + fileName);

                imageView.setOnLongClickListener(new View.OnLongClickListener(){
                    @Override
                    public boolean onLongClick(View v) {
                        // The bitmap saved is whatever drawable the loader has put into this view
                        // at the moment of the long press.
                        final BitmapDrawable drawable = (BitmapDrawable)((ImageView)v).getDrawable();

                        Bitmap bitmap = drawable.getBitmap();

                        String path = "";
                        String folderPrefix = "";
                        Log.d(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}) + Build.BRAND);

                        // Each brand branch builds the target path as the external storage root, a
                        // decoded segment and the image file name; folderPrefix is the same path
                        // without a file name.
                        if(Build.BRAND.equals(CipherUtil.decodeXorUtf8(new byte[]{}))){
                            path = ActionHandler.appendDecoded(new byte[]{}, new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()), fileName);
                            folderPrefix = ActionHandler.appendDecoded(new byte[]{}, new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()), "");
                        } else if(Build.BRAND.equals(CipherUtil.decodeXorUtf8(new byte[]{}))) {
                            path = ActionHandler.appendDecoded(new byte[]{}, new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()), fileName);
                            folderPrefix = ActionHandler.appendDecoded(new byte[]{}, new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()), "");
                        } else {
                            path = ActionHandler.appendDecoded(new byte[]{}, new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()), fileName);
                            folderPrefix = ActionHandler.appendDecoded(new byte[]{}, new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()), "");
                        }

                        // The canonical-path check rejects any file name that resolves outside the
                        // folder, such as one containing "../", and returns before anything is
                        // written.
                        File file = new File(path);
                        if (!isWithinFolder(file, folderPrefix)) {
                            return false;
                        }
                        // An existing file is left untouched, and no success message or broadcast
                        // is sent for it.
                        if (!file.exists()) {
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                // JPEG quality is 90. The success message below is shown after the
                                // compress call unless opening or writing the stream throws.
                                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)) {
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                }

                                showMessage(R.string.save_img_to_camera_and_post);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // The broadcast is sent after the try block, so it follows any write
                            // attempt on a new file, including one that threw, with the decoded
                            // prefix put before the file path as its URI.
                            ShowPayNoticePage.this.sendBroadcast(new Intent(CipherUtil.decodeXorUtf8(new byte[]{}), Uri.parse(CipherUtil.decodeXorUtf8(new byte[]{}) + path)));
                        }

                        // Returning false leaves the long click marked as not handled.
                        return false;
                    }
                });
            }
        }

        //倒计时
        int seconds = Integer.parseInt(timeEnd);
        // parseInt throws NumberFormatException on non-numeric text. The seconds are widened with
        // 1000L to milliseconds, for example 90 becomes 90000.
        long total = seconds * 1000L;
        CountdownTimer timer = new CountdownTimer();
        // The state starts as FINISH so that the START check below passes on this new timer, whose
        // scheduler is still null.
        timer.state = TimerState.FINISH;
        timer.totalMillis = total;
        timer.remainingMillis = total;
        timer.intervalMillis = 1000L;
        // The Handler binds to the looper of the thread running initData, and the timer's
        // callbacks are delivered through it.
        timer.handler = new Handler();
        timer.callback = new PayNoticeCraftHolder(this, craftNameList);
        if (timer.scheduler == null) {
            // The task is scheduled with a delay of 0, so the first tick runs at once and the rest
            // follow every intervalMillis, which is 1000 ms; the state becomes START afterwards.
            if (timer.state != TimerState.START) {
                (timer.scheduler = new Timer()).scheduleAtFixedRate(new CountdownTask(timer), 0L, timer.intervalMillis);
                timer.state = TimerState.START;
            }
        }
    }

    /**
     * Appends "_" and takes the parent, so "/a/b/" gives folder "/a/b" while "/a/b" gives "/a".
     * Adding the separator stops "/a/bc/x" from matching base "/a/b". An IOException or a missing
     * parent returns false.
     */
    private static boolean isWithinFolder(File file, String prefix) {
        try {
            File folder = new File(prefix + "_").getParentFile();
            if (folder == null) {
                return false;
            }
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public final void onEvent(Object event) {
        super.onEvent(event);

        if(event instanceof CloseDept){
            finish();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final boolean isShowReturnFlag() { return false; }

    @Override
    public final boolean isSendReturnFlag() { return true; }

    /**
     * Gives the base activity the title bar found in initData; it is null until initData runs.
     */
    @Override
    public final CellTitleBar getReturnFlagPosition() { return titleBar; }

    @Override
    public final String getPageName() {
        return CipherUtil.decodeXorUtf8(new byte[]{});
    }

    @Override
    public final boolean enableCheckReLogin() {
        return false;
    }
}

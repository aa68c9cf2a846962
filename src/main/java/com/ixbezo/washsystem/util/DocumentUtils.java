package com.ixbezo.washsystem.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.ixbezo.washsystem.entity.PdfFileInfo;
import com.ixbezo.washsystem.listener.DialogControllerable;
import com.ixbezo.washsystem.network.Webservice404;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.util3.ActivityResultConsumer;

public class DocumentUtils
{
    /**
     * Cached thread pool shared by every download: threads are created on demand and reused, with
     * no limit on how many downloads run at once.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * In-memory copy of the failed MIME types, loaded lazily by getFailedMimeTypes; null means not
     * loaded yet. markMimeTypeFailed adds to this same instance and then persists it.
     */
    public static Set<String> failedMimeTypes = null;

    /**
     * Reads "document_utils_prefs1" only on the first call; every later call returns the same set
     * whatever context is passed.
     */
    public static Set<String> getFailedMimeTypes(Context context)
    {
        if (failedMimeTypes == null)
        {
            SharedPreferences prefs = context.getSharedPreferences("document_utils_prefs1", Context.MODE_PRIVATE);
            // The set returned by getStringSet must not be modified, so it is copied into a new
            // HashSet that markMimeTypeFailed can add to and write back.
            failedMimeTypes = new HashSet<>(prefs.getStringSet("failed_mime_types", new HashSet<>()));
        }
        return failedMimeTypes;
    }


    /**
     * Saves the view's image to the gallery in the background and passes the boolean result to
     * ActivityResultConsumer. The save path uses CompletableFuture, so below API 24 nothing
     * happens after the bitmap is taken.
     */
    public static void handleImg(ImageView ivImg, Activity activity)
    {
        Bitmap bitmap = getBitmapFromImageView(ivImg);
        if (bitmap != null)
        {
            // A weak reference lets the background task run without keeping the activity alive.
            WeakReference<Activity> ac = new WeakReference<>(activity);
            // A BitmapDrawable's bitmap belongs to the view and must stay usable; any other
            // drawable was drawn into a new bitmap that this method owns and must free.
            boolean ownsBitmap = !(ivImg.getDrawable() instanceof BitmapDrawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                CompletableFuture.supplyAsync(() ->
                                              {
                                                  Activity ai = ac.get();
                                                  // A released or finishing activity yields false, so
                                                  // the consumer sees a failed save.
                                                  if (ai == null || ai.isFinishing()) return false;
                                                  boolean result = saveBitmapToGallery(bitmap, ai.getApplicationContext());
                                                  return result;
                                              })
                                 .thenAccept(new ActivityResultConsumer(ac))
                                 .whenComplete((v, t) -> {
                                     // whenComplete runs after success or failure, so a bitmap
                                     // this method drew is recycled either way.
                                     if (ownsBitmap) recycleBitmap(bitmap, null, null);
                                 });

            }
        }
    }

    public static void handleSharedFile(Context context, String fileUrl)
    {
        try
        {
            String filename = getFileNameFromUrl(fileUrl);

            filename = cleanFileName(filename);

            String mime = guessMimeType(filename);

            File targetDir = new File(context.getExternalFilesDir(null), "1bt");
            if (!targetDir.exists()) targetDir.mkdirs();

            File file = new File(targetDir, filename);

            SharedPreferences sharedPreferences = FileSharedPreference.getSharedPreferences(context, "shared_files");

            // The loading dialog is shown before branching. Each branch dismisses it; the download
            // branch does so only after the background download finishes.
            showLoading2(context,"正在处理文件...");


            // A hit needs both the file on disk and a stored record whose URL equals this one. The
            // same name from a different URL is downloaded again and overwrites the old file.
            if (!(file.exists() && isCachedFor(sharedPreferences, filename, fileUrl)))
            {
                // Download and open the file
                downloadAndOpen(context, filename, fileUrl, mime);
            }
            else
            {
                // Refreshes lastUsedTime, the value cleanCacheIfNeeded sorts on, so a reopened
                // file is deleted later.
                FileSharedPreference.updatePdfLastUsed(context, filename, "shared_files");
                dismissLoading2(context,"正在处理文件...");
                openSharedFile(context, file, mime);
            }
        }
        catch (Exception e)
        {
           dismissLoading2(context,"正在处理文件...");
        }
    }

    private static boolean isCachedFor(SharedPreferences prefs, String filename, String fileUrl)
    {
        try
        {
            // A missing key gives null JSON, which Gson turns into a null object and so a false
            // result; malformed JSON throws and also yields false.
            PdfFileInfo info = new Gson().fromJson(prefs.getString(filename, null), PdfFileInfo.class);
            return info != null && fileUrl != null && fileUrl.equals(info.url);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Does nothing for contexts that don't implement DialogControllerable; the same text is passed
     * as both arguments.
     */
    public static void showLoading2(Context context, String content) {
        if(context instanceof DialogControllerable)
        {
            DialogControllerable dialogControllerable = (DialogControllerable) context;
            dialogControllerable.showLoading(content,content);
        }
    }
    /**
     * Callers pass the same text they used to show the dialog.
     */
    public static void dismissLoading2(Context context,String content) {
        if(context instanceof DialogControllerable)
        {
            DialogControllerable dialogControllerable = (DialogControllerable) context;
            dialogControllerable.dismissLoading(content);
        }
    }

    /**
     * Returns at once. The download runs on the executor, the cache record is written on the
     * worker thread, and dismissing the dialog and opening the file are posted through Deliver.
     */
    public static void downloadAndOpen(Context context, String fileName, String fileUrl, String mimeType)
    {

        // The context is read back from the weak reference only after the download, so a context
        // released in the meantime is not used to save the record.
        WeakReference<Context> cr = new WeakReference<>(context);

        executor.execute(() ->
                         {
                             try
                             {
                                 File file = downloadFile(context, fileUrl, fileName);
                                 Context cc = cr.get();
                                 if (cc != null && file != null)
                                 {
                                     // Save file info after successful download

                                     savePdfFileInfo(cc, fileName, fileUrl, file.length());

                                     Deliver.getDeliver().post(() ->
                                                               {
                                                                   dismissLoading2(cc,"正在处理文件...");
                                                                   openSharedFile(cc, file, mimeType);
                                                               });

                                 }
                                 else
                                 {
                                     Deliver.getDeliver().post(() ->
                                                               {
                                                                   dismissLoading2(cc,"正在处理文件...");
                                                                   openSharedFile(cc, file, mimeType);
                                                               });
                                 }
                             }
                             catch (Exception e)
                             {
                                 // Covers network errors, non-success HTTP codes reported as
                                 // Webservice404, and write failures.
                                 Context cc = cr.get();
                                 Deliver.getDeliver().post(() ->
                                                           {
                                                               dismissLoading2(cc,"正在处理文件...");
                                                               Toast.makeText(context, "下载或打开失败...", Toast.LENGTH_SHORT).show();
                                                           });
                             }
                         });
    }


    /**
     * Blocking network call, so it must run off the main thread. The 30 s callTimeout limits the
     * whole call, body included. The body is streamed in 8 KB chunks into the 1bt folder,
     * overwriting any existing file with that name.
     */
    public static File downloadFile(Context context, String url, String filename) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .callTimeout(30, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();

        // isSuccessful is true only for codes 200–299; the response is closed before throwing
        // because its body is never read.
        if (!response.isSuccessful()) {
            response.close();
            throw new Webservice404(response.message());
        }

        File targetDir = new File(context.getExternalFilesDir(null), "1bt");
        if (!targetDir.exists()) targetDir.mkdirs();
        File localFile = new File(targetDir, filename);

        try (InputStream in = response.body().byteStream();
             FileOutputStream out = new FileOutputStream(localFile)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
        return localFile;
    }

    /**
     * Returns the view's own bitmap for a BitmapDrawable, otherwise rasterises the drawable at its
     * intrinsic size. A drawable that reports no intrinsic size (-1) makes createBitmap throw
     * IllegalArgumentException.
     */
    public static Bitmap getBitmapFromImageView(ImageView ivImg)
    {
        Drawable drawable = ivImg.getDrawable();
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable)
        {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        else
        {
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A Drawable's default bounds are empty, so without this it would draw nothing onto
            // the canvas.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context; any failure, such as no
     * handler for the URL, shows a toast.
     */
    public static void openInBrowser(Context context, String url)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            Toast.makeText(context, "未找到浏览器应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Order of attempts: a type that failed before goes straight to openFileWithAnyApp. Otherwise
     * it sends a typed VIEW intent when some app resolves it, wrapping PDFs and Office types in a
     * chooser. If no app resolves it, or the launch or URI creation throws, the type is marked
     * failed and the generic fallback runs.
     */
    public static void openSharedFile(Context context, File file, String mimeType)
    {
        try
        {
            showLoading2(context,"正在打开文件...");
            // The failed set is persisted, so once a type fails, every later open of that type,
            // even after a restart, skips straight to the generic intent.
            if(getFailedMimeTypes(context).contains(mimeType)){
                dismissLoading2(context,"正在打开文件...");
                openFileWithAnyApp(context,file);
                return;
            }
            // getUriForFile throws IllegalArgumentException when no provider with this authority
            // covers the file; that lands in the outer catch and the fallback.
            Uri uri = FileProvider.getUriForFile(context,
                                                 context.getPackageName() + ".fileProvider",
                                                 file);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Checks that a handler exists before launching, so the chooser is never shown empty.
            if (intent.resolveActivity(context.getPackageManager()) != null)
            {
                // A chooser makes the user pick an app each time instead of using a saved default.
                if (isPdfMimeType(mimeType))
                {
                    // PDF选择器
                    intent = Intent.createChooser(intent, "请选择应用打开 PDF");
                }
                else if (isOfficeMimeType(mimeType))
                {
                    // Office选择器
                    intent = Intent.createChooser(intent, "请选择 WPS 或 Office 打开文档");
                }

                // 只有从非Activity启动时才加FLAG_ACTIVITY_NEW_TASK
                if (!(context instanceof Activity))
                {
                    // Starting an activity from a non-activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                // 延迟500ms后关闭加载框并启动
                final Intent mIntent = intent;
                // The dialog is dismissed inside the same delayed runnable, so it stays up for the
                // 500 ms until the launch.
                Deliver.getDeliver().postDelayed(() -> {
                    dismissLoading2(context,"正在打开文件...");
                    try
                    {

                        context.startActivity(mIntent);
                    }
                    catch (Exception e)
                    {
                        // This runs after the outer try has returned, so launch failures must be
                        // handled here rather than by the outer catch.
                        markMimeTypeFailed(context,mimeType);
                        openFileWithAnyApp(context, file);
                    }
                }, 500);
            }

            else
            {
                dismissLoading2(context,"正在打开文件...");
                markMimeTypeFailed(context,mimeType);
                // The toast is posted, but the fallback launch below runs at once.
                Deliver.getDeliver().post(() -> {
                    if (isPdfMimeType(mimeType)) {
                        Toast.makeText(context, "未检测到 PDF 阅读器，尝试使用浏览器打开...", Toast.LENGTH_SHORT).show();
                    } else if (isOfficeMimeType(mimeType)) {
                        Toast.makeText(context, "未检测到 WPS 或 Office 应用，尝试使用浏览器打开...", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "未找到专门打开此文件的应用，尝试默认方式...", Toast.LENGTH_SHORT).show();
                    }
                });
                openFileWithAnyApp(context, file);
            }
        }
        catch (Exception e)
        {
            dismissLoading2(context,"正在打开文件...");
            markMimeTypeFailed(context,mimeType);
            openFileWithAnyApp(context, file);
        }
    }

    /**
     * HashSet.add returns false for a type already present, so preferences are written only the
     * first time a type fails.
     */
    public static void markMimeTypeFailed(Context context, String mimeType)
    {
        Set<String> failed = getFailedMimeTypes(context);
        if (failed.add(mimeType))
        {
            SharedPreferences prefs = context.getSharedPreferences("document_utils_prefs1", Context.MODE_PRIVATE);
            prefs.edit().putStringSet("failed_mime_types", failed).apply();
        }
    }

    public static String getFileNameFromUrl(String url)
    {
        try
        {
            URL u = new URL(url);
            String path = u.getPath();
            String filename = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1).replace("+", "%2B"), "UTF-8");
            if (!TextUtils.isEmpty(filename))
            {
                filename = filename.trim();
                // Gives a name without a dot an extension, which is what guessMimeType looks up.
                if (!filename.contains(".")) filename += ".tmp";
                return filename;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "file_" + System.currentTimeMillis();
    }

    /**
     * Strips only the whitespace just before the last dot: "Report  .pdf" becomes "Report.pdf",
     * while leading spaces and spaces after the dot stay. A name without a dot is trimmed at both
     * ends; null or empty is returned unchanged.
     */
    public static String cleanFileName(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return fileName;
        }

        // 找到最后一个 '.' 的位置，认为它是扩展名的开始
        int lastDotIndex = fileName.lastIndexOf(".");

        // 如果没有找到扩展名，直接处理整个文件名的空格
        if (lastDotIndex == -1) {
            return fileName.trim();
        }

        // 分离主文件名和扩展名
        String namePart = fileName.substring(0, lastDotIndex);
        String extPart = fileName.substring(lastDotIndex);

        // 去除主文件名末尾的所有空格
        namePart = namePart.replaceAll("\\s+$", "");

        // 重新拼接
        return namePart + extPart;
    }

    public static void openFileWithAnyApp(Context context, File file)
    {
        try
        {
            Uri uri = FileProvider.getUriForFile(context,
                                                 context.getPackageName() + ".fileProvider",
                                                 file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "*/*");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }
        catch (Exception e)
        {
            Toast.makeText(context, "未找到浏览器应用", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isOfficeMimeType(String mimeType)
    {
        if (mimeType == null) return false;
        // Substring checks: "application/vnd.ms-excel" matches "ms-excel", and every OOXML type
        // such as the docx one matches "officedocument".
        return mimeType.contains("ms-excel")
            || mimeType.contains("ms-word")
            || mimeType.contains("ms-powerpoint")
            || mimeType.contains("officedocument");
    }

    public static boolean isPdfMimeType(String mimeType)
    {
        // Exact, case-sensitive comparison.
        return "application/pdf".equals(mimeType);
    }

    public static String getFileExtensionFromUrl(String url)
    {
        if (TextUtils.isEmpty(url)) return "";
        try
        {
            url = URLDecoder.decode(url, "UTF-8");
        }
        catch (Exception ignored)
        {
        }

        int hashIndex = url.lastIndexOf('#');
        // "> 0" keeps a string that starts with '#' whole.
        if (hashIndex > 0) url = url.substring(0, hashIndex);

        int queryIndex = url.lastIndexOf('?');
        if (queryIndex > 0) url = url.substring(0, queryIndex);

        int slashIndex = url.lastIndexOf('/');
        if (slashIndex >= 0) url = url.substring(slashIndex + 1);

        if (TextUtils.isEmpty(url)) return "";

        url = url.trim();

        int lastDotIndex = url.lastIndexOf('.');
        if (lastDotIndex < 0 || lastDotIndex == url.length() - 1) return "";

        return url.substring(lastDotIndex + 1).toLowerCase();
    }

    /**
     * Lower-cases the extension, so "A.DOCX" maps like "docx". Common document types come from the
     * fixed table; others come from MimeTypeMap, and unknown or missing extensions give
     * "application/octet-stream".
     */
    public static String guessMimeType(String filename)
    {
        if (filename == null) return "application/octet-stream";

        filename = filename.trim();
        int dot = filename.lastIndexOf('.');
        if (dot == -1 || dot == filename.length() - 1) return "application/octet-stream";

        String ext = filename.substring(dot + 1).trim().toLowerCase();
        switch (ext)
        {
            case "pdf":
                return "application/pdf";
            case "doc":
                return "application/msword";
            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls":
                return "application/vnd.ms-excel";
            case "xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "ppt":
                return "application/vnd.ms-powerpoint";
            case "pptx":
                return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "txt":
                return "text/plain";
            default:
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                return mime != null ? mime : "application/octet-stream";
        }
    }

    public static void routeFileOpen(Context context, String fileUrl, boolean isWps)
    {
        // The true case hands the URL to a browser without downloading or caching it.
        if (isWps)
        {
            openInBrowser(context, fileUrl);
        }
        else
        {
            handleSharedFile(context, fileUrl);
        }
    }

    /**
     * Writes the image as a quality-100 JPEG to a fixed file name, overwritten on each share, then
     * offers it in an ACTION_SEND chooser with read permission granted.
     */
    public static void shareImg(ImageView ivImg, Activity activity)
    {
        Bitmap bitmap = getBitmapFromImageView(ivImg);
        if (bitmap == null)
        {
            Toast.makeText(activity, "图片尚未加载完成，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        File picDir = new File(activity.getExternalFilesDir(null), "1bt");
        if (!picDir.exists()) picDir.mkdirs();
        File imgFile = new File(picDir, "temp_share_img.jpg");
        try (FileOutputStream fos = new FileOutputStream(imgFile))
        {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Toast.makeText(activity, "处理分享图片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", imgFile);
        if (contentUri != null)
        {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(intent, "分享图片"));
        }
    }


    /**
     * Unlike shareImg, each call writes a new timestamped JPEG under "share_cache" and targets
     * fixed activity class names in one package instead of showing a chooser.
     */
    public static void shareToWeChat(ImageView ivImg, Activity activity, int type)
    {
        Bitmap bitmap = getBitmapFromImageView(ivImg);
        if (bitmap == null)
        {
            Toast.makeText(activity, "图片加载中，请稍后", Toast.LENGTH_SHORT).show();
            return;
        }

        File cacheDir = new File(activity.getExternalFilesDir(null), "share_cache");
        if (!cacheDir.exists()) cacheDir.mkdirs();
        File imgFile = new File(cacheDir, "temp_share_" + System.currentTimeMillis() + ".jpg");

        try (FileOutputStream fos = new FileOutputStream(imgFile))
        {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Toast.makeText(activity, "图片处理失败", Toast.LENGTH_SHORT).show();
            return;
        }

        Uri imgUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", imgFile);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // 0 picks the first activity; any other value picks the second.
        if (type == 0)
        {
            intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        }
        else
        {
            intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        }

        // If the package or activity is missing, startActivity throws ActivityNotFoundException,
        // which is reported here by a toast.
        try
        {
            activity.startActivity(intent);
        }
        catch (Exception e)
        {
            Toast.makeText(activity, "未安装微信或该版本不支持直接分享", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Inserts a MediaStore row and then writes the JPEG through its URI. On API 29+ the image goes
     * under Pictures; on older versions MediaStore picks the location. It returns compress's
     * result, or false when the insert gives no URI or writing throws.
     */
    public static boolean saveBitmapToGallery(Bitmap bitmap, Context ac)
    {
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) // Android 10+ (API 29)
        {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }

        ContentResolver resolver = ac.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        if (uri == null) return false;
        try (OutputStream out = resolver.openOutputStream(uri))
        {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Overwrites any earlier record with the same file name, so after a re-download the stored URL
     * matches the new source.
     */
    public static void savePdfFileInfo(Context context, String fileName, String fileUrl, long fileSize)
    {
        SharedPreferences sharedPreferences = FileSharedPreference.getSharedPreferences(context, "shared_files");

        PdfFileInfo fileInfo = new PdfFileInfo();
        fileInfo.url = fileUrl;
        fileInfo.fileSize = fileSize;
        fileInfo.lastUsedTime = System.currentTimeMillis();

        Gson gson = new Gson();
        sharedPreferences.edit().putString(fileName, gson.toJson(fileInfo)).apply();
    }

    public static void showSaveResultToast(WeakReference<Activity> ai, Boolean success)
    {
        Activity ac = ai.get();
        // A released or finishing activity gets no toast.
        if(ac != null && !ac.isFinishing()){
            Deliver.getDeliver().post(() -> {
                if(success) {
                    Toast.makeText(ac, "图片已保存到相册", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(ac, "保存失败，请检查权限或存储空间", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void recycleBitmap(Bitmap bitmap, Void unused, Throwable throwable)
    {
        // The isRecycled check makes repeated calls harmless; the two trailing parameters are not
        // read.
        if (bitmap != null && !bitmap.isRecycled())
        {
            bitmap.recycle();
        }
    }
}

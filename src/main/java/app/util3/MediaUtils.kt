/*
 * Downloads remote files into the app's external files directory, records them in shared
 * preferences, and opens or shares them through FileProvider content URIs. openRemoteFile turns
 * the URL into a local file name and opens a cached copy directly when both the file and its
 * preference record exist; otherwise it hands the download to a task on the shared thread pool.
 * openFile chooses between a chooser, a direct view intent and the generic openFileIntent
 * fallback, guided by a set of MIME types recorded by markFileOpened. That set is loaded lazily
 * from preferences on first use and written back whenever a new entry is added.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import app.net.NetUtils
import provider.ContextProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixbezo.washsystem.entity.PdfFileInfo
import com.ixbezo.washsystem.network.RequestException
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URL
import java.net.URLDecoder
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object MediaUtils {

    /**
     * The eight results are discarded, so only the calls themselves happen, once, when the object
     * is first accessed.
     */
    init {
        app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
        app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
        app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
        app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
        app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
        app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
        app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
        app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
    }

    /**
     * Null until getOpenedFiles first reads preferences. After that it is the same set that
     * markFileOpened adds to and persists, so assigning it directly skips that load.
     */
    var openedFiles: MutableSet<String>? = null

    /**
     * Acts only when the context implements ContextProvider. Any other context is silently
     * ignored, so callers can use it unconditionally.
     */
    @JvmStatic
    fun hideLoading(context: Context, origin: String?) {
        if (context is ContextProvider) {
            context.dismissLoading(origin)
        }
    }

    /**
     * Stores a PdfFileInfo as JSON under the file name, stamped with the current time, and a
     * second save under the same name replaces the first. The inner apply is Kotlin's scope
     * function, while the outer one is Editor.apply, which commits the write asynchronously.
     */
    @JvmStatic
    fun saveFileInfo(context: Context, fileName: String, url: String, fileSz: Long) {
        val pdfInfo = PdfFileInfo()
        pdfInfo.url = url
        pdfInfo.fileSize = fileSz
        pdfInfo.lastUsedTime = System.currentTimeMillis()
        val prefs = context.getSharedPreferences(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), Context.MODE_PRIVATE)
        val gson = Gson()
        prefs.edit().apply {
            putString(fileName, gson.toJson(pdfInfo))
        }.apply()
    }

    /**
     * The stored set is copied into a new HashSet because the set returned by getStringSet must
     * not be modified in place. A missing key yields an empty set, so the result is never null.
     */
    @JvmStatic
    fun getOpenedFiles(context: Context): MutableSet<String> {
        if (openedFiles == null) {
            val prefs = context.getSharedPreferences(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), Context.MODE_PRIVATE)
            openedFiles = HashSet(prefs.getStringSet(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), HashSet()) ?: HashSet())
        }
        return openedFiles!!
    }

    /**
     * Preferences are written only when add returns true, so recording a duplicate costs nothing.
     * openFile passes MIME types here, so on that path the set holds types rather than file names.
     */
    @JvmStatic
    fun markFileOpened(context: Context, fileName: String) {
        val openedFiles = getOpenedFiles(context)
        if (openedFiles.add(fileName)) {
            val prefs = context.getSharedPreferences(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), Context.MODE_PRIVATE)
            prefs.edit().apply {
                putStringSet(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), openedFiles)
            }.apply()
        }
    }

    @JvmStatic
    fun getFileNameFromUrl(fileUrl: String): String {
        try {
            // 先进行URL解码
            val decodedUrl = URLDecoder.decode(fileUrl, app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
            val url = URL(decodedUrl)
            val path = url.path
            val fileName = path.substring(path.lastIndexOf('/') + 1)

            if (!TextUtils.isEmpty(fileName)) {
                val trimmedName = fileName.trim()
                return if (!trimmedName.contains(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))) {
                    trimmedName + app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
                } else {
                    trimmedName
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()) + System.currentTimeMillis()
    }

    // 根据文件扩展名推断MIME类型
    @JvmStatic
    fun getMimeType(fileName: String?): String {
        // A null name gets the same kind of default as an unknown extension.
        if (fileName == null) {
            return app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
        }
        val trimmedName = fileName.trim()
        val lastIndex = trimmedName.lastIndexOf('.')
        // The dot must exist and not be the last character. "report." therefore skips the lookup
        // and returns the default at the end.
        if (lastIndex != -1 && lastIndex < trimmedName.length - 1) {
            // Extensions are lowercased with the default locale before matching, so "PDF" and
            // "pdf" take the same branch.
            val extension = trimmedName.substring(lastIndex + 1).trim().lowercase(Locale.getDefault())
            when (extension) {
                app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()) -> return app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
                app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()) -> return app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
                app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()) -> return app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
                app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()) -> return app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
                app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()) -> return app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
                else -> {
                    // Extensions outside the fixed cases are looked up in the platform
                    // MimeTypeMap. When that returns null, the method falls back to the default.
                    val mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    if (mimeTypeFromExtension != null) {
                        return mimeTypeFromExtension
                    }
                }
            }
        }
        return app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
    }

    // 判断类型是否与指定的MIME类型一致
    @JvmStatic
    fun matchesChooserType(mimeType: String): Boolean {
        // Uses exact, case-sensitive equality, unlike containsChooserKeyword below, which matches
        // substrings.
        return app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()) == mimeType
    }

    // 判断类型是否包含需要选择器的关键字
    @JvmStatic
    fun containsChooserKeyword(mimeType: String): Boolean {
        // Returns true if any one of the four keywords appears anywhere in the type string.
        return mimeType.contains(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())) || mimeType.contains(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())) ||
                mimeType.contains(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())) || mimeType.contains(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
    }

    /**
     * Writes the image as a JPEG at quality 100 to a timestamped file, then shares it to one of
     * two explicit components. A packageType of 0 selects the first component, and every other
     * value selects the second.
     */
    @Suppress("unused")
    @JvmStatic
    fun saveImageAndShare(imageView: ImageView, activity: Activity, packageType: Int) {
        val bitmap = getBitmapFromImageView(imageView)
        if (bitmap == null) {
            Toast.makeText(activity, app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), Toast.LENGTH_SHORT).show()
            return
        }

        val externalFilesDir = activity.getExternalFilesDir(null)
        val imagesDir = File(externalFilesDir, app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
        // The result of mkdirs is ignored. If the directory cannot be created, the write below
        // fails with an IOException and shows the toast.
        if (!imagesDir.exists()) {
            imagesDir.mkdirs()
        }

        val timeStamp = System.currentTimeMillis()
        val imageFile = File(imagesDir, app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()) + timeStamp + app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))

        try {
            FileOutputStream(imageFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(activity, app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), Toast.LENGTH_SHORT).show()
            return
        }

        // getUriForFile throws when the authority or path is not configured for FileProvider. It
        // is outside any try here, so that exception reaches the caller.
        val imageUri = FileProvider.getUriForFile(
            activity, activity.packageName + app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), imageFile
        )

        val intent = Intent(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
        intent.setType(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
        intent.putExtra(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), imageUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // 根据packageType选择不同的分享方式
        if (packageType == 0) {
            intent.setClassName(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
        } else {
            intent.setClassName(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
        }

        // startActivity fails when the named component is not installed. The catch turns that into
        // a toast instead of a crash.
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(activity, app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), Toast.LENGTH_SHORT).show()
        }
    }

    // 从ImageView获取Bitmap
    @JvmStatic
    fun getBitmapFromImageView(imageView: ImageView): Bitmap? {
        // Returns null when the view has no drawable. saveImageAndShare treats null as the failure
        // case.
        val drawable = imageView.drawable ?: return null

        if (drawable is BitmapDrawable) {
            // The drawable's own bitmap is returned, so changes to it affect what the view shows.
            return drawable.bitmap
        }

        // Other drawables are rendered at their intrinsic size. createBitmap throws when either
        // dimension is not positive, which happens for drawables without an intrinsic size.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Drawables paint inside their bounds, so the bounds are set to the whole canvas before
        // drawing.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    // 执行后台任务的线程池
    val executor: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun openRemoteFile(activity: Activity, remoteUrl: String) {
        Log.d(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()) + remoteUrl)

        try {
            val fileName = getFileNameFromUrl(remoteUrl)

            // Everything from the last marker onward is kept as is, while the regex removes
            // matches only from the part before it. A name without the marker is just trimmed.
            val validFileName = if (fileName.isNotEmpty()) {
                val splitIndex = fileName.lastIndexOf(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
                if (splitIndex != -1) {
                    val namePart = fileName.substring(0, splitIndex)
                    val suffixPart = fileName.substring(splitIndex)
                    val cleanNamePart = namePart.replace(Regex(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())), "")
                    cleanNamePart + suffixPart
                } else {
                    fileName.trim()
                }
            } else {
                fileName
            }

            val mimeType = getMimeType(validFileName)

            val externalFilesDir = activity.getExternalFilesDir(null)
            val downloadDir = File(externalFilesDir, app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
            if (!downloadDir.exists()) {
                downloadDir.mkdirs()
            }

            // The local path depends only on the cleaned name, so two URLs that reduce to the same
            // name share one file.
            val localFile = File(downloadDir, validFileName)
            // 读取文件下载记录
            val prefs = activity.getSharedPreferences(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), Context.MODE_PRIVATE)
            // 显示加载动画
            val loadingMessage = app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
            if (activity is ContextProvider) activity.showLoading(loadingMessage, loadingMessage)

            // A cache hit needs both the file on disk and its preference record. Either one alone
            // leads to a new download.
            if (localFile.exists() && prefs.contains(validFileName)) {
                updateLastUsedTime(activity, validFileName)
                hideLoading(activity, app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
                openFile(activity, localFile, mimeType)
                return
            }

            val activityRef = WeakReference(activity)

            // The download runs off the main thread and this method returns at once. On this path
            // the loading indicator is not hidden here.
            val task = ConfirmSubmitClickListener(activity, remoteUrl, validFileName, activityRef, mimeType)
            executor.execute(task)
        } catch (e: Exception) {
            // 隐藏加载动画
            hideLoading(activity, app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
            Log.e(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), e)
        }
    }

    @JvmStatic
    fun openFile(context: Context, file: File, mimeType: String) {
        try {
            // 显示加载动画
            val loadingMessage = app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf())
            if (context is ContextProvider) context.showLoading(loadingMessage, loadingMessage)

            val openedFiles = getOpenedFiles(context)

            // Types recorded at 330 or 337 skip the viewer lookup on later opens and go straight
            // to the generic intent.
            if (openedFiles.contains(mimeType)) {
                hideLoading(context, app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
                openFileIntent(context, file)
                return
            }

            val uri = FileProvider.getUriForFile(
                context, context.packageName + app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), file
            )

            val viewIntent = Intent(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
                .setDataAndType(uri, mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // 检查系统是否有可以查看此文件类型的应用
            if (viewIntent.resolveActivity(context.packageManager) != null) {
                // Exact matches are checked before keyword matches, and the two chooser branches
                // differ only in their title. Any other type launches the view intent directly.
                val chooserIntent: Intent = if (matchesChooserType(mimeType)) {
                    Intent.createChooser(viewIntent, app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
                } else if (containsChooserKeyword(mimeType)) {
                    Intent.createChooser(viewIntent, app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
                } else {
                    // 其他文件类型直接使用viewIntent
                    viewIntent
                }

                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // The intent is not started here. ClientLoadCallback2 receives it on the main
                // thread after 500 ms, and the loading indicator is left for that path.
                NetUtils.getMainHandler().postDelayed(
                    ClientLoadCallback2(
                        context, chooserIntent, mimeType, file
                    ),
                    500L
                )
            } else {
                // 隐藏加载动画
                hideLoading(context, app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
                // Recording the type here makes later opens of the same type skip the lookup at
                // 292.
                markFileOpened(context, mimeType)
                NetUtils.getMainHandler().post(Config(0, mimeType, context))
                openFileIntent(context, file)
            }
        } catch (e: Exception) {
            // 隐藏加载动画
            hideLoading(context, app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
            // A failure anywhere above also records the type and still tries the generic intent,
            // so the user gets some attempt at opening the file.
            markFileOpened(context, mimeType)
            // 出现异常也尝试打开文件
            openFileIntent(context, file)
            Log.e(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), e)
        }
    }

    @JvmStatic
    fun openFileIntent(context: Context, file: File) {
        try {
            val uri = FileProvider.getUriForFile(
                context, context.packageName + app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), file
            )
            
            val intent = Intent(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
            // Uses one fixed type instead of the file's own, and always adds
            // FLAG_ACTIVITY_NEW_TASK, so any context can call it.
            intent.setDataAndType(uri, app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any failure, including getUriForFile throwing, ends in a toast rather than an
            // exception.
            Toast.makeText(context, app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateLastUsedTime(context: Context, currentFileName: String) {
        // 更新当前文件的最后使用时间
        val prefs = context.getSharedPreferences(app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()), Context.MODE_PRIVATE)
        val gson = Gson()

        // 更新当前文件的使用时间
        val pdfJson = prefs.getString(currentFileName, "")
        // A missing key yields "", for which Gson returns null, so nothing is written. Malformed
        // JSON throws, and openRemoteFile's catch handles that.
        val pdfInfo = gson.fromJson(pdfJson, PdfFileInfo::class.java)
        if (pdfInfo != null) {
            pdfInfo.lastUsedTime = System.currentTimeMillis()
            prefs.edit().apply {
                putString(currentFileName, gson.toJson(pdfInfo))
            }.apply()
        }
    }

    @Suppress("unused")
    @Throws(Exception::class)
    @JvmStatic
    fun downloadFile(activity: Activity, url: String, fileName: String): File {

        val sdCardDir = activity.getExternalFilesDir(null)

        val downloadDir = File(sdCardDir, app.crypto.CipherUtil.decodeXorUtf8(byteArrayOf()))

        // 创建文件
        val file = File(downloadDir, fileName)

        // 创建OkHttpClient实例
        val clientBuilder = OkHttpClient.Builder()
        // Only the connect timeout is set, so read and write timeouts keep OkHttp's defaults. A
        // new client is built on every call.
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS)
        val okHttpClient = clientBuilder.build()

        // 创建Request实例
        val request = Request.Builder()
            .url(url)
            .build()

        // 执行请求
        val response = okHttpClient.newCall(request).execute()
        // Any non-2xx status throws RequestException, with the numeric status code as its message.
        if (!response.isSuccessful) {
            throw RequestException(response.code.toString())
        }

        // The directory is created only after a successful response, so failed requests leave the
        // disk untouched.
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }

        // 下载文件内容
        response.body!!.source().inputStream().use { input ->
            FileOutputStream(file).use { output ->
                // 一次读取8 KB
                val buffer = ByteArray(8192)

                // 当读取字节时
                var bytesRead: Int
                // Copies in 8 KB chunks until read returns -1, writing only the bytes actually
                // read. use closes both streams even when an exception is thrown, and an existing
                // file of the same name is overwritten.
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                }
            }
        }

        return file
    }
}

/*
 * Copies an OkHttp response body into a file while reporting progress, then passes the finished
 * file to OpenFileTask. All results are posted to the main thread through
 * DownloadHelper.postToMain. Each chunk written posts a DownloadProgressTask, and a completed copy
 * posts an OpenFileTask. A response that is not successful or has no body becomes an IOException
 * and goes through onFailure, which posts a DispatchRunnable.
 */
package app.download;

import app.crypto.CipherUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.upgrade.UpdateCallback;

import app.util3.DispatchRunnable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class DownloadCallback implements Callback {


    public final DownloadHelper dispatcher;
    public final UpdateCallback callback;
    /**
     * Target file; its contents are replaced on every successful response.
     */
    public final File file;

    public DownloadCallback(DownloadHelper dispatcher, UpdateCallback callback, File file){
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.file = file;
    }

    /**
     * Also called from onResponse for failed or bodiless responses, so both failure kinds reach
     * the callback the same way.
     */
    @Override public void onFailure(Call call, IOException e){
        // 失败回调切回主线程处理。
        DownloadHelper.postToMain(dispatcher, new DispatchRunnable(2, callback, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String path;
        boolean success = false;
        if(response.isSuccessful()){
            ResponseBody body = response.body();
            if(body != null){
                InputStream is = body.source().inputStream();
                // The open mode passed to RandomAccessFile comes from CipherUtil.decodeXorUtf8.
                path = CipherUtil.decodeXorUtf8(new byte[]{});
                RandomAccessFile raf = new RandomAccessFile(file, path);
                // RandomAccessFile does not shrink an existing file, so without this truncation a
                // shorter download would leave old trailing bytes.
                raf.setLength(0);

                int len;
                byte[] buffer = new byte[8192];
                long downloaded = 0;
                // contentLength is -1 when the server sends no length; it is passed on unchanged,
                // so progress consumers must handle an unknown total.
                long total = body.contentLength();

                while ((len = is.read(buffer)) != -1){
                    raf.write(buffer, 0, len);
                    downloaded += len;
                    // 每写入一块就在主线程通知下载进度。
                    DownloadHelper.postToMain(dispatcher, new DownloadProgressTask(callback, downloaded, total));
                }

                raf.close();
                is.close();
                success = true;

                // 文件写完并关闭流后，再在主线程通知完成并打开文件。
                DownloadHelper.postToMain(dispatcher, new OpenFileTask(this, callback, file));
            }
        }

        // Reached only for an unsuccessful status or a null body; an IOException thrown while
        // copying propagates out of onResponse instead.
        if(!success){
            path = CipherUtil.decodeXorUtf8(new byte[]{});
            onFailure(call, new IOException(path));
        }
    }
}

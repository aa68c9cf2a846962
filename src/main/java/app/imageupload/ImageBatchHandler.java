/*
 * Uploads one image once for each id in a list and stops at the first response that fails or
 * cannot be parsed. The image is compressed and read as Base64 a single time, before the loop.
 * Each request then gets a fresh parameter map holding the id, the uuid, the encoded image and any
 * caller parameters. The caller parameters are added last, so they replace earlier entries that
 * share a key.
 */
package app.imageupload;

import app.util3.ImageCompressor;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.json.GsonHolder;
import app.task.RequestHelper;

import app.upload.ImageSender;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片上传处理器（批量场景）。
 * 对每个 id 依次上传同一张图片，遇到失败即停止。
 */
public final class ImageBatchHandler implements ImageSender {
    public final GsonHolder client = new GsonHolder();
    /**
     * Ids are sent one per request, in list order. The list is stored as passed, so later changes
     * by the caller affect the next send.
     */
    public final ArrayList<Integer> ids;

    public ImageBatchHandler(ArrayList<Integer> ids) {
        this.ids = ids;
    }

    @Override
    public BaseResult send(ImageInfo info, HashMap<String, String> handlerParams)  throws Exception  {
        // Stays null when ids is empty, so an empty list makes send return null without sending
        // any request.
        BaseResult result = null;
        String imageBase64 = AppUpdater.readFileBase64(ImageCompressor.compressImage(info.bigImageUrl));
        for (Integer id : ids) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), String.valueOf(id));
            paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), info.uuid);
            paramsMap.put(CipherUtil.decodeXorUtf8( new byte[]{}), imageBase64);
            if (handlerParams != null) {
                paramsMap.putAll(handlerParams);
            }
            String responseBody = RequestHelper.requestSync(CipherUtil.decodeXorUtf8( new byte[]{}), paramsMap, false, null);
            result = GsonHolder.parseResult(responseBody);
            if (result != null && result.result.isSuccess()) {
                // Only successful results get the ImageInfo attached before the next id is tried.
                result.result.extra = info;
            } else {
                // Leaves the loop on a null parse or a failure, so the remaining ids are never
                // sent.
                break;
            }
        }
        // The result is the final success when every id succeeded; otherwise it is the first
        // failed result, or null if that response could not be parsed.
        return result;
    }
}

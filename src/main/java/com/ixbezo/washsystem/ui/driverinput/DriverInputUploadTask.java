/*
 * Uploads a driver input item's images and then submits the item record, one item per compute
 * call. Images are sent through ImageUserSignedUploader in an RxJava stream, at most three at a
 * time, and the calling thread blocks until all have finished. The item's isAllImageUploaded flag
 * is set from their results, and only when it is true is the record posted: a string parameter map
 * built from the item, the page and the constructor values. The reply is parsed with Gson into a
 * DanInfo list, whose first entry is stored with the item in the returned DriverTaskDanInfo. When
 * an upload fails, the wrapper comes back holding only the item.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.text.TextUtils;

import app.crypto.CipherUtil;
import app.dialog.ThrowingFunction;
import app.imageupload.ImageUserSignedUploader;
import app.json.GsonHolder;
import ui.spinner.CallbackBinder;
import app.task.RequestHelper;
import app.util2.StringUtils;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.DriverTaskDanInfo;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.NewBaseObjectResult;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class DriverInputUploadTask implements ThrowingFunction {
    public final DriverInputNewTempPage page;
    public final String bedValue;
    public final String url;
    public final String batchNo;
    public final String batchName;
    public final String remark;
    public final String sender;
    public final String sendTime;
    public final String typeName;
    public final String typeCode;
    public final String extraFirst;
    public final String extraSecond;
    public final boolean includePrice;
    public final boolean includeWeight;

    /**
     * Parameter order differs from DriverInputSubmitTask, where url comes after extraSecond;
     * mixing the two signatures up silently swaps string values.
     */
    public DriverInputUploadTask(DriverInputNewTempPage page, String bedValue, String url, String batchNo, String batchName, String remark, String sender, String sendTime, String typeName, String typeCode, String extraFirst, String extraSecond, boolean includePrice, boolean includeWeight) {
        this.page = page;
        this.bedValue = bedValue;
        this.url = url;
        this.batchNo = batchNo;
        this.batchName = batchName;
        this.remark = remark;
        this.sender = sender;
        this.sendTime = sendTime;
        this.typeName = typeName;
        this.typeCode = typeCode;
        this.extraFirst = extraFirst;
        this.extraSecond = extraSecond;
        this.includePrice = includePrice;
        this.includeWeight = includeWeight;
    }

    @Override
    public Object compute(Object argument) {
        // Copies every field to a local; url is later changed locally when empty, which leaves the
        // field untouched.
        DriverInputNewTempPage page = this.page;
        String bedValue = this.bedValue;
        String url = this.url;
        String batchNo = this.batchNo;
        String batchName = this.batchName;
        String remark = this.remark;
        String sender = this.sender;
        String sendTime = this.sendTime;
        String typeName = this.typeName;
        String typeCode = this.typeCode;
        String extraFirst = this.extraFirst;
        String extraSecond = this.extraSecond;
        boolean includePrice = this.includePrice;
        boolean includeWeight = this.includeWeight;
        // The argument must be a DriverInputItem; anything else throws ClassCastException.
        DriverInputItem item = (DriverInputItem) argument;
        ArrayList<ImageInfo> lstImages = item.getPicInfoToSend();
        // A null or empty image list skips uploading and counts as all uploaded.
        if (!StringUtils.isListEmpty(lstImages)) {
            // One uploader instance is shared by every upload in the stream below.
            ImageUserSignedUploader uploader = new ImageUserSignedUploader(1);
            // 阻塞等待全部图片上传结束
            List<BaseResult> lstResult = (List<BaseResult>) Observable.fromIterable(lstImages).flatMap(new CallbackBinder(uploader), 3).toList().blockingGet();

            // Any null result, null result block or unsuccessful result marks the batch as failed,
            // and the loop stops at the first such entry.
            boolean result = true;
            for (BaseResult ret : lstResult) {
                if (ret != null && ret.result != null && ret.result.isSuccess()) {
                } else {
                    result = false;
                    break;
                }
            }

            // The outcome is written onto the item itself, so callers can read isAllImageUploaded
            // from the item after compute returns.
            item.isAllImageUploaded = result;
        } else {
            item.isAllImageUploaded = true;
        }


        DriverTaskDanInfo driverTaskDanInfo = new DriverTaskDanInfo();
        driverTaskDanInfo.inputItem = item;

        // If any image failed, no record is sent and the returned wrapper has no DanInfo.
        if (item.isAllImageUploaded) {
            HashMap<String, String> params = new HashMap<>();
            // An empty or null bedValue falls back to a fixed default; an empty item bed is sent
            // as "".
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(bedValue) ? CipherUtil.decodeXorUtf8(new byte[]{}) : bedValue);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(item.getBed()) ? "" : item.getBed());
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.client.Column1);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.client.ClientName);
            // getCate and getCateSub must be non-null, or building the map throws
            // NullPointerException.
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(item.getCate().classID));
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(item.getCateSub().classID));

            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), typeName);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), typeCode);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), batchNo);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), batchName);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(item.getQuantity()));
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(item.getCraftCode()) ? CipherUtil.decodeXorUtf8(new byte[]{}) : item.getCraftCode());
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(item.getDesc()) ? "" : item.getDesc());
            // A null color is sent as an empty string, otherwise the color tag's name.
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.getColor() == null ? "" : item.getColor().name);

            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), remark);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), sender);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), sendTime);

            // A new random UUID per call makes every submission carry a different value under this
            // key.
            String md5 = "" + UUID.randomUUID().toString();
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), md5);

            //拼接图片uuid
            StringBuilder sb = new StringBuilder();
            // Image uuids are joined with the separator between entries only: a, b, c give a, sep,
            // b, sep, c; a null list gives "".
            ArrayList<ImageInfo> lstInfos = item.getPicInfoToSend();
            if (lstInfos != null) {
                for (int i = 0; i < lstInfos.size(); i++) {
                    sb.append(lstInfos.get(i).uuid);
                    if (i != lstInfos.size() - 1) {
                        sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }
            }
            String allUuidPic = sb.toString();

            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), allUuidPic);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.tagKey);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), extraFirst);
            params.put(CipherUtil.decodeXorUtf8(new byte[]{}), extraSecond);
            // Price, weight and WgtPer are each sent only when their flag is set and the value is
            // non-zero; WgtPer shares the includeWeight flag with weight.
            if (includePrice) {
                if (item.price != 0) {
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(item.price));
                }
            }
            if (includeWeight) {
                if (item.weight != 0) {
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(item.weight));
                }
            }
            if (includeWeight) {
                if (item.WgtPer != 0) {
                    params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(item.WgtPer));
                }
            }
            // Unlike DriverInputSubmitTask, the url field is the request address here, with a
            // fixed fallback when it is empty.
            if (TextUtils.isEmpty(url)) {
                url = CipherUtil.decodeXorUtf8(new byte[]{});
            }

            DanInfo danInfo = null;
            // Blocks until the reply arrives; a null or empty reply leaves baseResultObject null,
            // so no DanInfo is set.
            String responseData = RequestHelper.requestSync(url, params, true, null);
            NewBaseObjectResult<List<DanInfo>> baseResultObject = null;
            if (!TextUtils.isEmpty(responseData)) {
                // The anonymous TypeToken keeps the generic type so Gson builds DanInfo objects
                // inside the list.
                Type type = new com.google.gson.reflect.TypeToken<NewBaseObjectResult<List<DanInfo>>>() {}.getType();
                baseResultObject = (NewBaseObjectResult<List<DanInfo>>) GsonHolder.fromJson(responseData, type);
            }

            if (baseResultObject != null && baseResultObject.result.isSuccess()) {
                // When the url matches this fixed address, an empty or null data list is padded
                // with one blank DanInfo, so index 0 exists below.
                if (TextUtils.equals(CipherUtil.decodeXorUtf8(new byte[]{}), url)) {
                    if (StringUtils.isListEmpty(baseResultObject.data)) {
                        baseResultObject.data = new ArrayList<DanInfo>();
                        baseResultObject.data.add(new DanInfo());
                    }
                }
                // Only the first DanInfo is used; further entries are ignored.
                danInfo = baseResultObject.data.get(0);
            }
            if (danInfo != null) {
                driverTaskDanInfo.danInfo = danInfo;
            }
        }
        return driverTaskDanInfo;
    }
}

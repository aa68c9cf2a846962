/*
 * Submits one driver input item as a single synchronous request without uploading its images
 * first, and reports the outcome for that item. compute takes the item, builds a string parameter
 * map from the item, the owning page and the values captured at construction, posts it, and parses
 * the reply with Gson into a list of DanInfo. The first DanInfo, if any, is stored with the item
 * in a DriverTaskDanInfo, which compute returns even when the request yields nothing. Because
 * compute blocks on the network call, it belongs on a worker thread, such as inside a stream that
 * maps items one by one.
 */
package com.ixbezo.washsystem.ui.driverinput;

import android.text.TextUtils;

import app.crypto.CipherUtil;
import app.dialog.ThrowingFunction;
import app.json.GsonHolder;
import app.task.RequestHelper;
import app.util2.StringUtils;
import com.ixbezo.washsystem.entity.DanInfo;
import com.ixbezo.washsystem.entity.DriverInputItem;
import com.ixbezo.washsystem.entity.DriverTaskDanInfo;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.NewBaseObjectResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class DriverInputSubmitTask implements ThrowingFunction {
    public final DriverInputNewTempPage page;
    public final String bedValue;
    public final String batchNo;
    public final String batchName;
    public final String remark;
    public final String sendTime;
    public final String sender;
    public final String typeName;
    public final String typeCode;
    public final boolean includePrice;
    public final boolean includeWeight;
    public final String extraFirst;
    public final String extraSecond;
    public final String url;

    /**
     * Parameter order differs from DriverInputUploadTask's constructor, where url comes third; the
     * two tasks take the same values, so callers must match each signature.
     */
    public DriverInputSubmitTask(DriverInputNewTempPage page, String bedValue, String batchNo, String batchName, String remark, String sendTime, String sender, String typeName, String typeCode, String extraFirst, String extraSecond, String url, boolean includePrice, boolean includeWeight) {
        this.page = page;
        this.bedValue = bedValue;
        this.batchNo = batchNo;
        this.batchName = batchName;
        this.remark = remark;
        this.sendTime = sendTime;
        this.sender = sender;
        this.typeName = typeName;
        this.typeCode = typeCode;
        this.includePrice = includePrice;
        this.includeWeight = includeWeight;
        this.extraFirst = extraFirst;
        this.extraSecond = extraSecond;
        this.url = url;
    }

    @Override
    public Object compute(Object argument) {

        // The argument must be a DriverInputItem; any other type throws ClassCastException before
        // anything is sent.
        DriverInputItem item = (DriverInputItem) argument;
        DriverInputNewTempPage page = this.page;
        DriverTaskDanInfo driverTaskDanInfo = new DriverTaskDanInfo();
        driverTaskDanInfo.inputItem = item;
        DanInfo danInfo;

        HashMap<String, String> params = new HashMap<>();
        // An empty or null bedValue is replaced by a fixed default rather than sent as is; an
        // empty item bed is sent as "".
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(bedValue) ? CipherUtil.decodeXorUtf8(new byte[]{}) : bedValue);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(item.getBed()) ? "" : item.getBed());
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.client.Column1);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), page.client.ClientName);
        // getCate and getCateSub must both be non-null here, or building the map throws
        // NullPointerException.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(item.getCate().classID));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(item.getCateSub().classID));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), batchNo);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), batchName);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), remark);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), sendTime);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(item.getQuantity()));
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(item.getCraftCode()) ? CipherUtil.decodeXorUtf8(new byte[]{}) : item.getCraftCode());
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), TextUtils.isEmpty(item.getDesc()) ? "" : item.getDesc());
        // A null color is sent as an empty string, otherwise the color tag's name.
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), item.getColor() == null ? "" : item.getColor().name);

        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), sender);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), typeName);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), typeCode);
        // A new random UUID is generated for every call, so two submissions of the same item carry
        // different values under this key.
        String md5 = "" + UUID.randomUUID().toString();
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), md5);

        //拼接图片uuid
        StringBuilder sb = new StringBuilder();
        // Joins the uuids of the images to send, putting the separator only between entries: uuids
        // a, b, c give a, sep, b, sep, c with none after c; a null or empty list gives "".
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

        // Price is sent only when includePrice is set and the price is non-zero, so a zero price
        // leaves the key out of the request entirely.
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
        // WgtPer is gated by the same includeWeight flag as weight, but each is skipped on its own
        // when it is zero.
        if (includeWeight) {
            if (item.WgtPer != 0) {
                params.put(CipherUtil.decodeXorUtf8(new byte[]{}), String.valueOf(item.WgtPer));
            }

        }
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), extraFirst);
        params.put(CipherUtil.decodeXorUtf8(new byte[]{}), extraSecond);

        // This local shadows the url field; the request goes to this fixed address, and the field
        // is used only for the check further down.
        String url = CipherUtil.decodeXorUtf8(new byte[]{});
        NewBaseObjectResult<List<DanInfo>> baseResultObject = null;
        // Blocks until the reply arrives; a null or empty reply leaves baseResultObject null, so
        // no DanInfo is set.
        String responseData = RequestHelper.requestSync(url, params, true, null);
        if (!TextUtils.isEmpty(responseData)) {
            // The anonymous TypeToken keeps the full generic type so Gson can build DanInfo
            // objects inside the list.
            Type type = new com.google.gson.reflect.TypeToken<NewBaseObjectResult<List<DanInfo>>>() {}.getType();
            baseResultObject = (NewBaseObjectResult<List<DanInfo>>) GsonHolder.fromJson(responseData, type);
        }

        // An empty url field falls back to a fixed address before the comparison below.
        String url2 = this.url;
        if (TextUtils.isEmpty(url2)) {
            url2 = CipherUtil.decodeXorUtf8(new byte[]{});
        }

        // Only a non-null result block is required here; its success flag is not checked before
        // data is read.
        if (baseResultObject != null && baseResultObject.result != null) {
            // When the url equals this fixed address, an empty or null data list is replaced by
            // one blank DanInfo, so the item still gets a DanInfo.
            if (TextUtils.equals(CipherUtil.decodeXorUtf8(new byte[]{}), url2)) {
                if (StringUtils.isListEmpty(baseResultObject.data)) {
                    baseResultObject.data = new ArrayList<DanInfo>();
                    baseResultObject.data.add(new DanInfo());
                }
            }
            // Only the first DanInfo is kept; any further entries in the list are ignored.
            if (!StringUtils.isListEmpty(baseResultObject.data)) {
                danInfo = baseResultObject.data.get(0);
                driverTaskDanInfo.danInfo = danInfo;
            }
        }
        return driverTaskDanInfo;
    }
}

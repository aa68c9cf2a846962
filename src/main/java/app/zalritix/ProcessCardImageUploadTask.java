/*
 * Uploads one picture: it reads the local file named by the image's large-image path,
 * Base64-encodes it, and sends it with the image's uuid and the card's key in one blocking
 * request, then turns the reply into a BaseResult.
 */
package app.zalritix;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.ProcessCardImage;
import com.ixbezo.washsystem.util.Base64Encoder;
import com.ixbezo.washsystem.util.FileUtil;

import java.util.HashMap;

import app.dialog.ThrowingFunction;
import app.json.GsonHolder;
import app.task.RequestHelper;

/**
 * Sends one picture of a saved process card, under the card's key (the request ProcessCardInputPage makes per picture).
 */
public final class ProcessCardImageUploadTask implements ThrowingFunction<ProcessCardImage, BaseResult> {
    public final GsonHolder holder;

    public ProcessCardImageUploadTask(GsonHolder holder) {
        this.holder = holder;
    }

    @Override
    public BaseResult compute(ProcessCardImage image) throws Exception {
        ImageInfo info = image.imageInfo;
        HashMap<String, String> params = new HashMap<>();
        params.put("sFileName", info.uuid);
        params.put("sKeyId", image.keyId);
        // The whole file is read into memory and encoded before sending, and any read or request
        // error propagates to the caller.
        params.put("sFileContent", Base64Encoder.encode(FileUtil.getFileBytes(info.bigImageUrl)));
        // The request is synchronous, so compute must run off the main thread.
        String response = RequestHelper.requestSync("UploadProcessDataFile", params, false, null);
        BaseResult result = GsonHolder.parseResult(response);
        // A null parse result becomes an empty BaseResult, so callers never receive null.
        return result == null ? new BaseResult() : result;
    }
}

/*
 * Uploads the same image to UploadDefectiveFile once for each defect ID in the constructor list.
 * It encodes the image only once and reuses the string. It stops at the first reply that is
 * missing or unsuccessful. The returned reply is the last one received.
 */
package com.quatatia.util.BatchExecutor.imageupload.uploaderImpl;

import com.quatatia.util.BatchExecutor.imageupload.ImageUploader;
import com.quatatia.util.BatchExecutor.imageupload.ProgressListener;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.network.listener.GsonParser;
import com.ixbezo.washsystem.newnetwork.SuperWebServiceTask;
import com.ixbezo.washsystem.util.FileUtil;
import com.ixbezo.washsystem.util.ImgProcessUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadDefectiveFileUploader implements ImageUploader {

    /**
     * Shared by every image this uploader handles. An empty list sends nothing, and upload then
     * returns null.
     */
    public final List<Integer> defectiveIds;

    public final GsonParser gsonParser = new GsonParser();

    public UploadDefectiveFileUploader(List<Integer> defectiveIds) {
        this.defectiveIds = defectiveIds;
    }

    @Override
    public BaseResult upload(ImageInfo image, Map<String,String> params, ProgressListener progressListener) throws Exception {
        // Encoded once before the loop, so each ID reuses the same content string instead of
        // recompressing the file.
        String content = FileUtil.fileToBase64(ImgProcessUtil.preCompressImage(image.bigImageUrl));

        BaseResult result =null;


        // 每个疵点 ID 各上传一次，失败即停止
        for (Integer defectiveId : defectiveIds) {
            Map<String, String> mapParams = new HashMap<>();


            mapParams.put("defectiveID", String.valueOf(defectiveId));

            mapParams.put("sFileName", image.uuid);
            mapParams.put("sFileContent", content);


            // Params are merged last, so a caller entry named defectiveID, sFileName or
            // sFileContent overrides the value set above in every request.
            if(params!=null){
                mapParams.putAll(params);
            }



            String reslut = SuperWebServiceTask.execute("UploadDefectiveFile", mapParams, false);


            result = gsonParser.strToObject(reslut, BaseResult.class);
            // With IDs [1, 2, 3] where 2 fails, ID 3 is never sent. The failed reply for 2 is
            // returned without the image attached, or null if it couldn't be parsed.
            if(result==null||!result.result.isSuccess()){
                break;
            }else{
                // Each successful reply gets the image, so when every ID succeeds the last reply
                // returned carries it.
                result.result.extra = image;
            }
        }





        return result;
    }

}

package app.upload;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.HashMap;

/** Sends one image to the server with the handler's parameters. */
public interface ImageSender {
    BaseResult send(ImageInfo info, HashMap<String, String> handlerParams) throws Exception;
}

package upload;

import java.util.ArrayList;

/** Result of ImageUploader.upload, on the main thread: the images sent and the server's error messages. */
public interface ResultCallback {
    void onResult(ArrayList uploaded, ArrayList messages);

    void onError(Throwable t);
}

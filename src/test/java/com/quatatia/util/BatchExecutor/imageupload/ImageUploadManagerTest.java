/*
 * Drives ImageUploadManager.get().uploadImages with a lambda as the per-image uploader and a
 * Report callback that records what the manager reports. Results may arrive after uploadImages
 * returns, so each test polls the Report and idles the Robolectric main looper between sleeps so
 * that anything posted there runs. One test expects answers to be split by status into uploaded
 * images and server messages. The other makes the uploader throw and expects the batch to end
 * through onError.
 */
package com.quatatia.util.BatchExecutor.imageupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.ImageInfo;
import com.ixbezo.washsystem.entity.ResultEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUploadManagerTest {

    /** Records what the manager reports. */
    private static final class Report implements UploadCallback {
        /**
         * Stays -1 until onStart runs, so asserting 3 also proves onStart was called with the
         * batch size.
         */
        int started = -1;
        List<ImageInfo> success;
        List<String> errors;
        Throwable failure;

        @Override
        public void onStart(int total) {
            started = total;
        }

        @Override
        public void onProgress(int uploadedCount, int total) {
        }

        @Override
        public void onComplete(List<ImageInfo> success, List<String> error) {
            this.success = success;
            this.errors = error;
        }

        @Override
        public void onError(Throwable e) {
            failure = e;
        }

        /**
         * A batch counts as finished once onComplete has stored a non-null success list or onError
         * a throwable; waitFor stops on this.
         */
        boolean done() {
            return success != null || failure != null;
        }
    }

    private static ImageInfo image(String uuid) {
        ImageInfo info = new ImageInfo();
        info.uuid = uuid;
        return info;
    }

    /** The server's answer for one image, as the uploaders build it: the image rides along as extra. */
    private static BaseResult answer(ImageInfo image, int status, String message) {
        BaseResult result = new BaseResult();
        result.result = new ResultEntity();
        result.result.status = status;
        result.result.message = message;
        result.result.extra = image;
        return result;
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds in all, and returns quietly on timeout. A
     * batch that never ends therefore fails on a null field in the assertions rather than hanging
     * the test.
     */
    private static void waitFor(Report report) throws InterruptedException {
        for (int i = 0; i < 500 && !report.done(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void uploadedImagesAndServerMessagesAreReportedApart() throws Exception {
        ImageInfo front = image("front");
        ImageInfo stain = image("stain");
        ImageInfo back = image("back");
        Map<String, String> params = new HashMap<>();
        params.put("sTaskNo", "T100");
        List<Map<String, String>> seenParams = Collections.synchronizedList(new ArrayList<>());
        Report report = new Report();

        ImageUploadManager.get().uploadImages(Arrays.asList(front, stain, back), params, 3,
                (image, p, progress) -> {
                    seenParams.add(p);
                    // Status 0 with a message marks the stain image as refused, and status 1 marks
                    // the others as uploaded. The manager must sort results by this status and
                    // report the refusal's message, not its image.
                    return image == stain ? answer(image, 0, "file too large") : answer(image, 1, null);
                }, report);
        waitFor(report);

        assertEquals(3, report.started);
        assertEquals(2, report.success.size());
        // containsAll, not an ordered list, so the assertion does not depend on the order in which
        // the uploads finish.
        assertTrue(report.success.containsAll(Arrays.asList(front, back)));
        assertEquals(Collections.singletonList("file too large"), report.errors);
        // Each of the three uploads must receive the caller's params. List and map equality
        // compare contents, so copies of the map pass as well as the same instance.
        assertEquals(Arrays.asList(params, params, params), seenParams);
        assertNull(report.failure);
    }

    @Test
    public void anUploadThatCannotReachTheServerEndsTheBatchInError() throws Exception {
        Report report = new Report();

        ImageUploadManager.get().uploadImages(Collections.singletonList(image("a")), new HashMap<>(), 3,
                (image, p, progress) -> {
                    // An IOException from the uploader means the server could not be reached. The
                    // batch must then end in onError carrying it, and success stays null.
                    throw new java.io.IOException("offline");
                }, report);
        waitFor(report);

        assertEquals("offline", report.failure.getMessage());
        assertNull(report.success);
    }
}

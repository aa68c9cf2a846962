/*
 * Checks how picked media become images to upload. MediaHelper.toImageInfos gets a list of
 * LocalMedia and a callback, and pick collects what the callback receives into ready. The three
 * items cover a plain path, a sandbox copy behind a content URI, and a compressed copy.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.ixbezo.washsystem.entity.ImageInfo;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaHelperTest {

    /**
     * Filled by the callback passed in pick; the asserts read it right after pick returns, so they
     * expect the callback to have run by then.
     */
    private final ArrayList<ImageInfo> ready = new ArrayList<>();

    private void pick(LocalMedia... medias) {
        MediaHelper.toImageInfos(new ArrayList<>(Arrays.asList(medias)), ready::addAll);
    }

    @Test
    public void pickedPicturesBecomeImagesToUploadUnderFreshNames() {
        LocalMedia camera = new LocalMedia();
        camera.setPath("/sdcard/DCIM/1.jpg");
        LocalMedia copied = new LocalMedia();
        copied.setPath("content://media/external/images/2");
        copied.setSandboxPath("/data/sandbox/2.jpg");
        LocalMedia compressed = new LocalMedia();
        compressed.setPath("/sdcard/DCIM/3.jpg");
        compressed.setCompressed(true);
        compressed.setCompressPath("/cache/3-small.jpg");

        // Expected, in input order: item 0 uses its own path for both big image and thumbnail,
        // item 1 uses its sandbox path instead of the content URI, and item 2 uses its compress
        // path. Each item gets a non-empty uuid, and the uuids differ.
        pick(camera, copied, compressed);

        assertEquals(3, ready.size());
        assertEquals("/sdcard/DCIM/1.jpg", ready.get(0).bigImageUrl);
        assertEquals("/sdcard/DCIM/1.jpg", ready.get(0).thumbnailUrl);
        assertEquals("/data/sandbox/2.jpg", ready.get(1).bigImageUrl);
        assertEquals("/cache/3-small.jpg", ready.get(2).bigImageUrl);
        assertFalse(ready.get(0).uuid.isEmpty());
        assertNotEquals(ready.get(0).uuid, ready.get(1).uuid);
    }
}

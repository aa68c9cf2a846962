/*
 * Checks that pictures passed to addUploadedPics reach the task built by buildTaskData, whose
 * sFileNameList here holds the single uploaded name p1.jpg.
 */
package com.ixbezo.washsystem.entity;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeSiPFormTest {

    @Test
    public void savedTaskCarriesTheUploadedPictureNames() {
        TeSiPForm form = new TeSiPForm();
        ImageInfo picture = new ImageInfo();
        picture.bigImageUrl = "http://host/p1.jpg";
        picture.uuid = "p1.jpg";
        form.addUploadedPics(Collections.singletonList(picture), "");

        assertEquals("p1.jpg", form.buildTaskData().sFileNameList);
    }
}

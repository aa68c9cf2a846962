/*
 * Checks that the row layout returned by DanQueryDeliveryBinder.getItemLayoutId contains every
 * view id that a row is bound to. An activity built by Robolectric supplies the resources. The
 * layout XML is then walked with a pull parser, the android:id of each start tag is collected, and
 * the test asserts that all expected ids are present.
 */
package com.ixbezo.washsystem.adapter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.XmlResourceParser;

import com.ixbezo.washsystem.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class BaseItemTextAdapterTest {

    @Test
    public void theRowLayoutHoldsTheViewsEachRowIsBoundTo() throws Exception {
        // The activity serves only as a Context, for resources and for building the binder.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XmlResourceParser parser = activity.getResources().getLayout(new DanQueryDeliveryBinder(activity).getItemLayoutId());
        ArrayList<Integer> ids = new ArrayList<>();
        // Reads events until END_DOCUMENT. A tag without an android:id adds 0, which does no harm
        // because the assertion checks containment only.
        for (int e = parser.next(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
            if (e == XmlPullParser.START_TAG) ids.add(parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0));
        }

        assertTrue(ids.containsAll(Arrays.asList(R.id.tv_title, R.id.tv_content, R.id.img_to_details, R.id.nestedList,
                R.id.tv_operation, R.id.btn_left, R.id.btn_right, R.id.section_ll_suser_bottom)));
    }
}

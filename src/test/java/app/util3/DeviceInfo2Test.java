/*
 * Checks that DeviceInfo2.isTablet says no for a phone screen of 640 by 360 dp turned to
 * landscape, so a wide side alone does not make a tablet.
 */
package app.util3;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfo2Test {

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void aPhoneTurnedOnItsSideIsNoTablet() {
        Application app = RuntimeEnvironment.getApplication();
        // the TV check asks for the ui mode service by a hidden (here empty) name
        ShadowContextImpl base = Shadow.extract(app.getBaseContext());
        // Registers the real ui mode service under that name as well, so the TV check gets a
        // service rather than nothing.
        base.setSystemService("", app.getSystemService(Context.UI_MODE_SERVICE));
        Display display = app.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY);
        // Rotating the default display by 90 degrees matches the landscape qualifier set on the
        // test.
        shadowOf(display).setRotation(Surface.ROTATION_90);

        assertFalse(DeviceInfo2.isTablet(app));
    }
}

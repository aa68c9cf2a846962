/*
 * Checks AutoSizeHelper when the height, not the width, is fixed: with ratio 2 and an exact height
 * of 100, the computed width spec must give 200, keeping width over height at 2.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoSizeHelperTest {

    @Test
    public void aFixedHeightGivesTheWidthThatKeepsTheRatioOfTheFixedWidthCase() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100));
        AutoSizeHelper<View> helper = new AutoSizeHelper<>(view, null);
        helper.setRatio(2f);

        // Width is UNSPECIFIED and height is EXACTLY 100, so only the height can drive the result;
        // the helper leaves its outcome in the widthSpec field read below.
        helper.onMeasure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));

        // with a fixed width of 200 the height is 200 / 2 = 100, so a fixed height of 100 gives 200
        assertEquals(200, View.MeasureSpec.getSize(helper.widthSpec));
    }
}

/*
 * Checks that BedInputCallback.scrollToTop brings a QMUI nested top layout, scrolled 150 px down,
 * back to a scroll of 0.
 */
package app.zalritix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.qmuiteam.qmui.nestedScroll.QMUIContinuousNestedTopDelegateLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BedInputCallbackTest {

    @Test
    public void scrollToTopBringsAScrolledLayoutBackToTheTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QMUIContinuousNestedTopDelegateLayout layout = new QMUIContinuousNestedTopDelegateLayout(activity);
        View header = new View(activity);
        header.setMinimumHeight(300);
        layout.setHeaderView(header);
        // The header's minimum height of 300 px exceeds the 100 px layout, which gives the layout
        // room to scroll; the assert below confirms that all 150 px were taken.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        layout.consumeScroll(150);
        assertEquals(150, layout.getCurrentScroll());

        // Built with null as the first argument and the scrolled layout as the second.
        new BedInputCallback(null, layout).scrollToTop();

        assertEquals(0, layout.getCurrentScroll());
    }
}

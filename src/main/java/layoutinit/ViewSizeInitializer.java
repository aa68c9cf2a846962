/*
 * Waits for the target view's first layout pass, then detaches itself and, only if no positive
 * radius is set yet, derives one from the measured size and rebuilds and refreshes the shape.
 */
package layoutinit;

import android.view.ViewTreeObserver;

public final class ViewSizeInitializer implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChooseViewCallback owner;

    public ViewSizeInitializer(ChooseViewCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        ChooseViewCallback chooseViewCallback = this.owner;
        // Removing the listener first makes the work run once, on the first layout.
        chooseViewCallback.targetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Default the radius to half of the shorter side once the view is measured
        if (chooseViewCallback.radius <= 0.0f) {
            // A 200×120 view gives a radius of 60.
            chooseViewCallback.radius = ((float) Math.min(chooseViewCallback.targetView.getWidth(), chooseViewCallback.targetView.getHeight())) / 2.0f;
            chooseViewCallback.initShape();
            chooseViewCallback.refresh();
        }
    }
}

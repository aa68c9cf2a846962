package callback;

import android.content.res.Resources;

import java.util.concurrent.atomic.AtomicReference;

public class ChooseViewCallback extends AtomicReference<Throwable> {

    public static int spToPx(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** Returns the error collected so far and clears it. */
    public Throwable takeError() {
        return getAndSet(null);
    }
}

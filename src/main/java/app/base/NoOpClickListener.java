/*
 * Click listener that does nothing, for views that need a listener set but no action taken.
 */
package app.base;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}

/*
 * Click listener that performs a back press on its context when that context is an Activity that
 * is not already finishing.
 */
package app.gallery2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** For tapping photo to exit activity. **/
public final class BackClickListener implements View.OnClickListener {

    public final Context context;

    public BackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Context context = this.context;
        // The finishing check stops a second tap from sending another back press while the
        // activity closes. Contexts that are not an Activity are ignored.
        if(context instanceof Activity && !((Activity) context).isFinishing())
            ((Activity) context).onBackPressed();
    }
}

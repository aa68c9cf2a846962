/*
 * Posted to run after the row is laid out, so getWidth returns the real width, and sets the image
 * to a square whose side is that width times ratio.
 */
package loginclick;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixbezo.washsystem.ui.login.adapter.ChooseContentAdapter;

/** After the row is laid out, sizes its image to the given share of the row's width. */
public final class PostLayoutRunnable implements Runnable {
    public final ChooseContentAdapter adapter;
    public final View itemView;
    public final float ratio;
    public final ImageView imageView;

    public PostLayoutRunnable(ChooseContentAdapter adapter, View itemView, float ratio, ImageView imageView) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.ratio = ratio;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) return;
        // For example, a 1080 px row with ratio 0.3 gives 324 px for both sides; a row with no
        // width yet gives 0.
        int size = (int) (itemView.getWidth() * ratio);
        params.width = size;
        params.height = size;
        imageView.setLayoutParams(params);
    }
}

package frame;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

public final class FrameDrawer {

    /** Colors the text of {@code view} and returns the holder's view {@code nextId}, the next cell to color. */
    public static View drawFrame(int color, View view, BaseViewHolder holder, int nextId) {
        ((TextView) view).setTextColor(color);
        return holder.getView(nextId);
    }
}

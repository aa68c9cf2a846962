package imageclick;

import android.content.Context;
import android.widget.ImageView;

import com.jaeger.ninegridimageview.ItemImageClickListener;

import java.util.List;

/**
 * A tap on one image of a nine-grid: shows the grid's images, starting at the tapped one.
 */
public interface ImageClickListener extends ItemImageClickListener<String> {

    void showImages(int index, List images);

    @Override
    default void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
        showImages(index, list);
    }
}

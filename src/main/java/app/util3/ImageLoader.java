package app.util3;

import android.content.Context;
import android.widget.ImageView;

import com.ixbezo.washsystem.view.NineGridView;

public final class ImageLoader implements NineGridView.ImageLoaderCallback, com.lwkandroid.widget.ninegridview.a_2 {

    public static void loadImage(int resId, Context context, ImageView imageView, String url) {
        Q.a_2 options = ((x3.c_2) com.bumptech.glide.c_2.e(context)).y(url).d0(B.l_2.a);
        ((x3.b) options.x(I.k_2.b, new I.i_2(), true)).h0(resId).R(imageView);
    }
}

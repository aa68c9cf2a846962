/*
 * Pages full-size photos in a ViewPager. instantiateItem inflates a page for each position, turns
 * its path into a Uri, starts a Glide load and attaches tap-to-go-back and long-press-menu
 * listeners. destroyItem cancels that load before removing the page. The page view itself is the
 * key returned to the pager, which isViewFromObject checks by identity.
 */
package app.gallery2;

import com.ixbezo.washsystem.R;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import app.crypto.CipherUtil;

import java.io.File;
import java.util.ArrayList;

/** Pager that shows full-size photos given as file paths or URIs. */
public final class PhotoPagerAdapter extends PagerAdapter {
    public final RequestManager requestManager;
    public final ArrayList paths;

    {
        // Built but not kept
        RequestOptions options = new RequestOptions().dontAnimate().dontTransform().override(800, 800).placeholder(R.drawable.ic_launcher_background).error(R.drawable.ic_gallery_misc);
        new ArrayList();
    }

    public PhotoPagerAdapter(RequestManager requestManager, ArrayList paths) {
        this.paths = paths;
        this.requestManager = requestManager;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.pager_item, container, false);
        ImageView photoView = view.findViewById(R.id.photo_view);
        String path = (String)this.paths.get(position);
        // Elements must be Strings. A path starting with the decoded prefix is parsed as URI text;
        // any other path is treated as a file path.
        Uri uri = path.startsWith(CipherUtil.decodeXorUtf8(new byte[]{})) ? Uri.parse(path) : Uri.fromFile(new File(path));
        // Breaking out of this block skips only the load; the page is still added with its
        // listeners, just without an image.
        loadImage: {
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity)context;
                // Skip loading into an activity that is going away
                if (activity.isDestroyed() || activity.isFinishing()) {
                    break loadImage;
                }
            }

            RequestManager manager = this.requestManager;
            // SIZE_ORIGINAL in both dimensions loads the image at full resolution, and centerCrop
            // fills the view by cropping the overflow.
            manager.load(uri).dontAnimate().centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(photoView);
        }

        photoView.setOnClickListener(new BackClickListener(context));
        photoView.setOnLongClickListener(new LongClickMenuListener(context));
        container.addView(view);
        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object obj) {
        View itemView = (View)obj;
        ImageView photoView = itemView.findViewById(R.id.photo_view);
        RequestManager manager = this.requestManager;
        // Clearing cancels any pending request for the view and frees its resource before the view
        // leaves the container.
        manager.clear(photoView);
        container.removeView(itemView);
    }

    public int getCount() {
        return this.paths.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged the pager re-creates
        // every page from the current paths.
        return -2;
    }
}

// Stand-in for the unserved library me.iwf.photopicker: a fragment paging through photos (paths or URLs) full screen, loaded with Glide.
package me.iwf.photopicker.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImagePagerFragment extends Fragment {
    public static final String ARG_PATH = "PATHS";
    public static final String ARG_CURRENT_ITEM = "ARG_CURRENT_ITEM";
    public static final String ARG_THUMBNAIL = "ARG_THUMBNAIL";

    private final ArrayList<String> mPaths = new ArrayList<>();
    private ViewPager mViewPager;
    private int mCurrentItem;
    private boolean mThumbnail;
    private ViewPager.OnPageChangeListener mPageListener;

    public static ImagePagerFragment newInstance(ArrayList<String> paths, int currentItem, boolean thumbnail) {
        ImagePagerFragment fragment = new ImagePagerFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PATH, paths);
        args.putInt(ARG_CURRENT_ITEM, currentItem);
        args.putBoolean(ARG_THUMBNAIL, thumbnail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<String> paths = args.getStringArrayList(ARG_PATH);
            mPaths.clear();
            if (paths != null) {
                mPaths.addAll(paths);
            }
            mCurrentItem = args.getInt(ARG_CURRENT_ITEM, 0);
            mThumbnail = args.getBoolean(ARG_THUMBNAIL, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewPager = new ViewPager(inflater.getContext());
        mViewPager.setId(View.generateViewId());
        mViewPager.setBackgroundColor(Color.BLACK);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (mThumbnail) {
                    Glide.with(ImagePagerFragment.this).load(mPaths.get(position)).thumbnail(0.1f).into(imageView);
                } else {
                    Glide.with(ImagePagerFragment.this).load(mPaths.get(position)).into(imageView);
                }
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        if (mPageListener != null) {
            mViewPager.addOnPageChangeListener(mPageListener);
        }
        mViewPager.setCurrentItem(Math.max(0, Math.min(mCurrentItem, mPaths.size() - 1)));
        return mViewPager;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageListener = listener;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(listener);
        }
    }

    public ArrayList<String> getPaths() {
        return mPaths;
    }

    public int getCurrentItem() {
        return mViewPager != null ? mViewPager.getCurrentItem() : mCurrentItem;
    }

    /** Drops the photo shown now; returns false when there was none. */
    public boolean removeCurrent() {
        int index = getCurrentItem();
        if (index < 0 || index >= mPaths.size()) {
            return false;
        }
        mPaths.remove(index);
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            mViewPager.getAdapter().notifyDataSetChanged();
        }
        return true;
    }
}

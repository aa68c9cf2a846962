/*
 * Lays out a list of pictures as square cells in three columns, or as one full-width square for a
 * single picture in MODE_FILL. setAdapter reads the picture list from the adapter, cuts it to
 * maxSize, fixes rowCount and columnCount, and adds or removes cell views at the tail so one child
 * exists per picture. onMeasure then sizes the cells and the total height from those counts, and
 * onLayout places each cell row by row and asks the shared static ImageLoader to draw its
 * thumbnail. Cell views are cached by position in imageViews and reused when the list grows again.
 * maxSize is applied only inside setAdapter, so setMaxSize must be called before it.
 */
package com.ixbezo.washsystem.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixbezo.washsystem.adapter.ImageActionBase;
import com.ixbezo.washsystem.adapter.NineGridViewAdapter;
import com.ixbezo.washsystem.entity.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to maxSize pictures in a grid of three columns (one picture takes the whole width
 * when the mode asks for it); the pictures come from a NineGridViewAdapter and are drawn by the
 * image loader set for all grids.
 */
public class NineGridView extends ViewGroup {
    public static final int MODE_FILL = 0;
    public static final int MODE_GRID = 1;

    /** Draws one picture into a cell. */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    /**
     * Shared by every grid in the process; while it is null, cells are still laid out but no
     * picture is drawn into them.
     */
    private static ImageLoader imageLoader;

    private int maxSize = 9;
    private int mode = MODE_GRID;
    /**
     * 3dp converted to pixels once in the constructor; the same gap is used between columns and
     * between rows.
     */
    private final int gridSpacing;
    /**
     * 3, or 1 for a single picture in MODE_FILL; set in setAdapter and used by onLayout to split
     * an index into row and column.
     */
    private int columnCount;
    private int rowCount;
    private int gridWidth;
    private int gridHeight;
    /**
     * Cells by position, kept across adapter changes and never shrunk, so a cell dropped from the
     * layout comes back with its click listener when the count grows.
     */
    private final List<ImageView> imageViews = new ArrayList<>();
    private List<ImageInfo> imageInfo;
    NineGridViewAdapter adapter;
    /** Set by setAdapter(ImageActionBase): a tap opens the picture through it. */
    ImageActionBase actions;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height stays 0 when there are no pictures, and setAdapter has hidden the view in that
        // case as well.
        int height = 0;
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        if (imageInfo != null && !imageInfo.isEmpty()) {
            // Three square cells and two gaps fill the inner width: with 300px inner width and 6px
            // spacing each cell is (300 - 12) / 3 = 96px.
            gridWidth = gridHeight = (totalWidth - gridSpacing * 2) / 3;
            if (imageInfo.size() == 1 && mode == MODE_FILL) {
                // A lone picture in MODE_FILL takes a square as wide as the inner width.
                gridWidth = gridHeight = totalWidth;
            }
            // Example: 5 pictures give rowCount 2, so with 96px cells and 6px spacing the height
            // is 96 * 2 + 6 plus the vertical padding.
            height = gridHeight * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (imageInfo == null) {
            return;
        }
        // Only indices that have both a picture and a child are placed, so a mismatch between the
        // two never reads past either.
        int childCount = Math.min(imageInfo.size(), getChildCount());
        for (int i = 0; i < childCount; i++) {
            ImageView childView = (ImageView) getChildAt(i);
            // Row-major order: with three columns the fifth picture (i = 4) lands in row 1, column
            // 1, at left = gridWidth + gridSpacing + paddingLeft.
            int rowNum = i / columnCount;
            int columnNum = i % columnCount;
            int left = (gridWidth + gridSpacing) * columnNum + getPaddingLeft();
            int top = (gridHeight + gridSpacing) * rowNum + getPaddingTop();
            childView.layout(left, top, left + gridWidth, top + gridHeight);
            if (imageLoader != null) {
                // The thumbnail is requested on every layout pass, not only when the list changes.
                imageLoader.onDisplayImage(getContext(), childView, imageInfo.get(i).thumbnailUrl);
            }
        }
    }

    /** Shows the images of actions; a tap on one calls actions.openImage. */
    public void setAdapter(ImageActionBase actions) {
        // Wraps the images of actions in an anonymous NineGridViewAdapter subclass; actions is
        // assigned after the delegate call because that call resets it to null.
        NineGridViewAdapter images = actions == null ? null : new NineGridViewAdapter(getContext(), actions.images) {
        };
        setAdapter(images);
        this.actions = actions;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        // Cleared so a plain adapter never keeps the actions of an earlier
        // setAdapter(ImageActionBase) call.
        this.actions = null;
        List<ImageInfo> infos = adapter == null ? null : adapter.getImageInfo();
        // No pictures: all cells are removed, the grid is hidden, and the null or empty list is
        // stored, so the next call either rebuilds from nothing or grows from zero.
        if (infos == null || infos.isEmpty()) {
            removeAllViews();
            imageInfo = infos;
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // count drives the row math; the list itself is cut to its first maxSize entries only when
        // maxSize is positive.
        int count = Math.min(infos.size(), maxSize);
        if (maxSize > 0 && infos.size() > maxSize) {
            infos = infos.subList(0, maxSize);
        }
        // Ceiling division: 4 pictures give 4 / 3 + 1 = 2 rows, while 6 give exactly 2.
        rowCount = count / 3 + (count % 3 == 0 ? 0 : 1);
        columnCount = 3;
        if (count == 1 && mode == MODE_FILL) {
            columnCount = 1;
        }
        // The first fill adds one cell per picture; later calls keep existing children and only
        // trim or extend the tail, so cell i keeps its listener for position i.
        if (imageInfo == null) {
            for (int i = 0; i < infos.size(); i++) {
                ImageView iv = getImageView(i);
                addView(iv, generateDefaultLayoutParams());
            }
        } else {
            int oldViewCount = imageInfo.size();
            int newViewCount = infos.size();
            if (oldViewCount > newViewCount) {
                removeViews(newViewCount, oldViewCount - newViewCount);
            } else if (oldViewCount < newViewCount) {
                for (int i = oldViewCount; i < newViewCount; i++) {
                    addView(getImageView(i), generateDefaultLayoutParams());
                }
            }
        }
        imageInfo = infos;
        requestLayout();
    }

    public NineGridViewAdapter getAdapter() {
        return adapter;
    }

    private ImageView getImageView(final int position) {
        ImageView imageView;
        if (position < imageViews.size()) {
            imageView = imageViews.get(position);
        } else {
            // adapter is non-null here, because setAdapter only gets this far with a non-empty
            // list taken from it.
            imageView = adapter.generateImageView(getContext());
            // The listener is bound to a fixed position, which stays right because cells are
            // always reused by index.
            imageView.setOnClickListener(new ImageClickListener(this, position));
            imageViews.add(imageView);
        }
        return imageView;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }
}

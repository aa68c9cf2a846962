// Stand-in for the unserved library com.jaeger.ninegridimageview: lays out up to maxSize images in a grid of three columns, each loaded by the adapter.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {
    private static final int COLUMNS = 3;
    private final int gap;
    private int maxSize = 9;
    private List<T> data = new ArrayList<>();
    private NineGridImageViewAdapter<T> adapter;
    private ItemImageClickListener<T> itemImageClickListener;
    private final List<ImageView> imageViews = new ArrayList<>();

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setItemImageClickListener(ItemImageClickListener<T> listener) {
        itemImageClickListener = listener;
    }

    public void setImagesData(List<T> list) {
        removeAllViews();
        data = list == null ? new ArrayList<T>() : new ArrayList<>(list.subList(0, Math.min(list.size(), maxSize)));
        if (data.isEmpty() || adapter == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < data.size(); i++) {
            ImageView imageView = i < imageViews.size() ? imageViews.get(i) : null;
            if (imageView == null) {
                imageView = adapter.generateImageView(getContext());
                imageViews.add(imageView);
            }
            final int index = i;
            final ImageView view = imageView;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemImageClickListener != null) {
                        itemImageClickListener.onItemImageClick(getContext(), view, index, data);
                    }
                }
            });
            addView(imageView);
            adapter.onDisplayImage(getContext(), imageView, data.get(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int cell = Math.max(0, (inner - gap * (COLUMNS - 1)) / COLUMNS);
        int count = getChildCount();
        int rows = (count + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % COLUMNS) * (size + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (size + gap);
            child.layout(left, top, left + size, top + size);
        }
    }
}

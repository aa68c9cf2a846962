/*
 * Footer view for a swipe-to-load layout that drives a text label, a progress bar and a success
 * icon from the parent layout's callbacks. The child views are looked up once inflation finishes,
 * so the callbacks need a layout that contains those ids. The pull threshold is read from a
 * dimension resource at construction.
 */
package com.aspsine.swipetoloadlayout.demo.view.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.ixbezo.washsystem.R;

public class ClassicLoadMoreFooterView extends SwipeLoadMoreFooterLayout {


    private TextView loadMoreText;
    private ImageView successIcon;
    private ProgressBar progressBar;
    /**
     * Pixel distance of pull at which the label changes from the pull prompt to the release
     * prompt.
     */
    private int loadMoreHeight;

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadMoreHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height_classic);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadMoreText = (TextView) findViewById(R.id.tvLoadMore);
        successIcon = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    @Override
    public void b() {
        successIcon.setVisibility(GONE);
    }

    @Override
    public void a(int yScrolled, boolean swipingToLoadMore, boolean loadMoreEnabled) {
        // Nothing is updated while swipingToLoadMore is true, so scrolling during that state
        // leaves the current display untouched.
        if (!swipingToLoadMore) {
            successIcon.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            // The offset is negated before comparison, so only negative values can reach the
            // threshold. For example, with a threshold of 100px, yScrolled -120 gives 120 >= 100
            // and shows the release text, while -60 keeps the pull text.
            if (-yScrolled >= loadMoreHeight) {
                loadMoreText.setText(getResources().getString(R.string.release_to_refresh));
            } else {
                loadMoreText.setText(getResources().getString(R.string.pullup_to_load));
            }
        }
    }

    @Override
    public void a() {
        loadMoreText.setText(getResources().getString(R.string.loading));
        progressBar.setVisibility(VISIBLE);

    }

    /**
     * Swaps the spinner for the success icon.
     */
    @Override
    public void d() {
        progressBar.setVisibility(GONE);
        successIcon.setVisibility(VISIBLE);
    }

    @Override
    public void e() {
        successIcon.setVisibility(GONE);
    }

    @Override
    public void c() {
    }
}

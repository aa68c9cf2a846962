/*
 * A Tangram header cell that shows a title, a subtitle and an optional pair of radio options, all
 * read from the cell's extras. init inflates the layout and makes both options non-focusable.
 * postBindView fills the texts and shows or hides the option group. It sets which option is
 * checked and gives each option a click listener that posts an EventHeaderCheckClick carrying the
 * cell on the default EventBus. Small helpers build a white drawable with a thin border.
 */
package com.ixbezo.washsystem.ui.home.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.home.event.EventHeaderCheckClick;
import com.ixbezo.washsystem.ui.home.support.SampleScrollSupport;
import com.ixbezo.washsystem.util.Logger;
import com.tmall.wireless.tangram3.core.service.ServiceManager;
import com.tmall.wireless.tangram3.structure.BaseCell;
import com.tmall.wireless.tangram3.structure.view.ITangramViewLifeCycle;

import org.greenrobot.eventbus.EventBus;

public class HeaderTextView extends FrameLayout implements ITangramViewLifeCycle, SampleScrollSupport.IScrollListener {

    private TextView textView;
    private TextView subTitle;
    private RadioGroup llOption;
    private RadioButton option1;
    private RadioButton option2;
    private BaseCell cell;

    private void init() {
        inflate(getContext(), R.layout.item_home_header, this);
        textView = findViewById(R.id.title);
        subTitle = findViewById(R.id.subTitle);
        option1 = findViewById(R.id.ucbQuantity);
        option2 = findViewById(R.id.ucbJine);
        llOption = findViewById(R.id.llOption);

        // Neither option can take focus, including in touch mode, so the first tap is delivered as
        // a click instead of being used to gain focus.
        option1.setFocusable(false);
        option2.setFocusable(false);

        option1.setFocusableInTouchMode(false);
        option2.setFocusableInTouchMode(false);
    }

    public HeaderTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public HeaderTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeaderTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void cellInited(BaseCell cell) {
        // The cell handles clicks on the whole header.
        setOnClickListener(cell);
        this.cell = cell;
        ServiceManager manager = cell.serviceManager;
        if (manager != null) {
            manager.getService(SampleScrollSupport.class).register(this);
        }
    }

    /**
     * A white fill with the bg_cash border, built by getGradientDrawable.
     */
    public GradientDrawable getDefaultTablizeGd() {
        return getGradientDrawable(getContext().getResources().getColor(R.color.white));
    }

    /**
     * Converts dp to px with rounding. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0,
     * which becomes 28.
     */
    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public GradientDrawable getGradientDrawable(int mColor) {
        // A zero radius gives square corners. The border is 1 px wide, not 1 dp.
        int radius = dip2px(0);
        int mBorderColor = getContext().getResources().getColor(R.color.bg_cash);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(mColor);
        drawable.setCornerRadius(radius);
        drawable.setStroke(1, mBorderColor);
        return drawable;
    }

    @Override
    public void postBindView(BaseCell cell) {
        // Missing texts show as empty strings rather than the text left from a previous binding of
        // this recycled view.
        Object text1 = cell.extras.get("text1");
        Object text2 = cell.extras.get("text2");
        textView.setText(text1 == null ? "" : text1.toString());
        subTitle.setText(text2 == null ? "" : text2.toString());

        Boolean showOption = cell.extras.getBoolean("showOption");
        // The whole option group is shown only when showOption is true.
        llOption.setVisibility(showOption != null && showOption ? VISIBLE : GONE);

        if (showOption != null && showOption) {
            String defaultOption = cell.extras.getString("defaultOption");
            String option1Text = cell.extras.getString("option1");
            String option2Text = cell.extras.getString("option2");
            // An empty or missing option label keeps the button's current text.
            if (!TextUtils.isEmpty(option1Text)) {
                option1.setText(option1Text);
            }
            if (!TextUtils.isEmpty(option2Text)) {
                option2.setText(option2Text);
            }

            Logger.w("checkOption", "show: " + cell.extras.getString("defaultOption"));
            // An empty defaultOption or "option1" checks the first option; any other value checks
            // the second. For example, "option2" and "abc" both check option2.
            boolean checkOption = TextUtils.isEmpty(defaultOption) || TextUtils.equals("option1", defaultOption);
            option1.setChecked(checkOption);
            option2.setChecked(!checkOption);
            // The listeners are replaced on every bind so they post the cell currently bound. The
            // event carries only the cell, so both options post identical events.
            option1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final EventHeaderCheckClick eventHeaderCheckClick = new EventHeaderCheckClick(cell);
                    EventBus.getDefault().post(eventHeaderCheckClick);
                }
            });
            option2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final EventHeaderCheckClick eventHeaderCheckClick = new EventHeaderCheckClick(cell);
                    EventBus.getDefault().post(eventHeaderCheckClick);
                }
            });
        } else {
            // With the group hidden, the check state is still reset to option1 so a recycled view
            // does not keep the previous cell's choice.
            option1.setChecked(true);
            option2.setChecked(false);
            option1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final EventHeaderCheckClick eventHeaderCheckClick = new EventHeaderCheckClick(cell);
                    EventBus.getDefault().post(eventHeaderCheckClick);
                }
            });
            option2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final EventHeaderCheckClick eventHeaderCheckClick = new EventHeaderCheckClick(cell);
                    EventBus.getDefault().post(eventHeaderCheckClick);
                }
            });
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }
}

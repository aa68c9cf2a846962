/*
 * Renders one Tangram cell as a bordered table block with a title and a subtitle. Every
 * constructor inflates the layout once in init. After that, cellInited makes the cell the click
 * handler and registers the view with the scroll support service. postBindView then fills the two
 * texts from the text1 and text2 extras and sets the background. The scroll callbacks and unbind
 * do nothing.
 */
package com.ixbezo.washsystem.ui.home.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.home.support.SampleScrollSupport;
import com.tmall.wireless.tangram3.core.service.ServiceManager;
import com.tmall.wireless.tangram3.dataparser.concrete.Card;
import com.tmall.wireless.tangram3.structure.BaseCell;
import com.tmall.wireless.tangram3.structure.view.ITangramViewLifeCycle;

public class TableTextBlockView extends FrameLayout implements ITangramViewLifeCycle, SampleScrollSupport.IScrollListener {

    private TextView textView, subTitle;

    private BaseCell cell;

    public TableTextBlockView(Context context) {
        super(context);
        init();
    }

    public TableTextBlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TableTextBlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so textView and subTitle are set before any Tangram lifecycle
     * call reaches the view.
     */
    private void init() {
        inflate(getContext(), R.layout.item_table, this);
        textView = findViewById(R.id.title);
        subTitle = findViewById(R.id.subTitle);
    }

    @Override
    public void cellInited(BaseCell cell) {
        // The cell itself is passed as the click listener, so taps on the whole block go to the
        // cell rather than to code here.
        setOnClickListener(cell);
        this.cell = cell;
        ServiceManager serviceManager = this.cell.serviceManager;
        // When the cell has no service manager, registration is skipped and the view gets no
        // scroll callbacks.
        if (serviceManager != null) {
            SampleScrollSupport scrollSupport = serviceManager.getService(SampleScrollSupport.class);
            scrollSupport.register(this);
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        int position = cell.pos;
        Card card = cell.parent;
        if (card != null) {
        }


        String text = cell.extras.getString("text1");
        String text2 = cell.extras.getString("text2");
        // A missing extra becomes an empty string and its TextView is hidden with GONE, so only
        // the title shows when text2 is absent.
        textView.setText(text == null ? "" : text);
        subTitle.setText(text2 == null ? "" : text2);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        subTitle.setVisibility(TextUtils.isEmpty(text2) ? View.GONE : View.VISIBLE);

        // A new drawable is built on every bind: white fill, a one-pixel bg_cash stroke and no
        // rounding.
        setBackgroundDrawable(getDefaultTablizeGd());
    }

    @Override
    public void postUnBindView(BaseCell cell) {
       
    }

    public int dip2px(float f) {
        // Converts dp to pixels by adding 0.5 before truncating. At density 2.0, 1.3 dp gives 2.6
        // + 0.5 = 3.1, which becomes 3 px.
        return (int) (f * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public GradientDrawable getDefaultTablizeGd() {
        int color = getContext().getResources().getColor(R.color.white);
        return getGradientDrawable(color);
    }
    
    public GradientDrawable getGradientDrawable(int color) {
        // dip2px(0) is always 0 (0 + 0.5 truncates to 0), so the corners are square.
        int cornerRadius = dip2px(0);
        int stroke = getContext().getResources().getColor(R.color.bg_cash);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setCornerRadius(cornerRadius);
        gd.setStroke(1, stroke);
        return gd;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }
}

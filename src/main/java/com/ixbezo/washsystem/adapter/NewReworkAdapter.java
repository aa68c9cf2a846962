/*
 * Binds a multi-type table of rework rows into a RecyclerView and, as a HeaderIndependent, also
 * fills a separate pinned header layout. convert switches on the holder's view type. Type 2 binds
 * a header-style row and type 3 a bold three-column row. Type 4 binds a full task row for a
 * ReceiveSendTaskListNew, with nested gx and rs lists, an actions panel driven by the item's
 * toggle state, and click listeners that carry this adapter and the item. setHeaderPart binds the
 * pinned header through one holder that is created on first use and then reused.
 */
package com.ixbezo.washsystem.adapter;

import header.HeaderInflater;
import androidx.appcompat.graphics.drawable.a_2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUpdater;
import app.dialog.ActionHandler;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.ui.selection.GridSpanHelper;
import app.util2.StringUtils;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ReceiveSendTaskListNew;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;

import java.util.ArrayList;
import java.util.List;

public class NewReworkAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {
    public boolean headerVisible;
    public ItemListener listener;

    /** Told which task row was clicked and its place among the clickable rows. */
    public interface ItemListener {
        void onItemClick(ReceiveSendTaskListNew item, int position);

        void onTaskClick(String taskNo);
    }
    /**
     * Created on the first setHeaderPart call over that call's layout and reused afterwards, so
     * later calls bind into the first layout's views even when a different layout is passed.
     */
    public BaseViewHolder headerHolder;

    public NewReworkAdapter() {
        super(null);
        throw null;
    }

    public NewReworkAdapter(List data) {
        super(data);
    }

    /**
     * Static accessor that returns the protected backing list itself, so changes made through it
     * change the adapter's data.
     */
    public static List dataOf(NewReworkAdapter adapter) {
        return adapter.mData;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        // Every item is cast to Tablizable; an item of any other type throws ClassCastException
        // here.
        Tablizable tablizable = (Tablizable) item;
        int type = helper.getItemViewType();

        // Type 3 rows use sunflowerGold and every other type uses seaFoamGreen; the color is
        // resolved through the application context on each bind.
        int dColor = AppUpdater.getContext().getResources().getColor(type == 3 ? R.color.sunflowerGold : R.color.seaFoamGreen);

        // Header-style row: bindHeaderView fills header1 first, then applyRowWeights runs last, so
        // its setVisibility(VISIBLE) on all three columns is the final visibility they get.
        if (type == 2) {
            bindHeaderView(helper, tablizable, dColor);
            applyRowWeights(helper);
        } else if (type == 3) {
            ViewHelper.bindTableRow(
                    tablizable,
                    helper,
                    R.id.header1,
                    R.id.header2,
                    R.id.header3
            );

            // The nested calls run innermost first: header1 is fetched, then the header2 step
            // runs, then the header3 step, then the outer call; each inner call's returned view
            // becomes the next call's argument.
            androidx.appcompat.graphics.drawable.a_2.j(dColor,
                    ColorResolver.applyColorAndGetView(dColor,
                            ColorResolver.applyColorAndGetView(dColor,
                                    helper.getView(R.id.header1),
                                    helper,
                                    R.id.header2),
                            helper,
                            R.id.header3),
                    helper,
                    R.id.header2,
                    View.VISIBLE);

            android.support.v4.media.session.c_2.g(
                    helper,
                    R.id.header3,
                    View.VISIBLE,
                    R.id.tNo,
                    View.GONE
            );

            ((TextView) ActionHandler.boldTextAndGetView(
                    (TextView) ActionHandler.boldTextAndGetView((TextView) helper.getView(R.id.header1), true, helper, R.id.header2),
                    true, helper, R.id.header3)).getPaint().setFakeBoldText(true);

            // Runs after the bold-text and visibility steps, and setViewWeights makes header1 to
            // header3 visible again whatever those steps did.
            applyRowWeights(helper);
        } else {
            // Type 4 is the full task row: only a ReceiveSendTaskListNew item fills the task
            // views, and any other item just hides the actions panel. View types other than 2, 3
            // and 4 get nothing beyond the color lookup.
            if (type == 4) {
                ViewHelper.bindTableRow(
                        tablizable,
                        helper,
                        R.id.header1,
                        R.id.header2,
                        R.id.header3
                );

                androidx.appcompat.graphics.drawable.a_2.j(dColor,
                        ColorResolver.applyColorAndGetView(dColor,
                                ColorResolver.applyColorAndGetView(dColor,
                                        helper.getView(R.id.header1),
                                        helper,
                                        R.id.header2),
                                helper,
                                R.id.header3),
                        helper,
                        R.id.header2,
                        View.VISIBLE);

                android.support.v4.media.session.c_2.g(helper, R.id.header3, View.VISIBLE, R.id.pFlag, View.GONE);
                TextView tvGXLabel = helper.getView(R.id.tvGXLabel);


                RecyclerView rvGX = helper.getView(R.id.gxList);

                TextView tvRSLabel = helper.getView(R.id.tvRSLabel);
                RecyclerView rvRS = helper.getView(R.id.rsList);

                LinearLayout layActions = helper.getView(R.id.lay_toggle);
                if (tablizable instanceof ReceiveSendTaskListNew) {

                    ReceiveSendTaskListNew item1 = (ReceiveSendTaskListNew) tablizable;

                    TextView st = helper.getView(R.id.tNo);
                    st.setText(item1.tNo);
                    st.setTextColor(ThemeValues.smallTextSize);

                    // Follows the item's own toggle state on every bind, so a recycled holder
                    // shows the panel only for rows whose state is on.
                    layActions.setVisibility(item1.getToggleState() ? View.VISIBLE : View.GONE);

                    // A new listener holding this adapter and the current item is attached on
                    // every bind, so a recycled view reports the row it now shows.
                    helper.getView(R.id.lay_toggle_action).setOnClickListener(new ReworkClickListener(this, item1));

                    Context con = helper.itemView.getContext();
                    if (!StringUtils.isListEmpty(item1.gx)) {
                        tvGXLabel.setText(AppUpdater.getContext().getResources().getString(R.string.gxShow));
                        // Reuses the nested list's existing adapter by replacing its data with
                        // setNewData; only the first bind creates a GxTextAdapter and a
                        // LinearLayoutManager. The cast requires any existing adapter to be a
                        // BaseWrapTextItemAdapter.
                        BaseWrapTextItemAdapter adapter=(BaseWrapTextItemAdapter) rvGX.getAdapter();
                        if(adapter==null) {
                            rvGX.setAdapter(new GxTextAdapter(item1.gx));
                            rvGX.setLayoutManager(new LinearLayoutManager(con));
                        }
                        else{
                            adapter.setNewData(item1.gx);
                        }
                        tvGXLabel.setVisibility(View.VISIBLE);
                        rvGX.setVisibility(View.VISIBLE);
                    } else {
                        tvGXLabel.setVisibility(View.GONE);
                        rvGX.setVisibility(View.GONE);
                    }

                    // Unlike the gx list, the rs list gets a new layout manager and a new
                    // ReworkRsItemAdapter on every bind, over a fresh copy of item1.rs. The rs
                    // label is set to GONE in both branches.
                    ArrayList rss = new ArrayList<>();
                    if (!StringUtils.isListEmpty(item1.rs)) {
                        tvRSLabel.setVisibility(View.GONE);
                        rvRS.setLayoutManager(new LinearLayoutManager(con));
                        rss.addAll(item1.rs);
                        rvRS.setAdapter(new ReworkRsItemAdapter(this,rss));
                        tvRSLabel.setVisibility(View.GONE);
                        rvRS.setVisibility(View.VISIBLE);

                    } else {
                        tvRSLabel.setVisibility(View.GONE);
                        rvRS.setVisibility(View.GONE);
                    }

                    // Shown only when pFlag is exactly 1, but the click listener is attached
                    // either way.
                    helper.getView(R.id.processSearch).setVisibility(item1.pFlag == 1 ? View.VISIBLE : View.GONE);
                    helper.getView(R.id.processSearch).setOnClickListener(new ReworkTaskClickListener(this, item1));

                    // Weights are applied only inside this branch, so type 4 rows holding another
                    // item type keep whatever weights and visibility the recycled view had.
                    applyRowWeights(helper);

                    // The sFlag cell is only shown when the flag has visible text.
                    String sFlag = item1.sFlag;
                    // The null check comes first, so trim never runs on null; a flag of only
                    // spaces counts as empty, yet the untrimmed value is still set as the cell's
                    // text.
                    boolean hasSFlag = sFlag != null && !TextUtils.isEmpty(sFlag.trim());
                    helper.getView(2131363566).setVisibility(hasSFlag ? View.VISIBLE : View.GONE);
                    helper.setText(2131363566, item1.sFlag);
                }
                else{
                    layActions.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Fixes the column weights at 3, 2 and 1 for header1, header2 and header3; with zero base
     * widths, header1 takes half of the row, header2 a third and header3 a sixth.
     */
    public final void applyRowWeights(@NonNull BaseViewHolder helper) {
        View[] views = new View[]{helper.getView(R.id.header1), helper.getView(R.id.header2), helper.getView(R.id.header3)};
        int[] weights = new int[]{3, 2, 1};
        setViewWeights(views, weights);
    }

    /**
     * Static so that it serves both the list rows and the separate header holder. It left-aligns
     * and vertically centres header1, then sets its text to the result of a_2.g over a builder
     * holding column 2, followed by column 1.
     */
    public static void bindHeaderView(BaseViewHolder helper, Tablizable item, int targetColor) {
        ((TextView) helper.getView(R.id.header1)).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        StringBuilder builder = new StringBuilder().append(item.getColumn2());
        helper.setText(R.id.header1, a_2.g(new byte[]{85}, builder) + item.getColumn1());

        androidx.appcompat.graphics.drawable.a_2.j(targetColor, helper.getView(R.id.header1), helper, R.id.header2, View.GONE);
        android.support.v4.media.session.c_2.g(helper, R.id.header3, View.GONE, R.id.tNo, View.GONE);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Passes the RecyclerView overload to the BaseViewHolder overload below, so the full-span
        // step runs for every attached holder; the cast requires every holder to be a
        // BaseViewHolder.
        onViewAttachedToWindow((BaseViewHolder) holder);
    }

    @Override
    public final void initHeaderPart(FrameLayout layout) {
        // A null layout is ignored; otherwise item_table_header is inflated into it.
        if (layout == null) return;
        HeaderInflater.inflate(layout, R.layout.item_table_header, layout);
    }

    @Override
    public final void setHeaderPart(Tablizable item, FrameLayout layout) {
        if (null == layout) {
            return;
        }
        // Uses the same color rule as convert, but reads the item's own type instead of a holder's
        // view type.
        int type = item.getItemType();
        int dColor = AppUpdater.getContext().getResources().getColor(type == 3 ? R.color.sunflowerGold : R.color.seaFoamGreen);
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(layout);
        }
        bindHeaderView(headerHolder, item, dColor);
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // applyFullSpan runs only after the superclass has handled the attach.
        GridSpanHelper.applyFullSpan(holder,this);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // GridSpanHelper is given the RecyclerView and this adapter after the superclass has
        // hooked in.
        GridSpanHelper.attach(recyclerView,this);
    }
    /**
     * Pairs views and weights by index, so weights must be at least as long as views or this
     * throws ArrayIndexOutOfBoundsException. Every view is made visible. A view with null layout
     * params gets no weight, and params that are not LinearLayout ones fail the cast.
     */
    public final void setViewWeights(View[] views, int[] weights) {
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            int weight = weights[i];

            view.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.weight = weight;
                view.setLayoutParams(layoutParams);
            }
        }
    }
}

/*
 * Base adapter for a searchable picker whose rows are SelectableItem2 objects shown in up to five
 * text columns, with an optional title row. convert fetches the column views from each holder and
 * hands main and tv1–tv4 to the subclass's bindRow. A TextWatcher attached through attachSearch
 * filters the constructor list by name or initials once typing pauses for 200 ms, then swaps the
 * shown data with setNewData. An empty query restores the full list. The three-argument
 * constructor also builds a header from getTitles when isGetToDoSumAdapter is true, placing it in
 * the adapter or in a supplied container.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.base.BaseSearchableOriginalAdapter;
import com.ixbezo.washsystem.ui.fragment.CraftListAdapter;
import com.ixbezo.washsystem.ui.home.phone.gettodo.GetToDoNewSumPage;
import listitem.ListItemText;
import selection.SelectableItem2;
import app.util2.StringUtils;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.util3.DeviceInfo2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchableRawObjectListAdapterWithTtitle<T extends SelectableItem2>
        extends BaseSearchableOriginalAdapter {
    /**
     * Handler bound to the constructing thread's looper. The watcher clears all of its pending
     * callbacks before posting a new filter run, so only the search for the latest text executes.
     */
    public final Handler handler2;
    /**
     * The unfiltered list passed to the constructor. The search scans it, an empty query restores
     * it, and getOriginalData returns it.
     */
    public final List<T> originalList;
    /**
     * Reused result buffer: each filter run clears it, refills it from originalList and then hands
     * it to setNewData.
     */
    public final ArrayList filteredList = new ArrayList();

    /**
     * Uses the item_alignleft row layout and an empty title array, so no header is built through
     * this constructor.
     */
    public BaseSearchableRawObjectListAdapterWithTtitle(List list) {
        super(R.layout.item_alignleft, list);
        this.titles = new String[0];
        this.headerView = null;
        this.searchWatcher2 = new SearchTextWatcher();
        this.originalList = list;
        this.handler2 = new Handler();
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        SelectableItem2 rawObject = (SelectableItem2) obj;
        baseViewHolder.getLayoutPosition();
        TextView textView1 = (TextView) baseViewHolder.getView(R.id.main);
        TextView textView2 = (TextView) baseViewHolder.getView(R.id.tv1);
        TextView tv2 = (TextView) baseViewHolder.getView(R.id.tv2);
        TextView tv3 = (TextView) baseViewHolder.getView(R.id.tv3);
        TextView tv4 = (TextView) baseViewHolder.getView(R.id.tv4);
        TextView tv5 = (TextView) baseViewHolder.getView(R.id.tv5);
        baseViewHolder.getView(2131363733);
        FrameLayout frameLayout = (FrameLayout) baseViewHolder.getView(2131362445);

        // Function adapters keep only the main column; tv1 through tv5 are hidden before bindRow
        // runs, so a subclass that needs one of them must make it visible again.
        if (isFunctionAdapter()) {
            textView2.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
            tv5.setVisibility(View.GONE);
        }

        bindRow(rawObject, textView1, textView2, tv2, tv3, tv4);
        baseViewHolder.getConvertView();
    }

    public boolean isGetToDoSumAdapter() {
        return false; // overridden by the sum screens whose adapters show the title row
    }

    /**
     * Decided by runtime type: true only for CraftListAdapter.WithTitle and its subclasses.
     */
    public boolean isFunctionAdapter() {
        return this instanceof CraftListAdapter.WithTitle;
    }

    @Override
    public final void attachSearch(EditText editText) {
        if (editText == null) return;
        // Removing before adding means repeated attachSearch calls on one field still leave a
        // single registration, so the filter runs once per edit.
        detachSearch(editText);
        editText.addTextChangedListener(this.searchWatcher2);
    }

    @Override
    public final void detachSearch(EditText editText) {
        if (editText != null && this.searchWatcher2 != null) {
            editText.removeTextChangedListener(this.searchWatcher2);
        }
    }

    @Override
    public final List<T> getOriginalData() {
        return this.originalList;
    }

    /**
     * One watcher per adapter, so detachSearch removes exactly what attachSearch added. Every
     * constructor must assign it because it is final.
     */
    public final TextWatcher searchWatcher2;
    private final class SearchTextWatcher implements TextWatcher {
        private SearchTextWatcher() {
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(final Editable s) {
            final String keyword = s.toString().trim();
            // An empty or whitespace-only query cancels any pending filter run before restoring
            // the full list, so a delayed search from an earlier keystroke cannot replace it
            // afterwards.
            if (TextUtils.isEmpty(keyword)) {
                BaseSearchableRawObjectListAdapterWithTtitle.this.handler2.removeCallbacksAndMessages(null);
                BaseSearchableRawObjectListAdapterWithTtitle.this.setNewData(originalList);
                return;
            }
            BaseSearchableRawObjectListAdapterWithTtitle.this.handler2.removeCallbacksAndMessages(null);
            // Debounce: when 200 ms pass without another change, filteredList is rebuilt from
            // originalList and shown.
            BaseSearchableRawObjectListAdapterWithTtitle.this.handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    filteredList.clear();
                    filteredList.clear();
                    // 按名称或拼音首字母（含忽略大小写）过滤
                    for (int i = 0; i < originalList.size(); i++) {
                        SelectableItem2 rawName = (SelectableItem2) originalList.get(i);

                        String nameInitials = StringUtils.toPinyinInitials(rawName.getString());

                        // Reads as (name non-empty and contains keyword) or initials contain
                        // keyword or initials contain keyword ignoring case. For example, initials
                        // "ZS" with keyword "zs" fail the second test but pass the third once both
                        // are upper-cased. The name test itself is case-sensitive.
                        if (!TextUtils.isEmpty(rawName.getString()) && rawName.getString().contains(keyword)
                                || nameInitials.contains(keyword)
                                || nameInitials.toUpperCase().contains(keyword.toUpperCase())) {
                            filteredList.add(rawName);
                        }
                    }
                    BaseSearchableRawObjectListAdapterWithTtitle.this.setNewData(filteredList);
                }
            }, 200L);
        }
    }

    /**
     * titles comes from getTitles(), which runs while the object is still under construction. An
     * override can therefore only rely on values that do not depend on its own class's constructor
     * or field initialisers.
     */
    public BaseSearchableRawObjectListAdapterWithTtitle(int layoutResId, List list) {
        super(layoutResId, list);
        this.titles = getTitles();
        this.headerView = null;
        this.searchWatcher2 = new SearchTextWatcher();
        this.originalList = list;
        this.handler2 = new Handler();
    }

    /**
     * By default there are no titles. A subclass returns one string per column, in the order main,
     * tv1, tv2, tv3, tv4.
     */
    public String[] getTitles() {
        return new String[]{};
    }

    public final String[] titles;

    /**
     * Pairs views[i] with weights[i], so weights must have at least views.length entries. Each
     * view is made visible, and its weight is set only when it has layout params, which must be
     * LinearLayout.LayoutParams or the cast throws. For example, views {main, tv1} with weights
     * {2, 1} give main weight 2 and tv1 weight 1.
     */
    public final void applyColumnWeights(View[] views, int[] weights) {
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            int weight = weights[i];

            view.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (params != null) {
                params.weight = weight;
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * Title row built by the three-argument constructor; it stays null when no header was built.
     */
    public View headerView;

    /**
     * The header is inflated from the same layout this(...) uses for rows, so its cells carry the
     * row view ids.
     */
    public BaseSearchableRawObjectListAdapterWithTtitle(ArrayList list, Activity activity, ViewGroup header) {
        this(2131558632, list);

        // isGetToDoSumAdapter is called during construction, so an override must not depend on the
        // subclass's own fields.
        if (isGetToDoSumAdapter() && titles != null) {
            headerView = LayoutInflater.from(activity).inflate(2131558632, null);
            TextView main = headerView.findViewById(R.id.main);
            TextView tv1 = headerView.findViewById(R.id.tv1);
            TextView tv2 = headerView.findViewById(R.id.tv2);
            TextView tv3 = headerView.findViewById(R.id.tv3);
            TextView tv4 = headerView.findViewById(R.id.tv4);
            TextView[] texts = {main, tv1, tv2, tv3, tv4};

            for (int i = 0; i < texts.length; i++) {
                TextView curtv = texts[i];
                if (curtv == null) continue;
                // Columns past the title count are hidden. For example, titles {"A","B","C"} label
                // main, tv1 and tv2 and hide tv3 and tv4. Null cells are skipped.
                if (i < titles.length) {
                    GradientDrawable cur = ViewHelper.createStrokedDrawable(
                            2131099703,
                            ColorResolver.resolve(getTitleTextColor()),
                            1,
                            DeviceInfo2.dpToPx(0.0F)
                    );
                    curtv.setText(titles[i]);
                    curtv.setBackground(cur);
                    curtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    curtv.setPadding(0, 0, 0, 0);
                } else {
                    curtv.setVisibility(View.GONE);
                }
            }
            // Called after the default styling, so anything a subclass changes here takes
            // precedence.
            onHeaderViewsCreated(main, tv1, tv2, tv3, tv4);

            // With no container, the header becomes the adapter's own header item. Otherwise it is
            // appended to the given ViewGroup at full width and wrapped height.
            if (header == null) {
                addHeaderView(headerView);
            } else {
                header.addView(headerView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));
            }
        }
    }

    /**
     * A color resource id, passed through ColorResolver.resolve when each title cell's drawable is
     * built.
     */
    public int getTitleTextColor() {
        return 2131100672;
    }

    public void onHeaderViewsCreated(TextView main, TextView tv1, TextView tv2,
                                     TextView tv3, TextView tv4) {
        // 子类可以重写此方法来对header视图进行额外的自定义
    }

    /**
     * Fills one row: item is the SelectableItem2 at that position, and the views are the row's
     * main and tv1–tv4 columns.
     */
    public abstract void bindRow(SelectableItem2 item, TextView main, TextView tv1, TextView tv2, TextView tv3, TextView tv4);
}

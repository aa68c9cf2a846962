/*
 * Floating search overlay: a draggable button sits over the layout, and a result panel lists
 * entries from allItems filtered by id, name or pinyin. filter ranks each entry by how it matches
 * the query, sorts with SEARCH_ORDER and refreshes the adapter, resizing the panel while it is
 * open. moveDragButton keeps the button inside the view, and its position is stored as per-mille
 * ratios of its travel range. On the first nonzero size, the button is placed from two stored
 * ratios or snapped to a default bottom-right spot. hideSearch closes the panel, the scrim and the
 * keyboard.
 */
package com.ixbezo.washsystem.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;
import text.TextAppender;
import app.util2.PinyinHelper;
import app.util3.DeviceInfo2;
import app.util3.UserSession;

import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.InputTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class WorkbenchSearchView extends FrameLayout {
    /**
     * Orders matches by ascending score, then ascending id, so better matches come first and ties
     * fall into id order.
     */
    public static final Comparator SEARCH_ORDER;
    public final RecyclerView resultList;
    public final SearchResultAdapter resultAdapter;
    public final LinearLayout resultPanel;
    public final EditText searchInput;
    public final ImageView clearButton;
    public final TextView emptyView;
    public final ImageView dragButton;
    /**
     * Platform touch slop in pixels, read once in the constructor.
     */
    public final int touchSlop;

    /**
     * Source entries for searching; filteredItems is the ranked subset the adapter shows, and it
     * is replaced on every filter call.
     */
    public final ArrayList<SearchItem> allItems = new ArrayList<>();
    public final ArrayList<SearchItem> filteredItems = new ArrayList<>();
    public final View scrimView;
    /**
     * True while the result panel is open; filter and clampDragButton relayout the panel only when
     * it is set.
     */
    public boolean resultsVisible = false;
    public boolean sizeInitialized = false;
    public float lastTouchX;
    public float lastTouchY;
    public boolean hideScheduled = false;
    public long lastToastTime = 0;
    // 复位悬浮按钮，并限制提示频率
    public final Runnable boundaryToastRunnable = new Runnable() {
        @Override
        public final void run() {
            // Clears the pending flag first, then snaps the button back to its default spot and
            // stores that spot.
            hideScheduled = false;
            clampDragButton();
            long currentTimeMillis = System.currentTimeMillis();
            // The toast shows at most once per 1500 ms: runs at 0, 1000 and 1600 ms show it at 0
            // and 1600 only.
            if (currentTimeMillis - lastToastTime > 1500L) {
                lastToastTime = currentTimeMillis;
                Toast.makeText(getContext(), 2131953308, Toast.LENGTH_SHORT).show();
            }
        }
    };
    public float dragStartX;
    public float dragStartY;

    public static final class SearchItem {
        /**
         * -1 means no match; filter rewrites the score of every entry on each non-empty query, and
         * SEARCH_ORDER sorts by it.
         */
        public int score = -1;
        public final int id;
        public final String name;
        public final String groupName;
        public final String unitName;
        /**
         * The name is lowercased once here, so filter can compare without converting on each
         * query.
         */
        public final String lowerName;
        public final String pinyinFull;
        public final String pinyinInitials;

        public SearchItem(int id, String name, String groupName, String unitName) {
            this.id = id;
            this.name = name;
            this.groupName = groupName;
            this.unitName = unitName;
            this.lowerName = name.toLowerCase(Locale.ROOT);
            PinyinHelper instance = PinyinHelper.getInstance();
            StringBuffer buffer = new StringBuffer();
            // Builds pinyinFull: characters whose encoded form takes two or more bytes are
            // replaced by their pinyin, or by a fallback string when none is found; single-byte
            // characters are kept as they are.
            for (int i = 0; i < name.length(); i++) {
                String strSubstring = name.substring(i, i + 1);
                if (strSubstring.getBytes().length >= 2) {
                    String pinyin = PinyinHelper.toPinyin(strSubstring);
                    if (pinyin == null) {
                        pinyin = CipherUtil.decodeXorUtf8(new byte[]{});
                    }
                    buffer.append(pinyin);
                } else {
                    buffer.append(strSubstring);
                }
            }
            String string = buffer.toString();
            this.pinyinFull = string == null ? "" : string.toLowerCase(Locale.ROOT);
            StringBuilder sb = new StringBuilder();
            // Builds pinyinInitials from the first letter of each character's pinyin, or from the
            // lowercased character when toPinyin gives null or empty. If toPinyin returned "wang"
            // and "li" for two characters, pinyinFull would be "wangli" and pinyinInitials "wl".
            for (int i2 = 0; i2 < name.length(); i2++) {
                String strSubstring2 = name.substring(i2, i2 + 1);
                String pinyin2 = PinyinHelper.toPinyin(strSubstring2);
                if (pinyin2 == null || pinyin2.length() == 0) {
                    sb.append(strSubstring2.toLowerCase(Locale.ROOT));
                } else {
                    sb.append(Character.toLowerCase(pinyin2.charAt(0)));
                }
            }
            this.pinyinInitials = sb.toString().toLowerCase(Locale.ROOT);
        }

    }

    public static final class SearchViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView detailView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.userName);
            this.detailView = (TextView) itemView.findViewById(R.id.userAccount);
        }
    }

    /**
     * Binds rows from filteredItems, so every change to that list must be followed by a notify
     * call, as filter does.
     */
    public final class SearchResultAdapter extends RecyclerView.Adapter {
        public final WorkbenchSearchView outer = WorkbenchSearchView.this;

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_user, parent, false));
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SearchViewHolder sh = (SearchViewHolder) holder;
            SearchItem item = WorkbenchSearchView.this.filteredItems.get(position);
            sh.nameView.setText(item.name);
            // The detail line is the id, then the group name appended through TextAppender, then
            // "/unit" only when a group exists; with id 7, no group and unit "B", it shows just
            // "7".
            StringBuilder sb = new StringBuilder();
            sb.append(item.id);
            if (!TextUtils.isEmpty(item.groupName)) {
                TextAppender.append(new byte[]{}, sb, item.groupName);
                if (!TextUtils.isEmpty(item.unitName)) {
                    sb.append('/');
                    sb.append(item.unitName);
                }
            }
            sh.detailView.setText(sb.toString());
            // A new listener is made on each bind and carries this row's item, so a recycled
            // holder never keeps an old item.
            sh.itemView.setOnClickListener(new ContextClickListener(this, item));
        }

        @Override
        public final int getItemCount() {
            return WorkbenchSearchView.this.filteredItems.size();
        }
    }

    static {
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
        CipherUtil.decodeXorUtf8(new byte[]{});
        SEARCH_ORDER = new Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                SearchItem searchItem = (SearchItem) obj;
                SearchItem searchItem2 = (SearchItem) obj2;
                int i = searchItem.score;
                int i2 = searchItem2.score;
                return i != i2 ? i - i2 : searchItem.id - searchItem2.id;
            }
        };
    }

    public WorkbenchSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflates the layout into this view, then wires the button, input and panel listeners
        // before adding the scrim.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LayoutInflater.from(context).inflate(R.layout.view_workbench_search, this, true);
        this.dragButton = (ImageView) findViewById(R.id.enterSearch);
        this.resultPanel = (LinearLayout) findViewById(R.id.lyDev2);
        this.searchInput = (EditText) findViewById(R.id.deviceId);
        this.clearButton = (ImageView) findViewById(R.id.scanTventer);
        this.emptyView = (TextView) findViewById(R.id.plugin);
        this.resultList = (RecyclerView) findViewById(R.id.recycleView);
        this.resultList.setLayoutManager(new LinearLayoutManager(context));
        this.resultAdapter = new SearchResultAdapter();
        this.resultList.setAdapter(this.resultAdapter);
        this.clearButton.setOnClickListener(new ClearButtonClickListener(this));
        this.searchInput.addTextChangedListener(new InputTextWatcher(this, 1));
        this.searchInput.setOnKeyListener(new BackKeyListener(this));
        this.dragButton.setOnTouchListener(new DragTouchListener(this));
        // Giving the panel a click listener makes it clickable, so taps on it are consumed instead
        // of falling through to the views beneath.
        this.resultPanel.setOnClickListener(new NoOpClickListener());
        this.scrimView = new View(context);
        this.scrimView.setBackgroundColor(0);
        this.scrimView.setVisibility(View.GONE);
        this.scrimView.setOnClickListener(new CollapseClickListener(this));
        // Index 0 puts the scrim under every inflated child and -1 fills the whole view; it starts
        // GONE, and a tap on it goes to CollapseClickListener.
        addView(this.scrimView, 0, new FrameLayout.LayoutParams(-1, -1));
    }

    public final void filter(String query) {
        String trim;
        // A null query is treated as an empty one.
        if (query == null) {
            trim = "";
        } else {
            trim = query.trim().toLowerCase(Locale.ROOT);
        }

        ArrayList<SearchItem> next = new ArrayList<>();
        // An empty query shows every entry in allItems order; scores are left untouched and no
        // sort runs.
        if (trim.length() == 0) {
            next.addAll(this.allItems);
        } else {
            // The first rule that matches sets the score, lower is better: exact id 0, id prefix
            // 1, name prefix 2, initials prefix 3, full pinyin prefix 4, name substring 5, pinyin
            // substring 6, id substring 7. For query "12": id 12 scores 0, id 123 scores 1, and id
            // 512 with a name and pinyin that lack "12" scores 7.
            for (int i = 0; i < this.allItems.size(); i++) {
                SearchItem item = this.allItems.get(i);
                String strValueOf = String.valueOf(item.id);
                if (strValueOf.equals(trim)) {
                    item.score = 0;
                } else if (strValueOf.startsWith(trim)) {
                    item.score = 1;
                } else if (item.lowerName.startsWith(trim)) {
                    item.score = 2;
                } else if (item.pinyinInitials.startsWith(trim)) {
                    item.score = 3;
                } else if (item.pinyinFull.startsWith(trim)) {
                    item.score = 4;
                } else if (item.lowerName.contains(trim)) {
                    item.score = 5;
                } else if (item.pinyinInitials.contains(trim) || item.pinyinFull.contains(trim)) {
                    item.score = 6;
                } else if (strValueOf.contains(trim)) {
                    item.score = 7;
                } else {
                    item.score = -1;
                }
                // Only entries with a non-negative score are kept.
                if (item.score >= 0) {
                    next.add(item);
                }
            }
            Collections.sort(next, SEARCH_ORDER);
        }
        // The shown list is swapped only after ranking, so the adapter never binds a partly built
        // list.
        this.filteredItems.clear();
        this.filteredItems.addAll(next);
        this.resultAdapter.notifyDataSetChanged();
        // Resizes the open panel to the new result count.
        if (this.resultsVisible) {
            updateResultPanelLayout();
        }
    }

    public final void hideSearch() {
        // Cleared first so later filter calls stop resizing the hidden panel.
        this.resultsVisible = false;
        View view = this.scrimView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        this.resultPanel.setVisibility(View.GONE);
        // Gets the input method service by a decoded name and hides the keyboard for the search
        // field's window, then drops focus from the field.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        }
        this.searchInput.clearFocus();
    }

    public final void updateResultPanelLayout() {
        int width = getWidth();
        int height = getHeight();
        // Skipped until the view has been laid out, because both sizes are 0 before that.
        if (width > 0 && height > 0) {
            int dpToPx = DeviceInfo2.dpToPx(12);
            // Panel width is the view width minus a 12 dp inset on each side, and at least 1 px.
            int iMax = Math.max(1, width - (dpToPx * 2));
            // The list shows up to 6 rows of 44 dp, capped at 55% of the view height but never
            // below one row. If 12 dp is 36 px and 44 dp is 132 px, a 1080x2000 view with 10
            // results gives a width of 1008 and a list height of min(792, 1100) = 792; with no
            // results, the list height is 0 and the empty text shows.
            int iMin = Math.min(this.filteredItems.size(), 6);
            int dpToPx2 = DeviceInfo2.dpToPx(44);
            ViewGroup.LayoutParams layoutParams = this.resultList.getLayoutParams();
            if (layoutParams != null) {
                int iMax2 = Math.max(dpToPx2, (int) (height * 0.55f));
                layoutParams.height = iMin <= 0 ? 0 : Math.min(iMin * dpToPx2, iMax2);
                this.resultList.setLayoutParams(layoutParams);
            }
            this.emptyView.setVisibility(this.filteredItems.isEmpty() ? View.VISIBLE : View.GONE);
            // forceLayout makes the panel remeasure its children even if none of them asked for
            // it.
            this.resultPanel.forceLayout();
            // Measures with exactly the panel width and at most the view height (1073741824 and
            // Integer.MIN_VALUE are the EXACTLY and AT_MOST modes); the measured height becomes
            // the panel's fixed height.
            this.resultPanel.measure(View.MeasureSpec.makeMeasureSpec(iMax, 1073741824), View.MeasureSpec.makeMeasureSpec(height, Integer.MIN_VALUE));
            int measuredHeight = this.resultPanel.getMeasuredHeight();
            // The panel's layout params are cast to MarginLayoutParams to set its size and its 12
            // dp left and 4 dp top inset.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.resultPanel.getLayoutParams();
            marginLayoutParams.width = iMax;
            marginLayoutParams.height = measuredHeight;
            marginLayoutParams.leftMargin = dpToPx;
            marginLayoutParams.topMargin = DeviceInfo2.dpToPx(4);
            this.resultPanel.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Clamps both coordinates to the range that keeps the whole button inside this view; with a
     * 1080 px view and a 150 px button, x 1000 becomes 930 and x -20 becomes 0. Math.max(0, ...)
     * keeps the range valid when the button is larger than the view.
     */
    public final void moveDragButton(float rawX, float rawY) {
        int iMax = Math.max(0, getWidth() - this.dragButton.getWidth());
        int iMax2 = Math.max(0, getHeight() - this.dragButton.getHeight());
        this.dragButton.setX(Math.max(0.0f, Math.min(rawX, iMax)));
        this.dragButton.setY(Math.max(0.0f, Math.min(rawY, iMax2)));
    }

    /**
     * Snaps the button to its default spot, 12 dp left of the right edge and 60 dp above the
     * lowest position, then stores it; moveDragButton clamps it to 0 when the view is too small
     * for these insets.
     */
    public final void clampDragButton() {
        int iMax = Math.max(0, getWidth() - this.dragButton.getWidth());
        int iMax2 = Math.max(0, getHeight() - this.dragButton.getHeight());
        moveDragButton(iMax - DeviceInfo2.dpToPx(12), iMax2 - DeviceInfo2.dpToPx(60));
        saveDragPosition();
        if (this.resultsVisible) {
            updateResultPanelLayout();
        }
    }

    // 以千分比保存按钮位置
    public final void saveDragPosition() {
        // Divides by the travel range, kept at least 1 so there is no division by zero, and clamps
        // to 0..1000; with a range of 930 and x 465, it stores 500. Ratios let the position carry
        // over to a different view size.
        int width = getWidth();
        int iMax = Math.max(1, width - this.dragButton.getWidth());
        int iMax2 = Math.max(1, getHeight() - this.dragButton.getHeight());
        int iRound = Math.round((this.dragButton.getX() * 1000.0f) / iMax);
        int iRound2 = Math.round((this.dragButton.getY() * 1000.0f) / iMax2);
        UserSession.putInt2(CipherUtil.decodeXorUtf8(new byte[]{}), Math.max(0, Math.min(1000, iRound)));
        UserSession.putInt2(CipherUtil.decodeXorUtf8(new byte[]{}), Math.max(0, Math.min(1000, iRound2)));
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Runs only for the first nonzero size; later size changes leave the button where it is.
        if (!this.sizeInitialized && width > 0 && height > 0) {
            this.sizeInitialized = true;
            // Posted so it runs after the current layout pass, when the button has its own
            // measured width and height.
            post(new Runnable() {
                @Override
                public final void run() {
                    int iMax = Math.max(0, getWidth() - dragButton.getWidth());
                    int iMax2 = Math.max(0, getHeight() - dragButton.getHeight());
                    String decodeXorUtf8 = CipherUtil.decodeXorUtf8(new byte[]{});
                    int leftRatioInt = UserSession.getPrefs().getInt(decodeXorUtf8, -1);
                    String decodeXorUtf82 = CipherUtil.decodeXorUtf8(new byte[]{});
                    int topRatioInt = UserSession.getPrefs().getInt(decodeXorUtf82, -1);
                    // -1 is the default for an absent key, so a negative value on either axis
                    // falls back to clampDragButton, which also stores the default spot. A ratio
                    // of 500 on a 930 px range places the button at 465.
                    if (leftRatioInt >= 0 && topRatioInt >= 0) {
                        int iMin = Math.min(1000, leftRatioInt);
                        int iMin2 = Math.min(1000, topRatioInt);
                        moveDragButton((iMin * iMax) / 1000.0f, (iMin2 * iMax2) / 1000.0f);
                    } else {
                        clampDragButton();
                    }
                }
            });
        }
    }
}

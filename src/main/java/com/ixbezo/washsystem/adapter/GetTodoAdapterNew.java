/*
 * Multi-type to-do adapter with three registered types: a top title row, craft to-do rows and a
 * bold column-header row. Craft rows take their text colour from the item's fFlag. They show or
 * hide a time-flag panel from the item's toggle state, fill a nested RecyclerView from the item's
 * gx list, and attach click listeners that carry this adapter and the item. setHeaderPart redraws
 * a pinned header through a holder created lazily from the first container it receives, using the
 * same title-building steps as the top row. Clicking that header calls refresh() on the activity
 * passed to the constructor.
 */
package com.ixbezo.washsystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.Reloadable;
import com.ixbezo.washsystem.ui.base.BaseLoadingEnjectActivity;

import java.util.List;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.error.ViewHelper;
import app.imageupload.ColorResolver;
import app.ui.selection.GridSpanHelper;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;
import text.TextAppender;
import header.HeaderInflater;

public class GetTodoAdapterNew extends BaseMultiItemQuickAdapter implements HeaderIndependent {

    /**
     * View-type ids registered in the constructor with their layouts; convert switches on these
     * same values.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_CRAFT_TODO = 2;
    public static final int TYPE_CRAFT_TODO_HEADER = 3;
    /**
     * The constructor's Reloadable, cast to this type. When null, the header's hint view is hidden
     * and header clicks do nothing.
     */
    public final BaseLoadingEnjectActivity activity;
    /**
     * When non-empty, replaces the default string resource in the pinned header's hint view.
     */
    public String headerText;
    public TodoItemListener listener;

    public interface TodoItemListener {
        void onItemSelected(Tablizable item);

        void onCraftToggled(CraftTodoItemData item, int position);

        void onNoteChanged(String note);
    }

    /**
     * The argument must be a BaseLoadingEnjectActivity or the cast throws ClassCastException; null
     * passes the cast and leaves activity null.
     */
    public GetTodoAdapterNew(Reloadable toGetTodo) {
        super(null);
        addItemType(TYPE_TOP, 2131558670);
        addItemType(2, 2131558672);
        addItemType(TYPE_CRAFT_TODO_HEADER, 2131558671);
        activity = (BaseLoadingEnjectActivity) toGetTodo;
    }

    /**
     * Returns the adapter's own backing list object, not a copy, so changes through it change what
     * the adapter holds.
     */
    public static List getItems(GetTodoAdapterNew adapter) {
        return adapter.mData;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        Tablizable d = (Tablizable) item;
        int itemType = helper.getItemViewType();
        // The header type gets the first colour resource; every other type gets the second.
        int bgColor = AppUpdater.getContext().getResources().getColor(
                itemType == TYPE_CRAFT_TODO_HEADER ? 2131100685 : 2131100672);

        switch (itemType) {
            // Top row: the title is getColumn2 followed by what TextAppender adds from the item,
            // set on the first column view.
            case TYPE_TOP: {
                TextView v1 = helper.getView(2131363394);
                TextView vEmpty = helper.getView(2131363402);
                v1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                StringBuilder builder = new StringBuilder().append(d.getColumn2());
                TextAppender.appendAndSetText(new byte[]{85}, builder, d, helper, 2131363394);
                helper.getView(2131363394).setBackgroundDrawable(DrawableUtils.createFilledDrawable(bgColor));
                vEmpty.setText(2131952133);
                // Hidden only when there is no activity.
                if (activity == null) {
                    vEmpty.setVisibility(View.GONE);
                }
                helper.itemView.setOnClickListener(new HeaderRefreshClickListener(this));
                break;
            }
            case TYPE_CRAFT_TODO: {
                RecyclerView recyclerView = helper.getView(2131363102);
                LinearLayout timeFlagLayout = helper.getView(2131362737);
                if (d instanceof CraftTodoItemData) {
                    CraftTodoItemData craftTodoItemData = ((CraftTodoItemData) d);
                    // All craft columns share this colour, derived from fFlag through ThemeValues.
                    int color1 = ThemeValues.getDimenForMode(craftTodoItemData.fFlag);

                    // Both branches set visibility, so a recycled holder never keeps another
                    // item's panel state.
                    if (craftTodoItemData.getToggleState()) {
                        timeFlagLayout.setVisibility(View.VISIBLE);
                    } else {
                        timeFlagLayout.setVisibility(View.GONE);
                    }

                    View iPayVisibility = helper.getView(2131362585);
                    // A pFlag of exactly 1 shows the pay view; any other value hides it.
                    if (craftTodoItemData.pFlag == 1) {
                        iPayVisibility.setVisibility(View.VISIBLE);
                    } else {
                        iPayVisibility.setVisibility(View.GONE);
                    }


                    int color = ThemeValues.getDimenForMode(craftTodoItemData.fFlag);
                    Context context = helper.itemView.getContext();
                    //设置左上角flag文字颜色
                    TextView view = helper.getView(2131363566);
                    // A null or empty sFlag hides the corner label rather than showing blank text.
                    if (TextUtils.isEmpty(craftTodoItemData.sFlag)) {
                        view.setVisibility(View.GONE);
                    } else {
                        view.setText(craftTodoItemData.sFlag);
                        view.setTextColor(color);
                        view.setVisibility(View.VISIBLE);
                    }

                    // The nested adapter is built once per holder. The first bind creates a
                    // GxCraftTextItemAdapter with a LinearLayoutManager, and later binds of that
                    // holder only swap in the new gx list. The cast expects any existing adapter
                    // to be a BaseWrapTextItemAdapter.
                    BaseWrapTextItemAdapter adapter = (BaseWrapTextItemAdapter) recyclerView.getAdapter();
                    if (adapter == null) {
                        //更新subCraft
                        GxCraftTextItemAdapter subAdapter = new GxCraftTextItemAdapter(craftTodoItemData.gx, 0);
                        recyclerView.setAdapter(subAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    } else {
                        adapter.setNewData(craftTodoItemData.gx);
                    }

                    //处理payViewClick额外点击逻辑
                    helper.getView(2131362585).setOnClickListener(new GetTodoClickListener2(this, craftTodoItemData));

                    String text2 = craftTodoItemData.getColumn1();
                    // A null or whitespace-only column 1 shows tNo alone. For example, column 1 "
                    // " trims to empty, so only tNo appears. Otherwise column 1, a string decoded
                    // by CipherUtil and tNo are joined.
                    boolean isTextEmpty = text2 == null || TextUtils.isEmpty(text2.trim());
                    if (isTextEmpty) {
                        text2 = craftTodoItemData.tNo;
                    } else {
                        text2 += CipherUtil.decodeXorUtf8(new byte[]{}) + craftTodoItemData.tNo;
                    }
                    helper.setText(2131363394, text2);
                    // Second column joins getColumn2, the decoded string and aTime.
                    helper.setText(2131363397,
                            craftTodoItemData.getColumn2() + CipherUtil.decodeXorUtf8(new byte[]{})
                                    + craftTodoItemData.aTime);
                    helper.setText(2131363401, craftTodoItemData.getColumn3());

                    helper.setTextColor(2131363394, color1);
                    helper.setTextColor(2131363397, color1);
                    helper.setTextColor(2131363401, color1);

                    // Each ColorResolver call returns the view the next call uses; the final one
                    // is used as the fourth column's TextView.
                    TextView tv3 = (TextView) ColorResolver.applyColorAndGet(bgColor,
                            ColorResolver.applyColorAndGet(bgColor,
                                    ColorResolver.applyColorAndGet(bgColor, helper.getView(2131363394), helper,
                                            2131363397), helper, 2131362688), helper, 2131363626);
                    tv3.setText(craftTodoItemData.getColumn4());
                    tv3.setTextColor(color1);

                    ImageView editIcon = helper.getView(2131363740);
                    // The icon image follows the toggle state. Its listener receives both the
                    // typed item and the original reference.
                    editIcon.setImageResource(craftTodoItemData.getToggleState() ? 2131231122
                            : 2131231121);
                    editIcon.setOnClickListener(new GetTodoItemClickListener(this, craftTodoItemData, d));
                    // Taps on the title area go to GetTodoClickListener with the item.
                    helper.getView(2131362698).setOnClickListener(new GetTodoClickListener(this, d));
                } else {
                    // A non-craft item in a type-2 row only has its panel hidden.
                    timeFlagLayout.setVisibility(View.GONE);
                }
                break;
            }
            case TYPE_CRAFT_TODO_HEADER: {
                // Header row: columns bound from the item, backgrounds chained through
                // ColorResolver, then the nested bold calls walk the first three column ids and
                // fake-bold the returned view.
                ViewHelper.bindTableRow(d, helper, 2131363394, 2131363397, 2131363401);
                helper.setTextColor(2131363394, ThemeValues.smallTextSize);
                helper.setTextColor(2131363397, ThemeValues.smallTextSize);
                helper.setTextColor(2131363401, ThemeValues.smallTextSize);

                View bg = helper.getView(2131363394);
                bg = ColorResolver.applyColorAndGet(bgColor, bg, helper, 2131363397);
                bg = ColorResolver.applyColorAndGet(bgColor, bg, helper, 2131363401);
                androidx.appcompat.graphics.drawable.a_2.j(bgColor, bg, helper, 2131363397, 0);

                android.support.v4.media.session.c_2.g(helper, 2131363401, 0, 2131363402, 8);

                ((TextView) ActionHandler.boldTextAndGetView((TextView) ActionHandler.boldTextAndGetView(
                        (TextView) helper.getView(2131363394), true, helper, 2131363397), true, helper,
                        2131363401)).getPaint().setFakeBoldText(true);
                break;
            }
        }
    }

    @Override
    public void setHeaderPart(Tablizable tablizable, FrameLayout layout) {
        // With no container there is nothing to bind.
        if (layout == null) return;
        int itemType = tablizable.getItemType();
        int bgColor = AppUpdater.getContext().getResources().getColor(
                itemType == TYPE_CRAFT_TODO_HEADER ? 2131100685 : 2131100672);

        // The holder wraps the first container passed in and is kept. Later calls with a different
        // container still update the first container's views.
        if (this.headerHolder == null) {
            this.headerHolder = new BaseViewHolder(layout);
        }
        TextView topTextView = headerHolder.getView(2131363394);
        TextView vEmpty = headerHolder.getView(2131363402);
        // headerText wins when non-empty; null or "" falls back to the string resource.
        vEmpty.setText(TextUtils.isEmpty(headerText) ? AppUpdater.getContext().getString(2131952133) : headerText);
        topTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        vEmpty.setVisibility(activity == null ? View.GONE : View.VISIBLE);
        // A new listener replaces the old one on each call. It reads activity at click time and
        // refreshes it as a Reloadable.
        this.headerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseLoadingEnjectActivity activity = GetTodoAdapterNew.this.activity;
                if (activity != null) {
                    ((Reloadable) activity).refresh();
                }
            }
        });

        //TopTitle 重置
        TextView topTitle = headerHolder.getView(2131363394);
        topTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Same title building as the top row, but written into the header holder.
        StringBuilder builder = new StringBuilder().append(tablizable.getColumn2());
        TextAppender.appendAndSetText(new byte[]{85}, builder, tablizable, headerHolder, 2131363394);
        headerHolder.itemView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(bgColor));
    }

    /**
     * Null until the first setHeaderPart call, then reused.
     */
    public BaseViewHolder headerHolder;

    @Override
    public void initHeaderPart(FrameLayout layout) {
        if (layout == null) return;
        // Inflates the header layout into the container; a null container is ignored.
        HeaderInflater.inflate(layout, 2131558670, layout);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Narrows the holder and forwards, so both overloads run the super call and GridSpanHelper
        // step.
        this.onViewAttachedToWindow((BaseViewHolder) holder);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        GridSpanHelper.applyFullSpan(holder, this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The base adapter attaches first, then GridSpanHelper receives the view and adapter.
        super.onAttachedToRecyclerView(recyclerView);
        GridSpanHelper.attach(recyclerView, this);
    }
}

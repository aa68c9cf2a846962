package com.ixbezo.washsystem.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixbezo.washsystem.entity.CraftTodoByReceiveItemData;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.ui.TodoCraftSubClickListener;
import com.ixbezo.washsystem.ui.GetToDoCraftPage;

import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.ui.selection.GridSpanHelper;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;
import text.TextAppender;
import header.HeaderInflater;

public class GetTodoAdapterNewByReceive extends BaseMultiItemQuickAdapter implements HeaderIndependent {


    /**
     * Only 2 is registered; 3 is used only in the background-colour comparison.
     */
    public static final int TYPE_CRAFT_TODO = 2;
    public static final int TYPE_CRAFT_TODO_HEADER = 3;
    public final GetToDoCraftPage page;
    public TodoCraftSubClickListener pageAdapter;


    public GetTodoAdapterNewByReceive(GetToDoCraftPage page) {
        super(null);
        // With only type 2 registered, convert's switch handles type 2 alone; any other type binds
        // nothing.
        addItemType(2, 2131558672);
        this.page = page;
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, Object item) {
        Tablizable d = (Tablizable) item;
        int itemType = helper.getItemViewType();
        int bgColor = AppUpdater.getContext().getResources().getColor(
                itemType == TYPE_CRAFT_TODO_HEADER ? 2131100685 : 2131100672);

        switch (itemType) {
            case TYPE_CRAFT_TODO: {
                LinearLayout timeFlagLayout = helper.getView(2131362737);
                LinearLayout payLayout = helper.getView(2131362738);
                // Hidden on every bind, before the item's class is checked.
                payLayout.setVisibility(View.GONE);
                if (d instanceof CraftTodoByReceiveItemData) {
                    CraftTodoByReceiveItemData craftTodoItemData = ((CraftTodoByReceiveItemData) d);
                    int color1 = ThemeValues.getDimenForMode(craftTodoItemData.fFlag);


                    String text2 = craftTodoItemData.getColumn1();
                    String text3 = craftTodoItemData.getColumn2();
                    String text4 = craftTodoItemData.getColumn3();
                    // A null or whitespace-only column 1 shows tNo alone; otherwise column 1, a
                    // string decoded by CipherUtil and tNo are joined.
                    boolean isTextEmpty = text2 == null || TextUtils.isEmpty(text2.trim());
                    if (isTextEmpty) {
                        text2 = craftTodoItemData.tNo;
                    } else {
                        text2 += CipherUtil.decodeXorUtf8(new byte[]{}) + craftTodoItemData.tNo;
                    }
                    helper.setText(2131363394, text2);
                    // Second column joins getColumn2, the decoded string and aTime.
                    helper.setText(2131363397, text3 + CipherUtil.decodeXorUtf8(new byte[]{}) + craftTodoItemData.aTime);
                    helper.setText(2131363401, text4);

                    helper.setTextColor(2131363394, color1);
                    helper.setTextColor(2131363397, color1);
                    helper.setTextColor(2131363401, color1);

                    // The chained ColorResolver calls end at the fourth column's view, which this
                    // list hides.
                    TextView textView21 = (TextView) ColorResolver.applyColorAndGet(bgColor,
                            ColorResolver.applyColorAndGet(bgColor,
                                    ColorResolver.applyColorAndGet(bgColor, helper.getView(2131363394), helper,
                                            2131363397), helper, 2131362688), helper, 2131363626);
                    textView21.setVisibility(View.GONE);


                    ImageView editIcon = helper.getView(2131363740);
                    // No edit action here, so the icon is hidden and gets no listener.
                    editIcon.setVisibility(View.GONE);
                    helper.getView(2131362698).setOnClickListener(new TodoReceiveClickListener(this, d));
                } else {
                    // A non-matching item only has the time-flag panel hidden.
                    timeFlagLayout.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public void setHeaderPart(Tablizable tablizable, FrameLayout layout) {
        if (layout == null) return;
        int itemType = tablizable.getItemType();
        int bgColor = AppUpdater.getContext().getResources().getColor(
                itemType == TYPE_CRAFT_TODO_HEADER ? 2131100685 : 2131100672);

        // Wraps the first container it receives and reuses it afterwards, even if a different
        // container is passed later.
        if (this.headerHolder == null) {
            this.headerHolder = new BaseViewHolder(layout);
        }
        TextView topTextView = headerHolder.getView(2131363394);
        TextView vEmpty = headerHolder.getView(2131363402);
        // Always the fixed string resource; this adapter has no text override.
        vEmpty.setText(2131952133);
        topTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        vEmpty.setVisibility(page == null ? View.GONE : View.VISIBLE);
        // Replaced on each call. It checks page at click time and refreshes it when present.
        headerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (page != null) {
                    page.refresh();
                }
            }
        });

        //TopTitle 重置
        TextView topTitle = headerHolder.getView(2131363394);
        topTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Title is getColumn2 plus what TextAppender adds from the item.
        StringBuilder builder = new StringBuilder().append(tablizable.getColumn2());
        TextAppender.appendAndSetText(new byte[]{85}, builder, tablizable, headerHolder, 2131363394);
        headerHolder.itemView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(bgColor));
    }

    public BaseViewHolder headerHolder;

    @Override
    public void initHeaderPart(FrameLayout layout) {
        if (layout == null) return;
        // Inflates the header layout; a null container is ignored.
        HeaderInflater.inflate(layout, 2131558670, layout);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Narrows the holder and forwards, so both overloads share the GridSpanHelper step.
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

/*
 * Binds a flat list of Tablizable rows for a RecyclerView, where task rows, table headers, single-
 * and four-column rows, process lines, remarks, receive units, button bars and record actions each
 * get a layout by item type. convert reads the holder's view type, casts the row to match, and
 * binds text, colors and click listeners. The static bindSingleColumn, bindFourColumns and
 * applyColumnWeights helpers are shared with the header part, which initHeaderPart fills and
 * setHeaderPart then binds. Expanding and folding edit the adapter's backing list directly: child
 * rows are inserted right after their parent, or gathered recursively and removed, and the helpers
 * that do this refresh with notifyDataSetChanged rather than per-position updates. The static
 * accessors hand out that same list, so edits through them change what the adapter shows.
 */
package com.ixbezo.washsystem.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;
import com.ixbezo.washsystem.entity.ButtonGroupItem;
import com.ixbezo.washsystem.entity.ReceiveIntroModel;
import com.ixbezo.washsystem.entity.ReceiveRemarkModel;
import com.ixbezo.washsystem.entity.RecordActionItem;
import com.ixbezo.washsystem.entity.StorageListExpand;
import com.ixbezo.washsystem.entity.boss.GxFoldBean;
import com.ixbezo.washsystem.entity.boss.NewGxBean;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.receivesend.ReceiveItem;
import com.ixbezo.washsystem.ui.fragment.commu.StorageFragmentRefreshCallback;
import app.util2.StringUtils;
import app.dialog.ActionHandler;
import app.imageupload.ColorResolver;
import app.ui.selection.GridSpanHelper;
import receive.ReceiveItemBinder;
import app.core.AppUpdater;
import app.util3.ThemeValues;
import app.crypto.CipherUtil;
import header.HeaderInflater;
import text.TextAppender;

import java.util.ArrayList;
import java.util.List;

public class StorageAdapter extends BaseMultiItemQuickAdapter<Tablizable,BaseViewHolder> implements HeaderIndependent {
    public StorageFragmentRefreshCallback fragmentCallback;
    /** When set, row clicks go to it instead of the adapter's own expand and fold. */
    public Listener listener;

    /** When set, button-row taps go to it (StorageFragmentNew's confirm dialog) instead of StorageButtonClickListener's own. */
    public com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick itemClick;

    public void setItemClick(com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Callbacks for taps on a task row, a foldable header row and a task number; the first two
     * also pass an index.
     */
    public interface Listener {
        void onItemClick(BaseStorageTaskListExpandable item, int index);

        void onFoldClick(StorageListExpand expand, int index);

        void onTaskNoClick(String taskNo);
    }

    // 为 true 时隐藏 btn_remark 按钮
    public boolean buttonHidden = false;

    /**
     * Each row's getItemType value picks its layout here, and types 1 and 3 share item_table;
     * convert below branches on the same numbers.
     */
    public StorageAdapter(){
        super(null);
        addItemType(2, R.layout.item_boss);  //单头
        addItemType(3, R.layout.item_table);  //表头
        addItemType(1, R.layout.item_table);  //表头
        addItemType(9, R.layout.item_remark_button_bar); //按钮
        addItemType(6, R.layout.item_boss_gx);
        addItemType(8, R.layout.item_boss_remark);
        addItemType(7, R.layout.item_receive_unit);
        addItemType(5, R.layout.item_text);
        addItemType(11, R.layout.item_record_action);
    }

    /**
     * Created on the first setHeaderPart call around that call's FrameLayout and then kept, so
     * later header binds write into those same views even if a different FrameLayout is passed.
     */
    public BaseViewHolder headerHolder; // 复用一个 header ViewHolder

    @Override
    public void initHeaderPart(FrameLayout frameLayout) {
        if (frameLayout == null) return;
        // Fills the frame with the table row layout, giving it the tv_key, tv_quantity, tv_remark
        // and tv_comment views that bindSingleColumn looks up, so this has to run on the frame
        // before setHeaderPart binds it.
        HeaderInflater.inflateInto(frameLayout, R.layout.item_table, frameLayout);
    }

    @Override
    public void setHeaderPart(Tablizable tablizable, FrameLayout frameLayout) {
        if (frameLayout == null) return;
        // 1) 决定颜色
        int itemType = tablizable.getItemType();
        // Header rows of type 3 get row_first and other types casel, while list rows of type 3 use
        // layout_white_percent, so the header is colored apart from the same row in the list.
        int color = AppUpdater.getContext().getResources().getColor(
               itemType == 3 ?
                        R.color.row_first : R.color.casel);

        // 2) 复用一个 headerHolder
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(frameLayout);
        }

        // 3) 绑定数据到已存在的 header view
        bindSingleColumn(headerHolder, tablizable, color);
    }

    // ----------- Convert: 用 getItemViewType() 决定列可见性并做绑定 -----------
    @Override
    protected void convert(@NonNull BaseViewHolder holder, final Tablizable t) {
        Tablizable data = t;
        int color;
        // The holder's view type decides the branch; cases 6, 9 and 11 cast without checking and
        // throw ClassCastException if the row doesn't match, while cases 2, 5, 7 and 8 check with
        // instanceof first and leave the views as they were on a mismatch.
        int type_color = holder.getItemViewType();
        color = AppUpdater.getContext().getResources().getColor(
                type_color == 3 ?
                        R.color.layout_white_percent : R.color.casel);

        switch (type_color)
        {
            case 5:
                if(t instanceof ReceiveIntroModel)
                {
                    TextView text_intro = holder.getView(R.id.tv_intro);
                    text_intro.setText(((ReceiveIntroModel) t).intro);
                    text_intro.setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_divpackcode).setVisibility(View.GONE);
                }
                break;
            case 11:
                RecordActionItem action_item = (RecordActionItem) t;
                TextView action_text = holder.getView(R.id.tv_action);
                action_text.setText(action_item.text);
                // ORs in the underline flag so other paint flags are kept; repeating it on a
                // recycled view changes nothing.
                action_text.setPaintFlags(action_text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // A new listener per bind carries the current item, so a recycled view never acts
                // on the row it showed before.
                action_text.setOnClickListener(new RecordExpandClickListener(this,action_item));
                break;
            case 7:
                if(t instanceof ReceiveItem)
                {
                    ReceiveItemBinder.bindItem(holder, (ReceiveItem) t);
                }
                break;
            case 8:
                // 备注靠左对齐，14号字体
                if(t instanceof ReceiveRemarkModel)
                {
                    ReceiveRemarkModel remark_model = (ReceiveRemarkModel) t;
                    TextView tv = holder.getView(R.id.tv_quantity);
                    tv.setText(remark_model.intro);
                    tv.setTextSize(14);
                    tv.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                }
                break;
            case 6:
                NewGxBean bean = (NewGxBean) t;
                TextView tv = holder.getView(R.id.tv_key);
                // 工序文本
                tv.getPaint().setFakeBoldText(bean.isSelected());
                tv.setTextColor(bean.getTextColor());
                // 只有 GxFoldBean 才给 actionText 部分加颜色和下划线
                if (bean instanceof GxFoldBean) {
                    final GxFoldBean gxBean = (GxFoldBean) bean;
                    String originText = gxBean.getString();
                    CharSequence finalText = originText;
                    String actionText = gxBean.actionText;
                    // Both strings must be non-empty and actionText must occur in originText;
                    // otherwise the plain text is shown unstyled.
                    if (!TextUtils.isEmpty(originText) && !TextUtils.isEmpty(actionText)) {
                        // Styling runs from the last occurrence to the end of the string, e.g.
                        // originText "Cut Sew more" with actionText "more" gives start 8 and
                        // colored, underlined characters 8 to 12.
                        int start = originText.lastIndexOf(actionText);
                        if (start >= 0) {
                            SpannableString ss = new SpannableString(originText);
                            ss.setSpan(
                                    new ForegroundColorSpan(ColorResolver.getColor(R.color.selecddone)),
                                    start,
                                    originText.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                            ss.setSpan(new UnderlineSpan(), start, originText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            finalText = ss;
                        }
                    }
                    tv.setText(finalText);
                    tv.setOnClickListener(new GxFoldClickListener(this,gxBean));
                } else {
                    tv.setText(bean.getString());
                    // Clearing the listener stops a recycled view from keeping a
                    // GxFoldClickListener left by a fold row bound earlier.
                    tv.setOnClickListener(null);
                }
                break;
            case 9:
                // A button bar row reaches its owning task through parent; that task's fFlag picks
                // the button label and its pFlag shows btn_divpackcode only when it equals 1.
                BaseStorageTaskListExpandable expandable = (BaseStorageTaskListExpandable) ((ButtonGroupItem)t).parent;
                TextView btnRemark = holder.getView(R.id.btn_remark);
                holder.setText(R.id.btn_remark, expandable.fFlag == 0 ? R.string.print_setting : R.string.end_to_makesure);

                // This listener gets the button row itself, while the divpackcode listener below
                // gets the parent task.
                btnRemark.setOnClickListener(new StorageButtonClickListener(this,data));
                btnRemark.setVisibility(buttonHidden ? View.GONE : View.VISIBLE);

                holder.getView(R.id.btn_divpackcode).setOnClickListener(new StorageTaskNoClickListener(this,expandable));
                holder.getView(R.id.btn_divpackcode).setVisibility(expandable.pFlag == 1 ? View.VISIBLE : View.GONE);

                holder.getView(R.id.btn_comment).setVisibility(View.GONE);
                break;
            case 2:
                if(t instanceof BaseStorageTaskListExpandable)
                {
                    BaseStorageTaskListExpandable bossInfo = (BaseStorageTaskListExpandable) t;

                    // Text color comes from the task's fFlag through ThemeValues.getDimenForMode;
                    // tv_key's text is then overwritten on the next line.
                    bindFourColumns(holder, data, color, ThemeValues.getDimenForMode(bossInfo.fFlag));
                    // A null or blank column1 shows the task number alone; otherwise column1, the
                    // string returned by CipherUtil, and tNo are joined in that order.
                    holder.setText(R.id.tv_key,data.getColumn1() == null || TextUtils.isEmpty(data.getColumn1().trim()) ? bossInfo.tNo : data.getColumn1() + CipherUtil.decodeXorUtf8(new byte[]{}) +  bossInfo.tNo);
                    applyColumnWeights(holder);

                    // tv_intro shows lastGx only when showGxTextImpl is true and is hidden
                    // otherwise, so a recycled view does not keep an earlier row's text on screen.
                    boolean shouldShow = bossInfo.showGxTextImpl();
                    TextView infoText = holder.getView(R.id.tv_intro);
                    infoText.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
                    if (shouldShow) {
                        infoText.setText(bossInfo.lastGx);
                        infoText.setTextSize(14);
                    }
                    // Tapping anywhere on the task row goes to StorageExpandClickListener with
                    // this task.
                    holder.itemView.setOnClickListener(new StorageExpandClickListener(this,bossInfo));
                }
                break;
            case 3:

                bindFourColumns(holder, data, color, ThemeValues.smallTextSize);

                // 表头四列加粗
                TextView orderNo = holder.getView(R.id.tv_key);
                // Each call takes the previous view and the next column id and returns a view; the
                // one returned last is bolded directly below.
                orderNo = (TextView) ActionHandler.boldTextAndGetView(orderNo,true, holder, R.id.tv_quantity);
                orderNo = (TextView) ActionHandler.boldTextAndGetView(orderNo,true, holder, R.id.tv_remark);
                orderNo = (TextView) ActionHandler.boldTextAndGetView(orderNo,true, holder, R.id.tv_comment);

                orderNo.getPaint().setFakeBoldText(true);
                applyColumnWeights(holder);
                // Only StorageListExpand headers get a fold listener; other type 3 rows keep
                // whatever listener their view had.
                if(t instanceof StorageListExpand){
                    holder.itemView.setOnClickListener(new StorageFoldClickListener(this,data));
                }

                break;
            case 1:
                // Weights are reset first, making all four columns visible, before
                // bindSingleColumn binds tv_key for this row.
                applyColumnWeights(holder);
                bindSingleColumn(holder, data, color);
                break;
        }
    }

    public static void bindSingleColumn(BaseViewHolder holder, Tablizable data, int color) {
        TextView tv1 = holder.getView(R.id.tv_key);
        tv1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The text starts from column2, not column1; TextAppender adds to it and sets the result
        // on tv_key.
        StringBuilder builder = new StringBuilder().append(data.getColumn2());
        TextAppender.appendAndSetText(new byte[]{85}, builder, data, holder, R.id.tv_key);
        androidx.appcompat.graphics.drawable.a_2.j(color, holder.getView(R.id.tv_key), holder, R.id.tv_quantity, View.GONE);
        android.support.v4.media.session.c_2.g(holder, R.id.tv_remark, View.GONE, R.id.tv_comment, View.GONE);
    }
    /**
     * colorTextHex goes straight to setTextColor on all four columns, while color goes separately
     * through the nested chain below.
     */
    public static void bindFourColumns(BaseViewHolder holder, Tablizable data, int color, int colorTextHex) {
        holder.setText(R.id.tv_key,       data.getColumn1());
        holder.setText(R.id.tv_quantity, data.getColumn2());
        holder.setText(R.id.tv_remark,   data.getColumn3());
        holder.setText(R.id.tv_comment,  data.getColumn4());

        holder.setTextColor(R.id.tv_key, colorTextHex);
        holder.setTextColor(R.id.tv_quantity, colorTextHex);
        holder.setTextColor(R.id.tv_remark, colorTextHex);
        holder.setTextColor(R.id.tv_comment, colorTextHex);

        // The nested calls run innermost first: starting from tv_key's view, color is applied for
        // tv_quantity, then tv_remark, then tv_comment, and the outer call gets the view returned
        // last.
        androidx.appcompat.graphics.drawable.a_2.j(color,
                ColorResolver.applyColorAndGetView(color,
                        ColorResolver.applyColorAndGetView(color,
                                ColorResolver.applyColorAndGetView(color, holder.getView(R.id.tv_key), holder, R.id.tv_quantity),
                                holder, R.id.tv_remark),
                        holder, R.id.tv_comment),
                holder, R.id.tv_quantity, View.VISIBLE);
        android.support.v4.media.session.c_2.g(holder, R.id.tv_remark, View.VISIBLE, R.id.tv_comment, View.VISIBLE);
    }

    // 四列设为可见并按权重重新设置布局参数
    public static void applyColumnWeights(@NonNull BaseViewHolder holder) {
        // Order matches w, from index 0 for tv_key to index 3 for tv_comment.
        View[] cols = new View[]{
                holder.getView(R.id.tv_key),
                holder.getView(R.id.tv_quantity),
                holder.getView(R.id.tv_remark),
                holder.getView(R.id.tv_comment)
        };
        int[] w = new int[]{0, 0, 0, 0};

        for (int i = 0; i < 4; i++) {
            View v = cols[i];
            int weight = w[i];
            v.setVisibility(View.VISIBLE);
            // The columns must sit in a LinearLayout for this cast to hold; when params are null
            // only visibility changes.
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) v.getLayoutParams();
            if (p != null) {
                p.weight = weight;
                v.setLayoutParams(p);
            }
        }
    }

    // 供外部访问 adapter 的数据列表
    public static List<Tablizable> dataOf(StorageAdapter adapter) {
        return adapter.mData;
    }

    public static List<Tablizable> itemsOf(StorageAdapter adapter) {
        return adapter.mData;
    }

    public static List<Tablizable> rowsOf(StorageAdapter adapter) {
        return adapter.mData;
    }

    public static List<Tablizable> entriesOf(StorageAdapter adapter) {
        return adapter.mData;
    }

    public static List<Tablizable> listOf(StorageAdapter adapter) {
        return adapter.mData;
    }

    /**
     * For an IExpandable this gathers its sub-items, marks it collapsed, then recurses into each
     * one, so nested groups are collapsed and their children gathered too; a non-expandable
     * sub-item is added once by addAll and again by the recursion, which removeAll tolerates.
     */
    public static void collectAndCollapse(Object o, ArrayList<Object> collected) {
        if (o instanceof IExpandable) {
            IExpandable exp = (IExpandable) o;
            List<Object> sub = exp.getSubItems();
            if (!StringUtils.isListEmpty(sub)) {
                collected.addAll(sub);
            }
            exp.setExpanded(false);
            if (!StringUtils.isListEmpty(sub)) {
                for (Object s : sub) {
                    collectAndCollapse(s, collected);
                }
            }
        } else {
            collected.add(o);
        }
    }

    /**
     * Depth-first pre-order: each child is added before its own subtree, e.g. children A (holding
     * A1) and B give A, A1, B; null or empty lists add nothing, and expanded flags are left alone.
     */
    public static void collectDescendants(ArrayList<Object> out, List<?> subItems) {
        if (subItems == null || subItems.isEmpty()) return;
        for (Object child : subItems) {
            out.add(child);
            if (child instanceof IExpandable) {
                collectDescendants(out, ((IExpandable) child).getSubItems());
            }
        }
    }

    /**
     * Removes every row below folded in the tree from the adapter, empties its sub-items, calls
     * genHiddenItems and autoLoadList, and then reinserts whatever direct Tablizable sub-items
     * folded holds afterwards; deeper descendants are not reinserted.
     */
    public static void refreshExpandedChildren(StorageAdapter adapter, BaseStorageTaskListExpandable folded) {
        ArrayList<Object> remove = new ArrayList<>();
        collectDescendants(remove, folded.getSubItems());
        if (!remove.isEmpty()) {
            adapter.getData().removeAll(remove);
        }
        // Starting from an empty list means the two calls below do not see the children just
        // removed.
        folded.setSubItems(new ArrayList<>());

        folded.genHiddenItems();
        folded.autoLoadList();

        // If folded is no longer in the list nothing is reinserted but the adapter still
        // refreshes; e.g. folded at 4 with two children puts them at 5 and 6.
        int idx = adapter.getData().indexOf(folded);
        if (idx >= 0) {
            List<?> children = folded.getSubItems();
            int cur = idx + 1;
            for (Object o : children) {
                if (o instanceof Tablizable) {
                    adapter.getData().add(cur++, (Tablizable) o);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void expandAll() {
        int changed = 0;
        // The size is read again on each pass because rows are inserted during the loop.
        for (int i = 0; i < getData().size(); i++) {
            Object item = getData().get(i);
            if (item instanceof StorageListExpand) {
                StorageListExpand folded = (StorageListExpand) item;
                if (!folded.isExpanded()) {
                    // Only direct Tablizable sub-items are inserted; a group with none stays
                    // collapsed, and groups already expanded are skipped.
                    List subItems = folded.getSubItems();
                    if (subItems == null || subItems.isEmpty()) { continue; }
                    List<Tablizable> children = new ArrayList<>();
                    for (Object o : subItems) {
                        if (o instanceof Tablizable) {
                            children.add((Tablizable) o);
                        }
                    }
                    if (!children.isEmpty()) {
                        folded.setExpanded(true);
                        getData().addAll(i + 1, children);
                        // Skips the rows just inserted so they are not checked again; e.g. a group
                        // at 2 with three children fills 3 to 5, i becomes 5, and the loop moves
                        // on to 6.
                        i += children.size();
                        changed++;
                    }
                }
            }
        }
        if (changed > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * unfold true collapses the row at pos by removing everything collectAndCollapse gathers;
     * false hands pos to the library's expand.
     */
    public void toggleExpand(@NonNull int pos, boolean unfold) {
        if(unfold) {
            Object item = getData().get(pos);
            ArrayList<Object> toRemove = new ArrayList<>();
            collectAndCollapse(item, toRemove);
            // removeAll matches by equals and drops every occurrence, so the repeated entries in
            // toRemove cause no harm.
            getData().removeAll(toRemove);
            notifyDataSetChanged();
        } else {
            expand(pos);
        }
    }

    /**
     * Counts StorageListExpand rows now in the list, expanded or not; groups hidden inside a
     * collapsed parent are not counted.
     */
    public int countExpandable() {
        int c = 0;
        for (int i = 0; i < getData().size(); i++) {
            Object item = getData().get(i);
            if (item instanceof StorageListExpand) {
                c++;
            }
        }
        return c;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // GridSpanHelper is attached once per RecyclerView, while applyFullSpan below runs on
        // every holder each time it attaches to the window, recycled ones included.
        GridSpanHelper.attach(recyclerView, this);
    }
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        GridSpanHelper.applyFullSpan(holder, this);
    }
}

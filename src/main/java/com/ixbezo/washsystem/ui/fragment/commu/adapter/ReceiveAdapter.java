/*
 * Adapter for the receive task list, binding each row by its view type: column rows (2, 3, 4),
 * intro (5), group and fold rows (6), receive items (7), remarks (8), a horizontal picture strip
 * (10) and record action links (11). Task rows own child rows that sit directly after them in
 * mData. toggleExpand collapses a row by flattening and removing its descendants. reloadSubItems
 * rebuilds an expanded task's children in place, and onFoldClick uses it after flipping a group's
 * expanded flag. colorFlag is shared by the cFlag tint in convert and by the child rebuild in
 * reloadSubItems, and headerHolder caches the sticky header binding.
 */
package com.ixbezo.washsystem.ui.fragment.commu.adapter;

import app.util2.StringUtils;

import app.dialog.ActionHandler;

import receive.RecordToggleClickListener;
import receive.FoldClickListener;
import receive.ReceiveItemBinder;
import receive.ReceiveItemClickListener;
import receive.ReceiveUrlClickListener;
import receive.ReceiveIntroClickListener;

import app.core.AppUpdater;

import app.imageupload.ColorResolver;

import text.TextAppender;

import header.HeaderInflater;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.media.session.c_2;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.a_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ReceiveIntroModel;
import com.ixbezo.washsystem.entity.ReceivePicStripModel;
import com.ixbezo.washsystem.entity.ReceiveRemarkModel;
import com.ixbezo.washsystem.entity.ReceiveSendTaskListNew;
import com.ixbezo.washsystem.entity.RecordActionItem;
import com.ixbezo.washsystem.entity.SendReceiveListEntityNew;
import com.ixbezo.washsystem.entity.boss.GxFoldBean;
import com.ixbezo.washsystem.entity.boss.NewGxBean;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.receivesend.ReceiveItem;
import com.ixbezo.washsystem.ui.MakeOrder.adapter.ShowUploadedPicAdapter;
import com.ixbezo.washsystem.ui.fragment.commu.CommuFragment;

import java.util.ArrayList;
import java.util.List;
import com.ixbezo.washsystem.entity.PictureEntity;

public class ReceiveAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {
    /**
     * Callback into the hosting fragment used by the click listeners; it may be null, and
     * PicClickListener returns early when it is.
     */
    public CommuFragment.ItemActionListener fragment;
    /**
     * When true, type-4 task rows are tinted with their cFlag color, and the same flag is passed
     * to genHiddenItems when a task's children are rebuilt.
     */
    public boolean colorFlag;
    /**
     * Created on the first setHeaderPart call with a non-null layout and reused afterwards, so the
     * header layout is wrapped only once.
     */
    public BaseViewHolder headerHolder;

    /**
     * Stored as the tag of a picture strip RecyclerView, so a recycled strip keeps its inner
     * adapter. parent is mutable so the same strip can be pointed at another task, and
     * PicClickListener reads it when a thumbnail is tapped.
     */
    public static final class PicTag {
        public final ShowUploadedPicAdapter adapter;
        public ReceiveSendTaskListNew parent;

        public PicTag(ShowUploadedPicAdapter adapter, ReceiveSendTaskListNew parent) {
            this.adapter = adapter;
            this.parent = parent;
        }
    }

    public ReceiveAdapter() {
        super((List) null);
        throw null;
    }

    public ReceiveAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    /**
     * Returns the live backing list, not a copy, so callers that change it must notify the adapter
     * themselves.
     */
    public static List getAdapterData(ReceiveAdapter adapter) {
        return adapter.mData;
    }

    // 向上查找所属任务行，切换分组展开状态后刷新其子项
    public static void onFoldClick(ReceiveAdapter adapter, GxFoldBean bean, BaseViewHolder holder) {
        Object parent = bean.parent;
        if (parent instanceof ReceiveSendTaskListNew) {
            ReceiveSendTaskListNew task = (ReceiveSendTaskListNew) parent;
            int adapterPosition = holder.getAdapterPosition();
            int taskPosition = -1;
            int position;
            // -1 is RecyclerView's NO_POSITION, which a detached or not yet laid out holder
            // reports; nothing is toggled then.
            if (adapterPosition == -1) {
                position = -1;
            } else {
                // Adapter positions count header views, so the header count is subtracted to index
                // mData: position 7 with 1 header becomes data index 6.
                position = adapterPosition - adapter.getHeaderLayoutCount();
            }
            if (position >= 0) {
                // Scans backwards from the clicked row, because reloadSubItems inserts a task's
                // children directly after the task; the first identity match is the owning task.
                for (; position >= 0; position--) {
                    if (adapter.mData.get(position) == task) {
                        taskPosition = position;
                        break;
                    }
                }
                // Only an expanded task is reloaded, because reloadSubItems clears the rows that
                // follow the task, and for a collapsed task those rows belong to other items.
                if (taskPosition >= 0 && task.isExpanded()) {
                    bean.group.expanded = !bean.group.expanded;
                    adapter.reloadSubItems(task, taskPosition);
                }
            }
        }
    }

    /**
     * Appends each expandable's direct children to target, marks that expandable collapsed, then
     * recurses into every child. Non-expandable objects are appended as they are, and an
     * expandable passed in is not added itself, so target holds only its descendants.
     */
    public static void flattenItems(Object obj, ArrayList<Object> target) {
        if (obj instanceof IExpandable) {
            IExpandable expandable = (IExpandable) obj;
            List<Object> subItems = expandable.getSubItems();
            if(!StringUtils.isListEmpty(subItems))
                target.addAll(subItems);
            // Every nested level is marked collapsed so its state matches the rows removed from
            // the list.
            expandable.setExpanded(false);

            if (!StringUtils.isListEmpty(subItems)) {
                for (Object child : subItems) {
                    flattenItems(child, target);
                }
            }
        } else {
            target.add(obj);
        }
    }

    // 折叠时移除全部子项，否则展开
    public final void toggleExpand(int position, boolean currentExpanded) {
        if (currentExpanded) {
            MultiItemEntity item = (MultiItemEntity) mData.get(position);

            ArrayList<Object> flat = new ArrayList<>();
            flattenItems(item, flat);


            mData.removeAll(flat);
            // Descendants sit right after the item, so the removed range starts one past its
            // adapter position: with 1 header and the item at data index 4, notification starts at
            // 6.
            notifyItemRangeRemoved(getHeaderLayoutCount() + position + 1, flat.size());
        } else {
            expand(position);
        }
    }

    // 重新生成任务的子项并替换适配器中的旧子项
    public final void reloadSubItems(ReceiveSendTaskListNew task, int position) {
        List<MultiItemEntity> oldSubItems = task.getSubItems();
        // The old child count is read before anything is regenerated, because setSubItems replaces
        // the list it comes from.
        int oldCount = oldSubItems == null ? 0 : oldSubItems.size();
        // Children are rebuilt from an empty list: hidden items are generated first with
        // colorFlag, then autoLoadList fills the fresh sub-item list.
        task.genHiddenItems(colorFlag);
        task.setSubItems(new ArrayList<>());
        task.autoLoadList();
        List<MultiItemEntity> newSubItems = task.getSubItems();
        int newCount = newSubItems != null ? newSubItems.size() : 0;
        int start = position + 1;
        int adapterStart = getHeaderLayoutCount() + start;
        // The old children fill mData[start, start + oldCount). For example, a task at index 2
        // with 3 old and 5 new children loses rows 3 to 5, then gains 5 rows at 3, and both
        // notifications begin at header count + 3.
        mData.subList(start, start + oldCount).clear();
        notifyItemRangeRemoved(adapterStart, oldCount);
        mData.addAll(start, newSubItems);
        notifyItemRangeInserted(adapterStart, newCount);
    }

    /**
     * Inflates the task action item layout into the sticky header container so that setHeaderPart
     * can bind into it later.
     */
    @Override
    public final void initHeaderPart(FrameLayout topHeaderLayout) {
        if (topHeaderLayout == null) return;
        HeaderInflater.inflate(topHeaderLayout, R.layout.adapter_recview_comunicate_task_action_item, topHeaderLayout);
    }

    /**
     * Binds the sticky header like a type-2 row; items of type 3 get the yellow text color and all
     * others get the content color.
     */
    @Override
    public final void setHeaderPart(Tablizable item, FrameLayout topHeaderLayout) {
        if (topHeaderLayout == null) return;
        int itemType = item.getItemType();
        int textColor = AppUpdater.getContext().getResources().getColor(itemType == 3 ? R.color.yellow : R.color.textContentColor);

        if (headerHolder == null)
            headerHolder = new BaseViewHolder(topHeaderLayout);

        bindColumn2(headerHolder, item, textColor);
    }

    /**
     * Left-column binding shared by type-2 rows and the sticky header. It starts the left text
     * from getColumn2, left-aligns it, sets it to 15sp and passes color and visibility values for
     * the other columns to helpers.
     */
    public static void bindColumn2(@NonNull BaseViewHolder holder, Tablizable srl, int color) {
        TextView tv2 = holder.getView(R.id.tv_item_comab_task_left_body);
        tv2.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        StringBuilder text = new StringBuilder().append(srl.getColumn2());
        TextAppender.appendAndSetText(new byte[]{85}, text, srl, holder, R.id.tv_item_comab_task_left_body);
        // The size is given in sp so it follows the user's font scale.
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        a_2.j(color, holder.getView(R.id.tv_item_comab_task_left_body), holder, R.id.tv_item_comab_task_right_1_top_body, View.GONE);
        c_2.g(holder, R.id.tv_item_comab_task_right_2_top_body, View.GONE, R.id.tv_item_comab_task_right_2_bottom_body, View.GONE);
    }

    /**
     * Makes the left, right-1 and right-2 columns visible with weights 3:3:0, so the first two
     * split the spare row width equally and right-2 gets no share of it.
     */
    public static void setColumnWeights(@NonNull BaseViewHolder holder) {
        final int[] weightsIds = {
                R.id.tv_item_comab_task_left_body,
                R.id.tv_item_comab_task_right_1_top_body,
                R.id.tv_item_comab_task_right_2_top_body
        };

        final float[] weights = {
                3f,
                3f,
                0f
        };

        for (int i = 0; i < weightsIds.length; i++) {
            View v = holder.getView(weightsIds[i]);
            setViewWeight(v, weights[i]);
        }
    }

    private static void setViewWeight(View v, float weight) {
        v.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
        // A view without layout params is still made visible but keeps its current weight.
        if (lp != null) {
            lp.weight = weight;
            v.setLayoutParams(lp);
        }
    }

    /**
     * Binds one row by the view type the holder was created with. textColor is yellow for type 3
     * and the content color for every other type.
     */
    @Override
    public final void convert(@NonNull BaseViewHolder holder, Object item) {
        MultiItemEntity multiItemEntity = (MultiItemEntity) item;
        int itemType = holder.getItemViewType();
        int textColor = AppUpdater.getContext().getResources().getColor(itemType == 3 ? R.color.yellow : R.color.textContentColor);

        switch (itemType) {
            case 7:
                    if (multiItemEntity instanceof ReceiveItem) {
                        ReceiveItem ri = (ReceiveItem) multiItemEntity;

                        // 绑定布局
                        ReceiveItemBinder.bindItem(holder, ri);

                        holder.itemView.setTag(1);
                        // 点击：整条打开
                        holder.itemView.setOnClickListener(new ReceiveUrlClickListener(this, holder, ri));
                    }
                    break;
            case 5:
                if (multiItemEntity instanceof ReceiveIntroModel) {
                    ReceiveIntroModel model = (ReceiveIntroModel) multiItemEntity;
                    TextView tvIntro = holder.getView(R.id.TextView_编辑);
                    tvIntro.setText(model.intro);
                    ReceiveSendTaskListNew p = model.parent;

                    // The add button shows only for a task with pFlag 1 whose model asks for it.
                    // Its listener is cleared otherwise, so a recycled row cannot fire one from an
                    // earlier binding.
                    boolean showView = p!=null && p.pFlag == 1 && model.showBtn;
                    boolean showText = p!=null && model.showDesc;
                    holder.getView(R.id.tv_item_recview_rstl_intro_add).setVisibility(showView ? View.VISIBLE : View.GONE);
                    tvIntro.setVisibility(showText ? View.VISIBLE : View.GONE);
                    holder.getView(R.id.tv_item_recview_rstl_intro_add)
                            .setOnClickListener(showView ? new ReceiveIntroClickListener(this, model) : null);
                }
                break;
            case 8:
                if (multiItemEntity instanceof ReceiveRemarkModel) {
                    ReceiveRemarkModel model = (ReceiveRemarkModel) multiItemEntity;
                    TextView tvRemark = holder.getView(R.id.tv_item_comab_task_right_1_top_body);
                    tvRemark.setText(model.intro);

                    float base = 14f;
                    // The single-argument setTextSize uses sp units.
                    tvRemark.setTextSize(base);

                    // 与正文左对齐
                    tvRemark.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
                break;

        case 10:
            if (multiItemEntity instanceof ReceivePicStripModel) {
                ReceivePicStripModel model = (ReceivePicStripModel) multiItemEntity;
                RecyclerView rv = holder.getView(R.id.recview);          // 条状容器
                ReceiveSendTaskListNew parent = model.parent;
                // Thumbnails come from the parent task; a row with no parent is treated as having
                // no pictures.
                List<PictureEntity> urls = parent == null ? null : parent.thumbPics();

                // 可见性跟随 model
                if (urls == null || urls.isEmpty()) {
                    rv.setVisibility(View.GONE);
                    // Returning ends convert, so an empty strip is hidden without touching its
                    // inner adapter.
                    return;
                } else {
                    rv.setVisibility(View.VISIBLE);
                }

                // The tag stays on the RecyclerView when the row is recycled, so the inner adapter
                // is created once per strip view and reused afterwards.
                PicTag tag = (PicTag) rv.getTag();
                // 第一次绑定：设置布局 & 适配器
                if (tag == null) {
                    rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                    rv.setItemAnimator(null);
                    rv.setHasFixedSize(true);

                    // The inner adapter gets its own copy of the thumbnail list.
                    ShowUploadedPicAdapter inner = new ShowUploadedPicAdapter(R.layout.item_uploaded_pics, new ArrayList<>(urls));
                    tag = new PicTag(inner,parent);
                    inner.setOnItemClickListener(new PicClickListener(this, tag));

                    rv.setAdapter(inner);
                    rv.setTag(tag);
                } else if(tag.parent!=parent){
                    tag.adapter.replaceData(urls);
                    tag.parent = parent;
                }
            }
            break;

        case 6:
            if (multiItemEntity instanceof NewGxBean) {
                NewGxBean bean = (NewGxBean) multiItemEntity;

                TextView tv = holder.getView(R.id.tv_item_comab_task_left_body);

                // Selected groups are drawn bold through the paint's fake bold flag.
                tv.getPaint().setFakeBoldText(bean.isSelected());
                tv.setTextColor(bean.getTextColor());

                if(bean instanceof GxFoldBean){
                    GxFoldBean bean2 = (GxFoldBean) bean;

                    String originText = bean2.getString();
                    CharSequence text = originText;
                    String fold = bean2.actionText;

                    // The last fold.length() characters are styled as the action text, but only
                    // when the action text fits in the label: with a 10-character label and a
                    // 4-character action, indices 6 to 10 get the color and underline.
                    if (originText != null && fold != null && fold.length() > 0 && fold.length() <= originText.length()) {
                        int start = originText.length() - fold.length();

                        SpannableStringBuilder ssb = new SpannableStringBuilder(originText);

                        // 颜色
                        ssb.setSpan(
                                new ForegroundColorSpan(ColorResolver.getColor(R.color.Android_gxdj_others)),
                                start,
                                originText.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        // 下划线
                        ssb.setSpan(
                                new UnderlineSpan(),
                                start,
                                originText.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );

                        text = ssb;
                    }

                    tv.setText(text);
                    // 点击：折叠区域
                    holder.itemView.setOnClickListener(new FoldClickListener(this, bean2, holder));
                }
                else{
                    String originText = bean.getString();
                    CharSequence text = originText;

                    // The trimmed cName is bolded when the label starts with it: cName " A1 " with
                    // the label "A1 shirt" bolds the first 2 characters.
                    String prefix = (bean.cName == null) ? "" : bean.cName.trim();
                    if (originText != null
                            && prefix.length() > 0
                            && originText.startsWith(prefix)) {

                        SpannableStringBuilder ssb = new SpannableStringBuilder(originText);
                        ssb.setSpan(
                                new StyleSpan(Typeface.BOLD),
                                0,
                                prefix.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        text = ssb;
                    }

                    tv.setText(text);
                    // Plain group rows clear the listener, so a recycled fold row does not keep
                    // its fold click.
                    holder.itemView.setOnClickListener(null);

                }

            }
            break;


        case 11:
            if (multiItemEntity instanceof RecordActionItem) {
                RecordActionItem bean = (RecordActionItem) multiItemEntity;

                TextView tv = holder.getView(R.id.textView_2);

                tv.setText(bean.text);
                // OR-ing keeps the paint's existing flags and adds the underline.
                tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                tv.setOnClickListener(new RecordToggleClickListener(this,bean));

            }
            break;

            case 3: {
                SendReceiveListEntityNew srl = (SendReceiveListEntityNew) multiItemEntity;
                holder.setText(R.id.tv_item_comab_task_left_body, srl.getColumn1());
                holder.setText(R.id.tv_item_comab_task_right_1_top_body, srl.getColumn2InReceive());

                a_2.j(textColor, ColorResolver.colorAndGetView(textColor, holder.getView(R.id.tv_item_comab_task_left_body), holder, R.id.tv_item_comab_task_right_1_top_body), holder, R.id.tv_item_comab_task_right_1_top_body, View.VISIBLE);
                c_2.g(holder, R.id.tv_item_comab_task_right_2_top_body, View.GONE, R.id.tv_item_comab_task_right_2_bottom_body, View.GONE);

                TextView tv = holder.getView(R.id.tv_item_comab_task_left_body);
                ((TextView) ActionHandler.boldTextAndGetView(tv, true, holder, R.id.tv_item_comab_task_right_1_top_body)).getPaint().setFakeBoldText(true);
                // Weights are applied last, which also makes all three columns visible again on a
                // recycled row.
                setColumnWeights(holder);
            }
            break;

            case 2:
                bindColumn2(holder, (Tablizable) multiItemEntity, textColor);
                setColumnWeights(holder);
            break;

            case 4: {
                Tablizable srl = (Tablizable) multiItemEntity;
                holder.setText(R.id.tv_item_comab_task_left_body, srl.getColumn1());
                holder.setText(R.id.tv_item_comab_task_right_1_top_body, srl.getColumn2());

                a_2.j(textColor, ColorResolver.colorAndGetView(textColor, holder.getView(R.id.tv_item_comab_task_left_body), holder, R.id.tv_item_comab_task_right_1_top_body), holder, R.id.tv_item_comab_task_right_1_top_body, View.VISIBLE);
                c_2.g(holder, R.id.tv_item_comab_task_right_2_top_body, View.GONE, R.id.tv_item_comab_task_right_2_bottom_body, View.GONE);
                setColumnWeights(holder);


                // Only task rows get the cFlag tint and the item click. Other type-4 items keep
                // textColor and whatever listener the holder already had.
                if(item instanceof ReceiveSendTaskListNew) {
                    ReceiveSendTaskListNew rstln = (ReceiveSendTaskListNew) item;


                    // cFlag must be a string that Color.parseColor accepts, such as "#RRGGBB".
                    if (colorFlag) {
                        // --------- 设置标记文本字色 ---------
                        holder.setTextColor(R.id.tv_item_comab_task_left_body, Color.parseColor(rstln.cFlag));
                        holder.setTextColor(R.id.tv_item_comab_task_right_1_top_body, Color.parseColor(rstln.cFlag));
                    }
                    // --------- 设置点击事件监听器 ---------
                    holder.itemView.setOnClickListener(new ReceiveItemClickListener(this, holder, rstln));
                }
            }
            break;
        }
    }
}

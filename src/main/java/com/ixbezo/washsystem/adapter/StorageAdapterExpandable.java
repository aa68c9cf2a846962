/*
 * Binds a table-like list in which each item's view type picks a layout and a branch in convert:
 * bold header rows, single-column rows, expandable task parents, a button row under a parent,
 * filter rows and remark rows. On the first tap, a parent row loads its child data over the
 * network. The result fills the entity's gx list and builds its hidden items, then the adapter
 * expands or collapses the row; later taps only toggle. Button rows read their state from their
 * parent task entity and can open an image preview from a second request. The HeaderIndependent
 * methods draw a header into a separate container through one cached holder.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.appcompat.graphics.drawable.a_2;
import androidx.recyclerview.widget.RecyclerView;

import android.support.v4.media.session.c_2;

import app.base.MessageHelper;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.dialog.ActionHandler;
import app.gallery.PhotoPicker;
import app.imageupload.ColorResolver;
import app.request.HttpRequest;
import app.task.RequestHelper;
import callback.ResponseCallback;
import provider.ContextProvider;
import text.TextAppender;
import header.HeaderInflater;
import app.ui.selection.GridSpanHelper;
import app.util2.StringUtils;
import app.util3.ThemeValues;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.BaseStorageTaskListExpandable;
import com.ixbezo.washsystem.entity.ButtonGroupItem;
import com.ixbezo.washsystem.entity.GxData;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.ReceiveRemarkModel;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.boss.NewGxBean;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.entity.listener.impl.MultiTypeItemSubClick;
import com.ixbezo.washsystem.network.RequestMaster;

import java.util.ArrayList;

public class StorageAdapterExpandable extends BaseMultiItemQuickAdapter<Tablizable, BaseViewHolder>
        implements HeaderIndependent {
    public MultiTypeItemSubClick itemSubClick;
    /**
     * Holder around the detached header container. It is created on the first setHeaderPart call
     * and then reused, so it always wraps the first container it was given.
     */
    public BaseViewHolder headerHolder;

    /**
     * Starts with no data list; rows are supplied later. Types 1 and 3 share one layout and differ
     * only in how convert binds them, so each type number must match what the items' getItemType
     * returns.
     */
    public StorageAdapterExpandable(){
        super(null);
        addItemType(2,R.layout.layout_storage_parent_item);
        addItemType(3,R.layout.layout_storage_header);
        addItemType(1,R.layout.layout_storage_header);
        addItemType(9,R.layout.layout_storage_button_group);
        addItemType(6, R.layout.item_fold_filter);
        addItemType(8, R.layout.item_receive_remark);
    }

    // Gives the click listeners of this adapter access to the adapter's context
    public static Context getAdapterContext(StorageAdapterExpandable adapter) {
        return adapter.mContext;
    }

    /**
     * Shows one left-aligned cell. Column1 gets the item's column2 value plus what TextAppender
     * appends, and the other three columns are hidden. Used for type 1 rows and for the detached
     * header.
     */
    public static void bindFirstColumn(BaseViewHolder holder, Tablizable item, int headerColor) {
        // Bind first column data
        ((TextView) holder.getView(R.id.column1)).setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        StringBuilder builder = new StringBuilder().append(item.getColumn2());
        TextAppender.appendAndSetText(new byte[]{85}, builder, item, holder, R.id.column1);

        // Hide other columns for simple items
        a_2.j(headerColor, holder.getView(R.id.column1), holder, R.id.column2, View.GONE);
        c_2.g(holder, R.id.column3, View.GONE, R.id.column4, View.GONE);
    }


    /**
     * Fills the four columns from the item's four column getters and gives all of them the text
     * color sf. It then applies headerColor through the tint helpers and makes columns 2 to 4
     * visible.
     */
    public static void bindAllColumns(BaseViewHolder holder, Tablizable item, int headerColor, int sf) {
        // Bind all columns for detailed items
        holder.setText(R.id.column1, item.getColumn1())
                .setText(R.id.column2, item.getColumn2())
                .setText(R.id.column3, item.getColumn3())
                .setText(R.id.column4, item.getColumn4());

        int textColor = sf;

        // Set text colors
        holder.setTextColor(R.id.column1, textColor)
                .setTextColor(R.id.column2, textColor)
                .setTextColor(R.id.column3, textColor)
                .setTextColor(R.id.column4, textColor);

        // Apply headerColor to the columns and show all of them
        a_2.j(headerColor,
                ColorResolver.tintAndGetView(headerColor,
                ColorResolver.tintAndGetView(headerColor,
                ColorResolver.tintAndGetView(headerColor, holder.getView(R.id.column1), holder, R.id.column2), holder, R.id.column3),
                holder, R.id.column4), holder, R.id.column2, View.VISIBLE);
        c_2.g(holder, R.id.column3, View.VISIBLE, R.id.column4, View.VISIBLE);
    }

    /**
     * Forces all four columns VISIBLE and writes each one's LinearLayout weight from the weights
     * array. Because it resets visibility, any hiding has to happen after this call.
     */
    public static void setColumnWeights(@NonNull BaseViewHolder holder) {
        View v1 = holder.getView(R.id.column1);
        View v2 = holder.getView(R.id.column2);
        View v3 = holder.getView(R.id.column3);
        View v4 = holder.getView(R.id.column4);

        View[] views = {v1, v2, v3, v4};
        int[] weights = {0, 0, 0, 0};

        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            int weight = weights[i];
            view.setVisibility(View.VISIBLE);

            // The cast requires each column's parent to be a LinearLayout; any other params type
            // throws ClassCastException. Columns without params keep their layout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (params != null) {
                params.weight = weight;
                view.setLayoutParams(params);
            }
        }
    }


    @Override
    public final void convert(@NonNull BaseViewHolder holder, Tablizable item) {
        int itemType = holder.getItemViewType();
        Context context = AppUpdater.getContext();

        // Background color depends on the item type
        int headerColor = context.getResources().getColor(
                (itemType == 3) ? R.color.pureBackgroundColor : R.color.backgroundColor
                                                         );
        int sf = ThemeValues.smallTextSize;
        switch (itemType) {
            // Binds all columns, then the nested boldTextAndGetView calls bold the columns. The
            // outermost returned view's paint is set to fake bold directly.
            case 3:
                // All columns, shown in bold
                bindAllColumns(holder, item, headerColor, sf);
                ((TextView) ActionHandler.boldTextAndGetView(
                    (TextView) ActionHandler.boldTextAndGetView(
                    (TextView) ActionHandler.boldTextAndGetView((TextView) holder.getView(R.id.column1), true, holder, R.id.column2),
                        true, holder, R.id.column3), true, holder, R.id.column4)
                                        ).getPaint().setFakeBoldText(true);
                setColumnWeights(holder);
                break;

            // Order matters here: setColumnWeights makes every column visible, and bindFirstColumn
            // then hides columns 2 to 4. Swapping the two calls would leave the empty columns
            // showing.
            case 1:
                // Only the first column is shown
                setColumnWeights(holder);
                bindFirstColumn(holder, item, headerColor);
                break;

            case 2:
                holder.getView(R.id.ll_parent);
                // Only BaseStorageTaskListExpandable items are bound. Their text color comes from
                // fFlag through ThemeValues.getDimenForMode.
                if (item instanceof BaseStorageTaskListExpandable) {
                    BaseStorageTaskListExpandable expandable = (BaseStorageTaskListExpandable) item;

                    // Text color follows the item's fFlag
                    bindAllColumns(holder, item, headerColor, ThemeValues.getDimenForMode(expandable.fFlag));

                    // Handle tNo/column1 combination
                    String columnText = (item.getColumn1() != null && !TextUtils.isEmpty(item.getColumn1().trim()))
                                        ? item.getColumn1() + CipherUtil.decodeXorUtf8(new byte[]{}) + expandable.tNo
                                        : expandable.tNo;
                    holder.setText(R.id.column1, columnText);

                    setColumnWeights(holder);

                    // Handle lastGx visibility
                    boolean lastGxEmpty = expandable.lastGx == null ||
                            TextUtils.isEmpty(expandable.lastGx.trim());

                    holder.getView(R.id.last_gx)
                            .setVisibility(lastGxEmpty ? View.GONE : View.VISIBLE);
                    holder.setText(R.id.last_gx, expandable.lastGx);
                    holder.getLayoutPosition();
                    // Click listener
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        public final StorageAdapterExpandable adapter = StorageAdapterExpandable.this;

                        @Override
                        public final void onClick(View v) {
                            // A null hiddenItems means the children were never loaded, so the row
                            // fetches them. Otherwise the tap only toggles expansion.
                            if (expandable.hiddenItems == null){
                                HttpRequest httpRequest = HttpRequest.newSecure();
                                httpRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
                                final String key_tno = CipherUtil.decodeXorUtf8(new byte[]{});
                                httpRequest.putParamRaw(expandable.tNo, key_tno);
                                Object context = StorageAdapterExpandable.getAdapterContext(adapter);
                                // The request is tied to the adapter context only when that
                                // context is a LifecycleOwner.
                                if (context instanceof LifecycleOwner){
                                    LifecycleOwner owner = (LifecycleOwner) StorageAdapterExpandable.getAdapterContext(adapter);
                                    httpRequest.bindLifecycle(owner);
                                }
                                // The context is cast to ContextProvider when the call is made, so
                                // the adapter must run in a context that implements it or the tap
                                // throws ClassCastException.
                                new RequestHelper<BaseObjectDataResult<GxData>>(httpRequest).requestWithLoading(new ResponseCallback<BaseObjectDataResult<GxData>>(new TypeToken<BaseObjectDataResult<GxData>>() {
                                }.getType()) {
                                    @Override
                                    public final void onFailure(Exception err) {}

                                    @Override
                                    public final void onResult(BaseObjectDataResult<GxData> result) {
                                        if (result == null) return;
                                        if (result.result.isSuccess()) {
                                            // The list is created if missing and then cleared, so
                                            // a reload replaces the children instead of appending
                                            // to them.
                                            if (expandable.gx == null){
                                                expandable.gx = new ArrayList<>();
                                            }
                                            expandable.gx.clear();
                                            if (result.data != null && result.data.gx != null){
                                                expandable.gx.addAll(result.data.gx);

                                                for (NewGxBean gxBean : expandable.gx) {
                                                    gxBean.chain();
                                                }
                                            }
                                            // hiddenItems is generated before toggling. The row's
                                            // index is looked up when the response arrives rather
                                            // than taken from bind time, because rows may have
                                            // moved while the request was pending.
                                            expandable.genHiddenItems();
                                            expandable.autoLoadList();
                                            int index = adapter.getData().indexOf(expandable);
                                            if (expandable.isExpanded()) {
                                                adapter.collapse(index);
                                            } else {
                                                adapter.expand(index);
                                            }
                                        }
                                        else{
                                            // On a non-success result the row is only redrawn and
                                            // nothing is expanded.
                                            adapter.notifyItemChanged(adapter.getData().indexOf(expandable));
                                        }
                                    }
                                }, (ContextProvider) StorageAdapterExpandable.getAdapterContext(adapter), null);
                            }
                            else{
                                int dataIdx = adapter.getData().indexOf(expandable);
                                if (expandable.isExpanded()) {
                                    adapter.collapse(dataIdx);
                                } else {
                                    adapter.expand(dataIdx);
                                }
                            }

                        }
                    });
                }
                break;
            case 9:
                // Both casts are unchecked. A type 9 item must be a ButtonGroupItem whose parent
                // is a BaseStorageTaskListExpandable, or the bind throws ClassCastException.
                ButtonGroupItem buttonGroupItem = (ButtonGroupItem) item;
                BaseStorageTaskListExpandable parentItem = (BaseStorageTaskListExpandable) buttonGroupItem.parent;

                TextView btcMI = holder.getView(R.id.btb_merge_items);
                // The merge button shows cancel when the parent's fFlag is 0 and merging for any
                // other value.
                boolean pd = parentItem.fFlag == 0;
                holder.setText(R.id.btb_merge_items, pd ? R.string.cancel : R.string.merging);
                // 为每个按钮设置正确的点击监听器，并传递上下文信息
                btcMI.setOnClickListener(new StorageSubViewClickListener(this, item));

                // Captures the context and the parent's tNo at bind time. The preview opens only
                // when the result has non-empty taskInfo and non-empty picInfo. It shows the
                // picture URLs in order, starting at index 0, in the context cast to Activity. Any
                // other non-null result shows no_data, while a null result or a failure does
                // nothing.
                holder.getView(R.id.btb_see_more).setOnClickListener(new View.OnClickListener() {
                    public final Object target = mContext;
                    public final String taskNo = parentItem.tNo;

                    @Override
                    public final void onClick(View v) {
                        RequestMaster.requestWithParam((ContextProvider) target, taskNo, new ResponseCallback<BaseTaskInfoListResult>(new TypeToken<BaseTaskInfoListResult>() {
                        }.getType()) {
                            @Override
                            public final void onFailure(Exception err) {
                            }

                            @Override
                            public final void onResult(BaseTaskInfoListResult result) {
                                if (result != null){
                                    if (result.data != null && !StringUtils.isListEmpty(result.data.taskInfo)){
                                        ArrayList<PictureEntity> pictureEntities = result.data.picInfo;
                                        if (!StringUtils.isListEmpty(pictureEntities)){
                                            ArrayList<String> paths = new ArrayList<>();
                                            for (int j=0;j<pictureEntities.size();j++){
                                                paths.add(pictureEntities.get(j).getUrl());
                                            }
                                            int pickerMode = PhotoPicker.defaultSpan;
                                            HeaderInflater.previewImages(paths, 0, false).show((Activity) target);
                                        }else{
                                            MessageHelper.showMessage(0,AppUpdater.getContext().getString(R.string.no_data),AppUpdater.getContext());
                                        }
                                    }else{
                                        MessageHelper.showMessage(0,AppUpdater.getContext().getString(R.string.no_data),AppUpdater.getContext());
                                    }
                                }
                            }
                    });
                }
                });

                // The see-more button is shown only when the parent's pFlag is exactly 1.
                holder.getView(R.id.btb_see_more).setVisibility(parentItem.pFlag != 1 ? View.GONE : View.VISIBLE);

                // 设置状态文本和颜色
                TextView status = holder.getView(2131363566);
                status.setText(parentItem.sFlag);

                // The status text color follows the parent's fFlag, the same mapping that colors
                // the parent row's columns.
                int mC = ThemeValues.getDimenForMode(parentItem.fFlag);
                status.setTextColor(mC);

                break;

            case 6:
                // Filter rows show the bean's string in its own color, bold only while it is
                // selected.
                NewGxBean gxItem = (NewGxBean) item;
                TextView wt = holder.getView(R.id.column1);
                wt.getPaint().setFakeBoldText(gxItem.isSelected());
                wt.setText(gxItem.getString());
                wt.setTextColor(gxItem.getTextColor());
                break;
            case 8:
                // Remark rows put the intro text into column2, left aligned; items of any other
                // class leave the view untouched.
                if (item instanceof ReceiveRemarkModel) {
                    ReceiveRemarkModel remarkModel = (ReceiveRemarkModel) item;
                    TextView tv = holder.getView(R.id.column2);
                    tv.setText(remarkModel.intro);
                    tv.setGravity(Gravity.LEFT | Gravity.CENTER);
                }
                break;

            default:
                break;
        }
    }



    @Override
    public final void initHeaderPart(FrameLayout container) {
        if (container == null) return;
        HeaderInflater.inflateInto(container, R.layout.layout_storage_header, container);
    }

    @Override
    public final void setHeaderPart(Tablizable item, FrameLayout container) {
        if (container == null) return;

        int itemType = item.getItemType();
        Context context = AppUpdater.getContext();

        int headerColor = context.getResources().getColor(
                (itemType == 3) ?  R.color.pureBackgroundColor : R.color.backgroundColor
                                                         );

        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(container);
        }

        bindFirstColumn(headerHolder, item, headerColor);
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        // After the base handling, GridSpanHelper is given each attached holder, so span rules are
        // applied whenever a row appears.
        super.onViewAttachedToWindow(holder);
        GridSpanHelper.applyFullSpan(holder, this);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        GridSpanHelper.attach(recyclerView, this);
    }
}

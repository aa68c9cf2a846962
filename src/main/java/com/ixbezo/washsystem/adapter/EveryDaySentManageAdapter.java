/*
 * Renders a daily delivery table with three registered view types and a separate header area. Type
 * 2 rows show EveryDaySendItem sums and use per-item weights. They also hold a DeliveryItemView
 * that the row click can show or hide; when the item has images, its button requests the task's
 * pictures over the network and opens a viewer. Type 3 rows use a light sky blue background, plain
 * text styling, the bold chain and a fixed 5:12:6:0 split. Type 1 is registered but left unbound.
 * The header is inflated by initHeaderPart and filled by setHeaderPart through a cached holder,
 * using the same 5:12:6:0 split.
 */
package com.ixbezo.washsystem.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;
import com.ixbezo.washsystem.entity.everydaysend.EveryDaySendItem;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.DeliveryItemView;

import java.util.ArrayList;

import app.base.MessageHelper;
import app.gallery.PhotoPicker;
import app.imageupload.ColorResolver;
import app.util2.StringUtils;
import callback.ResponseCallback;
import provider.ContextProvider;
import app.core.AppUpdater;
import app.dialog.ActionHandler;
import app.ui.selection.GridSpanHelper;
import header.HeaderInflater;
import app.util3.DrawableUtils;
import app.util3.ThemeValues;

public class EveryDaySentManageAdapter extends BaseMultiItemQuickAdapter implements HeaderIndependent {
    /**
     * Built on the first setHeaderPart call and then reused, so only the first headerLayout passed
     * is ever written to.
     */
    public BaseViewHolder headerHolder;

    public EveryDaySentManageAdapter() {
        // The adapter starts with no data; items are supplied later through the base adapter.
        super(null);

        // Type 2 uses its own layout, while types 1 and 3 share the manage_paper row layout.
        addItemType(2, R.layout.item_every_day_done_how_many);
        addItemType(3, R.layout.item_every_day_done_manage_paper);
        addItemType(1, R.layout.item_every_day_done_manage_paper);

    }

    /**
     * Both static accessors return the same mContext. The image click casts one result to
     * ContextProvider and the other to Activity, so the host context must be both, or that click
     * throws.
     */
    public static Context getContext(EveryDaySentManageAdapter adapter) {
        return adapter.mContext;
    }

    public static Context getHostContext(EveryDaySentManageAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object item) {
        Tablizable data = (Tablizable) item;


        // Only case 2 assigns weights and reaches the setWeights call at the end; case 3 and the
        // default return early.
        int[] weights;
        int itemType = helper.getItemViewType();
        // realColor is a resource id, resolved to a colour int on the next line.
        int realColor = itemType == 3 ? R.color.LightSkyBlue : R.color.white;
        int colorForColor = AppUpdater.getContext().getResources().getColor(realColor);

        switch (itemType) {
            case 2: {
                // This 5:12:6:0 split (total 23, so column 2 gets 12/23 of the spare width)
                // applies only when the item is not an EveryDaySendItem. Otherwise item2.weights()
                // replaces it.
                weights = new int[]{5, 12, 6, 0};
                if (data instanceof EveryDaySendItem) {
                    EveryDaySendItem item2 = ((EveryDaySendItem) data);
                    int backgroundColor = colorForColor;
                    // The checks run in order: a client sum turns the row bronze, then a total sum
                    // resets it to white, so a row that is both ends up white.
                    if (item2.clientSum()) {
                        backgroundColor = ColorResolver.resolve(R.color.bronze);
                    }
                    if (item2.totalSumSum()) {
                        backgroundColor = ColorResolver.resolve(R.color.white);
                    }

                    // The item's array is indexed once per column in setWeights, so it needs at
                    // least four entries.
                    weights = item2.weights();

                    int textColor = ThemeValues.weightColor;

                    LinearLayout headerRoot = helper.getView(2131362685);
                    TextView col1TextView = helper.getView(R.id.column1);
                    TextView col2TextView = helper.getView(R.id.column2);
                    TextView col3TextView = helper.getView(R.id.column3);
                    TextView col4TextView = helper.getView(R.id.column4);

                    col1TextView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(backgroundColor));
                    col2TextView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(backgroundColor));
                    col3TextView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(backgroundColor));
                    col4TextView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(backgroundColor));

                    // Sum rows read the getColumnSpan values rather than getColumn1–4.
                    helper.setText(R.id.column1, item2.getColumnSpan1());
                    helper.setText(R.id.column2, item2.getColumnSpan2());
                    helper.setText(R.id.column3, item2.getColumnSpan3());
                    helper.setText(R.id.column4, item2.getColumnSpan4());

                    col1TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    col2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    col3TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    col4TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);


                    // Column 2 is left-aligned and column 3 right-aligned.
                    col2TextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    col3TextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);


                    LinearLayout linearLayout = helper.getView(R.id.rowLayout);
                    // frameLayoutPic holds at most one child: a DeliveryItemView at index 0. If
                    // the child at index 0 has another type, the cast throws.
                    FrameLayout root = helper.getView(R.id.frameLayoutPic);
                    DeliveryItemView view = ((DeliveryItemView) root.getChildAt(0));
                    // The detail view is created on the first bind of this holder and reused when
                    // the row is recycled. The params (-1, -2) mean MATCH_PARENT width and
                    // WRAP_CONTENT height.
                    if (view == null) {
                        view = new DeliveryItemView(mContext);
                        root.addView(view, new FrameLayout.LayoutParams(-1, -2));
                    }
                    // A row with no hidden part hides the detail view and clears the row click, so
                    // a recycled row loses the previous item's toggle. The frame itself keeps its
                    // current visibility.
                    if (!item2.showHidePart()) {
                        view.setVisibility(View.GONE);
                        linearLayout.setOnClickListener(null);
                    } else {
                        // The row click gets a VisibilityToggleListener built from this item and
                        // the frame.
                        linearLayout.setOnClickListener(new VisibilityToggleListener(data, root));
                        root.setVisibility(View.VISIBLE);
                        // The item's isShow flag decides whether the detail starts expanded on
                        // this bind.
                        view.setVisibility(item2.isShow ? View.VISIBLE : View.GONE);
                        view.setData(item2);

                        //显示图片相关的东西
                        DeliveryItemView finalView = view;
                        String taskNo = item2.taskNo;
                        boolean containsImgage = item2.containsImgage();
                        // The picture button appears only for items that contain images.
                        finalView.imageButton.setVisibility(containsImgage ? View.VISIBLE : View.GONE);
                        if (containsImgage) {
                            finalView.imageButton.setOnClickListener(new View.OnClickListener() {
                                // The adapter and task number are captured as fields at bind time,
                                // so the click requests the task that was bound when the listener
                                // was set.
                                public final EveryDaySentManageAdapter adapter = EveryDaySentManageAdapter.this;
                                public final String taskNo = item2.taskNo;

                                @Override
                                public final void onClick(View view) {
                                    // The adapter's context must implement ContextProvider, or
                                    // this cast throws on click.
                                    ContextProvider provider = (ContextProvider) EveryDaySentManageAdapter.getContext(this.adapter);
                                    // The Gson TypeToken passes the BaseTaskInfoListResult type to
                                    // the callback, and onSuccess casts the parsed object back to
                                    // that type.
                                    ResponseCallback callback = new ResponseCallback(new TypeToken<BaseTaskInfoListResult>() {
                                    }.getType()) {
                                        @Override
                                        public final void onFailure(Exception e) {
                                        }

                                        @Override
                                        public final void onSuccess(Object o) {
                                            BaseTaskInfoListResult result = (BaseTaskInfoListResult) o;
                                            // A null result also shows nothing. Pictures are
                                            // considered only when data exists and its taskInfo
                                            // list is not empty; otherwise the no-picture message
                                            // appears.
                                            if (result != null) {
                                                SimpleTaskInfoListData data = result.data;
                                                if (data != null && !StringUtils.isListEmpty(data.taskInfo)) {
                                                    ArrayList<PictureEntity> pictures = result.data.picInfo;
                                                    if (!StringUtils.isListEmpty(pictures)) {
                                                        // URLs are collected in picInfo order, and the
                                                        // viewer opens on the first one (index 0).
                                                        ArrayList urls = new ArrayList();

                                                        for (int i = 0; i < pictures.size(); ++i) {
                                                            urls.add(pictures.get(i).getUrl());
                                                        }

                                                        int pickerMode = PhotoPicker.defaultSpan;
                                                        // The host context is cast to Activity to show the
                                                        // viewer.
                                                        HeaderInflater.createImageViewer(urls, 0, false).show((Activity) EveryDaySentManageAdapter.getHostContext(adapter));
                                                    } else {
                                                        // taskInfo is present but picInfo is empty, which
                                                        // gives the same no-picture message as the outer
                                                        // else.
                                                        MessageHelper.showMessage(0, AppUpdater.getContext().getString(R.string.no_correlation_picture), AppUpdater.getContext());
                                                    }
                                                } else {
                                                    MessageHelper.showMessage(0, AppUpdater.getContext().getString(R.string.no_correlation_picture), AppUpdater.getContext());
                                                }
                                            }

                                        }
                                    };
                                    // The request runs asynchronously; onSuccess or onFailure runs
                                    // later, after the row may already have been rebound.
                                    RequestMaster.requestWithParam(provider, this.taskNo, callback);
                                }
                            });
                        } else {
                            // For rows without images the listener is cleared, so a recycled
                            // button cannot fire the previous task's request.
                            finalView.imageButton.setOnClickListener(null);
                        }
                    }

                }

                break;
            }
            case 3: {
                int textColor = ThemeValues.textColor;

                // Full styling applies only to EveryDaySendItem data; other Tablizable items at
                // type 3 still get the chain and weights below.
                if (data instanceof EveryDaySendItem) {

                    LinearLayout headerRoot = helper.getView(2131362685);
                    TextView col1TextView = helper.getView(R.id.column1);
                    TextView col2TextView = helper.getView(R.id.column2);
                    TextView col3TextView = helper.getView(R.id.column3);
                    TextView col4TextView = helper.getView(R.id.column4);

                    col1TextView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(colorForColor));
                    col2TextView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(colorForColor));
                    col3TextView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(colorForColor));
                    col4TextView.setBackgroundDrawable(DrawableUtils.createFilledDrawable(colorForColor));

                    helper.setText(R.id.column1, data.getColumn1());
                    helper.setText(R.id.column2, data.getColumn2());
                    helper.setText(R.id.column3, data.getColumn3());
                    helper.setText(R.id.column4, data.getColumn4());

                    col1TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    col2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    col3TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    col4TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                    // Bold is cleared on every column here, before the boldTextAndGetView chain
                    // below runs with true.
                    col1TextView.getPaint().setFakeBoldText(false);
                    col2TextView.getPaint().setFakeBoldText(false);
                    col3TextView.getPaint().setFakeBoldText(false);
                    col4TextView.getPaint().setFakeBoldText(false);

                    col2TextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    col3TextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                    // Type 3 rows use the theme text colour.
                    helper.setTextColor(R.id.column1, textColor);
                    helper.setTextColor(R.id.column2, textColor);
                    helper.setTextColor(R.id.column3, textColor);
                    helper.setTextColor(R.id.column4, textColor);
                }


                // chained: each call takes the previous view and the next column id
                TextView col2TextView = (TextView) ActionHandler.boldTextAndGetView(helper.getView(R.id.column1), true, helper, R.id.column2);
                TextView col3TextView = (TextView) ActionHandler.boldTextAndGetView(col2TextView, true, helper, R.id.column3);
                TextView col4TextView = (TextView) ActionHandler.boldTextAndGetView(col3TextView, true, helper, R.id.column4);
                // The last call passes column1, closing the chain; its result fills the first slot
                // of allViews.
                View col1View = ActionHandler.boldTextAndGetView(col4TextView, true, helper, R.id.column1);

                View[] allViews = {
                        col1View,
                        helper.getView(R.id.column2),
                        helper.getView(R.id.column3),
                        helper.getView(R.id.column4),
                };
                // Type 3 always uses the fixed split, the same one the header uses; the return
                // skips the shared setWeights at the end.
                setWeights(allViews, new int[]{5, 12, 6, 0});
                return;
            }
            default: {
                // Type 1 and any unregistered type land here and are left as the recycled views
                // last showed.
                return;
            }
        }

        // Reached only from case 2, with either the default split or the item's own weights.
        View[] allViews = {
                helper.getView(R.id.column1),
                helper.getView(R.id.column2),
                helper.getView(R.id.column3),
                helper.getView(R.id.column4),
        };

        setWeights(allViews, weights);
    }

    /**
     * Gives each view the weight at the same index and forces it visible. weights must be at least
     * as long as allViews, and each view needs LinearLayout params for the weight to apply.
     */
    public final void setWeights(View[] allViews, int[] weights) {
        for (int i = 0; i < allViews.length; i++) {
            View view = allViews[i];
            int weight = weights[i];
            view.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.weight = weight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public final void setHeaderPart(Tablizable headerData, FrameLayout headerLayout) {
        // With no header container, there is nothing to fill.
        if (headerLayout == null) return;
        headerData.getItemType();
        int colorForColor = AppUpdater.getContext().getResources().getColor(R.color.white);

        //只能是一个
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(headerLayout);
        }

        BaseViewHolder helper = headerHolder;

        int textColor = ThemeValues.textColor;

        TextView col1TextView = helper.getView(R.id.column1);
        TextView col2TextView = helper.getView(R.id.column2);
        TextView col3TextView = helper.getView(R.id.column3);
        TextView col4TextView = helper.getView(R.id.column4);

        helper.setText(R.id.column1, headerData.getColumn1());
        helper.setText(R.id.column2, headerData.getColumn2());
        helper.setText(R.id.column3, headerData.getColumn3());
        helper.setText(R.id.column4, headerData.getColumn4());

        helper.setTextColor(R.id.column1, textColor);
        helper.setTextColor(R.id.column2, textColor);
        helper.setTextColor(R.id.column3, textColor);
        helper.setTextColor(R.id.column4, textColor);

        col1TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        col2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        col3TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        col4TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);


        // Every header column is always bold.
        col1TextView.getPaint().setFakeBoldText(true);
        col2TextView.getPaint().setFakeBoldText(true);
        col3TextView.getPaint().setFakeBoldText(true);
        col4TextView.getPaint().setFakeBoldText(true);


        // Header column 3 is centred, while type 2 and type 3 rows right-align their column 3.
        col3TextView.setGravity(Gravity.CENTER);

        // chained: each call takes the previous view and the next column id
        View col2View = ColorResolver.tintView(colorForColor, helper.getView(R.id.column1), helper, R.id.column2);
        View col3View = ColorResolver.tintView(colorForColor, col2View, helper, R.id.column3);
        View col4View = ColorResolver.tintView(colorForColor, col3View, helper, R.id.column4);
        // The fourth tintView call passes column1, closing the chain; its result is the first
        // entry weighted below.
        View[] allViews = {
                ColorResolver.tintView(colorForColor, col4View, helper, R.id.column1),
                helper.getView(R.id.column2),
                helper.getView(R.id.column3),
                helper.getView(R.id.column4),
        };
        // The split matches type 3 rows and the type 2 default, so header columns line up with
        // those rows.
        int[] weights = {5, 12, 6, 0};
        setWeights(allViews, weights);
    }

    @Override
    public final void initHeaderPart(FrameLayout headerLayout) {
        if (headerLayout == null) return;
        // The header layout is inflated into headerLayout, where setHeaderPart later looks up the
        // four column views.
        HeaderInflater.inflate(headerLayout, 2131558717, headerLayout);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Each holder is handed to GridSpanHelper as it attaches, after the base adapter's own
        // handling.
        GridSpanHelper.applyFullSpan(holder, this);
    }

    @Override
    public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView is registered with GridSpanHelper once the base adapter has attached.
        GridSpanHelper.attach(recyclerView, this);
    }

}

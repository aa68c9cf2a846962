/*
 * Binds a three-type list of craft control rows and fills a separate table header. Type 1 rows are
 * headings built from the row's columns. Type 3 rows are bold summary rows. Type 2 rows are
 * CraftTodoItemData tasks with an expandable process sublist, a flag label, a picture button and
 * an operate or cancel button. The picture button requests the task's info by its tNo through
 * RequestMaster and opens an image viewer on the returned picture URLs. The header is inflated by
 * initHeaderPart and filled by setHeaderPart through one cached holder.
 */
package com.ixbezo.washsystem.adapter;

import app.dialog.ActionHandler;

import android.app.Activity;
import android.content.Context;
import android.support.v4.media.session.c_2;
import android.text.TextUtils;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.CraftTodoItemData;
import com.ixbezo.washsystem.entity.base.BaseTaskInfoListResult;
import com.ixbezo.washsystem.entity.base.SimpleTaskInfoListData;
import com.ixbezo.washsystem.entity.PictureEntity;
import com.ixbezo.washsystem.entity.listener.HeaderIndependent;
import com.ixbezo.washsystem.entity.listener.Tablizable;
import com.ixbezo.washsystem.network.RequestMaster;

import app.base.MessageHelper;
import callback.ResponseCallback;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import app.error.ViewHelper;
import app.gallery.PhotoPicker;
import provider.ContextProvider;
import app.imageupload.ColorResolver;
import text.TextAppender;
import app.ui.selection.GridSpanHelper;
import app.util2.StringUtils;
import app.util3.ThemeValues;
import header.HeaderInflater;

import java.util.ArrayList;

public class CraftControlAdapterNew extends BaseMultiItemQuickAdapter implements HeaderIndependent {

    /**
     * Protected with a null initial list, so instances are created by subclasses or classes in
     * this package, and data is supplied later.
     */
    protected CraftControlAdapterNew() {
        super(null);
    }

    /**
     * Applies a fixed 3:2:1 split to text1, text2 and text3 and makes all three visible. For
     * example, text1 gets half the free width.
     */
    public static void applyWeights(@NonNull BaseViewHolder baseViewHolder) {
        View[] views = new View[]{baseViewHolder.getView(R.id.text1),
                baseViewHolder.getView(R.id.text2),
                baseViewHolder.getView(R.id.text3)};
        int[] weights = new int[]{3, 2, 1};
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            int weight = weights[i];

            view.setVisibility(View.VISIBLE);

            // 设置权重
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (params != null) {
                params.weight = weight;
                view.setLayoutParams(params);
            }
        }
    }

    /**
     * ViewHelper.bindTableRow fills text1 to text3 from the model, then all three get the same
     * text color given as light.
     */
    public static void bindItem(BaseViewHolder baseViewHolder, Tablizable model, int color, int light) {
        ViewHelper.bindTableRow(model, baseViewHolder, R.id.text1, R.id.text2, R.id.text3);
        baseViewHolder.setTextColor(R.id.text1, light);
        baseViewHolder.setTextColor(R.id.text2, light);
        baseViewHolder.setTextColor(R.id.text3, light);
        a_2.j(color,
                ColorResolver.resolve(color, ColorResolver.resolve(color, baseViewHolder.getView(R.id.text1), baseViewHolder, R.id.text2),
                        baseViewHolder, R.id.text3),
                baseViewHolder, R.id.text2, 0);
        c_2.g(baseViewHolder, R.id.text3, 0, R.id.text4, 8);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        Tablizable data = (Tablizable) o;
        int type = baseViewHolder.getItemViewType();
        // Type 3 rows use colorgg and all others use colorw.
        int color = AppUpdater.getContext().getResources().getColor(type == 3 ?
                R.color.colorgg : R.color.colorw);

        switch (type) {
            case 1: {
                TextView view1 = baseViewHolder.getView(R.id.text1);
                view1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // The heading text starts from column2 and is completed by TextAppender, which
                // writes the result into text1.
                StringBuilder builder = new StringBuilder().append(data.getColumn2());
                TextAppender.appendAndSetText(new byte[]{85}, builder, data, baseViewHolder, R.id.text1);
                a_2.j(color, baseViewHolder.getView(R.id.text1), baseViewHolder, R.id.text2, 8);
                c_2.g(baseViewHolder, R.id.text3, 8, R.id.text4, 8);
                applyWeights(baseViewHolder);
                break;
            }
            case 2: {
                RecyclerView subRecycleView = baseViewHolder.getView(R.id.sub_recy);

                LinearLayout subcontent = baseViewHolder.getView(R.id.details_item);
                if (data instanceof CraftTodoItemData) {
                    CraftTodoItemData item = (CraftTodoItemData) data;

                    // A controlFlag of 1 picks ThemeValues.paddingMedium and any other value picks
                    // smallTextSizeAlpha. That value becomes the text color of sFlag, tv_column4
                    // and text1 to text3.
                    int controlFlag = item.controlFlag(false);

                    int light = controlFlag == 1 ? ThemeValues.paddingMedium : ThemeValues.smallTextSizeAlpha;

                    boolean thisSubActive = item.getToggleState();

                    // The panel follows the item's toggle state on each bind. The toggle listener
                    // gets both the item and this panel, so it can flip the panel directly.
                    subcontent.setVisibility(thisSubActive ? View.VISIBLE : View.GONE);

                    // 设置点击事件
                    final View imageView = baseViewHolder.getView(R.id.image_toggle);

                    imageView.setOnClickListener(new CraftTodoToggleClick(item, subcontent));

                    Context context = baseViewHolder.itemView.getContext();

                    final TextView sFlag = baseViewHolder.getView(R.id.sFlag);
                    // A null or empty sFlag hides the label, since TextUtils.isEmpty covers both.
                    if (TextUtils.isEmpty(item.sFlag)) {
                        sFlag.setVisibility(View.GONE);
                    } else {
                        sFlag.setText(item.sFlag);
                        sFlag.setTextColor(light);
                        sFlag.setVisibility(View.VISIBLE);
                    }

                    BaseQuickAdapter subAdapter1 = (BaseWrapTextItemAdapter) subRecycleView.getAdapter();

                    // The sub adapter is created once per holder. On later binds the existing
                    // adapter just gets the new gx list, so no adapter or layout manager is
                    // rebuilt.
                    if (subAdapter1 == null) {
                        subRecycleView.setAdapter(new NewGxAdapter(item.gx));
                        subRecycleView.setLayoutManager(new LinearLayoutManager(context));
                    } else {
                        subAdapter1.setNewData(item.gx);
                    }

                    String tNo = item.tNo;
                    View viewById = baseViewHolder.getView(R.id.tv_picture);
                    // The listener captures this bind's tNo and context. The context is cast to
                    // ContextProvider here and to Activity on success, so the list must live in an
                    // Activity that implements ContextProvider.
                    viewById.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RequestMaster.requestWithParam((ContextProvider) context, tNo, new ResponseCallback(new TypeToken<BaseTaskInfoListResult>() {
                            }.getType()) {
                                @Override
                                public void onSuccess(Object baseEntity) {
                                    BaseTaskInfoListResult result = (BaseTaskInfoListResult) baseEntity;
                                    // A null result is dropped with no message. Missing task info
                                    // or an empty picture list shows the see_no_detail message
                                    // instead.
                                    if (result == null) return;
                                    SimpleTaskInfoListData data = result.data;
                                    if (data == null || StringUtils.isListEmpty(data.taskInfo)) {
                                        MessageHelper.showMessage(0, AppUpdater.getContext().getString(R.string.see_no_detail), AppUpdater.getContext());
                                        return;
                                    }

                                    ArrayList<PictureEntity> list = result.data.picInfo;
                                    if (StringUtils.isListEmpty(list)) {
                                        MessageHelper.showMessage(0, AppUpdater.getContext().getString(R.string.see_no_detail), AppUpdater.getContext());
                                        return;
                                    }
                                    ArrayList<String> strs = new ArrayList<>();
                                    // URLs keep the server's order, and the viewer opens at the
                                    // first one.
                                    for (int i = 0; i < list.size(); i++) {
                                        strs.add(list.get(i).getUrl());
                                    }
                                    int pickerMode = PhotoPicker.defaultSpan;
                                    HeaderInflater.createImageViewer(strs, 0, false)
                                            .show((Activity) context);
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                        }
                    });
                    // Colors and weights are applied here; text1 is then overwritten with the
                    // combined label below.
                    bindItem(baseViewHolder, data, color, light);
                    applyWeights(baseViewHolder);

                    // 处理其他需要展示的文本内容
                    baseViewHolder.setText(R.id.text1,
                            (data.getColumn1() == null ||
                                    TextUtils.isEmpty(data.getColumn1().trim())
                            ) ? item.tNo : data.getColumn1() + CipherUtil.decodeXorUtf8(new byte[]{}) + item.tNo);

                    TextView text2 = baseViewHolder.getView(R.id.tv_column4);
                    text2.setText(data.getColumn4());
                    text2.setTextColor(light);
                    // The picture button shows only when pFlag is 1.
                    baseViewHolder.getView(R.id.tv_picture).setVisibility(item.pFlag == 1 ?
                            View.VISIBLE : View.GONE);
                    TextView viewById2 = baseViewHolder.getView(R.id.qr_text);
                    viewById2.setOnClickListener(new CraftControlClick(this, data));
                    int integer = R.string.btn_cancel;
                    int controlFlag1 = item.controlFlag(false);
                    // A controlFlag of 0 labels the button as operation, and any other value
                    // labels it as cancel.
                    if (controlFlag1 == 0) {
                        integer = R.string.operation;
                    }
                    baseViewHolder.setText(R.id.qr_text, integer);
                } else {
                    subcontent.setVisibility(View.GONE);
                }
                break;
            }
            case 3: {
                // Summary rows always use the smallTextSizeAlpha text color and do not depend on
                // any flag.
                bindItem(baseViewHolder, data, color, ThemeValues.smallTextSizeAlpha);
                TextView view1 = baseViewHolder.getView(R.id.text1);
                TextView view2 = (TextView) ActionHandler.boldTextAndGetView(view1, true, baseViewHolder, R.id.text2);
                TextView view3 = (TextView) ActionHandler.boldTextAndGetView(view2, true, baseViewHolder, R.id.text3);
                (view3.getPaint()).setFakeBoldText(true);
                applyWeights(baseViewHolder);
                break;
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // After the base adapter's own handling, each attached holder is passed to
        // GridSpanHelper.applyFullSpan.
        GridSpanHelper.applyFullSpan(holder, this);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registers this adapter with GridSpanHelper for the RecyclerView it joins.
        GridSpanHelper.attach(recyclerView, this);
    }

    @Override
    public void initHeaderPart(FrameLayout flContent) {
        // A null container is ignored, and setHeaderPart skips it in the same way.
        if (flContent == null) {
            return;
        }
        HeaderInflater.inflate(flContent, R.layout.item_table_header, flContent);

    }

    /**
     * Created from the first container given to setHeaderPart and reused afterwards, so later
     * calls update that first container's views.
     */
    public BaseViewHolder headerHolder;

    @Override
    public void setHeaderPart(Tablizable data, FrameLayout flContent) {
        if (flContent == null) {
            return;
        }
        // data must be non-null. The header text is built like a type 1 heading, from column2
        // through TextAppender, and is always colored smallTextSizeAlpha.
        int type = data.getItemType();
        int color = AppUpdater.getContext().getResources().getColor(type == 3 ?
                R.color.colorgg : R.color.colorw);
        if (headerHolder == null) {
            headerHolder = new BaseViewHolder(flContent);
        }
        BaseViewHolder baseViewHolder = headerHolder;
        int textColor = ThemeValues.smallTextSizeAlpha;
        StringBuilder builder = new StringBuilder().append(data.getColumn2());
        TextAppender.appendAndSetText(new byte[]{85}, builder, data, baseViewHolder, R.id.text1);
        baseViewHolder.setTextColor(R.id.text1, textColor);
        TextView view11 = (TextView) ColorResolver.resolve(color, baseViewHolder.getView(R.id.text1), baseViewHolder, R.id.text1);
        view11.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Only text1 stays visible in the header; text2 is hidden here.
        baseViewHolder.getView(R.id.text2).setVisibility(View.GONE);
        c_2.g(baseViewHolder, R.id.text3, 8, R.id.text4, 8);
    }
}

/*
 * Fragment that lists deliveries. initViews wires the recycler to an anonymous
 * BaseRawObjectListAdapter over the deliveries list, shows the adapter's header view, clears the
 * list and requests BaseObjectDataResult<ArrayList<SoonDelivery>> with a PresenterCallback.
 * Tapping a row opens a confirm dialog, and confirming sends a request typed as BaseResult with a
 * SendSaveCallback for that delivery. The deliveries list is shared by the adapter, the click
 * handler and the callbacks; the field is final, so the same list object is used throughout.
 */
package com.ixbezo.washsystem.ui;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.adapter.BaseRawObjectListAdapter;
import com.ixbezo.washsystem.entity.BaseResult;
import com.ixbezo.washsystem.entity.SoonDelivery;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.base.BaseDataFragment;
import app.crypto.CipherUtil;
import dialog.ConfirmDialog;
import app.error.ViewHelper;

public class SoonDeliveryPage extends BaseDataFragment {
    public static final int INITIAL_STATE = 0;

    public CellTitleBar titleBar;
    public RecyclerView recyclerView;

    public BaseRawObjectListAdapter<SoonDelivery> adapter;
    public View emptyView;
    /**
     * This list is handed to the adapter at construction, and the click handler indexes into it by
     * position.
     */
    public final ArrayList<SoonDelivery> deliveries = new ArrayList<>();

    @Override
    public final View createFallbackView(LayoutInflater inflater) {
        // Inflating with a null parent means layout_ attributes on the layout's root are not
        // applied.
        return inflater.inflate(R.layout.soondelivery_null_layout, null);
    }

    @Override
    public final String getExtraValue() {
        return getString(R.string.soondelivery_desc);
    }

    @Override
    public final void initViews(View view) {
        LinearLayout ll_top = view.findViewById(R.id.ll_top);
        titleBar = view.findViewById(R.id.ctb);
        recyclerView = view.findViewById(R.id.recycler_view);

        LinearLayout ll_bottom = view.findViewById(R.id.ll_bottom);
        FrameLayout fl_save = view.findViewById(R.id.fl_save);


        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        adapter = new BaseRawObjectListAdapter<SoonDelivery>(deliveries, hostActivity, null) {
            @Override
            public final void resetTextColors(TextView tvId, TextView tvName, TextView tvStage, TextView tvUpd, TextView tvUpdName) {
                setWeights(new View[]{
                        tvId, tvName, tvStage
                }, new int[]{
                        1, 1, 1
                });
            }

            @Override
            public final void convertItem(SoonDelivery element, TextView tvId, TextView tvName, TextView tvStage, TextView tvUpd, TextView tvUpdName, TextView tvClass) {
                // Sizes are set on every bind, so each row gets the same 17sp text whatever its
                // view showed before.
                tvId.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvStage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

                // The inner flushToTextView call runs first, on a builder already holding taskNo
                // and a decoded separator, together with ClientNo and tvId. Its returned builder
                // then gets ClientName and another separator before the outer call with StyleName
                // and tvName. That result ends with quantity, and the final string is what tvStage
                // shows.
                tvStage.setText(ViewHelper.flushToTextView(ViewHelper.flushToTextView(
                        new StringBuilder()
                                .append(element.taskNo)
                                .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                        , element.ClientNo, tvId)
                        .append(element.ClientName)
                        .append(CipherUtil.decodeXorUtf8(new byte[]{}))
                        , element.StyleName, tvName).append(element.quantity)
                        .append("")
                        .toString()
                );
                // The other three columns are hidden, so each row shows three equal columns that
                // line up with the three titles.
                tvUpd.setVisibility(View.GONE);
                tvUpdName.setVisibility(View.GONE);
                tvClass.setVisibility(View.GONE);
                setWeights(new View[]{
                        tvId, tvName, tvStage
                }, new int[]{
                        1, 1, 1
                });
            }

            @Override
            public final String[] getColumnTitles() {
                // There are three titles, one for each visible column; the first two each join two
                // strings around a decoded separator.
                return new String[]{SoonDeliveryPage.this.getString(R.string.sl) + CipherUtil.decodeXorUtf8(new byte[]{}) + SoonDeliveryPage.this.getString(R.string.sl2),
                        SoonDeliveryPage.this.getString(R.string.status) + CipherUtil.decodeXorUtf8(new byte[]{}) + SoonDeliveryPage.this.getString(R.string.status2),
                        SoonDeliveryPage.this.getString(R.string.delivery_desc)};
            }

            @Override
            public final boolean isComplete() {
                return true;
            }

        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The delivery is captured in a final local, so the dialog listener, which runs
                // later, acts on the tapped row.
                final SoonDelivery delivery = deliveries.get(position);
                ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getcontext());
                builder.setTitle(R.string.confirm_delivery_desc);
                builder.setMessage(R.string.work_id);
                builder.setNegativeText(R.string.yes);
                builder.setPositiveText(R.string.sumbit);
                builder.setPositiveColor(getResources().getColor(R.color.halfwhite));
                builder.onPositive = new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public final void onClick(@NonNull ConfirmDialog dialog) {
                        String url = CipherUtil.decodeXorUtf8(new byte[]{});
                        // The anonymous TypeToken subclass gives Gson the reply type at runtime.
                        Type type = new TypeToken<BaseResult>() {
                        }.getType();
                        // The reply is handled by a SendSaveCallback that holds this page and the
                        // chosen delivery.
                        SoonDeliveryPage.this.requestTypedObjectNoCache(true, type, url, new SendSaveCallback(SoonDeliveryPage.this, delivery));
                        // The dialog closes right after the request starts, without waiting for
                        // the reply.
                        dialog.dismiss();
                    }
                };
                // The negative button is handled by a DialogConfirmListener.
                builder.onNegative = new DialogConfirmListener();
                builder.show();
            }
        });
        recyclerView.setAdapter(adapter);
        // emptyView is the adapter's header view, and it starts out visible.
        emptyView = adapter.headerView;
        emptyView.setVisibility(View.VISIBLE);
        // deliveries is a field, so rows left from an earlier view are cleared and the adapter is
        // told before the new request goes out.
        deliveries.clear();
        adapter.notifyDataSetChanged();

        String baseUrl = CipherUtil.decodeXorUtf8(new byte[]{});
        // The anonymous TypeToken subclass keeps the nested generic type, so Gson can parse the
        // list of SoonDelivery.
        Type resultType = new TypeToken<BaseObjectDataResult<ArrayList<SoonDelivery>>>() {
        }.getType();

        // The request uses the error-reporting variant, with a PresenterCallback built on this
        // page.
        requestTypedObjectWithError(true, resultType, baseUrl, new PresenterCallback(this));
    }

    @Override
    public final void onContentClick(View fl_content) {
    }

    @Override
    public final void onPostCreateView(View view) {
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

}

/*
 * Lists monthly profit-loss summaries and offers actions for each month. initViews binds the
 * views, puts a ProfitLossBaseAdapter over items and at once requests the month list, with
 * ResultHandler (code 5) handling the response. Tapping a row needs a signed-in user. Depending on
 * the record's CheckState and the user's craftCode, the tap either opens ProfitLossDetailPage
 * directly or shows an action sheet. That sheet's options run ProfitLossDetailOpener and
 * ProfitLossCheckListener.
 */
package com.ixbezo.washsystem.ui.ProfitLoss;

import app.request.HttpRequest;

import app.util3.ThemeValues;
import app.util3.UserSession;

import app.base.BaseDataFragment;
import app.task.RequestHelper;
import app.crypto.CipherUtil;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.DrawableUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.ProfitLossBean.ProfitLossBean;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.ui.ResultHandler;
import com.ixbezo.washsystem.ui.ProfitLoss.PorfitLossAdapter.ProfitLossBaseAdapter;
import com.ixbezo.washsystem.view.ActionSheetDialog;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.util.Objects;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import java.util.List;

public class ProfitLossFragment extends BaseDataFragment implements BaseQuickAdapter.OnItemClickListener {
    public ProfitLossBaseAdapter pageAdapter;
    /**
     * Backing list handed to pageAdapter; onItemClick reads rows back through the adapter's data.
     */
    public final ArrayList<ProfitLossBean> items = new ArrayList<>();

    public CellTitleBar titleBar;
    public RecyclerView recyclerView;
    public TextView summaryText1;
    public TextView summaryText2;
    public TextView summaryText3;

    @Override
    public final String getExtraValue() {
        return null;
    }

    @Override
    public final CellTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_profit_loss, container, false);
    }

    @Override
    public final void initViews(View view) {
        titleBar=view.findViewById(R.id.titlebar);
        recyclerView=view.findViewById(R.id.recyclerview_summary);
        summaryText1=view.findViewById(R.id.tv_summary1);
        summaryText2=view.findViewById(R.id.tv_summary2);
        summaryText3=view.findViewById(R.id.tv_summary3);

        summaryText1.setBackground(DrawableUtils.createDefaultDrawable());
        summaryText2.setBackground(DrawableUtils.createDefaultDrawable());
        summaryText3.setBackground(DrawableUtils.createDefaultDrawable());

        pageAdapter=new ProfitLossBaseAdapter(R.layout.item_profit_loss_summary,items);
        recyclerView.setAdapter(pageAdapter);
        pageAdapter.setOnItemClickListener(this);

        HttpRequest request = HttpRequest.newSecure();
        request.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
        request.bindLifecycle(this);
        // The month list is requested as soon as the views exist; its result type is a list of
        // ProfitLossBean, handled by ResultHandler with the code 5.
        new RequestHelper<>(request).requestWithLoading(new ResultHandler(this, new TypeToken<BaseObjectDataResult<List<ProfitLossBean>>>() {}.getType(), 5), this, null);

    }

    @Override
    public final void onContentClick(View v) {

    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ProfitLossBean profitLossBean = pageAdapter.getData().get(position);
        // The toggle option's label depends on whether CheckState matches; this is worked out
        // before the user check, even when no sheet is shown.
        String IsCheck = getString(Objects.equals(profitLossBean.CheckState, CipherUtil.decodeXorUtf8(new byte[]{}))?R.string.do_not_uncheck_title:R.string.do_check);

        UserEntity user = UserSession.getUserOrNotify();
        // Without a user, the tap does nothing further.
        if (user == null) {
            return;
        }

        // The page opens directly only when CheckState matches and craftCode is not 2. For
        // example, a user with craftCode 2 always gets the action sheet, and so does any record
        // whose state does not match.
        if (Objects.equals(profitLossBean.CheckState, CipherUtil.decodeXorUtf8(new byte[]{})) && user.craftCode != 2) {
            Intent intent = new Intent(getcontext(), ProfitLossDetailPage.class);
            intent.putExtra(CipherUtil.decodeXorUtf8(new byte[]{}), profitLossBean);
            startActivity(intent);
        } else {
            ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder();
            // Options in order: view details, toggle the check state, and close, which has a null
            // listener.
            builder.addOption(getString(R.string.check_detail), new ProfitLossDetailOpener(this, profitLossBean));
            builder.addOption(IsCheck, new ProfitLossCheckListener(this, profitLossBean));
            builder.addOption(getString(R.string.do_close),null);
            builder.build();
            ActionSheetDialog dialog=builder.build();
            dialog.textColor= ThemeValues.smallTextSize;
            dialog.showSafely(getFragmentManager());
        }
    }

    @Override
    public final boolean shouldAttachExtra() {
        return false;
    }

    @Override
    public final void onPostCreateView(View rootView) {

    }
}

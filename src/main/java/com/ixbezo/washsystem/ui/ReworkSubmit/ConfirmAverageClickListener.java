/*
 * Handles the button that splits a craft's finished quantity evenly across the selected workers
 * and then opens a full-screen confirm sheet. onClick gathers every selected GxBean from all craft
 * entities and fills each bean's quantity and rawQuantity with an even share plus any leftover
 * units. It then builds the sheet with a ReworkGxAdapter list and a save button wired to
 * SubmitClickListener2. The beans are passed by reference, so edits made in the list are the
 * values the later submit sums.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;
import app.imageupload.ColorResolver;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.reworkset.ReworkSetCraftDetail;
import com.ixbezo.washsystem.ui.UICommonLogic;
import com.ixbezo.washsystem.ui.base.BaseActivity;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.List;

public final class ConfirmAverageClickListener implements View.OnClickListener {
    public final ReworkSubmitDetailPage page;
    public final List<NewCraftEntity> craftEntities;
    public final ReworkSetCraftDetail craftDetail;
    /**
     * Outer dialog, handed on to SubmitClickListener2, which dismisses it together with the
     * confirm sheet after a successful submit.
     */
    public final DialogBuilder dialogBuilder;

    public ConfirmAverageClickListener(ReworkSubmitDetailPage page, List<NewCraftEntity> craftEntities, ReworkSetCraftDetail craftDetail, DialogBuilder dialogBuilder) {
        this.page = page;
        this.craftEntities = craftEntities;
        this.craftDetail = craftDetail;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final void onClick(View view1) {
        ArrayList<GxBean> gxBeans = new ArrayList<>();
        // Collects selected workers in craft order, then in gx order within each craft; this order
        // decides which bean sits at each index for the remainder step below.
        for (int i = 0; i < craftEntities.size(); i++) {
            NewCraftEntity craftEntity = craftEntities.get(i);
            List<GxBean> gxs = craftEntity.gx;
            for (int j = 0; j < gxs.size(); j++) {
                GxBean g = gxs.get(j);
                if (g.isSelected()) {
                    gxBeans.add(g);
                }
            }
        }
        // Returning here on an empty selection also keeps the division below from dividing by
        // zero.
        if (StringUtils.isListEmpty(gxBeans)) {
            page.showMessage(R.string.chooseWorker);
            return;
        }
        if (page.detail != null && !TextUtils.equals(page.detail.quantity, CipherUtil.decodeXorUtf8(new byte[]{}))) {
            ReworkSetCraftDetail craftDetail = this.craftDetail;
            // Integer.parseInt throws NumberFormatException if realEndQuantity is not plain
            // integer text. Example: 10 units over 3 workers gives avg 3 and remainder 1.
            int count = Integer.parseInt(craftDetail.realEndQuantity);
            int sz = gxBeans.size();
            int avg = count / sz;
            int remainder = count % sz;

            // 先分配
            for (int pos = 0; pos < gxBeans.size(); pos++) {
                GxBean bean = gxBeans.get(pos);
                bean.quantity = avg;
                bean.rawQuantity = avg;
            }
            // 再分配余量
            int start = com.ixbezo.washsystem.ui.UICommonLogic.random3(0, sz);
            for (int pos = 0; pos < remainder; pos++) {
                int tmp = (pos + start) >= gxBeans.size() ? pos + start - sz : (pos + start);
                GxBean bean = gxBeans.get(tmp);
                bean.quantity++;
                bean.rawQuantity++;
            }

            DialogBuilder confirmDialog = new DialogBuilder();
            BrickLinearLayout brickLinearLayout;
            brickLinearLayout = new BrickLinearLayout(page.getcontext(), null);
            brickLinearLayout.setPadding(0, DeviceInfo2.dpToPx(5), 0, DeviceInfo2.dpToPx(5));
            RecyclerView rv;
            BrickLinearLayout.TextPair pair = brickLinearLayout.addPairRow(50, BaseActivity.getColorWithResId(R.color.mainColor), BaseActivity.getColorWithResId(R.color.colorText), BaseActivity.getColorWithResId(R.color.purpleCategoryColorDark), page.detail.getTaskInfo(craftDetail), page.getString(R.string.saveCraft));
            // Only the left text is recoloured here; the right label keeps the colours passed to
            // addPairRow.
            int textColor = ColorResolver.resolveColor(R.color.colorText);
            pair.left.setTextColor(textColor);
            pair.left.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            brickLinearLayout.addDivider();
            rv = brickLinearLayout.addRecyclerView(new GridLayoutManager(page.getcontext(), 1), 1);
            int textSize = !DeviceInfo2.isSmallScreen() ? 17 : 15;
            ReworkGxAdapter adapter = new ReworkGxAdapter(page, gxBeans, textSize);
            // The adapter is attached 300 ms later through RecyclerSetAdapterRunnable instead of
            // at once.
            rv.postDelayed(new RecyclerSetAdapterRunnable(rv, adapter), 300);
            // The save button gets both dialogs so that a successful submit can close them.
            pair.setRightClickListener(new SubmitClickListener2(page, gxBeans, craftDetail, dialogBuilder, confirmDialog));
            confirmDialog.contentView = brickLinearLayout;
            DialogBuilder.DialogParams dialogParams = new DialogBuilder.DialogParams();
            dialogParams.windowAnimations = R.style.upTopDownBottom;
            dialogParams.gravity = Gravity.CENTER;
            dialogParams.makeFullScreen();
            confirmDialog.params = dialogParams;
            confirmDialog.showInContext(page.getcontext());
        } else {
            // Reached when the page has no detail or its quantity equals the decoded constant.
            page.showMessage(R.string.message_invalid_data);
        }
    }
}

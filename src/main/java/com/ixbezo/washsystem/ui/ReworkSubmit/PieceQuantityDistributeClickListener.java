/*
 * Handles the quantity-distribution action for a piece. It gathers every selected GxBean from the
 * craft list and splits the first piece's EndQuantity among them as evenly as integer division
 * allows. It then opens a full-screen dialog with a header row of craft names, a list of the beans
 * and a submit control. Each bean holds its share in both quantity and rawQuantity. The same bean
 * list goes to the list adapter and to SubmitClickListener, so both see the same edited values.
 */
package com.ixbezo.washsystem.ui.ReworkSubmit;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.CipherUtil;
import label.ClientLabelBinder;
import app.imageupload.ColorResolver;
import app.util2.StringUtils;
import app.util3.DeviceInfo2;

import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.GxBean;
import com.ixbezo.washsystem.entity.NewCraftEntity;
import com.ixbezo.washsystem.entity.reworksubmit.ReworkSubmitPiece;
import com.ixbezo.washsystem.ui.UICommonLogic;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.List;

public final class PieceQuantityDistributeClickListener implements View.OnClickListener {
    public final ReworkSubmitSearchByPieceFragment fragment;
    public final List craftList;
    public final ArrayList pieceList;
    public final DialogBuilder dialog;

    public PieceQuantityDistributeClickListener(ReworkSubmitSearchByPieceFragment fragment, List craftList, ArrayList pieceList, DialogBuilder dialog) {
        this.fragment = fragment;
        this.craftList = craftList;
        this.pieceList = pieceList;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<GxBean> bs = new ArrayList<>();
        // Beans are collected craft by craft in list order, and each craftList entry is cast to
        // NewCraftEntity.
        for (int i = 0; i < craftList.size(); i++) {
            List<GxBean> gx = ((NewCraftEntity) craftList.get(i)).gx;
            for (int j = 0; j < gx.size(); j++) {
                GxBean bean = gx.get(j);
                if (bean.isSelected()) {
                    bs.add(bean);
                }
            }
        }
        // Returning here also stops the division below from running with zero beans.
        if (StringUtils.isListEmpty(bs)) {
            fragment.showMessage(R.string.employee_not_selected_check);
            return;
        }
        int index = ReworkSubmitSearchByPieceFragment.DEFAULT_PAGE;
        // Only the first piece's EndQuantity is distributed, so pieceList must not be empty.
        int EndQuantity = ((ReworkSubmitPiece) pieceList.get(0)).EndQuantity;
        int c = bs.size();
        // Example: 11 units over 3 beans give av 3 and sp 2, so every bean starts at 3.
        int av = EndQuantity / c;
        int sp = EndQuantity % c;
        for (int i = 0; i < bs.size(); i++) {
            GxBean gxBean = bs.get(i);
            gxBean.quantity = av;
            gxBean.rawQuantity = av;
        }
        // The remainder goes one unit each to sp consecutive beans, starting at iFor and wrapping
        // past the end. With iFor 2 and sp 2, the extra units land on beans 2 and 0, giving 4, 3,
        // 4, which sums back to 11. Because c is subtracted only once, the index stays in range
        // only while iFor is below c.
        int iFor = com.ixbezo.washsystem.ui.UICommonLogic.random3(0, c);
        for (int i = 0; i < sp; i++) {
            int curIndex = iFor + i;
            if (curIndex >= c) {
                curIndex = curIndex - c;
            }
            GxBean bean = bs.get(curIndex);
            bean.quantity++;
            bean.rawQuantity++;
        }
        //填充每个工价情况
        StringBuffer sb = new StringBuffer();
        // The craft names of all pieces are joined into one header string. A separator follows
        // each entry whose index differs from the value appendAndLastIndex returns.
        for (int i = 0; i < pieceList.size(); i++) {
            ReworkSubmitPiece pieceSearchByPieceNoModel = (ReworkSubmitPiece) pieceList.get(i);
            if (i != ClientLabelBinder.appendAndLastIndex(sb, pieceSearchByPieceNoModel.CraftName, pieceList, 1)) {
                sb.append(CipherUtil.decodeXorUtf8(new byte[]{}));
            }
        }
        DialogBuilder dialogBuilder = new DialogBuilder();
        BrickLinearLayout rootLayout = new BrickLinearLayout(fragment.getcontext(), null);
        rootLayout.setPadding(0, DeviceInfo2.dpToPx(5.0F), 0, DeviceInfo2.dpToPx(5.0F));
        String workprice = sb.toString();
        String string = fragment.getString(R.string.workprice_text_ordinary);
        // The left cell shows the joined craft names and the right cell shows the workprice label.
        // The right cell gets its click listener further down.
        BrickLinearLayout.TextPair pair = rootLayout.addPairRow(50, ColorResolver.resolveColor(R.color.colorBackground004), ColorResolver.resolveColor(R.color.white), ColorResolver.resolveColor(R.color.orange), workprice, string);
        int color = ColorResolver.resolveColor(R.color.white);
        pair.left.setTextColor(color);
        pair.left.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        //分隔线
        rootLayout.addDivider();
        // 人员列表
        RecyclerView recyclerView = rootLayout.addRecyclerView(new GridLayoutManager(fragment.getcontext(), 1), 1);
        boolean isSmallScreen = DeviceInfo2.isSmallScreen();
        // Small screens pass 15 as the adapter's maxLength; all other screens pass 17.
        int maxLength = isSmallScreen ? 15 : 17;
        ReworkSubmitPieceAdapter adapter = new ReworkSubmitPieceAdapter(fragment, bs, maxLength);
        // The adapter is attached 300 ms after posting, which is after showInContext below has run
        // on the same thread. SubmitClickListener receives both the dialog passed to this listener
        // and the new dialogBuilder.
        recyclerView.postDelayed(new SetAdapterRunnable(recyclerView, adapter), 300L);
        //按钮
        pair.setRightClickListener(new SubmitClickListener(fragment, bs, pieceList, dialog, dialogBuilder));
        dialogBuilder.contentView = rootLayout;
        DialogBuilder.DialogParams params = new DialogBuilder.DialogParams();
        params.windowAnimations = R.style.Dialog_Animations;
        params.gravity = Gravity.CENTER;
        params.makeFullScreen();
        dialogBuilder.params = params;
        dialogBuilder.showInContext(fragment.getcontext());
    }
}

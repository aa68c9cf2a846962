/*
 * Opens the add-craft dialog on the new rework set page. A click fetches the craft list; on
 * success it inflates the setwithedit layout, hides the default-time field, fills a flexbox list
 * with one tag per craft in mode 0 and wires the right button to ReworkSetAddNewPage$19, which
 * receives the name field, the tags, the page's department list and the department adapter.
 */
package com.ixbezo.washsystem.ui.ReworkSet;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.quatatia.view.DialogBuilder;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.entity.boss.production.CraftList2;
import com.ixbezo.washsystem.entity.reworkset.DepartedCrafts;
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

public final class ReworkSetAddCraftClickListener implements View.OnClickListener {
    public final ReworkSetAddNewPage page;
    public final DepartedCraftAdapter adapter;

    public ReworkSetAddCraftClickListener(ReworkSetAddNewPage page, DepartedCraftAdapter adapter) {
        this.page = page;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        RequestMaster.getCraftList(new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                List list = (List) o;
                ArrayList<DepartedCrafts> distNew = page.d;
                DialogBuilder builder = new DialogBuilder();
                BrickLinearLayout layout = (BrickLinearLayout) LayoutInflater.from(page.getcontext()).inflate(R.layout.setwithedit, null);
                // setPadding takes pixels, so these are 5 px sides, not dp.
                layout.setPadding(5, 0, 5, 0);
                EditText craftName = layout.findViewById(R.id.etContent);
                EditText defaultTime = layout.findViewById(R.id.etSn);
                defaultTime.setVisibility(View.GONE);
                FlexboxLayoutManager manager = new FlexboxLayoutManager(page);
                manager.setJustifyContent(2);
                final RecyclerView multiList = layout.findViewById(R.id.listView1);
                multiList.setLayoutManager(manager);
                // ids holds one group tag per fetched craft, in the same order, and is shared by
                // the list adapter and the confirm listener.
                ArrayList ids = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ids.add(((CraftList2) list.get(i)).toGroupIdTag());
                }
                final MultiModeTagAdapter adapter = new MultiModeTagAdapter(page, ids, 0);
                // The adapter is attached 300 ms after posting instead of immediately.
                layout.postDelayed(new RecyclerAdapterAttachRunnable(multiList, adapter), 300);

                BrickLinearLayout.ButtonRowViews viewList = layout.findTwoButtonRow();
                // The qualified this picks the department adapter field, which the local tag
                // adapter otherwise shadows.
                viewList.setRightClickListeners(new ReworkSetAddNewPage$19(page, craftName, ids, distNew, ReworkSetAddCraftClickListener.this.adapter, builder, defaultTime));
                viewList.setAllClickListeners(new DialogDismissClickListener(builder));

                builder.contentView = layout;
                DialogBuilder.DialogParams params1 = new DialogBuilder.DialogParams();
                params1.windowAnimations = R.style.popwindow_anim_style;
                params1.gravity = Gravity.CENTER;
                params1.makeFullScreen();
                // Params give a centred, full-screen dialog with the popup window animation;
                // showDialog is the last step so all listeners are set before it appears.
                builder.params = params1;
                builder.showDialog(page, null, false);
            }

            @Override
            public void onError(Exception error) {

            }
        }, page);
    }
}

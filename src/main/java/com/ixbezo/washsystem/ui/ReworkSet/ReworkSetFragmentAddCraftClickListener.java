/*
 * Opens the add-craft dialog from the rework set fragment. A click fetches the craft list; on
 * success it inflates setwithedit, fills a flexbox list with one tag per craft in mode 1, keeps
 * the default-time field visible, and wires the right button to CraftPickClickListener with the
 * name and time fields, the tags, the craft list given at construction and the department adapter.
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
import com.ixbezo.washsystem.network.RequestMaster;
import com.ixbezo.washsystem.view.BrickLinearLayout;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

public final class ReworkSetFragmentAddCraftClickListener implements View.OnClickListener {
    /**
     * Craft list passed through to CraftPickClickListener on confirm.
     */
    public final ArrayList craftList;
    public final ReworkSetFragment fragment;
    public final DepartedCraftAdapter adapter;

    public ReworkSetFragmentAddCraftClickListener(ReworkSetFragment fragment, DepartedCraftAdapter adapter, ArrayList craftList) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.craftList = craftList;
    }

    @Override
    public void onClick(View v) {
        RequestMaster.getCraftList(new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                List list = (List) o;
                ReworkSetFragment f = fragment;
                DialogBuilder builder = new DialogBuilder();
                BrickLinearLayout layout = (BrickLinearLayout) LayoutInflater.from(f.getcontext()).inflate(R.layout.setwithedit, null);
                // Padding values are in pixels.
                layout.setPadding(5, 0, 5, 0);
                EditText craftName = layout.findViewById(R.id.etContent);
                EditText defaultTime = layout.findViewById(R.id.etSn);
                FlexboxLayoutManager manager = new FlexboxLayoutManager(f);
                manager.setJustifyContent(2);
                final RecyclerView multiList = layout.findViewById(R.id.listView1);
                multiList.setLayoutManager(manager);
                // One group tag per fetched craft, in list order; the same list backs the tag
                // adapter and the confirm listener.
                ArrayList ids = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    ids.add(((CraftList2) list.get(i)).toGroupIdTag());
                }

                final MultiModeTagAdapter adapter = new MultiModeTagAdapter(f, ids, 1);
                // AttachAdapterRunnable runs 300 ms after posting on the dialog layout.
                layout.postDelayed(new AttachAdapterRunnable(multiList, adapter), 300);

                BrickLinearLayout.ButtonRowViews viewList = layout.findTwoButtonRow();
                viewList.setRightClickListeners(
                        new CraftPickClickListener(f, craftName, defaultTime, ids, craftList, ReworkSetFragmentAddCraftClickListener.this.adapter, builder));
                viewList.setAllClickListeners(new ReworkDialogDismissListener(builder));

                builder.contentView = layout;
                DialogBuilder.DialogParams params1 = new DialogBuilder.DialogParams();
                params1.windowAnimations = R.style.popwindow_anim_style;
                params1.gravity = Gravity.CENTER;
                params1.makeFullScreen();
                // The dialog is shown centred and full screen with the popup animation, after all
                // listeners are in place.
                builder.params = params1;
                builder.showDialog(f, null, false);
            }

            @Override
            public void onError(Exception error) {

            }
        }, fragment);
    }
}

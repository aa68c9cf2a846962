/*
 * Side drawer popup that lists tag groups in a vertical RecyclerView. Pressing the submit button
 * runs the caller's Runnable and then closes the drawer. The tags list is handed to the adapter by
 * reference, so setTags changes the very list the adapter shows. The drawer is as tall as the
 * screen and 80% as wide.
 */
package com.ixbezo.washsystem.ui.chemicalusage;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.DrawerPopupView;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.ui.chemicalusage.adapter.GroupIdTagAdapter;
import com.ixbezo.washsystem.entity.model.model.GroupIdTag;
import com.ixbezo.washsystem.util.DataUtil;
import com.ixbezo.washsystem.util.DeviceUtil;

import java.util.ArrayList;

public class ChemicalUseFilterView extends DrawerPopupView {
    private final ArrayList<GroupIdTag> tags;
    private  RecyclerView rcv;
    GroupIdTagAdapter adapter;
    Runnable submitRunnable;
    
    /**
     * An empty tag list, as judged by DataUtil.isArrayEmpty, is swapped for a fresh list before it
     * is shared with the adapter, so setTags has a list to append to.
     */
    public ChemicalUseFilterView(@NonNull Context context, ArrayList<GroupIdTag> tags,Runnable submitRunnable) {
        super(context);
        if(DataUtil.isArrayEmpty(tags)){
            tags = new ArrayList<>();
        }
        this.tags = tags;
        adapter = new GroupIdTagAdapter(2131558681, tags);
        this.submitRunnable = submitRunnable;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.drawer_chemicalusage;
    }

    @Override
    public int getPopupHeight() {
        return DeviceUtil.getScreenHeight();
    }

    @Override
    public int getPopupWidth() {
        // The width is truncated to int, e.g. a 1080 px wide screen gives 864.
        return (int) (DeviceUtil.getScreenWidth()*(0.8));
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        rcv = findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv.setAdapter(adapter);
        View view = findViewById(R.id.btnSubmit);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Runnable may be null; the drawer is dismissed either way.
                if(submitRunnable!=null) {
                    submitRunnable.run();
                }
                dismiss();
            }
        })
        ;
    }

    /**
     * Appends to the same list the adapter was built with, and no notify call is made here. If the
     * constructor received a non-empty list, that caller's list is the one that grows.
     */
    public void setTags(ArrayList<GroupIdTag> tagss) {
        //tags与adapter共用同一引用,所以这里只能addAll不能new
        tags.addAll(tagss);
    }
}

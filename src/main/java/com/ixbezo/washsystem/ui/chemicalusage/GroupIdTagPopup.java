/*
 * Shows a drawer popup that lists groups of ID tags in a vertical RecyclerView bound to a
 * GroupIdTagAdapter. The constructor builds the adapter around the same list held in the tags
 * field, and setTags appends to that list. onCreate attaches the adapter to the list view and
 * wires a confirm button that runs the supplied RefreshRunnable, if there is one, and then
 * dismisses. The popup is as tall as the screen and 80 percent as wide.
 */
package com.ixbezo.washsystem.ui.chemicalusage;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.animator.PopupAnimator;
import app.util3.DeviceInfo2;
import com.lxj.xpopup.core.DrawerPopupView;

import com.lxj.xpopup.widget.PopupDrawerLayout;
import com.ixbezo.washsystem.entity.model.model.GroupIdTag;
import com.ixbezo.washsystem.ui.chemicalusage.adapter.GroupIdTagAdapter;

import java.util.ArrayList;

public final class GroupIdTagPopup extends DrawerPopupView {
    public final RefreshRunnable confirmAction;
    public RecyclerView recyclerView;
    public final GroupIdTagAdapter tagAdapter;
    public final ArrayList<GroupIdTag> tags;

    public GroupIdTagPopup(@NonNull Activity activity, RefreshRunnable refreshRunnable) {
        super(activity);
        // The drawer layout is looked up, and the layout from getImplLayoutId is inflated into the
        // content container, here in the constructor; it is inflated with attachToRoot false and
        // then added explicitly.
        drawerLayout = (PopupDrawerLayout) findViewById(2131362278);
        View startDialog = findViewById(2131362277);
        ((FrameLayout) startDialog).addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), (FrameLayout) startDialog, false));
        ArrayList<GroupIdTag> tags = new ArrayList<>();
        GroupIdTagAdapter adapter = new GroupIdTagAdapter(2131558681, tags);
        new ArrayList<>();
        Handler handler = new Handler();
        this.tags = tags;
        this.tagAdapter = adapter;
        this.confirmAction = refreshRunnable;
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public int getPopupHeight() {
        // Height is the full screen height; the width below is 80 percent of the screen width, so
        // a 1080 px wide screen gives 864.
        return DeviceInfo2.getScreenHeight();
    }

    @Override
    public int getPopupWidth() {
        return (int) (DeviceInfo2.getScreenWidth() * 0.8d);
    }

    @Override
    public int getImplLayoutId() {
        return 2131558577;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // recyclerView is assigned only here, so setupIdTagView dereferences null if it runs
        // before onCreate.
        this.recyclerView = (RecyclerView) findViewById(2131363102);
        setupIdTagView();
        findViewById(2131362080).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm action is optional; when it is null the click only dismisses.
                if (GroupIdTagPopup.this.confirmAction != null) {
                    GroupIdTagPopup.this.confirmAction.run();
                }
                GroupIdTagPopup.this.dismiss();
            }
        });
    }

    public void setupIdTagView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.tagAdapter);
    }

    /**
     * Appends rather than replaces, so passing the same list twice leaves every entry in it twice.
     */
    public void setTags(ArrayList<GroupIdTag> list) {
        this.tags.addAll(list);
    }
}

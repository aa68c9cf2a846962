package viewanim;

import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.magical.ViewParams;
import com.luck.picture.lib.photoview.PhotoView;
import com.lxj.xpopup.widget.PopupDrawerLayout;
import com.ixbezo.washsystem.ui.ChemicalTaskSubmit;
import com.ixbezo.washsystem.ui.MakeOrder.MakeOrderSelectAdapter;

import app.crypto.CipherUtil;
import app.fullscreen.PreviewPage;
import listener.ItemActionListener;
import media.preview.MediaViewHolder;
import com.lxj.xpopup.enums.PopupPosition;

public final class DelayedActionRunnable implements Runnable {
    public final int type;

    public final Object target;

    public DelayedActionRunnable(Object target,int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:{
                MagicalView magicalView = (MagicalView)this.target;
                TransitionManager.beginDelayedTransition((ViewGroup) magicalView.q.getParent(), new TransitionSet().setDuration(250).addTransition(new ChangeBounds()).addTransition(new ChangeTransform()).addTransition(new ChangeImageTransform()));
                MagicalCallback itemActionListener=magicalView.x;
                PreviewPage pagingAdapter = ((ItemActionListener) itemActionListener).previewPage;
                ViewParams viewParams = ViewParamsRegistry.getViewParams(pagingAdapter.hasLeadingItem  ? pagingAdapter.currentPosition+ 1 : pagingAdapter.currentPosition);
                if (viewParams != null) {
                    MediaViewHolder holder = pagingAdapter.adapter.getHolder(pagingAdapter.viewPager.getCurrentItem());
                    if (holder != null) {
                        PhotoView photoView = holder.photoView;
                        photoView.getLayoutParams().width = viewParams.d;
                        photoView.getLayoutParams().height = viewParams.e;
                        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
                magicalView.q.setTranslationX(0.0f);
                magicalView.q.setTranslationY(0.0f);
                LayoutMarginsHolder layoutMarginsHolder = magicalView.s;
                layoutMarginsHolder.setWidth(magicalView.f);
                layoutMarginsHolder.setHeight(magicalView.e);
                magicalView.s.layoutParams.topMargin = magicalView.d;
                layoutMarginsHolder.frameLayout.setLayoutParams(layoutMarginsHolder.layoutParams);
                magicalView.s.layoutParams.leftMargin = magicalView.c;
                layoutMarginsHolder.frameLayout.setLayoutParams(layoutMarginsHolder.layoutParams);
                magicalView.b(true);
                return;
            }
            case 1:{
                PopupDrawerLayout drawerLayout = ((PopupDrawerLayout)this.target);
                drawerLayout.c.smoothSlideViewTo(drawerLayout.e, drawerLayout.f == PopupPosition.Left ? 0 : drawerLayout.e.getLeft() - drawerLayout.e.getMeasuredWidth(), 0);
                ViewCompat.postInvalidateOnAnimation(drawerLayout);
                return;
            }
            case 2:{
                ((ChemicalTaskSubmit)this.target).host.dismissLoading(CipherUtil.decodeXorUtf8(new byte[]{}));
                return;
            }
            default:{
                MakeOrderSelectAdapter makeOrderSelectAdapter = (MakeOrderSelectAdapter)this.target;
                makeOrderSelectAdapter.notifyDataSetChanged();
            }
        }
    }
}

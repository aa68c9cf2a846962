/*
 * Runs one deferred UI action on target, chosen by kind when it is posted as a Runnable. The
 * actions are focusing an EditText, finishing a popup's show steps, refreshing a page's pictures
 * or list, leaving the pay-notice page when its countdown has a holder, and setting a bottom
 * sheet's state. Each branch casts target without a check, so the caller must pair each kind with
 * the type that branch expects.
 */
package app.zalritix;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.FullScreenPopupView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixbezo.washsystem.ui.CraftSelectPage;
import com.ixbezo.washsystem.ui.MakeOrder.ChangeOrderImplPage;
import com.ixbezo.washsystem.ui.ScheduleTask.ScheduleTaskPage;
import com.ixbezo.washsystem.ui.ShowPayNoticePage;
import com.ixbezo.washsystem.ui.PayNoticeCraftHolder;
import com.ixbezo.washsystem.ui.home.phone.NewHomePage;
import app.crypto.CipherUtil;
import app.timer.CountdownTimer;

// 按 kind 在目标对象上执行对应的延迟动作。
public final class DelayedActionRunner implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedActionRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object object = target;
        switch (kind) {
            case 0: // 输入框请求焦点
                ((EditText) object).requestFocus();
                return;

            case 1: { // 弹窗附加后准备动画并显示
                BasePopupView popupView = (BasePopupView) object;
                popupView.b(false);
                popupView.getPopupContentView().setAlpha(1.0f);
                // The animator is fetched and stored in c only while c is still null, so a later
                // run reuses the stored animator and skips this setup block.
                if (popupView.c == null) {
                    popupView.b_3.getClass();
                    popupView.c = null;
                    popupView.c = popupView.getPopupAnimator();
                    popupView.d_3.c();
                    PopupAnimator animator = popupView.c;
                    if (animator != null) {
                        animator.c();
                    }
                }
                popupView.b_3.getClass();
                popupView.g();
                popupView.e();
                // Full-screen popups skip the last h() call, which every other popup gets.
                if (!(popupView instanceof FullScreenPopupView)) {
                    popupView.h();
                }
                return;
            }

            case 2: // 刷新改单页图片
                ((ChangeOrderImplPage) object).refreshPictures();
                return;

            case 3: // 刷新计划页列表
                ((ScheduleTaskPage) object).adapter.notifyDataSetChanged();
                return;

            case 4: { // 跳转首页或工艺选择页并关闭支付提醒页
                PayNoticeCraftHolder holder = ((CountdownTimer) object).callback;
                // If no holder is attached to the timer, this run does nothing.
                if (holder != null) {
                    ShowPayNoticePage page3 = holder.page;
                    page3.countdownView.setText(CipherUtil.decodeXorUtf8(new byte[]{}));
                    // A non-empty craftList leads to CraftSelectPage; a null or empty craftList
                    // leads to NewHomePage.
                    Class activityClass = !TextUtils.isEmpty(holder.craftList) ? CraftSelectPage.class : NewHomePage.class;
                    Intent intent = new Intent(page3, activityClass);
                    page3.showActivityWithoutSendReturnFlag(page3, intent);
                    // The pay-notice page finishes only after the next activity has been started
                    // from it.
                    page3.finish();
                }
                return;
            }

            // Every kind other than 0 through 4 lands here, and target is then treated as a
            // BottomSheetDialog.
            default:
                ((BottomSheetDialog) object).getBehavior().setState(3);
                return;
        }
    }
}

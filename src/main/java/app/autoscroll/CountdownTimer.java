package app.autoscroll;

import android.os.Handler;
import android.os.Looper;

import actions.ItemActionListener;
import app.crypto.CipherUtil;
import app.util3.DateUtils2;

import com.ixbezo.washsystem.ui.StocksView.StocksViewPage;
import com.ixbezo.washsystem.view.CellTitleBar;

public final class CountdownTimer {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable countdownTask = new Runnable() {
        @Override
        public final void run() {
            if (!running) return;

            if (remainingSeconds > 0) {
                int remaining = --remainingSeconds;

                if (holder != null) {
                    StocksViewPage page = (StocksViewPage) holder.page;
                    CellTitleBar titleBar = page.titleBar;
                    if (titleBar != null) {
                        titleBar.setTitleText(page.titlePrefix + CipherUtil.decodeXorUtf8(new byte[]{})
                                + DateUtils2.formatSeconds(remaining) + CipherUtil.decodeXorUtf8(new byte[]{}));
                    }
                }
                handler.postDelayed(this, 1000);
            } else {
                running = false;
                if (holder != null) {
                    int state = StocksViewPage.stateFlag;
                    ((StocksViewPage)holder.page).setTimerActive(false);
                }
            }
        }
    };

    public ItemActionListener holder;
    public boolean running = false;
    public final int totalSeconds;
    public int remainingSeconds = 0;

    public CountdownTimer(ItemActionListener holder) {
        this.totalSeconds = 8; // 默认 8 秒
        this.holder = holder;

    }



}

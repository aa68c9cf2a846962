/*
 * Drives the floating search button of a WorkbenchSearchView and keeps the gesture state in fields
 * of that view. A press records the raw pointer position and the button's origin, then arms a
 * delayed runnable. Moving beyond touchSlop switches to drag mode, which cancels that runnable and
 * moves the button by the total offset. Release either saves the dragged position or, for a plain
 * tap, toggles the results panel and opens the keyboard.
 */
package com.ixbezo.washsystem.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.crypto.CipherUtil;

/**
 * 拖拽触摸事件处理：区分单击（打开搜索）与拖拽移动（手指移出 touchSlop 后激活）
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final WorkbenchSearchView searchView;

    public DragTouchListener(WorkbenchSearchView searchView) {
        this.searchView = searchView;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        Runnable boundaryToastRunnable = searchView.boundaryToastRunnable;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the offsets correct while the button itself moves
                // under the finger.
                searchView.lastTouchX = event.getRawX();
                searchView.lastTouchY = event.getRawY();
                searchView.dragStartX = searchView.dragButton.getX();
                searchView.dragStartY = searchView.dragButton.getY();
                // hideScheduled serves as the drag flag here; clearing it makes each gesture start
                // as a possible tap.
                searchView.hideScheduled = false;
                v.setPressed(true);
                // 每次重新按下重置计时，保证倒计时从按下时刻算起
                searchView.removeCallbacks(boundaryToastRunnable);
                searchView.postDelayed(boundaryToastRunnable, 800L);
                return true;

            case MotionEvent.ACTION_MOVE:
                float totalDx = event.getRawX() - searchView.lastTouchX;
                float totalDy = event.getRawY() - searchView.lastTouchY;
                if (!searchView.hideScheduled && (Math.abs(totalDx) > searchView.touchSlop || Math.abs(totalDy) > searchView.touchSlop)) {
                    searchView.hideScheduled = true;
                    // 拖拽激活时立即取消长按倒计时
                    searchView.removeCallbacks(boundaryToastRunnable);
                    v.setPressed(false);
                }
                if (searchView.hideScheduled) {
                    // Offsets are measured from the press point, not from the previous move. For
                    // example, a 30px drag to the right always yields dragStartX + 30, however
                    // many move events arrived.
                    float newX = searchView.dragStartX + totalDx;
                    float newY = searchView.dragStartY + totalDy;
                    searchView.moveDragButton(newX, newY);
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 动作结束（抬起或被拦截）时取消倒计时并清除按下状态
                searchView.removeCallbacks(boundaryToastRunnable);
                v.setPressed(false);

                if (searchView.hideScheduled) {
                    searchView.hideScheduled = false;
                    searchView.saveDragPosition();
                    return true;
                }

                // A cancelled gesture that never became a drag does nothing more; only a real
                // release counts as a tap.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (searchView.resultsVisible) {
                        searchView.hideSearch();
                    } else {
                        searchView.resultsVisible = true;
                        searchView.scrimView.setVisibility(View.VISIBLE);
                        searchView.resultPanel.setVisibility(View.VISIBLE);
                        // Filtering with the current query, or with "" when the text is null,
                        // refreshes the results before the panel layout is recomputed.
                        searchView.filter(searchView.searchInput.getText() == null ? "" : searchView.searchInput.getText().toString());
                        searchView.updateResultPanelLayout();

                        // 主动获取焦点并弹出键盘
                        searchView.searchInput.requestFocus();
                        // Selecting all existing text lets the next keystroke replace the previous
                        // query.
                        searchView.searchInput.setSelection(0, searchView.searchInput.getText().length());
                        InputMethodManager imm = (InputMethodManager) searchView.getContext()
                                .getSystemService(CipherUtil.decodeXorUtf8(new byte[]{}));
                        if (imm != null) {
                            imm.showSoftInput(searchView.searchInput, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                }
                return true;
        }
        return false;
    }
}

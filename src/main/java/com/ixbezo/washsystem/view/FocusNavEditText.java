/*
 * An edit text that moves focus to a neighbouring view when an arrow key is pressed, instead of
 * moving the cursor. onKeyDown maps the key to a focus direction and asks FocusFinder for the next
 * focusable view inside this field's parent. It consumes the event only when such a view is found;
 * otherwise the key goes to the normal edit text handling.
 */
package com.ixbezo.washsystem.view;

import app.crypto.CipherUtil;
import app.util3.LogHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

public class FocusNavEditText extends AppCompatEditText {

    public FocusNavEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        CipherUtil.decodeXorUtf8(new byte[]{
        });

        // Only the four arrow keys enter this branch; every other key skips straight to the
        // superclass call at the end.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{
            }), CipherUtil.decodeXorUtf8(new byte[]{
            }) + keyCode);

            // FOCUS_RIGHT remains the direction if no case below matches.
            int direction = View.FOCUS_RIGHT;

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    direction = View.FOCUS_UP;
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                case 269:
                    direction = View.FOCUS_LEFT;
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    direction = View.FOCUS_RIGHT;
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    direction = View.FOCUS_DOWN;
                    break;
            }

            // The search is scoped to the direct parent, which must be a ViewGroup or the cast
            // throws, so a view outside that parent is never chosen; for example KEYCODE_DPAD_DOWN
            // picks the nearest focusable sibling below this field.
            View nextFocus = FocusFinder.getInstance().findNextFocus((ViewGroup) this.getParent(), this, direction);
            if (nextFocus != null) {
                nextFocus.requestFocus();
                LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{
                }), CipherUtil.decodeXorUtf8(new byte[]{
                }));
                // Returning true marks the key as handled, so the cursor does not also move.
                return true;
            }
        }

        LogHelper.logWarn(CipherUtil.decodeXorUtf8(new byte[]{
        }), CipherUtil.decodeXorUtf8(new byte[]{
        }));
        // Reached when the key is not an arrow key or no target view was found, so the edit text
        // keeps its own behaviour such as moving the cursor.
        return super.onKeyDown(keyCode, event);
    }

    public FocusNavEditText(Context context) {
        super(context);
    }

}

package com.ixbezo.washsystem.view;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

/** A bottom sheet of menu rows, each with its click listener; built like the action sheet. */
public class BottomMenuDialog extends ActionSheetDialog {

    public BottomMenuDialog() {
        super(0);
    }

    public final void setTextColor(int color) {
        textColor = color;
    }

    public final void show(FragmentManager fragmentManager) {
        showSafely(fragmentManager);
    }

    public static final class BottomMenuBuilder {
        public final ArrayList<String> items = new ArrayList<>();
        public final HashMap listeners = new HashMap();

        /** Adds a row; a null listener only closes the menu. */
        public final BottomMenuBuilder addItem(String text, View.OnClickListener listener) {
            items.add(text);
            listeners.put(String.valueOf(items.size()), listener);
            return this;
        }

        public final BottomMenuDialog build() {
            BottomMenuDialog dialog = new BottomMenuDialog();
            dialog.items = items;
            dialog.listeners = listeners;
            return dialog;
        }
    }
}

/*
 * An interface with one method that takes a FragmentActivity and returns nothing.
 */
package com.bumptech.glide.manager;

import androidx.fragment.app.FragmentActivity;

public interface g_2 {
    void a(FragmentActivity activity);
}

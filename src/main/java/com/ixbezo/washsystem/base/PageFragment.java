package com.ixbezo.washsystem.base;

import android.app.Fragment;

/**
 * One tab page of a BaseBottomConfigPage; the page adds, shows and hides it with the platform
 * FragmentManager and forwards onActivityResult to the tab on screen.
 */
public abstract class PageFragment extends Fragment {
}

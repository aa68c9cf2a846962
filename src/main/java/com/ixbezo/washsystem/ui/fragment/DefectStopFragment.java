/*
 * Title-bar fragment that adds no members beyond TitleBarFragment.
 */
package com.ixbezo.washsystem.ui.fragment;

import com.ixbezo.washsystem.ui.base.TitleBarFragment;

public class DefectStopFragment extends TitleBarFragment {
}

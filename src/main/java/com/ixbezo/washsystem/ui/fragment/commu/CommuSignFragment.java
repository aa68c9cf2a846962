/*
 * Title-bar fragment that declares nothing beyond TitleBarFragment.
 */
package com.ixbezo.washsystem.ui.fragment.commu;

import com.ixbezo.washsystem.ui.base.TitleBarFragment;

public class CommuSignFragment extends TitleBarFragment {
}

/*
 * Menu page with only the title bar inherited from TitleBarFragment.
 */
package com.ixbezo.washsystem.ui;

import com.ixbezo.washsystem.ui.base.TitleBarFragment;

public class SendListPage extends TitleBarFragment {
}

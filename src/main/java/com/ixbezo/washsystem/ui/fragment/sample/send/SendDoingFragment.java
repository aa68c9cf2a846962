/*
 * PageFragment subclass with no own members; behavior is inherited.
 */
package com.ixbezo.washsystem.ui.fragment.sample.send;

import com.ixbezo.washsystem.base.PageFragment;

public class SendDoingFragment extends PageFragment {
}

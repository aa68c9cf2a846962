/*
 * PageFragment subclass with no members of its own; everything is inherited.
 */
package com.ixbezo.washsystem.ui.fragment.sample.receive;

import com.ixbezo.washsystem.base.PageFragment;

public class ReceiveDoingFragment extends PageFragment {
}

/*
 * A TitleBarFragment subclass that adds no members of its own.
 */
package clientallot;

import com.ixbezo.washsystem.ui.base.TitleBarFragment;

public class ClientAllotFragment extends TitleBarFragment {
}

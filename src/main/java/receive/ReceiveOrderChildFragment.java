package receive;

import com.ixbezo.washsystem.ui.ReceiveOrder.ReceiveOrderFragment;

/** A ReceiveOrderFragment shown inside another page; its rows open no receive actions. */
public class ReceiveOrderChildFragment extends ReceiveOrderFragment {
}

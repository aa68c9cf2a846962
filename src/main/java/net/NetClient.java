package net;

/**
 * A page's handle on the shared request engine (NetKit), as BaseActivity.net() hands it out.
 */
public final class NetClient {
}

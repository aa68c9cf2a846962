package app.page;

/** Page state object ChangeOrderImplPage creates in its constructor; its only caller uses no members. */
public final class PageState {
}

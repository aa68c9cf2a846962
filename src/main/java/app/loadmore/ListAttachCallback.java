/*
 * Lets a MultiItemListHelper ask its owner to refill the list after refresh.
 */
package app.loadmore;

public interface ListAttachCallback {

    void attach(MultiItemListHelper ooListHelper);
}

/*
 * NodeList of TreeElement items: removed and replaced nodes are cast to TreeElement, and the
 * List-style remove and set go through the same removeNode and replace calls, so both call styles
 * behave alike and a stored non-TreeElement makes the cast throw.
 */
package query.filter;

import java.util.Iterator;

import tree.TreeElement;
import tree.TreeNode;

public final class LeafFilterList extends NodeList {
    public LeafFilterList(int initialSize) {
        super(initialSize);
    }

    public LeafFilterList() {

    }

    @Override
    public final TreeNode removeNode(int index) {
        return (TreeElement) super.removeNode(index);
    }


    @Override
    public final TreeNode replace(int index, TreeNode element) {
        return (TreeElement) super.replace(index, (TreeElement) element);
    }

    @Override
    public final Object clone() {
        LeafFilterList clone = new LeafFilterList(size());

        TreeElement element;
        // Fills a clone sized to the current size with copy() of each element rather than the
        // elements themselves.
        for (Iterator it = iterator(); it.hasNext(); clone.add(element.copy())) {
            element = (TreeElement) it.next();
        }

        return clone;
    }

    @Override
    public final Object remove(int index) {
        return (TreeElement) super.removeNode(index);
    }

    @Override
    public final Object set(int index, Object item) {
        return (TreeElement) super.replace(index, (TreeElement) item);
    }


}

/*
 * Stream predicate that passes each element as the second argument of filter.matchesPair, with the
 * fixed target as the first; a non-TreeElement input throws ClassCastException.
 */
package query.filter;

import java.util.function.Predicate;

import tree.TreeElement;

public final class ItemMatchPredicate implements Predicate {
    public final Filter filter;
    public final TreeElement target;

    public ItemMatchPredicate(Filter filter, TreeElement target) {
        this.filter = filter;
        this.target = target;
    }

    @Override
    public final boolean test(Object o) {
        TreeElement candidate = (TreeElement) o;
        return this.filter.matchesPair(this.target, candidate);
    }
}

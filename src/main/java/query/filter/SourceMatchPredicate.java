/*
 * Stream predicate that tests each node with filter.matchesInRoot against the fixed root;
 * FilterQueries uses it for filters that need a full scan.
 */
package query.filter;

import java.util.function.Predicate;

import tree.TreeNode;
import tree.TreeRoot;

public final class SourceMatchPredicate implements Predicate {
    public final Filter filter;
    public final TreeRoot source;

    public SourceMatchPredicate(Filter filter, TreeRoot source) {
        this.filter = filter;
        this.source = source;
    }

    @Override
    public final boolean test(Object o) {
        TreeNode item = (TreeNode) o;
        TreeRoot source = this.source;
        return this.filter.matchesInRoot(source, item);
    }
}

/*
 * Combines child filters into all-of and any-of filters. Children go into children, then
 * recalculate caches their count, sums their weights for getWeight, copies them into
 * sortedChildren in ascending weight order, and sets the full-scan flag if any child needs a full
 * scan. Both match methods walk sortedChildren up to the cached count and stop at the first result
 * that decides the outcome, so recalculate must run after every change to children.
 */
package query.filter;

import java.util.Comparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.TextUtil;
import tree.MatchTarget;
import tree.TreeElement;

public abstract class CompositeFilter extends Filter {
    /**
     * Number of children at the last recalculate; the match loops read this, not children.size().
     */
    public int count = 0;
    public int totalWeight = 0;
    /**
     * Set to true by recalculate when a child needs a full scan; no code here sets it back to
     * false.
     */
    public boolean requiresFullScan;
    public final ArrayList<Filter> children = new ArrayList<>();
    /**
     * Raw list of the same filters as children, in weight order; the match loops read it by index.
     */
    public final ArrayList sortedChildren = new ArrayList();

    public CompositeFilter() {
    }

    @Override
    final public int getWeight() {
        return this.totalWeight;
    }

    @Override
    final public void reset() {
        for (Filter child : children) {
            child.reset();
        }
    }

    @Override
    final public boolean isFullScan() {
        return this.requiresFullScan;
    }

    public final void recalculate() {
        ArrayList<Filter> children = this.children;
        this.count = children.size();
        this.totalWeight = 0;

        // Example: child weights 5, 1 and 3 give totalWeight 9; int addition wraps on overflow.
        for (Filter child : children) {
            int weight = this.totalWeight;
            this.totalWeight = child.getWeight() + weight;
        }

        ArrayList<Filter> sortedChildren = this.sortedChildren;
        sortedChildren.clear();
        sortedChildren.addAll(this.children);
        // 基于权重排序
        sortedChildren.sort(Comparator.comparingInt(new WeightKeyExtractor()));

        for (Filter child : children) {
            if (child.isFullScan()) {
                this.requiresFullScan = true;
                break;
            }
        }

    }

    /**
     * Matches only when every child matches; with no children both match methods return true.
     */
    final static public class AllOfFilter extends CompositeFilter {
        public AllOfFilter(List<Filter> filters) {
            // 将列表放到 children里
            children.addAll(filters);
            recalculate();
        }

        @Override
        public boolean matchesPair(TreeElement i, TreeElement j) {
            final int size = count;
            int index = 0;
            while (index < size) {
                Filter clause = (Filter) sortedChildren.get(index);
                boolean result = clause.matchesPair(i, j);
                // The first failing child ends the walk, so higher-weight children later in the
                // order may never be called.
                if (!result) {
                    return false;
                }

                ++index;
            }
            return true;
        }

        @Override
        public boolean matches(TreeElement i, MatchTarget k) {
            final int size = count;
            int index = 0;
            while (index < size) {
                Filter clause = (Filter) sortedChildren.get(index);
                boolean result = clause.matches(i, k);
                if (!result) {
                    return false;
                }

                ++index;
            }
            return true;
        }
        @Override
        public String toString() {

            return TextUtil.join("", children);
        }
    }

    /**
     * Matches when any child matches; with no children both match methods return false.
     */
    static public final class AnyOfFilter extends CompositeFilter {

        public AnyOfFilter(Filter... filters) {
            super();
            // Arrays.asList gives a fixed-size view backed by the varargs array.
            List<Filter> list =  Arrays.asList(filters);
            if (count > 1) {
                children.add(new AllOfFilter(list));
            } else {
                children.addAll(list);
            }

            recalculate();
        }

        /**
         * Leaves children empty and skips recalculate, so count stays 0 and every match returns
         * false until children are added and recalculate runs.
         */
        public AnyOfFilter() {
        }

        @Override
        public boolean matchesPair(TreeElement i, TreeElement j) {
            final int size = count;
            int index = 0;
            while (index < size) {
                Filter clause = (Filter) sortedChildren.get(index);
                boolean result = clause.matchesPair(i, j);
                // The first matching child ends the walk with true; later children are not
                // evaluated.
                if (result) {
                    return true;
                }
                ++index;
            }
            return false;
        }

        @Override
        public boolean matches(TreeElement i, MatchTarget k) {
            final int size = count;
            int index = 0;
            while (index < size) {
                Filter clause = (Filter) sortedChildren.get(index);
                boolean result = clause.matches(i, k);
                if (result) {
                    return true;
                }
                ++index;
            }
            return false;
        }

        @Override
        public String toString() {
            return TextUtil.join(", ", children);
        }
    }

}

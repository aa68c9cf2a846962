/*
 * Runs a filter over every TreeElement streamed from a root and collects the matches into a
 * LeafFilterList, resetting the filter before and after the pass.
 */
package query.filter;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import support.CollectionSupplier;
import tree.TreeElement;
import tree.TreeRoot;
import tree.TreeStreams;

public final class FilterQueries {
    public static LeafFilterList query(Filter filter, TreeRoot source) {
        Stream stream;
        // Full-scan filters are tested with matchesInRoot against the whole root; the others with
        // matchesPair, with the root as the first argument.
        if (filter.isFullScan()) {
            filter.reset();

            stream = TreeStreams.streamOf(source, TreeElement.class)
                    .filter(new SourceMatchPredicate(filter, source));
        } else {
            filter.reset();
            stream = TreeStreams.streamOf(source, TreeElement.class)
                    .filter(new ItemMatchPredicate(filter, source));
        }

        LeafFilterList result = (LeafFilterList) stream.collect(
                Collectors.toCollection(
                        new CollectionSupplier(1)
                )
        );
        // Resetting after collection leaves the filter reset at the end of each query.
        filter.reset();
        return result;
    }
}

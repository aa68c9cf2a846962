package query.filter;

import java.util.function.ToIntFunction;

// Sort key for filters: their weight.
public final class WeightKeyExtractor implements ToIntFunction {


    @Override
    public final int applyAsInt(Object value) {
        final Filter filter = (Filter) value;

        return filter.getWeight();
    }
}

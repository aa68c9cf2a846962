package app.functions;

import com.ixbezo.washsystem.entity.BaseResult;

import io.reactivex.functions.Function;

/** Error-to-value mapping for the tvAutoLogin page loaders; kind selects which. */
public final class IndexedFunction implements Function<Throwable, Object> {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Throwable throwable) {
        // a failed page request goes on as an empty, unsuccessful result
        return new BaseResult();
    }
}

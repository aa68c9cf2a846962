package coroutines;

import app.functional.Function2;
import app.util2.StringUtils;

public final class CoroutineSupport {
    public static Continuation createCoroutine(Continuation receiver, Continuation completion, Function2 block) {
        return StringUtils.createCoroutine(receiver, completion, block);
    }
}

package app.dialog;

import strings.Messages;

import t5.p_2;
import t5.w_2;

public final class RepeatMapper implements io.reactivex.functions.Function
{
    public final int count;

    public RepeatMapper(int count) {
        this.count = count;
    }

    @Override
    public final Object apply(Object object) {
        k5.b errors = (k5.b) object;

        int times = count + 1;

        if (times < 0) {
            throw new IllegalArgumentException(Messages.withValue(times, "count >= 0 required but it was "));
        } else {
            k5.b range;

            if (times == 0) {
                range = t5.f_2.b;
            } else {
                if (times == 1) {
                    Integer first = 1;
                    range = new t5.l_2<>(first);
                } else {
                    if ((long) 1 + (long) count > 2147483647L) {
                        throw new IllegalArgumentException("Integer overflow");
                    }

                    range = new p_2(times);
                }
            }

            new PairCombiner(0);
            errors.getClass();
            C5.f_2.k(range, "other is null");
            q5.a_2.a_3 zipper = new q5.a_2.a_3<>();
            int bufferSize = k5.a_2.a;
            k5.c_2[] sources = {errors, range};
            C5.f_2.m(bufferSize, "bufferSize");

            return (new w_2<>(sources, zipper, bufferSize))
                .e(new RetryDelayMapper(count), Integer.MAX_VALUE, bufferSize);
        }
    }
}

/*
 * RandomSource that gives each caller the current thread's shared ThreadLocalRandom and keeps no
 * per-instance state.
 */
package util.concurrent.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import util.random.RandomSource

class ThreadLocalRandomSource : RandomSource() {

    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
    
}

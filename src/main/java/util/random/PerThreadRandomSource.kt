/*
 * RandomSource that gives each thread its own java.util.Random, created on that thread's first
 * getRandom call and reused by it afterwards.
 */
package util.random

import java.util.Random

class PerThreadRandomSource : RandomSource() {
    
    val randoms = RandomThreadLocal()
    
    class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }
    
    override fun getRandom(): Random {
        return randoms.get()
    }
    
}

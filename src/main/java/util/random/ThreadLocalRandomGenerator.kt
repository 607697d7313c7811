package util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import ux.RandomSource

class fromThreadLocalRandom : RandomSource() {

    override fun getRand(): Random {
        // Returns the calling thread's instance, which must not be passed to other threads.
        return ThreadLocalRandom.current()
    }
}

/*
 * Adapts ThreadLocalRandom to kotlin.random.Random by fetching the calling thread's generator on
 * every use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

class fromThreadLocalRandom : AbstractPlatformRandom() {

    /**
     * Looked up on each access instead of stored, since ThreadLocalRandom.current belongs to the
     * calling thread.
     */
    override val impl: Random get() {
        return ThreadLocalRandom.current()
    }
}

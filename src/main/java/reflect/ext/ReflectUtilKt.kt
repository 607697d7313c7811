package reflect.ext

import ay.e_2
import kotlin.reflect.jvm.internal.b_2
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import xx.d_2
import xx.g_2
import xx.l_2

/**
 * Extension members are dropped, along with any member that is not an l_2.
 */
fun <T> d_2<T>.memberProperties(): Collection<l_2<T, *>> {
    return (this as b_2<T>).G().invoke().g()
        .filter { it.isNotExtension() }.filterIsInstance<l_2<T, *>>()
}

/**
 * Returns null when no constructor is marked primary.
 */
fun <T> d_2<T>.primaryConstructor(): g_2<T>? =
    (this as b_2<T>).F().firstOrNull { ((it as ay.g_2).q() as ConstructorDescriptor).isPrimary }

private fun e_2<*>.isExtension() = q().extensionReceiverParameter != null

private fun e_2<*>.isNotExtension() = !isExtension()

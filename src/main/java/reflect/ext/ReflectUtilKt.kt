/*
 * Reads a class's member properties and primary constructor through kotlin-reflect's internal
 * implementation classes, which the Suppress annotation makes accessible. Both public functions
 * cast the receiver to KClassImpl, so any other KClass implementation throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package reflect.ext

import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty1

/**
 * Extension members are dropped, along with any member that is not a KProperty1.
 */
fun <T : Any> KClass<T>.memberProperties(): Collection<KProperty1<T, *>> {
    return (this as KClassImpl<T>).data.value.allNonStaticMembers
        .filter { it.isNotExtension() }.filterIsInstance<KProperty1<T, *>>()
}

/**
 * This returns null when no constructor's descriptor is marked primary.
 */
fun <T : Any> KClass<T>.primaryConstructor(): KFunction<T>? =
    (this as KClassImpl<T>).constructors.firstOrNull { ((it as KFunctionImpl).descriptor as ConstructorDescriptor).isPrimary }

/**
 * This is true only when the callable declares a receiver, as in fun String.f().
 */
private fun KCallableImpl<*>.isExtension() = this.descriptor.extensionReceiverParameter != null

private fun KCallableImpl<*>.isNotExtension() = !isExtension()

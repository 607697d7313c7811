package com.solnotor.mywellness.v2.utils.extension

/** The simple name of the object's class (a log tag). */
val Any.classSimpleName: String get() = javaClass.simpleName

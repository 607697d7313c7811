// Stand-in for Google Fit (play-services-fitness, served only by Google's Maven repository). The
// device has no Google Fit: reads fail, and no account is ever signed in to grant access.
package com.google.android.gms.fitness.data

class Value(private val value: Int) {
    fun asInt(): Int = value

    override fun toString(): String = value.toString()
}

/*
 * Contract every registry entry implements; the registry builds it reflectively and then
 * initialises it once with a Context.
 */
package app.reflection.registry

import android.content.Context

interface FeatureModule {
    fun onCreate(context: Context)
}

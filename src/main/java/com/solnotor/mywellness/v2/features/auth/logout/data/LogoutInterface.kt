/*
 * Contract for a logout feature module: besides the FeatureModule onCreate hook, an implementation
 * performs the logout and reports it as a LiveData of Resource<Boolean>, which LogoutActivity
 * observes before it signs out.
 */
package com.solnotor.mywellness.v2.features.auth.logout.data

import android.content.Context
import androidx.lifecycle.LiveData
import app.reflection.registry.FeatureModule
import resource.Resource

@Suppress(
    "NAME_SHADOWING", "LocalVariableName", "FunctionName", "RedundantSuppression",
    "NonAsciiCharacters", "EnumEntryName", "ObjectPropertyName", "UnusedPrivateProperty",
    "ConstPropertyName", "SpellCheckingInspection", "DeprecatedCallableAddReplaceWith",
    "SpellCheckingInspection", "HttpUrlsUsage",
)
interface LogoutInterface : FeatureModule {

    override fun onCreate(context: Context)

    fun performLogout(context: Context): LiveData<Resource<Boolean>>

}

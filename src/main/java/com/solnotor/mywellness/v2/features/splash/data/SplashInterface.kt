/*
 * Declares the splash contract: a login check published as LiveData of SplashState, and entry
 * points that start the authentication screens.
 */
package com.solnotor.mywellness.v2.features.splash.data

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import resource.Resource
import app.reflection.registry.FeatureModule

interface SplashInterface : FeatureModule {

    /**
     * Each object names one place a login check can end; callers branch on the type alone, since
     * no object carries data.
     */
    sealed class SplashState {
        object LoggedOut : SplashState()
        object HomeReady : SplashState()
        object WelcomeRequired : SplashState()
        object FacilitySelected : SplashState()
        object MergeUsers : SplashState()
    }

    fun checkLoginStatus(context: Context, flag: Int): LiveData<Resource<SplashState>>
    override fun onCreate(context: Context)
    fun startAuthenticationFlow(activity: AppCompatActivity)
    fun startAuthenticationAcceptPolicyFlow(activity: AppCompatActivity)
    fun startAuthenticationMergeMultipleUser(activity: AppCompatActivity)
}

/*
 * A frame layout that inflates an icon-loading layout and shows or hides its loading indicator
 * according to a string state kept in LiveData. setState posts a new value. While the view is
 * attached to a window, an observer passes each value to applyState. applyState shows the
 * indicator only for the loading state, hides it for every other value, then forwards the state to
 * the module, if one is set. setModule attaches the module and applies the current state right
 * away, so the module gets it without waiting for a change.
 */
package com.solnotor.mywellness.ui.iconloading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.solnotor.sdk.theme.widget.SolnotorFrameLayout
import utils.ViewUtils
import layouts.IconLoadingBinding
import modules.IconLoadingModule

/**
 * IconLoadingWrapperView is a SolnotorFrameLayout used to show different states of its icon
 * - idle
 * - loading -> icon on loading
 * - error
 */
internal class IconLoadingWrapperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SolnotorFrameLayout(context, attrs, defStyleAttr) {

    private var module: IconLoadingModule? = null
    /**
     * Starts as idle, so state reads idle before any setState call.
     */
    private val stateData : MutableLiveData<String> = MutableLiveData(STATE_IDLE)

    /**
     * Kept as a field so that the same instance added on attach can be removed on detach.
     */
    private val stateObserver = Observer<String>{ newState ->
        applyState(newState)
    }
    /**
     * Inflated with attachToParent true, so the layout's views become children of this frame.
     */
    private val binding = IconLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    val state: String
        get() = stateData.value ?: STATE_IDLE

    val stateLiveData : LiveData<String>
        get() = stateData

    init {
        // observeForever has no lifecycle owner, so observation is tied to window attachment by
        // hand: states only reach applyState while the view is attached.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                stateLiveData.observeForever(stateObserver)
            }

            override fun onViewDetachedFromWindow(v: View) {
                stateLiveData.removeObserver(stateObserver)
            }
        })
    }

    fun setState(state: String) {
        // postValue delivers on the main thread later; reading state right after this call can
        // still return the previous value.
        this.stateData.postValue(state)
    }

    fun setModule(module: IconLoadingModule) {
        // The module is attached before it is stored and refreshed, so it is attached before its
        // first notifyState.
        module.attach(this@IconLoadingWrapperView)
        this.module = module
        refreshState()
    }

    private fun refreshState() {
        applyState(state)
    }

    private fun applyState(newState: String) {
        when(newState) {
            STATE_LOADING -> {
                ViewUtils.show(binding.iconLoadingView)
            }
            STATE_ERROR -> {
                ViewUtils.hide(binding.iconLoadingView)
            }
            else -> {
                // Any string other than loading or error, including idle, hides the indicator.
                ViewUtils.hide(binding.iconLoadingView)
            }
        }
        // Runs after the visibility change; before setModule, module is null and nothing is sent.
        module?.notifyState(newState = newState)
    }

    companion object {
        const val STATE_IDLE = "state_idle"
        const val STATE_LOADING = "state_loading"
        const val STATE_ERROR = "state_error"
    }
}

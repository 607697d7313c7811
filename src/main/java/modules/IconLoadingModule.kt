package modules

import com.solnotor.mywellness.ui.iconloading.IconLoadingWrapperView

/** What an icon-loading wrapper tells its module: the wrapper it is attached to, then each state it shows. */
internal interface IconLoadingModule {
    fun attach(view: IconLoadingWrapperView)
    fun notifyState(newState: String)
}

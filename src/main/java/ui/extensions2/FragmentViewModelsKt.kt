/*
 * Looks up ViewModels scoped to the fragment's host activity, so all fragments of one activity
 * share one instance; requireActivity throws when the fragment is not attached.
 */
package ui.extensions2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import home.viewmodel.HomeViewModel

fun Fragment.getHomeViewModel() = getActivityViewModel(HomeViewModel::class.java)

fun <T : ViewModel> Fragment.getActivityViewModel(className: Class<T>): T {
    val fragmentActivity = requireActivity()
    return ViewModelProvider(fragmentActivity).get(className)
}

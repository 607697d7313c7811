/*
 * Collapses a resource of any type into a Boolean resource that only reports whether the work is
 * still running.
 */
package app.sync

import androidx.arch.core.util.Function
import com.solnotor.mywellness.sdk.android.arch.core.Status
import resource.Resource

class StatusToResourceMapper: Function<Resource<*>, Resource<Boolean>> {

    override fun apply(resource: Resource<*>): Resource<Boolean> {
        return when(resource.status){
            // Every other status, error included, maps to success(true). For example, an error
            // resource becomes success(true).
            Status.LOADING -> Resource.loading()
            else -> Resource.success(true)
        }
    }
}

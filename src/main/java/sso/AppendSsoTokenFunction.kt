/*
 * Turns an SSO auth response resource into a resource holding the given URI with the token
 * appended as the ssoAuthToken query parameter; loading stays loading, and a missing token becomes
 * an error.
 */
package sso

import android.net.Uri
import androidx.arch.core.util.Function
import com.solnotor.mywellness.sdk.android.apis.client.core.model.AuthSsoResponse
import com.solnotor.mywellness.sdk.android.arch.core.Status
import resource.Resource

class AppendSsoTokenFunction(val uri: Uri) :
    Function<Resource<AuthSsoResponse>, Resource<String>> {
    override fun apply(resource: Resource<AuthSsoResponse>): Resource<String> {
        if (resource.status == Status.LOADING) {
            return Resource.loading()
        } else {
            var ssoToken = resource.data?.ssoAuthToken
            if (ssoToken != null) {
                // A URI with query a=1 and token T becomes one ending in ?a=1&ssoAuthToken=T.
                val returnUrl = uri.buildUpon()
                    .appendQueryParameter("ssoAuthToken", ssoToken)
                    .build()
                    .toString()
                return Resource.success(returnUrl)
            } else {
                // An existing error is passed on; otherwise the message is used, or an empty
                // string if there is none.
                return if (resource.error != null) {
                    Resource.Error<String>(resource.error!!)
                } else {
                    Resource.error<String>(resource.message ?: "")
                }
            }
        }
    }
}

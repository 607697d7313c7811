// Stand-in for Firebase Dynamic Links (not served by Maven Central; resolving a short link needs
// Firebase's servers). A long dynamic link carries its deep link in its "link" query parameter:
// that one is read from the link itself; any other link fails to resolve.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun getDynamicLink(dynamicLink: Uri): Task<PendingDynamicLinkData> {
        val link = if (dynamicLink.isHierarchical) dynamicLink.getQueryParameter("link") else null
        return if (link != null) Tasks.forResult(PendingDynamicLinkData(Uri.parse(link)))
        else Tasks.forException(IllegalArgumentException("Not a dynamic link: $dynamicLink"))
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}

/** The deep link a dynamic link resolved to. */
class PendingDynamicLinkData(val link: Uri?)

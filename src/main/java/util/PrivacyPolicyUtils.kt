package util

import android.content.Context
import com.solnotor.mywellness.mare.R

/** Whether this build shows a third party's privacy policy (third_party_privacy_url) instead of the app's own. */
fun isThirdPartyPolicy(context: Context): Boolean = context.resources.getBoolean(R.bool.third_party_policy)

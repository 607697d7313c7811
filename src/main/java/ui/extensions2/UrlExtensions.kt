package ui.extensions2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the address in the browser (in a new task when this is not an activity). */
fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

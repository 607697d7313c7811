package logging

import android.util.Log

/** Debug log under the app's tag. */
fun logD(message: String) {
    Log.d("MyWellnessApp", message)
}

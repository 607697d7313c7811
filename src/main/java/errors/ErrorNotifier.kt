package errors

import android.content.Context
import android.widget.Toast
import com.solnotor.mywellness.mare.R

/** Tells the user that data could not be loaded (a short toast); nothing without a context. */
object ErrorNotifier {

    fun show(context: Context?) {
        context ?: return
        Toast.makeText(context, R.string.common_error, Toast.LENGTH_SHORT).show()
    }
}

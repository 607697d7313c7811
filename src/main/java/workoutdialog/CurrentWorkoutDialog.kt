package workoutdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.solnotor.mywellness.mare.R

/**
 * Shown over the screen when the user starts a free workout while one is under way: go on with
 * it, or start a new one. Either choice closes it (as Back does) and goes to the listener.
 */
class CurrentWorkoutDialog : Fragment() {

    interface Listener {
        fun onContinue()

        fun onStartNew()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_current_workout, container, false)
        view.findViewById<Button>(R.id.current_workout_continue).setOnClickListener {
            close()
            listener?.onContinue()
        }
        view.findViewById<Button>(R.id.current_workout_start_new).setOnClickListener {
            close()
            listener?.onStartNew()
        }
        view.setOnClickListener { close() }
        return view
    }

    private fun close() {
        parentFragmentManager.popBackStack()
    }

    companion object {
        fun newInstance(): CurrentWorkoutDialog = CurrentWorkoutDialog()
    }
}

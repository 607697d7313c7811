package survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.UserRatingSuccessBinding
import feedback.FeedbackViewModel

/** Shown after the survey: tapping "tell us more" marks it in the view model, and the activity opens the written feedback. */
class TellUsMoreFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = UserRatingSuccessBinding.inflate(inflater, container, false)
        binding.userRatingMore.setOnClickListener {
            ViewModelProvider(requireActivity()).get(FeedbackViewModel::class.java).markSent()
        }
        return binding.root
    }

    companion object {
        fun newInstance() = TellUsMoreFragment()
    }
}

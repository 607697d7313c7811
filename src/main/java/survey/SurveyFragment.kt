package survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.UserRatingBinding
import feedback.FeedbackViewModel
import feedback.FeedbackViewModel.UserRatingData

/** The rating survey of UserRatingActivity: Continue hands the four ratings to the activity's view model. */
class SurveyFragment : Fragment() {

    private val viewModel: FeedbackViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FeedbackViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = UserRatingBinding.inflate(inflater, container, false)
        binding.continueButton.setOnClickListener {
            viewModel.setUserRating(
                UserRatingData(
                    binding.ratingWorkout.rating,
                    binding.ratingResults.rating,
                    binding.ratingClass.rating,
                    binding.ratingOutdoor.rating
                )
            )
        }
        return binding.root
    }

    /** Back may leave the survey (the rating screen asks before it closes). */
    fun canNavigateBack(): Boolean = true

    companion object {
        fun newInstance() = SurveyFragment()
    }
}

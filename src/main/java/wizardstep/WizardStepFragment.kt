/*
 * Builds one wizard page from the position in its arguments. WizardStep supplies the picture, the
 * question and the labels drawn from the loaded options, and each label becomes a button. The
 * WizardViewModel is scoped to the activity, so every page shares the same options and answers. A
 * tap stores the answer before the activity is asked to move on.
 */
package wizardstep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.WizardBinding
import com.solnotor.mywellness.v2.features.training.program.wizard.WizardStep

/**
 * One page of the program wizard: the step's picture and question and one button per choice the
 * facility offers. A tap records the choice and asks the activity (the Callback) for the next page.
 */
class WizardStepFragment : Fragment() {

    /**
     * Implemented by the hosting activity; if it is not, a tap records the choice but the page
     * does not advance.
     */
    interface Callback {
        fun onNext()
    }

    private lateinit var binding: WizardBinding
    private lateinit var viewModel: WizardViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WizardBinding.inflate(inflater, container, false)
        val step = WizardStep.fromPosition(requireArguments().getInt(ARG_POSITION))
        binding.imageBackground.setImageResource(step.image)
        binding.questionText.setText(step.text)
        // The refresh layout only shows the loading spinner, so pulling to refresh is turned off.
        binding.swipeRefreshLayout.isEnabled = false

        // Activity scope, so answers recorded here survive page changes and the last page sees
        // them all.
        viewModel = ViewModelProvider(requireActivity()).get(WizardViewModel::class.java)
        viewModel.loading.observe(viewLifecycleOwner) { binding.swipeRefreshLayout.isRefreshing = it == true }
        // Runs on every options update; clearing first keeps buttons from piling up when the
        // options arrive again.
        viewModel.options.observe(viewLifecycleOwner) { options ->
            binding.buttonsContainer.removeAllViews()
            // The index of each label is the position that select uses to find the matching entry
            // in the step's list of options.
            step.items(options).forEachIndexed { position, label ->
                val button = Button(requireContext())
                button.text = label
                button.setOnClickListener {
                    // Recorded before onNext so the next page, or the screen after the wizard,
                    // already sees this answer.
                    viewModel.select(step, position)
                    (activity as? Callback)?.onNext()
                }
                binding.buttonsContainer.addView(button)
            }
        }
        return binding.root
    }

    companion object {
        private const val ARG_POSITION = "position"

        fun newInstance(position: Int): WizardStepFragment = WizardStepFragment().apply {
            arguments = Bundle().apply { putInt(ARG_POSITION, position) }
        }
    }
}

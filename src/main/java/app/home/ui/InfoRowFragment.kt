/*
 * Shows one tappable row whose icon, title and message come from the arguments bundle built by
 * newInstance. Taps report the row's id to movementInterface.
 */
package app.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import app.binding.InfoRowBinding
import app.mymovement.BaseMyMovementFragment

/**
 * A My Movement row with an icon, a title and a message (start a free workout, add a result); a
 * tap hands its id to the My Movement feature (onInfoFragmentClicked).
 */
class InfoRowFragment : BaseMyMovementFragment<Void>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws if the fragment was created without a bundle, as happens when
        // newInstance is bypassed.
        val args = requireArguments()
        val binding = InfoRowBinding.inflate(inflater, container, false)
        binding.title.text = args.getString(ARG_TITLE)
        binding.subtitle.text = args.getString(ARG_MESSAGE)
        binding.image.setImageResource(args.getInt(ARG_ICON))
        binding.root.setOnClickListener {
            // A missing id is sent as an empty string; with no movement interface the tap does
            // nothing.
            movementInterface?.onInfoFragmentClicked(requireActivity(), args.getString(ARG_ID).orEmpty())
        }
        return binding.root
    }

    companion object {
        private const val ARG_ID = "id"
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_ICON = "icon"

        /**
         * These four keys are the only ones onCreateView reads; icon must be a drawable resource
         * id, since it is passed to setImageResource.
         */
        fun newInstance(id: String, title: String, message: String, @DrawableRes icon: Int): InfoRowFragment =
            InfoRowFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_ID, id)
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putInt(ARG_ICON, icon)
                }
            }
    }
}

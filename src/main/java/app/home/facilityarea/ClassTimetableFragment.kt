/*
 * Builds the class-timetable card on the home facility area. newInstance packs header, title,
 * subtitle, image URL and an optional type into the arguments, and onCreateView reads them back,
 * fills a PictureInfoView and hides each part whose text is blank. A missing title or subtitle
 * falls back to string resources. Tapping the card or its button logs an analytics event and
 * passes the title and type to the facility-area interface.
 */
package app.home.facilityarea

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import views.hide

class ClassTimetableFragment : BaseFragment<Void>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Start empty so that missing arguments leave every field blank; the title and description
        // are then filled from resources below.
        var id = ""
        var title = ""
        var description = ""
        var image = ""
        var type: String? = null
        arguments?.run {
            id = getString("header", "")
            title = getString("title", "")
            description = getString("subtitle", "")
            image = getString("imageurl", "")
            // Read with no default, so type stays null when it was never put or was put as null.
            type = getString("class_timetable_type")
        }

        // This checks isEmpty while the view checks isBlank, so a title of "  " is not replaced
        // and ends up hidden.
        if (title.isEmpty()) {
            title = getString(R.string.facilityarea_classtimetable_title)
        }
        if (description.isEmpty()) {
            description = getString(R.string.facilityarea_classtimetable_description)
        }
        return PictureInfoView(requireContext()).apply {
            val action = getString(R.string.facilityarea_classtimetable_action)
            setImage(image)
            if (id.isBlank()) binding.header.hide() else binding.header.text = id
            if (action.isBlank()) binding.button.hide() else binding.button.text = action
            if (title.isBlank()) binding.title.hide() else binding.title.text = title
            if (description.isBlank()) binding.subtitle.hide() else binding.subtitle.text = description
            // One listener serves the whole card and its button, so both log the same event and
            // open the same timetable.
            val listener = View.OnClickListener {
                Analytics.tracker.get().track("classCalendar")
                getFacilityAreaInterface()?.onClassTimetableClicked(requireActivity(), title, type)
            }
            setOnClickListener(listener)
            binding.button.setOnClickListener(listener)
            if (shouldStyleView()) {
                styleView(this)
            }
            // When no URL was given, the bundled drawable is set after styling, replacing the
            // blank image set above.
            if (image.isBlank()) setImage(R.drawable.facilityarea_classtimetable)
        }
    }

    companion object {
        fun newInstance(header: String, title: String, subtitle: String, imageUrl: String, type: String? = null): ClassTimetableFragment {
            return ClassTimetableFragment().apply {
                arguments = Bundle().apply {
                    putString("header", header)
                    putString("title", title)
                    putString("subtitle", subtitle)
                    putString("imageurl", imageUrl)
                    putString("class_timetable_type", type)
                }
            }
        }
    }

}

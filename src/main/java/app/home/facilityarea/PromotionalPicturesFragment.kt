/*
 * Shows a swipeable pager of promotional images together with the selected facility's name and
 * address. The Factory stores image URLs as arguments, and onCreateView builds a PictureAdapter
 * over them. When the list is empty it substitutes one empty entry, so a single placeholder page
 * appears. Taps on pictures and on the info button are forwarded to getFacilityAreaInterface().
 * The info text is filled later from FacilityRepository's observed public profile, which is bound
 * to the view lifecycle.
 */
package app.home.facilityarea

import utils.ResourceUtils
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import base.BaseFragment
import app.binding.PromotionalPicturesBinding
import app.facility2.FacilityService
import resource.ResultCallback
import autoclear.autoCleared
import views.setVisible
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import facility.FacilityRepository

class PromotionalPicturesFragment : BaseFragment<Void>() {
    companion object Factory{
        fun newInstance(images: List<String>): PromotionalPicturesFragment{
            return PromotionalPicturesFragment().apply {
                arguments = Bundle().apply {
                    putStringArray("images", images.toTypedArray())
                }
            }
        }
    }

    /**
     * Cleared together with the view by autoCleared, which is why every later access goes through
     * a safe call.
     */
    private var binding: PromotionalPicturesBinding? by autoCleared()

    /**
     * Created once per fragment and handed to the adapter. It forwards the tapped image URL, or an
     * empty string for the placeholder page.
     */
    private val pictureClickListener = PictureAdapter.OnTileClickListener {tile ->
        getFacilityAreaInterface()?.onPromotionalPicturesClicked(requireContext(), tile)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PromotionalPicturesBinding.inflate(inflater, container, false)

        // The arguments must hold the images array, because the non-null assertion on the next
        // line throws when the array is absent.
        val images = arguments?.getStringArray("images")
        // Without images a single placeholder tile is shown
        val pictures = if (images!!.isNotEmpty()) images.toList() else listOf("")

        binding?.pager?.adapter =
            PictureAdapter(
                requireContext(),
                pictures
            ).setListener(pictureClickListener)
        // The indicator is bound to the pager and shown only when there are two or more real
        // images. The placeholder case counts zero images, so the indicator stays hidden.
        binding?.pagerIndicator?.setViewPager(binding?.pager)
        binding?.pagerIndicator?.setVisible(images.size > 1)
        // A boolean resource decides whether the facility info block is shown at all.
        binding?.info?.visibility = if (resources.getBoolean(R.bool.facility_show_clubinfo)) View.VISIBLE else View.GONE

        binding?.infoButton?.setOnClickListener {
            onInfoClick(it)
        }

        // A new repository is built each time the view is created. Observing with
        // viewLifecycleOwner stops updates once this view is destroyed.
        val facilityRepository = FacilityRepository(FacilityService(requireContext(), SdkVersionConfig), FacilityStorage(requireContext()))
        facilityRepository.getSelectedFacilityPublicProfile().observe(viewLifecycleOwner, object : ResultCallback<FacilityPublicProfile>(){
            override fun onResult(data: FacilityPublicProfile) {
                // Name, address and city are joined with spaces and line breaks. With name A,
                // address B and city C the text is "A \nB C". With only city C it is "\nC".
                var text = data.name.ifEmpty { "" }

                if(data.address.isNotEmpty()){
                    text += if(data.name.isEmpty()) "\n" else " "
                    text += "\n${data.address}"
                }
                if(data.city.isNotEmpty()){
                    text += if(data.address.isEmpty()) "\n" else " "
                    text += data.city
                }

                binding?.infoText?.text = text
            }
        })

        return binding?.root
    }


    private fun onInfoClick(view: View){
        getFacilityAreaInterface()?.onPromotionalPicturesInfoClicked(requireContext())
    }

    /**
     * Each page is an inflated image view, and the view itself is the key object, so
     * isViewFromObject compares by identity.
     */
    class PictureAdapter(context: Context, private val items: List<String>) : PagerAdapter() {
        fun interface OnTileClickListener {
            fun onTileClicked(tile: String)
        }

        private val inflater: LayoutInflater = LayoutInflater.from(context)
        /**
         * Optional: taps are ignored until setListener is called.
         */
        private var listener: OnTileClickListener? = null

        override fun getCount(): Int {
            // Reports zero for an empty list, though the fragment never passes one because it
            // substitutes a placeholder.
            return if (ResourceUtils.isNotEmpty(items)) items.size else 0
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val tile = items[position]
            val view = inflater.inflate(R.layout.item_promotional_pictures, container, false)

            // The tile captured here is the URL handed back to the listener on tap.
            view.setOnClickListener { v: View -> onItemClick(tile, v) }

            // An empty tile is the placeholder produced in onCreateView. It is loaded from a fixed
            // integer instead of a URL.
            if(tile.isNotEmpty()){
                Picasso.with(view.context)
                    .load(tile)
                    .into(view.findViewById<ImageView>(R.id.image))
            } else {
                Picasso.with(view.context)
                    .load(2131232101)
                    .into(view.findViewById<ImageView>(R.id.image))
            }

            // The page must be added to the container and the same view returned, because
            // destroyItem and isViewFromObject both treat that object as the page view.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        private fun onItemClick(tile: String, v: View) {
            if (listener != null) {
                listener!!.onTileClicked(tile)
            }
        }

        /**
         * Returns the adapter so the call can be chained onto the constructor when assigning it to
         * the pager.
         */
        fun setListener(listener: OnTileClickListener): PictureAdapter {
            this.listener = listener

            return this
        }
    }

}

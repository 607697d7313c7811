/*
 * Builds a promotional card from string arguments that newInstance packs into a Bundle and
 * onCreateView reads back into a PictureInfoView. Each text slot is hidden when its value is blank
 * and filled otherwise, and a blank image falls back to a bundled placeholder drawable. The action
 * argument is a JSON string handed to two click listeners. On click, each listener parses it,
 * tries to open its schemeURL, then falls back to launching the app named by packageName or
 * offering to install it. Any exception on that path is logged rather than propagated.
 */
package app.home.facilityarea

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import org.json.JSONObject
import utils.DialogUtils
import utils.Logger
import utils.ViewUtils

/**
 * PromoFragment - Fragment per mostrare contenuti promozionali nelle FacilityArea
 *
 * Mostra un PictureInfoView con immagine e informazioni promozionali
 * Supporta launch di app/activity tramite link esterni (schemeURL/packageName)
 */
class PromoFragment : BaseFragment<Unit>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context: Context = requireContext()

        // Estrai i dati dal Bundle
        var id: String = ""
        var header: String = ""
        var title: String = ""
        var description: String = ""
        var image: String = ""
        var action: String = ""
        
        // getString with a default returns the empty string for a missing key, so none of these
        // values can be null.
        arguments?.let { args ->
            id = args.getString("id", "")
            header = args.getString("header", "")
            title = args.getString("title", "")
            description = args.getString("description", "")
            image = args.getString("image", "")
            action = args.getString("action", "")
        }

        // The card is built in code rather than inflated, so inflater and container are not used.
        val infoView = PictureInfoView(context)
        
        // Imposta immagine
        infoView.setImage(image)
        
        // Imposta header
        if (header.isBlank()) {
            ViewUtils.hide(infoView.binding.header)
        } else {
            infoView.binding.header.setText(header)
        }
        
        // Imposta button text
        if ("".isBlank()) {
            ViewUtils.hide(infoView.binding.button)
        } else {
            infoView.binding.button.setText("")
        }
        
        // Imposta title
        if (title.isBlank()) {
            ViewUtils.hide(infoView.binding.title)
        } else {
            infoView.binding.title.setText(title)
        }
        
        // Imposta description
        if (description.isBlank()) {
            ViewUtils.hide(infoView.binding.subtitle)
        } else {
            infoView.binding.subtitle.setText(description)
        }
        
        // Setup click listeners
        infoView.setOnClickListener(SchemeLaunchClickListener(action, this, infoView))
        infoView.binding.button.setOnClickListener(PackageLaunchClickListener(action, this, infoView))
        
        if (shouldStyleView()) {
            styleView(infoView)
        }
        
        // Fallback image
        if (image.isBlank()) {
            infoView.setImage(R.drawable.ic_cgm_placeholder)
        }

        return infoView
    }



    /**
     * ClickListener che apre lo schemeURL dell'azione, altrimenti l'app indicata da packageName
     */
    private class SchemeLaunchClickListener(
        private val action: String,
        private val fragment: PromoFragment,
        private val pictureView: PictureInfoView
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            try {
                // JSONObject throws on a blank or malformed action string, which jumps to the
                // catch block, so the click only writes a log entry and the user sees nothing.
                val launchInfo = JSONObject(action)
                // optString returns the empty string for a missing key, so an action without
                // schemeURL builds a VIEW intent on an empty Uri, and whether that resolves
                // decides the branch below.
                val scheme = launchInfo.optString("schemeURL", "")
                val pkg = launchInfo.optString("packageName", "")
                
                val pm = fragment.requireContext().packageManager
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scheme))
                
                // Checking for a matching activity first keeps startActivity from throwing
                // ActivityNotFoundException when nothing handles the scheme.
                if (pm.queryIntentActivities(intent, 0).size > 0) {
                    fragment.startActivity(intent)
                } else if (pkg.isNotEmpty()) {
                    val launchIntent = pm.getLaunchIntentForPackage(pkg)
                    if (launchIntent != null) {
                        fragment.startActivity(launchIntent)
                    } else {
                        // A null launch intent means the package has no launchable activity on
                        // this device, so the user is offered an install instead.
                        DialogUtils.promptInstall(fragment.requireContext(), pkg)
                    }
                }
            } catch (e: Exception) {
                // The log entry is tied to the card view, not to the view that was clicked.
                Logger.log(pictureView, "Error AppLauncher, ${e.message}")
            }
        }
    }

    /**
     * ClickListener che apre lo schemeURL dell'azione, altrimenti l'app indicata da packageName
     */
    private class PackageLaunchClickListener(
        private val action: String,
        private val fragment: PromoFragment,
        private val pictureView: PictureInfoView
    ) : View.OnClickListener {

        /**
         * Runs the same steps as SchemeLaunchClickListener: scheme first, then launch by package,
         * then the install prompt.
         */
        override fun onClick(view: View) {
            try {
                val launchInfo = JSONObject(action)
                val scheme = launchInfo.optString("schemeURL", "")
                val pkg = launchInfo.optString("packageName", "")
                
                val pm = fragment.requireContext().packageManager
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scheme))
                
                if (pm.queryIntentActivities(intent, 0).size > 0) {
                    fragment.startActivity(intent)
                } else if (pkg.isNotEmpty()) {
                    val launchIntent = pm.getLaunchIntentForPackage(pkg)
                    if (launchIntent != null) {
                        fragment.startActivity(launchIntent)
                    } else {
                        DialogUtils.promptInstall(fragment.requireContext(), pkg)
                    }
                }
            } catch (e: Exception) {
                Logger.log(pictureView, "Error AppLauncher, ${e.message}")
            }
        }
    }

    companion object {
        /**
         * Factory method per creare una nuova istanza di PromoFragment
         * 
         * @param id Identificatore del promo
         * @param header Header text
         * @param title Main title text
         * @param description Description text
         * @param image Image URL
         * @param action JSON con schemeURL e packageName per launch esterno
         * @return Nuova istanza di PromoFragment
         */
        fun newInstance(id: String, header: String, title: String, description: String, image: String, action: String): PromoFragment {
            // Storing the values in the fragment arguments lets them survive fragment recreation,
            // and onCreateView reads them back from there.
            val fragment = PromoFragment()
            val args = Bundle()
            // These keys must match the ones read in onCreateView, because a mismatched key
            // silently becomes an empty string there.
            args.putString("id", id)
            args.putString("header", header)
            args.putString("title", title)
            args.putString("description", description)
            args.putString("image", image)
            args.putString("action", action)
            fragment.arguments = args
            return fragment
        }
    }
}

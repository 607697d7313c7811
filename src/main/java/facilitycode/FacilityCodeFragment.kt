/*
 * Runs a camera-based QR and Data Matrix scanner that turns a scanned code into a facility id,
 * saves it and asks the hosting activity to hide the scanner. The vision detector posts detections
 * to a LiveData, whose main-thread observer first asks the view model to join by equipment code.
 * If that fails, it treats the text as a Firebase dynamic link and uses the link's facilityId
 * query parameter. Both routes end in lookupFacility, which saves the id on success or shows a
 * retry dialog, and the shared scanPending flag keeps only one code in flight at a time. The host
 * activity must implement ScannerNavigator and IFacilityCodeNavigationManager, and the camera
 * starts only once the preview surface exists and the camera permission is held.
 */
package facilitycode

import analytics.Analytics
import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import databinding.FragmentFacilityCodeBinding
import extensions.showDialog
import dynamiclinks.DynamicLinksPrefs
import app.network.api.getData
import app.network.api.getDataOrNull
import app.network.api.isSuccess
import app.network.api.observeOnce
import app.facilitycode.FacilityCodeViewModel
import facilitycode.R
import loading.LoadingIndicator
import utils.Logger
import navigation.IFacilityCodeNavigationManager
import navigation.ScannerNavigator
import analytics.AnalyticsTracker
import android.content.Intent
import app.network.api.getMessageOr
import utils.DialogUtils
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

/**
 * Screen for the facility code step; newInstance takes no arguments, so all state comes from the
 * shared view model and the hosting activity.
 */
class FacilityCodeFragment : Fragment() {

    companion object {
        fun newInstance(): FacilityCodeFragment {
            return FacilityCodeFragment()
        }
    }

    private lateinit var binding: FragmentFacilityCodeBinding
    private lateinit var navigator: ScannerNavigator
    private lateinit var navigationManager: IFacilityCodeNavigationManager
    /**
     * Registered in setupCameraPreview during onViewCreated, launched from surfaceCreated when the
     * camera permission is denied, with its result handled by onCameraPermissionResult.
     */
    private lateinit var requestCameraPermission: ActivityResultLauncher<String>
    /**
     * Built in setupBarcodeScanner, started by surfaceCreated or onCameraPermissionResult, stopped
     * when the preview surface is destroyed and released in onDestroyView, where the isInitialized
     * check covers a view torn down before setup ran.
     */
    private lateinit var cameraSource: CameraSource

    /**
     * Set by handleScannedCode and resolveDeepLink, cleared by showScanRetryDialog and before the
     * deep-link fallback. While true, further scans and deep-link attempts are ignored.
     */
    private var scanPending: Boolean = false
    /**
     * Carries raw scanned text from the detector thread to the main thread; postValue keeps only
     * the latest pending value, so codes from frames between two main-thread dispatches can be
     * dropped.
     */
    private val facilityCodeLiveData = MutableLiveData<String>()

    /**
     * Scoped to the activity, so this fragment gets the same FacilityCodeViewModel instance as
     * anything else in that activity asking ViewModelProvider for this class.
     */
    private val viewModel: FacilityCodeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FacilityCodeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(
            R.layout.fragment_facility_code,
            container,
            false
        )
        // binding must be set here, before onViewCreated and the click handlers read it.
        binding = FragmentFacilityCodeBinding.bind(root)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both casts throw ClassCastException if the host activity lacks either interface.
        navigator = activity as ScannerNavigator
        navigationManager = activity as IFacilityCodeNavigationManager

        with(binding) {
            toolbar.apply {
                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener { onBackClicked(it) }
            }

            closeButton.setOnClickListener { onCloseClick(it) }
            manualEntryButton.setOnClickListener { onManualEntryClick(it) }
            downloadButton.setOnClickListener { onDownloadTgAppClick(it) }
        }

        // Observed with the view lifecycle, so values posted after the view is destroyed reach no
        // handler.
        facilityCodeLiveData.observe(viewLifecycleOwner, Observer { handleScannedCode(it) })

        // Runs registerForActivityResult before the fragment is started, as the Activity Result
        // API requires; the surface callback it adds uses cameraSource, which setupBarcodeScanner
        // builds next, before the surface exists.
        setupCameraPreview()
        setupBarcodeScanner()
    }

    override fun onDestroyView() {
        // Releases the camera and its detector; both are built again in onViewCreated.
        if (::cameraSource.isInitialized) {
            cameraSource.release()
        }
        super.onDestroyView()
    }

    private fun onManualEntryClick(it: View) {
        navigator.openScanner()
    }

    /**
     * Always hides the loading indicator. With show true, scanPending stays set until the user
     * confirms the dialog, so new scans are ignored while it is open; with false the flag is
     * cleared at once.
     */
    private fun showScanRetryDialog(show: Boolean) {
        LoadingIndicator.hide(requireActivity())
        if (show) {
            requireActivity().showDialog(
                titleRes = R.string.scan_retry_title,
                messageRes = R.string.scan_retry_message,
                onPositive = {
                    scanPending = false
                }
            )
        } else {
            scanPending = false
        }
    }

    /**
     * Shared end point of both scan routes: on data it logs the event, clears scanPending, stores
     * the id in DynamicLinksPrefs and calls navigator.hideScanner; a null result shows the retry
     * dialog.
     */
    private fun lookupFacility(facilityId: String) {
        // This observer is not removed after its first value, so each later emission of the
        // returned LiveData runs the branch again.
        viewModel.getFacilityByFacilityId(requireContext(), facilityId).observe(viewLifecycleOwner, Observer {
            val facility = it.getDataOrNull()
            if (facility != null) {
                Analytics.logEvent(requireContext(), "facilityCodeByQrCode")
                showScanRetryDialog(false)
                DynamicLinksPrefs.saveFacilityId(requireContext(), facilityId)
                navigator.hideScanner()
            } else {
                showScanRetryDialog(true)
            }
        })
    }

    @SuppressLint("MissingPermission")
    private fun setupBarcodeScanner() {
        // Detects only QR and Data Matrix codes, with the two format flags combined by a bitwise
        // or.
        val barcodeDetector = BarcodeDetector.Builder(requireActivity().applicationContext)
            .setBarcodeFormats(Barcode.QR_CODE or Barcode.DATA_MATRIX)
            .build()

        // Back camera at a requested 15 frames per second, with autofocus and a requested 180 by
        // 180 preview size; its frames go to barcodeDetector.
        cameraSource = CameraSource.Builder(requireActivity().applicationContext, barcodeDetector)
            .setFacing(CameraSource.CAMERA_FACING_BACK)
            .setRequestedFps(15.0f)
            .setAutoFocusEnabled(true)
            .setRequestedPreviewSize(180, 180)
            .build()

        barcodeDetector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() {}

            override fun receiveDetections(detections: Detector.Detections<Barcode>?) {
                // A null detections object is treated as an empty array, so nothing is posted.
                val barcodes = detections?.detectedItems ?: SparseArray<Barcode>()

                // Every frame that has a code posts again; handleScannedCode ignores them while
                // scanPending is set. Only the first detected barcode is used.
                if (barcodes.size() > 0) {
                    // detections arrive on the camera's processing thread
                    facilityCodeLiveData.postValue(barcodes.valueAt(0).displayValue)
                }
            }
        })
    }

    private fun setupCameraPreview() {
        requestCameraPermission = registerForActivityResult(RequestPermission()) {
            onCameraPermissionResult(it)
        }

        // The camera follows the preview surface: it starts when the surface is created and stops
        // when it is destroyed, so leaving and returning to the screen restarts it.
        binding.cameraPreview.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                cameraSource.stop()
            }

            @SuppressLint("MissingPermission")
            override fun surfaceCreated(holder: SurfaceHolder) {
                try {
                    // If the permission is denied, the request is launched and starting is left to
                    // onCameraPermissionResult; any exception, including one from start, is only
                    // logged.
                    val permission = ContextCompat.checkSelfPermission(activity!!.applicationContext, Manifest.permission.CAMERA)
                    if (permission == PackageManager.PERMISSION_DENIED) {
                        requestCameraPermission.launch(Manifest.permission.CAMERA)
                    } else {
                        cameraSource.start(binding.cameraPreview.holder)
                    }
                } catch (ie: Exception) {
                    Logger.w("Camera source not available.")
                }
            }

        })
    }

    /**
     * On denial, shouldShowRequestPermissionRationale returning false is taken as a permanent
     * denial, and true as a denial the user may be asked about again.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            try {
                // Every exception is caught here, as in surfaceCreated.
                cameraSource.start(binding.cameraPreview.holder)
            } catch (e: Exception) {
                Toast.makeText(requireContext(),  R.string.camera_unavailable, Toast.LENGTH_SHORT).show()
            }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(),
                    Manifest.permission.CAMERA)) {

                Logger.w("Manifest.permission.CAMERA NOT permanently denied")
                onCameraDenied(false)
            } else {
                Logger.w("Manifest.permission.CAMERA permanently denied")
                onCameraDenied(true)
            }
        }
    }

    private fun onCameraDenied(permanentlyDenied: Boolean) {
    }

    /**
     * A null result skips the equipment lookup and goes straight to resolveDeepLink.
     */
    private fun handleScannedCode(scanResult: String?) {
        if (scanResult != null) {
            // a scan is already being handled, don't execute twice
            if (scanPending) return
            scanPending = true
            // The text is tried first as an equipment QR code, and observeOnce handles one result;
            // a facilityId in the response goes to lookupFacility with scanPending still set.
            viewModel.joinFacilityByEquipmentQrCode(requireContext(), scanResult).observeOnce(this) {
                if (it.isSuccess) {
                    val facilityId = it?.getData()?.data?.facilityId
                    if (facilityId != null) {
                        lookupFacility(facilityId)
                        return@observeOnce
                    }
                }

                // Cleared here because resolveDeepLink returns early while the flag is set;
                // resolveDeepLink sets it again itself.
                scanPending = false
                resolveDeepLink(scanResult)
            }
        } else {
            resolveDeepLink(scanResult)
        }
    }

    /**
     * Second route: the scanned text is parsed as a URI and resolved through Firebase Dynamic
     * Links. The loading indicator shown here is hidden by showScanRetryDialog, which
     * lookupFacility and the error branches call.
     */
    private fun resolveDeepLink(scanResult: String?) {
        // a scan is already being handled, don't execute twice
        if (scanPending) return

        scanPending = true
        LoadingIndicator.show(requireActivity())

        // A parse exception yields null, which skips both listeners and leaves task null.
        val task = (
            try {
                Uri.parse(scanResult)
            } catch (e: Exception) {
                null
            })
            ?.let { FirebaseDynamicLinks.getInstance().getDynamicLink(it) }
            ?.addOnSuccessListener { pendingDynamicLinkData ->
                // The fragment may already be detached when this listener is called.
                if (!isAdded || context == null || activity == null) return@addOnSuccessListener

                // For example, a resolved link with query facilityId=42 leads to
                // lookupFacility("42"); a link without that parameter, or no link at all, shows
                // the retry dialog.
                val deepLink: Uri? = pendingDynamicLinkData?.link
                // The facility id is carried in the link's query
                val parsedFacilityId = deepLink?.getQueryParameter("facilityId")

                if (parsedFacilityId != null) {
                    lookupFacility(parsedFacilityId)
                } else {
                    showScanRetryDialog(true)
                }
            }
            ?.addOnFailureListener { e ->
                // The fragment may already be detached when this listener is called.
                if (!isAdded || context == null || activity == null) return@addOnFailureListener

                showScanRetryDialog(true)
            }

        // With no Task, no listener will reset scanPending, so the retry dialog's confirm button
        // does it instead.
        if (task == null) {
            showScanRetryDialog(true)
        }
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onCloseClick(view: View) {
        navigator.showScanner()
    }

    /**
     * Fetches an access link from the view model and opens it with an ACTION_VIEW intent; if
     * starting the activity throws, an error dialog is shown, and a missing link shows the
     * response message or a default error text.
     */
    private fun onDownloadTgAppClick(view: View) {
        AnalyticsTracker.trackEvent(
            requireContext(),
            "facilityCodeDownloadTgApp"
        )
        LoadingIndicator.show(requireActivity())
        // Observed with the view lifecycle and not removed after one value, so each emission hides
        // the indicator and runs this handling again.
        viewModel.getTgAppAccessLink(requireContext()).observe(viewLifecycleOwner) {
            LoadingIndicator.hide(requireActivity())
            val link = it.getDataOrNull()
            if (link != null) {
                val opened = try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (e: Exception) {
                    DialogUtils.showError(requireActivity(), null, R.string.facility_code_open_link_error, R.string.common_ok)
                }
                // Falls through to the message dialog only when no result was produced
                if (opened != null) {
                    return@observe
                }
            }
            // If getMessageOr returns null, an empty message is shown.
            val message = it.getMessageOr(getString(R.string.facility_code_default_error)) ?: ""
            DialogUtils.showMessage(
                requireContext(), null, message, getString(R.string.common_ok))
        }
    }
}

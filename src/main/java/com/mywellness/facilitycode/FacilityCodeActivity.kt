package com.mywellness.facilitycode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.facilitycode.FacilityCodeViewModel
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import dynamiclinks.DynamicLinksPrefs
import facilitycode.FacilityCodeFragment
import navigation.IFacilityCodeNavigationManager
import navigation.ScannerNavigator
import resource.ResultCallback
import utils.ViewUtils

/**
 * The facility-code screen: FacilityCodeFragment scans the facility's code with the camera (or
 * offers the facility's companion app); its "type the code" and close buttons open the entry where
 * the member types the code of their facility, looked up by that code. A facility found either way
 * is stored as the one to join, and the result tells the caller (request 999) to route again.
 */
class FacilityCodeActivity : AppCompatActivity(), ScannerNavigator, IFacilityCodeNavigationManager {

    private val viewModel: FacilityCodeViewModel by lazy {
        ViewModelProvider(this).get(FacilityCodeViewModel::class.java)
    }

    private lateinit var codeInput: EditText
    private lateinit var errorText: TextView
    private lateinit var confirmButton: RoundButton
    private lateinit var codeEntry: View
    private lateinit var fragmentContainer: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facility_code)

        codeInput = findViewById(R.id.facilityCodeInput)
        errorText = findViewById(R.id.facilityCodeError)
        confirmButton = findViewById(R.id.facilityCodeConfirm)

        codeEntry = findViewById(R.id.facilityCodeEntry)
        fragmentContainer = findViewById(R.id.facilityCodeContainer)

        confirmButton.setOnClickListener { lookupFacility(codeInput.text.toString().trim()) }
        findViewById<View>(R.id.facilityCodeScan).setOnClickListener { navigateToScanner(false) }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.facilityCodeContainer, FacilityCodeFragment.newInstance()).commit()
        }
        navigateToScanner(false)
    }

    /** The code entry shows unless [visible] is false; then the camera does. */
    override fun navigateToScanner(visible: Boolean) {
        codeEntry.isVisible = visible
        fragmentContainer.isVisible = !visible
    }

    /** The camera screen's close button: back to typing the code. */
    override fun showScanner() = navigateToScanner()

    /** The camera screen's "type the code" button. */
    override fun openScanner() = navigateToScanner()

    /** The camera's code found the facility, already stored as the one to join. */
    override fun hideScanner() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun lookupFacility(facilityCode: String) {
        if (facilityCode.isEmpty()) return
        ViewUtils.hide(errorText)
        viewModel.getFacilityByFacilityCode(this, facilityCode)
            .observe(this, object : ResultCallback<Facility>() {
                override fun onLoading() {
                    confirmButton.startLoading()
                }

                override fun onSuccess(data: Facility) {
                    confirmButton.stopLoading()
                    val facilityId = data.id
                    if (facilityId.isNullOrBlank()) {
                        onError(data, "")
                        return
                    }
                    DynamicLinksPrefs.saveFacilityId(this@FacilityCodeActivity, facilityId)
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onError(data: Facility?, message: String) {
                    confirmButton.stopLoading()
                    errorText.text = message.ifBlank { getString(R.string.facility_code_default_error) }
                    ViewUtils.show(errorText)
                }
            })
    }

    companion object {
        private const val REQUEST_FACILITY_CODE = 999

        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, FacilityCodeActivity::class.java), REQUEST_FACILITY_CODE)
        }
    }
}

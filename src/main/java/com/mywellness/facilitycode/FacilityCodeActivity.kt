package com.mywellness.facilitycode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.facilitycode.FacilityCodeViewModel
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import dynamiclinks.DynamicLinksPrefs
import resource.ResultCallback
import utils.ViewUtils

/**
 * The member types the code of their facility; the facility is looked up by that code and, when
 * found, stored as the one to join. The result tells the caller (request 999) to route again.
 */
class FacilityCodeActivity : AppCompatActivity() {

    private val viewModel: FacilityCodeViewModel by lazy {
        ViewModelProvider(this).get(FacilityCodeViewModel::class.java)
    }

    private lateinit var codeInput: EditText
    private lateinit var errorText: TextView
    private lateinit var confirmButton: RoundButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facility_code)

        codeInput = findViewById(R.id.facilityCodeInput)
        errorText = findViewById(R.id.facilityCodeError)
        confirmButton = findViewById(R.id.facilityCodeConfirm)

        confirmButton.setOnClickListener { lookupFacility(codeInput.text.toString().trim()) }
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

/*
 * A bottom sheet that collects a contact request. It loads the user profile to prefill the name,
 * email, phone, country and marketing fields, and fills a country picker from a fetched list, or
 * from the platform's ISO codes when that list has no data. It then sends the request through the
 * home view model. The send button stays disabled until the marketing switch is on and the phone
 * is non-blank; refreshSubmitState re-checks this whenever either changes. The chosen country
 * travels in the country field's tag and is read back on submit. Cancelling and dismissing both
 * send the facility-area refresh change.
 */
package home.viewmodel

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import app.livedata.observeOnceOwned
import app.localchanges.LocalChangesManager
import app.network.api.getDataOrNull as resultData
import app.network.api.getErrorMessage as resultError
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.LeadGenerationBinding as FragmentDialogLeadGenerationBinding
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import autoclear.AutoClearedValue
import analytics.Analytics
import java.util.Locale
import analytics.AnalyticsTracker
import resource.ResultCallback
import ui.extensions2.getHomeViewModel
import ui.extensions2.isValidEmail
import ui.extensions2.orDefault
import ui.extensions2.setDropDownSelector
import ui.extensions2.tintSwitchCompat as tintSwitchCompatDefaults
import views.hide
import views.show

class LeadGenerationDialog : BottomSheetDialogFragment() {

    /**
     * Must be set before the view is created; a blank value keeps the description text from the
     * layout.
     */
    var subtitle = ""

    /**
     * Every access goes through ?., so a callback that arrives while this is null changes nothing.
     */
    private var binding: FragmentDialogLeadGenerationBinding? by AutoClearedValue.of(this)

    private data class CountryPickerInfo(val isoCode: String, val label: String) {
        // The label is the country's display name in the default locale, trimmed. Blank labels are
        // dropped later, when the picker list is built.
        constructor(isoCode: String) : this(isoCode, Locale("", isoCode).displayCountry.trim())
    }

    override fun onCancel(dialog: DialogInterface) {
        LocalChangesManager.instance.sendChanges("ACTION_REFRESH_FACILITY_AREA")
        super.onCancel(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDialogLeadGenerationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        LocalChangesManager.instance.sendChanges("ACTION_REFRESH_FACILITY_AREA")
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()

        // Stretches the sheet's container to full height so the peek height set below can open it
        // fully.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        // Once laid out, open the sheet to the full height of its content
        view?.let { rootView ->
            rootView.post {
                (dialog as BottomSheetDialog).behavior.peekHeight = rootView.measuredHeight
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (subtitle.isNotBlank()) {
            binding?.descriptionView?.text = subtitle
        }

        binding?.marketingSwitch?.tintSwitchCompatDefaults()
        binding?.closeAreaLayout?.setOnClickListener {
            dismiss()
        }

        binding?.sendButton?.setOnClickListener {
            submitLead()
        }
        // Starts disabled; it is first re-evaluated once the profile has loaded.
        binding?.sendButton?.isEnabled = false

        getHomeViewModel().loadUserProfile(requireContext())
            .observeResult(this, object : ResultCallback<UserProfile>() {
                override fun onSuccess(data: UserProfile) {
                    binding?.apply {
                        loadingView.hide()
                        successLayout.hide()
                        scrollContainer.show()

                        fullNameInput.setText("${data.firstName} ${data.lastName}", TextView.BufferType.EDITABLE)
                        emailInput.setText(data.email, TextView.BufferType.EDITABLE)
                        phoneInput.setText(data.phone, TextView.BufferType.EDITABLE)

                        // The tag keeps the whole CountryPickerInfo, so submit sends the ISO code
                        // rather than the displayed label.
                        val currentCountry = CountryPickerInfo(data.countryIsoCode)
                        countryInput.setText(currentCountry.label)
                        countryInput.tag = currentCountry

                        marketingSwitch.isChecked = data.marketingConsent
                        marketingSwitch.setOnCheckedChangeListener { _, _ ->
                            refreshSubmitState()
                        }
                    }
                    // Called directly because setting isChecked before its listener is attached
                    // does not notify it.
                    refreshSubmitState()
                }

                // Without a profile the form cannot be prefilled, so the sheet closes after the
                // error toast.
                override fun onError(data: UserProfile?, message: String) {
                    Toast.makeText(requireContext(), R.string.common_error, Toast.LENGTH_SHORT).show()
                    dismiss()
                }

                override fun onLoading() {
                    binding?.loadingView?.show()
                    binding?.scrollContainer?.hide()
                    binding?.successLayout?.hide()
                }
            })


        // Only one emission is taken. A result with no data falls back to every ISO code the
        // platform knows.
        getHomeViewModel().getCountryInfoList(requireContext()).observeOnceOwned(viewLifecycleOwner) { countriesResult ->
            val countries = countriesResult.resultData()?.let { it
                .mapNotNull { item ->
                    val isoCode = item.isoCode ?: return@mapNotNull null
                    // Entries with a null or blank ISO code are skipped instead of producing an
                    // empty country.
                    if (isoCode.isBlank()) null else CountryPickerInfo(isoCode)
                } }
                ?: Locale.getISOCountries().map { isoCode -> CountryPickerInfo(isoCode) }

            // Two codes with the same display name keep only the first in list order. Sorting uses
            // plain String order, so it is case-sensitive and not locale-aware.
            val countriesSorted = countries
                .filterNot { item -> item.label.isBlank() }
                .distinctBy { item -> item.label }
                .sortedBy { item -> item.label }

            // Picking an item only replaces the tag that submitLead reads.
            binding?.countryInput?.setDropDownSelector(
                choiceList = countriesSorted,
                labelOf = { item -> item.label }
            ) { selectedCountry ->
                binding?.countryInput?.tag = selectedCountry
            }
        }

        binding?.phoneInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                refreshSubmitState()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun refreshSubmitState() {
        // Example: switch on and phone "  " gives isBlank true, so the button is disabled; switch
        // on and phone "123" enables it. A switch that is off disables it whatever the phone
        // holds.
        binding?.sendButton?.isEnabled = binding?.marketingSwitch?.isChecked == true && binding?.phoneInput?.text?.isBlank() == false
    }

    private fun submitLead() {
        // Email is checked only here, not in refreshSubmitState. An invalid address shows a toast,
        // and nothing is sent.
        val emailInputText = binding?.emailInput?.text?.toString() ?: ""

        if (emailInputText.isValidEmail()) {

            // The facility comes from the static AnalyticsTracker.SELECTED_FACILITY_ID. The
            // country is an empty string when the tag holds no CountryPickerInfo.
            getHomeViewModel().submitContactRequest(
                context = requireContext(),
                marketing = binding?.marketingSwitch?.isChecked.orDefault(),
                facilityId = AnalyticsTracker.SELECTED_FACILITY_ID,
                email = emailInputText,
                phoneNumber = binding?.phoneInput?.text?.toString() ?: "",
                country = (binding?.countryInput?.tag as? CountryPickerInfo)?.isoCode.orEmpty(),
                notes = binding?.noteInput?.text?.toString() ?: ""
            ).observeResult(viewLifecycleOwner, object : ResultCallback<Unit>() {
                override fun onSuccess(data: Unit) {
                    Analytics.instance.trackEvent("tappedOnSendBuySolnotor")

                    // Forces a fresh profile fetch. Its success handler is empty, so the view does
                    // not change from it.
                    getHomeViewModel().loadUserProfile(requireContext(), forceFetch = true)
                        .observeResult(viewLifecycleOwner, object : ResultCallback<UserProfile>() {
                            override fun onSuccess(data: UserProfile) {}
                        })

                    // The success layout replaces both the form and the spinner, and the sheet
                    // stays open until the user closes it.
                    binding?.successLayout?.show()
                    binding?.loadingView?.hide()
                    binding?.scrollContainer?.hide()
                }

                override fun onLoading() {
                    binding?.loadingView?.show()
                    binding?.scrollContainer?.hide()
                    binding?.successLayout?.hide()
                }

                // Shows the form again with the entered values intact, so the user can retry.
                override fun onError(data: Unit?, message: String) {
                    Toast.makeText(requireContext(), R.string.common_error, Toast.LENGTH_SHORT).show()

                    binding?.scrollContainer?.show()
                    binding?.loadingView?.hide()
                    binding?.successLayout?.hide()
                }
            })
        } else {
            Toast.makeText(requireContext(), R.string.auth_invalid_email, Toast.LENGTH_SHORT).show()
        }

    }
}

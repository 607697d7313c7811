/*
 * Lets the user log one physical activity, picked by an id that comes in the launching intent.
 * onCreate first inflates the binding and then sets up the toolbar and input pickers. After that,
 * bindViewModel registers observers on the view model's LiveData and calls load. Each observer
 * copies a view-model value into a field view. Picker callbacks push user choices back through
 * setTime, setDate, setLocation, selectProperty and setProperty. When the view model publishes a
 * result after save, the screen sends a local-changes notice and returns the saved data to the
 * caller with RESULT_OK.
 */
package com.solnotor.mywellness.v2.features.user.activity.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.binding.AddActivityBinding
import app.datepicker.DatePickerDialog2
import app.datepicker.DateSetListener
import app.datepicker.PickerDialog2
import app.datepicker.PickerListener
import app.localchanges.LocalChangesManager
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.common.model.PhysicalProperty
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.common.model.ValueRange
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.training.model.ActivityItem
import com.solnotor.mywellness.sdk.android.training.model.ActivitySearchResult
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import toolbar.ToolbarConfig
import viewmodel.AddActivityViewModel
import utils.DateFormatUtils
import ui.extensions2.ImageLoader
import ui.extensions2.StringUtils
import ui.extensions2.ThemeUtils
import ui.extensions2.applyDefaultCustomizations
import utils.DateUtils2
import utils.ViewUtils
import java.util.Calendar
import java.util.Date

class AddActivityActivity : BaseActivity() {


    private lateinit var binding: AddActivityBinding

    /**
     * ViewModelProvider scopes the instance to this activity, so it outlives configuration
     * changes. It is lazy, so it is first created when setupInputs touches it, after the binding
     * exists.
     */
    private val viewModel: AddActivityViewModel
            by lazy { ViewModelProvider(this).get(AddActivityViewModel::class.java) }


    companion object {

        /**
         * The extra key has to match the one onCreate reads. Without it the screen closes at once.
         */
        fun createIntent(context: Context, physicalActivityId: String): Intent {
            return Intent(context, AddActivityActivity::class.java).putExtra(
                    "EXTRA_ACTIVITY_ID",
                    physicalActivityId
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The let block ends with bindViewModel's non-null return, so finish runs only when the
        // extras or the id are missing. In that case no view is set up.
        intent.extras?.getString("EXTRA_ACTIVITY_ID")?.let { physicalActivityId ->
            binding.swipeRefresh.isEnabled = false
            setupToolbar()
            // setupInputs writes the default date and location into the view model before the
            // observers exist. LiveData hands the latest value to each observer when it registers,
            // so these defaults still reach the views.
            setupInputs()
            bindViewModel(physicalActivityId)

        } ?: finish()
    }

    private fun bindViewModel(activityId: String): AddActivityViewModel {
        viewModel.isRefreshing.observe(this, ::onRefreshChanged)
        viewModel.validation.observe(this, ::onValidationChanged)
        viewModel.activity.observe(this, ::onActivityChanged)
        viewModel.time.observe(this, ::onTimeChanged)
        viewModel.location.observe(this, ::onLocationChanged)
        viewModel.duration.observe(this, ::onDurationChanged)
        viewModel.calories.observe(this, ::onCaloriesChanged)
        viewModel.result.observe(this, ::finishWithResult)
        viewModel.load(activityId)
        return viewModel
    }

    private fun onRefreshChanged(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }

    /**
     * first says whether there is an error to show, and second is the message. For example, (true,
     * "  ") or (true, null) falls back to the generic error, while (false, anything) shows
     * nothing.
     */
    private fun onValidationChanged(validation: Pair<Boolean, String?>) {
        if (validation.first) {
            validation.second?.takeIf { it.isNotBlank() }?.let(::showToast) ?: showGenericError()
        }
    }

    private fun onActivityChanged(activity: ActivityItem) {
        // Picture URLs take a "_large" suffix before the extension, so "a.jpg" becomes
        // "a_large.jpg". replace acts on every ".jpg" in the string.
        updateHeader(activity.name, activity.pictureUrl.replace(".jpg", "_large.jpg"))
        setupPropertyPicker(activity)
        setupValuePicker(activity)
        // The send button gets its click listener only once an activity has arrived, so save is
        // wired up after load has produced data.
        setupSendButton { viewModel.save() }
    }

    private fun onTimeChanged(date: Date) {
        // The hour and minute fields are padded and joined with a colon. The date row shows
        // weekday and date formatted for this context.
        binding.addTime.setValue(
            StringUtils.pad(DateUtils2.getField(date, Calendar.HOUR_OF_DAY), 2, 2)
                    + ":" + StringUtils.pad(DateUtils2.getField(date, Calendar.MINUTE), 2, 2)
        )

        binding.addDate.setValue(
            DateFormatUtils.formatDateTime(date, this, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE)
        )
    }

    private fun onLocationChanged(location: AddActivityLocation) {
        binding.addLocation.setValue(getString(location.text))
    }

    /**
     * displayValue is in minutes and is shown as hh:mm:ss, so 90.5 becomes 01:30:30.
     */
    private fun onDurationChanged(property: PhysicalProperty) {
        binding.addDuration.setValue(
            HourMinuteSecond.fromMinutes(property.displayValue.toDouble()).toString()
        )
    }

    private fun onCaloriesChanged(property: PhysicalProperty) {
        binding.addDistance.updateValue(property.displayValue.toString())
    }

    /**
     * moves and calories fall back to 0 when the result has none. Duration and image come from the
     * view model's current values and can be null. The image URL gets the same "_large" rewrite as
     * the header.
     */
    private fun finishWithResult(result: ActivitySearchResult) {
        LocalChangesManager.sendChanges("com.solnotor.mywellness.results")

        val data = Intent()
            .putExtra("EXTRA_ACTIVITY_ID", result.id)
            .putExtra("EXTRA_ACTIVITY_TITLE", result.title)
            .putExtra("EXTRA_ACTIVITY_MOVES", result.moves ?: 0)
            .putExtra("EXTRA_ACTIVITY_CALORIES", result.calories ?: 0)
            .putExtra("EXTRA_ACTIVITY_DURATION", viewModel.duration.value?.rawValue)
            .putExtra("EXTRA_ACTIVITY_IMAGE", viewModel.activity.value?.pictureUrl?.replace(".jpg", "_large.jpg"))

        setResult(Activity.RESULT_OK, data)
        finish()
    }

    //region Pickers & Time management

    private data class HourMinuteSecond(
        val hours: Int,
        val minutes: Int,
        val seconds: Int
    ) {

        companion object {

            /**
             * The value is in minutes. For example, 125.5 gives 2 h, 5 min (125.5 % 60 = 5.5,
             * truncated) and 30 s (0.5 × 60, rounded to the second: 35 s is 0.58333 min).
             */
            fun fromMinutes(value: Double): HourMinuteSecond {
                return HourMinuteSecond(
                    hours = (value / 60).toInt(),
                    minutes = (value % 60).toInt(),
                    seconds = Math.round((value - value.toInt()) * 60).toInt()
                )
            }
        }

        /**
         * The inverse of fromMinutes: 2 h 5 min 30 s gives 0.5 + 5 + 120 = 125.5.
         */
        fun toMinutes(): Double = seconds / 60.0 + minutes + hours * 60

        override fun toString(): String {
            // Each part is zero-padded to two digits, so 1 h 2 min 3 s reads 01:02:03.
            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    /**
     * Holds a constraint's bounds already split into hours, minutes and seconds, which lets
     * setupValuePicker choose its columns.
     */
    private data class TimeRange(
        val min: HourMinuteSecond,
        val max: HourMinuteSecond
    ) {

        companion object {
            fun create(min: Double, max: Double): TimeRange {
                return TimeRange(HourMinuteSecond.fromMinutes(min), HourMinuteSecond.fromMinutes(max))
            }
        }
    }

    private fun ValueRange.toTimeRange(): TimeRange {
        return TimeRange.create(min.toDouble(), max.toDouble())
    }

    /**
     * Clamps a minute value to the constraint, so 75.0 with a range of 1..60 becomes 60.0.
     */
    private fun Double.coerceToRange(range: ValueRange): Double {
        return coerceIn(range.min.toDouble(), range.max.toDouble())
    }

    private fun setupPropertyPicker(activity: ActivityItem) {

        // Only these two property types are offered in the distance picker. The chosen one goes to
        // viewModel.selectProperty.
        val types = listOf(PhysicalPropertyTypes.HDistance, PhysicalPropertyTypes.RowingDistance)

        binding.addDistance.bindProperty(activity, types, binding.addButton.id) { property ->
            viewModel.selectProperty(property)
        }
    }

    private fun setupValuePicker(activity: ActivityItem) {

        // The three sections are created once per activity load and captured by all three lambdas.
        // The last lambda reads selections from the same instances the first one fills.
        val hourSection = PickerSection(ArrayList())
        val minuteSection = PickerSection(ArrayList())
        val secondSection = PickerSection(ArrayList())

        binding.addDuration.bindPickerProperty(
            activity,
            listOf(PhysicalPropertyTypes.Duration),
            { property, constraints ->
                ArrayList<PickerSection>().apply {

                    val time = HourMinuteSecond.fromMinutes(property.displayValue.toDouble())
                    val range = constraints.discreteRange.toTimeRange()

                    // Columns are chosen by the largest unit either bound uses. For a range of
                    // 0.5..90 min, max.hours is 1, so hour, minute and second columns appear. For
                    // 1..30 min, only minutes and seconds appear. For 0.5..0.75 min, only seconds
                    // appear, limited to 30..45.
                    when {
                        range.min.hours > 0 || range.max.hours > 0 -> {
                            hourSection.updateRange(range.min.hours, range.max.hours, value = time.hours)

                            add(hourSection)
                            // Each unit label is a one-item section that sits to the right of its
                            // value column.
                            add(PickerSection(arrayListOf(getString(R.string.challenge_um_hour))))

                            // Once hours are shown, minutes run over the full 0..59 rather than
                            // the constraint's minute bounds.
                            minuteSection.updateRange(0, 59, value = time.minutes)

                            add(minuteSection)
                            add(PickerSection(arrayListOf(getString(R.string.challenge_um_minute))))

                            secondSection.updateRange(0, 59, value = time.seconds)

                            add(secondSection)
                            add(PickerSection(arrayListOf(getString(R.string.challenge_um_second))))

                        }
                        range.min.minutes > 0 || range.max.minutes > 0 -> {
                            minuteSection.updateRange(
                                range.min.minutes,
                                range.max.minutes,
                                value = time.minutes
                            )

                            add(minuteSection)
                            add(PickerSection(arrayListOf(getString(R.string.challenge_um_minute))))

                            secondSection.updateRange(0, 59, value = time.seconds)

                            add(secondSection)
                            add(PickerSection(arrayListOf(getString(R.string.challenge_um_second))))
                        }
                        else -> {
                            secondSection.updateRange(
                                range.min.seconds,
                                range.max.seconds,
                                value = time.seconds
                            )

                            add(secondSection)
                            add(PickerSection(arrayListOf(getString(R.string.challenge_um_second))))
                        }
                    }
                }
            },
            { property ->

                property.displayValue = HourMinuteSecond
                    .fromMinutes(property.displayValue.toDouble())
                    .toMinutes()

                // The value was first rounded to whole seconds through HourMinuteSecond, so 1.51
                // minutes is stored as 91 s.
                viewModel.setProperty(property)
            },
            { property, constraint ->
                val hours = hourSection.values.getOrNull(hourSection.selectedPosition)?.toInt() ?: 0
                // A section whose values list is empty, or whose selected position is out of
                // range, counts as 0. An unused hour column therefore adds nothing.
                val minutes = minuteSection.values.getOrNull(minuteSection.selectedPosition)?.toInt() ?: 0
                val seconds = secondSection.values.getOrNull(secondSection.selectedPosition)?.toInt() ?: 0

                // The columns are recombined into minutes and clamped to the constraint. For
                // example, 1 h 40 min with a max of 90 is stored as 90.0.
                property.displayValue = HourMinuteSecond(hours, minutes, seconds).toMinutes()
                    .coerceToRange(constraint.discreteRange)

                viewModel.setProperty(property)
            })
    }

    private fun setupInputs() {
        // The defaults are now and the gym location.
        viewModel.setDate(Calendar.getInstance())
        viewModel.setLocation(AddActivityLocation.Gym)

        // Both sections get their initial value from the clock once, at setup. The same instances
        // are reused on every click of the time row.
        val hourPicker = PickerSection(
            minValue = 0,
            maxValue = 23,
            value = DateUtils2.getField(Date(), Calendar.HOUR_OF_DAY)
        )

        val minutePicker = PickerSection(
            minValue = 0,
            maxValue = 59,
            value = DateUtils2.getField(Date(), Calendar.MINUTE)
        )

        binding.addTime.setOnClick {

            PickerDialog2(
                context = this,
                sections = arrayListOf(hourPicker, PickerSection(":"), minutePicker),
                listener = object : PickerListener {
                    override fun onValuesChanged(values: ArrayList<String>) {
                        // Index 1 is the ":" separator section, so hour and minute sit at 0 and 2.
                        viewModel.setTime(values[0].toInt(), values[2].toInt())
                    }

                    override fun onFieldChanged(position: Int, value: String) {
                    }
                }
            ).show()
        }


        // Both date bounds are new Calendar instances taken when the row is clicked.
        binding.addDate.setOnClick {

            DatePickerDialog2(
                context = this,
                dateListener = object : DateSetListener {
                    override fun onDateSelected(calendar: Calendar) {
                        viewModel.setDate(calendar)
                    }

                    override fun onDateChanged(calendar: Calendar) {
                    }
                },
                minDate = Calendar.getInstance(),
                maxDate = Calendar.getInstance()
            ).show()
        }

        // enumConstants and values() both list constants in declaration order. That lets a picker
        // position map straight back to a location in onValuesChanged.
        val locationValues = AddActivityLocation::class.java.enumConstants?.map { getString(it.text) } ?: emptyList()
        val locationSection = PickerSection(ArrayList(locationValues))

        binding.addLocation.setOnClick {
            PickerDialog2(
                context = this,
                sections = arrayListOf(locationSection),
                listener = object : PickerListener {
                    override fun onValuesChanged(values: ArrayList<String>) {
                        // The chosen location comes from the section's selected position, not from
                        // the strings passed in values.
                        viewModel.setLocation(AddActivityLocation.values()[locationSection.selectedPosition])
                    }

                    override fun onFieldChanged(position: Int, value: String) {
                    }
                },
                title = getString(R.string.add_activity_location)
            ).show()
        }
    }

    //endregion


    //region UI

    private fun setupToolbar() {
        setupToolbarWithColor(binding.toolbar, true, true, true)

        // Both titles start empty. updateHeader fills them once the activity loads.
        supportActionBar?.title = ""

        binding.collapsingToolbar.title = ""

        // The ToolbarConfig itself is registered as the app bar's offset listener. It receives
        // every offset change of the collapsing header, with the title view and toolbar it was
        // given.
        ToolbarConfig(
            context = this,
            primaryColor = ThemeUtils.getPrimaryColor(this),
            views = listOf(binding.title),
            toolbar = binding.toolbar
        ).apply {
            setBackEnabled(true)
        }.also {
            binding.appBar.addOnOffsetChangedListener(it)
        }
    }

    private fun updateHeader(title: String, imageUrl: String) {
        // The image goes into the header background, and the same title is set on both the title
        // view and the action bar.
        ImageLoader.load(binding.backgroundImage, imageUrl)
        binding.title.text = title
        supportActionBar?.title = title
    }

    private fun setupSendButton(onSendClicked: () -> Unit): RoundButton {
        return binding.addButton.apply {
            ViewUtils.setupButton(this)
            applyDefaultCustomizations()
            setOnClickListener { onSendClick(onSendClicked, it) }
        }
    }

    /**
     * Runs the callback passed to setupSendButton, which here is viewModel.save.
     */
    private fun onSendClick(onSendClicked: () -> Unit, view: View) {
        onSendClicked()
    }

    //endregion
}

/*
 * A list row that inflates a workout item layout into itself and, once bind is called, shows a
 * workout's name, its exercise count with details, and its duration, forwarding taps anywhere on
 * the row to a listener.
 */
package com.solnotor.mywellness.v2.features.training.program.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgramWorkout
import app.binding.TrainingProgramWorkoutItemBinding

class TrainingProgramWorkoutItemView : FrameLayout {

    private lateinit var workout: TrainingProgramWorkout
    private lateinit var listener: OnWorkoutClickListener
    private lateinit var binding: TrainingProgramWorkoutItemBinding

    constructor(context: Context) : super(context) {
        initView(context, null, 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context, attrs, defStyle, 0)
    }

    fun initView(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        // Inflated without a parent and then added as the only child of this FrameLayout.
        binding = TrainingProgramWorkoutItemBinding.inflate(LayoutInflater.from(context))

        addView(binding.root)
    }

    /**
     * No click listener exists until this runs; calling it again replaces the stored workout and
     * listener.
     */
    fun bind(workout: TrainingProgramWorkout, listener: OnWorkoutClickListener) {
        this.workout = workout
        this.listener = listener
        binding.apply {
            nameText.text = workout.name
            // The format string receives exerciseCount as its argument, and the result is joined
            // to the details with a middle dot.
            descriptionText.text = "${context.getString(R.string.format_exe).format(workout.exerciseCount)} · ${workout.details}"
            durationText.text = workout.duration
            // Inside binding.apply this resolves to the row view's own setOnClickListener, so the
            // whole row is clickable.
            setOnClickListener { listener.onWorkoutClick(workout) }
        }
    }

    interface OnWorkoutClickListener {
        fun onWorkoutClick(workout: TrainingProgramWorkout)
    }
}

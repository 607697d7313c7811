/*
 * Defines the wizard's four question steps; each pairs image and question-text resources with a
 * function that pulls that step's choice labels from the options.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard

import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.training.model.TrainingWizardOptions

enum class WizardStep(val image: Int, val text: Int, val items: (result: TrainingWizardOptions) -> List<String>) {
    FREQUENCY(R.drawable.wizard_frequency, R.string.wizard_question_frequency, FrequencyLabels),
    DURATION(R.drawable.wizard_duration, R.string.wizard_question_duration, DurationLabels),
    LEVEL(R.drawable.wizard_level, R.string.wizard_question_level, LevelLabels),
    GOAL(R.drawable.wizard_goal, R.string.wizard_question_goal, GoalLabels);

    companion object {
        /**
         * The position is the declaration order, so 0 gives FREQUENCY and 2 gives LEVEL; any
         * position outside 0..3 throws ArrayIndexOutOfBoundsException.
         */
        fun fromPosition(position: Int): WizardStep {
            return values()[position]
        }
    }
}

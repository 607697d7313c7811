/*
 * Maps wizard options to the display labels of each workout-duration choice, keeping the options'
 * order.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard

import com.solnotor.mywellness.sdk.android.training.model.TrainingWizardOptions

internal object DurationLabels : (TrainingWizardOptions) -> List<String> {
    override fun invoke(result: TrainingWizardOptions): List<String> = result.timeForWorkout.map { it.label }
}

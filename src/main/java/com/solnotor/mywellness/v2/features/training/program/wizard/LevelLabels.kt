/*
 * Maps wizard options to the label of each expertiseLevels entry, in list order, for the level
 * step.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard

import com.solnotor.mywellness.sdk.android.training.model.TrainingWizardOptions

internal object LevelLabels : (TrainingWizardOptions) -> List<String> {
    override fun invoke(result: TrainingWizardOptions): List<String> = result.expertiseLevels.map { it.label }
}

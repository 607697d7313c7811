package programs

import com.solnotor.mywellness.sdk.android.training.model.SpecificGoal

/** What the suggested-programs header shows for the specific goal picked in the wizard. */
object ProgramTexts {
    /** The picture behind the header's title; null when the goal has none. */
    fun title(program: SpecificGoal): String? = program.pictureUrl

    fun description(program: SpecificGoal): String? = program.description
}

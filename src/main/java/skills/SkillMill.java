package skills;

import com.solnotor.mywellness.sdk.android.core.model.ExerciseModel;

/** The Skillmill content list. */
public final class SkillMill {
    private SkillMill() {
    }

    /** Receives the clicks on a Skillmill content row, with the row's exercise. */
    public interface Skill {
        void onModelClick(ExerciseModel model);
    }
}

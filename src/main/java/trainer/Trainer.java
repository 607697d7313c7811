package trainer;

import workout.PhysicalActivityItem;

/** Receives the activity a workout viewer row selects. */
public interface Trainer {
    void select(PhysicalActivityItem item);
}

package listeners;

import android.view.View;

import workout.PhysicalActivityItem;

/** Receives the clicks on a workout's activity rows, with the clicked view and its item. */
public interface ItemCallback {
    void onItemClick(View view, PhysicalActivityItem item);
}

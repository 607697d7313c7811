/*
 * Binds the dialog_task layout, a dialog with a task's name, title, date, hours, facility,
 * trainer, notes and staff image, plus a button and a close area. inflate creates the tree
 * detached and optionally attaches it. bind resolves all thirteen children and only then builds
 * the immutable instance. The first child that cannot be found aborts binding with a
 * NullPointerException carrying its resource name, so no partial binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.support.view.CircleImageView;
import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;
import com.solnotor.sdk.theme.widget.SolnotorView;

/**
 * Instances come only from bind through the private constructor, so no field is ever null.
 */
public final class TaskDialogBinding implements ViewBinding {

    @NonNull
    private final SolnotorLinearLayout rootView;

    @NonNull
    public final SolnotorButton button;

    @NonNull
    public final SolnotorRelativeLayout closeArea;

    /**
     * Bound from R.id.dividerImageDown; the field name does not match the id.
     */
    @NonNull
    public final SolnotorView taskDividerDown;

    /**
     * Bound from R.id.dividerImageUp.
     */
    @NonNull
    public final SolnotorView taskDividerUp;

    @NonNull
    public final SolnotorTextView taskDate;

    @NonNull
    public final SolnotorTextView taskFacility;

    @NonNull
    public final SolnotorTextView taskHours;

    @NonNull
    public final SolnotorTextView taskName;

    @NonNull
    public final SolnotorTextView taskNotes;

    @NonNull
    public final SolnotorTextView taskNotesTitle;

    @NonNull
    public final CircleImageView taskStaffImage;

    @NonNull
    public final SolnotorTextView taskTitle;

    @NonNull
    public final SolnotorTextView taskTrainer;

    private TaskDialogBinding(@NonNull SolnotorLinearLayout rootView, @NonNull SolnotorButton button,
            @NonNull SolnotorRelativeLayout closeArea, @NonNull SolnotorView taskDividerDown,
            @NonNull SolnotorView taskDividerUp, @NonNull SolnotorTextView taskDate,
            @NonNull SolnotorTextView taskFacility, @NonNull SolnotorTextView taskHours,
            @NonNull SolnotorTextView taskName, @NonNull SolnotorTextView taskNotes,
            @NonNull SolnotorTextView taskNotesTitle, @NonNull CircleImageView taskStaffImage,
            @NonNull SolnotorTextView taskTitle, @NonNull SolnotorTextView taskTrainer) {
        this.rootView = rootView;
        this.button = button;
        this.closeArea = closeArea;
        this.taskDividerDown = taskDividerDown;
        this.taskDividerUp = taskDividerUp;
        this.taskDate = taskDate;
        this.taskFacility = taskFacility;
        this.taskHours = taskHours;
        this.taskName = taskName;
        this.taskNotes = taskNotes;
        this.taskNotesTitle = taskNotesTitle;
        this.taskStaffImage = taskStaffImage;
        this.taskTitle = taskTitle;
        this.taskTrainer = taskTrainer;
    }

    @Override
    @NonNull
    public SolnotorLinearLayout getRoot() {
        // Returns the same root that was passed to bind, already cast.
        return rootView;
    }

    @NonNull
    public static TaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so the decision stays with attachToParent; a true
        // value with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attachment, so a missing child throws while the view is already
        // in parent.
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order, and the first one missing ends the search.
     * rootView must be the SolnotorLinearLayout root of dialog_task, or the cast at the end
     * throws ClassCastException.
     */
    @NonNull
    public static TaskDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; after a break it is the first id that was not found.
        int id;
        missingId: {
            // Order matters only for reporting: the button is checked first, so a layout missing
            // several views reports the earliest in this sequence.
            id = R.id.button;
            // findChildViewById searches the root's children and their subtrees, never the root
            // itself, so the root's own id cannot satisfy a lookup.
            SolnotorButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.closeArea;
            SolnotorRelativeLayout closeArea = ViewBindings.findChildViewById(rootView, id);
            if (closeArea == null) {
                break missingId;
            }

            id = R.id.dividerImageDown;
            SolnotorView taskDividerDown = ViewBindings.findChildViewById(rootView, id);
            if (taskDividerDown == null) {
                break missingId;
            }

            id = R.id.dividerImageUp;
            SolnotorView taskDividerUp = ViewBindings.findChildViewById(rootView, id);
            if (taskDividerUp == null) {
                break missingId;
            }

            id = R.id.taskDate;
            SolnotorTextView taskDate = ViewBindings.findChildViewById(rootView, id);
            if (taskDate == null) {
                break missingId;
            }

            id = R.id.taskFacility;
            SolnotorTextView taskFacility = ViewBindings.findChildViewById(rootView, id);
            if (taskFacility == null) {
                break missingId;
            }

            id = R.id.taskHours;
            SolnotorTextView taskHours = ViewBindings.findChildViewById(rootView, id);
            if (taskHours == null) {
                break missingId;
            }

            id = R.id.taskName;
            SolnotorTextView taskName = ViewBindings.findChildViewById(rootView, id);
            if (taskName == null) {
                break missingId;
            }

            id = R.id.taskNotes;
            SolnotorTextView taskNotes = ViewBindings.findChildViewById(rootView, id);
            if (taskNotes == null) {
                break missingId;
            }

            id = R.id.taskNotesTitle;
            SolnotorTextView taskNotesTitle = ViewBindings.findChildViewById(rootView, id);
            if (taskNotesTitle == null) {
                break missingId;
            }

            // findChildViewById's generic result is cast at this assignment, so a view of another
            // type under this id throws ClassCastException.
            id = R.id.taskStaffImage;
            CircleImageView taskStaffImage = ViewBindings.findChildViewById(rootView, id);
            if (taskStaffImage == null) {
                break missingId;
            }

            id = R.id.taskTitle;
            SolnotorTextView taskTitle = ViewBindings.findChildViewById(rootView, id);
            if (taskTitle == null) {
                break missingId;
            }

            id = R.id.taskTrainer;
            SolnotorTextView taskTrainer = ViewBindings.findChildViewById(rootView, id);
            if (taskTrainer == null) {
                break missingId;
            }

            // Every lookup has succeeded at this point; only the root cast can still fail.
            return new TaskDialogBinding((SolnotorLinearLayout) rootView, button, closeArea, taskDividerDown,
                    taskDividerUp, taskDate, taskFacility, taskHours, taskName, taskNotes, taskNotesTitle,
                    taskStaffImage, taskTitle, taskTrainer);
        }
        // Reached only through a break; getResourceName yields the package:type/name form used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

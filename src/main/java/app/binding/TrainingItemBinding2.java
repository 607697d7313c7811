/*
 * Binds one training list item: executeBindings reads the training and click listener held by the
 * TrainingItemBinding superclass, writes the training's time, image, title, location, participant
 * count, coach name and subtitle into the item's views, and installs the listener on the card.
 * Masks 5 and 6 tie bit 1 to the listener and bit 2 to the training; bit 4, set by invalidateAll,
 * is in both, so a full invalidation refreshes everything. mDirtyFlags is read and cleared under
 * the object's lock, and a nested wrapper keeps one listener object across rebinds.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.training.model.Training;
import com.solnotor.mywellness.sdk.android.training.model.TrainingCoach;
import com.solnotor.mywellness.sdk.android.training.model.TrainingLocation;
import com.solnotor.mywellness.sdk.android.training.model.TrainingParticipant;

import java.util.List;

public class TrainingItemBinding2 extends TrainingItemBinding {

    /**
     * No included layouts; the five IDs below map views found by ID to slots 10 to 14 of the 15
     * slots passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_header, 10);
        sViewsWithIds.put(R.id.info_body, 11);
        sViewsWithIds.put(R.id.property_1_icon, 12);
        sViewsWithIds.put(R.id.property_2_icon, 13);
        sViewsWithIds.put(R.id.property_3_icon, 14);
    }

    private final RelativeLayout rootRelative;

    private final MyWellnessTextView titleText;

    private final MyWellnessTextView subtitleText;

    private final LinearLayout participantsLayout;

    private ClickListenerWrapper listenerWrapper;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 4, which still
     * selects both groups.
     */
    private long mDirtyFlags = -1L;

    public TrainingItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Taking and clearing under the lock means a change made during this pass sets bits for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        View.OnClickListener clickListener = this.clickListener;
        Training training = this.training;

        // Stays 0 when the training or its participant list is null, so the count text then reads
        // 0.
        int participantsSizeCount = 0;

        ClickListenerWrapper listenerClick = null;

        String trainingTime = null;

        boolean booleanHasTrainingTime = false;

        String nameCoachName = null;

        String trainingImageUrl = null;

        String trainingSubtitle = null;

        String trainingTitle = null;

        String locationNameName = null;

        String participantsCount = null;

        TrainingCoach trainingCoach = null;

        List<TrainingParticipant> trainingParticipants = null;

        TrainingLocation trainingLocation = null;

        // Mask 5 is bit 1 plus bit 4: runs on a listener change or after invalidateAll.
        if ((dirtyFlags & 5) != 0) {

            if (clickListener != null) {
                // read clickListener::onClick
                if (listenerWrapper == null) {
                    listenerWrapper = new ClickListenerWrapper();
                }
                listenerClick = listenerWrapper.setListener(clickListener);

            }
        }
        // Mask 6 is bit 2 plus bit 4. A null training leaves all text values null, the time flag
        // false and the count string 0.
        if ((dirtyFlags & 6) != 0) {

            if (training != null) {
                // read training.getSubtitle()
                trainingSubtitle = training.getSubtitle();
                // read training.getTitle()
                trainingTitle = training.getTitle();
                // read training.getCoach()
                trainingCoach = training.getCoach();
                // read training.getImageUrl()
                trainingImageUrl = training.getImageUrl();
                // read training.getParticipants()
                trainingParticipants = training.getParticipants();
                // read training.getTime()
                trainingTime = training.getTime();
                // read training.getLocation()
                trainingLocation = training.getLocation();
            }

            // Coach and location are read only when present; a missing one leaves its text null.
            if (trainingCoach != null) {
                // read trainingCoach.getName()
                nameCoachName = trainingCoach.getName();
            }
            // read !TextUtils.isEmpty(trainingTime)
            booleanHasTrainingTime = !TextUtils.isEmpty(trainingTime);
            // A list of 3 participants gives participantsSizeCount 3 and the count text 3.
            if (trainingParticipants != null) {
                // read trainingParticipants.size()
                participantsSizeCount = trainingParticipants.size();
            }

            if (trainingLocation != null) {
                // read trainingLocation.getName()
                locationNameName = trainingLocation.getName();
            }

            participantsCount = String.valueOf(participantsSizeCount);
        }
        // Same mask as the block above, so all values are computed before any view is touched.
        if ((dirtyFlags & 6) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, trainingTime);
            // The placeholder drawable is resolved from the image view's context on each pass and
            // passed with the URL to loadImage.
            BindingAdapters.loadImage(this.typeIcon, trainingImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.typeIcon.getContext(), R.drawable.place_holder_workout));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, trainingTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, locationNameName);
            // Visibility follows whether trainingTime is non-empty; a null or empty time passes
            // false.
            BindingAdapters.setVisible(this.participantsLayout, booleanHasTrainingTime);
            // textFirst shows the participant count, textSecond the coach name and textThird the
            // training subtitle, while subtitleText above shows the location name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFirst, participantsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSecond, nameCoachName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textThird, trainingSubtitle);
        }
        if ((dirtyFlags & 5) != 0) {
            // A null listener leaves listenerClick null, which clears the card's click listener.
            this.card.setOnClickListener(listenerClick);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No setter of this binding takes a variable: the training and click listener fields have none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both masks, so this alone refreshes the listener and all training views.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the root layout, 2 and 3 the title and subtitle texts, 7 the participants layout;
     * the rest, including the ID-mapped slots 10 to 14, go to the superclass. Tags are cleared,
     * setRootTag links the root view to this binding, and invalidateAll schedules the first full
     * bind.
     */
    private TrainingItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MyWellnessTextView) bindings[8]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[10]
                , (ImageView) bindings[1]
                , (MyWellnessTextView) bindings[4]
                , (ImageView) bindings[12]
                , (MyWellnessTextView) bindings[5]
                , (ImageView) bindings[13]
                , (MyWellnessTextView) bindings[6]
                , (ImageView) bindings[14]
                , (MyWellnessButton) bindings[9]
        );
        this.time.setTag(null);
        this.typeIcon.setTag(null);
        this.rootRelative = (RelativeLayout) bindings[0];
        this.rootRelative.setTag(null);
        this.titleText = (MyWellnessTextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (MyWellnessTextView) bindings[3];
        this.subtitleText.setTag(null);
        this.participantsLayout = (LinearLayout) bindings[7];
        this.participantsLayout.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.textThird.setTag(null);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static class ClickListenerWrapper implements View.OnClickListener {
        private View.OnClickListener listener;

        /**
         * Returns null for a null delegate, letting the result go straight to setOnClickListener
         * to clear it.
         */
        public ClickListenerWrapper setListener(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // executeBindings calls setListener only with a non-null listener, so the delegate is
            // set whenever this wrapper is installed.
            this.listener.onClick(arg0);
        }
    }
}

/*
 * Abstract data-binding base for the challenge info card. It holds nine views: the start title,
 * subtitle and image; the location text and icon; the position text and title; the state image;
 * and the days text. The constructor hands the binding component, root and field count to
 * ViewDataBinding, then stores each view. A subclass supplies the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

/**
 * Data binding base for the challenge info card (ChallengeInfoBinding): start, location, position, state and days.
 */
public abstract class BaseChallengeInfoBinding extends ViewDataBinding {
    @NonNull
    public final MyWellnessTextView challengeDays;

    @NonNull
    public final MyWellnessTextView challengeLocation;

    @NonNull
    public final ImageView challengeLocationImg;

    @NonNull
    public final MyWellnessTextView challengePosition;

    @NonNull
    public final MyWellnessTextView challengePositionTitle;

    @NonNull
    public final ImageView challengeStartedImage;

    @NonNull
    public final MyWellnessTextView challengeStartedSubtitle;

    @NonNull
    public final MyWellnessTextView challengeStartedTitle;

    /**
     * An ImageView, so the state is shown as an image rather than as text.
     */
    @NonNull
    public final ImageView challengeState;

    /**
     * The view arguments after _localFieldCount follow the alphabetical order of the field names,
     * from challengeDays to challengeState, not their places on the card.
     */
    protected BaseChallengeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, MyWellnessTextView challengeDays, MyWellnessTextView challengeLocation, ImageView challengeLocationImg, MyWellnessTextView challengePosition, MyWellnessTextView challengePositionTitle, ImageView challengeStartedImage, MyWellnessTextView challengeStartedSubtitle, MyWellnessTextView challengeStartedTitle, ImageView challengeState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.challengeDays = challengeDays;
        this.challengeLocation = challengeLocation;
        this.challengeLocationImg = challengeLocationImg;
        this.challengePosition = challengePosition;
        this.challengePositionTitle = challengePositionTitle;
        this.challengeStartedImage = challengeStartedImage;
        this.challengeStartedSubtitle = challengeStartedSubtitle;
        this.challengeStartedTitle = challengeStartedTitle;
        this.challengeState = challengeState;
    }
}

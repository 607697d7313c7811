/*
 * Gives typed access to the challenge card's countdown widget, image and two text views, which the
 * constructor receives from the concrete binding and stores once. The class declares no bindable
 * variables, so code fills these views directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.widget.CountDownWidget;

/**
 * Data binding base for the challenge card: image, title, subtitle and countdown (ChallengeCardBinding).
 */
public abstract class ChallengeCardBindingBase extends ViewDataBinding {
    @NonNull
    public final CountDownWidget challengeCountdown;

    @NonNull
    public final ImageView challengeImage;

    @NonNull
    public final MyWellnessTextView challengeSubtitle;

    @NonNull
    public final MyWellnessTextView challengeTitle;

    /**
     * The three leading arguments go unchanged to ViewDataBinding; the rest are stored as final
     * fields, so each binding keeps the same view instances for its whole life.
     */
    protected ChallengeCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CountDownWidget challengeCountdown, ImageView challengeImage, MyWellnessTextView challengeSubtitle, MyWellnessTextView challengeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.challengeCountdown = challengeCountdown;
        this.challengeImage = challengeImage;
        this.challengeSubtitle = challengeSubtitle;
        this.challengeTitle = challengeTitle;
    }
}

/*
 * Declares the views of a training target card, two images, a container and two texts, together
 * with two bindable values, the target types and the training target, that a concrete subclass
 * fills in. Construction hands the binding component, root and local field count to
 * ViewDataBinding and keeps the five views in public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.training.model.TrainingTarget;
import com.solnotor.mywellness.sdk.android.training.model.UserTrainingTargetTypes;

public abstract class TrainingTargetLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView trainingImage;

    @NonNull
    public final LinearLayout trainingInfo;

    @NonNull
    public final MyWellnessTextView trainingName;

    @NonNull
    public final ImageView trainingBackground;

    @NonNull
    public final MyWellnessTextView trainingDescription;

    /**
     * Protected and null until a subclass assigns them; no setters are declared here.
     */
    protected UserTrainingTargetTypes targetTypes;

    protected TrainingTarget trainingTarget;

    protected TrainingTargetLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView trainingImage, LinearLayout trainingInfo, MyWellnessTextView trainingName,
        ImageView trainingBackground, MyWellnessTextView trainingDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.trainingImage = trainingImage;
        this.trainingInfo = trainingInfo;
        this.trainingName = trainingName;
        this.trainingBackground = trainingBackground;
        this.trainingDescription = trainingDescription;
    }
}

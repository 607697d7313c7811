/*
 * Holds typed references to the twelve child views of the equipment connection screen under a
 * RelativeLayout root. The inflate overloads inflate the layout and hand its root to bind. bind
 * resolves every child by id in declaration order and builds the instance only when all of them
 * are found. Otherwise it throws a NullPointerException naming the first id it could not find.
 * Callers read the public fields directly, for example to switch between the page content and page
 * loading containers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public final class ActivityEquipmentConnectionBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView background;

    /**
     * Typed as plain View, so its lookup accepts a child of any class carrying that id.
     */
    @NonNull
    public final View backgroundOverlay;

    /**
     * Looked up by the btn_track_result id, not by a name matching this field.
     */
    @NonNull
    public final RoundButton trackResultButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MyWellnessTextView message;

    @NonNull
    public final RelativeLayout pageContent;

    @NonNull
    public final RelativeLayout pageLoading;

    @NonNull
    public final FrameLayout rowerAppBanner;

    @NonNull
    public final RoundButton skillmillVideo;

    @NonNull
    public final MyWellnessTextView titleEquipment;

    @NonNull
    public final MyWellnessTextView trackResultCaption;

    @NonNull
    public final LinearLayout trackResultContainer;

    private ActivityEquipmentConnectionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
             @NonNull View backgroundOverlay, @NonNull RoundButton trackResultButton,
             @NonNull ImageView icon, @NonNull MyWellnessTextView message,
             @NonNull RelativeLayout pageContent, @NonNull RelativeLayout pageLoading,
             @NonNull FrameLayout rowerAppBanner, @NonNull RoundButton skillmillVideo,
             @NonNull MyWellnessTextView titleEquipment, @NonNull MyWellnessTextView trackResultCaption,
             @NonNull LinearLayout trackResultContainer) {
        this.rootView = rootView;
        this.background = background;
        this.backgroundOverlay = backgroundOverlay;
        this.trackResultButton = trackResultButton;
        this.icon = icon;
        this.message = message;
        this.pageContent = pageContent;
        this.pageLoading = pageLoading;
        this.rowerAppBanner = rowerAppBanner;
        this.skillmillVideo = skillmillVideo;
        this.titleEquipment = titleEquipment;
        this.trackResultCaption = trackResultCaption;
        this.trackResultContainer = trackResultContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEquipmentConnectionBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block stands in for a chain of nested ifs: each failed lookup breaks out with
        // id still set to the view just searched. The code after the block turns that id into the
        // error message.
        missingId: {
            id = R.id.background;
            // findChildViewById is generic, so the declared type is only checked at this
            // assignment. A child with the right id but another class fails here with
            // ClassCastException, not with the missing-view message.
            ImageView background = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.background_overlay;
            // This lookup has no type check beyond View, so it can only fail when the id is
            // absent.
            View backgroundOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backgroundOverlay == null) {
                break missingId;
            }

            id = R.id.btn_track_result;
            RoundButton trackResultButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (trackResultButton == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.message;
            MyWellnessTextView message = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.pageContent;
            RelativeLayout pageContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pageContent == null) {
                break missingId;
            }

            id = R.id.pageLoading;
            RelativeLayout pageLoading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pageLoading == null) {
                break missingId;
            }

            id = R.id.rower_app_banner;
            FrameLayout rowerAppBanner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rowerAppBanner == null) {
                break missingId;
            }

            id = R.id.skillmill_video;
            RoundButton skillmillVideo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (skillmillVideo == null) {
                break missingId;
            }

            id = R.id.title_equipment;
            MyWellnessTextView titleEquipment = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleEquipment == null) {
                break missingId;
            }

            id = R.id.track_result_caption;
            MyWellnessTextView trackResultCaption = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (trackResultCaption == null) {
                break missingId;
            }

            id = R.id.track_result_container;
            LinearLayout trackResultContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (trackResultContainer == null) {
                break missingId;
            }

            // The root itself must be a RelativeLayout; a different root type fails with
            // ClassCastException after all twelve lookups succeed.
            return new ActivityEquipmentConnectionBinding((RelativeLayout) rootView, background,
                    backgroundOverlay, trackResultButton, icon, message, pageContent, pageLoading,
                    rowerAppBanner, skillmillVideo, titleEquipment, trackResultCaption,
                    trackResultContainer);
        }
        // getResourceName returns a package:type/entry name, so a missing icon gives a message
        // ending in id/icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and does not attach, so the root gets no layout parameters from a
     * container.
     */
    @NonNull
    public static ActivityEquipmentConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEquipmentConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.activity_equipment_connection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

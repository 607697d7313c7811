/*
 * Binds the activity_coach_chat layout: inflate builds the view tree and bind looks up eleven
 * required children under a RelativeLayout root, two of which are included layouts wrapped in
 * their own binding classes. The result is an immutable holder whose public fields give typed
 * access to each child and whose getRoot returns the root. Lookups run in a fixed order, and the
 * first one that returns null ends binding with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class CoachChatBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView chatButtonAdd;

    @NonNull
    public final ImageView chatButtonSend;

    /**
     * Filled from the view with id chatEditMessage, so the field name does not match the layout
     * id.
     */
    @NonNull
    public final EditText chatEditText;

    @NonNull
    public final View chatLayoutBottomOverlay;

    @NonNull
    public final LinearLayout chatLayoutInput;

    @NonNull
    public final RecyclerView chatRecyclerView;

    @NonNull
    public final ImageView imageScrollIcon;

    /**
     * A nested binding over the included layout, built by GalleryPickerBinding.bind from the child
     * found under id layoutPickerGalleryCamera.
     */
    @NonNull
    public final GalleryPickerBinding layoutPickerGalleryCamera;

    /**
     * Holds the view with id layoutScrollIndicator, and unreadMessageCount below holds
     * textScrollCount, so a search by layout id will not find these field names.
     */
    @NonNull
    public final RelativeLayout unreadMessageButton;

    @NonNull
    public final MyWellnessTextView unreadMessageCount;

    /**
     * Nested binding for the included layout with id toolbar, built by CoachCardBinding.bind
     * rather than stored as a raw View.
     */
    @NonNull
    public final CoachCardBinding toolbar;

    /**
     * Parameters are named after layout ids while several fields are not; the assignments pair
     * them by position, and because three parameters are ImageViews, passing them in another order
     * would compile and store the wrong views.
     */
    private CoachChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView chatButtonAdd,
            @NonNull ImageView chatButtonSend, @NonNull EditText chatEditMessage,
            @NonNull View chatLayoutBottomOverlay, @NonNull LinearLayout chatLayoutInput,
            @NonNull RecyclerView chatRecyclerView, @NonNull ImageView imageScrollIcon,
            @NonNull GalleryPickerBinding layoutPickerGalleryCamera,
            @NonNull RelativeLayout layoutScrollIndicator,
            @NonNull MyWellnessTextView textScrollCount, @NonNull CoachCardBinding toolbarBinding) {
        this.rootView = rootView;
        this.chatButtonAdd = chatButtonAdd;
        this.chatButtonSend = chatButtonSend;
        this.chatEditText = chatEditMessage;
        this.chatLayoutBottomOverlay = chatLayoutBottomOverlay;
        this.chatLayoutInput = chatLayoutInput;
        this.chatRecyclerView = chatRecyclerView;
        this.imageScrollIcon = imageScrollIcon;
        this.layoutPickerGalleryCamera = layoutPickerGalleryCamera;
        this.unreadMessageButton = layoutScrollIndicator;
        this.unreadMessageCount = textScrollCount;
        this.toolbar = toolbarBinding;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoachChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the returned root is detached and the caller attaches it
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoachChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching because inflating with true would return the parent rather
        // than the layout root that bind expects; the root is added to the parent by hand when
        // asked.
        View root = inflater.inflate(R.layout.activity_coach_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoachChatBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so that after a break it names the missing view.
        // Example: if chatButtonAdd and chatButtonSend exist but chatEditMessage does not, the
        // message names chatEditMessage and no later lookup runs.
        int id;
        missingId: {
            id = R.id.chatButtonAdd;
            ImageView chatButtonAdd = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chatButtonAdd == null) {
                break missingId;
            }

            id = R.id.chatButtonSend;
            ImageView chatButtonSend = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chatButtonSend == null) {
                break missingId;
            }

            id = R.id.chatEditMessage;
            EditText chatEditMessage = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chatEditMessage == null) {
                break missingId;
            }

            id = R.id.chatLayoutBottomOverlay;
            View chatLayoutBottomOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chatLayoutBottomOverlay == null) {
                break missingId;
            }

            id = R.id.chatLayoutInput;
            LinearLayout chatLayoutInput = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chatLayoutInput == null) {
                break missingId;
            }

            id = R.id.chatRecyclerView;
            RecyclerView chatRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chatRecyclerView == null) {
                break missingId;
            }

            id = R.id.imageScrollIcon;
            ImageView imageScrollIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageScrollIcon == null) {
                break missingId;
            }

            id = R.id.layoutPickerGalleryCamera;
            View layoutPickerGalleryCamera = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutPickerGalleryCamera == null) {
                break missingId;
            }
            // Runs only after the included root is found; an exception thrown by this call leaves
            // bind at once, before the remaining lookups run.
            GalleryPickerBinding binding_layoutPickerGalleryCamera = GalleryPickerBinding.bind(layoutPickerGalleryCamera);

            id = R.id.layoutScrollIndicator;
            RelativeLayout layoutScrollIndicator = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutScrollIndicator == null) {
                break missingId;
            }

            id = R.id.textScrollCount;
            MyWellnessTextView textScrollCount = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textScrollCount == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            CoachCardBinding binding_toolbar = CoachCardBinding.bind(toolbar);

            // Casts the root to RelativeLayout, so a layout whose root is another class fails here
            // with ClassCastException even after every child was found.
            return new CoachChatBinding((RelativeLayout) rootView, chatButtonAdd, chatButtonSend,
                    chatEditMessage, chatLayoutBottomOverlay, chatLayoutInput, chatRecyclerView,
                    imageScrollIcon, binding_layoutPickerGalleryCamera, layoutScrollIndicator,
                    textScrollCount, binding_toolbar);
        }
        // getResourceName gives the package:type/entry form of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

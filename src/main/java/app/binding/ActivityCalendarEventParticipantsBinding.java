/*
 * Binds the participants screen layout. inflate creates the view tree, and bind looks up thirteen
 * required child views by id in a fixed order and reuses the root itself as a fourteenth field. It
 * then hands all of them to the private constructor, which stores them in public final fields. The
 * first view not found stops the remaining lookups, and its resource name is reported in a
 * NullPointerException. The binding keeps no other state, so getRoot and the fields return the
 * same view objects for the object's whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventActionView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

public final class ActivityCalendarEventParticipantsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RelativeLayout bookingLayout;

  @NonNull
  public final MyWellnessTextView missedBookingSlot;

  @NonNull
  public final LinearLayout bookingNotOpenLayout;

  @NonNull
  public final MyWellnessTextView bookingNotOpenMessage;

  @NonNull
  public final MyWellnessTextView bookingNotOpenTitle;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RelativeLayout eventAction;

  @NonNull
  public final CalendarEventActionView eventActionButton;

  @NonNull
  public final MyWellnessTextView eventActionExtra;

  @NonNull
  public final MyWellnessTextView eventActionParticipants;

  @NonNull
  public final MyWellnessLoadingView pageLoading;

  @NonNull
  public final MyWellnessTextView participantEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivityCalendarEventParticipantsBinding(@NonNull LinearLayout rootView_,
      @NonNull RelativeLayout bookingLayout, @NonNull MyWellnessTextView missedBookingSlot,
      @NonNull LinearLayout bookingNotOpenLayout, @NonNull MyWellnessTextView bookingNotOpenMessage,
      @NonNull MyWellnessTextView bookingNotOpenTitle, @NonNull LinearLayout rootContainer,
      @NonNull RelativeLayout eventAction, @NonNull CalendarEventActionView eventActionButton,
      @NonNull MyWellnessTextView eventActionExtra,
      @NonNull MyWellnessTextView eventActionParticipants,
      @NonNull MyWellnessLoadingView pageLoading, @NonNull MyWellnessTextView participantEmpty,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView_ = rootView_;
    this.bookingLayout = bookingLayout;
    this.missedBookingSlot = missedBookingSlot;
    this.bookingNotOpenLayout = bookingNotOpenLayout;
    this.bookingNotOpenMessage = bookingNotOpenMessage;
    this.bookingNotOpenTitle = bookingNotOpenTitle;
    this.rootContainer = rootContainer;
    this.eventAction = eventAction;
    this.eventActionButton = eventActionButton;
    this.eventActionExtra = eventActionExtra;
    this.eventActionParticipants = eventActionParticipants;
    this.pageLoading = pageLoading;
    this.participantEmpty = participantEmpty;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCalendarEventParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is created detached and gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarEventParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false so the inflater can build layout params for it.
    // Attaching is done by addView only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_calendar_event_partecipants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarEventParticipantsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id that failed. The
    // lookup order therefore decides which id is reported when several are missing.
    int id;
    missingId: {
      id = R.id.booking_layout;
      // A view that has the id but another type fails at the cast with ClassCastException, not
      // with the missing-view message below.
      RelativeLayout bookingLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookingLayout == null) {
        break missingId;
      }

      id = R.id.booking_missed_booking_slot;
      MyWellnessTextView missedBookingSlot = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (missedBookingSlot == null) {
        break missingId;
      }

      id = R.id.booking_not_open_layout;
      LinearLayout bookingNotOpenLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookingNotOpenLayout == null) {
        break missingId;
      }

      id = R.id.booking_not_open_message;
      MyWellnessTextView bookingNotOpenMessage = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookingNotOpenMessage == null) {
        break missingId;
      }

      id = R.id.booking_not_open_title;
      MyWellnessTextView bookingNotOpenTitle = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookingNotOpenTitle == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by casting rootView
      // directly, with no null check. A root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.event_action;
      RelativeLayout eventAction = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (eventAction == null) {
        break missingId;
      }

      id = R.id.event_action_button;
      CalendarEventActionView eventActionButton = (CalendarEventActionView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (eventActionButton == null) {
        break missingId;
      }

      id = R.id.event_action_extra;
      MyWellnessTextView eventActionExtra = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (eventActionExtra == null) {
        break missingId;
      }

      id = R.id.event_action_partecipants;
      MyWellnessTextView eventActionParticipants = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (eventActionParticipants == null) {
        break missingId;
      }

      id = R.id.pageLoading;
      MyWellnessLoadingView pageLoading = (MyWellnessLoadingView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.participant_empty;
      MyWellnessTextView participantEmpty = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (participantEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for rootView_, so
      // rootView_ and rootContainer hold the same view.
      return new ActivityCalendarEventParticipantsBinding((LinearLayout) rootView, bookingLayout,
          missedBookingSlot, bookingNotOpenLayout, bookingNotOpenMessage, bookingNotOpenTitle,
          rootContainer, eventAction, eventActionButton, eventActionExtra, eventActionParticipants,
          pageLoading, participantEmpty, recyclerView, toolbar);
    }
    // Runs only after a break. getResourceName turns the failed id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

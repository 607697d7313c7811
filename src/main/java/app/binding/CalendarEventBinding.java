/*
 * Maps the activity_calendar_event layout to typed fields. inflate creates the view tree,
 * optionally adds it to a parent, and passes it to bind. bind looks up each required child in a
 * fixed nested order and stops at the first one that is absent. The live streaming child is an
 * include and is wrapped by RootLinearBinding.bind during the same pass. When all checks pass, the
 * private constructor receives the views in one long positional call and stores them in final
 * public fields, with getRoot returning the CoordinatorLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.support.view.CircleImageView;
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventActionView;
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventStatusView;
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

/**
 * Holds one reference per required view of the event screen. The constructor is private and only
 * bind calls it, so no field is null once an instance exists.
 */
public final class CalendarEventBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Works as a chain of nested null checks: each lookup runs only if the previous one found its
     * view, so only the first missing id is reported. For example, if event_date is absent, the
     * lookups from event_description through toolbar never run and the message names event_date. A
     * view found under an id but of another class fails with ClassCastException at its cast
     * instead.
     */
    public static CalendarEventBinding bind(View view) {
        // Set only on a failure branch, to the id of the view that could not be found; the success
        // path returns before it is read.
        int id;
        // The app bar is looked up first, so a layout lacking it fails before any other child is
        // checked.
        AppBarLayout appbar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.appbar);
        if (appbar != null) {
            ImageView audioVideo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.audio_video);
            if (audioVideo != null) {
                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.collapsing_toolbar);
                if (collapsingToolbar != null) {
                    // The container lookup comes before the root cast on the next lines, so a
                    // missing container is reported as a missing view even if the root is of the
                    // wrong class.
                    LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.container);
                    if (container != null) {
                        // The root itself is cast here with no lookup and no null check, so
                        // coordinatorLayout ends up the same object as rootView. A root of another
                        // class throws ClassCastException at this point, after the four lookups
                        // above have succeeded.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                        SolnotorRelativeLayout eventAction = (SolnotorRelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_action);
                        if (eventAction != null) {
                            // CalendarEventActionView, like CalendarEventStatusView further down,
                            // is an app view, so the layout must declare that class or a subclass
                            // under this id for the cast to hold.
                            CalendarEventActionView eventActionButton = (CalendarEventActionView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_action_button);
                            if (eventActionButton != null) {
                                SolnotorTextView eventActionExtra = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_action_extra);
                                if (eventActionExtra != null) {
                                    // The id spelled event_action_partecipants fills the field
                                    // eventActionParticipants; a text search for one spelling will
                                    // not find the other.
                                    SolnotorTextView eventActionPartecipants = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_action_partecipants);
                                    if (eventActionPartecipants != null) {
                                        SolnotorTextView eventDate = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_date);
                                        if (eventDate != null) {
                                            SolnotorTextView eventDescription = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_description);
                                            if (eventDescription != null) {
                                                SolnotorTextView eventDescriptionTitle = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_description_title);
                                                if (eventDescriptionTitle != null) {
                                                    // Both dividers are kept as plain View, so any
                                                    // widget class under these ids is accepted without a
                                                    // cast.
                                                    View eventFacilityDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_facility_divider);
                                                    if (eventFacilityDivider != null) {
                                                        SolnotorTextView eventFacilityRoom = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_facility_room);
                                                        if (eventFacilityRoom != null) {
                                                            ImageView eventImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_image);
                                                            if (eventImage != null) {
                                                                SolnotorTextView eventInstructions = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_instructions);
                                                                if (eventInstructions != null) {
                                                                    View eventInstructionsDivider = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_instructions_divider);
                                                                    if (eventInstructionsDivider != null) {
                                                                        SolnotorTextView eventInstructionsTitle = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_instructions_title);
                                                                        if (eventInstructionsTitle != null) {
                                                                            // event_live_streaming is the root of an included
                                                                            // layout; only its presence is checked here, and the
                                                                            // next line resolves the children inside it.
                                                                            View eventLiveStreaming = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_live_streaming);
                                                                            if (eventLiveStreaming != null) {
                                                                                // A failure inside the included layout is thrown
                                                                                // from RootLinearBinding.bind, before event_name and
                                                                                // every later id are looked up.
                                                                                RootLinearBinding bindEventLiveStreaming = RootLinearBinding.bind(eventLiveStreaming);
                                                                                SolnotorTextView eventName = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_name);
                                                                                if (eventName != null) {
                                                                                    CircleImageView eventStaffImage = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_staff_image);
                                                                                    if (eventStaffImage != null) {
                                                                                        SolnotorTextView eventStaffName = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_staff_name);
                                                                                        if (eventStaffName != null) {
                                                                                            SolnotorTextView eventStartEndHour = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_start_end_hour);
                                                                                            if (eventStartEndHour != null) {
                                                                                                CalendarEventStatusView eventStatus = (CalendarEventStatusView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.event_status);
                                                                                                if (eventStatus != null) {
                                                                                                    // eventTimezoneInfo and the ids that follow it use
                                                                                                    // camelCase, unlike the snake_case event ids above,
                                                                                                    // so a search must use the exact form.
                                                                                                    SolnotorTextView eventTimezoneInfo = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.eventTimezoneInfo);
                                                                                                    if (eventTimezoneInfo != null) {
                                                                                                        LinearLayout layoutEventAction = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layoutEventAction);
                                                                                                        if (layoutEventAction != null) {
                                                                                                            // This loadingView is a MyWellnessLoadingView, a
                                                                                                            // different class from the SwipeRefreshLayout stored
                                                                                                            // under the same id name in MoreFragmentBinding.
                                                                                                            MyWellnessLoadingView loadingView = (MyWellnessLoadingView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.loadingView);
                                                                                                            if (loadingView != null) {
                                                                                                                ImageView playVideo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.play_video);
                                                                                                                if (playVideo != null) {
                                                                                                                    FrameLayout playVideoLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.play_video_layout);
                                                                                                                    if (playVideoLayout != null) {
                                                                                                                        // PlayerView is the ExoPlayer UI widget; this
                                                                                                                        // binding only stores it and attaches no player to
                                                                                                                        // it.
                                                                                                                        PlayerView playerVideoView = (PlayerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.player_video_view);
                                                                                                                        if (playerVideoView != null) {
                                                                                                                            NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                                                                                            if (scrollView != null) {
                                                                                                                                // The toolbar is the last lookup, so its id is
                                                                                                                                // reported only when the thirty lookups before it
                                                                                                                                // have all found their views.
                                                                                                                                Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                                                                                if (toolbar != null) {
                                                                                                                                    // view is cast to CoordinatorLayout again for
                                                                                                                                    // rootView; the earlier cast already proved the
                                                                                                                                    // class, so this one cannot fail. The arguments are
                                                                                                                                    // positional and must follow the constructor's
                                                                                                                                    // parameter order.
                                                                                                                                    return new CalendarEventBinding((CoordinatorLayout) view, appbar, audioVideo, collapsingToolbar, container, coordinatorLayout, eventAction, eventActionButton, eventActionExtra, eventActionPartecipants, eventDate, eventDescription, eventDescriptionTitle, eventFacilityDivider, eventFacilityRoom, eventImage, eventInstructions, eventInstructionsDivider, eventInstructionsTitle, bindEventLiveStreaming, eventName, eventStaffImage, eventStaffName, eventStartEndHour, eventStatus, eventTimezoneInfo, layoutEventAction, loadingView, playVideo, playVideoLayout, playerVideoView, scrollView, toolbar);
                                                                                                                                }
                                                                                                                                // Each else branch records the id whose lookup
                                                                                                                                // returned null, so after the nesting unwinds, id
                                                                                                                                // names the innermost check that failed.
                                                                                                                                id = R.id.toolbar;
                                                                                                                            } else {
                                                                                                                                id = R.id.scroll_view;
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            id = R.id.player_video_view;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        id = R.id.play_video_layout;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    id = R.id.play_video;
                                                                                                                }
                                                                                                            } else {
                                                                                                                id = R.id.loadingView;
                                                                                                            }
                                                                                                        } else {
                                                                                                            id = R.id.layoutEventAction;
                                                                                                        }
                                                                                                    } else {
                                                                                                        id = R.id.eventTimezoneInfo;
                                                                                                    }
                                                                                                } else {
                                                                                                    id = R.id.event_status;
                                                                                                }
                                                                                            } else {
                                                                                                id = R.id.event_start_end_hour;
                                                                                            }
                                                                                        } else {
                                                                                            id = R.id.event_staff_name;
                                                                                        }
                                                                                    } else {
                                                                                        id = R.id.event_staff_image;
                                                                                    }
                                                                                } else {
                                                                                    id = R.id.event_name;
                                                                                }
                                                                            } else {
                                                                                id = R.id.event_live_streaming;
                                                                            }
                                                                        } else {
                                                                            id = R.id.event_instructions_title;
                                                                        }
                                                                    } else {
                                                                        id = R.id.event_instructions_divider;
                                                                    }
                                                                } else {
                                                                    id = R.id.event_instructions;
                                                                }
                                                            } else {
                                                                id = R.id.event_image;
                                                            }
                                                        } else {
                                                            id = R.id.event_facility_room;
                                                        }
                                                    } else {
                                                        id = R.id.event_facility_divider;
                                                    }
                                                } else {
                                                    id = R.id.event_description_title;
                                                }
                                            } else {
                                                id = R.id.event_description;
                                            }
                                        } else {
                                            id = R.id.event_date;
                                        }
                                    } else {
                                        id = R.id.event_action_partecipants;
                                    }
                                } else {
                                    id = R.id.event_action_extra;
                                }
                            } else {
                                id = R.id.event_action_button;
                            }
                        } else {
                            id = R.id.event_action;
                        }
                    } else {
                        id = R.id.container;
                    }
                } else {
                    id = R.id.collapsing_toolbar;
                }
            } else {
                id = R.id.audio_video;
            }
        } else {
            id = R.id.appbar;
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // ends with something like id/event_date. An id with no resource name would make
        // getResourceName throw Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Equivalent to inflate(inflater, null, false), for a root not placed in any parent yet; with
     * no parent, the root's layout_ attributes produce no layout params.
     */
    public static CalendarEventBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates activity_calendar_event and binds it. The parent goes to the inflater only so the
     * root's layout attributes can become layout params; attaching is done by hand below.
     */
    public static CalendarEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the new root itself rather than the parent,
        // which is the view bind needs.
        View root = inflater.inflate(R.layout.activity_calendar_event, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is missing, the exception is thrown with
        // the root already attached to parent.
        return bind(root);
    }

    /**
     * Private, so instances only come from bind. Thirty-three parameters, many of them
     * SolnotorTextView, are matched by position; a reordering in either list still compiles but
     * stores views in the wrong fields.
     */
    private CalendarEventBinding(CoordinatorLayout rootView, AppBarLayout appBar, ImageView audioVideo, CollapsingToolbarLayout collapsingToolbar, LinearLayout container, CoordinatorLayout coordinatorLayout, SolnotorRelativeLayout eventAction, CalendarEventActionView eventActionButton, SolnotorTextView eventActionExtra, SolnotorTextView eventActionParticipants, SolnotorTextView eventDate, SolnotorTextView eventDescription, SolnotorTextView eventDescriptionTitle, View eventFacilityDivider, SolnotorTextView eventFacilityRoom, ImageView eventImage, SolnotorTextView eventInstructions, View eventInstructionsDivider, SolnotorTextView eventInstructionsTitle, RootLinearBinding liveStreaming, SolnotorTextView eventName, CircleImageView eventStaffImage, SolnotorTextView eventStaffName, SolnotorTextView eventStartEndHour, CalendarEventStatusView eventStatus, SolnotorTextView eventTimezoneInfo, LinearLayout layoutEventAction, MyWellnessLoadingView loadingView, ImageView playVideo, FrameLayout playVideoLayout, PlayerView playerVideoView, NestedScrollView scrollView, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.audioVideo = audioVideo;
        this.collapsingToolbar = collapsingToolbar;
        this.container = container;
        this.coordinatorLayout = coordinatorLayout;
        this.eventAction = eventAction;
        this.eventActionButton = eventActionButton;
        this.eventActionExtra = eventActionExtra;
        this.eventActionParticipants = eventActionParticipants;
        this.eventDate = eventDate;
        this.eventDescription = eventDescription;
        this.eventDescriptionTitle = eventDescriptionTitle;
        this.eventFacilityDivider = eventFacilityDivider;
        this.eventFacilityRoom = eventFacilityRoom;
        this.eventImage = eventImage;
        this.eventInstructions = eventInstructions;
        this.eventInstructionsDivider = eventInstructionsDivider;
        this.eventInstructionsTitle = eventInstructionsTitle;
        // liveStreaming receives the nested binding built from the event_live_streaming include,
        // not the include's root view.
        this.liveStreaming = liveStreaming;
        this.eventName = eventName;
        this.eventStaffImage = eventStaffImage;
        this.eventStaffName = eventStaffName;
        this.eventStartEndHour = eventStartEndHour;
        this.eventStatus = eventStatus;
        this.eventTimezoneInfo = eventTimezoneInfo;
        this.layoutEventAction = layoutEventAction;
        this.loadingView = loadingView;
        this.playVideo = playVideo;
        this.playVideoLayout = playVideoLayout;
        this.playerVideoView = playerVideoView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same CoordinatorLayout object that the public coordinatorLayout field holds.
     */
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private and read through getRoot, the method the ViewBinding interface requires.
     */
    private final CoordinatorLayout rootView;

    /**
     * Filled from the id appbar; the field name differs from the id in letter case.
     */
    public final AppBarLayout appBar;

    public final ImageView audioVideo;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final LinearLayout container;

    /**
     * Not a separate child: it holds the root passed to bind, identical to rootView.
     */
    public final CoordinatorLayout coordinatorLayout;

    public final SolnotorRelativeLayout eventAction;

    public final CalendarEventActionView eventActionButton;

    public final SolnotorTextView eventActionExtra;

    /**
     * Filled from the id event_action_partecipants.
     */
    public final SolnotorTextView eventActionParticipants;

    public final SolnotorTextView eventDate;

    public final SolnotorTextView eventDescription;

    public final SolnotorTextView eventDescriptionTitle;

    /**
     * Typed as View, so only View methods are available without a cast; eventInstructionsDivider
     * is the same.
     */
    public final View eventFacilityDivider;

    public final SolnotorTextView eventFacilityRoom;

    public final ImageView eventImage;

    public final SolnotorTextView eventInstructions;

    public final View eventInstructionsDivider;

    public final SolnotorTextView eventInstructionsTitle;

    /**
     * Nested binding for the included live streaming layout; the include's views are reached
     * through it rather than through fields of this class.
     */
    public final RootLinearBinding liveStreaming;

    public final SolnotorTextView eventName;

    public final CircleImageView eventStaffImage;

    public final SolnotorTextView eventStaffName;

    public final SolnotorTextView eventStartEndHour;

    public final CalendarEventStatusView eventStatus;

    public final SolnotorTextView eventTimezoneInfo;

    public final LinearLayout layoutEventAction;

    public final MyWellnessLoadingView loadingView;

    public final ImageView playVideo;

    public final FrameLayout playVideoLayout;

    /**
     * Stored without configuration; no player is set on it here.
     */
    public final PlayerView playerVideoView;

    public final NestedScrollView scrollView;

    public final Toolbar toolbar;
}

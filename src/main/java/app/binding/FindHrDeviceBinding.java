/*
 * Binds the activity_find_hr_device layout, whose root is a RelativeLayout. inflate creates the
 * tree, optionally adds it to a parent and hands it to bind. bind checks seven children in order
 * and stops at the first one absent. On success the private constructor stores them in final
 * public fields next to the root that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.mare.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public final class FindHrDeviceBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The order of lookups decides which id is reported: if both progressBar and toolbar are
     * absent, only progressBar is named, since the toolbar lookup never runs.
     */
    public static FindHrDeviceBinding bind(View view) {
        int id;
        MyWellnessTextView availableHeader = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.available_header);
        if (availableHeader != null) {
            // Despite the local name, this lookup is cast to RelativeLayout, and the
            // hrmonitorHeader field keeps that type; the id is hrmonitor__header with two
            // underscores.
            RelativeLayout hrmonitorHeaderTextView = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.hrmonitor__header);
            if (hrmonitorHeaderTextView != null) {
                MyWellnessTextView hrmonitorMessageTextView = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.hrmonitor_message);
                if (hrmonitorMessageTextView != null) {
                    MyWellnessTextView learnMoreHrTextView = (MyWellnessTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.learn_more_hr);
                    if (learnMoreHrTextView != null) {
                        ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.progressBar);
                        if (progressBar != null) {
                            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recycler_view);
                            if (recyclerView != null) {
                                Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    // The root cast comes after all seven lookups, so a root of
                                    // the wrong class surfaces as ClassCastException only when
                                    // every child exists.
                                    return new FindHrDeviceBinding((RelativeLayout) view, availableHeader, hrmonitorHeaderTextView, hrmonitorMessageTextView, learnMoreHrTextView, progressBar, recyclerView, toolbar);
                                }
                                id = R.id.toolbar;
                            } else {
                                id = R.id.recycler_view;
                            }
                        } else {
                            id = R.id.progressBar;
                        }
                    } else {
                        id = R.id.learn_more_hr;
                    }
                } else {
                    id = R.id.hrmonitor_message;
                }
            } else {
                id = R.id.hrmonitor__header;
            }
        } else {
            id = R.id.available_header;
        }
        // The message carries the resource name of the first id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FindHrDeviceBinding inflate(LayoutInflater inflater) {
        // Same as passing a null parent and false, so the root is not attached and gets no layout
        // params from a parent.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static FindHrDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root take layout params from it without being
        // attached; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_find_hr_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Private: only bind calls it, after all null checks, so no field is null.
     */
    private FindHrDeviceBinding(RelativeLayout rootView, MyWellnessTextView availableHeader, RelativeLayout hrmonitorHeader, MyWellnessTextView hrmonitorMessage, MyWellnessTextView learnMoreHr, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar) {
        this.rootView = rootView;
        this.availableHeader = availableHeader;
        this.hrmonitorHeader = hrmonitorHeader;
        this.hrmonitorMessage = hrmonitorMessage;
        this.learnMoreHr = learnMoreHr;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private final RelativeLayout rootView;

    public final MyWellnessTextView availableHeader;

    public final RelativeLayout hrmonitorHeader;

    public final MyWellnessTextView hrmonitorMessage;

    public final MyWellnessTextView learnMoreHr;

    public final ProgressBar progressBar;

    /**
     * The binding only holds the RecyclerView; no adapter or layout manager is set here.
     */
    public final RecyclerView recyclerView;

    public final Toolbar toolbar;
}

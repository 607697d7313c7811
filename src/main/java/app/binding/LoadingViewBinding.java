package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView;

/**
 * The layout is a single MyWellnessLoadingView, so root and loadingView are the same object. There
 * is no inflate method; only bind builds it.
 */
public final class LoadingViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final MyWellnessLoadingView rootView;

    @NonNull
    public final MyWellnessLoadingView loadingView;

    private LoadingViewBinding(@NonNull MyWellnessLoadingView rootView,
            @NonNull MyWellnessLoadingView rootView1) {
        this.rootView = rootView;
        this.loadingView = rootView1;
    }

    @Override
    @NonNull
    public MyWellnessLoadingView getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingViewBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException named "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException unless the view is a MyWellnessLoadingView.
        MyWellnessLoadingView rootView1 = (MyWellnessLoadingView) rootView;

        return new LoadingViewBinding((MyWellnessLoadingView) rootView, rootView1);
    }
}

package callback;

import android.view.View;

/**
 * The click listener a data binding hands its views for a click expression in its layout: each
 * click goes back to the binding with the number of the expression (its source id).
 */
public final class ClickListenerHolder implements View.OnClickListener {
    private final ClickCallback callback;
    private final int sourceId;

    public ClickListenerHolder(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}

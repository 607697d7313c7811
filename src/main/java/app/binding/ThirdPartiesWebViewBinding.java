/*
 * Binds the activity_third_parties_web_view layout, a LinearLayout holding a toolbar and a
 * WebView. bind checks the toolbar, then the web view, and throws on the first one absent. inflate
 * inflates the tree, optionally attaches it, and calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.solnotor.mywellness.mare.R;

public final class ThirdPartiesWebViewBinding implements androidx.viewbinding.ViewBinding {
    public static ThirdPartiesWebViewBinding bind(View view) {
        int id;
        // If the toolbar is absent, the webview id is never looked up and only toolbar appears in
        // the message.
        Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar != null) {
            // The field is named after the resource id, webview.
            WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.webview);
            if (webView != null) {
                // The root cast runs only after both lookups succeed, so a root of another class
                // fails with ClassCastException rather than the missing-view message.
                return new ThirdPartiesWebViewBinding((LinearLayout) view, toolbar, webView);
            }
            id = R.id.webview;
        } else {
            id = R.id.toolbar;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ThirdPartiesWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, and bind runs after the view has been
     * added.
     */
    public static ThirdPartiesWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_third_parties_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Private, so instances only come from bind with both views already found.
     */
    private ThirdPartiesWebViewBinding(LinearLayout rootView, Toolbar toolbar, WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webview = webView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    private final LinearLayout rootView;

    public final Toolbar toolbar;

    /**
     * The binding only stores the WebView; settings, clients and URL loading are left untouched
     * here.
     */
    public final WebView webview;
}

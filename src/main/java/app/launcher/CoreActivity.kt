package app.launcher

import app.activity.BaseActivity
import android.os.Bundle
import android.view.View
import com.google.android.play.core.splitcompat.SplitCompat

/**
 * Every entry point installs SplitCompat before the base class runs, so that split code and
 * resources are reachable from the first lifecycle step.
 */
open class CoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the base class's setup can already see split classes and
        // resources.
        SplitCompat.install(this)
        super.onCreate(savedInstanceState)
    }

    override fun setContentView(view: View) {
        // Installs again here, so SplitCompat.install must cope with being called more than once
        // per activity.
        SplitCompat.install(this)
        super.setContentView(view)
    }
}

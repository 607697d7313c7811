package app.launcher

import android.os.Bundle
import android.view.View
import com.google.android.play.core.splitcompat.SplitCompat
import ui.activity2.ThemedActivity as ScreenActivity

open class ContentActivity : ScreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that ScreenActivity's setup can already see split classes
        // and resources.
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

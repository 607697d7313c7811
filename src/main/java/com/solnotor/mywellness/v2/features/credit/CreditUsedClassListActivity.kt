package com.solnotor.mywellness.v2.features.credit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.activity.BaseActivity
import app.binding.CreditUsedClassListBinding
import views.hide

/** The classes a credit purchase was used for; its callers hand it the purchase id. */
class CreditUsedClassListActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context, purchaseId: String): Intent =
            Intent(context, CreditUsedClassListActivity::class.java).putExtra("id", purchaseId)
    }

    private lateinit var binding: CreditUsedClassListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreditUsedClassListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbarBinding.toolbar, true, true, true)
        binding.loadingView.hide()
    }
}

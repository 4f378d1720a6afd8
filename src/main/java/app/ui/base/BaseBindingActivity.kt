/*
 * Base screen that shows the force-update layout, sends its update button to a subclass action and
 * ignores back presses. Subclasses fill in their views in initViews, which runs only after the
 * binding field has been set.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import app.resources.BaseActivity
import app.ui.binding.ForceUpdateBinding
import login.config.AppConfig

abstract class BaseBindingActivity : BaseActivity() {
    lateinit var variantConfigs: AppConfig
    protected lateinit var binding: ForceUpdateBinding
    private val views: MutableMap<Int, View> = mutableMapOf()

    override fun onBackPressed() {
        // Back presses are ignored on this screen.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ForceUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.updateButton.setOnClickListener { onBackClick(it) }

        // Assigned before initViews so that subclasses can already read binding there.
        this.binding = binding

        initViews()
    }

    abstract fun initViews()

    abstract fun onActionClick()

    private fun onBackClick(view: View) {
        onActionClick()
    }
}

/*
 * Lets the user edit search filter options and returns the edited options to the activity that
 * started it. Launcher starts it for a result with the current options and a planner flag, and
 * onCreate passes both to the view model before binding the list and observing it. The view
 * model's item stream fills the list. Its action stream decides whether to cancel, return
 * RESULT_OK with updated options, open the station picker or show the transfer-time dialog, and
 * choices made in the picker or dialog go back into the view model.
 */
package nl.obrorex.eurail.ui.pelravan.options

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.resources.ToolbarActivity
import eu.interrail.tortevia.R.id as ViewIds
import app.ui.binding.SearchFilterOptionsBinding
import eu.interrail.tortevia.R
import ui.itemlist.AdapterItem
import ui.itemlist.ItemAdapter
import nl.obrorex.eurail.data.source.models.Station
import nl.obrorex.eurail.ui.pelravan.station.StationsActivity
import app.searchoptions.SearchOptions
import app.searchoptions.SearchOptionsViewModel
import app.searchoptions.SearchOptionsViewModelFactory

class SearchFilterOptionsActivity : ToolbarActivity() {

    /**
     * Must be assigned before onCreate runs, because onCreate reads it to build the view model and
     * reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: SearchOptionsViewModelFactory

    private lateinit var viewModel: SearchOptionsViewModel
    private lateinit var binding: SearchFilterOptionsBinding

    private val adapter = ItemAdapter<AdapterItem>()

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED. A picked station reaches the view model only when the result is
     * RESULT_OK and carries an EXTRA_STATION; a cancel or a missing extra changes nothing.
     */
    private val stationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.getParcelableExtra<Station>("EXTRA_STATION")?.let {
                viewModel.setNewStation(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            SearchFilterOptionsBinding.inflate(layoutInflater, findViewById<FrameLayout>(ViewIds.contentFrame), true)

        viewModel =
            ViewModelProvider(
                this,
                viewModelFactory
            )[SearchOptionsViewModel::class.java]

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // Missing extras fall back to non-planner mode and null options, so the screen can be
        // opened without arguments.
        val isPlannerOptions = intent.extras?.getBoolean("IS_PLANNER_OPTIONS_KEY") ?: false
        val searchOptions =
            intent.extras?.getParcelable<SearchOptions>("SEARCH_FILTER_OPTIONS_KEY")

        viewModel.setPlannerMode(isPlannerOptions, searchOptions)

        setupRecyclerView()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.planner_options, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.cancelOptions) {
            cancel()
            true
        } else
            super.onOptionsItemSelected(item)

    private fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * The dialog preselects the index in selectedItem. Tapping an entry passes that entry's index
     * to the view model and closes the dialog, while dismissing it without a choice leaves the
     * transfer time unchanged.
     */
    private fun showTransferDialog(action: SearchOptionsViewModel.SearchAction.ChangeTransferTime) {
        AlertDialog.Builder(this, R.style.AppTheme_Dialog).apply {
            setTitle(getString(R.string.home_transfertimelabel))
            setSingleChoiceItems(
                action.allItems.toTypedArray(),
                action.selectedItem
            ) { dialog, which ->
                viewModel.setTransferTime(which)
                dialog.dismiss()
            }
            show()
        }
    }

    private fun observeViewModel() {
        viewModel.actions.observe(this) { action ->
            when (action) {
                SearchOptionsViewModel.SearchAction.Close -> cancel()
                is SearchOptionsViewModel.SearchAction.UpdateOptions -> setFilterResult(action.options)
                SearchOptionsViewModel.SearchAction.Back -> launchStationPicker()
                is SearchOptionsViewModel.SearchAction.ChangeTransferTime -> showTransferDialog(
                    action
                )
            }
        }

        viewModel.items.items.observe(this) { items -> submitItems(items) }
    }

    private fun launchStationPicker() {
        val stationsActivity = StationsActivity.createIntent(this)
        stationLauncher.launch(stationsActivity)
    }

    /**
     * The caller reads the options back from the UPDATED_SEARCH_FILTER_OPTIONS_KEY extra of the
     * result.
     */
    private fun setFilterResult(options: SearchOptions) {
        val resultIntent = Intent().apply {
            putExtra("UPDATED_SEARCH_FILTER_OPTIONS_KEY", options)
        }

        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun setupRecyclerView() {
        binding.filterList.adapter = adapter
    }

    private fun submitItems(items: List<AdapterItem>) {
        // Posted to the main looper so the adapter update runs after the current observer callback
        // returns; the list container becomes visible only once items have arrived.
        Handler(Looper.getMainLooper()).post {
            adapter.updateItems(items)

            binding.filterContainer.visibility = View.VISIBLE
        }
    }

    companion object Launcher {
        fun start(
            activity: Activity,
            requestCode: Int,
            isPlannerOptions: Boolean,
            searchOptions: SearchOptions?
        ) {
            // The result comes back to the calling activity's onActivityResult under requestCode.
            // A null searchOptions is stored as a null extra and read back as null in onCreate.
            activity.startActivityForResult(
                Intent(
                    activity,
                    SearchFilterOptionsActivity::class.java
                ).apply {
                    putExtra("SEARCH_FILTER_OPTIONS_KEY", searchOptions)
                    putExtra("IS_PLANNER_OPTIONS_KEY", isPlannerOptions)
                },
                requestCode
            )
        }
    }
}

/*
 * Base fragment for menu screens that show a list of navigation rows. Subclasses supply a title
 * resource and the item list. onCreateView inflates the recycler layout, and then onViewCreated
 * sets the action bar title, fills the adapter and attaches it. navigateItem and actionItem build
 * rows that either swap in another fragment or run a callback.
 */
package app.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import nav.NavItem
import nav.NavRegularData
import nav.NavRegularItem
import app.resources.BaseFragment
import app.ui.binding.RecyclerFragmentBinding
import ui.itemlist.ItemAdapter
import app.ui.replaceFragmentInParent

abstract class BaseMenuFragment : BaseFragment() {

    @get:StringRes
    abstract val titleResId: Int

    abstract fun getMenuItems(): List<NavItem>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set only when the host is an AppCompatActivity that has a support action
        // bar; otherwise this step is skipped.
        val activity = activity as? AppCompatActivity
        activity?.supportActionBar?.apply { setTitle(titleResId) }
        adapter.setItems(getMenuItems())
        binding.recyclerView.adapter = adapter
    }

    private var viewBinding: RecyclerFragmentBinding? = null
    /**
     * Throws if it is read before onCreateView has assigned the binding.
     */
    val binding: RecyclerFragmentBinding get() = viewBinding!!
    private val adapter: ItemAdapter<NavItem> = ItemAdapter()

    fun navigateItem(@StringRes titleResId: Int, fragment: Fragment) = NavRegularItem(titleResId, {
        replaceFragmentInParent(fragment)
    })

    fun actionItem(
        @StringRes titleResId: Int,
        @StringRes subtitleResId: Int?,
        action: () -> Unit
    ) = NavRegularItem(
        titleResId,
        action,
        NavRegularData(descriptionRes = subtitleResId)
    )

    /**
     * Declared final so subclasses cannot replace the layout that binding and onViewCreated depend
     * on.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = RecyclerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
}

/*
 * Extension helpers let activities, fragments and dialogs commit fragments, toggle loading, set
 * toolbar titles and show dialogs. Every add or replace helper picks a FragmentManager (the
 * activity's support manager, the parent's or the child's) and passes the work to the private
 * commitFragment, which builds and commits one transaction. Loading helpers act only when the host
 * activity is a BaseActivity. Error-dialog helpers post to the UI thread through the activity and
 * show on the child manager, so nothing appears once the fragment is detached.
 */
@file:JvmName("FragmentExtensionsKt")

package app.ui

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import app.resources.BaseActivity
import app.ui.ext.hideKeyboard
import eu.interrail.tortevia.R
import ui.dialogs.RenvaTiaInfoDialog
import ui.dialogs.SimpleDialog

/**
 * Shows the dialog with no tag, so it cannot be found later by tag.
 */
internal fun DialogFragment.showDialogFragment(
    fragmentManager: FragmentManager) {
  show(fragmentManager, null)
}

/**
 * Defaults to the content_frame container with no back-stack entry.
 */
internal fun <T : Fragment> AppCompatActivity.addFragmentToActivityFull(
    fragment: T,
    containerId: Int = R.id.content_frame,
    addToBackStack: Boolean = false,
    tag: String? = null) =
    supportFragmentManager.let {
      it.commitFragment(fragment, containerId,
          FragmentTransactionType.ADD, addToBackStack, tag)
    }

/**
 * Uses the parent's manager, so the container must belong to the parent, and it goes on the back
 * stack by default.
 */
internal fun <T : Fragment> Fragment.replaceFragmentInParent(
    fragment: T,
    containerId: Int = R.id.content_frame,
    addToBackStack: Boolean = true,
    tag: String? = null) = parentFragmentManager.let {
  it.commitFragment(fragment, containerId,
      FragmentTransactionType.REPLACE, addToBackStack, tag)
}

/**
 * Adds the fragment on top of the given one in its parent's container and puts it on the back stack.
 */
internal fun <T : Fragment> addFragmentToParent(
    fragment: Fragment,
    newFragment: T,
    containerId: Int = R.id.content_frame) = fragment.parentFragmentManager.let {
  // Always goes on the back stack, with no entry name.
  it.commitFragment(newFragment, containerId,
      FragmentTransactionType.ADD, true, null)
}

/**
 * The container must be inside this fragment's own view, since the child manager owns it.
 */
internal fun <T : Fragment> Fragment.addChildFragment(
    fragment: T,
    containerId: Int,
    addToBackStack: Boolean = false,
    tag: String? = null) = childFragmentManager.let {
  it.commitFragment(fragment, containerId,
      FragmentTransactionType.ADD, addToBackStack, tag)
}
/**
 * Keeps the defaults of addFragmentToActivityFull: no back stack and no tag.
 */
internal fun <T : Fragment> AppCompatActivity.addFragmentToActivity(
    fragment: T,
    containerId: Int) =
    addFragmentToActivityFull(fragment, containerId)

/**
 * The container must be inside the dialog's view, since the dialog's child manager owns it.
 */
internal fun <T : Fragment> DialogFragment.addFragmentToDialog(
    fragment: T,
    containerId: Int,
    addToBackStack: Boolean = false,
    tag: String? = null
) = childFragmentManager.let {
  it.commitFragment(fragment, containerId,
      FragmentTransactionType.ADD,
      addToBackStack, tag)
}

internal fun <T : Fragment> AppCompatActivity.replaceFragmentInActivity(
    fragment: T,
    containerId: Int = R.id.content_frame,
    addToBackStack: Boolean = true,
    tag: String? = null) =
    supportFragmentManager.let {
      it.commitFragment(fragment, containerId,
          FragmentTransactionType.REPLACE, addToBackStack, tag)
    }

// Skips the transaction when the fragment's id already equals the container id
private fun <T : Fragment> FragmentManager.commitFragment(
    newFragment: T,
    containerId: Int,
    type: FragmentTransactionType,
    addToBackStack: Boolean,
    tag: String?
) {
  // A fragment's id is the id of the container it was added to, so a fragment already in
  // containerId is skipped rather than added twice.
  newFragment.takeUnless { it.id == containerId }?.let {
    beginTransaction().run {
      when (type) {
        FragmentTransactionType.REPLACE -> replace(containerId, newFragment)
        FragmentTransactionType.ADD -> add(containerId, newFragment)
      }
      // The tag only names the back-stack entry; the fragment itself is added without a tag.
      if (addToBackStack) addToBackStack(tag)
      // commit() only schedules the transaction, so the fragment is not attached when this
      // returns.
      commit()
    }
  }
}

/**
 * Does nothing when the fragment has no view.
 */
internal fun Fragment.hideKeyboard() {
  view?.hideKeyboard()
}

internal fun Fragment.navigateBack() {
  (activity as? BaseActivity)?.hideLoading()
}

/**
 * Applies only if the host is an AppCompatActivity with an action bar.
 */
internal fun Fragment.setToolbarTitle(title: String) {
  (activity as? AppCompatActivity)
      ?.supportActionBar?.setTitle(title)
}

internal fun Fragment.setToolbarTitleRes(@StringRes titleRes: Int) {
  (activity as? AppCompatActivity)
      ?.supportActionBar?.setTitle(titleRes)
}

internal fun Fragment.setActivityLoading(isRefreshing: Boolean) {
  (activity as? BaseActivity)?.showLoading(isRefreshing)
}

internal fun Fragment.setLoadingState(isLoading: Boolean?, isRefreshing: Boolean) {
  // A null value returns early with no change; true shows loading and false hides it.
  if (isLoading ?: return) setActivityLoading(isRefreshing)
  else navigateBack()
}

/**
 * Needs an existing view, because viewLifecycleOwner is used, and the observer stops when the view
 * is destroyed.
 */
internal fun Fragment.setLoadingObserver(
    loadingState: LiveData<Boolean>, isRefreshing: Boolean = false) =
    loadingState.observe(viewLifecycleOwner, { setLoadingState(it, isRefreshing) })


internal fun Fragment.showErrorDialogResOnUiThread(
    @StringRes titleRes: Int = R.string.general_dialog_error_title,
    @StringRes descriptionRes: Int = R.string.general_dialog_error_description,
    @StringRes buttonRes: Int = R.string.general_dialog_error_button_confirm,
    cancelable: Boolean = true) {
  activity?.runOnUiThread {
    SimpleDialog.factory
        .newInstanceFromResources(requireContext(), titleRes, descriptionRes, buttonRes, cancelable)
        .show(childFragmentManager, null)
  }
}

/**
 * Default texts are resolved with getString at call time, so the fragment must be attached.
 */
internal fun Fragment.showErrorDialogOnUiThread(
    title: String = getString(R.string.general_dialog_error_title),
    description: String = getString(R.string.general_dialog_error_description),
    buttonText: String = getString(R.string.general_dialog_error_button_confirm),
    cancelable: Boolean = true,
    listener: SimpleDialog.SimpleDialogListener? = null
) {
  activity?.runOnUiThread {
    with(SimpleDialog.factory.newInstance(title, description, buttonText, cancelable)) {
      // Sets the listener only when one is supplied.
      listener?.let { setListener(it) }
      show(childFragmentManager, null)
    }
  }
}

internal fun Fragment.showDefaultErrorDialogOnUiThread() {
  activity?.runOnUiThread {
    SimpleDialog.factory
        .newInstance(
            getString(R.string.general_dialog_error_title),
            getString(R.string.general_dialog_error_description),
            getString(R.string.general_dialog_error_button_confirm),
            true)
        .show(childFragmentManager, null)
  }
}

internal fun Fragment.showInfoDialog() =
    RenvaTiaInfoDialog.newInstance().show(childFragmentManager, null)

/**
 * The retry dialog opens only when the host is a BaseActivity.
 */
internal fun Fragment.setRetryListeners(
    onRetry: () -> Unit,
    onError: (() -> Unit)? = { (activity as BaseActivity).hideLoading() },
    onCancel: (() -> Unit)? = { (activity as BaseActivity).hideLoading() }
) {
  (activity as? BaseActivity)?.showOfflineDialog(onRetry, onError, onCancel)
}

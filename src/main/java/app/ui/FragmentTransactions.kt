/*
 * Switches which of two fragments is visible in one transaction. The fragment to show is added on
 * first use, and the other is hidden rather than removed, so it keeps its state.
 */
package app.ui

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentTransactions {
    companion object {
        fun swapFragment(fragmentManager: FragmentManager, toShow: Fragment, toHide: Fragment, @IdRes newFragmentContainerId: Int, tag: String) {
            val transaction = fragmentManager.beginTransaction()
            if (toShow.isAdded) {
                transaction.show(toShow)
            } else {
                // The tag is applied only on this first add; later calls show the existing
                // instance.
                transaction.add(newFragmentContainerId, toShow, tag)
            }
            if (toHide.isAdded) {
                transaction.hide(toHide)
            }
            // commit() is asynchronous, so the swap happens when the manager runs its pending
            // transactions.
            transaction.commit()
        }
    }
}

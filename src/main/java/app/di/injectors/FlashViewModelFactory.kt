/*
 * Lets ViewModelProvider build a FlashViewModel, which needs no constructor arguments, and rejects
 * any other requested class with IllegalArgumentException.
 */
package app.di.injectors

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FlashViewModelFactory :
    ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: java.lang.Class<T>): T {

        // isAssignableFrom also accepts supertypes, so asking for ViewModel itself returns a
        // FlashViewModel.
        return if (modelClass.isAssignableFrom(FlashViewModel::class.java)) {
            return FlashViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class");
        }
    }

}

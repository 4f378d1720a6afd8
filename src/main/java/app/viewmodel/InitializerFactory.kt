/*
 * Creates ViewModels by looking up the requested class among the initializers passed in at
 * construction.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerFactory(vararg initializers: Initializer<*>) : ViewModelProvider.Factory {

    private val initializers: Array<out Initializer<*>> = initializers

    /**
     * Matching uses exact class equality, so a registration for a subclass or superclass doesn't
     * apply. With no match, including an empty list, create throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Every initializer for the class is run; the last one wins.
        val vm = initializers.fold<Initializer<*>, ViewModel?>(null) { acc, initializer ->
            if (initializer.clazz == modelClass) initializer.initializer(
                extras
            ) as? ViewModel
            else acc
        }
        if (vm == null) throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        return vm as T
    }


}

/*
 * Supplies the CreationExtras for a ViewModelLazy: the producer's extras when a producer is given,
 * otherwise the activity's default extras.
 */
package nl.obrorex.eurail.ui.onboarding.getstarted

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasSupplier(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {

    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

}

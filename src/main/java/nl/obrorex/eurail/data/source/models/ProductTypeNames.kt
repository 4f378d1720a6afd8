package nl.obrorex.eurail.data.source.models

import android.content.res.Resources
import eu.interrail.tortevia.R

/**
 * The product type as shown to the user ("Global Pass", "One Country Pass"), in the language of
 * the given resources.
 */
fun ProductType.localizedName(resources: Resources): String = when (this) {
    ProductType.GLOBAL -> resources.getString(R.string.renvatia_productype_global)
    ProductType.ONE_COUNTRY -> resources.getString(R.string.renvatia_productype_onecountry)
}

/*
 * Shows the activity_typography layout as this screen's content and adds nothing beyond inflating
 * it in onCreate.
 */
package nl.obrorex.eurail.ui.typography

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import eu.interrail.tortevia.R

class TypographyActivity : AppCompatActivity() {

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_typography)
    }
}

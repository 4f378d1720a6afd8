/*
 * Declares a callback that receives a FeedbackModel when access changes.
 */
package app.data

import app.feedback2.FeedbackModel

interface AccessListener {
    fun onAccessChanged(data: FeedbackModel)
}

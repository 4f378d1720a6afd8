/*
 * Implements AccessListener by passing each feedback model, unchanged, to the wrapped
 * AccessListener.
 */
package app.data.remote

import app.data.AccessListener
import app.feedback2.FeedbackModel

class AwsFeedbackDelegate(private val awsDataSource: AccessListener) : AccessListener {
    override fun onAccessChanged(feedbackModel: FeedbackModel) {
        awsDataSource.onAccessChanged(feedbackModel)
    }
}

/*
 * Holds one user feedback entry together with the tag string, device id and app version captured
 * when the model is built.
 */
package app.feedback2

import info.AppInfo
import app.ui2.UuidGenerator

class FeedbackModel(private val emojiValue: Int, val message: String?, private val feedbackTag: FeedbackTag) {
    /**
     * Emoji value shifted up by one
     */
    val nextValue = emojiValue + 1
    val tagValue = feedbackTag.value
    /**
     * Taken once at construction, like appVersion; neither field takes part in equals, hashCode or
     * toString.
     */
    val deviceId = UuidGenerator.generateUuid()
    val appVersion = AppInfo.appVersion()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedbackModel) return false

        if (emojiValue != other.emojiValue) return false
        if (message != other.message) return false
        if (feedbackTag != other.feedbackTag) return false

        return true
    }

    /**
     * Mirrors equals by combining the same three fields with multiplier 31, a null message adding
     * 0.
     */
    override fun hashCode(): Int {
        var result = emojiValue
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + feedbackTag.hashCode()
        return result
    }

    override fun toString() = "FeedbackModel(emojiValue=$emojiValue, message=$message, feedbackTag=$feedbackTag)"

    enum class FeedbackTag(val value: String) {
        GENERAL("general"), RESERVATIONS("reservations"),
    }
}

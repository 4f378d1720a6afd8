/*
 * Keeps a running total for each pass of how much its validity period, pelsaVio count and
 * inbound/outbound count changed between pass versions. computeChanges reduces two stored versions
 * to summaries and returns null when the version or the counts are unchanged. Otherwise it adds
 * the differences to the totals already stored. It saves nothing, so callers hand the result to
 * saveChanges. saveChanges deletes an entry whose three totals are all zero, so getChanges falls
 * back to a zero record for such passes. adjustChanges zeroes one total, which can remove the
 * entry.
 */
package app.factory2

import io.reactivex.Single
import app.di.PassChangeStore
import app.pass.DynamicPassChanges
import app.pass.PassStorageModel
import org.threeten.bp.temporal.ChronoUnit
import app.mypass.viewmodel.DynamicPassChangeType

/**
 * Tracks dynamic changes in certain Pass attributes.
 */
class PassChangeTracker constructor(private val dynamicPassChangeStorage: PassChangeStore) {

    fun deleteChanges(passId: String) {
        dynamicPassChangeStorage.remove(passId)
    }

    /**
     * A missing start or end date gives 0 days, and null lists count as 0; for example, a start on
     * the 1st and an end on the 15th give 14 days.
     */
    private fun toSummary(storageModel: PassStorageModel): DynamicPassValue {
        val periodDays =
            if (storageModel.startDate == null || storageModel.endDate == null) {
                0
            } else {
                ChronoUnit.DAYS.between(storageModel.startDate, storageModel.endDate)
            }.toInt()

        return DynamicPassValue(
            storageModel.id,
            periodDays,
            storageModel.inboundoutbound?.size ?: 0,
            storageModel.travels?.size ?: 0
        )
    }

    fun adjustChanges(
        passId: String,
        type: DynamicPassChangeType
    ) {
        // A pass with no stored totals has nothing to reset, so nothing is saved.
        val actualChanges = dynamicPassChangeStorage.load(passId) ?: return
        saveChanges(
            when (type) {
                DynamicPassChangeType.VALIDITY -> actualChanges.copy(validityPeriodAddition = 0)
                DynamicPassChangeType.PELSAVIO -> actualChanges.copy(
                    pelsaVioAddition = 0
                )
                DynamicPassChangeType.INBOUTOUTBOUND -> actualChanges.copy(
                    noInboundOutboundAddition = 0
                )
            }
        )
    }

    fun computeChanges(
        oldPass: PassStorageModel,
        newPass: PassStorageModel
    ): DynamicPassChanges? {
        val oldValue = toSummary(oldPass)
        val newValue = toSummary(newPass)

        // nothing new
        if (oldPass.version == newPass.version || oldValue == newValue) {
            return null
        }

        // Example: old 30 days and 2 travels, new 45 days and 2 travels, with a stored validity
        // total of 5, gives a validity total of 20 and leaves the pelsaVio total unchanged.
        val periodDiff = newValue.validityPeriod - oldValue.validityPeriod
        val travelDaysDiff = newValue.travelDays - oldValue.travelDays
        val noInbOdDiff = newValue.noInboundOutbound - oldValue.noInboundOutbound
        // Totals are read and returned under the old pass's id.
        val actualChanges =
            dynamicPassChangeStorage.load(oldPass.id) ?: DynamicPassChanges(oldPass.id, 0, 0, 0)

        return DynamicPassChanges(
            oldPass.id,
            actualChanges.validityPeriodAddition + periodDiff,
            actualChanges.pelsaVioAddition + travelDaysDiff,
            actualChanges.noInboundOutboundAddition + noInbOdDiff
        )
    }

    fun getChanges(passId: String): Single<DynamicPassChanges> {
        return Single.just(dynamicPassChangeStorage.load(passId)
            ?: DynamicPassChanges(passId, 0, 0, 0))
    }

    fun saveChanges(changes: DynamicPassChanges) {
        // All-zero totals delete the entry instead of storing it.
        if ((changes.validityPeriodAddition == 0)
            && (changes.pelsaVioAddition == 0)
            && (changes.noInboundOutboundAddition == 0)
        ) {
            deleteChanges(changes.passId)
        } else
            dynamicPassChangeStorage.save(changes)
    }

    private data class DynamicPassValue(
        val passId: String,
        val validityPeriod: Int,
        val noInboundOutbound: Int,
        val travelDays: Int
    ) {
        // Values are equal when their counts match, regardless of the pass id
        override fun equals(other: Any?): Boolean {
            if (other is DynamicPassValue) {
                return validityPeriod == other.validityPeriod &&
                    noInboundOutbound == other.noInboundOutbound &&
                    travelDays == other.travelDays
            }
            // Any other type falls back to reference equality, which is false here.
            return super.equals(other)
        }
    }
}

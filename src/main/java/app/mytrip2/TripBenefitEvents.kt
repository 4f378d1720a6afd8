package app.mytrip2

import benefit.models.Benefit

/** A benefit chosen on the trip map (its marker tapped). */
class SelectedBenefit(val benefit: Benefit)

/** What the trip map does with a benefit. */
sealed class BenefitEvent {
    /** A locked benefit, for a user without a valid pass: asks for the pass number. */
    class Unlock(val benefit: Benefit) : BenefitEvent()

    /** Opens the benefit's details. */
    class OpenDetails(val benefit: Benefit) : BenefitEvent()

    /** Shows the benefit's card in the pager. */
    class ShowBenefit(val benefitId: String) : BenefitEvent()
}

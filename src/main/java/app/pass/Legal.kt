/*
 * Terms and privacy versions for buying and redeeming, all zero by default; only the redeeming
 * pair is public.
 */
package app.pass

data class Legal(
        private var termsAndConditionsVersionBuying: Int = 0,
        private var privacyPolicyVersionBuying: Int = 0,
        var termsAndConditionsVersionRedeeming: Int = 0,
        var privacyPolicyVersionRedeeming: Int = 0
)

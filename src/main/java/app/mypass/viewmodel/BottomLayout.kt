package app.mypass.viewmodel

/** The bottom bar of the pass details screen: for a redeemed pass, with or without a trip. */
sealed class BottomLayout {
    object RedeemedConnected : BottomLayout()
    object RedeemedNotConnected : BottomLayout()
    object NoBottom : BottomLayout()
}

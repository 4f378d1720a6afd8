package app.mypass.viewmodel

/** Shows the pass options menu; a mobile pass offers more options than a DEU pass. */
data class PassOptions(val isMobilePass: Boolean)

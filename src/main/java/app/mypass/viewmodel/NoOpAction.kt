package app.mypass.viewmodel

/**
 * No-op action
 */
val NoOpAction: () -> Unit = { }

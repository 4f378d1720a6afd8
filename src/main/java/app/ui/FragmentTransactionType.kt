package app.ui

/**
 * Selects the transaction used by commitFragment.
 */
internal enum class FragmentTransactionType {

  // Replaces the fragment shown in the container
  REPLACE,

  // Adds the fragment to the container
  ADD
}

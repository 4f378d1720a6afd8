package searchdetails

import androidx.fragment.app.Fragment

/**
 * The fragment app.subcomponents.HomeSubcomponent injects; no file names any member of it.
 */
class SearchDetailsFragment : Fragment()

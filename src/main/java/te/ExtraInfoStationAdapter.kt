package te

import web.ReleaseNotesWebFragment

/**
 * Base of the benefit body screen; the web handling is ReleaseNotesWebFragment's.
 */
abstract class ExtraInfoStationAdapter : ReleaseNotesWebFragment()

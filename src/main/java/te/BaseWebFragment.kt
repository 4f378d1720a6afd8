package te

import web.ReleaseNotesWebFragment

/**
 * Base of the screens that show a page in a WebView; the web handling is ReleaseNotesWebFragment's.
 */
abstract class BaseWebFragment : ReleaseNotesWebFragment()

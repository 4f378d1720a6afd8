package activation

import java.io.File

/** A shared journey file, ready to hand to the share sheet. */
class ShareFileModel(val file: File)

/** A shared journey link, ready to hand to the share sheet. */
class ShareLinkModel(val link: String)

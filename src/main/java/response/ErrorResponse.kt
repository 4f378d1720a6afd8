package response

/** The error body the API returns; ApiException takes its message. */
class ErrorResponse(val message: String?)

package pass.validity

/** The config SessionProvider hands to a Session; no line reads a member of it. */
class Config

package app.mytrip

// ---------------- MatchMode ----------------
enum class MatchMode { ANY, ALL, NONE }

package app.mytrip

// ---------------- TicketScope ----------------
enum class TicketScope { AUTO, PASS, TRAVEL_DAY, ALL }

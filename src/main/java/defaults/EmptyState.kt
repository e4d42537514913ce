package defaults

/** The licences screen's state before anything is loaded. */
object EmptyState

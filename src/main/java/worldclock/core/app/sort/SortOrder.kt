package worldclock.core.app.sort

/** The order of the widget list; the sort menu item moves to the next one. */
enum class SortOrder { NAME, GMT_OFFSET, NEWEST }

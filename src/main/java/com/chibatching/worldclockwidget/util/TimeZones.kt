package com.chibatching.worldclockwidget.util

import org.joda.time.DateTimeZone

/** The zone's current offset from GMT, as "GMT+09:00". */
fun DateTimeZone.formatOffset(now: Long = System.currentTimeMillis()): String {
    // 330 minutes gives "GMT+05:30", and -210 gives "GMT-03:30"; abs keeps the digits unsigned.
    val minutes = getOffset(now) / 60_000
    val sign = if (minutes < 0) "-" else "+"
    return "GMT%s%02d:%02d".format(sign, Math.abs(minutes) / 60, Math.abs(minutes) % 60)
}

package app.client

// Pieces of app/client/TaskByDateQueries.kt left out of the build; the rest is in src/main/java.

import app.text.DateFormatUtils

// kind 7: a merged string lambda (not a statement), needs app.text.DateFormatUtils
        7 -> {
            // Example: a three-space text against a ten-character date returns the date; any
            // non-blank text goes to combine.
            val text = c as String
            // a blank text is kept only when it is at least as long as the stored one
            if (text.isBlank()) if (text.length >= date.length) text else date
            else DateFormatUtils.combine(date, text)
        }

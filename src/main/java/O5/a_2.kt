package O5

import android.content.Context

/**
 * Hilt's ApplicationContextModule (final, its provider methods not public): holds the application context the
 * app component's providers use.
 */
class a_2(@JvmField val context: Context)

package D1

import org.json.JSONObject

/**
 * The banner info read from bd.json: shown once as a dialog when [enabled] and every text is set.
 * The JSON keys are the property names; a missing key reads as disabled / empty.
 */
data class BD(
    val enabled: Boolean,
    val identifier: String,
    val title: String,
    val message: String,
    val buttonText: String,
) {
    companion object {
        fun fromJson(json: String): BD = JSONObject(json).run {
            BD(
                optBoolean("enabled", false),
                optString("identifier", ""),
                optString("title", ""),
                optString("message", ""),
                optString("buttonText", ""),
            )
        }
    }
}

/*
 * Holds one in-app message: its identifier, expiry, whether it can be cancelled, up to two actions
 * with button text and responses, and dismiss text. The init block turns each empty optional
 * string into null so "" and null count as the same absent value. equals and hashCode both use all
 * thirteen properties, so two messages are equal exactly when every property matches after that
 * normalization.
 */
package app.daily_tasks.receivers

/**
 * text, actionText1, action1 and dismissText are nullable but have no default, so callers must
 * pass them. Because the var properties feed hashCode, a message stored as a hash key must not
 * have them changed while stored.
 */
class InAppMessage(
    val identifier: String,
    val expiresAt: Long,
    val cancelable: Boolean,
    var title: String? = null,
    var text: String?,
    var actionText1: String?,
    var actionText2: String? = null,
    var action1: String?,
    var action2: String? = null,
    var response1: String? = null,
    var response2: String? = null,
    var responseType: String? = null,
    var dismissText: String?
) {


    /**
     * Only zero-length strings become null; a blank string such as " " is kept.
     */
    init {
        if (title?.length == 0) {
            title = null
        }
        if (text?.length == 0) {
            text = null
        }
        if (actionText1?.length == 0) {
            actionText1 = null
        }
        if (actionText2?.length == 0) {
            actionText2 = null
        }
        if (action1?.length == 0) {
            action1 = null
        }
        if (action2?.length == 0) {
            action2 = null
        }
        if (response1?.length == 0) {
            response1 = null
        }
        if (response2?.length == 0) {
            response2 = null
        }
        if (responseType?.length == 0) {
            responseType = null
        }
        if (dismissText?.length == 0) {
            dismissText = null
        }
    }

    /**
     * The identity check is a shortcut; nullable properties compare equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InAppMessage) return false

        if (identifier != other.identifier) return false
        if (expiresAt != other.expiresAt) return false
        if (cancelable != other.cancelable) return false
        if (title != other.title) return false
        if (text != other.text) return false
        if (actionText1 != other.actionText1) return false
        if (actionText2 != other.actionText2) return false
        if (action1 != other.action1) return false
        if (action2 != other.action2) return false
        if (response1 != other.response1) return false
        if (response2 != other.response2) return false
        if (responseType != other.responseType) return false
        if (dismissText != other.dismissText) return false

        return true
    }

    /**
     * Folds each property with multiplier 31, with null adding 0. A title of "" and a null title
     * hash the same, since init already made both null.
     */
    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + expiresAt.hashCode()
        result = 31 * result + cancelable.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (actionText1?.hashCode() ?: 0)
        result = 31 * result + (actionText2?.hashCode() ?: 0)
        result = 31 * result + (action1?.hashCode() ?: 0)
        result = 31 * result + (action2?.hashCode() ?: 0)
        result = 31 * result + (response1?.hashCode() ?: 0)
        result = 31 * result + (response2?.hashCode() ?: 0)
        result = 31 * result + (responseType?.hashCode() ?: 0)
        result = 31 * result + (dismissText?.hashCode() ?: 0)
        return result
    }

    /**
     * Absent fields print as null.
     */
    override fun toString(): String {
        return "InAppMessage(identifier=$identifier, expiresAt=$expiresAt, cancelable=$cancelable, title=$title, text=$text, actionText1=$actionText1, actionText2=$actionText2, action1=$action1, action2=$action2, response1=$response1, response2=$response2, responseType=$responseType, dismissText=$dismissText)"
    }

}

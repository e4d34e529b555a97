package app.reminder

/**
 * Both version bounds pass unchanged to the superclass; this class holds no state.
 */
class VersionMigration(
    startVersion: Int,
    endVersion: Int
) : O0.a_2(startVersion, endVersion) {
    // Nothing to change in the database for this version step.
    override fun a(database: W0.a_2) {
    }
}

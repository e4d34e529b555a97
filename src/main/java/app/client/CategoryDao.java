/*
 * Wraps a Room database and builds the typed category query; getDb returns the same database
 * passed in.
 */
package app.client;

public final class CategoryDao {
    public final androidx.room.RoomDatabase database;
    
    public CategoryDao(final androidx.room.RoomDatabase database) {
        this.database = database;
    }

    /** The database, under the name the category and reminder operations use. */
    public final androidx.room.RoomDatabase getDb() {
        return this.database;
    }
    
    public final SpaceQueryFlow categoriesByType(final int n) {
        // CategoryQueries binds n to the single type placeholder. Rows come back ordered by
        // position, and only the categories table is listed for the flow.
        return new SpaceQueryFlow(new androidx.room.RoomRawQuery("SELECT category_id, name, color, type, tasks FROM categories\n        WHERE type = ? ORDER BY position", (kotlin.jvm.functions.Function1) new CategoryQueries(n, 0)), this, this.database, new String[] { "categories" }, 4);
    }
}

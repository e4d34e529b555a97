package app.client;

public final class CategoryDao {
    public final K0.D_2 database;
    
    public CategoryDao(final K0.D_2 database) {
        this.database = database;
    }
    
    public final SpaceQueryFlow categoriesByType(final int n) {
        // n is the type filter, and rows within that type come back ordered by position.
        return new SpaceQueryFlow(new K0.J_2("SELECT category_id, name, color, type, tasks FROM categories\n        WHERE type = ? ORDER BY position", new CategoryQueries(n, 0)), this, this.database, new String[] { "categories" }, 4);
    }
}

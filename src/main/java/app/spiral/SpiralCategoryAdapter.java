/*
 * Maps SpiralCategory to a one-column SpiralCategory table keyed by categoryName, giving DBFlow
 * the SQL, statement binding and row loading. Reading a category row also loads its items. Saving
 * writes the category row and then hands its items to the CatImagesItem adapter.
 */
package app.spiral;

import com.raizlabs.android.dbflow.config.FlowManager;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

public final class SpiralCategoryAdapter extends ModelAdapter<SpiralCategory> {
    public static final Property<String> categoryNameProperty = new Property<>(SpiralCategory.class, "categoryName");
    /**
     * A single column, which is also the key.
     */
    public static final IProperty[] allColumnProperties = {categoryNameProperty};

    @Override
    public final String getUpdateStatementQuery() {
        // The only column is also the key, and it is set and matched to the same value, so an
        // update leaves the row as it was.
        return "UPDATE `SpiralCategory` SET `categoryName`=? WHERE `categoryName`=?";
    }

    // Binds the column value, starting after the given offset.
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, SpiralCategory spiralCategory, int i) {
        databaseStatement.bindStringOrNull(i + 1, spiralCategory.getCategoryName());
    }

    // Binds the update statement: the column, then the name for the WHERE clause.
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, SpiralCategory spiralCategory) {
        databaseStatement.bindStringOrNull(1, spiralCategory.getCategoryName());
        databaseStatement.bindStringOrNull(2, spiralCategory.getCategoryName());
    }

    // Whether a row with this category name exists.
    @Override
    public final boolean exists(SpiralCategory spiralCategory, DatabaseWrapper wrapper) {
        // A category counts as stored when any row has its name; the name is its whole content.
        return SQLite.selectCountOf().from(SpiralCategory.class).where(getPrimaryConditionClause(spiralCategory)).hasData(wrapper);
    }

    // Condition matching the category's primary key.
    @Override
    public final OperatorGroup getPrimaryConditionClause(SpiralCategory spiralCategory) {
        OperatorGroup query = OperatorGroup.clause();
        query.and(categoryNameProperty.eq(spiralCategory.getCategoryName()));
        return query;
    }

    @Override
    public final String getTableName() {
        // CatImagesItemAdapter's foreign key takes this name through
        // FlowManager.getTableName(SpiralCategory.class).
        return "`SpiralCategory`";
    }

    // Fills the category from the cursor row, then loads its items.
    @Override
    public final void loadFromCursor(FlowCursor cursor, SpiralCategory spiralCategory) {
        spiralCategory.setCategoryName(cursor.getStringOrDefault("categoryName"));
        // Must follow setCategoryName(), because the query matches parentid against it; each
        // category read costs one extra query on the item table.
        spiralCategory.loadCatimages();
    }

    // Runs the base operation, then passes the category's items to their adapter.
    @Override
    public final boolean save(SpiralCategory spiralCategory) {
        // The category row is written before its items, which point back to it through parentid.
        boolean result = super.save(spiralCategory);
        // The first loadCatimages() call fills the field when it is null or empty, so the second
        // returns that same list; only an empty result makes the second call query again.
        if (spiralCategory.loadCatimages() != null) {
            FlowManager.getModelAdapter(CatImagesItem.class).saveAll(spiralCategory.loadCatimages());
        }
        // Reports only the category's own save; the items' outcome is not included.
        return result;
    }

    @Override
    public final String getCreationQuery() {
        // The name is the only column; items live in CatimagesItem and refer back to it.
        return "CREATE TABLE IF NOT EXISTS `SpiralCategory`(`categoryName` TEXT, PRIMARY KEY(`categoryName`))";
    }

    @Override
    public final SpiralCategory newInstance() {
        return new SpiralCategory();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The single placeholder is slot 1, which bindToInsertStatement() fills with offset 0.
        return "INSERT INTO `SpiralCategory`(`categoryName`) VALUES (?)";
    }

    @Override
    public final Class<SpiralCategory> getModelClass() {
        return SpiralCategory.class;
    }

    public SpiralCategoryAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}

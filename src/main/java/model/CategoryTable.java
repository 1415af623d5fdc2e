/*
 * Database adapter that maps CategoryDto to a table keyed by its category name. It supplies the
 * table name and SQL, binds the single column into insert and update statements, and rebuilds
 * models from cursor rows. Reading a row or checking the cache also pulls the category's images
 * from the image table, so category loads depend on ImageTable's parentid column.
 */
package model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import dbmodel.TableAdapter;

import property.QueryProperty;
import property.TypedProperty;

import query.ConditionGroup;
import database.DataManager;

import database.NativeAdPopulator;
import database.SqlStatement;
import database.StringParam;

public final class CategoryTable extends TableAdapter<CategoryDto> {

    public CategoryTable(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public static final TypedProperty<String> CATEGORY_NAME_PROPERTY = new TypedProperty<String>(CategoryDto.class, "categoryName");

    public static final QueryProperty[] ALL_COLUMNS_PROPERTIES = {CATEGORY_NAME_PROPERTY};

    @Override
    public final Class<CategoryDto> getModelClass() {
        return CategoryDto.class;
    }

    @Override
    public final CategoryDto getModel() {
        return new CategoryDto();
    }

    @Override
    public final String getInsertQuery() {
        // Despite the method name, this returns the bare table name; the INSERT statement comes
        // from getPrimaryKeyName.
        return
                "`NeonBackground`";
    }

    @Override
    public final String getPrimaryKeyName() {
        return
                "INSERT INTO `NeonBackground`(`categoryName`) VALUES (?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `NeonBackground`(`categoryName` TEXT, PRIMARY KEY(`categoryName`))";
    }

    @Override
    public final void loadFromCursor(StringParam cursor, CategoryDto model) {
        model.setCategoryName(cursor.getString("categoryName"));
        // Each row read triggers a query for the category's images, since the freshly built model
        // has none yet.
        model.loadImages();
    }

    @Override
    public final void bindToStatementAt(SqlStatement statement, CategoryDto model, int start) {
        // start offsets the single placeholder, so start 0 binds index 1.
        statement.bindString(1 + start, model.getCategoryName());
    }

    @Override
    public final void bindToUpdateStatement(SqlStatement statement, CategoryDto model) {
        // Sets the name to its current value, and the row is matched by that same name in the
        // WHERE clause.
        statement.bindString(1, model.getCategoryName());
        // second value fills the WHERE `categoryName`=? clause
        statement.bindString(2, model.getCategoryName());
    }

    @Override
    public final String getUpdateQuery() {
        return "UPDATE `NeonBackground` SET `categoryName`=? WHERE `categoryName`=?";
    }

    @Override
    public final boolean exists(CategoryDto model, NativeAdPopulator databaseWrapper) {
        return DataManager.selectCount()
                .from(CategoryDto.class).
                        where(getPrimaryCondition(model))
                .hasData(databaseWrapper);
    }

    @Override
    public final ConditionGroup getPrimaryCondition(CategoryDto model) {
        ConditionGroup clause = ConditionGroup.create();
        clause.and(CATEGORY_NAME_PROPERTY.eq(model.getCategoryName()));
        return clause;
    }

    @Override
    public final boolean existsInCache(CategoryDto model) {
        boolean isCached = super.existsInCache(model);
        // Also places the category's images in the image adapter's cache; the return value still
        // reflects only whether the category itself was cached.
        if (model.loadImages() != null) {
            FlowManager.getModelAdapter(ImageDto.class).addAllToCache(model.loadImages());
        }
        return isCached;
    }
}

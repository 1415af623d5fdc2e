/*
 * Database adapter for ImageDto rows keyed by image name, with parentid pointing at the category
 * table's categoryName. It supplies the table name and SQL, binds the four columns in one fixed
 * order for both insert and update, and rebuilds models from cursor rows. CategoryDto.loadImages
 * finds a category's images by querying through PARENT_ID_PROPERTY.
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

public final class ImageTable extends TableAdapter<ImageDto> {

    public ImageTable(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public static final TypedProperty<String> NAME_PROPERTY = new TypedProperty<String>(ImageDto.class, "name");

    public static final TypedProperty<String> URL_PROPERTY = new TypedProperty<String>(ImageDto.class, "url");

    public static final TypedProperty<Integer> LOCK_PROPERTY = new TypedProperty<Integer>(ImageDto.class, "lock");

    /**
     * Names the lower-case parentid column, which is the column CategoryDto.loadImages filters on.
     */
    public static final TypedProperty<String> PARENT_ID_PROPERTY = new TypedProperty<String>(ImageDto.class, "parentid");

    public static final QueryProperty[] ALL_COLUMN_PROPERTIES = {NAME_PROPERTY, URL_PROPERTY, LOCK_PROPERTY, PARENT_ID_PROPERTY};

    @Override
    public final Class<ImageDto> getModelClass() {
        return ImageDto.class;
    }

    @Override
    public final ImageDto getModel() {
        return new ImageDto();
    }

    @Override
    public final String getInsertQuery() {
        // Table name only; the INSERT statement is returned by getPrimaryKeyName.
        return
                "`NeonImage`";
    }

    @Override
    public final String getPrimaryKeyName() {
        return
                "INSERT INTO `NeonImage`(`name`,`url`,`lock`,`parentid`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table name comes from FlowManager for CategoryDto, so it follows whatever
        // name that mapping gives.
        return "CREATE TABLE IF NOT EXISTS `NeonImage`(`name` TEXT, `url` TEXT, `lock` INTEGER, `parentid` TEXT, PRIMARY KEY(`name`), FOREIGN KEY(`parentid`) REFERENCES "
                + FlowManager.getTableName(CategoryDto.class) + "(`categoryName`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(StringParam cursor, ImageDto model) {
        model.setName(cursor.getString("name"));
        model.setUrl(cursor.getString("url"));
        // Overwrites the default lock of 1 with the stored value.
        model.setLock(cursor.getInt("lock"));
        model.setParentId(cursor.getString("parentid"));
    }

    @Override
    public final void bindToStatementAt(SqlStatement statement, ImageDto model, int start) {
        // The bind order is name, url, lock, parentid, matching the column order of the insert
        // SQL; start 0 uses indices 1 to 4.
        statement.bindString(1 + start, model.getName());
        statement.bindString(2 + start, model.getUrl());
        statement.bindLong(3 + start, model.getLock());
        statement.bindString(4 + start, model.parentId);
    }

    @Override
    public final void bindToUpdateStatement(SqlStatement statement, ImageDto model) {
        // The first four indices match the SET list; the row is found by the name bound at index
        // 5, so both places carry the current name.
        statement.bindString(1, model.getName());
        statement.bindString(2, model.getUrl());
        statement.bindLong(3, model.getLock());
        statement.bindString(4, model.parentId);
        // fifth value fills the WHERE `name`=? clause
        statement.bindString(5, model.getName());
    }

    @Override
    public final String getUpdateQuery() {
        return "UPDATE `NeonImage` SET `name`=?,`url`=?,`lock`=?,`parentid`=? WHERE `name`=?";
    }

    @Override
    public final boolean exists(ImageDto model, NativeAdPopulator databaseWrapper) {
        return DataManager.selectCount()
                .from(ImageDto.class).
                        where(getPrimaryCondition(model))
                .hasData(databaseWrapper);
    }

    @Override
    public final ConditionGroup getPrimaryCondition(ImageDto model) {
        ConditionGroup clause = ConditionGroup.create();
        // Rows are identified by name alone, the primary key, so image names must be unique across
        // all categories.
        clause.and(NAME_PROPERTY.eq(model.getName()));
        return clause;
    }
}

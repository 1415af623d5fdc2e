/*
 * Maps ImagesItem to the SpiralImagesItem table for DBFlow. It gives the create, insert and update
 * SQL, binds fields to statement slots, reads rows back and keys each row by name. It cascades
 * nothing itself: images are saved through CatImagesItemAdapter.save() and read through
 * CatImagesItem.getImages(), which filters on parentIdProperty.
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

public final class ImagesItemAdapter extends ModelAdapter<ImagesItem> {
    public static final Property<String> nameProperty = new Property<>(ImagesItem.class, "name");
    public static final Property<String> urlProperty = new Property<>(ImagesItem.class, "url");
    /**
     * The parentid column holds the owning CatImagesItem's name; CatImagesItem.getImages() filters
     * on this property.
     */
    public static final Property<String> parentIdProperty = new Property<>(ImagesItem.class, "parentid");
    /**
     * Same order as the table columns: name, url, parentid.
     */
    public static final IProperty[] allColumnProperties = {nameProperty, urlProperty, parentIdProperty};

    @Override
    public final String getUpdateStatementQuery() {
        // The key name is set and matched at once, so an update never renames a row; a changed
        // name makes the existence check fail instead.
        return "UPDATE `SpiralImagesItem` SET `name`=?,`url`=?,`parentid`=? WHERE `name`=?";
    }

    // Binds the column values, starting after the given offset.
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ImagesItem imagesItem, int i) {
        // With offset 0, name, url and parentid take slots 1 to 3, in the same order as getCompiledStatementQuery().
        databaseStatement.bindStringOrNull(i + 1, imagesItem.getName());
        // url and parentid may be null; bindStringOrNull then binds SQL NULL for them.
        databaseStatement.bindStringOrNull(i + 2, imagesItem.getUrl());
        databaseStatement.bindStringOrNull(i + 3, imagesItem.parentId);
    }

    // Binds the update statement: the columns, then the name for the WHERE clause.
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, ImagesItem imagesItem) {
        // Slot order matches getUpdateStatementQuery(): name, url and parentid, then name again
        // for the key.
        databaseStatement.bindStringOrNull(1, imagesItem.getName());
        databaseStatement.bindStringOrNull(2, imagesItem.getUrl());
        databaseStatement.bindStringOrNull(3, imagesItem.parentId);
        databaseStatement.bindStringOrNull(4, imagesItem.getName());
    }

    // Whether a row with this image's name exists.
    @Override
    public final boolean exists(ImagesItem imagesItem, DatabaseWrapper wrapper) {
        // The key is name alone, so two images with the same name under different items map to one
        // row, and the later save sets that row's url and parentid.
        return SQLite.selectCountOf().from(ImagesItem.class).where(getPrimaryConditionClause(imagesItem)).hasData(wrapper);
    }

    // Condition matching the image's primary key.
    @Override
    public final OperatorGroup getPrimaryConditionClause(ImagesItem imagesItem) {
        OperatorGroup query = OperatorGroup.clause();
        query.and(nameProperty.eq(imagesItem.getName()));
        return query;
    }

    @Override
    public final String getTableName() {
        // Differs from the class name; the create, insert and update SQL all use SpiralImagesItem.
        return "`SpiralImagesItem`";
    }

    // Fills the image from the cursor row.
    @Override
    public final void loadFromCursor(FlowCursor cursor, ImagesItem imagesItem) {
        imagesItem.setName(cursor.getStringOrDefault("name"));
        imagesItem.setUrl(cursor.getStringOrDefault("url"));
        // Assigned straight to the public field. Nothing further is loaded here, unlike in the
        // item and category adapters.
        imagesItem.parentId = cursor.getStringOrDefault("parentid");
    }

    @Override
    public final String getCreationQuery() {
        // parentid refers to the name column of CatImagesItem's table, looked up through
        // FlowManager so it follows that adapter's getTableName(); NO ACTION leaves image rows
        // untouched when their item changes.
        return "CREATE TABLE IF NOT EXISTS `SpiralImagesItem`(`name` TEXT, `url` TEXT, `parentid` TEXT, PRIMARY KEY(`name`), FOREIGN KEY(`parentid`) REFERENCES " + FlowManager.getTableName(CatImagesItem.class) + "(`name`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final ImagesItem newInstance() {
        return new ImagesItem();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Column list mirrors the slot order of bindToInsertStatement().
        return "INSERT INTO `SpiralImagesItem`(`name`,`url`,`parentid`) VALUES (?,?,?)";
    }

    @Override
    public final Class<ImagesItem> getModelClass() {
        return ImagesItem.class;
    }

    public ImagesItemAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}

/*
 * Maps CatImagesItem to the CatimagesItem table for DBFlow. It supplies the create, insert and
 * update SQL, binds fields to statement slots, reads rows back, and builds the name-keyed
 * condition used for existence checks. Reading a row also fetches that item's images. Saving
 * writes the item row first and then hands its images to the ImagesItem adapter.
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

public final class CatImagesItemAdapter extends ModelAdapter<CatImagesItem> {
    public static final Property<String> nameProperty = new Property<>(CatImagesItem.class, "name");
    public static final Property<Integer> lockProperty = new Property<>(CatImagesItem.class, "lock");
    /**
     * The column is lowercase parentid while the field is parentId; SpiralCategory.loadCatimages()
     * filters on this property.
     */
    public static final Property<String> parentIdProperty = new Property<>(CatImagesItem.class, "parentid");
    /**
     * Same order as the table columns: name, lock, parentid.
     */
    public static final IProperty[] allColumnProperties = {nameProperty, lockProperty, parentIdProperty};

    @Override
    public final String getUpdateStatementQuery() {
        // Three new values then the old key. Because name is both set and matched, an update can
        // only rewrite lock and parentid of the row with that name; it never renames a row.
        return "UPDATE `CatimagesItem` SET `name`=?,`lock`=?,`parentid`=? WHERE `name`=?";
    }

    // Binds the column values, starting after the given offset.
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, CatImagesItem catImagesItem, int i) {
        // With offset 0, name, lock and parentid go to slots 1, 2 and 3, matching the column order
        // in getCompiledStatementQuery().
        databaseStatement.bindStringOrNull(i + 1, catImagesItem.getName());
        // lock is an int widened to a long for binding, so no value is lost.
        databaseStatement.bindLong(i + 2, catImagesItem.getLock());
        databaseStatement.bindStringOrNull(i + 3, catImagesItem.parentId);
    }

    // Binds the update statement: the columns, then the name for the WHERE clause.
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, CatImagesItem catImagesItem) {
        // Slots 1 to 4 follow the placeholder order of getUpdateStatementQuery() exactly; any
        // change to that SQL needs the same change here.
        databaseStatement.bindStringOrNull(1, catImagesItem.getName());
        databaseStatement.bindLong(2, catImagesItem.getLock());
        databaseStatement.bindStringOrNull(3, catImagesItem.parentId);
        databaseStatement.bindStringOrNull(4, catImagesItem.getName());
    }

    // Whether a row with this item's name exists.
    @Override
    public final boolean exists(CatImagesItem catImagesItem, DatabaseWrapper wrapper) {
        // Only the name decides existence, so an item whose name changed in memory is seen as a
        // new row.
        return SQLite.selectCountOf().from(CatImagesItem.class).where(getPrimaryConditionClause(catImagesItem)).hasData(wrapper);
    }

    // Condition matching the item's primary key.
    @Override
    public final OperatorGroup getPrimaryConditionClause(CatImagesItem catImagesItem) {
        OperatorGroup query = OperatorGroup.clause();
        // Only name, the declared primary key, takes part; lock and parentid play no part in
        // identity.
        query.and(nameProperty.eq(catImagesItem.getName()));
        return query;
    }

    @Override
    public final String getTableName() {
        // Spelled with a lowercase i, unlike the class name; the create, insert and update SQL all
        // use this same spelling.
        return "`CatimagesItem`";
    }

    // Fills the item from the cursor row, then loads its images.
    @Override
    public final void loadFromCursor(FlowCursor cursor, CatImagesItem catImagesItem) {
        catImagesItem.setName(cursor.getStringOrDefault("name"));
        catImagesItem.setLock(cursor.getIntOrDefault("lock"));
        // parentId is a public field, so it is assigned directly.
        catImagesItem.parentId = cursor.getStringOrDefault("parentid");
        // On a new instance images is null, so this runs one query on the image table for each row
        // read; it must follow setName(), because that query matches on the name.
        catImagesItem.getImages();
    }

    // Runs the base operation, then passes the item's images to the images adapter.
    @Override
    public final boolean save(CatImagesItem catImagesItem) {
        // The item row is written before its images, so the row their parentid refers to is stored
        // first.
        boolean result = super.save(catImagesItem);
        // getImages() can itself query when the list is empty, so saving an item with no images in
        // memory re-saves whatever images are already stored under its name.
        if (catImagesItem.getImages() != null) {
            FlowManager.getModelAdapter(ImagesItem.class).saveAll(catImagesItem.getImages());
        }
        // Reports only the item's own save; the outcome for the images is not folded in.
        return result;
    }

    @Override
    public final String getCreationQuery() {
        // name is the primary key and parentid refers to SpiralCategory's categoryName column; NO
        // ACTION on update and delete means changes to a category are not carried to these rows.
        // IF NOT EXISTS lets this run against an existing table.
        return "CREATE TABLE IF NOT EXISTS `CatimagesItem`(`name` TEXT, `lock` INTEGER, `parentid` TEXT, PRIMARY KEY(`name`), FOREIGN KEY(`parentid`) REFERENCES " + FlowManager.getTableName(SpiralCategory.class) + "(`categoryName`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final CatImagesItem newInstance() {
        return new CatImagesItem();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same three columns in the same order as bindToInsertStatement() fills them.
        return "INSERT INTO `CatimagesItem`(`name`,`lock`,`parentid`) VALUES (?,?,?)";
    }

    @Override
    public final Class<CatImagesItem> getModelClass() {
        return CatImagesItem.class;
    }

    public CatImagesItemAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}

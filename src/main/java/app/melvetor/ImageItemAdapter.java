package app.melvetor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class ImageItemAdapter extends ModelAdapter<ImageItemDto> {

    /**
     * Binds the values of an {@link ImageItemDto} after the given index.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ImageItemDto model, int start) {
        databaseStatement.bindStringOrNull(start + 1, model.getName());
        databaseStatement.bindStringOrNull(start + 2, model.getUrl());
        databaseStatement.bindLong(start + 3, model.getLock());
        databaseStatement.bindStringOrNull(start + 4, model.parentId);
    }

    /**
     * Binds the values of an UPDATE query, with the name again for its WHERE clause.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, ImageItemDto model) {
        databaseStatement.bindStringOrNull(1, model.getName());
        databaseStatement.bindStringOrNull(2, model.getUrl());
        databaseStatement.bindLong(3, model.getLock());
        databaseStatement.bindStringOrNull(4, model.parentId);
        databaseStatement.bindStringOrNull(5, model.getName());
    }

    /**
     * Returns the condition matching the primary key of the model.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(ImageItemDto model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(nameProperty.eq(model.getName()));
        return clause;
    }

    /**
     * Returns the query that creates this table in SQLite database.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ImageItem`(`name` TEXT, `url` TEXT, `lock` INTEGER, `parentid` TEXT, PRIMARY KEY(`name`), FOREIGN KEY(`parentid`) REFERENCES " + FlowManager.getTableName(ListTemplateDto.class) + "(`categoryName`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    /**
     * Creates an empty model.
     */
    @Override
    public final ImageItemDto newInstance() {
        return new ImageItemDto();
    }

    /**
     * Returns the type of Table that this Adapter modifies
     */
    @Override
    public final Class<ImageItemDto> getModelClass() {
        return ImageItemDto.class;
    }

    /**
     * Returns the quoted name of the table.
     */
    @Override
    public final String getTableName() {
        return "`ImageItem`";
    }

    /**
     * Specifies how to load each row into a {@link ImageItemDto}
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, ImageItemDto model) {
        model.setName(cursor.getStringOrDefault("name"));
        model.setUrl(cursor.getStringOrDefault("url"));
        model.setLock(cursor.getIntOrDefault("lock"));
        model.parentId = cursor.getStringOrDefault("parentid");
    }

    public final static Property<String> nameProperty = new Property<String>(ImageItemDto.class, "name");

    public final static Property<String> urlProperty = new Property<String>(ImageItemDto.class, "url");

    public final static Property<Integer> lockProperty = new Property<Integer>(ImageItemDto.class, "lock");

    public final static Property<String> parentIdProperty = new Property<String>(ImageItemDto.class, "parentid");

    public final static IProperty[] allProperties = new IProperty[]{nameProperty, urlProperty, lockProperty, parentIdProperty};

    public ImageItemAdapter(DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }


    /**
     * Returns the query that updates a row.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ImageItem` SET `name`=?,`url`=?,`lock`=?,`parentid`=? WHERE `name`=?";
    }


    /**
     * Returns true if the data exists in the DB
     */
    @Override
    public final boolean exists(ImageItemDto model, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf().from(ImageItemDto.class)
                .where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    /**
     * Returns the query that inserts the data
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ImageItem`(`name`,`url`,`lock`,`parentid`) VALUES (?,?,?,?)";
    }
}

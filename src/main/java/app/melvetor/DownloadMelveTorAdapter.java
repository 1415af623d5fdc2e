package app.melvetor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class DownloadMelveTorAdapter extends ModelAdapter<DownloadMelveTorDto> {

    /**
     * Binds the name and the download path after the given index.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, DownloadMelveTorDto model, int start) {
        databaseStatement.bindStringOrNull(start + 1, model.getName());
        databaseStatement.bindStringOrNull(start + 2, model.getDownloadPath());
    }

    /**
     * Binds the id followed by the remaining values.
     */
    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, DownloadMelveTorDto model) {
        databaseStatement.bindLong(1, model.getId());
        bindToInsertStatement(databaseStatement, model, 1);
    }

    /**
     * Binds all values of an UPDATE query, with the id again for its WHERE clause.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, DownloadMelveTorDto model) {
        databaseStatement.bindLong(1, model.getId());
        databaseStatement.bindStringOrNull(2, model.getName());
        databaseStatement.bindStringOrNull(3, model.getDownloadPath());
        databaseStatement.bindLong(4, model.getId());
    }

    /**
     * Returns the condition matching the primary key of the model.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(DownloadMelveTorDto model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(idProperty.eq(model.getId()));
        return clause;
    }

    /**
     * Returns the query that creates this table in SQLite database.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `DownloadMelveTorDTO`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `downloadPath` TEXT)";
    }

    /**
     * Creates an empty model.
     */
    @Override
    public final DownloadMelveTorDto newInstance() {
        return new DownloadMelveTorDto();
    }

    /**
     * Returns the type of Table that this Adapter modifies
     */
    @Override
    public final Class<DownloadMelveTorDto> getModelClass() {
        return DownloadMelveTorDto.class;
    }

    /**
     * Returns the quoted name of the table.
     */
    @Override
    public final String getTableName() {
        return "`DownloadMelveTorDTO`";
    }

    /**
     * Specifies how to load each row into a {@link DownloadMelveTorDto}
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, DownloadMelveTorDto model) {
        model.setId(cursor.getIntOrDefault("id"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setDownloadPath(cursor.getStringOrDefault("downloadPath"));
    }

    /**
     * Sets the generated id on the model.
     */
    @Override
    public final void updateAutoIncrement(DownloadMelveTorDto model, Number id) {
        model.setId(id.intValue());
    }

    public final static Property<Integer> idProperty = new Property<>(DownloadMelveTorDto.class, "id");

    public final static Property<String> nameProperty = new Property<String>(DownloadMelveTorDto.class, "name");

    public final static Property<String> downloadPathProperty = new Property<String>(DownloadMelveTorDto.class, "downloadPath");

    public final static IProperty[] allProperties = new IProperty[]{idProperty, nameProperty, downloadPathProperty};

    /**
     * Returns the primary key value of the model.
     */
    @Override
    public final Number getAutoIncrementingId(DownloadMelveTorDto model) {
        return model.getId();
    }

    public DownloadMelveTorAdapter(DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    /**
     * Returns the cache for loaded models.
     */
    @Override
    public final ModelSaver<DownloadMelveTorDto> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    /**
     * Returns the query that updates a row.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `DownloadMelveTorDTO` SET `id`=?,`name`=?,`downloadPath`=? WHERE `id`=?";
    }

    /**
     * Returns the query that inserts the data without the id.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `DownloadMelveTorDTO`(`name`,`downloadPath`) VALUES (?,?)";
    }

    /**
     * Returns true if the data exists in the DB
     */
    @Override
    public final boolean exists(DownloadMelveTorDto model, DatabaseWrapper databaseWrapper) {
        return model.getId() > 0 && SQLite.selectCountOf().from(DownloadMelveTorDto.class)
                .where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    /**
     * Returns the query that inserts the data including the id.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `DownloadMelveTorDTO`(`id`,`name`,`downloadPath`) VALUES (?,?,?)";
    }
}

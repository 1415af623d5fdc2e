/*
 * Maps DownloadPortrait objects to the DownloadPortraitDTO SQLite table for DBFlow. An insert uses
 * getInsertStatementQuery, which leaves out id so SQLite generates it, and updateAutoIncrement
 * then writes that id back onto the model. Updates bind every column and then the id again for the
 * WHERE clause. exists and getPrimaryConditionClause both key on id. Each SQL string and its
 * binding method must keep the same column order, or values land in the wrong columns.
 */
package portrait;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;

/**
 * Column definitions, queries and statement binding for the DownloadPortraitDTO table.
 */
public final class DownloadPortraitAdapter extends ModelAdapter<DownloadPortrait> {
    /**
     * These column names must match the field names and the CREATE TABLE statement in getCreationQuery().
     */
    public static final Property<Integer> ID = new Property<>(DownloadPortrait.class, "id");
    /**
     * These constants name the columns in typed queries and appear in ALL_COLUMNS in the same
     * order as the CREATE TABLE statement.
     */
    public static final Property<String> NAME = new Property<>(DownloadPortrait.class, "name");
    public static final Property<String> DOWNLOAD_PATH = new Property<>(DownloadPortrait.class, "downloadPath");
    public static final IProperty[] ALL_COLUMNS = new IProperty[]{ID, NAME, DOWNLOAD_PATH};

    @Override
    public final Class<DownloadPortrait> getModelClass() {
        return DownloadPortrait.class;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated creation a no-op. AUTOINCREMENT lets SQLite assign ids to
        // rows inserted without one.
        return "CREATE TABLE IF NOT EXISTS `DownloadPortraitDTO`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `downloadPath` TEXT)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes id, unlike the insert query below, and is filled by bindToStatement.
        return "INSERT INTO `DownloadPortraitDTO`(`id`,`name`,`downloadPath`) VALUES (?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits id so the database generates it. bindToInsertStatement with start 0 binds name at
        // 1 and downloadPath at 2.
        return "INSERT INTO `DownloadPortraitDTO`(`name`,`downloadPath`) VALUES (?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // For a model with id 5 this binds 5, name, downloadPath and then 5 again. The row is
        // matched on id, and id is also rewritten to the same value.
        return "UPDATE `DownloadPortraitDTO` SET `id`=?,`name`=?,`downloadPath`=? WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`DownloadPortraitDTO`";
    }

    public DownloadPortraitAdapter(DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final DownloadPortrait newInstance() {
        return new DownloadPortrait();
    }

    @Override
    public final Number getAutoIncrementingId(DownloadPortrait model) {
        // A result of 0 means the model has not been inserted yet.
        return model.getId();
    }

    @Override
    public final void loadFromCursor(FlowCursor statement, DownloadPortrait model) {
        // Each getter falls back to a default when the column is missing or null, so a partial
        // cursor still yields a model.
        model.setId(statement.getIntOrDefault("id"));
        model.setName(statement.getStringOrDefault("name"));
        model.setDownloadPath(statement.getStringOrDefault("downloadPath"));
    }

    @Override
    public final ModelSaver<DownloadPortrait> createSingleModelSaver() {
        // The auto-increment saver inserts through the id-less insert query, so a new model needs
        // no id beforehand.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final void updateAutoIncrement(DownloadPortrait model, Number value) {
        // Stores the generated row id so later updates and exists checks target this row.
        model.setId(value.intValue());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DownloadPortrait model) {
        // The binding order follows getUpdateStatementQuery(). Indices 1–3 fill the SET columns and index 4 is the WHERE
        // id.
        statement.bindLong(1, model.getId());
        statement.bindStringOrNull(2, model.getName());
        statement.bindStringOrNull(3, model.getDownloadPath());
        statement.bindLong(4, model.getId());
    }

    /**
     * start shifts every index. bindToStatement() passes 1, giving id=1, name=2, downloadPath=3, which matches
     * getCompiledStatementQuery().
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DownloadPortrait model, int start) {
        statement.bindStringOrNull(1 + start, model.getName());
        statement.bindStringOrNull(2 + start, model.getDownloadPath());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, DownloadPortrait model) {
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(DownloadPortrait m, DatabaseWrapper w) {
        // The id check short-circuits the query: a model with id 0 or less is reported absent
        // without touching the database.
        return m.getId() > 0 && SQLite.selectCountOf().from(DownloadPortrait.class).where(getPrimaryConditionClause(m)).hasData(w);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DownloadPortrait model) {
        // A single clause, id = model id, which exists() uses to find the row.
        OperatorGroup contentValues = OperatorGroup.clause();
        contentValues.and(ID.eq(model.getId()));
        return contentValues;
    }
}

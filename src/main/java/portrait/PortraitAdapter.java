/*
 * Maps Portrait objects to the PortraitDTO SQLite table for DBFlow. An insert uses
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
 * Column definitions, queries and statement binding for the PortraitDTO table.
 */
public final class PortraitAdapter extends ModelAdapter<Portrait> {
    /**
     * These column names must match the field names and the CREATE TABLE statement in getCreationQuery().
     */
    public static final Property<Integer> ID = new Property<>(Portrait.class, "id");
    /**
     * These constants name the columns in typed queries. ALL_COLUMNS lists them in the same order
     * as the CREATE TABLE statement.
     */
    public static final Property<String> NAME = new Property<>(Portrait.class, "name");
    public static final Property<Integer> LOCK = new Property<>(Portrait.class, "lock");
    public static final Property<String> URL = new Property<>(Portrait.class, "url");
    public static final IProperty[] ALL_COLUMNS = new IProperty[]{ID, NAME, LOCK, URL};

    @Override
    public final Class<Portrait> getModelClass() {
        return Portrait.class;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated creation a no-op. lock is kept as an INTEGER, exactly as
        // the int field holds it.
        return "CREATE TABLE IF NOT EXISTS `PortraitDTO`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `lock` INTEGER, `url` TEXT)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Includes id, unlike the insert query below, and is filled by bindToStatement.
        return "INSERT INTO `PortraitDTO`(`id`,`name`,`lock`,`url`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits id so the database generates it. bindToInsertStatement with start 0 binds name at
        // 1, lock at 2 and url at 3.
        return "INSERT INTO `PortraitDTO`(`name`,`lock`,`url`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // For a model with id 7 this binds 7, name, lock, url and then 7 again. The row is matched
        // on id, and id is also rewritten to the same value.
        return "UPDATE `PortraitDTO` SET `id`=?,`name`=?,`lock`=?,`url`=? WHERE `id`=?";
    }

    @Override
    public final String getTableName() {
        return "`PortraitDTO`";
    }

    public PortraitAdapter(DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final Portrait newInstance() {
        return new Portrait();
    }

    @Override
    public final Number getAutoIncrementingId(Portrait model) {
        // A result of 0 means the model has not been inserted yet.
        return model.getId();
    }

    @Override
    public final void loadFromCursor(FlowCursor statement, Portrait model) {
        // Each getter falls back to a default when the column is missing or null, so a partial
        // cursor still yields a model.
        model.setId(statement.getIntOrDefault("id"));
        model.setName(statement.getStringOrDefault("name"));
        model.setLock(statement.getIntOrDefault("lock"));
        model.setUrl(statement.getStringOrDefault("url"));
    }

    @Override
    public final ModelSaver<Portrait> createSingleModelSaver() {
        // The auto-increment saver inserts through the id-less insert query, so a new model needs
        // no id beforehand.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final void updateAutoIncrement(Portrait model, Number value) {
        // Stores the generated row id so later updates and exists checks target this row.
        model.setId(value.intValue());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, Portrait model) {
        // The binding order follows getUpdateStatementQuery(). Indices 1–4 fill the SET columns and index 5 is the WHERE
        // id.
        statement.bindLong(1, model.getId());
        statement.bindStringOrNull(2, model.getName());
        statement.bindLong(3, model.getLock());
        statement.bindStringOrNull(4, model.getUrl());
        statement.bindLong(5, model.getId());
    }

    /**
     * start shifts every index. bindToStatement() passes 1, giving id=1, name=2, lock=3, url=4, which matches
     * getCompiledStatementQuery().
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Portrait model, int start) {
        statement.bindStringOrNull(1 + start, model.getName());
        statement.bindLong(2 + start, model.getLock());
        statement.bindStringOrNull(3 + start, model.getUrl());
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Portrait model) {
        statement.bindLong(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final boolean exists(Portrait m, DatabaseWrapper w) {
        // The id check short-circuits the query: a model with id 0 or less is reported absent
        // without touching the database.
        return m.getId() > 0 && SQLite.selectCountOf().from(Portrait.class).where(getPrimaryConditionClause(m)).hasData(w);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Portrait model) {
        // A single clause, id = model id, which exists() uses to find the row.
        OperatorGroup contentValues = OperatorGroup.clause();
        contentValues.and(ID.eq(model.getId()));
        return contentValues;
    }
}

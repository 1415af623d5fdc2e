package app.drip;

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
 * Maps DownloadDrip to `DownloadDripDTO`. The column order id, name, downloadPath is shared by the
 * SQL strings, the fixed indexes in bindToStatement, bindToUpdateStatement and bindToInsertStatement, and the names read in loadFromCursor. Change them together.
 */
public final class DownloadDripAdapter extends ModelAdapter<DownloadDrip> {
  /**
   * The main Column for the db definition.
   */
  public static final Property<Integer> idProperty =
      new Property<>(DownloadDrip.class, "id");

  /**
   * The main Column for the db definition.
   */
  public static final Property<String> nameProperty =
      new Property<>(DownloadDrip.class, "name");

  /**
   * The main Column for the db definition.
   */
  public static final Property<String> downloadPathProperty =
      new Property<>(DownloadDrip.class, "downloadPath");

  /**
   * Lists the three column properties in the same id, name, downloadPath order as the table.
   */
  public static final IProperty[] allProperties = new IProperty[]{idProperty, nameProperty, downloadPathProperty};

  public DownloadDripAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadDrip> getModelClass() {
    return DownloadDrip.class;
  }

  @Override
  public final String getTableName() {
    return "`DownloadDripDTO`";
  }

  @Override
  public final Number getAutoIncrementingId(DownloadDrip model) {
    return model.getId();
  }

  @Override
  public final DownloadDrip newInstance() {
    return new DownloadDrip();
  }

  @Override
  public final void updateAutoIncrement(DownloadDrip model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DownloadDripDTO` SET `id`=?,`name`=?,`downloadPath`=? WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DownloadDripDTO`(`id`,`name`,`downloadPath`) VALUES (?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out `id` so the AUTOINCREMENT primary key picks the value. Rows from this statement
    // do not need an id set on the model beforehand.
    return "INSERT INTO `DownloadDripDTO`(`name`,`downloadPath`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `DownloadDripDTO`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `downloadPath` TEXT)";
  }

  @Override
  public final ModelSaver<DownloadDrip> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement wrapper,
      DownloadDrip model, int startIndex) {
    // startIndex is the last index already used, so name goes to startIndex+1 and downloadPath to
    // startIndex+2. With 1 from bindToStatement and bindToUpdateStatement, they fill slots 2 and 3, after id at 1.
    int val = startIndex + 1;
    wrapper.bindStringOrNull(val, model.getName());
    val++;
    wrapper.bindStringOrNull(val, model.getDownloadPath());
  }

  @Override
  public final void bindToStatement(DatabaseStatement wrapper,
      DownloadDrip dto) {
    wrapper.bindLong(1, dto.getId());
    bindToInsertStatement(wrapper, dto, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement wrapper,
      DownloadDrip dto) {
    wrapper.bindLong(1, dto.getId());
    bindToInsertStatement(wrapper, dto, 1);
    // Slot 4 matches the fourth ? in getUpdateStatementQuery(), which is the WHERE `id`=? that follows the three SET
    // values. Adding a column shifts it to 5.
    wrapper.bindLong(4, dto.getId());
  }

  @Override
  public final boolean exists(DownloadDrip model, DatabaseWrapper wrapper) {
    // An id of 0 or less short-circuits to false without reaching the SQLite chain.
    return model.getId() > 0 && SQLite.selectCountOf().from(DownloadDrip.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      DownloadDrip model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(idProperty.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      DownloadDrip model) {
    // These names must match the CREATE TABLE columns in getCreationQuery().
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setDownloadPath(cursor.getStringOrDefault("downloadPath"));
  }

}

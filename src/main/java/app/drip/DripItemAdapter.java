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
 * Maps DripItem to `DripItem`. The column order id, name, lock, url is shared by the SQL strings,
 * the fixed indexes in bindToStatement, bindToUpdateStatement and bindToInsertStatement, and loadFromCursor. Change them together.
 */
public final class DripItemAdapter extends ModelAdapter<DripItem> {
  /**
   * The main Column for the db definition.
   */
  public static final Property<Integer> idProperty =
      new Property<>(DripItem.class, "id");

  /**
   * The main Column for the db definition.
   */
  public static final Property<String> nameProperty =
      new Property<>(DripItem.class, "name");

  /**
   * The main Column for the db definition.
   */
  public static final Property<Integer> lockProperty =
      new Property<>(DripItem.class, "lock");

  /**
   * The main Column for the db definition.
   */
  public static final Property<String> urlProperty =
      new Property<>(DripItem.class, "url");

  /**
   * Same id, name, lock, url order as the table columns.
   */
  public static final IProperty[] allProperties = new IProperty[]{idProperty, nameProperty, lockProperty, urlProperty};

  public DripItemAdapter(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DripItem> getModelClass() {
    return DripItem.class;
  }

  @Override
  public final String getTableName() {
    return "`DripItem`";
  }

  @Override
  public final Number getAutoIncrementingId(DripItem model) {
    return model.getId();
  }

  @Override
  public final DripItem newInstance() {
    return new DripItem();
  }

  @Override
  public final void updateAutoIncrement(DripItem model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `DripItem` SET `id`=?,`name`=?,`lock`=?,`url`=? WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DripItem`(`id`,`name`,`lock`,`url`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out `id` so the AUTOINCREMENT key assigns it.
    return "INSERT INTO `DripItem`(`name`,`lock`,`url`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `DripItem`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `lock` INTEGER, `url` TEXT)";
  }

  @Override
  public final ModelSaver<DripItem> createSingleModelSaver() {
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement wrapper,
      DripItem model, int startIndex) {
    // Values go to startIndex+1 through startIndex+3 in name, lock, url order. With startIndex 1
    // they fill slots 2, 3 and 4 after id.
    int val = startIndex + 1;
    wrapper.bindStringOrNull(val, model.getName());
    val++;
    // lock is an int here and an INTEGER column in getCreationQuery(). loadFromCursor reads it back as an int.
    wrapper.bindLong(val, model.getLock());
    val++;
    wrapper.bindStringOrNull(val, model.getUrl());
  }

  @Override
  public final void bindToStatement(DatabaseStatement wrapper,
      DripItem dto) {
    wrapper.bindLong(1, dto.getId());
    bindToInsertStatement(wrapper, dto, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement wrapper,
      DripItem dto) {
    wrapper.bindLong(1, dto.getId());
    bindToInsertStatement(wrapper, dto, 1);
    // Slot 5 is the WHERE `id`=? in getUpdateStatementQuery(), after the four SET values. It must move if a column is
    // added.
    wrapper.bindLong(5, dto.getId());
  }

  @Override
  public final boolean exists(DripItem model, DatabaseWrapper wrapper) {
    // Ids of 0 or less return false without reaching the SQLite chain.
    return model.getId() > 0 && SQLite.selectCountOf().from(DripItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      DripItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(idProperty.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      DripItem model) {
    // Column names must match getCreationQuery(). lock is read the same way as id.
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setLock(cursor.getIntOrDefault("lock"));
    model.setUrl(cursor.getStringOrDefault("url"));
  }

}

/*
 * Maps DownloadItem to the DownloadStickersItem SQLite table for DBFlow, with an autoincrement id
 * plus catId and downloadPath. The insert query leaves out id so SQLite assigns it, and the
 * auto-increment saver writes the new key back through updateAutoIncrement. The compiled and
 * update queries include id explicitly. Each bind method follows the placeholder order of its
 * query, and exists skips the database for ids that are not positive.
 */
package sticker;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class DownloadItemTable extends ModelAdapter<DownloadItem> {

    public static final Property<Long> idProperty = new Property<>(DownloadItem.class, "id");

    public static final Property<Integer> catIdProperty = new Property<>(DownloadItem.class, "catId");

    public static final Property<String> downloadPathProperty = new Property<>(DownloadItem.class, "downloadPath");

    /**
     * Same order as the table columns: id, catId, downloadPath.
     */
    public static final IProperty[] allColumns = {idProperty, catIdProperty, downloadPathProperty};

    @Override
    public final DownloadItem newInstance() {
        return new DownloadItem();
    }
    @Override
    public final ModelSaver<DownloadItem> createSingleModelSaver() {
        // This saver reads the id through getAutoIncrementingId and stores the generated key
        // through updateAutoIncrement.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final Class<DownloadItem> getModelClass() {
        return DownloadItem.class;
    }

    public DownloadItemTable(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final String getUpdateStatementQuery() {

        return "UPDATE `DownloadStickersItem` SET `id`=?,`catId`=?,`downloadPath`=? WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `DownloadStickersItem`(`id`,`catId`,`downloadPath`) VALUES (?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`DownloadStickersItem`";
    }

    @Override
    public final Number getAutoIncrementingId(DownloadItem model) {
        return model.getId();
    }

    @Override
    public final String getInsertStatementQuery() {
        // id is omitted here, unlike in the compiled query, so SQLite picks the next key.
        return "INSERT INTO `DownloadStickersItem`(`catId`,`downloadPath`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `DownloadStickersItem`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `catId` INTEGER, `downloadPath` TEXT)";
    }

    @Override
    public final void updateAutoIncrement(DownloadItem model, Number key) {
        model.setId(key.longValue());
    }


    @Override
    public final OperatorGroup getPrimaryConditionClause(DownloadItem model) {
        // Rows are identified by id alone.
        OperatorGroup conditionArr = OperatorGroup.clause();

        conditionArr.and(idProperty.eq(model.getId()));
        return conditionArr;
    }
    @Override
    public final void bindToStatement(DatabaseStatement program,
                        DownloadItem model) {
        // For the compiled query, id takes slot 1; bindToInsertStatement with start 1 then puts
        // catId at slot 2 and downloadPath at slot 3.
        program.bindLong(1, model.getId());
        bindToInsertStatement(program, model, 1);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement program,
                        DownloadItem model, int start) {
        // Slots are offset by start: with 0 they match the two-placeholder insert query, and with
        // 1 they follow the id in the compiled query.
        program.bindLong( start + 1, model.getCatId());

        // A null path is bound as SQL NULL instead of failing.
        program.bindStringOrNull( start + 2, model.getDownloadPath());

    }

    @Override
    public final boolean exists(DownloadItem model,
                           DatabaseWrapper wrapper) {
        long modelId = model.getId();
        // Unsaved models still have id 0, so they are reported absent without a query; otherwise a
        // count by primary key decides.
        return modelId > 0 && SQLite.selectCountOf()
                .from(DownloadItem.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }


    @Override
    public final void bindToUpdateStatement(DatabaseStatement program,
                        DownloadItem model) {
        // id appears twice, once as the new value in SET and once in WHERE, giving four slots.
        program.bindLong( 1, model.getId());

        program.bindLong( 2, model.getCatId());

        program.bindStringOrNull( 3, model.getDownloadPath());

        program.bindLong( 4, model.getId());
    }



    @Override
    public final void loadFromCursor(FlowCursor cursor,
                        DownloadItem model) {
        // Fields are read by column name, so column order in the cursor does not matter; null
        // values take the cursor's default for the type.
        model.setId(cursor.getLongOrDefault("id"));

        model.setCatId(cursor.getIntOrDefault("catId"));

        model.setDownloadPath(cursor.getStringOrDefault("downloadPath"));

    }

}

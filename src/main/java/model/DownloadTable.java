/*
 * Database adapter for DownloadDto rows in a table whose integer id is an auto-increment primary
 * key. It offers two insert statements, one without an id for new rows and one with an explicit
 * id. Both bind name and download path in the same order. The generated key is written back into
 * the model. Existence checks skip the query when the id is not positive, and models are held in a
 * default object cache.
 */
package model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import cache.DefaultCache;
import cache.ObjectCache;

import dbmodel.TableAdapter;

import property.QueryProperty;
import property.TypedProperty;

import query.ConditionGroup;
import database.DataManager;

import database.NativeAdPopulator;
import database.SqlStatement;
import database.StringParam;

public final class DownloadTable extends TableAdapter<DownloadDto> {

    public DownloadTable(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public static final TypedProperty<Integer> ID_PROPERTY = new TypedProperty<Integer>(DownloadDto.class, "id");

    public static final TypedProperty<String> NAME_PROPERTY = new TypedProperty<String>(DownloadDto.class, "name");
    public static final TypedProperty<String> DOWNLOAD_PATH_PROPERTY = new TypedProperty<String>(DownloadDto.class, "downloadPath");

    public static final QueryProperty[] ALL_COLUMN_PROPERTIES = {ID_PROPERTY, NAME_PROPERTY, DOWNLOAD_PATH_PROPERTY};

    @Override
    public final Class<DownloadDto> getModelClass() {
        return DownloadDto.class;
    }

    @Override
    public final DownloadDto getModel() {
        return new DownloadDto();
    }

    @Override
    public final String getInsertQuery() {
        // Returns the table name; the insert SQL comes from getDefaultKeyName and
        // getPrimaryKeyName.
        return
                "`DownloadBackgroumdDTO`";
    }

    @Override
    public final String getDefaultKeyName() {
        // Insert without an id, letting the database choose it; bindToStatementAt with start 0
        // fills its two placeholders.
        return
                "INSERT INTO `DownloadBackgroumdDTO`(`name`,`downloadPath`) VALUES (?,?)";
    }

    @Override
    public final String getPrimaryKeyName() {
        // Insert with an explicit id, filled by bindForInsertWithKey.
        return
                "INSERT INTO `DownloadBackgroumdDTO`(`id`,`name`,`downloadPath`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `DownloadBackgroumdDTO`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `downloadPath` TEXT)";
    }

    @Override
    public final Number getPrimaryKeyValue(DownloadDto model) {
        return model.getId();
    }

    @Override
    public final void bindForInsertWithKey(SqlStatement statement, DownloadDto model) {
        statement.bindLong(1,model.getId());
        // Offset 1 places name at index 2 and downloadPath at index 3, after the id bound at index
        // 1.
        bindToStatementAt(statement,model,1);
    }

    @Override
    public final void loadFromCursor(StringParam cursor, DownloadDto imagesDTO) {
        imagesDTO.setId(cursor.getInt("id"));
        imagesDTO.setName(cursor.getString("name"));
        imagesDTO.setDownloadPath(cursor.getString("downloadPath"));
    }

    @Override
    public final void bindToUpdateStatement(SqlStatement statement, DownloadDto model) {
        statement.bindLong(1,model.getId());
        statement.bindString(2, model.getName());
        statement.bindString(3,model.getDownloadPath());
        // fourth value fills the WHERE `id`=? clause
        statement.bindLong(4, model.getId());
    }

    @Override
    public final void bindToStatementAt(SqlStatement statement, DownloadDto imagesDTO, int start) {
        // Indices are 1 + start and 2 + start, so start 0 suits the id-less insert and start 1
        // suits the keyed one.
        statement.bindString(1 + start, imagesDTO.getName());
        statement.bindString(2 + start, imagesDTO.getDownloadPath());

    }

    @Override
    public final String getUpdateQuery() {
        return "UPDATE `DownloadBackgroumdDTO` SET `id`=?,`name`=?,`downloadPath`=? WHERE `id`=?";
    }

    @Override
    public final boolean exists(DownloadDto model, NativeAdPopulator databaseWrapper) {
        // A non-positive id means the model has not been saved, so no count query runs; for
        // example, a new model with id 0 returns false at once.
        return model.getId() > 0 && DataManager
                .selectCount().
                        from(DownloadDto.class).
                        where(getPrimaryCondition(model)).
                        hasData(databaseWrapper);
    }

    @Override
    public final ConditionGroup getPrimaryCondition(DownloadDto model) {
        ConditionGroup clause = ConditionGroup.create();
        clause.and(ID_PROPERTY.eq(model.getId()));
        return clause;
    }

    @Override
    public final void setPrimaryKey(DownloadDto model, Number autoIncId) {
        // Copies the generated key into the model, narrowed to int.
        model.setId(autoIncId.intValue());
    }

    @Override
    public final ObjectCache<DownloadDto> createModelCache() {
        return new DefaultCache<>();
    }

}

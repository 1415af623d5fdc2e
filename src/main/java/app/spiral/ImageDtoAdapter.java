package app.spiral;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

/**
 * Unlike the other spiral adapters, rows are keyed by an auto-increment id rather than by name, so
 * several records can share one name.
 */
public final class ImageDtoAdapter extends ModelAdapter<ImageDto> {
    public static final Property<Integer> idProperty = new Property<>(ImageDto.class, "id");
    public static final Property<String> nameProperty = new Property<>(ImageDto.class, "name");
    public static final Property<String> downloadThumbPathProperty = new Property<>(ImageDto.class, "downloadThumbPath");
    public static final Property<String> downloadFrontPathProperty = new Property<>(ImageDto.class, "downloadFrontPath");
    public static final Property<String> downloadBackPathProperty = new Property<>(ImageDto.class, "downloadBackPath");
    public static final IProperty[] allColumnProperties = {idProperty, nameProperty, downloadThumbPathProperty, downloadFrontPathProperty, downloadBackPathProperty};

    @Override
    public final String getUpdateStatementQuery() {
        // The id is bound to both slot 1 and slot 6, so an update rewrites the other columns but
        // keeps the row's key.
        return "UPDATE `DownloadSpiralDTO` SET `id`=?,`name`=?,`downloadThumbPath`=?,`downloadFrontPath`=?,`downloadBackPath`=? WHERE `id`=?";
    }

    // Reads the auto-increment id.
    @Override
    public final Number getAutoIncrementingId(ImageDto imageDto) {
        return imageDto.getId();
    }

    // Binds the columns other than the id, starting after the given offset.
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ImageDto imageDto, int i) {
        // Offset 0 fills slots 1 to 4, matching the four placeholders in getInsertStatementQuery(). Offset 1, as used by
        // bindToStatement(), leaves slot 1 for the id and puts downloadBackPath in slot 5.
        databaseStatement.bindStringOrNull(i + 1, imageDto.getName());
        databaseStatement.bindStringOrNull(i + 2, imageDto.getDownloadThumbPath());
        databaseStatement.bindStringOrNull(i + 3, imageDto.getDownloadFrontPath());
        databaseStatement.bindStringOrNull(i + 4, imageDto.getDownloadBackPath());
    }

    // Binds the id first, then the other columns after it.
    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, ImageDto imageDto) {
        databaseStatement.bindLong(1, imageDto.getId());
        bindToInsertStatement(databaseStatement, imageDto, 1);
    }

    // Binds the update statement: all columns, then the id for the WHERE clause.
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, ImageDto imageDto) {
        databaseStatement.bindLong(1, imageDto.getId());
        databaseStatement.bindStringOrNull(2, imageDto.getName());
        databaseStatement.bindStringOrNull(3, imageDto.getDownloadThumbPath());
        databaseStatement.bindStringOrNull(4, imageDto.getDownloadFrontPath());
        databaseStatement.bindStringOrNull(5, imageDto.getDownloadBackPath());
        databaseStatement.bindLong(6, imageDto.getId());
    }

    // Whether a row with this id exists; ids not above zero never do.
    @Override
    public final boolean exists(ImageDto imageDto, DatabaseWrapper wrapper) {
        // The id test runs first, so no query is made for an unsaved record.
        return imageDto.getId() > 0 && SQLite.selectCountOf().from(ImageDto.class).where(getPrimaryConditionClause(imageDto)).hasData(wrapper);
    }

    // Condition matching the id.
    @Override
    public final OperatorGroup getPrimaryConditionClause(ImageDto imageDto) {
        OperatorGroup query = OperatorGroup.clause();
        query.and(idProperty.eq(imageDto.getId()));
        return query;
    }

    @Override
    public final String getTableName() {
        return "`DownloadSpiralDTO`";
    }

    // Fills the model from the cursor row.
    @Override
    public final void loadFromCursor(FlowCursor cursor, ImageDto imageDto) {
        imageDto.setId(cursor.getIntOrDefault("id"));
        imageDto.setName(cursor.getStringOrDefault("name"));
        imageDto.setDownloadThumbPath(cursor.getStringOrDefault("downloadThumbPath"));
        imageDto.setDownloadFrontPath(cursor.getStringOrDefault("downloadFrontPath"));
        imageDto.setDownloadBackPath(cursor.getStringOrDefault("downloadBackPath"));
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `DownloadSpiralDTO`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `downloadThumbPath` TEXT, `downloadFrontPath` TEXT, `downloadBackPath` TEXT)";
    }

    @Override
    public final Class<ImageDto> getModelClass() {
        return ImageDto.class;
    }

    // Insert statement without the auto-increment id.
    @Override
    public final String getInsertStatementQuery() {
        // Leaves out id so the database picks it, and updateAutoIncrement() then writes the new value back to the
        // model.
        return "INSERT INTO `DownloadSpiralDTO`(`name`,`downloadThumbPath`,`downloadFrontPath`,`downloadBackPath`) VALUES (?,?,?,?)";
    }

    @Override
    public final ModelSaver<ImageDto> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    // Stores the auto-increment id.
    @Override
    public final void updateAutoIncrement(ImageDto imageDto, Number number) {
        // intValue keeps only the low 32 bits, so an id above 2147483647 would not round-trip.
        imageDto.setId(number.intValue());
    }

    @Override
    public final ImageDto newInstance() {
        return new ImageDto();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Used when the id is already known and should be inserted as given.
        return "INSERT INTO `DownloadSpiralDTO`(`id`,`name`,`downloadThumbPath`,`downloadFrontPath`,`downloadBackPath`) VALUES (?,?,?,?,?)";
    }

    public ImageDtoAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}

/*
 * Maps StickerImageItem to the StickerImagesItem SQLite table for DBFlow, with columns id, catId
 * and imageurl. SQLite generates id on insert because the insert query omits it, and the
 * auto-increment saver returns the key to the model through updateAutoIncrement. The compiled and
 * update queries carry id explicitly, and each bind method fills placeholders in the order its
 * query lists them. Both exists and updates look rows up by id alone.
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

public final class StickerImageTable extends ModelAdapter<StickerImageItem> {

    public static final Property<Long> idProperty = new Property<>(StickerImageItem.class, "id");

    public static final Property<Integer> catIdProperty = new Property<>(StickerImageItem.class, "catId");

    /**
     * The column is named imageurl, matching the JSON key, while the Java field is imageUrl.
     */
    public static final Property<String> imageUrlProperty = new Property<>(StickerImageItem.class, "imageurl");

    public static final IProperty[] allColumns = {idProperty, catIdProperty, imageUrlProperty};

    @Override
    public final StickerImageItem newInstance() {
        return new StickerImageItem();
    }
    @Override
    public final ModelSaver<StickerImageItem> createSingleModelSaver() {
        // The saver reads ids with getAutoIncrementingId and stores generated keys with
        // updateAutoIncrement.
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final Class<StickerImageItem> getModelClass() {
        return StickerImageItem.class;
    }

    public StickerImageTable(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final String getUpdateStatementQuery() {

        return "UPDATE `StickerImagesItem` SET `id`=?,`catId`=?,`imageurl`=? WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `StickerImagesItem`(`id`,`catId`,`imageurl`) VALUES (?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`StickerImagesItem`";
    }

    @Override
    public final Number getAutoIncrementingId(StickerImageItem model) {
        return model.getId();
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaving id out lets AUTOINCREMENT assign a key not used before in this table.
        return "INSERT INTO `StickerImagesItem`(`catId`,`imageurl`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `StickerImagesItem`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `catId` INTEGER, `imageurl` TEXT)";
    }

    @Override
    public final void updateAutoIncrement(StickerImageItem model, Number key) {
        model.setId(key.longValue());
    }


    @Override
    public final OperatorGroup getPrimaryConditionClause(StickerImageItem model) {
        OperatorGroup conditionArr = OperatorGroup.clause();

        conditionArr.and(idProperty.eq(model.getId()));
        return conditionArr;
    }
    @Override
    public final void bindToStatement(DatabaseStatement program,
                        StickerImageItem model) {
        // id goes in slot 1; passing start 1 shifts catId and imageurl to slots 2 and 3, matching
        // the three-placeholder compiled query.
        program.bindLong(1, model.getId());
        bindToInsertStatement(program, model, 1);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement program,
                        StickerImageItem model, int start) {
        // With start 0 this fills the two placeholders of the insert query.
        program.bindLong( start + 1, model.getCatId());

        // A null URL is bound as SQL NULL.
        program.bindStringOrNull( start + 2, model.getImageUrl());

    }

    @Override
    public final boolean exists(StickerImageItem model,
                           DatabaseWrapper wrapper) {
        long modelId = model.getId();
        // An id of 0 or less means the row was never inserted, so the count query is skipped and
        // false is returned.
        return modelId > 0 && SQLite.selectCountOf()
                .from(StickerImageItem.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }


    @Override
    public final void bindToUpdateStatement(DatabaseStatement program,
                        StickerImageItem model) {
        // Slots 1 to 3 are the SET values; slot 4 repeats the id for the WHERE clause.
        program.bindLong( 1, model.getId());

        program.bindLong( 2, model.getCatId());

        program.bindStringOrNull( 3, model.getImageUrl());

        program.bindLong( 4, model.getId());
    }



    @Override
    public final void loadFromCursor(FlowCursor cursor,
                        StickerImageItem model) {
        // Each field comes from its named column; null values take the cursor's default for the
        // type.
        model.setId(cursor.getLongOrDefault("id"));

        model.setCatId(cursor.getIntOrDefault("catId"));

        model.setImageUrl(cursor.getStringOrDefault("imageurl"));

    }

}

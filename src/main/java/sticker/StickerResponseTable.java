/*
 * Maps StickerResponse to the StickerResponse SQLite table for DBFlow. Only caturl, lock, id and
 * categoryName are columns; the images list is not stored, so a model loaded from a row has no
 * images. Unlike the sticker image tables, id is a plain primary key taken from the model rather
 * than generated. The insert and update statements therefore bind it like any other column.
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
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class StickerResponseTable extends ModelAdapter<StickerResponse> {

	public static final Property<String> caturlProperty =
			new Property<>(StickerResponse.class, "caturl");

	public static final Property<Integer> lockProperty =
			new Property<>(StickerResponse.class, "lock");

	public static final Property<Integer> idProperty =
			new Property<>(StickerResponse.class, "id");

	public static final Property<String> categoryNameProperty =
			new Property<>(StickerResponse.class, "categoryName");

	/**
	 * Column order caturl, lock, id, categoryName matches the creation and insert queries.
	 */
	public static final IProperty[] allColumns = {caturlProperty, lockProperty, idProperty, categoryNameProperty};

	@Override
	public final void bindToUpdateStatement(DatabaseStatement program, StickerResponse model) {
		// Slots 1 to 4 are the SET values in column order; slot 5 repeats the id for the WHERE
		// clause.
		program.bindStringOrNull(1, model.getCaturl());
		program.bindLong(2, model.getLock());
		program.bindLong(3, model.getId());
		program.bindStringOrNull(4, model.getCategoryName());
		program.bindLong(5, model.getId());
	}

	@Override
	public final boolean exists(StickerResponse model, DatabaseWrapper wrapper) {
		// There is no check on the id value: any id, 0 included, is looked up, since ids come from
		// the model rather than being generated.
		return SQLite.selectCountOf().from(StickerResponse.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(StickerResponse model) {
		OperatorGroup conditions = OperatorGroup.clause();
		conditions.and(idProperty.eq(model.getId()));
		return conditions;
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, StickerResponse model) {
		model.setCaturl(cursor.getStringOrDefault("caturl"));
		model.setLock(cursor.getIntOrDefault("lock"));
		model.setId(cursor.getIntOrDefault("id"));
		model.setCategoryName(cursor.getStringOrDefault("categoryName"));
	}

	@Override
	public final Class<StickerResponse> getModelClass() {
		return StickerResponse.class;
	}

	@Override
	public final StickerResponse newInstance() {
		return new StickerResponse();
	}

	public StickerResponseTable(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final String getCreationQuery() {
		return "CREATE TABLE IF NOT EXISTS `StickerResponse`(`caturl` TEXT, `lock` INTEGER, `id` INTEGER, `categoryName` TEXT, PRIMARY KEY(`id`))";
	}

	@Override
	public final String getCompiledStatementQuery() {
		// Lists id among the inserted columns because the model supplies it.
		return "INSERT INTO `StickerResponse`(`caturl`,`lock`,`id`,`categoryName`) VALUES (?,?,?,?)";
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement program, StickerResponse model, int start) {
		// With start 0 the four values fill slots 1 to 4 in the compiled query's column order.
		program.bindStringOrNull(start + 1, model.getCaturl());
		program.bindLong(start + 2, model.getLock());
		program.bindLong(start + 3, model.getId());
		program.bindStringOrNull(start + 4, model.getCategoryName());
	}

	@Override
	public final String getTableName() {
		return "`StickerResponse`";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `StickerResponse` SET `caturl`=?,`lock`=?,`id`=?,`categoryName`=? WHERE `id`=?";
	}
}

package app.melvetor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class MelveTorAdapter extends ModelAdapter<ListTemplateDto> {

    /**
     * Binds the category name after the given index.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ListTemplateDto model, int start) {
        databaseStatement.bindStringOrNull(start + 1, model.getCategoryName());
    }

    /**
     * Binds the values of an UPDATE query, with the category name again for its WHERE clause.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, ListTemplateDto model) {
        databaseStatement.bindStringOrNull(1, model.getCategoryName());
        databaseStatement.bindStringOrNull(2, model.getCategoryName());
    }

    /**
     * Returns the condition matching the primary key of the model.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(ListTemplateDto model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(categoryNameProperty.eq(model.getCategoryName()));
        return clause;
    }

    /**
     * Returns the query that creates this table in SQLite database.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `MelveTor`(`categoryName` TEXT, PRIMARY KEY(`categoryName`))";
    }

    /**
     * Creates an empty model.
     */
    @Override
    public final ListTemplateDto newInstance() {
        return new ListTemplateDto();
    }

    /**
     * Returns the type of Table that this Adapter modifies
     */
    @Override
    public final Class<ListTemplateDto> getModelClass() {
        return ListTemplateDto.class;
    }

    /**
     * Returns the quoted name of the table.
     */
    @Override
    public final String getTableName() {
        return "`MelveTor`";
    }

    /**
     * Loads a row into a {@link ListTemplateDto}, then loads its images.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, ListTemplateDto model) {
        model.setCategoryName(cursor.getStringOrDefault("categoryName"));

        model.getImages();
    }


    /**
     * Deletes the model together with its images.
     */
    @Override
    public final boolean save(ListTemplateDto model) {
        boolean deleted = super.save(model);
        if (null != model.getImages()) {
            FlowManager.getModelAdapter(ImageItemDto.class).saveAll(model.getImages());
        }
        return deleted;
    }

    public final static Property<String> categoryNameProperty = new Property<String>(ListTemplateDto.class, "categoryName");

    public final static IProperty[] allProperties = new IProperty[]{categoryNameProperty};


    public MelveTorAdapter(DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }


    /**
     * Returns the query that updates a row.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `MelveTor` SET `categoryName`=? WHERE `categoryName`=?";
    }


    /**
     * Returns true if the data exists in the DB
     */
    @Override
    public final boolean exists(ListTemplateDto model, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf().from(ListTemplateDto.class)
                .where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    /**
     * Returns the query that inserts the data
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `MelveTor`(`categoryName`) VALUES (?)";
    }
}

package app.db.model;

import java.util.Collection;

import app.db.sql.Database;
import app.db.sql.DbStatement;

/**
 * Description: Handles writing of models to the DB.
 */
public interface ModelWriter<TModel> {


    void bindToUpdateStatement(DbStatement statement, TModel model);

    /**
     * @return The insert query as a string.
     */
    String getInsertQuery();

    /**
     * Binds the model's values to the statement starting at bindingStart.
     */
    void bindToStatementAt(DbStatement statement, TModel model, int bindingStart);

    void saveAll(Collection<TModel> models, Database database);
}

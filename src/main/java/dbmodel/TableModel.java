package dbmodel;

import app.db.model.BaseModel;

/**
 * Base of the model/ row classes.
 */
public class TableModel extends BaseModel {
}

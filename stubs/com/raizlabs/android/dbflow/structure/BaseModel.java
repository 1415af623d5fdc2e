// Stand-in for the DBFlow BaseModel (not served): the project's app.db.model.BaseModel under the name models extend.
package com.raizlabs.android.dbflow.structure;

public class BaseModel extends app.db.model.BaseModel {
}

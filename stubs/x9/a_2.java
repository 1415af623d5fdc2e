// Stand-in for the DBFlow BaseModel (not served): the project's app.db.model.BaseModel under the name models extend.
package x9;

public class a_2 extends app.db.model.BaseModel {

    /** save */
    public boolean a() {
        return save();
    }
}

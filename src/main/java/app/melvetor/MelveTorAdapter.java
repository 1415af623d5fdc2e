package app.melvetor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import s9.l_2;
import s9.n_2;

import y9.g_2;
import y9.i_2;
import y9.j_2;

public final class MelveTorAdapter extends x9.f_2<ListTemplateDto> {

    /**
     * Binds the category name after the given index.
     */
    @Override
    public final void c(g_2 databaseStatement, ListTemplateDto model, int start) {
        databaseStatement.c(start + 1, model.getCategoryName());
    }

    /**
     * Binds the values of an UPDATE query, with the category name again for its WHERE clause.
     */
    @Override
    public final void a(g_2 databaseStatement, ListTemplateDto model) {
        databaseStatement.c(1, model.getCategoryName());
        databaseStatement.c(2, model.getCategoryName());
    }

    /**
     * Returns the condition matching the primary key of the model.
     */
    @Override
    public final l_2 j(ListTemplateDto model) {
        l_2 clause = l_2.G();
        clause.E(categoryNameProperty.a(model.getCategoryName()));
        return clause;
    }

    /**
     * Returns the query that creates this table in SQLite database.
     */
    @Override
    public final String w() {
        return "CREATE TABLE IF NOT EXISTS `MelveTor`(`categoryName` TEXT, PRIMARY KEY(`categoryName`))";
    }

    /**
     * Creates an empty model.
     */
    @Override
    public final ListTemplateDto n() {
        return new ListTemplateDto();
    }

    /**
     * Returns the type of Table that this Adapter modifies
     */
    @Override
    public final Class<ListTemplateDto> h() {
        return ListTemplateDto.class;
    }

    /**
     * Returns the quoted name of the table.
     */
    @Override
    public final String b() {
        return "`MelveTor`";
    }

    /**
     * Loads a row into a {@link ListTemplateDto}, then loads its images.
     */
    @Override
    public final void l(j_2 cursor, ListTemplateDto model) {
        model.setCategoryName(cursor.O("categoryName"));

        model.getImages();
    }


    /**
     * Deletes the model together with its images.
     */
    @Override
    public final boolean G(ListTemplateDto model) {
        boolean deleted = super.G(model);
        if (null != model.getImages()) {
            FlowManager.g(ImageItemDto.class).H(model.getImages());
        }
        return deleted;
    }

    public final static t9.b_2<String> categoryNameProperty = new t9.b_2<String>(ListTemplateDto.class, "categoryName");

    public final static t9.a_2[] allProperties = new t9.a_2[]{categoryNameProperty};


    public MelveTorAdapter(DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }


    /**
     * Returns the query that updates a row.
     */
    @Override
    public final String E() {
        return "UPDATE `MelveTor` SET `categoryName`=? WHERE `categoryName`=?";
    }


    /**
     * Returns true if the data exists in the DB
     */
    @Override
    public final boolean f(ListTemplateDto model, i_2 databaseWrapper) {
        return n_2.d().a(ListTemplateDto.class)
                .p(j(model)).g(databaseWrapper);
    }

    /**
     * Returns the query that inserts the data
     */
    @Override
    public final String v() {
        return "INSERT INTO `MelveTor`(`categoryName`) VALUES (?)";
    }
}

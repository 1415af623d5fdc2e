package app.melvetor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import s9.l_2;
import s9.n_2;

import y9.g_2;
import y9.i_2;
import y9.j_2;

public final class DownloadMelveTorAdapter extends x9.f_2<DownloadMelveTorDto> {

    /**
     * Binds the name and the download path after the given index.
     */
    @Override
    public final void c(g_2 databaseStatement, DownloadMelveTorDto model, int start) {
        databaseStatement.c(start + 1, model.getName());
        databaseStatement.c(start + 2, model.getDownloadPath());
    }

    /**
     * Binds the id followed by the remaining values.
     */
    @Override
    public final void p(g_2 databaseStatement, DownloadMelveTorDto model) {
        databaseStatement.l(1, model.getId());
        c(databaseStatement, model, 1);
    }

    /**
     * Binds all values of an UPDATE query, with the id again for its WHERE clause.
     */
    @Override
    public final void a(g_2 databaseStatement, DownloadMelveTorDto model) {
        databaseStatement.l(1, model.getId());
        databaseStatement.c(2, model.getName());
        databaseStatement.c(3, model.getDownloadPath());
        databaseStatement.l(4, model.getId());
    }

    /**
     * Returns the condition matching the primary key of the model.
     */
    @Override
    public final l_2 j(DownloadMelveTorDto model) {
        l_2 clause = l_2.G();
        clause.E(idProperty.a(model.getId()));
        return clause;
    }

    /**
     * Returns the query that creates this table in SQLite database.
     */
    @Override
    public final String w() {
        return "CREATE TABLE IF NOT EXISTS `DownloadMelveTorDTO`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `downloadPath` TEXT)";
    }

    /**
     * Creates an empty model.
     */
    @Override
    public final DownloadMelveTorDto n() {
        return new DownloadMelveTorDto();
    }

    /**
     * Returns the type of Table that this Adapter modifies
     */
    @Override
    public final Class<DownloadMelveTorDto> h() {
        return DownloadMelveTorDto.class;
    }

    /**
     * Returns the quoted name of the table.
     */
    @Override
    public final String b() {
        return "`DownloadMelveTorDTO`";
    }

    /**
     * Specifies how to load each row into a {@link DownloadMelveTorDto}
     */
    @Override
    public final void l(j_2 cursor, DownloadMelveTorDto model) {
        model.setId(cursor.n("id"));
        model.setName(cursor.O("name"));
        model.setDownloadPath(cursor.O("downloadPath"));
    }

    /**
     * Sets the generated id on the model.
     */
    @Override
    public final void K(DownloadMelveTorDto model, Number id) {
        model.setId(id.intValue());
    }

    public final static t9.b_2<Integer> idProperty = new t9.b_2<>(DownloadMelveTorDto.class, "id");

    public final static t9.b_2<String> nameProperty = new t9.b_2<String>(DownloadMelveTorDto.class, "name");

    public final static t9.b_2<String> downloadPathProperty = new t9.b_2<String>(DownloadMelveTorDto.class, "downloadPath");

    public final static t9.a_2[] allProperties = new t9.a_2[]{idProperty, nameProperty, downloadPathProperty};

    /**
     * Returns the primary key value of the model.
     */
    @Override
    public final Number t(DownloadMelveTorDto model) {
        return model.getId();
    }

    public DownloadMelveTorAdapter(DatabaseDefinition databaseHolder) {
        super(databaseHolder);
    }

    /**
     * Returns the cache for loaded models.
     */
    @Override
    public final w9.c_2<DownloadMelveTorDto> r() {
        return new w9.a_2<>();
    }

    /**
     * Returns the query that updates a row.
     */
    @Override
    public final String E() {
        return "UPDATE `DownloadMelveTorDTO` SET `id`=?,`name`=?,`downloadPath`=? WHERE `id`=?";
    }

    /**
     * Returns the query that inserts the data without the id.
     */
    @Override
    public final String z() {
        return "INSERT INTO `DownloadMelveTorDTO`(`name`,`downloadPath`) VALUES (?,?)";
    }

    /**
     * Returns true if the data exists in the DB
     */
    @Override
    public final boolean f(DownloadMelveTorDto model, i_2 databaseWrapper) {
        return model.getId() > 0 && n_2.d().a(DownloadMelveTorDto.class)
                .p(j(model)).g(databaseWrapper);
    }

    /**
     * Returns the query that inserts the data including the id.
     */
    @Override
    public final String v() {
        return "INSERT INTO `DownloadMelveTorDTO`(`id`,`name`,`downloadPath`) VALUES (?,?,?)";
    }
}

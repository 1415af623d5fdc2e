package portrait;

import s9.l_2;
import s9.n_2;

import x9.f_2;

import y9.g_2;
import y9.i_2;
import y9.j_2;

/**
 * Column definitions, queries and statement binding for the DownloadPortraitDTO table.
 */
public final class DownloadPortraitAdapter extends f_2<DownloadPortrait> {
    /**
     * These column names must match the field names and the CREATE TABLE statement in w().
     */
    public static final t9.b_2<Integer> ID = new t9.b_2<>(DownloadPortrait.class, "id");
    public static final t9.b_2<String> NAME = new t9.b_2<>(DownloadPortrait.class, "name");
    public static final t9.b_2<String> DOWNLOAD_PATH = new t9.b_2<>(DownloadPortrait.class, "downloadPath");
    public static final t9.a_2[] ALL_COLUMNS = new t9.a_2[]{ID, NAME, DOWNLOAD_PATH};

    @Override
    public final Class<DownloadPortrait> h() {
        return DownloadPortrait.class;
    }

    @Override
    public final String w() {
        return "CREATE TABLE IF NOT EXISTS `DownloadPortraitDTO`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `downloadPath` TEXT)";
    }

    @Override
    public final String v() {
        return "INSERT INTO `DownloadPortraitDTO`(`id`,`name`,`downloadPath`) VALUES (?,?,?)";
    }

    @Override
    public final String z() {
        // The column list leaves out id, so SQLite assigns it through AUTOINCREMENT.
        return "INSERT INTO `DownloadPortraitDTO`(`name`,`downloadPath`) VALUES (?,?)";
    }

    @Override
    public final String E() {
        return "UPDATE `DownloadPortraitDTO` SET `id`=?,`name`=?,`downloadPath`=? WHERE `id`=?";
    }

    @Override
    public final String b() {
        return "`DownloadPortraitDTO`";
    }

    public DownloadPortraitAdapter(com.raizlabs.android.dbflow.config.b_2 databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final DownloadPortrait n() {
        return new DownloadPortrait();
    }

    @Override
    public final Number t(DownloadPortrait model) {
        return model.getId();
    }

    @Override
    public final void l(j_2 statement, DownloadPortrait model) {
        model.setId(statement.n("id"));
        model.setName(statement.O("name"));
        model.setDownloadPath(statement.O("downloadPath"));
    }

    @Override
    public final w9.c_2<DownloadPortrait> r() {
        return new w9.a_2<>();
    }

    @Override
    public final void K(DownloadPortrait model, Number value) {
        model.setId(value.intValue());
    }

    @Override
    public final void a(g_2 statement, DownloadPortrait model) {
        // The binding order follows E(). Indices 1–3 fill the SET columns and index 4 is the WHERE
        // id.
        statement.l(1, model.getId());
        statement.c(2, model.getName());
        statement.c(3, model.getDownloadPath());
        statement.l(4, model.getId());
    }

    /**
     * start shifts every index. p() passes 1, giving id=1, name=2, downloadPath=3, which matches
     * v().
     */
    @Override
    public final void c(g_2 statement, DownloadPortrait model, int start) {
        statement.c(1 + start, model.getName());
        statement.c(2 + start, model.getDownloadPath());
    }

    @Override
    public final void p(g_2 statement, DownloadPortrait model) {
        statement.l(1, model.getId());
        c(statement, model, 1);
    }

    @Override
    public final boolean f(DownloadPortrait m, i_2 w) {
        // An id of 0 or below counts as not stored, and no query is made. Otherwise the result
        // comes from a lookup by id.
        return m.getId() > 0 && n_2.d().a(DownloadPortrait.class).p(j(m)).g(w);
    }

    @Override
    public final l_2 j(DownloadPortrait model) {
        l_2 contentValues = l_2.G();
        contentValues.E(ID.a(model.getId()));
        return contentValues;
    }
}

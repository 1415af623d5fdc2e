package portrait;

import s9.l_2;
import s9.n_2;

import x9.f_2;

import y9.g_2;
import y9.i_2;
import y9.j_2;

/**
 * Column definitions, queries and statement binding for the PortraitDTO table.
 */
public final class PortraitAdapter extends f_2<Portrait> {
    /**
     * These column names must match the field names and the CREATE TABLE statement in w().
     */
    public static final t9.b_2<Integer> ID = new t9.b_2<>(Portrait.class, "id");
    public static final t9.b_2<String> NAME = new t9.b_2<>(Portrait.class, "name");
    public static final t9.b_2<Integer> LOCK = new t9.b_2<>(Portrait.class, "lock");
    public static final t9.b_2<String> URL = new t9.b_2<>(Portrait.class, "url");
    public static final t9.a_2[] ALL_COLUMNS = new t9.a_2[]{ID, NAME, LOCK, URL};

    @Override
    public final Class<Portrait> h() {
        return Portrait.class;
    }

    @Override
    public final String w() {
        return "CREATE TABLE IF NOT EXISTS `PortraitDTO`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `lock` INTEGER, `url` TEXT)";
    }

    @Override
    public final String v() {
        return "INSERT INTO `PortraitDTO`(`id`,`name`,`lock`,`url`) VALUES (?,?,?,?)";
    }

    @Override
    public final String z() {
        // The column list leaves out id, so SQLite assigns it through AUTOINCREMENT.
        return "INSERT INTO `PortraitDTO`(`name`,`lock`,`url`) VALUES (?,?,?)";
    }

    @Override
    public final String E() {
        return "UPDATE `PortraitDTO` SET `id`=?,`name`=?,`lock`=?,`url`=? WHERE `id`=?";
    }

    @Override
    public final String b() {
        return "`PortraitDTO`";
    }

    public PortraitAdapter(com.raizlabs.android.dbflow.config.b_2 databaseHolder) {
        super(databaseHolder);
    }

    @Override
    public final Portrait n() {
        return new Portrait();
    }

    @Override
    public final Number t(Portrait model) {
        return model.getId();
    }

    @Override
    public final void l(j_2 statement, Portrait model) {
        model.setId(statement.n("id"));
        model.setName(statement.O("name"));
        model.setLock(statement.n("lock"));
        model.setUrl(statement.O("url"));
    }

    @Override
    public final w9.c_2<Portrait> r() {
        return new w9.a_2<>();
    }

    @Override
    public final void K(Portrait model, Number value) {
        model.setId(value.intValue());
    }

    @Override
    public final void a(g_2 statement, Portrait model) {
        // The binding order follows E(). Indices 1–4 fill the SET columns and index 5 is the WHERE
        // id.
        statement.l(1, model.getId());
        statement.c(2, model.getName());
        statement.l(3, model.getLock());
        statement.c(4, model.getUrl());
        statement.l(5, model.getId());
    }

    /**
     * start shifts every index. p() passes 1, giving id=1, name=2, lock=3, url=4, which matches
     * v().
     */
    @Override
    public final void c(g_2 statement, Portrait model, int start) {
        statement.c(1 + start, model.getName());
        statement.l(2 + start, model.getLock());
        statement.c(3 + start, model.getUrl());
    }

    @Override
    public final void p(g_2 statement, Portrait model) {
        statement.l(1, model.getId());
        c(statement, model, 1);
    }

    @Override
    public final boolean f(Portrait m, i_2 w) {
        // An id of 0 or below counts as not stored, and no query is made. Otherwise the result
        // comes from a lookup by id.
        return m.getId() > 0 && n_2.d().a(Portrait.class).p(j(m)).g(w);
    }

    @Override
    public final l_2 j(Portrait model) {
        l_2 contentValues = l_2.G();
        contentValues.E(ID.a(model.getId()));
        return contentValues;
    }
}

package app.drip;

import s9.l_2;
import s9.n_2;

import x9.f_2;

import y9.g_2;
import y9.i_2;
import y9.j_2;

/**
 * Maps DownloadDrip to `DownloadDripDTO`. The column order id, name, downloadPath is shared by the
 * SQL strings, the fixed indexes in p, a and c, and the names read in l. Change them together.
 */
public final class DownloadDripAdapter extends f_2<DownloadDrip> {
  /**
   * The main Column for the db definition.
   */
  public static final t9.b_2<Integer> idProperty =
      new t9.b_2<>(DownloadDrip.class, "id");

  /**
   * The main Column for the db definition.
   */
  public static final t9.b_2<String> nameProperty =
      new t9.b_2<>(DownloadDrip.class, "name");

  /**
   * The main Column for the db definition.
   */
  public static final t9.b_2<String> downloadPathProperty =
      new t9.b_2<>(DownloadDrip.class, "downloadPath");

  /**
   * Lists the three column properties in the same id, name, downloadPath order as the table.
   */
  public static final t9.a_2[] allProperties = new t9.a_2[]{idProperty, nameProperty, downloadPathProperty};

  public DownloadDripAdapter(com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadDrip> h() {
    return DownloadDrip.class;
  }

  @Override
  public final String b() {
    return "`DownloadDripDTO`";
  }

  @Override
  public final Number t(DownloadDrip model) {
    return model.getId();
  }

  @Override
  public final DownloadDrip n() {
    return new DownloadDrip();
  }

  @Override
  public final void K(DownloadDrip model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final String E() {
    return "UPDATE `DownloadDripDTO` SET `id`=?,`name`=?,`downloadPath`=? WHERE `id`=?";
  }

  @Override
  public final String v() {
    return "INSERT INTO `DownloadDripDTO`(`id`,`name`,`downloadPath`) VALUES (?,?,?)";
  }

  @Override
  public final String z() {
    // Leaves out `id` so the AUTOINCREMENT primary key picks the value. Rows from this statement
    // do not need an id set on the model beforehand.
    return "INSERT INTO `DownloadDripDTO`(`name`,`downloadPath`) VALUES (?,?)";
  }

  @Override
  public final String w() {
    return "CREATE TABLE IF NOT EXISTS `DownloadDripDTO`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `downloadPath` TEXT)";
  }

  @Override
  public final w9.c_2<DownloadDrip> r() {
    return new w9.a_2<>();
  }

  @Override
  public final void c(g_2 wrapper,
      DownloadDrip model, int startIndex) {
    // startIndex is the last index already used, so name goes to startIndex+1 and downloadPath to
    // startIndex+2. With 1 from p and a, they fill slots 2 and 3, after id at 1.
    int val = startIndex + 1;
    wrapper.c(val, model.getName());
    val++;
    wrapper.c(val, model.getDownloadPath());
  }

  @Override
  public final void p(g_2 wrapper,
      DownloadDrip dto) {
    wrapper.l(1, dto.getId());
    c(wrapper, dto, 1);
  }

  @Override
  public final void a(g_2 wrapper,
      DownloadDrip dto) {
    wrapper.l(1, dto.getId());
    c(wrapper, dto, 1);
    // Slot 4 matches the fourth ? in E(), which is the WHERE `id`=? that follows the three SET
    // values. Adding a column shifts it to 5.
    wrapper.l(4, dto.getId());
  }

  @Override
  public final boolean f(DownloadDrip model, i_2 wrapper) {
    // An id of 0 or less short-circuits to false without reaching the n_2 chain.
    return model.getId() > 0 && n_2.d().a(DownloadDrip.class).p(j(model)).g(wrapper);
  }

  @Override
  public final l_2 j(
      DownloadDrip model) {
    l_2 clause = l_2.G();
    clause.E(idProperty.a(model.getId()));
    return clause;
  }

  @Override
  public final void l(j_2 cursor,
      DownloadDrip model) {
    // These names must match the CREATE TABLE columns in w().
    model.setId(cursor.n("id"));
    model.setName(cursor.O("name"));
    model.setDownloadPath(cursor.O("downloadPath"));
  }

}

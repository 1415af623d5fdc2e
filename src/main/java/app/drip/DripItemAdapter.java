package app.drip;

import s9.l_2;
import s9.n_2;

import x9.f_2;

import y9.g_2;
import y9.i_2;
import y9.j_2;

/**
 * Maps DripItem to `DripItem`. The column order id, name, lock, url is shared by the SQL strings,
 * the fixed indexes in p, a and c, and l. Change them together.
 */
public final class DripItemAdapter extends f_2<DripItem> {
  /**
   * The main Column for the db definition.
   */
  public static final t9.b_2<Integer> idProperty =
      new t9.b_2<>(DripItem.class, "id");

  /**
   * The main Column for the db definition.
   */
  public static final t9.b_2<String> nameProperty =
      new t9.b_2<>(DripItem.class, "name");

  /**
   * The main Column for the db definition.
   */
  public static final t9.b_2<Integer> lockProperty =
      new t9.b_2<>(DripItem.class, "lock");

  /**
   * The main Column for the db definition.
   */
  public static final t9.b_2<String> urlProperty =
      new t9.b_2<>(DripItem.class, "url");

  /**
   * Same id, name, lock, url order as the table columns.
   */
  public static final t9.a_2[] allProperties = new t9.a_2[]{idProperty, nameProperty, lockProperty, urlProperty};

  public DripItemAdapter(com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DripItem> h() {
    return DripItem.class;
  }

  @Override
  public final String b() {
    return "`DripItem`";
  }

  @Override
  public final Number t(DripItem model) {
    return model.getId();
  }

  @Override
  public final DripItem n() {
    return new DripItem();
  }

  @Override
  public final void K(DripItem model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final String E() {
    return "UPDATE `DripItem` SET `id`=?,`name`=?,`lock`=?,`url`=? WHERE `id`=?";
  }

  @Override
  public final String v() {
    return "INSERT INTO `DripItem`(`id`,`name`,`lock`,`url`) VALUES (?,?,?,?)";
  }

  @Override
  public final String z() {
    // Leaves out `id` so the AUTOINCREMENT key assigns it.
    return "INSERT INTO `DripItem`(`name`,`lock`,`url`) VALUES (?,?,?)";
  }

  @Override
  public final String w() {
    return "CREATE TABLE IF NOT EXISTS `DripItem`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `lock` INTEGER, `url` TEXT)";
  }

  @Override
  public final w9.c_2<DripItem> r() {
    return new w9.a_2<>();
  }

  @Override
  public final void c(g_2 wrapper,
      DripItem model, int startIndex) {
    // Values go to startIndex+1 through startIndex+3 in name, lock, url order. With startIndex 1
    // they fill slots 2, 3 and 4 after id.
    int val = startIndex + 1;
    wrapper.c(val, model.getName());
    val++;
    // lock is an int here and an INTEGER column in w(). l reads it back as an int.
    wrapper.l(val, model.getLock());
    val++;
    wrapper.c(val, model.getUrl());
  }

  @Override
  public final void p(g_2 wrapper,
      DripItem dto) {
    wrapper.l(1, dto.getId());
    c(wrapper, dto, 1);
  }

  @Override
  public final void a(g_2 wrapper,
      DripItem dto) {
    wrapper.l(1, dto.getId());
    c(wrapper, dto, 1);
    // Slot 5 is the WHERE `id`=? in E(), after the four SET values. It must move if a column is
    // added.
    wrapper.l(5, dto.getId());
  }

  @Override
  public final boolean f(DripItem model, i_2 wrapper) {
    // Ids of 0 or less return false without reaching the n_2 chain.
    return model.getId() > 0 && n_2.d().a(DripItem.class).p(j(model)).g(wrapper);
  }

  @Override
  public final l_2 j(
      DripItem model) {
    l_2 clause = l_2.G();
    clause.E(idProperty.a(model.getId()));
    return clause;
  }

  @Override
  public final void l(j_2 cursor,
      DripItem model) {
    // Column names must match w(). lock is read the same way as id.
    model.setId(cursor.n("id"));
    model.setName(cursor.O("name"));
    model.setLock(cursor.n("lock"));
    model.setUrl(cursor.O("url"));
  }

}

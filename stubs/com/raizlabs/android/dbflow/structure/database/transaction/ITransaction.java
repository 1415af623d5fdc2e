// Stand-in for the DBFlow ITransaction (not served): work run inside one database transaction.
package com.raizlabs.android.dbflow.structure.database.transaction;

import y9.i_2;

public interface ITransaction {
    void execute(i_2 databaseWrapper);
}

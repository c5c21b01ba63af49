// Stand-in for DBFlow 4.x ITransaction: work run by DatabaseDefinition.executeTransaction inside
// one SQLite transaction.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface ITransaction {
    void execute(DatabaseWrapper databaseWrapper);
}

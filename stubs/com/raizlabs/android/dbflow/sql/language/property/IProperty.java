// Stand-in for DBFlow 4.x IProperty: a column that queries can name.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public interface IProperty {
    NameAlias getNameAlias();
}

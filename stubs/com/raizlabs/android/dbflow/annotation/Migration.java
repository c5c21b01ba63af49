// Stand-in for DBFlow 4.x @Migration: a marker; migrations are wired by the generated
// *_Database classes (addMigration).
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Migration {
    int version();

    int priority() default -1;

    Class<?> database();
}

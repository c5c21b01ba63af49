// Stand-in for DBFlow 4.x @Table: marks a table bean. The generated *_Table adapters carry the
// mapping; this annotation is only a marker.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Table {
    Class<?> database();

    String name() default "";
}

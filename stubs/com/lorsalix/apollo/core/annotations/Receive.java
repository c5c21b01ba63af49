// Stand-in for Apollo's @Receive (com.lorsalix.apollo.core.annotations): marks a handler method for one tag;
// the checked-in generated binder already holds the subscriptions, so nothing reads it at run time.
package com.lorsalix.apollo.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Receive {
    String value();
}

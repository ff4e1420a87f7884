// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: marks the primary-key field.
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
    // Empty means the field name
    String column() default "";
}

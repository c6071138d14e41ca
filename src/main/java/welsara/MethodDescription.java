/*
 * Marks a method with one descriptive string. CLASS retention keeps it in class files, but it
 * cannot be read through reflection at run time.
 */
package welsara;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.CLASS)
@interface MethodDescription {
    String value();
}

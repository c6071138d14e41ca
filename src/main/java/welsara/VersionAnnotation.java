/*
 * Marker annotation with no elements for types, methods and constructors, recorded in class files
 * but not readable through reflection.
 */
package welsara;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(value=RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
@SinceVersion(version="1.1")
@interface VersionAnnotation {
}

package welsara;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * One rule inside a @ConfigRules container.
 */
@Retention(RetentionPolicy.RUNTIME)
@interface Rule {
}

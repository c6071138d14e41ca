package welsara;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ErrorUtilsTest {

    @Test
    void safeEqualsTreatsTwoNullsAsEqualAndOneNullAsDifferent() {
        assertTrue(ErrorUtils.safeEquals(null, null));
        assertFalse(ErrorUtils.safeEquals(null, "a"));
        assertFalse(ErrorUtils.safeEquals("a", null));
        assertTrue(ErrorUtils.safeEquals("a", "a"));
    }
}

package welsara;

import java.sql.Statement;

/** Element type of the per-connection list of open statements (TypeListSupplier). */
interface ElementType extends Statement {
}

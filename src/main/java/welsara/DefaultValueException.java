/*
 * Passes the constant Messages2.DEFAULT_VALUE to ValueException as both its carried value and its
 * message.
 */
package welsara;

/**
 * @see welsara.ValueException
 */
public final class DefaultValueException extends ValueException
{
	public DefaultValueException()
	{
		super(Messages2.DEFAULT_VALUE);
	}
}

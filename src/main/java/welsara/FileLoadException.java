/*
 * Builds IOException messages from a static array of three decoded parts filled when the class
 * loads. The no-argument constructor uses the first part alone, and the file constructor puts the
 * given text between the second and third parts.
 */
package welsara;

/**
 * @see welsara.WrappedIOException
 */
public final class FileLoadException extends WrappedIOException
{
	private static final long serialVersion2 = 1L;
	
	private static String[] messages;
	protected static int mode2;
	protected static boolean disabled;
	
	static { initMessages(); }
	
	private static final void initMessages()
	{
		if (disabled) return;
		messages = new String[] {
				StringDecoder.decode("", 1069314649),
				StringDecoder.decode("", 1549042097),
				StringDecoder.decode("", -1792312474)
			};
	}
	
	/**
	 * Constructs a <code>FileLoadException</code>.
	 * 
	 * @param file the text placed into the message.
	 */
	public FileLoadException(String file)
	{
		// For example, a file of "a.txt" gives the message messages[1] + "a.txt" + messages[2].
		super(messages[1] + file + messages[2]);
		Guard[] guards = Guard.getActiveGuards();
		
		if (mode2 != 0)
		{
			if (mode2 < 1 || mode2 > 2) return;
			// Known modes never leave this loop.
			int state = mode2;
			while (true)
			{
				if (state == 1) state = guards != null ? 2 : 0;
				else state = 1;
			}
		}
	}
	
	public FileLoadException()
	{
		super(messages[0]);
	}
}

/*
 * Serves the bytes of a block-structured stream read from a wrapped InputStream, in 1024-byte
 * blocks. The constructor parses a leading header chunk into PluginInfo and configures the
 * ByteSource from it. readIndex and then readHeader each consume a table chunk and skip the blocks
 * that table covers; readIndex also fixes the logical length. read copies from the current block
 * buffer, loading each next block from the source or zero-filling it as the current RecordEntry
 * table says, and reads a fresh table chunk once 512 blocks have been used. Most methods return
 * early when Strings.getPrimary() is non-null or the static disabled flag is set.
 */
package welsara;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;

public final class DecryptingInputStream extends PositionTrackingStream
{
	private PluginInfo header;
	private RecordEntry table;

	private boolean closed;
	private boolean ended;
	/**
	 * Logical byte count, taken from the data table's size in readIndex; read clamps every request
	 * so position never passes it.
	 */
	private long length;
	private long position;

	/**
	 * Counts the entries of the current table already used; reaching 512 makes read load a new
	 * table chunk.
	 */
	private int blockIndex;
	private final byte[] buffer = new byte[1024];
	private byte[] transferBuffer;
	/**
	 * Starting at the buffer length marks the buffer as empty, so the first read loads a block
	 * before copying anything.
	 */
	private int bufferPos = 1024;

	protected ByteSource source;
	private final Map records = new HashMap();
	private final Map cache = new HashMap();
	private Queue pending;
	private final StringDecoder2 settings;
	protected final String name;
	
	private static String[] messages;
	protected static int mode;
	protected static boolean disabled;
	
	/**
	 * Must run after readIndex, because both consume table chunks from the source in order; this
	 * one requires a FORMAT_BLOCK owner.
	 */
	private final void readHeader() throws IOException
  {
    if (Strings.getPrimary() != null || disabled) {
      return;
    }
    byte[] local = this.source.readChunk();
    if (!BinaryReader.isValidHeader(local)) {
      throw new CorruptDataException();
    }
    this.table = RecordEntry.fromBytes(local);
    if (Format.FORMAT_BLOCK != this.table.getOwner()) {
      throw new CorruptDataException();
    }
    // Skip the data blocks described by the table; -1 signals the source ran out
    if (this.source.skip(1024L * this.table.getLength()) == -1L) {
      throw new EOFException();
    }
    // Starting the block counter at the table length makes read continue the entry numbering after
    // the skipped blocks.
    this.blockIndex = this.table.getLength();
  }
	
	private final void readIndex() throws IOException
  {
    if (Strings.getPrimary() != null || disabled) {
      return;
    }
    byte[] local = this.source.readChunk();
    if (!BinaryReader.isValidHeader(local)) {
      throw new CorruptDataException();
    }
    this.table = RecordEntry.fromBytes(local);
    if (Format.FORMAT_DATA != this.table.getOwner()) {
      throw new CorruptDataException();
    }
    this.length = this.table.getSize();
    // Skip the data blocks described by the table; -1 signals the source ran out
    if (this.source.skip(1024L * this.table.getLength()) == -1L) {
      throw new EOFException();
    }
    this.blockIndex = this.table.getLength();
  }
	
	public DecryptingInputStream(InputStream stream, String string) throws BaseException
  {
        super();
        this.source = new ByteSource(stream);
        this.ended = false;
        this.name = string;
        // A null name, as passed by the one-argument constructor, is handed to the codec lookup
        // unchanged.
        this.settings = SettingsFactory.lookupCodec(string);
        try {
            byte[] byArray = this.source.readChunk();
            if (!BinaryReader.isValidHeader(byArray)) {
                throw new NamedBase();
            }
            this.header = new PluginInfo(byArray, this.settings);
            // The source has to be configured from the header before readIndex reads any table
            // chunk through it.
            this.source.setBlockSize(this.header.getChecksum(), this.header.isFlagged());
            this.transferBuffer = new byte[4096];
            this.readIndex();
            this.readHeader();
        }
        catch (IOException iOException) {
            // Callers see every IOException from header and table parsing as a BaseException that
            // keeps the original as its cause.
            throw new BaseException(iOException.getMessage(), iOException);
        }
        // Uses messages[0], so the static initializer must already have filled the message array.
        Record record = new Record(2, 2, 4, messages[0]);
        this.records.put(2, record);
        this.pending = new PriorityQueue<>(10, new NameComparator(this));
    }

	public DecryptingInputStream(InputStream stream) throws BaseException
  {
        this(stream, null);
    }
	
	@Override
	public final long remaining()
  {
    if (Strings.getPrimary() != null || disabled) {
      // Returns a fixed sentinel value instead of querying the source.
      return -2915400839547381555L;
    }
    return this.source.getCount();
  }
	
	@Override
	public final int read(byte[] bytes, int offset, int count) throws IOException
  {
        if (Strings.getPrimary() != null || disabled) {
            return -566073388;
        }
        // Validate parameters
        if (count == 0) {
            return 0;
        }
        // Set default number of bytes read
        int total = 0;
        // Check if stream is open
        if (this.ended) {
            return -1;
        }
        if (this.closed) {
            return -1;
        }
        // Check if at end of stream
        if (this.position >= this.length) {
            return -1;
        }
        if (this.table == null) {
            throw new IllegalStateException(messages[3]);
        }
        // Calculate read length
        if (count + this.position > this.length) {
            count = (int)(this.length - this.position);
        }
        // Transfer data
        while (count > 0) {
            // Calculate data transfer length
            int chunk = count > this.buffer.length - this.bufferPos ? this.buffer.length - this.bufferPos : count;
            if (this.bufferPos + chunk <= this.buffer.length) {
                // Perform array copy
                System.arraycopy(this.buffer, this.bufferPos, bytes, offset, chunk);
                // Update read statistics
                total += chunk;
                this.bufferPos += chunk;
                count -= chunk;
                offset += chunk;
            }
            // Load the next block if more data is wanted
            if (count > 0) {
                // Check if we need to update the current table
                if (this.blockIndex >= 512) {
                    // Attempt to open next table
                    byte[] byArray = this.source.readChunk();
                    if (!BinaryReader.isValidHeader(byArray)) {
                        throw new CorruptDataException();
                    }
                    this.table = RecordEntry.fromBytes(byArray);
                    this.blockIndex = 0;
                }
                // The entry is checked before the index advances; a usable entry gives a block of
                // zeros, and any other entry requires a full 1024-byte read from the source.
                if (!this.table.isUsable(this.blockIndex++)) {
                    // Read the block from the source
                    if (this.source.read(this.buffer, 0, this.buffer.length) != this.buffer.length) {
                        throw new EOFException();
                    }
                } else {
                    // Zero-fill the block
                    Arrays.fill(this.buffer, (byte)0);
                }
                // Reset buffer position
                this.bufferPos = 0;
            }
        }
        // Update stream position and return the number of bytes read
        this.position += (long) total;
        return total;
    }
	
	@Override
	public final void close() throws IOException
  {
        if (Strings.getPrimary() != null || disabled) {
            return;
        }
        // Only the first call closes the source; later calls do nothing.
        if (!this.closed) {
            this.closed = true;
            this.source.close();
        }
    }
	
	static
  {
    initMessages();
  }
	
      /**
       * Fills four messages, of which the constructor uses index 0 and read uses index 3; when
       * disabled is set the array stays unset.
       */
      private static final void initMessages()
  {
    if (!disabled)
    {
      messages = new String[] { StringDecoder.decode("", 1445853183), StringDecoder.decode("", 417795300), StringDecoder.decode("", -1628899022), StringDecoder.decode("", 1343350677) };
    }
  }
}

/*
 * Reads a stream in fixed-size blocks, where a block is 1024 bytes or a multiple set once through
 * setBlockSize, and hands callers only whole 1024-byte multiples. read, skip and readChunk draw
 * from the current block in buffer and call readBlock when bufferPos reaches blockSize. Once
 * verify is on, each block after the first carries a 4-byte header and may be deflated. count adds
 * up the raw bytes pulled from the stream, headers included.
 */
package welsara;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

final class ByteSource extends FilterInputStream {
	private byte[] buffer = new byte[1024];
	/**
	 * -1 means no block is loaded yet, so readBlock never expects a header before the first block.
	 */
	private int blockIndex = -1;
	private int blockSize = 1024;
	private static final int DEFAULT_BLOCK_SIZE = 1024;
	/**
	 * Starting at blockSize marks the buffer as empty, so the first read or skip loads a block.
	 */
	private int bufferPos = 1024;
	private boolean verify = false;
	private long count;
	private static String[] errorMessages;
	protected static int phase;
	protected static boolean disabled;

	static {
		// Every exception message below is taken from this array by a fixed index.
		initErrorMessages();
	}

	/** Reads exactly {@code len} bytes into {@code buffer}, failing if the stream ends early. */
	private final void fill(byte[] buffer, int offset, int len) throws IOException {
		int l = StreamReader.read(in, buffer, offset, len);
		if (l < len) {
			throw new DefaultNamed();
		}
	}

	/**
	 * Reads a payload of {@code size} bytes, growing the array only as data actually arrives.
	 */
	private final byte[] readPayload(int size) throws IOException {
		// The array starts at most one block long and doubles as bytes arrive; for size 5000 and
		// blockSize 1024 it grows 1024, 2048, 4096, then 5000.
		byte[] payload = new byte[Math.min(size, blockSize)];
		int pos = 0;
		while (pos < size) {
			if (pos == payload.length) {
				payload = Arrays.copyOf(payload, Math.min(size, payload.length * 2));
			}
			int n = payload.length - pos;
			// Each pass fills exactly to the end of the current array, so pos always lands on
			// payload.length.
			fill(payload, pos, n);
			pos += n;
		}
		return payload;
	}

	public final void setBlockSize(int size, boolean verify) throws IOException {
		this.verify = verify;
		if (size < 1) {
			throw new IOException(errorMessages[0] + size + errorMessages[1]);
		}
		// For example, a size of 4 gives 4096 bytes, so the next fill reads the 3072 bytes that
		// follow the first 1024.
		blockSize = DEFAULT_BLOCK_SIZE * size;
		// Resize buffer, keeping the first block and filling the rest from the stream
		byte[] tmp = buffer;
		buffer = new byte[blockSize];
		// The first 1024 bytes already in buffer are kept and become the start of the enlarged
		// first block.
		System.arraycopy(tmp, 0, buffer, 0, DEFAULT_BLOCK_SIZE);
		fill(buffer, DEFAULT_BLOCK_SIZE, blockSize - DEFAULT_BLOCK_SIZE);
		// Index 0 means the next readBlock call expects a header when verify is set.
		blockIndex = 0;
		// The rest of the enlarged first block, from byte 1024 on, is served next.
		bufferPos = DEFAULT_BLOCK_SIZE;
	}

	@Override
	public final long skip(long n) throws IOException {
		if (n % DEFAULT_BLOCK_SIZE != 0) {
			throw new IllegalArgumentException(errorMessages[4]);
		}
		long skipped = 0;
		while (skipped < n) {
			if (bufferPos == blockSize) {
				try {
					// Only decode the block if part of it will remain unskipped
					readBlock(n - skipped < blockSize);
				} catch (DefaultNamed e) {
					// Reaching the end of the stream at a block boundary reports -1, not the count
					// skipped so far.
					return -1;
				}
			}
			long step;
			if (bufferPos + (n - skipped) <= blockSize) {
				step = n - skipped;
			} else {
				step = (long) blockSize - bufferPos;
			}
			bufferPos = (int) (bufferPos + step);
			skipped += step;
		}
		return skipped;
	}

	public final long getCount() {
		return count;
	}

	private static final void initErrorMessages() {
		errorMessages = new String[] { StringDecoder.decode("", 2074914055), StringDecoder.decode("", 548998895),
				StringDecoder.decode("", -1633967607), StringDecoder.decode("", 1467884761),
				StringDecoder.decode("", -1073578745), StringDecoder.decode("", -1512231446),
				StringDecoder.decode("", 1698258084), StringDecoder.decode("", -1587733141),
				StringDecoder.decode("", -2012662496) };
	}

	public ByteSource(InputStream in) {
		super(in);
		count = 0L;
	}

	@Override
	public final int read(byte[] b, int offset, int len) throws IOException {
		if (len == 0) {
			return 0;
		}
		// Lengths that are not a multiple of 1024, such as 1500, are rejected.
		if (len % DEFAULT_BLOCK_SIZE != 0) {
			throw new IllegalArgumentException(errorMessages[3]);
		}
		int c = 0;
		while (c < len) {
			if (bufferPos == blockSize) {
				try {
					readBlock(true);
				} catch (DefaultNamed e) {
					// This returns -1 even when bytes from earlier blocks were already copied
					// during this call.
					return -1;
				}
			}
			int l;
			if (bufferPos + (len - c) <= blockSize) {
				l = len - c;
			} else {
				l = blockSize - bufferPos;
			}
			System.arraycopy(buffer, bufferPos, b, offset, l);
			bufferPos += l;
			c += l;
			offset += l;
		}
		return c;
	}

	public final byte[] readChunk() throws IOException {
		final byte[] chunk = new byte[DEFAULT_BLOCK_SIZE];
		if (-1 == read(chunk, 0, chunk.length)) {
			throw new DefaultNamed();
		}
		return chunk;
	}

	@Override
	public final void close() throws IOException {
		// System.in is left open.
		if (in != null && in != System.in) {
			in.close();
		}
	}

	@Override
	public final int read() {
		throw new IllegalArgumentException(errorMessages[2]);
	}

	@Override
	public final int available() throws IOException {
		if (bufferPos < blockSize) {
			// Only bytes left in the current block are counted, so data in a block that is still
			// compressed is never included.
			return blockSize - bufferPos;
		}
		return in.available();
	}

	/**
	 * Loads the next block into the buffer. With {@code verify} set, every block after the first
	 * starts with a 4-byte header that tells whether the block is stored raw or compressed.
	 */
	private final void readBlock(boolean decode) throws IOException {
		final InputStream in = this.in;
		if (in == null) {
			throw new IOException(errorMessages[5]);
		}
		if (verify && blockIndex != -1) {
			// The header is read into the buffer being replaced, at offset 0.
			fill(buffer, 0, 4);
			count += 4;
			int header = BinaryReader.readInt(buffer, 0);
			boolean compressed = (header & 1) == 1;
			if (!compressed) {
				fill(buffer, 0, blockSize);
				count += blockSize;
			} else {
				// Bits 1–3 give the method, and bits 4–31 give the payload size; the mask removes
				// sign extension from the shift.
				int compressionType = header >> 1 & 7;
				int payloadSize = header >> 4 & 0xfffffff;
				final byte[] payload = readPayload(payloadSize);
				count += payloadSize;
				if (!decode) {
					// Callers skipping the whole block get zeros instead of inflated data.
					Arrays.fill(buffer, (byte) 0);
				} else {
					switch (CompressionMethod.find(compressionType & 3)) {
					case Deflate: {
						final Inflater inflater = new Inflater();
						try {
							inflater.setInput(payload, 0, payload.length);
							// A deflated block must inflate to exactly blockSize bytes.
							if (inflater.inflate(buffer) != blockSize) {
								throw new DefaultNamed();
							}
						} catch (DataFormatException e) {
							throw new CorruptDataException(errorMessages[6], e);
						} finally {
							// Ending the Inflater frees its native memory even when inflation
							// fails.
							inflater.end();
						}
						break;
					}
					case Gzip:
						throw new FileLoadException(errorMessages[7]);
					case Lzma:
						throw new FileLoadException(errorMessages[8]);
					default:
						throw new FileLoadException();
					}
				}
			}
		} else {
			fill(buffer, 0, blockSize);
			count += blockSize;
		}
		blockIndex++;
		bufferPos = 0;
	}

}

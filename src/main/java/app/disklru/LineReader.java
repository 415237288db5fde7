/*
 * Reads LF-terminated lines from a file stream through an 8192-byte buffer, accepting only
 * US-ASCII. readLine first scans the buffered window pos..end for a newline. If none is found, it
 * copies the rest into a LineBuffer and keeps refilling until a newline appears. readLine and
 * close both lock on the stream, and a null buf marks the reader closed. End of stream before a
 * newline throws EOFException, so a final line with no LF is never returned.
 */
package app.disklru;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final InputStream reader;
    public byte[] buf;
    public int pos;
    public int end;
    public final Charset charset;

    public LineReader(FileInputStream in, Charset charset) {
        // throw null raises a NullPointerException, so a null charset fails before the stream is
        // stored.
        if (charset == null) {
            throw null;
        } else if (!charset.equals(Util.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        } else {
            this.reader = in;
            this.charset = charset;
            this.buf = new byte[8192];
        }
    }

    public final String readLine() throws IOException {
        synchronized (this.reader) {
            byte[] buffer = this.buf;
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            // pos at or past end means every buffered byte is consumed, so the buffer is refilled
            // from index 0.
            if (this.pos >= this.end) {
                int read = this.reader.read(buffer, 0, buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }

                this.pos = 0;
                this.end = read;
            }

            for (int index = this.pos; index != this.end; index++) {
                if (this.buf[index] == 10) {
                    int start = this.pos;
                    int lineEnd;
                    // A CR just before the LF is left out: bytes "ab\r\n" with pos 0 and the LF at
                    // 3 give lineEnd 2 and the line "ab". The index != start check keeps the
                    // look-back inside this line.
                    if (index != start && this.buf[index - 1] == 13) {
                        lineEnd = index - 1;
                    } else {
                        lineEnd = index;
                    }

                    String line = new String(this.buf, start, lineEnd - start, this.charset.name());
                    // Moving pos past the LF makes the next call start at the following line.
                    this.pos = index + 1;
                    return line;
                }
            }

            // The line continues past the buffer; collect it across further reads
            LineBuffer out = new LineBuffer(this, this.end - this.pos + 80);

            while (true) {
                out.write(this.buf, this.pos, this.end - this.pos);
                // With end at -1, a read that throws leaves pos >= end, so the next call refills
                // instead of rescanning bytes already copied into out.
                this.end = -1;
                int read = this.reader.read(this.buf, 0, this.buf.length);
                if (read == -1) {
                    throw new EOFException();
                }

                this.pos = 0;
                this.end = read;

                for (int index = 0; index != this.end; index++) {
                    if (this.buf[index] == 10) {
                        int start = this.pos;
                        // The CR is not stripped here; LineBuffer.toString drops it, even when it
                        // arrived as the last byte of the previous fill.
                        if (index != start) {
                            out.write(this.buf, start, index - start);
                        }

                        this.pos = index + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.reader) {
            if (this.buf != null) {
                this.buf = null;
                this.reader.close();
            }

        }
    }
}

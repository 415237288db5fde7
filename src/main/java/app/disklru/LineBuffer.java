/*
 * Gathers the bytes of a line that spans several LineReader refills, then decodes them with the
 * reader's charset, dropping one trailing CR so CRLF and LF lines read the same.
 */
package app.disklru;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LineBuffer extends ByteArrayOutputStream {
    public final LineReader reader;

    public LineBuffer(LineReader reader, int size) {
        super(size);
        this.reader = reader;
    }

    @Override
    public final String toString() {
        int length = this.count;
        // Drop a trailing carriage return
        if (length > 0 && this.buf[length - 1] == 13) {
            length = length - 1;
        }

        try {
            return new String(this.buf, 0, length, this.reader.charset.name());
        } catch (UnsupportedEncodingException e) {
            // The name comes from an existing Charset, so the lookup should not fail.
            throw new AssertionError(e);
        }
    }
}

/*
 * Encodes commands into RESP and decodes RESP2 and RESP3 replies from a buffered stream.
 * writeCommand writes a command as an array of bulk strings. readReply reads one type byte,
 * dispatches on it, and recurses through readList and the map case for nested aggregates. Server
 * error lines become typed Jedis exceptions, and IO or framing problems become
 * JedisConnectionException.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.exceptions.JedisAccessControlException;
import redis.clients.jedis.exceptions.JedisAskDataException;
import redis.clients.jedis.exceptions.JedisBusyException;
import redis.clients.jedis.exceptions.JedisClusterException;
import redis.clients.jedis.exceptions.JedisConnectionException;
import redis.clients.jedis.exceptions.JedisDataException;
import redis.clients.jedis.exceptions.JedisMovedDataException;
import redis.clients.jedis.exceptions.JedisNoScriptException;
import redis.clients.jedis.util.KeyValue;

/**
 * Low level RESP protocol reader and writer.
 */
public abstract class RedisProtocol {

    /**
     * Protocol definitions
     */
    private static final byte DOLLAR_BYTE = '$';
    /**
     * Each prefix byte names a RESP reply type that readReply switches on; a byte outside this set
     * ends in JedisConnectionException.
     */
    private static final byte ASTERISK_BYTE = '*';
    private static final byte PLUS_BYTE = '+';
    private static final byte MINUS_BYTE = '-';
    private static final byte COLON_BYTE = ':';
    private static final byte UNDERSCORE_BYTE = '_';
    private static final byte HASH_BYTE = '#';
    private static final byte COMMA_BYTE = ',';
    private static final byte OPENING_PARENTHESIS_BYTE = '(';
    private static final byte TILDE_BYTE = '~';
    private static final byte CLOSING_ANGULAR_BRACKET_BYTE = '>';
    private static final byte PERCENT_BYTE = '%';
    private static final byte EQUAL_BYTE = '=';

    public static final Charset charsetUtf8 = StandardCharsets.UTF_8;

    static {
        xd2.encode(String.valueOf(1));
        xd2.encode(String.valueOf(0));
        xd2.encode("~");
        xd2.encode("=");
        xd2.encode("*");
        "+inf".getBytes();
        "-inf".getBytes();
    }

    /**
     * Sends a formatted command to Redis in the compliance with RESP.
     */
    public static void writeCommand(o82 os, yy command) {
        // For a command SET k v the bytes written are *3 CRLF, then $3 CRLF SET CRLF, $1 CRLF k
        // CRLF and $1 CRLF v CRLF; any IOException becomes JedisConnectionException.
        try {
            os.writeByte(ASTERISK_BYTE);
            os.writeIntCrLf(command.args.size());
            for (CommandArgument arg : (ArrayList<CommandArgument>) command.args) {
                os.writeByte(DOLLAR_BYTE);
                final byte[] raw = arg.getRaw();
                os.writeIntCrLf(raw.length);
                os.write(raw, 0, raw.length);
                os.writeCrLf();
            }
        } catch (IOException e) {
            throw new JedisConnectionException(e);
        }
    }

    public static ArrayList readList(n82 is) {
        final int num = (int) is.readLongLine();
        // A count of -1 is the RESP null array and gives null rather than an empty list.
        if (num == -1) {
            return null;
        }
        ArrayList ret = new ArrayList(num);

        for (int i = 0; i < num; i++) {
            // Catching each element's error lets the loop read the remaining elements, so the
            // stream stays aligned on the next reply; JedisConnectionException is not caught and
            // aborts the list.
            try {
                ret.add(readReply(is));
            } catch (JedisDataException e) {
                // add error into the list
                ret.add(e);
            }
        }
        return ret;
    }

    public static Serializable readReply(n82 is) {
        final byte b = is.readByte();
        switch (b) {
            case PLUS_BYTE: {
                // take the line straight from the buffer when it is complete there
                final byte[] buf = is.buf;
                is.ensureBuffered();
                int pos = is.pos;
                // Scans the buffered bytes from pos up to limit for CR followed by LF. If limit is
                // reached first, even right after a CR, readLineBytes is used instead.
                do {
                    final int bufLen = is.limit;
                    if (pos == bufLen) {
                        return is.readLineBytes();
                    }
                    if (buf[pos++] == '\r') {
                        if (pos == bufLen) {
                            return is.readLineBytes();
                        }
                        if (buf[pos++] == '\n') {
                            break;
                        }
                    }
                } while (true);
                int idx = is.pos;
                // pos ends just past the LF, so CR and LF are excluded: for OK CRLF starting at
                // index 10, pos stops at 14 and size is 2.
                int size = pos - idx - 2;
                byte[] value = new byte[size];
                System.arraycopy(buf, idx, value, 0, size);
                is.pos = pos;
                return value;
            }

            case DOLLAR_BYTE:
            case EQUAL_BYTE: {
                // Bulk and verbatim strings share the framing $<len> CRLF <bytes> CRLF, and a
                // length of -1 means null.
                int num = (int) is.readLongLine();
                if (num != -1) {
                    byte[] ret = new byte[num];
                    for (int off = 0; off < num;) {
                        // read may return fewer bytes than asked, so the loop runs until all num
                        // bytes arrive; a result of -1 means the stream ended in the middle of the
                        // value.
                        int len = is.read(ret, off, (num - off));
                        if (len == -1) {
                            throw new JedisConnectionException(
                                    "It seems like server has closed the connection.");
                        }
                        off += len;
                    }
                    // Consumes the CRLF that follows the payload, leaving the stream at the next
                    // reply.
                    is.readByte();
                    is.readByte();
                    return ret;
                }
                return null;
            }

            case ASTERISK_BYTE:
            case CLOSING_ANGULAR_BRACKET_BYTE: {
                return readList(is);
            }

            case TILDE_BYTE: { // no difference with ASTERISK_BYTE for the client
                return readList(is);
            }

            case MINUS_BYTE: {
                // The prefix decides the exception type. The MOVED, ASK, CLUSTERDOWN, BUSY and
                // NOSCRIPT prefixes include a trailing space; WRONGPASS and NOPERM do not.
                String message = is.readLine();
                if (message.startsWith("MOVED ")) {
                    // For MOVED 3999 host:6381 the slot is 3999, the host is host and the port is
                    // 6381. lastIndexOf keeps any earlier colons, as in an IPv6 host, inside the
                    // host part.
                    String[] movedInfo = message.split(" ");
                    String slot = movedInfo[1];
                    String hostPort = movedInfo[2];
                    int separator = hostPort.lastIndexOf(":");
                    throw new JedisMovedDataException(message,
                            new HostAndPort(hostPort.substring(0, separator),
                                    Integer.parseInt(hostPort.substring(separator + 1))),
                            Integer.parseInt(slot));

                } else if (message.startsWith("ASK ")) {
                    String[] askInfo = message.split(" ");
                    String slot = askInfo[1];
                    String hostPort = askInfo[2];
                    int separator = hostPort.lastIndexOf(":");
                    throw new JedisAskDataException(message,
                            new HostAndPort(hostPort.substring(0, separator),
                                    Integer.parseInt(hostPort.substring(separator + 1))),
                            Integer.parseInt(slot));

                } else if (message.startsWith("CLUSTERDOWN ")) {
                    throw new JedisClusterException(message);

                } else if (message.startsWith("BUSY ")) {
                    throw new JedisBusyException(message);

                } else if (message.startsWith("NOSCRIPT ")) {
                    throw new JedisNoScriptException(message);

                } else if (message.startsWith("WRONGPASS")) {
                    throw new JedisAccessControlException(message);

                } else if (message.startsWith("NOPERM")) {
                    throw new JedisAccessControlException(message);

                } else {
                    throw new JedisDataException(message);
                }
            }

            case COLON_BYTE: {
                // An integer reply is returned as a Long.
                return is.readLongLine();
            }

            case UNDERSCORE_BYTE: {
                // A RESP3 null carries no payload, so only its line end is consumed.
                is.skipLineEnd();
                return null;
            }

            case HASH_BYTE: {
                final byte[] buf = is.buf;
                is.ensureBuffered();
                // The single byte after # is read straight from the buffer. The line end is
                // skipped before t or f is checked, so the stream moves on even when the byte is
                // invalid.
                byte value = buf[is.pos++];
                is.skipLineEnd();
                if (value == 'f') {
                    return false;
                }
                if (value == 't') {
                    return true;
                }
                throw new JedisConnectionException("Unexpected character!");
            }

            case PERCENT_BYTE: {
                // num counts pairs, so 2·num replies are read: %2 yields two KeyValue entries from
                // four replies. Order and duplicate keys are kept, and -1 gives null.
                final int num = (int) is.readLongLine();
                if (num == -1) {
                    return null;
                }
                ArrayList pairs = new ArrayList(num);
                for (int i = 0; i < num; i++) {
                    Serializable key = readReply(is);
                    Serializable value = readReply(is);
                    pairs.add(new KeyValue(key, value));
                }
                return pairs;
            }

            case OPENING_PARENTHESIS_BYTE: {
            	final String bigNumBytes = is.readLine();
            	// Malformed digits throw NumberFormatException from BigInteger.
            	return new BigInteger(bigNumBytes);
            }

            case COMMA_BYTE: {
                final String d = is.readLine();
                try {
                    // Double.valueOf accepts Java's Infinity and NaN but not the inf and nan
                    // spellings, which the fallback maps; any other text rethrows the original
                    // exception.
                    return Double.valueOf(d);
                } catch (NumberFormatException e) {
                    switch (d) {
                        case "inf":
                        case "+inf": {
                            return Double.POSITIVE_INFINITY;
                        }
                        case "-inf": {
                            return Double.NEGATIVE_INFINITY;
                        }
                        case "nan":
                        case "-nan": {
                            return Double.NaN;
                        }
                        default: {
                            throw e;
                        }
                    }
                }
            }
            default: {
                throw new JedisConnectionException("Unknown reply: " + (char) b);
            }
        }
    }
}

// Stand-in for AltBeacon's Identifier: a beacon id as bytes (a UUID, a 2-byte number or hex).
package org.altbeacon.beacon;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;
import java.util.regex.Pattern;

public class Identifier implements Comparable<Identifier> {

    private static final Pattern HEX = Pattern.compile("^0x[0-9A-Fa-f]*$");
    private static final Pattern DECIMAL = Pattern.compile("^0|[1-9][0-9]*$");
    private static final Pattern UUID_PATTERN = Pattern.compile("^[0-9A-Fa-f]{8}-([0-9A-Fa-f]{4}-){3}[0-9A-Fa-f]{12}$");

    private final byte[] value;

    protected Identifier(byte[] value) {
        this.value = value;
    }

    public static Identifier parse(String identifierString) {
        if (HEX.matcher(identifierString).matches()) {
            String hex = identifierString.substring(2);
            // An odd digit count drops the last digit here ("0x123" gives the single byte 0x12).
            // AltBeacon instead pads a leading zero, giving 0x0123.
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return new Identifier(bytes);
        }
        if (UUID_PATTERN.matcher(identifierString).matches()) {
            return fromUuid(UUID.fromString(identifierString));
        }
        if (DECIMAL.matcher(identifierString).matches()) {
            BigInteger value = new BigInteger(identifierString);
            if (value.compareTo(BigInteger.valueOf(65535)) <= 0) {
                return fromInt(value.intValue());
            }
            // Decimals above 65535 become BigInteger's minimal bytes here (65536 gives 01 00 00).
            // AltBeacon's parse rejects them with IllegalArgumentException.
            return new Identifier(value.toByteArray());
        }
        throw new IllegalArgumentException("Unable to parse Identifier: " + identifierString);
    }

    public static Identifier fromInt(int intValue) {
        if (intValue < 0 || intValue > 65535) {
            throw new IllegalArgumentException("Identifiers can only be constructed from integers between 0 and 65535 (inclusive).");
        }
        return new Identifier(new byte[] {(byte) (intValue >> 8), (byte) intValue});
    }

    public static Identifier fromUuid(UUID uuid) {
        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        return new Identifier(buffer.array());
    }

    public static Identifier fromBytes(byte[] bytes, int start, int end, boolean littleEndian) {
        // An end past bytes.length pads the copy with zero bytes here, since Arrays.copyOfRange
        // does so. AltBeacon throws ArrayIndexOutOfBoundsException instead.
        byte[] copy = Arrays.copyOfRange(bytes, start, end);
        if (littleEndian) {
            for (int i = 0; i < copy.length / 2; i++) {
                byte b = copy[i];
                copy[i] = copy[copy.length - 1 - i];
                copy[copy.length - 1 - i] = b;
            }
        }
        return new Identifier(copy);
    }

    public int toInt() {
        if (value.length > 2) {
            throw new UnsupportedOperationException("Only supported for Identifiers with max byte length of 2");
        }
        int result = 0;
        for (byte b : value) {
            result = (result << 8) | (b & 0xFF);
        }
        return result;
    }

    public UUID toUuid() {
        if (value.length != 16) {
            throw new UnsupportedOperationException("Only Identifiers backed by a byte array with length of exactly 16 can be UUIDs.");
        }
        ByteBuffer buffer = ByteBuffer.wrap(value);
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    public String toHexString() {
        StringBuilder sb = new StringBuilder("0x");
        for (byte b : value) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public byte[] toByteArray() {
        return value.clone();
    }

    public int getByteCount() {
        return value.length;
    }

    @Override
    public String toString() {
        if (value.length == 2) {
            return Integer.toString(toInt());
        }
        if (value.length == 16) {
            return toUuid().toString();
        }
        return toHexString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier && Arrays.equals(value, ((Identifier) o).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }

    @Override
    public int compareTo(Identifier other) {
        if (value.length != other.value.length) {
            return value.length < other.value.length ? -1 : 1;
        }
        for (int i = 0; i < value.length; i++) {
            if (value[i] != other.value[i]) {
                return (value[i] & 0xFF) < (other.value[i] & 0xFF) ? -1 : 1;
            }
        }
        return 0;
    }
}

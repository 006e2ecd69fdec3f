/*
 * Turns a fractional hour offset from UTC into a key of ZONE_OFFSETS, which maps offset strings to
 * zone IDs. formatOffset rounds the offset to a quarter hour as "h" or "h:mm", and parseOffset
 * reads such a string back as signed minutes. findNearestZone chains the two, then picks the key
 * with equal minutes or else the closest one, with "3" as the fallback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public abstract class ZoneOffsetUtil {
    /**
     * Keys are whole hours or h:mm, negative west of UTC; findNearestZone returns the key, not the
     * zone ID.
     */
    public static final Object ZONE_OFFSETS = MapsKt.mapOf(new Pair[]{new Pair("0", "Etc/UTC"), new Pair("1", "Africa/Lagos"), new Pair("2", "Africa/Cairo"), new Pair("3", "Asia/Bahrain"), new Pair("3:30", "Asia/Tehran"), new Pair("4", "Asia/Dubai"), new Pair("5", "Asia/Ashkhabad"), new Pair("5:30", "Asia/Kolkata"), new Pair("5:45", "Asia/Kathmandu"), new Pair("6", "Asia/Almaty"), new Pair("7", "Asia/Bangkok"), new Pair("8", "Asia/Chongqing"), new Pair("9", "Asia/Seoul"), new Pair("10", "Australia/Brisbane"), new Pair("10:30", "Australia/Adelaide"), new Pair("11", "Australia/Sydney"), new Pair("12", "Pacific/Auckland"), new Pair("-3", "America/Argentina/Buenos_Aires"), new Pair("-4", "America/Caracas"), new Pair("-5", "America/Bogota"), new Pair("-6", "America/Chicago"), new Pair("-7", "America/Phoenix"), new Pair("-8", "America/Los_Angeles"), new Pair("-9", "America/Juneau"), new Pair("-10", "Pacific/Honolulu")});

    public static String formatOffset(double d) {
        String format;
        if (d == 0.0d) {
            return "0";
        }
        int i = d < 0.0d ? -1 : 1;
        // Number of quarter hours, rounded to the nearest one
        int quarters = (MathKt.roundToInt(Math.abs(d) * 60) + 7) / 15;
        // Example: d = 5.6 is 336 minutes, (336 + 7) / 15 = 22 quarters = 330 minutes, giving
        // "5:30"; 0.05 (3 minutes) rounds to 0 quarters and gives "0".
        int hours = (quarters * 15) / 60 * i;
        int minutes = (quarters * 15) % 60;
        if (minutes == 0) {
            format = String.valueOf(hours);
        } else {
            // When hours is 0 the sign would be lost, so "-" is prepended: -0.5 gives "-0:30",
            // while -3.5 gives "-3:30" from the signed hours.
            format = (i < 0 && hours == 0 ? "-" : "") + String.format("%d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes)}, 2));
        }
        return format;
    }

    // Parses "h" or "h:mm" into a signed number of minutes
    public static Integer parseOffset(String str) {
        String trimmed = StringsKt.trim((CharSequence) str).toString();
        if (trimmed.length() == 0) {
            return null;
        }
        // With a limit of 2, further colons stay in the second part, so "1:2:3" returns null.
        List parts = StringsKt.split(trimmed, new String[]{":"}, false, 2);
        int size = parts.size();
        if (size != 1) {
            if (size != 2) {
                return null;
            }
            Integer hours = StringsKt.toIntOrNull((String) parts.get(0));
            if (hours == null) {
                return null;
            }
            int i = hours;
            Integer minutes = StringsKt.toIntOrNull((String) parts.get(1));
            if (minutes == null) {
                return null;
            }
            // The minutes take their sign from a leading "-", not from the hours: "-0:30" gives
            // -30, and "-3:30" gives -180 - 30 = -210; "1:75" gives 135, since minutes are not
            // range-checked.
            return Integer.valueOf(minutes.intValue() * (trimmed.startsWith("-") ? -1 : 1) + (i * 60));
        }
        Integer wholeHours = StringsKt.toIntOrNull((String) parts.get(0));
        if (wholeHours == null) {
            return null;
        }
        return Integer.valueOf(wholeHours.intValue() * 60);
    }

    public static String findNearestZone(double d) {
        int targetMinutes;
        String key;
        // Round-tripping through the string snaps the target to a quarter hour in minutes; a
        // string that fails to parse is retried with commas replaced by dots.
        String str = formatOffset(d);
        Integer parsedOffset = parseOffset(str);
        if (parsedOffset != null) {
            targetMinutes = parsedOffset.intValue();
        } else {
            Integer normalizedOffset = parseOffset(StringsKt.replace(str, ",", ".", false));
            if (normalizedOffset == null) {
                return "3";
            }
            targetMinutes = normalizedOffset.intValue();
        }
        // Keys that do not parse are left out instead of failing the lookup.
        ArrayList<Pair> pairs = new ArrayList<>();
        for (String zoneKey : (Iterable<String>) ((Map) ZONE_OFFSETS).keySet()) {
            Integer zoneMinutes = parseOffset(zoneKey);
            Pair pair;
            if (zoneMinutes != null) {
                pair = new Pair(zoneKey, Integer.valueOf(zoneMinutes.intValue()));
            } else {
                pair = null;
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        Iterator it = pairs.iterator();
        Object match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            Object next = it.next();
            if (((Number) ((Pair) next).getSecond()).intValue() == targetMinutes) {
                match = next;
                break;
            }
        }
        Pair exactPair = (Pair) match;
        if (exactPair != null) {
            key = (String) exactPair.getFirst();
        } else {
            // If there is no exact match, the smallest difference in minutes wins, so 14 hours
            // (840) selects "12" (720).
            int i = Integer.MAX_VALUE;
            String nearest = null;
            for (Pair candidate : pairs) {
                String candidateKey = (String) candidate.component1();
                int candidateMinutes = ((Number) candidate.component2()).intValue();
                int distance = Math.abs(candidateMinutes - targetMinutes);
                if (distance < i) {
                    i = distance;
                    nearest = candidateKey;
                } else {
                    // Example: -1:30 (-90) is 90 minutes from both "0" and "-3", so "-3" is
                    // chosen, while 11:30 takes "12" over "11" in either order.
                    if (distance == i && nearest != null) {
                        Integer nearestMinutes = parseOffset(nearest);
                        if (nearestMinutes != null) {
                            int current = nearestMinutes;
                            // On a tie, prefer the offset further from UTC on the target's side
                            if (targetMinutes >= 0) {
                                if (candidateMinutes > current) {
                                    nearest = candidateKey;
                                }
                            } else if (candidateMinutes < current) {
                                nearest = candidateKey;
                            }
                        }
                    }
                }
            }
            key = nearest;
        }
        // "3" is returned only when no key was chosen.
        return key == null ? "3" : key;
    }
}

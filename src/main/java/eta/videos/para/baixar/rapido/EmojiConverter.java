/*
 * Swaps text emoticons such as ":)" for the emoji code points held in EmoticonMap or, with the
 * flag set, turns those emoji back into emoticon text.
 */
package eta.videos.para.baixar.rapido;

import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public class EmojiConverter {
    private static String codePointToString(int codePoint) {
        // Character.toChars gives two chars, a surrogate pair, for code points beyond the basic
        // plane, so the result may be two chars long.
        return new String(Character.toChars(codePoint));
    }

    public static String replaceEmoticons(String utf8) {
        return replaceEmoticons(utf8, false);
    }

    /**
     * utf8 must not be null. Several keys share one code point, so when converting back each emoji
     * becomes whichever such key the HashMap yields first; later keys find nothing left to
     * replace.
     */
    public static String replaceEmoticons(String utf8, boolean emoticonToText) {
        Iterator iterator = EmoticonMap.getInstance().entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry pair = (Map.Entry)iterator.next();
            if (pair != null) {
                String key = (String)pair.getKey();
                Integer value = (Integer)pair.getValue();
                if (key != null && value != null) {
                    String destination = codePointToString(value);
                    if (emoticonToText) {
                        utf8 = utf8.replace(destination, key);
                    } else {
                        utf8 = utf8.replaceAll(toEmoticonPattern(key), destination);
                    }
                }
            }
        }

        return utf8;
    }

    private static String toEmoticonPattern(String emoticon) {
        // Pattern.quote makes characters like ( and * literal. The lookarounds refuse any match
        // that touches - _ ) ( ; : * < > = /, so ":)" inside ":))" stays, while letters and spaces
        // next to a key do not block it.
        return "(?<![-_)(;:*<>=/])(" + Pattern.quote(emoticon) + ")(?![-_)(;:*<>=/])";
    }
}

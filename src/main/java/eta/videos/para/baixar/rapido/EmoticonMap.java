/*
 * Lazily built, single map from emoticon text to an int code point, read by EmojiConverter.
 * Variants such as ":-)" and ":)" map to the same value, which is why converting back can yield
 * either one.
 */
package eta.videos.para.baixar.rapido;

import java.util.HashMap;

class EmoticonMap extends HashMap {
    /**
     * Created on the first getInstance call and reused afterwards. The private constructor means
     * no other instance can exist.
     */
    private static EmoticonMap instance;

    private EmoticonMap() {
        // Keys are Strings and values are autoboxed Integers, matching the casts in
        // EmojiConverter.replaceEmoticons.
        this.put(":-)", 128522);
        this.put(":)", 128522);
        this.put(":-(", 128542);
        this.put(":(", 128542);
        this.put(":-D", 128515);
        this.put(":D", 128515);
        this.put(";-)", 128521);
        this.put(";)", 128521);
        this.put(":-P", 128540);
        this.put(":P", 128540);
        this.put(":-p", 128540);
        this.put(":p", 128540);
        this.put(":-*", 128536);
        this.put(":*", 128536);
        this.put("<3", 10084);
        this.put(":3", 10084);
        this.put(">:[", 128545);
        this.put(":'|", 128549);
        this.put(":-[", 128553);
        this.put(":'(", 128557);
        this.put("=O", 128561);
        this.put("xD", 128513);
        this.put(":')", 128514);
        this.put(":-/", 128530);
        this.put(":/", 128530);
        this.put(":-|", 128532);
        this.put(":|", 128532);
        this.put("*_*", 128525);
    }

    public static EmoticonMap getInstance() {
        if (instance == null) {
            instance = new EmoticonMap();
        }

        return instance;
    }
}

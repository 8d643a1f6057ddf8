/*
 * Loads a classpath resource byte by byte into a buffer, which read returns whole and next splits
 * at commas; open resets the shared start and end cursors, so call it before next.
 */
package text;

import java.io.InputStream;

public class load {

    StringBuffer content = new StringBuffer();
    InputStream stream;
    String value = "", text = "";
    int start = 0, end = 0;

    public void open(String name) {
        try {
            start = 0;
            end = 0;
            content = null;
            content = new StringBuffer();
            stream = null;
            int i = 0;
            stream = getClass().getResourceAsStream(name);
            // A missing resource yields a null stream, so read throws and the catch appends the
            // message after whatever characters were already buffered.
            while ((i = stream.read()) != -1) {
                // Windows-1251 Cyrillic bytes (0xC0-0xFF) to Unicode U+0410-U+044F
                if (i >= 192 && i <= 255) {
                    i = i + 848;
                }
                content.append((char) i);
            }
        } catch (Exception e) {
            content.append("Извините произошла ошибка");
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public String read() {
        return content.toString();
    }

    // Returns the next comma-separated field, or null once the end is reached. The last field
    // needs no comma after it.
    public String next() {
        text = content.toString();
        // For "a,b", calls return "a", then "b" (end becomes length 3), then null, since 3 is not
        // below 2.
        if (end < text.length() - 1) {
            end = text.indexOf(",", start);
            if (end < 0) {
                end = text.length();
            }
            value = text.substring(start, end);
        } else {
            value = null;
        }
        start = end + 1;
        return value;
    }

}

/*
 * Wraps a string into lines that fit a fixed pixel width and shows a page of them, starting at
 * line cur, in an offscreen image returned by paint. append and setScreenText feed text to layout,
 * which splits it into the str vector. up, down, left and right move cur. paint draws the visible
 * lines over an optional background image, plus a two-pixel scroll bar at the right edge. Callers
 * call reset before appending new content, since append adds to the lines already held.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class text_2 {

    String all;
    Vector str = new Vector();
    int width;
    int height;
    int h;
    int size;
    /**
     * Index of the first visible line; the scroll methods keep it between 0 and vsize - size.
     */
    int cur = 0;
    Font f;
    int x = 0;
    int pos = 0;
    /**
     * Number of wrapped lines, refreshed at the end of layout.
     */
    int vsize;
    Graphics g;
    Image img, fon;
    int strcolor[] = {0, 0, 0},
            foncolor[] = {255, 255, 255},
            sbcolor[] = {0, 0, 0};
    boolean sb = true;
    String mute_str = null;

    public void append(String text) {
        all = null;
        all = text;
        layout(0, 0, false);
    }

    // Wraps "all" into lines fitting the width; in replace mode the lines
    // with indexes from up to to are removed and the new ones inserted at from.
    public void layout(int from, int to, boolean replace) {
        int q = from;
        if (replace) {
            for (int k = from; k < to; k++) {
                str.removeElementAt(from);
            }
        }

        while (all != null && all.length() != 0) {
            pos = 0;
            x = 0;

            // Two pixels are kept free for the scroll bar. For example, width 50 with 6-pixel
            // glyphs leaves 48 pixels, so a line holds at most 8 characters.
            while (x + f.charWidth(all.charAt(pos)) <= width - 2) {
                x += f.charWidth(all.charAt(pos));
                pos++;

                if (all.length() == pos) {
                    break;
                }

                // A newline or carriage return ends the line but stays in it. paint strips it, and
                // getScreenText returns it, so rewrapping keeps the breaks.
                if (all.charAt(pos - 1) == '\n' || all.charAt(pos - 1) == '\r') {
                    break;
                }
            }

            if (!replace) {
                str.addElement(all.substring(0, pos));
            } else {
                str.insertElementAt(all.substring(0, pos), q);
            }

            if (all.length() != pos) {
                all = all.substring(pos, all.length());
            } else {
                all = null;
            }

            q++;
        }

        vsize = str.size();

        // After visible lines are replaced, cur is pulled back so the last page stays full.
        if (replace && vsize > size && cur > vsize - size) {
            if (vsize - size >= 0) {
                cur = vsize - size;
            }
        }
    }

    public Image paint() {
        
        g.setColor(foncolor[0],foncolor[1],foncolor[2]);
        g.fillRect(0, 0, width, height);
        
        if (fon != null) {
            g.drawImage(fon, 0, 0, Graphics.LEFT | Graphics.TOP);
        }
        g.setColor(strcolor[0], strcolor[1], strcolor[2]);

        if (vsize != 0) {
            for (int i = 0; i < Math.min(size, vsize); i++) {

                mute_str = (String) str.elementAt(cur + i);

                if (mute_str == null) {
                    mute_str = " ";
                }

                // Only one trailing line-break character is removed.
                if (mute_str.charAt(mute_str.length() - 1) == '\n'
                        || mute_str.charAt(mute_str.length() - 1) == '\r') {
                    mute_str = mute_str.substring(0, mute_str.length() - 1);
                }

                g.drawString(mute_str, 0, i * h, Graphics.LEFT | Graphics.TOP);
            }

            g.setColor(foncolor[0], foncolor[1], foncolor[2]);
            // Clears the right-hand strip before the bar is drawn.
            g.fillRect(width - 2, 0, 3, height);

            if (sb) {
                g.setColor(sbcolor[0], sbcolor[1], sbcolor[2]);
                g.drawLine(width - 2, 0, width - 2, height);
                // The thumb spans the visible share: height 200, 40 lines, size 10 and cur 20 give
                // y 100 and height 45.
                g.drawRect(width - 3, cur * height / vsize, 2, (size - 1) * height / vsize);
            }
        }

        return img;
    }

    /**
     * Returns the visible lines with their line breaks, matching the range that setScreenText
     * replaces.
     */
    public String getScreenText() {
        String text = "";

        for (int i = cur; i < Math.min(cur + size, vsize); i++) {
            text += (String) str.elementAt(i);
        }

        return text;
    }

    public void setScreenText(String text) {
        all = null;
        all = text;

        // Replaces only the lines now on screen. The new text may wrap into more or fewer lines,
        // moving the rest of the text down or up.
        layout(cur, Math.min(cur + size, vsize), true);
    }

    public void isScrollBar(boolean a) {
        sb = a;
    }

    public boolean isScrollBar() {
        return sb;
    }

    public String getAllText() {
        String text = "";
        
        for (int i = 0; i < vsize; i++) {
            text += (String) str.elementAt(i);
        }
        
        return text;
    }

    public void up() {
        if (cur > 0) {
            cur--;
        }
    }

    public void down() {
        // Stops once the last line reaches the bottom row; a text shorter than a page never
        // scrolls.
        if (cur < vsize - size) {
            cur++;
        }
    }

    public void left() {
        if (cur < size) {
            cur = 0;
        } else {
            cur -= size;
        }
    }

    public void right() {
        // Jumps a page, but snaps to the last full page when less remains. For example, size 10
        // and 35 lines step through 0, 10, 20, 25. A text shorter than a page stays on line 0.
        if (cur < vsize - 2 * size + 1) {
            cur += size;
        } else {
            cur = Math.max(vsize - size, 0);
        }
    }

    public void setBgImage(Image i) {
        fon = i;
    }

    public void setBgColor(int r, int g, int b) {
        foncolor[0] = r;
        foncolor[1] = g;
        foncolor[2] = b;
    }

    public void setStringColor(int r, int g, int b) {
        strcolor[0] = r;
        strcolor[1] = g;
        strcolor[2] = b;
    }

    public void setScrollBarColor(int r, int g, int b) {
        sbcolor[0] = r;
        sbcolor[1] = g;
        sbcolor[2] = b;
    }

    /**
     * Clears all lines and scrolling; call it before append when loading new content.
     */
    public void reset() {
        vsize = 0;
        cur = 0;
        str.removeAllElements();
    }

    public text_2(int w, int s, Font f1) {
        width = w;
        height = s;

        if (f1 != null) {
            f = f1;
        } else {
            f = Font.getDefaultFont();
        }

        img = Image.createImage(width, height);
        g = img.getGraphics();
        g.setFont(f);
        h = f.getHeight();
        // Lines per page, rounded down: height 200 with font height 16 gives 12.
        size = height / h;
    }
}

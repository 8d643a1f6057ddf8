/*
 * Keeps a scrolling list of text entries with optional icons and paints the visible page into one
 * off-screen image. append fills two parallel vectors and may raise the row height h. Each move
 * method changes sel and then calls follow, so cur keeps sel on screen. paint reads sel, cur, h
 * and size to place the cursor, the rows and the scroll bar.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Icon list drawing into its own image. sel is the selected entry, cur the first visible one and
 * size the number of rows per page.
 */
public class list {

    /**
     * str and ico are filled together, so index i names the same entry in both; ico holds null for
     * an entry without an icon.
     */
    Vector str = new Vector();
    Vector ico = new Vector();
    int width;
    int height;
    int h;
    int size;
    int cur = 0;
    int sel = 0;
    Font f;
    Graphics g;
    Image img, fon, cursor;
    boolean sb = true;

    public void append(String s, Image i) {
        str.addElement(s);
        ico.addElement(i);

        // Rows are as tall as the taller of the font and the icons.
        if (i != null && i.getHeight() > h) {
            h = i.getHeight();
            // With a 48-pixel height, a 16-pixel icon gives 3 rows per page; deleteAll resets
            // neither h nor size.
            size = height / h;
        }
    }

    public void deleteAll() {
        str.removeAllElements();
        ico.removeAllElements();
        cur = 0;
        sel = 0;
    }

    public String getString(int i) {
        return (String) str.elementAt(i);
    }

    public int getSelectedIndex() {
        return sel;
    }

    public Image paint() {

        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);

        if (fon != null) {
            g.drawImage(fon, 0, 0, Graphics.LEFT | Graphics.TOP);
        }

        if (cursor != null && str.size() != 0) {
            g.drawImage(cursor, 0, (sel - cur) * h, Graphics.LEFT | Graphics.TOP);
        }

        g.setColor(255, 255, 255);

        for (int i = cur; i < Math.min(cur + size, str.size()); i++) {
            Image icon = (Image) ico.elementAt(i);
            int x = 0;

            if (icon != null) {
                // Icon and text are each centred in the h-pixel row, and the text starts 2 pixels
                // right of the icon.
                g.drawImage(icon, 0, (i - cur) * h + (h - icon.getHeight()) / 2, Graphics.LEFT | Graphics.TOP);
                x = icon.getWidth() + 2;
            }

            g.drawString((String) str.elementAt(i), x, (i - cur) * h + (h - f.getHeight()) / 2,
                    Graphics.LEFT | Graphics.TOP);
        }

        // The thumb covers the visible rows, as text_2 draws its own.
        if (sb && str.size() > 0) {
            g.setColor(255, 0, 0);
            g.drawLine(width - 2, 0, width - 2, height);
            // For 8 entries in 48 pixels with cur 5, the thumb starts at 5*48/8 = 30 and is 2*48/8
            // = 12 pixels tall.
            g.drawRect(width - 3, cur * height / str.size(), 2, (size - 1) * height / str.size());
        }

        return img;
    }

    public void up() {
        if (sel > 0) {
            sel--;
        }
        follow();
    }

    public void down() {
        if (sel < str.size() - 1) {
            sel++;
        }
        follow();
    }

    public void left() {
        sel = Math.max(sel - size, 0);
        follow();
    }

    public void right() {
        // The outer max keeps sel at 0 when the list is empty and str.size() - 1 is -1.
        sel = Math.max(Math.min(sel + size, str.size() - 1), 0);
        follow();
    }

    // Moves the first visible row so the selected entry stays on screen.
    void follow() {
        if (sel < cur) {
            cur = sel;
        }
        if (sel >= cur + size) {
            // With size 3, sel 3 and cur 0, cur becomes 1, so sel is the last visible row.
            cur = sel - size + 1;
        }
    }

    public void setCursorImage(Image i) {
        cursor = i;
    }

    public void setBgImage(Image i) {
        fon = i;
    }

    public void isScrollBar(boolean a) {
        sb = a;
    }

    public list(int w, int s, Font f1) {
        width = w;
        height = s;

        if (f1 != null) {
            f = f1;
        } else {
            f = Font.getDefaultFont();
        }

        // The image and its Graphics are made once here; paint redraws into them and returns the
        // same image each time.
        img = Image.createImage(width, height);
        g = img.getGraphics();
        g.setFont(f);
        h = f.getHeight();
        size = height / h;
    }
}

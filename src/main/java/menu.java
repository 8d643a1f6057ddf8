/*
 * Drives the whole user interface as one full-screen canvas whose background thread repaints it
 * about every 64 ms. The string field now holds the current screen (menu, telephon, info or text).
 * keyPressed changes it and swaps what the shared list or text viewer holds, and keyRepeated
 * routes arrow keys to whichever of the two is visible. paint draws that component between a top
 * and a bottom bar, each one font height tall. Each frame the effect renders a new animation image
 * that is handed to the visible component as its background.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import text.load;

public class menu extends Canvas implements Runnable {

    Thread th = new Thread(this);
    Image img[] = new Image[4],
            cur,
            telephon;
    /**
     * Labels for the four main menu entries; index i pairs with image /img/i.png and with the
     * selection cases in keyPressed.
     */
    String str[] = {"Читать", "\u041e программе", "Свернуть", "Выход"},
            now = "menu", name;
    int width, height, h;
    effect e1;
    list list;
    text_2 TEXT;
    load load = new load();

    /**
     * Never exits; each pass asks for a repaint, and each paint also advances the effect animation
     * one step.
     */
    public void run() {
        while (true) {
            repaint();
            try {
                Thread.sleep(64);
            } catch (Exception ee) {
            }
        }
    }

    public void Load() {
        try {
            for (int i = 0; i < img.length; i++) {
                // Loads /img/0.png to /img/3.png. One try covers the whole method, so a failing
                // image stops the loop and also leaves cur and telephon unloaded.
                img[i] = Image.createImage("/img/".concat(String.valueOf(i)).concat(".png"));
                list.append(str[i], img[i]);
            }
            cur = Image.createImage("/img/cur.png");
            telephon = Image.createImage("/img/telephon.png");

        } catch (Exception e) {
        }
    }

    public void paint(Graphics g) {
        if (now == "menu" || now == "telephon") {
            // This runs before every effect frame, so the random colours that auto mode picks are
            // replaced before they are drawn.
            e1.setRGB(0, 0, 100);
            list.setBgImage(e1.paint());
            g.setColor(0x0000dd);
            g.fillRect(0, 0, width, h);
            g.drawImage(list.paint(), 0, h, Graphics.LEFT | Graphics.TOP);
            g.setColor(0x0000dd);
            g.fillRect(0, height - h, width, h);
            g.setColor(0xffffff);
            g.drawString("Выбор", 0, height, Graphics.BOTTOM | Graphics.LEFT);
            if (now == "menu") {
                g.drawString("Выход", width, height, Graphics.BOTTOM | Graphics.RIGHT);
                g.drawString("phone code by Kestrel", width / 2, 0, Graphics.TOP | Graphics.HCENTER);
            }
            if (now == "telephon") {
                g.drawString("Назад", width, height, Graphics.BOTTOM | Graphics.RIGHT);
                g.drawString("Телефоны", width / 2, 0, Graphics.TOP | Graphics.HCENTER);
            }
        }
        if (now == "info" || now == "text") {
            e1.setRGB(0, 0, 100);
            TEXT.setBgImage(e1.paint());
            // The text image goes first and both bars are painted over it.
            g.drawImage(TEXT.paint(), 0, h, Graphics.LEFT | Graphics.TOP);
            g.setColor(0x0000dd);
            g.fillRect(0, 0, width, h);
            g.fillRect(0, height - h, width, h);
            g.setColor(0xffffff);
            g.drawString("Назад", width, height, Graphics.BOTTOM | Graphics.RIGHT);
            if (now == "info") {
                g.drawString("O \u043f\u0440\u043e\u0433\u0440\u0430\u043c\u043c\u0435", width / 2, 0, Graphics.TOP | Graphics.HCENTER);
            }
            if (now == "text") {
                // The title shows the list entry that was opened, which is still selected because
                // the list is not changed while reading.
                g.drawString(list.getString(list.getSelectedIndex()), width / 2, 0, Graphics.TOP | Graphics.HCENTER);
            }
        }
    }

    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            default:
                // navigation keys are handled the same as repeats
                keyRepeated(keyCode);
                break;
            // Back handling: code -11 never exits from the menu; only -7 does.
            case -11:
            case -7:
                if (now == "menu" && keyCode != -11) {
                    MainMIDlet.main.destroyApp(true);
                }
                if (now == "telephon") {
                    // Rebuilds the four main entries in the shared list, which the phone list had
                    // replaced.
                    list.deleteAll();
                    list.setCursorImage(cur);
                    for (int k = 0; k < img.length; k++) {
                        list.append(str[k], img[k]);
                    }
                    now = "menu";
                }
                if (now == "info") {
                    now = "menu";
                }
                // This check is kept last so a press goes back only one level. Placed before the
                // telephon check, it would let that block run too and jump straight to the menu.
                if (now == "text"){
                    now = "telephon";
                }
                break;
            // Select handling for codes -6, -5 and the 5 key.
            case -6:
            case -5:
            case KEY_NUM5:
                if (now == "menu") { 
                    switch (list.getSelectedIndex()) {
                        case 0:
                            // Fills the shared list with one entry per name returned by load.next
                            // until it returns null, each with the telephon icon.
                            list.deleteAll();
                            list.isScrollBar(false);
                            list.setCursorImage(cur);
                            load.open("phone names");
                            while ((name = load.next()) != null) {
                                list.append(name, telephon);
                            }
                            now = "telephon";
                            break;
                        case 1:
                            load.open("info.txt");
                            // reset comes before append because append adds to the lines already
                            // held.
                            TEXT.reset();
                            TEXT.setStringColor(255, 255, 255);
                            TEXT.setBgColor(0, 0, 0);
                            TEXT.setScrollBarColor(255, 0, 0);
                            TEXT.append(load.read());
                            now = "info";
                            break;
                        case 2:
                            // Under MIDP, a null Displayable asks for the application to be moved
                            // to the background.
                            MainMIDlet.main.display.setCurrent(null);
                            break;
                        case 3:
                            MainMIDlet.main.destroyApp(true);
                            break;
                    }
                    // Needed because now has just become telephon; without this break the block
                    // below would immediately open the selected name's text.
                    break;
                }
                if (now == "telephon") {
                    // Opens the file named after the selected entry with .txt appended.
                    load.open(list.getString(list.getSelectedIndex()).concat(".txt"));
                    TEXT.reset();
                    TEXT.setBgColor(0, 0, 0);
                    TEXT.setScrollBarColor(255, 0, 0);
                    TEXT.setStringColor(255, 255, 255);
                    TEXT.append(load.read());
                    now = "text";
                }
                break;
        }
    }

    /**
     * Dispatches by screen: on list screens the arrows move the list cursor, and on text screens
     * up and down scroll one line while left and right move a page.
     */
    public void keyRepeated(int keyCode) {
        if (now == "menu" || now == "telephon") {

            switch (keyCode) {
                case -4:
                case KEY_NUM6:
                    list.right();
                    break;
                case -3:
                case KEY_NUM4:
                    list.left();
                    break;
                case -2:
                case KEY_NUM8:
                    list.down();
                    break;
                case -1:
                case KEY_NUM2:
                    list.up();
                    break;
            }
        }
        if (now == "info" || now == "text") {

            switch (keyCode) {
                case -4:
                case KEY_NUM6:
                    TEXT.right();
                    break;
                case -3:
                case KEY_NUM4:
                    TEXT.left();
                    break;
                case -2:
                case KEY_NUM8:
                    TEXT.down();
                    break;
                case -1:
                case KEY_NUM2:
                    TEXT.up();
                    break;
            }
        }
    }

    /**
     * Order matters here. The components need width and height, and Load appends into list, so
     * list must exist first. The thread starts last so paint never sees unset fields.
     */
    public menu() {
        setFullScreenMode(true);
        width = getWidth();
        height = getHeight();

        // h is the height of each bar; the effect, list and text viewer all get the space between
        // the two bars.
        h = Font.getDefaultFont().getHeight();

        e1 = new effect(width, height - 2 * h);
        list = new list(width, height - 2 * h, null);
        TEXT = new text_2(width, height - 2 * h, null);

        Load();

        list.isScrollBar(false);
        list.setCursorImage(cur);

        th.start();
    }
}

/*
 * Checks the helper classes while the emulator is running. startPhone starts the MIDlet once, and
 * pager builds a text_2 whose height fits an exact number of font lines, filled with one-digit
 * lines. The pager tests trace cur through down, up, right and left. list is driven with 16-pixel
 * icons. The effect tests set the field r and read kol and x to follow its restart rule.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import text.load;

/**
 * The rules the screens rest on: text_2's wrapping and paging, load's decoding and fields, list's
 * moves and effect's shrink and restarts.
 */
public class RulesTest {

    static Font f;

    @BeforeClass
    public static void startPhone() {
        // Images and fonts need the emulator's device.
        JobsTest.start();
        f = Font.getDefaultFont();
    }

    // A pager of the given lines per page with lines numbered "0\n", "1\n" and so on.
    static text_2 pager(int size, int lines) {
        // The height is size font lines, so the pager shows size lines per page.
        text_2 t = new text_2(100, size * f.getHeight(), null);
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < lines; i++) {
            s.append(i % 10).append('\n');
        }
        t.append(s.toString());
        return t;
    }

    @Test
    public void pagerWrapsByWidthAndAtNewline() {
        // There is room for three zeros plus 2 pixels, so seven zeros wrap as 3, 3 and 1, and the
        // newline stays on the line it ends.
        text_2 t = new text_2(3 * f.charWidth('0') + 2, 100, null);
        t.append("0000000\n00");
        assertEquals("[000, 000, 0\n, 00]", t.str.toString());
        assertEquals("0000000\n00", t.getAllText());
    }

    @Test
    public void pagerLinesStopAtBothEnds() {
        text_2 t = pager(2, 5);
        for (int i = 0; i < 9; i++) {
            t.down();
        }
        // With five lines and two per page, cur stops at 5 - 2 = 3, the first line of the last
        // full page.
        assertEquals(3, t.cur);
        for (int i = 0; i < 9; i++) {
            t.up();
        }
        assertEquals(0, t.cur);
    }

    @Test
    public void pagerPagesSnapToTheLastFullPage() {
        text_2 t = pager(10, 35);
        int[] steps = {10, 20, 25, 25};
        for (int i = 0; i < steps.length; i++) {
            t.right();
            // With 35 lines and 10 per page, the third right would reach 30 but is held at 35 - 10
            // = 25, and a fourth stays there.
            assertEquals(steps[i], t.cur);
        }
        t.left();
        // left steps back 10 from 25 to 15, and two more stop at 0 rather than going below it.
        assertEquals(15, t.cur);
        t.left();
        t.left();
        assertEquals(0, t.cur);
    }

    @Test
    public void shortTextStaysOnItsFirstLine() {
        text_2 t = pager(10, 3);
        t.right();
        // Three lines fit on one page, so right leaves cur at 0, and paint must then run without
        // error.
        assertEquals(0, t.cur);
        t.paint();
    }

    @Test
    public void screenTextIsRewrappedInPlace() {
        text_2 t = pager(2, 5);
        t.down();
        assertEquals("1\n2\n", t.getScreenText());
        t.setScreenText("a\nb\nc\n");
        // Replacing the two screen lines with three grows the text from 5 to 6 lines, which vsize
        // counts.
        assertEquals("0\na\nb\nc\n3\n4\n", t.getAllText());
        assertEquals(6, t.vsize);
    }

    @Test
    public void loadDecodesWindows1251() {
        load l = new load();
        l.open("Сидоров.txt");
        assertEquals("Сидоров Сидор\nМоб.: +7 902 345-67-89\n", l.read());
    }

    @Test
    public void nextGivesTheFieldsThenNull() {
        load l = new load();
        l.open("phone names");
        assertEquals("Иванов", l.next());
        assertEquals("Петров", l.next());
        assertEquals("Сидоров", l.next());
        // next gives the comma-separated fields in order and null after the last one.
        assertNull(l.next());
    }

    @Test
    public void missingResourceGivesTheMessage() {
        load l = new load();
        l.open("none.txt");
        assertEquals("Извините произошла ошибка", l.read());
        // With no comma after it, the message is the one field.
        assertEquals("Извините произошла ошибка", l.next());
        assertNull(l.next());
    }

    @Test
    public void listMovesPagesAndStopsAtTheEnds() {
        // A height of 48 with 16-pixel icons gives 3 rows per page when the default font is no
        // taller than 16 pixels.
        list l = new list(100, 3 * 16, null);
        for (int i = 0; i < 8; i++) {
            l.append(String.valueOf(i), Image.createImage(16, 16));
        }
        l.up();
        assertEquals(0, l.getSelectedIndex());
        l.right();
        assertEquals(3, l.getSelectedIndex());
        // right moves sel from 0 to 3, below rows 0 to 2, so follow sets cur to 1.
        assertEquals(1, l.cur);
        l.right();
        l.right();
        l.down();
        assertEquals(7, l.getSelectedIndex());
        // Two more rights take sel to 6 and then clamp it at 7, down stays at 7, and cur is 7 - 3
        // + 1 = 5.
        assertEquals(5, l.cur);
        l.left();
        l.up();
        assertEquals(3, l.getSelectedIndex());
        // left takes sel to 4, pulling cur to 4, and up takes both to 3.
        assertEquals(3, l.cur);
        l.deleteAll();
        assertEquals(0, l.getSelectedIndex());
        assertEquals(0, l.cur);
    }

    @Test
    public void effectShrinksByItsStepUnlessStopped() {
        effect e = new effect(176, 188);
        e.paint();
        // For these sizes r begins at 88 and one paint takes 3 off; after stop(true), paint leaves
        // r unchanged.
        assertEquals(88 - 3, e.r);
        e.stop(true);
        e.paint();
        assertEquals(88 - 3, e.r);
    }

    @Test
    public void effectRestartsWithThreeToSevenVertices() {
        effect e = new effect(176, 188);
        e.r = 4;
        e.paint();
        // From r = 4, one paint restarts r at 188 / 2 + 30 = 124 with a new kol from 3 to 7, and x
        // holds kol + 1 points.
        assertEquals(188 / 2 + 30, e.r);
        assertTrue(e.kol >= 3 && e.kol <= 7);
        assertEquals(e.kol + 1, e.x.length);
    }

    @Test
    public void effectRestartsByHandWhenNotAuto() {
        effect e = new effect(176, 188);
        e.auto(false);
        e.r = 4;
        e.paint();
        // With auto off, the first paint only shrinks r from 4 to 1, and the second paint restarts
        // it with 4 points in x.
        assertEquals(1, e.r);
        e.paint();
        assertEquals(188 / 2 + 30, e.r);
        assertEquals(4, e.x.length);
    }
}

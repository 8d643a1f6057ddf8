/*
 * Drives the MIDlet end to end in the emulator. start launches MainMIDlet and hands back its menu
 * canvas, press feeds raw key codes to that canvas, and entries joins the current list's strings
 * for comparison. Each test begins with home, which presses a fixed key sequence and checks that
 * the main menu is showing, so no test depends on the screen another one left.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * One test for each thing the MIDlet does, pressing keys on the menu of the MainMIDlet that
 * MicroEmulator runs.
 */
public class JobsTest {

    /**
     * Set once in startPhone and shared by every test in the class.
     */
    static menu m;

    // Starts MainMIDlet headless, once per test JVM, and gives its canvas.
    static menu start() {
        if (MainMIDlet.main == null) {
            org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", "MainMIDlet"});
        }
        return MainMIDlet.main.menuScreen;
    }

    static void press(int... keys) {
        for (int i = 0; i < keys.length; i++) {
            m.keyPressed(keys[i]);
        }
    }

    static String entries() {
        StringBuffer s = new StringBuffer();
        // Reads the list's vector directly; every entry, the last included, is followed by a
        // comma, so three entries give "a,b,c,".
        for (int i = 0; i < m.list.str.size(); i++) {
            s.append(m.list.getString(i)).append(',');
        }
        return s.toString();
    }

    @BeforeClass
    public static void startPhone() {
        m = start();
    }

    // Back to the main menu with its first entry selected.
    @Before
    public void home() {
        press(-11, -11, -1, -1, -1);
        // assertSame compares references, so this passes only when m.now is the very String object
        // of the literal, which holds because compile-time literals are interned.
        assertSame("menu", m.now);
    }

    @Test
    public void startShowsTheMainMenu() {
        assertEquals("Читать,О программе,Свернуть,Выход,", entries());
        for (int i = 0; i < 4; i++) {
            assertNotNull(m.list.ico.elementAt(i));
        }
        assertNotNull(m.list.cursor);
    }

    @Test
    public void keysMoveTheSelection() {
        press(-2, 56);
        assertEquals(2, m.list.getSelectedIndex());
        press(-1);
        assertEquals(1, m.list.getSelectedIndex());
        press(-4);
        assertEquals(3, m.list.getSelectedIndex());
        press(52);
        assertEquals(0, m.list.getSelectedIndex());
    }

    @Test
    public void readListsTheNames() {
        press(-5);
        assertSame("telephon", m.now);
        assertEquals("Иванов,Петров,Сидоров,", entries());
        // Name rows are expected to carry the canvas's telephon image itself, compared by
        // reference.
        assertSame(m.telephon, m.list.ico.elementAt(0));
    }

    @Test
    public void selectOpensTheNamesText() {
        press(-5, -2, 53);
        assertSame("text", m.now);
        assertEquals("Петров", m.list.getString(m.list.getSelectedIndex()));
        assertEquals("Петров Петр\nМоб.: +7 901 234-56-78\nДом.: +7 812 222-33-44\n", m.TEXT.getAllText());
    }

    @Test
    public void aboutShowsInfo() {
        press(-2, -6);
        assertSame("info", m.now);
        assertEquals(0, m.TEXT.getAllText().indexOf("Телефонная книга."));
    }

    @Test
    public void backGoesOneScreenUp() {
        press(-5, -5, -7);
        assertSame("telephon", m.now);
        press(-7);
        assertSame("menu", m.now);
        assertEquals("Читать,О программе,Свернуть,Выход,", entries());
        press(-2, -5, -11);
        assertSame("menu", m.now);
    }

    @Test
    public void missingTextShowsTheError() {
        press(-5);
        // An entry added by hand here has no text behind it, so opening it must show the load
        // error message.
        m.list.append("Нет", m.telephon);
        press(-4, -5);
        assertEquals("Извините произошла ошибка", m.TEXT.getAllText());
    }
}

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Выход ends the MIDlet, so it runs in a test JVM of its own (the pom forks one a class).
 */
public class ExitTest {

    @Test
    public void rightSoftKeyOnTheMenuEndsTheMIDlet() {
        menu m = JobsTest.start();
        assertSame(MainMIDlet.main, MIDletBridge.getCurrentMIDlet());
        m.keyPressed(-7);
        // The emulator goes back to its launcher once the MIDlet is destroyed.
        assertNotSame(MainMIDlet.main, MIDletBridge.getCurrentMIDlet());
    }
}

/*
 * Starts the application by showing the menu canvas; the static main field lets other classes
 * reach the display and call destroyApp.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainMIDlet extends MIDlet {

    Display display = Display.getDisplay(this);
    static MainMIDlet main;
    menu menuScreen = new menu();

    public void startApp() {
        display.setCurrent(menuScreen);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public MainMIDlet() {
        main = this;
    }
}

/*
 * Draws an animated regular polygon into its own offscreen image. Each paint call fades or clears
 * the previous frame, draws the polygon, rotates it and shrinks its radius. When the radius runs
 * out, it restarts larger; in auto mode it also gets a new random vertex count and colour. The
 * setters change the vertex count, colour, distortion, shrinking and clearing between frames.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class effect {

    int kol = 3;
    Random rnd = new Random();
    /**
     * Point arrays have kol + 1 slots; the last slot repeats the first so the drawing loop closes
     * the polygon.
     */
    int width, height, x[] = new int[kol + 1], y[] = new int[kol + 1];
    double l = 0.05;
    int argb[], r;
    int red = 0, green = 200, blue = 100;
    boolean auto = true, cls = false;
    Image fon;
    Graphics g;
    int izhib = 1;
    int ym = 3;

    public Image paint() {

        if (!cls) {
            g.drawRGB(argb, 0, width, 0, 0, width, height, true);
        }

        if (cls) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, width, height);
        }

        for (int i = 0; i < x.length - 1; i++) {
            // Vertices are 0.05*360/kol/3 radians apart: with kol 3 that is 2 radians, giving
            // points at l, l+2 and l+4. izhib scales only the x angle, which distorts the shape.
            x[i] = (int) (Math.cos((l + 0.05 * i * 360 / kol / 3) * izhib) * r + width / 2);
            y[i] = (int) (Math.sin(l + 0.05 * i * 360 / kol / 3) * r + height / 2);
            y[y.length - 1] = y[0];
            x[x.length - 1] = x[0];
        }

        for (int i = 0; i < x.length - 1; i++) {
            g.setColor(red, green, blue);
            g.drawLine(x[i], y[i], x[i + 1], y[i + 1]);
        }

        l += 0.05;
        r -= ym;

        if (auto && r <= 3) {
            r = height / 2 + 30;
            // Picks a random count from 3 to 7 vertices, and the arrays are reallocated to match.
            kol = Math.abs(rnd.nextInt() % 5) + 3;
            x = null;
            y = null;
            x = new int[kol + 1];
            y = new int[kol + 1];
            red = Math.abs(rnd.nextInt() % 255);
            green = Math.abs(rnd.nextInt() % 255);
            blue = Math.abs(rnd.nextInt() % 255);
            if (red < 50) {
                red = 100;
                green = 50;
            }
        }

        if (!auto && r < 1) {
            r = height / 2 + 30;
        }

        return fon;
    }

    public void ygol(int i) {
        kol = Math.abs(i);
        x = null;
        y = null;
        x = new int[i + 1];
        y = new int[i + 1];
    }

    public void izhib(int i) {
        izhib = Math.abs(i);
    }

    public void stop(boolean b) {
        if (b) {
            // A step of 0 keeps the radius fixed, so the polygon only rotates.
            ym = 0;
        }
        if (!b) {
            ym = 3;
        }
    }

    public void cls(boolean b) {
        cls = b;
    }

    public void setRGB(int r, int g, int b) {
        red = r;
        green = g;
        blue = b;
    }

    public void auto(boolean b) {
        auto = b;
    }

    public effect(int w, int h) {
        width = w;
        height = h;
        r = width / 2;
        argb = new int[width * height];
        // mostly transparent black overlay, drawn each frame to fade the old lines
        for (int i = 0; i < argb.length; i++) {
            argb[i] = 0x10000000;
        }
        fon = Image.createImage(w, h);
        g = fon.getGraphics();
    }
}

package com.t550211788.dile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.t550211788.dile.nqu.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The program's start (the host's part): runs the book server stand-in on 127.0.0.1 and the app
 * from its launcher under Robolectric, then writes the screen it reaches to target/main-screen.png
 * and prints that screen's texts. Run with: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class StartApp extends ServerTest {
    @Test
    public void showTheMainScreen() throws Exception {
        MainActivity main = ServerTest.start();
        View root = main.getWindow().getDecorView();
        View home = boysHome(main);
        waitFor(() -> coversShown(home));
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream png = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screen: " + main.getClass().getSimpleName() + " (target/main-screen.png)");
        for (String text : texts(root, true)) {
            System.out.println("  " + text);
        }
    }
}

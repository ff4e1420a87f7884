package com.eltalin.kaopusongps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.eltalin.postman.activity.LoginActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the server stand-in runs on loopback (AppRunner), MyApplication comes from the
 * manifest, and the launcher opens. Prints the screen's visible texts and writes target/start.png.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        AppTest.pointOtherHosts();
        LoginActivityV2 activity = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        AppTest.settle(2000);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : AppTest.visibleTexts(root)) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}

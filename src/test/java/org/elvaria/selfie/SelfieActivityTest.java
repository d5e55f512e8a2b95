/*
 * Robolectric tests that launch SelfieActivity through its launcher intent and check two static
 * entry points. They check that cantSleep sets the keep-screen-on window flag. They check that
 * print gives PrintSpooler the job name, media size and colour mode, that its layout and write
 * callbacks report in order, and that the PDF reaches target/printed.pdf byte for byte, or fails
 * on a missing file.
 */
package org.elvaria.selfie;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.view.WindowManager;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Registering PrintSpooler as the shadow of PrintManager routes print calls to it, so its static
 * fields can be read after each call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintSpooler.class)
public class SelfieActivityTest {
    @Test
    public void launchesAndKeepsScreenOn() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("org.elvaria.selfie");
        // Resolving the package's launch intent proves the manifest makes SelfieActivity the
        // launcher activity.
        assertEquals(SelfieActivity.class.getName(), launch.getComponent().getClassName());
        SelfieActivity activity = Robolectric.buildActivity(SelfieActivity.class, launch).setup().get();
        // cantSleep is static and is given no activity, so the flag check below shows it reached
        // the window of the activity just set up.
        SelfieActivity.cantSleep();
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void printsThePdfOnce() throws Exception {
        Robolectric.buildActivity(SelfieActivity.class).setup();
        File pdf = File.createTempFile("selfie", ".pdf");
        // The check at 43 compares these bytes exactly, so print must pass the file through
        // unchanged.
        byte[] bytes = "%PDF-1.4 selfie".getBytes();
        Files.write(pdf.toPath(), bytes);
        SelfieActivity.print(pdf.getPath());
        assertEquals("Selfie", PrintSpooler.job);
        assertEquals(PrintAttributes.MediaSize.JPN_HAGAKI, PrintSpooler.attributes.getMediaSize());
        assertEquals(PrintAttributes.COLOR_MODE_COLOR, PrintSpooler.attributes.getColorMode());
        // "changed" shows the layout callback got changed true and the name Selfie.pdf, and
        // "written" shows onWriteFinished ran after it.
        assertEquals(List.of("laid out Selfie.pdf changed", "written"), PrintSpooler.reports);
        assertArrayEquals(bytes, Files.readAllBytes(new File("target/printed.pdf").toPath()));
        SelfieActivity.print(pdf.getPath() + ".missing");
        // Each job clears the reports first, so index 1 is this job's write result: layout still
        // succeeds, and the write fails on the missing file.
        assertTrue(PrintSpooler.reports.get(1).startsWith("failed: java.io.FileNotFoundException"));
    }
}

/*
 * Runs the launch, cantSleep and print sequence as the Qt host would, asserting nothing and
 * printing the activity class, the window flags in hex and the spooler's job, media size id,
 * colour mode and reports.
 */
package org.elvaria.selfie;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The start: plays the Qt host, launching the app and making the calls that the Qt part makes.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintSpooler.class)
public class SelfieRun {
    @Test
    public void run() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("org.elvaria.selfie");
        SelfieActivity activity = Robolectric.buildActivity(SelfieActivity.class, launch).setup().get();
        System.out.println("launched " + launch.getComponent().getClassName());
        SelfieActivity.cantSleep();
        System.out.println("window flags 0x" + Integer.toHexString(activity.getWindow().getAttributes().flags));
        // With no pdf system property set, getProperty gives null and print is passed null.
        SelfieActivity.print(System.getProperty("pdf"));
        // attributes stays null unless print reached the spooler, and then this line throws.
        System.out.println("job " + PrintSpooler.job + ", " + PrintSpooler.attributes.getMediaSize().getId()
                + ", colour mode " + PrintSpooler.attributes.getColorMode() + ": " + PrintSpooler.reports);
    }
}

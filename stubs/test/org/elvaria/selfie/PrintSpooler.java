// Stand-in for Android's print spooler: runs each job as a print-to-file printer would, into target/printed.pdf.
package org.elvaria.selfie;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.*;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PrintManager.class)
public class PrintSpooler {
    static String job;
    static PrintAttributes attributes;
    static final List<String> reports = new ArrayList<>();
    static final PrintDocumentAdapter.LayoutResultCallback layout = new PrintDocumentAdapter.LayoutResultCallback() {
        public void onLayoutFinished(PrintDocumentInfo info, boolean changed) { reports.add("laid out " + info.getName() + (changed ? " changed" : "")); }
    };
    static final PrintDocumentAdapter.WriteResultCallback write = new PrintDocumentAdapter.WriteResultCallback() {
        public void onWriteFinished(PageRange[] pages) { reports.add("written"); }
        public void onWriteFailed(CharSequence error) { reports.add("failed: " + error); }
        public void onWriteCancelled() { reports.add("cancelled"); }
    };

    @Implementation
    protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attrs) throws IOException {
        job = name;
        attributes = attrs;
        reports.clear();
        // Android's PrintManager hands the adapter to the system print UI; this stub runs layout
        // and write at once, synchronously.
        adapter.onLayout(null, attrs, new CancellationSignal(), layout, null);
        try (ParcelFileDescriptor out = ParcelFileDescriptor.open(new File("target/printed.pdf"),
                ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE)) {
            adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, out, new CancellationSignal(), write);
        }
        // Android returns a PrintJob; this stub returns null.
        return null;
    }
}

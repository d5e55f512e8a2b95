/*
 * Hands an existing PDF file to the Android print framework. onLayout reports one photo-type
 * document named Selfie.pdf, and onWrite copies the file unchanged into the printer's destination
 * descriptor. setPdf swaps the file and makes the next layout report the content as changed.
 */
package org.elvaria.selfie;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class QPrinterAdapter extends PrintDocumentAdapter {
    String pdf;
    boolean isReset;

    public QPrinterAdapter(String inPdf) {
        super();
        setPdf(inPdf);
    }

    // Replaces the PDF to print and flags the layout as changed.
    public void setPdf(String inPdf) {
        pdf = inPdf;
        isReset = true;
    }

    /**
     * isReset is passed as the "content changed" flag and then cleared, so later relayouts (for
     * example a new paper size) report no change unless setPdf is called again.
     */
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        PrintDocumentInfo printInfo = (new PrintDocumentInfo.Builder("Selfie.pdf")).setContentType(PrintDocumentInfo.CONTENT_TYPE_PHOTO).build();
        callback.onLayoutFinished(printInfo, isReset);
        isReset=false;
    }

    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {

        if(cancellationSignal.isCanceled()) {
           callback.onWriteCancelled();
           return;
        }
        try (InputStream in = new FileInputStream(pdf);
             OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {

            byte[] buf = new byte[4096];

            int len;
            // read returns -1 only at end of file, so the loop copies the whole file in chunks of
            // up to 4096 bytes.
            while ((len = in.read(buf)) >= 0) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            callback.onWriteFailed(e.toString());
            return;
        }
        // All pages are reported as written, whatever page ranges were requested.
        callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });
    }
}

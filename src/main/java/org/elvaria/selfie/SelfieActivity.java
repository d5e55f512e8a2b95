/*
 * Gives native Qt code static helpers. The constructor stores the activity in a static field,
 * which cantSleep and print both use, so neither works before the activity exists. print sends a
 * PDF path to the system print service with color and Hagaki paper preset.
 */
package org.elvaria.selfie;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.WindowManager;

import org.qtproject.qt5.android.bindings.QtActivity;

public class SelfieActivity extends QtActivity
{
    private static SelfieActivity m_instance;
    private static PrintManager m_printManager;

    public SelfieActivity()
    {
        m_instance = this;
    }
    
    public static void cantSleep(){
        // Passing the flag as both value and mask sets only the keep-screen-on bit and leaves
        // other window flags as they are.
        m_instance.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                               WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void print(String pdf){
        // The print service is looked up on first use and then cached.
        if(m_printManager == null)
            m_printManager = (PrintManager) m_instance.getSystemService(Context.PRINT_SERVICE);

        PrintAttributes attributes = new PrintAttributes.Builder().setColorMode(PrintAttributes.COLOR_MODE_COLOR).setMediaSize(PrintAttributes.MediaSize.JPN_HAGAKI).build();
        m_printManager.print("Selfie", new QPrinterAdapter(pdf),attributes);
    }
    
}

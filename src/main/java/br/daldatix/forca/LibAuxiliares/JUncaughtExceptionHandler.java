package br.daldatix.forca.LibAuxiliares;

import android.content.Context;
import android.content.Intent;

import br.daldatix.forca.Splash;

import java.io.PrintWriter;
import java.io.StringWriter;

public class JUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {  
    private final Context myContext;  
  
    public JUncaughtExceptionHandler(Context context) {  
        myContext = context;  
    }  
  
    /**
     * Prints the trace, starts Splash with the message in the "erro_anterior" extra, then ends the
     * process with status 2. The Intent sets no FLAG_ACTIVITY_NEW_TASK, so myContext must be an
     * Activity.
     */
    public void uncaughtException(Thread thread, Throwable exception) {  
        StringWriter stackTrace = new StringWriter();  
        exception.printStackTrace(new PrintWriter(stackTrace));  
        System.err.println(stackTrace);

        Intent i = new Intent(myContext, Splash.class);  
        // getMessage() may be null, which yields "Erro: null".
        i.putExtra("erro_anterior", "Erro: " + exception.getMessage());  
        myContext.startActivity(i);
        //since we are all done here   
        //we really should kill our process   
        //or else we will enter a bad bad state
        System.exit(2);  
    }  
}

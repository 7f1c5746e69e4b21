/*
 * Sends work to the main looper through one shared Handler. runOnMainThread runs the work inline
 * when already on the main thread, so it may finish before the call returns.
 */
package com.stack.ball.util;

import android.os.Handler;
import android.os.Looper;

public class MainThread {
    private static Handler mainHandler=new Handler(Looper.getMainLooper());
    public static boolean isMainThread(){
        return Looper.getMainLooper().equals(Looper.myLooper());
    }

    public static void postDelayed(Runnable runnable,long delayMillis){
        mainHandler.postDelayed(runnable,delayMillis);
    }

    public static void runOnMainThread(Runnable runnable){
        if(isMainThread()){
            runnable.run();
        }else{
            mainHandler.post(runnable);
        }
    }


}

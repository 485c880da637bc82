/*
 * Copies the device's current connectivity into the network flag in SdkRunInfo whenever this
 * receiver gets a broadcast.
 */
package com.prisalia.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class StateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
    	
    	 ConnectivityManager connectivity=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE); 
    
    	       // If the connectivity service is unavailable, the flag keeps its old value; having
    	       // no active network counts as unavailable.
    	       if(connectivity != null)

    	          {

    	                NetworkInfo info = connectivity.getActiveNetworkInfo();

    	                if (info==null || !info.isAvailable()) {
    	                    SdkRunInfo.setNetworkAvailable(false);
    	                }else{
    	                    SdkRunInfo.setNetworkAvailable(true);
    	                }
    	            }
        
        
    }
    
}

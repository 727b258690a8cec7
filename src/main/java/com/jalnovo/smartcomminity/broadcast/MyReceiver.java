/*
 * Reacts to a broadcast by querying connectivity. With no active network it shows a short toast
 * asking the user to check the connection. Otherwise it logs whether mobile and wifi are connected
 * and the type name of the active network.
 */
package com.jalnovo.smartcomminity.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

public class MyReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, and that is the only case
		// that reaches the toast.
		if (activeNetInfo == null) {
			Toast.makeText(context, "无网络， 请检查有无连网", Toast.LENGTH_SHORT).show();
		} else {
			// Devices without a mobile or wifi radio report no NetworkInfo for that type
			Log.i("", "mobile:"+(mobNetInfo != null && mobNetInfo.isConnected())+"\nwifi:"+(wifiNetInfo != null && wifiNetInfo.isConnected())+"\nactive:"+activeNetInfo.getTypeName());
		}
	}

}

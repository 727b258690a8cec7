/*
 * Logs out and restarts the SDK in the background: deletes a file via Utils, logs out,
 * uninitialises the base manager, reinitialises it from the Plugin.xml asset, and reports the
 * logout code to the application. The listener fires on the UI thread only when logout returned 0.
 */
package com.jalnovo.smartcomminity.task;

import android.os.AsyncTask;
import android.util.Log;

import com.jalnovo.dcmbase.DCMBaseManager;
import com.jalnovo.dcmbase.login.LoginManager;
import com.jalnovo.smartcomminity.application.SmartcApplication;
import com.jalnovo.smartcomminity.util.Utils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;

/**
 * @category 退出登陆
 *
 */
public class LogoutTask extends AsyncTask<String, Integer, Integer> {

	private IOnLogoutSuccess mListener;
	public void setLogOutSuccessListener(IOnLogoutSuccess listener){
		this.mListener=listener;
	}
	public interface IOnLogoutSuccess{
		void onLogoutSuccess();
	}
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}
	@Override
	protected Integer doInBackground(String... params) {
		Utils.deleteFile();
		int nRet = LoginManager.Logout();
		Log.i("LogoutTask", "nRet = "+nRet);
		int dret = DCMBaseManager.Uninit();
		Log.i("LogoutTask", "dret = "+dret);
		 
		
		 try
         {
            // The asset is read one byte at a time into a growing buffer and decoded with the
            // default charset; on an IOException Init is skipped and only the stack trace is
            // printed.
            InputStream is = SmartcApplication.get().getAssets().open("Plugin.xml");
            ByteArrayBuffer baf = new ByteArrayBuffer(0);
            int data = is.read();
            while(data != -1)
            {
                baf.append(data);
                data = is.read();
            }
            is.close();
            int iret = DCMBaseManager.Init(new String(baf.toByteArray()), SmartcApplication.get().getPackageName());
            Log.i("LogoutTask", "iret = "+iret);
            
         } catch (IOException e)
         {
             e.printStackTrace();
         }
		if(SmartcApplication.get() != null)
		{
			// Receives the logout code, not the Init result.
			SmartcApplication.get().onCreateSDKResult(nRet);
		}
		return nRet;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}
	@Override
	protected void onPostExecute(Integer result) {
		if(result == 0)
		{
		// setLogOutSuccessListener must be called before execute, since the listener is used
		// without a null check.
		mListener.onLogoutSuccess();
		}
	}
}

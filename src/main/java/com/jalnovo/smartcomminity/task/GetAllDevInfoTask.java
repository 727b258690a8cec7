/*
 * Fetches, off the UI thread, device info for a fixed set of device type codes and passes the
 * filled vector to the listener on the UI thread.
 */
package com.jalnovo.smartcomminity.task;

import android.os.AsyncTask;

import com.jalnovo.dcmbase.group.Device_Info_t;
import com.jalnovo.dcmbase.group.GroupManager;

import java.util.Vector;

public class GetAllDevInfoTask extends AsyncTask<Void, Integer, Integer> {

			private IOnGetAllDevInfoSuccess mListener;
		    
		    public interface IOnGetAllDevInfoSuccess {
		        void OnGetAllDevInfoSuccess(Vector<Device_Info_t> vecDevInfo);
		    }
		    public GetAllDevInfoTask(IOnGetAllDevInfoSuccess listener) {
		    	this.mListener = listener;
		    }

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			private Vector<Device_Info_t> mVecDevInfo = new Vector<Device_Info_t>();
			/**
			 * These codes are copied into a Vector for the query, whose results are appended to
			 * mVecDevInfo, the same vector the listener receives.
			 */
			int[] iDev_Type_e=new int[]{1902,1903,1904,1905,1906,1907};
			@Override
			protected Integer doInBackground(Void... arg0) {
				Vector<Integer> vecDevType = new Vector<Integer>();
				for (int i = 0; i < iDev_Type_e.length; i++) {
					vecDevType.add(iDev_Type_e[i]);
				}
				GroupManager.GetAllDevInfoByDevType(vecDevType, mVecDevInfo);
				return 0;
			}

			@Override
			protected void onPostExecute(Integer result) {
				super.onPostExecute(result);
				// Runs every time, since doInBackground always returns 0; the listener must be
				// non-null.
				mListener.OnGetAllDevInfoSuccess(mVecDevInfo);
			}

}

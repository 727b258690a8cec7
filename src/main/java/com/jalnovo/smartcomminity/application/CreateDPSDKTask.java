/*
 * Reads the Plugin.xml asset off the UI thread, passes its text to DCMBaseManager.Init, and
 * registers an alarm listener that only logs. It then reports Init's return code to a weakly held
 * listener. That listener is called inside doInBackground, not onPostExecute, so its callback runs
 * on the worker thread.
 */
package com.jalnovo.smartcomminity.application;

import android.os.AsyncTask;
import android.util.Log;

import com.jalnovo.dcmbase.DCMBaseManager;
import com.jalnovo.dcmbase.alarm.ADSReportAlarmMsg;
import com.jalnovo.dcmbase.alarm.AlarmAnalyse;
import com.jalnovo.dcmbase.alarm.AlarmLinkInfo;
import com.jalnovo.dcmbase.alarm.AlarmListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.apache.http.util.ByteArrayBuffer;

/**
 * @功能描述 创建SDK异步任务
 *
 *
 */
public class CreateDPSDKTask extends AsyncTask<String, Integer, Integer>{

    /**
     * @功能描述 操作后状态通知
     */
    public interface CreateDPSDKListener{
        public void onCreateSDKResult(int result);
    }

    /**
     * 监听者弱引用
     */
    private WeakReference<CreateDPSDKListener> ref = null;

    public CreateDPSDKTask(CreateDPSDKListener listener){
        ref = new WeakReference<CreateDPSDKListener>(listener);
    }

    @Override
    protected Integer doInBackground(String... params) {
        InputStream is = null;
        // Stays 0 when the asset cannot be opened or read: Init is skipped in that case, but the
        // listener still receives this value.
        int nRet = 0;
        try {
            is = SmartcApplication.get().getAssets().open("Plugin.xml");
            ByteArrayBuffer buffer = new ByteArrayBuffer(0);

            // Reads one byte per call until read returns -1 at end of stream; the buffer starts at
            // capacity 0 and grows as bytes are appended.
            int data = is.read();
            while(data != -1){
                buffer.append(data);
                data = is.read();
            }
            is.close();
            // Decodes with the platform default charset.
            String xml = new String(buffer.toByteArray());
            nRet = DCMBaseManager.Init(xml, SmartcApplication.get().getPackageName());

            AlarmAnalyse.AddListen(new AlarmListener() {

                @Override
                public void OnAlarmNotify(AlarmLinkInfo alarmLinkInfo) {
                    Log.i("CreateDPSDKTask", "OnAlarmNotify alarmTxt =");

                }
                @Override
                public void OnADSReportAlarmNotify(ADSReportAlarmMsg alarmMsg) {
                    Log.i("CreateDPSDKTask", "OnADSReportAlarmNotify openDoorTxt =");
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }

        if(ref.get() != null){
            ref.get().onCreateSDKResult(nRet);
        }

        return nRet;
    }
}

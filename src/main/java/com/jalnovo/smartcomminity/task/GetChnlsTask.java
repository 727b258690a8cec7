/*
 * Walks the organisation tree in the background and collects each video channel the user may
 * monitor into one list of ChannelItem. doInBackground creates the root department, recurses
 * through sub-departments via getGroupTree, which appends to the shared mChannels, then destroys
 * the root. The listener is called on the UI thread only when the root could be created.
 */
package com.jalnovo.smartcomminity.task;

import android.os.AsyncTask;
import android.util.Log;

import com.jalnovo.dcmbase.group.Channel;
import com.jalnovo.dcmbase.group.ChannelRight_e;
import com.jalnovo.dcmbase.group.Department;
import com.jalnovo.dcmbase.group.Dev_Status_e;
import com.jalnovo.dcmbase.group.Device_Info_t;
import com.jalnovo.dcmbase.group.GroupManager;
import com.jalnovo.smartcomminity.live.ChannelItem;

import java.util.ArrayList;
import java.util.List;

public class GetChnlsTask extends AsyncTask<Void,Integer, Integer> {

    private IOnGetChnlSuccess mOnGetChnlSuccess;
    private List<ChannelItem> mChannels = null;

    private final static int SUCCESS = 0;
    private final static int FAIL = 1;

    private final static int PLAYING = 1;
    private final static int PLAYABLE = 2;

    public interface IOnGetChnlSuccess {
        void OnGetChnlSuccess(List<ChannelItem> lResults);
    }

    public GetChnlsTask(IOnGetChnlSuccess l) {
    	mOnGetChnlSuccess = l;
    	mChannels = new ArrayList<ChannelItem>();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(Void... Void) {
        // A null root ends with FAIL, and the listener is then never called.
        Department rootDepartment = GroupManager.CreateRootDep(0);
        if (rootDepartment != null) {
            getGroupTree(rootDepartment);
        	GroupManager.DestroyDepartment(rootDepartment);
            return SUCCESS;
		} 
        else {
			return FAIL;
		}
        
    }

    /**
     * Depth-first: this department's channels come first, then each sub-department in order; every
     * level adds to the same mChannels, so the return value is the whole list so far, not just
     * this level.
     */
    private List<ChannelItem> getGroupTree(Department rootDep) {
    	
    	int t[]={3, 4, 2, 7, 1, 15, 10, 14, 5, 6, 0, 8};
    	Channel[] channels = rootDep.CreateAllSubChannel(t);
		int size = channels.length;
		for (int i = 0; i < size; i++) {
			// 只处理视频通道
			if ((channels[i].GetChnlType() & 1) == 1) {
				
				// Only the monitor bit of the rights mask is tested; other right bits do not
				// matter.
				long rights = channels[i].GetBaseChannelInfo().uRight;
				//看看是否有监视权限，在作显示
				if (ChannelRight_e.U_RIGHT_MONITOR == (ChannelRight_e.U_RIGHT_MONITOR & rights))
				{
					String channelId = channels[i].GetChannelCode();
					String channelName = channels[i].GetChannelName();
					//获取state
					int channelState = channels[i].GetBaseChannelInfo().enumStatus;
					ChannelItem channelItem = new ChannelItem();
					channelItem.setChannelId(channelId);
					channelItem.setChannelName(channelName);
					// Online becomes PLAYABLE (2) and offline becomes 0; any other status keeps
					// ChannelItem's default.
					if(channelState==Dev_Status_e.DEV_STATUS_ONLINE)
					{
						channelItem.setChannelState(PLAYABLE);
					}
					
					else if(channelState==Dev_Status_e.DEV_STATUS_OFFLINE)
					{
						channelItem.setChannelState(0);
					}
					
						
					// The lookup result is dereferenced directly, so each listed channel must map
					// to a device.
					Device_Info_t device_Info_t = GroupManager.GetDevInfoByChnID(channelId);
					
					String strCallNum= device_Info_t.strCallNum;	
					channelItem.setStrCallNum(strCallNum);
					Log.i("GetChnlsTask", "strCallNum = "+strCallNum+","+"channelId = "+channelId);
					
					mChannels.add(channelItem);
				}

				
			}
		}

		// Each sub-department is created from this one and recursed into with the same list.
		Department[] deps = rootDep.CreateAllSubDepartment();
		int depSize = deps.length;
		for (int i = 0; i < depSize; i++) {
			getGroupTree(deps[i]);
		}
		Log.i("", "mChannels.size()"+mChannels.size());
		return mChannels;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (result == SUCCESS) {
        	mOnGetChnlSuccess.OnGetChnlSuccess(mChannels);
        }
    }

}
